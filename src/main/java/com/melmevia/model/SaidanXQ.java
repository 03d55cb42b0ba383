package com.melmevia.model;

public class SaidanXQ {
    String respCode;

    public String getRespCode() {
        return respCode;
    }
}
