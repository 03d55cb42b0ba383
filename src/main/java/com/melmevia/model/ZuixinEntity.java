package com.melmevia.model;

import java.util.ArrayList;

public class ZuixinEntity {
    String respCode;
    ArrayList<LotteryEntity> add_data;

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<LotteryEntity> getAdd_data() {
        return add_data;
    }
}
