package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatisticTest {
    private static void assertEmpty(statistic s) {
        assertEquals(0, s.noodles + s.pulses + s.eclectic + s.rail + s.compiling + s.richer);
        assertEquals("", s.acct);
        assertEquals("", s.panty);
    }

    @Test
    public void parsesASlotLine() {
        statistic s = new statistic(" 20, 5, 7, 2, 3, 60, AdMob , ca-app-pub-1/2, extra");
        assertEquals(20, s.noodles);
        assertEquals(5, s.pulses);
        assertEquals(7, s.eclectic);
        assertEquals(2, s.rail);
        assertEquals(3, s.compiling);
        assertEquals(60, s.richer);
        assertEquals("admob", s.acct);
        assertEquals("ca-app-pub-1/2", s.panty);
        assertEquals(1, new statistic("1,1,0,0,0,100,unity,1#p").compiling);
        assertEquals(1, new statistic("1,1,0,0,-3,100,unity,1#p").compiling);
    }

    @Test
    public void badLinesGiveZerosAndEmptyStrings() {
        assertEmpty(new statistic(""));
        assertEmpty(new statistic("1,1,0,0,1,100,admob"));
        assertEmpty(new statistic("x,1,0,0,1,100,admob,id"));
        assertEmpty(new statistic("1,1,y,0,1,100,admob,id"));
        assertEmpty(new statistic("1,1,0, ,1,100,admob,id"));
        assertEmpty(new statistic("1,1,0,0,,100,admob,id"));
        assertEmpty(new statistic("1,1,0,x,1,100,admob,id"));
        assertEmpty(new statistic("1,1,0,0,y,100,admob,id"));
        assertEmpty(new statistic("1,1,0,0,1,z,admob,id"));
    }
}
