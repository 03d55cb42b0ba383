package com.melmevia.model;

public class Sign {
    String respCode;
    String respMsg;
    SignData sign_data;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public SignData getSign_data() {
        return sign_data;
    }
}
