package com.melmevia.model;

import com.google.gson.Gson;

public class GoodsPayentity {
    String id;
    String num;

    public GoodsPayentity(String id, String num) {
        this.id = id;
        this.num = num;
    }

    /**
     * One JSON object, so a list of these prints as a JSON array: [{"id":"12","num":"3"}, ...]
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
