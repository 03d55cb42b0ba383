package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.io.Serializable;

public class Getdata extends EmptyMarker implements Serializable {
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
    boolean iszhenshi;

    public Getdata() {
    }

    public Getdata(String id, String uid, String sheng, String shi, String xian, String jiedao,
            String youbian, String shouhuoren, String mobile, String tell, String def, String time,
            String qq, boolean iszhenshi) {
        this.id = id;
        this.uid = uid;
        this.sheng = sheng;
        this.shi = shi;
        this.xian = xian;
        this.jiedao = jiedao;
        this.youbian = youbian;
        this.shouhuoren = shouhuoren;
        this.mobile = mobile;
        this.tell = tell;
        this.def = def;
        this.time = time;
        this.qq = qq;
        this.iszhenshi = iszhenshi;
    }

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

    public void setDef(String def) {
        this.def = def;
    }

    public String getTime() {
        return time;
    }

    public String getQq() {
        return qq;
    }

    public boolean isIszhenshi() {
        return iszhenshi;
    }
}
