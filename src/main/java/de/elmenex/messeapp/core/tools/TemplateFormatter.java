/*
 * Fills placeholders written as "{$key}" or "${key}" from a map of strings. fillTemplate scans the
 * matches in order, and resolveValue either looks the key up or, for a key starting with "$", runs
 * a named function. Only "dateduration" is recognised, and it turns two date entries into a
 * readable range. Any placeholder that resolves to null is kept verbatim.
 */
package de.elmenex.messeapp.core.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateFormatter {

    /**
     * Lookups read the map passed to create, so later changes to that map show in later fills.
     */
    private Map<String, String> values;

    private TemplateFormatter(Map<String, String> values) {
        this.values = values;
    }

    private String formatDateRange(List<String> keys) {
        // Needs exactly two arguments: a start key and an end key.
        if (keys.size() != 2)
            return null;

        // Stored dates must be "yyyy-MM-dd"; month names come from the default locale.
        SimpleDateFormat workingFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

        try {
            String stringStart = values.get(keys.get(0));
            String stringEnd = values.get(keys.get(1));
            if (stringStart == null || stringEnd == null)
                return null;

            Date start = workingFormat.parse(stringStart);
            Date end = workingFormat.parse(stringEnd);

            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            int startDay = cal.get(Calendar.DAY_OF_MONTH);
            int startMonth = cal.get(Calendar.MONTH) + 1;
            int startYear = cal.get(Calendar.YEAR);

            cal.setTime(end);
            int endDay = cal.get(Calendar.DAY_OF_MONTH);
            int endMonth = cal.get(Calendar.MONTH) + 1;
            int endYear = cal.get(Calendar.YEAR);

            String startMonthName = outputFormat.format(start);
            String endMonthName = outputFormat.format(end);

            // Shared parts are written once. Days 5 and 7 of the same month and year give "5 - 7
            // <month> <year>"; the same year only gives "5 <month> - 7 <month2> <year>"; a single
            // day gives "5 <month> <year>".
            if (startYear == endYear) {
                if (startMonth == endMonth) {
                    if (startDay == endDay) {
                        return String.format("%d %s %d", startDay, startMonthName, startYear);
                    } else {
                        return String.format("%d - %d %s %d", startDay, endDay, startMonthName, startYear);
                    }
                } else {
                    return String.format("%d %s - %d %s %d", startDay, startMonthName, endDay, endMonthName, startYear);
                }
            } else {
                return String.format("%d %s %d - %d %s %d", startDay, startMonthName, startYear, endDay, endMonthName, endYear);
            }
        }
        catch (ParseException ex) {

        }

        return null;
    }

    private String resolveValue(String key) {
        if (key.startsWith("$")) {
            key = key.substring(1);
            // "$dateduration$from$to" becomes the function name "dateduration" with the argument
            // keys "from" and "to", each naming an entry in values.
            String[] p = key.split("\\$");
            List<String> linkedpp = new LinkedList<>();
            linkedpp.addAll(Arrays.asList(p).subList(1, p.length));
            switch (p[0]) {
                case "dateduration":
                    return formatDateRange(linkedpp);
            }
        }
        else {
            return values.get(key);
        }
        // Unknown function names resolve to null.
        return null;
    }

    public static TemplateFormatter create(Map<String, String> values) {
        return new TemplateFormatter(values);
    }

    public String fillTemplate(String template) {

        if (template == null)
            return null;

        // Group 2 is the key up to the first "}", so a key cannot contain "}".
        Pattern pat = Pattern.compile("(\\{\\$|\\$\\{)([^\\}]+)\\}");
        Matcher mat = pat.matcher(template);

        StringBuilder bld = new StringBuilder();
        String value;
        int posRead = 0;
        while (mat.find()) {
            value = resolveValue(mat.group(2));
            // Text between the previous match and this one is copied unchanged.
            bld.append(template.substring(posRead, mat.start()));
            if (value == null) {
                bld.append(mat.group(0));
            }
            else {
                bld.append(value);
            }
            posRead = mat.end();
        }
        // Appends the text after the last match; with no match, the whole template is returned.
        bld.append(template.substring(posRead, template.length()));
        return bld.toString();
    }
}
