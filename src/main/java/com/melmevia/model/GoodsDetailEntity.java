package com.melmevia.model;

public class GoodsDetailEntity {
    String respCode;
    GoodsEntity shop_detail;

    public String getRespCode() {
        return respCode;
    }

    public GoodsEntity getShop_detail() {
        return shop_detail;
    }
}
