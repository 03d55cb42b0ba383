package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.io.Serializable;

public class GetGoodsEntity extends EmptyMarker implements Serializable {
    String id;
    String shopid;
    String shopname;
    String shop_pice;
    String gonumber;
    String pic_url;
    String shaidan;
    String shopqishu;
    String time;

    public String getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShop_pice() {
        return shop_pice;
    }

    public String getGonumber() {
        return gonumber;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getShaidan() {
        return shaidan;
    }

    public String getShopqishu() {
        return shopqishu;
    }

    public String getTime() {
        return time;
    }
}
