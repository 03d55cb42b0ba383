/*
 * Carries one goods response: respCode, respMsg and two lists of rows, shop_list and search_data.
 * JinduLoadListener and RenqiLoadListener choose between the lists by the parent fragment's
 * showAll flag. They show respMsg when the chosen list is empty and nothing is on screen yet.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class GoodList {
    private String respCode;
    private String respMsg;
    private ArrayList<ShopList> search_data;

    public ArrayList<ShopList> getSearch_data() {
        return search_data;
    }

    public void setSearch_data(ArrayList<ShopList> search_data) {
        this.search_data = search_data;
    }
    public String getRespCode() {
        return respCode;
    }

    private ArrayList<ShopList> shop_list;


    public ArrayList<ShopList> getShop_list() {
        return shop_list;
    }

    public void setShop_list(ArrayList<ShopList> shop_list) {
        this.shop_list = shop_list;
    }



    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }



}
