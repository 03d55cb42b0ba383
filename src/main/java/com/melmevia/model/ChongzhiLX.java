package com.melmevia.model;

import java.util.ArrayList;

public class ChongzhiLX {
    String respCode;
    String respMsg;
    JspdData jspd_data;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public JspdData getJspd_data() {
        return jspd_data;
    }

    public static class JspdData {
        ArrayList<String> pay_key;
        String fufen_rate;

        public ArrayList<String> getPay_key() {
            return pay_key;
        }

        public String getFufen_rate() {
            return fufen_rate;
        }
    }
}
