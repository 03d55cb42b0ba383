package com.melmevia.model;

import java.util.ArrayList;

public class GoodsImagelistEntity {
    String respCode;
    ArrayList<TuWenEntity> golist;

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<TuWenEntity> getGolist() {
        return golist;
    }
}
