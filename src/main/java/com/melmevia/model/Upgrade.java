package com.melmevia.model;

public class Upgrade {
    public String version;
    public String force;
    public String feature;
    public String apkurl;
    public int filelen;
}
