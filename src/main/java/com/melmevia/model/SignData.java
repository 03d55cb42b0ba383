package com.melmevia.model;

public class SignData {
    String sign_in_time;
    String qd_fufen;
    String fufen_rate;
    String sign;
    String score;

    public String getSign_in_time() {
        return sign_in_time;
    }

    public String getQd_fufen() {
        return qd_fufen;
    }

    public String getFufen_rate() {
        return fufen_rate;
    }

    public String getSign() {
        return sign;
    }

    public String getScore() {
        return score;
    }
}
