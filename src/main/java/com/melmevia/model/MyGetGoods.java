package com.melmevia.model;

import java.util.ArrayList;

public class MyGetGoods {
    String respCode;
    String respMsg;
    ArrayList<GetGoodsEntity> re_data;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ArrayList<GetGoodsEntity> getre_data() {
        return re_data;
    }
}
