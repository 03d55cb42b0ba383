package com.melmevia.model;

import java.util.ArrayList;

public class GoodsEntity {
    String id;
    String sid;
    String qishu;
    String maxqishu;
    String title;
    String title2;
    String thumb;
    String url;
    ArrayList<GoodsImageEntity> pic;
    String flag;
    String xsjx_time;
    String yunjiage;
    String xiangou;
    String canyurenshu;
    String zongrenshu;
    String shenyurenshu;
    String q_end_time;
    String q_user_code;
    String q_uid;
    QUser q_user;
    String daojishijian;
    String u_go;
    ArrayList<GongInEntity> go_list;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getQishu() {
        return qishu;
    }

    public String getMaxqishu() {
        return maxqishu;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<GoodsImageEntity> getPic() {
        return pic;
    }

    public String getFlag() {
        return flag;
    }

    public String getXsjx_time() {
        return xsjx_time;
    }

    public String getYunjiage() {
        return yunjiage;
    }

    public String getXiangou() {
        return xiangou;
    }

    public String getCanyurenshu() {
        return canyurenshu;
    }

    public String getZongrenshu() {
        return zongrenshu;
    }

    public String getShenyurenshu() {
        return shenyurenshu;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public String getQ_uid() {
        return q_uid;
    }

    public QUser getQ_user() {
        return q_user;
    }

    public String getDaojishijian() {
        return daojishijian;
    }

    public String getU_go() {
        return u_go;
    }

    public ArrayList<GongInEntity> getGo_list() {
        return go_list;
    }

    public static class QUser {
        String username;
        String ip;
        String gonumber;
        String img;

        public String getUsername() {
            return username;
        }

        public String getIp() {
            return ip;
        }

        public String getGonumber() {
            return gonumber;
        }

        public String getImg() {
            return img;
        }
    }
}
