package com.melmevia.model;

public class QiShuEntity {
    String str1;
    String str2;
    String str3;
    boolean istitle;

    public QiShuEntity(String str1, String str2, String str3, boolean istitle) {
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.istitle = istitle;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public String getStr3() {
        return str3;
    }

    public boolean isIstitle() {
        return istitle;
    }
}
