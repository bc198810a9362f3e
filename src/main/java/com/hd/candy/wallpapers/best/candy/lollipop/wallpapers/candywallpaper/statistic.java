package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

/**
 * Parses one comma-separated line into six longs and two strings. Any line that fails the checks
 * leaves the numbers 0 and the strings "".
 */
public class statistic {
    long noodles, pulses, eclectic, rail, compiling, richer;
    String acct, panty;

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
        String entries[] = jsonLine.split(",");
        // Needs at least eight fields, and extra fields are ignored. Spaces are removed from every
        // field before use.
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
                noodles = Long.parseLong(entries[0].replace(" ", ""));
                pulses = Long.parseLong(entries[1].replace(" ", ""));
                eclectic = Long.parseLong(entries[2].replace(" ", ""));
                rail = Long.parseLong(entries[3].replace(" ", ""));
                compiling = Long.parseLong(entries[4].replace(" ", ""));
                // On success compiling is at least 1, so "0" or "-3" becomes 1.
                if (compiling < 1)
                    compiling = 1;
                richer = Long.parseLong(entries[5].replace(" ", ""));
                acct = entries[6].replace(" ", "").toLowerCase();
                panty = entries[7].replace(" ", "");
            } else {
                noodles = 0;
                pulses = 0;
                eclectic = 0;
                rail = 0;
                compiling = 0;
                richer = 0;
                acct = "";
                panty = "";
            }
        } else {
            noodles = 0;
            pulses = 0;
            eclectic = 0;
            rail = 0;
            compiling = 0;
            richer = 0;
            acct = "";
            panty = "";
        }
    }
}
