package com.melmevia.model;

import java.util.ArrayList;

public class Dizhi {
    String respCode;
    String respMsg;
    ArrayList<Getdata> add_data;
    ArrayList<GetXdata> virtual_dizhi;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ArrayList<Getdata> getAdd_data() {
        return add_data;
    }

    public ArrayList<GetXdata> getVirtual_dizhi() {
        return virtual_dizhi;
    }
}
