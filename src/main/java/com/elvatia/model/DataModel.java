package com.elvatia.model;

/** One navigation drawer item: an icon resource and a label. Not JSON. */
public class DataModel {

    public int icon;
    public String name;

    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
