package com.melmevia.model;

import java.util.ArrayList;

public class Hotso {
    String respCode;
    ArrayList<String> word;

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<String> getWord() {
        return word;
    }
}
