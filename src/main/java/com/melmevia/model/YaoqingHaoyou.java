package com.melmevia.model;

import java.util.ArrayList;

public class YaoqingHaoyou {
    String respCode;
    String respMsg;
    YqData yq_data;
    GuizeData guize_data;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public YqData getYq_data() {
        return yq_data;
    }

    public GuizeData getGuize_data() {
        return guize_data;
    }

    public static class YqData {
        ArrayList<String> fensi;
        String fufen;
        String fufen_rate;
        ArrayList<String> share_rate;
        String yq_id;
        String yq_url;
        String url_title;
        String url_content;

        public ArrayList<String> getFensi() {
            return fensi;
        }

        public String getFufen() {
            return fufen;
        }

        public String getFufen_rate() {
            return fufen_rate;
        }

        public ArrayList<String> getShare_rate() {
            return share_rate;
        }

        public String getYq_id() {
            return yq_id;
        }

        public String getYq_url() {
            return yq_url;
        }

        public String getUrl_title() {
            return url_title;
        }

        public String getUrl_content() {
            return url_content;
        }
    }

    public static class GuizeData {
        String fufen_rate;
        ArrayList<String> share_rate;

        public String getFufen_rate() {
            return fufen_rate;
        }

        public ArrayList<String> getShare_rate() {
            return share_rate;
        }
    }
}
