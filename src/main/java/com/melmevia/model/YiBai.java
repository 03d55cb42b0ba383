package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class YiBai extends EmptyMarker {
    String time;
    String time_add;
    String username;

    public String getTime() {
        return time;
    }

    public String getTime_add() {
        return time_add;
    }

    public String getUsername() {
        return username;
    }
}
