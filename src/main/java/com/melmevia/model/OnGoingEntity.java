package com.melmevia.model;

import java.util.ArrayList;

public class OnGoingEntity {
    String respCode;
    ArrayList<GongInEntity> golist;

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<GongInEntity> getGolist() {
        return golist;
    }
}
