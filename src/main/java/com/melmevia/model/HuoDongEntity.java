package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class HuoDongEntity extends EmptyMarker {
    String title;
    String img;
    String imgwidth;
    String imgheight;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getImgwidth() {
        return imgwidth;
    }

    public String getImgheight() {
        return imgheight;
    }
}
