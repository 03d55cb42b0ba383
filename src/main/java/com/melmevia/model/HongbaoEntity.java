package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.io.Serializable;

public class HongbaoEntity extends EmptyMarker implements Serializable {
    String id;
    String name;
    String des;
    String give;
    String full;
    String status;
    String begintime;
    String endtime;
    boolean isin = true; // kept unless HongbaoListResponse finds full above the cart total

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getGive() {
        return give;
    }

    public String getFull() {
        return full;
    }

    public String getStatus() {
        return status;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public boolean isIsin() {
        return isin;
    }

    public void setIsin(boolean isin) {
        this.isin = isin;
    }
}
