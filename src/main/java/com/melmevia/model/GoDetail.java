package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.util.ArrayList;

public class GoDetail extends EmptyMarker {
    String time;
    ArrayList<String> code;

    public String getTime() {
        return time;
    }

    public ArrayList<String> getCode() {
        return code;
    }
}
