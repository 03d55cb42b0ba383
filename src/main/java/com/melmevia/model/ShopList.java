package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class ShopList extends EmptyMarker {
    String id;
    String title;
    String thumb;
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
