/*
 * Holds the same shared-post record as BaskSingleEntity, with two differences. sd_photolist holds
 * GoodsImageEntity objects, each with its own width, height and prefixed pic_url, instead of plain
 * strings. getUphoto is prefixed as well. So getUphoto, getSd_touxiang and getSd_thumbs return the
 * upload folder followed by the stored file name, while every other getter returns its field
 * unchanged.
 */
package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.util.ArrayList;

public class BaskSingleEntity2 extends EmptyMarker {
    String sd_shopid;
    String sd_qishu;
    String sd_ip;
    String sd_title;
    String sd_content;
    /**
     * Starts as an empty list, so getSd_photolist returns non-null until the setter is given null;
     * each element prefixes its own picture address.
     */
    ArrayList<GoodsImageEntity> sd_photolist = new ArrayList<GoodsImageEntity>();
    String sd_zhan;
    String sd_ping;
    String sd_time;
    String sd_shopsid;
    String sd_id;
    String sd_thumbs;
    String gonumber;
    String uphoto;
    String username;
    /**
     * Has no starting value, so getPing returns null until setPing runs.
     */
    ArrayList<CommEntity> ping;
    String sd_username;
    String sd_userid;
    String sd_touxiang;
    String q_user_code;
    String q_end_time;
    String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public void setQ_user_code(String q_user_code) {
        this.q_user_code = q_user_code;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(String q_end_time) {
        this.q_end_time = q_end_time;
    }

    public String getGonumber() {
        return gonumber;
    }

    public void setGonumber(String gonumber) {
        this.gonumber = gonumber;
    }

    /**
     * Unlike BaskSingleEntity.getUphoto, this prefixes the upload folder. Example: the stored
     * value "u.png" comes back as the folder followed by u.png, and an unset field gives the
     * folder followed by "null".
     */
    public String getUphoto() {
        return "http://www.mall.example/statics/uploads/" + this.uphoto;
    }

    public void setUphoto(String uphoto) {
        this.uphoto = uphoto;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ArrayList<CommEntity> getPing() {
        return ping;
    }

    public void setPing(ArrayList<CommEntity> ping) {
        this.ping = ping;
    }

    /**
     * Prefixed the same way as getUphoto; the setter stores only the bare file name.
     */
    public String getSd_touxiang() {
        return "http://www.mall.example/statics/uploads/" + sd_touxiang;
    }

    public void setSd_touxiang(String sd_touxiang) {
        this.sd_touxiang = sd_touxiang;
    }

    public String getSd_username() {
        return sd_username;
    }

    public void setSd_username(String sd_username) {
        this.sd_username = sd_username;
    }

    public String getSd_userid() {
        return sd_userid;
    }

    public void setSd_userid(String sd_userid) {
        this.sd_userid = sd_userid;
    }

    public String getSd_shopid() {
        return sd_shopid;
    }

    public void setSd_shopid(String sd_shopid) {
        this.sd_shopid = sd_shopid;
    }

    public String getSd_qishu() {
        return sd_qishu;
    }

    public void setSd_qishu(String sd_qishu) {
        this.sd_qishu = sd_qishu;
    }

    public String getSd_ip() {
        return sd_ip;
    }

    public void setSd_ip(String sd_ip) {
        this.sd_ip = sd_ip;
    }

    public String getSd_content() {
        return sd_content;
    }

    public void setSd_content(String sd_content) {
        this.sd_content = sd_content;
    }

    public ArrayList<GoodsImageEntity> getSd_photolist() {
        return sd_photolist;
    }

    public void setSd_photolist(ArrayList<GoodsImageEntity> sd_photolist) {
        this.sd_photolist = sd_photolist;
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

    public void setSd_ping(String sd_ping) {
        this.sd_ping = sd_ping;
    }

    public String getSd_time() {
        return sd_time;
    }

    public void setSd_time(String sd_time) {
        this.sd_time = sd_time;
    }

    public String getSd_shopsid() {
        return sd_shopsid;
    }

    public void setSd_shopsid(String sd_shopsid) {
        this.sd_shopsid = sd_shopsid;
    }

    /**
     * The post id, returned as stored with no prefix.
     */
    public String getSd_id() {
        return sd_id;
    }

    public void setSd_id(String sd_id) {
        this.sd_id = sd_id;
    }

    /**
     * Prefixed like the other image getters, so a value passed to the setter does not come back
     * unchanged from this getter.
     */
    public String getSd_thumbs() {
        return "http://www.mall.example/statics/uploads/" + sd_thumbs;
    }

    public void setSd_thumbs(String sd_thumbs) {
        this.sd_thumbs = sd_thumbs;
    }

    public String getSd_title() {
        return sd_title;
    }

    public void setSd_title(String sd_title) {
        this.sd_title = sd_title;
    }

}
