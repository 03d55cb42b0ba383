package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class Catedate extends EmptyMarker {
    String name;
    String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
