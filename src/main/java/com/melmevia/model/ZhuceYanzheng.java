package com.melmevia.model;

public class ZhuceYanzheng {
    String respCode;
    String respMsg;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
