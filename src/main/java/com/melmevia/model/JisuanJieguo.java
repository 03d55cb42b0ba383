package com.melmevia.model;

import java.util.ArrayList;

public class JisuanJieguo {
    String respCode;
    Jisuan jisuan;
    ArrayList<YiBai> code;

    public String getRespCode() {
        return respCode;
    }

    public Jisuan getJisuan() {
        return jisuan;
    }

    public ArrayList<YiBai> getCode() {
        return code;
    }

    public static class Jisuan {
        String q_counttime;
        String zongrenshu;
        String quyu;

        public String getQ_counttime() {
            return q_counttime;
        }

        public String getZongrenshu() {
            return zongrenshu;
        }

        public String getQuyu() {
            return quyu;
        }
    }
}
