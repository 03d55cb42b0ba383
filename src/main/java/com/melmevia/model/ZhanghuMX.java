package com.melmevia.model;

import java.util.ArrayList;

public class ZhanghuMX {
    String respMsg;
    ArrayList<AccountData> account_list;

    public String getRespMsg() {
        return respMsg;
    }

    public ArrayList<AccountData> getAccount_list() {
        return account_list;
    }
}
