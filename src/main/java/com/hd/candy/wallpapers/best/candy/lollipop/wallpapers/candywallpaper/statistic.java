/*
 * Parses one comma-separated line into six long limits and two strings. The line needs at least
 * eight fields with the first six numeric after removing spaces; otherwise every number is 0 and
 * both strings are empty.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

public class statistic {
    long viewLimit, clickLimit, eclectic, firstLimit, nextLimit, totalLimit;
    String adType, unitId;

    /**
     * True only when Long.parseLong accepts the text: "12" and "-3" pass, while "1.5", "" and null
     * fail.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    public statistic(String jsonLine)
    {
        // Fields after the eighth are ignored; split drops trailing empty fields, so
        // "1,2,3,4,5,6,x," yields seven entries and the defaults.
        String entries[] = jsonLine.split(",");
        if (entries.length > 7) {
            boolean oc = false;
            // Fields 0–5 must all be numbers.
            if (isNumeric(entries[0].replace(" ", "")))
                if (isNumeric(entries[1].replace(" ", "")))
                    if (isNumeric(entries[2].replace(" ", "")))
                        if (isNumeric(entries[3].replace(" ", "")))
                            if (isNumeric(entries[4].replace(" ", "")))
                                if (isNumeric(entries[5].replace(" ", "")))
                                    oc = true;
            if (oc) {
                viewLimit = Long.parseLong(entries[0].replace(" ", ""));
                clickLimit = Long.parseLong(entries[1].replace(" ", ""));
                eclectic = Long.parseLong(entries[2].replace(" ", ""));
                firstLimit = Long.parseLong(entries[3].replace(" ", ""));
                nextLimit = Long.parseLong(entries[4].replace(" ", ""));
                // On success nextLimit is at least 1, so "0" or "-3" becomes 1.
                if (nextLimit < 1)
                    nextLimit = 1;
                totalLimit = Long.parseLong(entries[5].replace(" ", ""));
                // "5, 2,0,1,3,10, Banner ,ab c" gives adType "banner" and unitId "abc"; only
                // adType is lowercased.
                adType = entries[6].replace(" ", "").toLowerCase();
                unitId = entries[7].replace(" ", "");
            } else {
                viewLimit = 0;
                clickLimit = 0;
                eclectic = 0;
                firstLimit = 0;
                nextLimit = 0;
                totalLimit = 0;
                adType = "";
                unitId = "";
            }
        } else {
            viewLimit = 0;
            clickLimit = 0;
            eclectic = 0;
            firstLimit = 0;
            nextLimit = 0;
            totalLimit = 0;
            adType = "";
            unitId = "";
        }
    }
}
