package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class HomePromptEntity extends EmptyMarker {
    String send;
    String gid;

    public String getSend() {
        return send;
    }

    public String getGid() {
        return gid;
    }
}
