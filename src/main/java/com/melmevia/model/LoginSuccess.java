package com.melmevia.model;

import com.google.gson.Gson;

public class LoginSuccess {
    String respCode;
    UserData user_data;
    Uinfo uinfo;

    public String getRespCode() {
        return respCode;
    }

    public UserData getUser_data() {
        return user_data;
    }

    public Uinfo getUinfo() {
        return uinfo;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class UserData {
        String uid;
        String mobile;
        String username;
        String img;
        String score;
        String money;
        String jingyan;
        String dengji_name;
        String yaoqing;
        String email;
        String qianming;
        String qq;

        public String getUid() {
            return uid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public String getImg() {
            return img;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getJingyan() {
            return jingyan;
        }

        public void setJingyan(String jingyan) {
            this.jingyan = jingyan;
        }

        public String getDengji_name() {
            return dengji_name;
        }

        public String getYaoqing() {
            return yaoqing;
        }

        public String getEmail() {
            return email;
        }

        public String getQianming() {
            return qianming;
        }

        public String getQq() {
            return qq;
        }
    }

    public static class Uinfo {
        String jingyan;
        String score;
        String money;

        public String getJingyan() {
            return jingyan;
        }

        public String getScore() {
            return score;
        }

        public String getMoney() {
            return money;
        }
    }
}
