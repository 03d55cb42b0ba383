package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class WuliuXinxi extends EmptyMarker {
    String xinxi;
    String time;

    public String getXinxi() {
        return xinxi;
    }

    public String getTime() {
        return time;
    }
}
