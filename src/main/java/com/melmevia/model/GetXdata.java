package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class GetXdata extends EmptyMarker {
    String id;
    String uid;
    String sheng;
    String shi;
    String xian;
    String jiedao;
    String youbian;
    String shouhuoren;
    String mobile;
    String tell;
    String def;
    String time;
    String qq;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getSheng() {
        return sheng;
    }

    public String getShi() {
        return shi;
    }

    public String getXian() {
        return xian;
    }

    public String getJiedao() {
        return jiedao;
    }

    public String getYoubian() {
        return youbian;
    }

    public String getShouhuoren() {
        return shouhuoren;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTell() {
        return tell;
    }

    public String getDef() {
        return def;
    }

    public String getTime() {
        return time;
    }

    public String getQq() {
        return qq;
    }
}
