package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.util.ArrayList;

public class GongInEntity extends EmptyMarker {
    String uid;
    String username;
    String uphoto;
    String time;
    String ip;
    String gonumber;
    ArrayList<String> goucode;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUphoto() {
        return uphoto;
    }

    public String getTime() {
        return time;
    }

    public String getIp() {
        return ip;
    }

    public String getGonumber() {
        return gonumber;
    }

    public ArrayList<String> getGoucode() {
        return goucode;
    }
}
