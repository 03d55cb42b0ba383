package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class Getlist extends EmptyMarker {
    String fensi_mobile;
    String time;
    String dengji;
    String money;
    String pay;
    String fensi_addmoney;

    public String getFensi_mobile() {
        return fensi_mobile;
    }

    public String getTime() {
        return time;
    }

    public String getDengji() {
        return dengji;
    }

    public String getMoney() {
        return money;
    }

    public String getPay() {
        return pay;
    }

    public String getFensi_addmoney() {
        return fensi_addmoney;
    }
}
