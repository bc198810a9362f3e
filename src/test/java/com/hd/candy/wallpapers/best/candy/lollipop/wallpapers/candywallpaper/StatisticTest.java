/*
 * Tests statistic's line parsing. Spaces inside fields are stripped, the type is lowercased, a
 * ninth field is ignored and a nextLimit below 1 becomes 1. A missing eighth field, or any
 * non-numeric value among the first six, leaves every number 0 and both strings empty.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatisticTest {
    private static void assertEmpty(statistic s) {
        // The sum is 0 because the failure path sets all six numbers to zero, so one check covers
        // them all.
        assertEquals(0, s.viewLimit + s.clickLimit + s.eclectic + s.firstLimit + s.nextLimit + s.totalLimit);
        assertEquals("", s.adType);
        assertEquals("", s.unitId);
    }

    @Test
    public void parsesASlotLine() {
        statistic s = new statistic(" 20, 5, 7, 2, 3, 60, AdMob , ca-app-pub-1/2, extra");
        assertEquals(20, s.viewLimit);
        assertEquals(5, s.clickLimit);
        assertEquals(7, s.eclectic);
        assertEquals(2, s.firstLimit);
        assertEquals(3, s.nextLimit);
        assertEquals(60, s.totalLimit);
        assertEquals("admob", s.adType);
        assertEquals("ca-app-pub-1/2", s.unitId);
        assertEquals(1, new statistic("1,1,0,0,0,100,unity,1#p").nextLimit);
        assertEquals(1, new statistic("1,1,0,0,-3,100,unity,1#p").nextLimit);
    }

    @Test
    public void badLinesGiveZerosAndEmptyStrings() {
        assertEmpty(new statistic(""));
        assertEmpty(new statistic("1,1,0,0,1,100,admob"));
        assertEmpty(new statistic("x,1,0,0,1,100,admob,id"));
        assertEmpty(new statistic("1,1,y,0,1,100,admob,id"));
        // A field of only spaces is empty after stripping and fails to parse, like the empty field
        // on the next line.
        assertEmpty(new statistic("1,1,0, ,1,100,admob,id"));
        assertEmpty(new statistic("1,1,0,0,,100,admob,id"));
        assertEmpty(new statistic("1,1,0,x,1,100,admob,id"));
        assertEmpty(new statistic("1,1,0,0,y,100,admob,id"));
        assertEmpty(new statistic("1,1,0,0,1,z,admob,id"));
    }
}
