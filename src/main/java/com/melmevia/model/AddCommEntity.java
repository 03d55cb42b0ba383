package com.melmevia.model;

public class AddCommEntity {
    String respCode;
    CommEntity ping_data;

    public String getRespCode() {
        return respCode;
    }

    public CommEntity getPing_data() {
        return ping_data;
    }
}
