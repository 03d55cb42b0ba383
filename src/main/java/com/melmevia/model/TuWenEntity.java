package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class TuWenEntity extends EmptyMarker {
    String pic_url;
    String width;
    String heights;

    public String getPic_url() {
        return pic_url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeights() {
        return heights;
    }
}
