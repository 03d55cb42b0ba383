package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.io.Serializable;

public class HomeBannerEntity extends EmptyMarker implements Serializable {
    String img;
    String type;
    String shopid;
    String title;
    String url;

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getShopid() {
        return shopid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
