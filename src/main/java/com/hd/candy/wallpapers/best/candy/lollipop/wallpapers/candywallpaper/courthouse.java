/*
 * Plain holder pairing a long value with a rewarding instance.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

public class courthouse {
    public long rishabh;
    public rewarding teens;
}
