package com.melmevia.model;

public class BaskSinglegoodEntity {
    String respCode;
    String respMsg;
    SdZan sd_zan;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public SdZan getSd_zan() {
        return sd_zan;
    }

    public static class SdZan {
        String sd_zhan;

        public String getSd_zhan() {
            return sd_zhan;
        }
    }
}
