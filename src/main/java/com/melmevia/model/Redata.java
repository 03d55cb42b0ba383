package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.util.ArrayList;

public class Redata extends EmptyMarker {
    String shopid;
    String shopname;
    String shopqishu;
    String uphoto;
    String gonumber;
    String open_status;
    String q_username;
    String q_time;
    String time;
    String q_user_code;
    String xiangou;
    String yunjiage;
    String huode;
    String xsjx_time;
    String pic_url;
    String sd_qishu;
    String sd_id;
    String sd_time;
    String sd_title;
    String sd_content;
    String sd_zhan;
    String sd_ping;
    String zongrenshu, shenyurenshu;
    ArrayList<String> sd_photolist;
    ArrayList<GoDetail> go_detail;

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopqishu() {
        return shopqishu;
    }

    public String getUphoto() {
        return uphoto;
    }

    public String getGonumber() {
        return gonumber;
    }

    public String getOpen_status() {
        return open_status;
    }

    public String getQ_username() {
        return q_username;
    }

    public String getQ_time() {
        return q_time;
    }

    public String getTime() {
        return time;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public String getXiangou() {
        return xiangou;
    }

    public String getYunjiage() {
        return yunjiage;
    }

    public String getHuode() {
        return huode;
    }

    public String getXsjx_time() {
        return xsjx_time;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSd_qishu() {
        return sd_qishu;
    }

    public String getSd_id() {
        return sd_id;
    }

    public String getSd_time() {
        return sd_time;
    }

    public String getSd_title() {
        return sd_title;
    }

    public String getSd_content() {
        return sd_content;
    }

    public String getSd_zhan() {
        return sd_zhan;
    }

    public void setSd_zhan(String sd_zhan) {
        this.sd_zhan = sd_zhan;
    }

    public String getSd_ping() {
        return sd_ping;
    }

    public ArrayList<String> getSd_photolist() {
        return sd_photolist;
    }

    public String getZongrenshu() {
        return zongrenshu;
    }

    public String getShenyurenshu() {
        return shenyurenshu;
    }

    public ArrayList<GoDetail> getGo_detail() {
        return go_detail;
    }
}
