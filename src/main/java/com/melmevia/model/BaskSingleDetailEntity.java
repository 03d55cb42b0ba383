package com.melmevia.model;

public class BaskSingleDetailEntity {
    String respCode;
    BaskSingleEntity2 sd_detail;

    public String getRespCode() {
        return respCode;
    }

    public BaskSingleEntity2 getSd_detail() {
        return sd_detail;
    }
}
