package com.melmevia.model;

import com.google.gson.Gson;

public class ZhuceSuccess {
    String respCode;
    String sharecode;
    RegData reg_data;

    public String getRespCode() {
        return respCode;
    }

    public String getSharecode() {
        return sharecode;
    }

    public RegData getReg_data() {
        return reg_data;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class RegData {
        String uid;

        public String getUid() {
            return uid;
        }
    }
}
