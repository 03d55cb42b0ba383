package com.melmevia.model;

public class Adddizhi {
    String respCode;
    String respMsg;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
