package com.melmevia.model;

import java.util.ArrayList;

public class VGoodsCar {
    String respCode;
    ArrayList<Data> data;

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        String q_end_time;
        String shenyurenshu;
        String zongrenshu;

        public String getQ_end_time() {
            return q_end_time;
        }

        public String getShenyurenshu() {
            return shenyurenshu;
        }

        public String getZongrenshu() {
            return zongrenshu;
        }
    }
}
