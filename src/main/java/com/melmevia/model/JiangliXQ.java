package com.melmevia.model;

import java.util.ArrayList;

public class JiangliXQ {
    String respMsg;
    ArrayList<Getlist> getlist;

    public String getRespMsg() {
        return respMsg;
    }

    public ArrayList<Getlist> getGetlist() {
        return getlist;
    }
}
