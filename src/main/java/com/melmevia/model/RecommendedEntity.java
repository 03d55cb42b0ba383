package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.io.Serializable;

public class RecommendedEntity extends EmptyMarker implements Serializable {
    String id;
    String title;
    String thumb;
    String qishu;
    String money;
    String xiangou;
    String yunjiage;
    String canyurenshu;
    String zongrenshu;
    String shenyurenshu;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getQishu() {
        return qishu;
    }

    public String getMoney() {
        return money;
    }

    public String getXiangou() {
        return xiangou;
    }

    public String getYunjiage() {
        return yunjiage;
    }

    public String getCanyurenshu() {
        return canyurenshu;
    }

    public String getZongrenshu() {
        return zongrenshu;
    }

    public String getShenyurenshu() {
        return shenyurenshu;
    }
}
