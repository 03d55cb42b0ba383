package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class SysClassification extends EmptyMarker {
    String title;
    int icon;
    String code;

    public SysClassification(String title, int icon, String code) {
        this.title = title;
        this.icon = icon;
        this.code = code;
    }
}
