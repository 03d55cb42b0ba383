package com.melmevia.model;

import java.util.ArrayList;

public class QiangbaoJilu {
    String respCode;
    String respMsg;
    ArrayList<Redata> re_data;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ArrayList<Redata> getRe_data() {
        return re_data;
    }
}
