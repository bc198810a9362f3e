/*
 * Plain data holder that Gson fills from the JSON stored under "tremendous". Fields match JSON
 * keys by name, and a key missing from the JSON leaves its field at zero or null. alps reads only
 * alcoholism21, alcoholism22 and alcoholism23, pairing each with a slot key.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

public class rewarding {

    public long bays;
    public long exhaust;
    public long exhaustive;
    public long mccartney;
    public long visiting;

    public String alcoholism11;
    public String alcoholism12;
    public String alcoholism13;
    public String alcoholism14;
    public String alcoholism15;
    public String alcoholism16;

    public String alcoholism21;
    public String alcoholism22;
    public String alcoholism23;
    public String alcoholism24;
    public String alcoholism25;
    public String alcoholism26;

    public String alcoholism31;
    public String alcoholism32;
    public String alcoholism33;
    public String alcoholism34;
    public String alcoholism35;
    public String alcoholism36;

    public String grips;
    public String ncbi;
    public String reynolds;
    public String veni;
}
