package com.melmevia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Hongbao implements Serializable {
    String respCode;
    String respMsg;
    ArrayList<HongbaoEntity> hongbao;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ArrayList<HongbaoEntity> getHongbao() {
        return hongbao;
    }
}
