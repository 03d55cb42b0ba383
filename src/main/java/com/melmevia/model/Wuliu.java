package com.melmevia.model;

import java.util.ArrayList;

public class Wuliu {
    String respCode;
    String respMsg;
    ShopData shop_data;
    DizhiData dizhi;
    WuliuData wuliu_data;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ShopData getShop_data() {
        return shop_data;
    }

    public DizhiData getDizhi() {
        return dizhi;
    }

    public WuliuData getWuliu_data() {
        return wuliu_data;
    }

    public static class ShopData {
        String money;
        String time;
        String q_user_code;
        String title;

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getQ_user_code() {
            return q_user_code;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class DizhiData {
        String shouhuoren;
        String mobile;
        String sheng;
        String shi;
        String xian;
        String jiedao;

        public String getShouhuoren() {
            return shouhuoren;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSheng() {
            return sheng;
        }

        public String getShi() {
            return shi;
        }

        public String getXian() {
            return xian;
        }

        public String getJiedao() {
            return jiedao;
        }
    }

    public static class WuliuData {
        String status;
        ArrayList<WuliuXinxi> desc;

        public String getStatus() {
            return status;
        }

        public ArrayList<WuliuXinxi> getDesc() {
            return desc;
        }
    }
}
