package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class AccountData extends EmptyMarker {
    String type;
    String money;
    String content;
    String time;

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
