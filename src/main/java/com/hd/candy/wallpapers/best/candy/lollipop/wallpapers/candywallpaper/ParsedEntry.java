package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

/**
 * Parses one comma-separated line into six longs and two strings. Any line that fails the checks
 * leaves the numbers 0 and the strings "".
 */
public class ParsedEntry {
    long first, second, third, fourth, fifth, sixth;
    String seventh, eighth;

    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    public ParsedEntry(String jsonLine)
    {
        String entries[] = jsonLine.split(",");
        // Needs at least eight fields, and extra fields are ignored. Spaces are removed from every
        // field before use.
        if (entries.length > 7) {
            boolean oc = false;
            // Only fields 0–2 are checked as numbers, and 3–4 only as non-blank. A non-numeric
            // field 3, 4 or 5 makes the constructor throw NumberFormatException.
            if (isNumeric(entries[0].replace(" ", "")))
                if (isNumeric(entries[1].replace(" ", "")))
                    if (isNumeric(entries[2].replace(" ", "")))
                        if (!entries[3].replace(" ", "").equals(""))
                            if (!entries[4].replace(" ", "").equals(""))
                                oc = true;
            if (oc) {
                first = Long.parseLong(entries[0].replace(" ", ""));
                second = Long.parseLong(entries[1].replace(" ", ""));
                third = Long.parseLong(entries[2].replace(" ", ""));
                fourth = Long.parseLong(entries[3].replace(" ", ""));
                fifth = Long.parseLong(entries[4].replace(" ", ""));
                // On success fifth is at least 1, so "0" or "-3" becomes 1.
                if (fifth < 1)
                    fifth = 1;
                sixth = Long.parseLong(entries[5].replace(" ", ""));
                seventh = entries[6].replace(" ", "").toLowerCase();
                eighth = entries[7].replace(" ", "");
            } else {
                first = 0;
                second = 0;
                third = 0;
                fourth = 0;
                fifth = 0;
                sixth = 0;
                seventh = "";
                eighth = "";
            }
        } else {
            first = 0;
            second = 0;
            third = 0;
            fourth = 0;
            fifth = 0;
            sixth = 0;
            seventh = "";
            eighth = "";
        }
    }
}
