package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class LotteryEntity extends EmptyMarker {
    String id;
    String sid;
    String qishu;
    String thumb;
    String title;
    String money;
    String flage;
    String xiangou;
    String yunjiage;
    String q_user_code;
    String q_end_time;
    QUser q_user;
    String daojishi;
    String code;
    String kaijiangshijian;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getQishu() {
        return qishu;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getFlage() {
        return flage;
    }

    public String getXiangou() {
        return xiangou;
    }

    public String getYunjiage() {
        return yunjiage;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public QUser getQ_user() {
        return q_user;
    }

    public String getDaojishi() {
        return daojishi;
    }

    public void setDaojishi(String daojishi) {
        this.daojishi = daojishi;
    }

    public String getCode() {
        return code;
    }

    public String getKaijiangshijian() {
        return kaijiangshijian;
    }

    public void setKaijiangshijian(String kaijiangshijian) {
        this.kaijiangshijian = kaijiangshijian;
    }

    public static class QUser {
        String username;
        String gonumber;

        public String getUsername() {
            return username;
        }

        public String getGonumber() {
            return gonumber;
        }
    }
}
