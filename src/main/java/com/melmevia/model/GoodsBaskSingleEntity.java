package com.melmevia.model;

import java.util.ArrayList;

public class GoodsBaskSingleEntity {
    String respCode;
    ArrayList<Catedate> cate_date;
    ArrayList<BaskSingleEntity> sd_data;

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<Catedate> getCate_date() {
        return cate_date;
    }

    public ArrayList<BaskSingleEntity> getSd_data() {
        return sd_data;
    }
}
