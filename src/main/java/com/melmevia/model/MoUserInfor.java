package com.melmevia.model;

public class MoUserInfor {
    String respCode;
    String respMsg;
    User user;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        String username;
        String jingyan;
        String dengji;
        String qianming;
        String img;

        public String getUsername() {
            return username;
        }

        public String getJingyan() {
            return jingyan;
        }

        public String getDengji() {
            return dengji;
        }

        public String getQianming() {
            return qianming;
        }

        public String getImg() {
            return img;
        }
    }
}
