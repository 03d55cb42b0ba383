package com.melmevia.model;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ShopCarEntity {
    String respCode;
    String uid;
    ArrayList<ShoppingCar> add_data;

    public ShopCarEntity() {
    }

    public ShopCarEntity(String respCode, String uid, ArrayList<ShoppingCar> add_data) {
        this.respCode = respCode;
        this.uid = uid;
        this.add_data = add_data;
    }

    public ArrayList<ShoppingCar> getAdd_data() {
        return add_data;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
