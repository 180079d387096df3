package com.beldarex.utils.time.nlp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the time expressions of a Chinese sentence, in their order, and the moments they name, counted from now:
 * a day (今天, 明天, 后天, 大后天, M月D日/号), a part of the day (早上, 上午, 中午, 下午, 晚上) and a clock time
 * (H点, H点M分, H点半, H:M). A day alone is its start; a time alone is today.
 */
public class TimeNormalizer {
    private static final Pattern EXPRESSION = Pattern.compile(
            "(?:(今天|明天|后天|大后天)|(\\d{1,2})月(\\d{1,2})[日号])?"
                    + "(早上|上午|中午|下午|晚上)?"
                    + "(?:(\\d{1,2})(?:[点:：])(?:(\\d{1,2})分?|(半))?)?");

    private TimeUnit[] timeUnits = new TimeUnit[0];

    public TimeUnit[] parse(String text) {
        List<TimeUnit> found = new ArrayList<>();
        Matcher m = EXPRESSION.matcher(text == null ? "" : text);
        while (m.find()) {
            boolean hasDay = m.group(1) != null || m.group(2) != null;
            if (!hasDay && m.group(5) == null) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            if (m.group(1) != null) {
                c.add(Calendar.DAY_OF_MONTH, "今天".equals(m.group(1)) ? 0 : "明天".equals(m.group(1)) ? 1 : "后天".equals(m.group(1)) ? 2 : 3);
            } else if (m.group(2) != null) {
                c.set(Calendar.MONTH, Integer.parseInt(m.group(2)) - 1);
                c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(3)));
            }
            int hour = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
            String part = m.group(4);
            if (hour < 12 && ("下午".equals(part) || "晚上".equals(part) || ("中午".equals(part) && hour < 6))) {
                hour += 12;
            }
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, m.group(7) != null ? 30 : m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
            found.add(new TimeUnit(m.group(), c.getTime()));
        }
        timeUnits = found.toArray(new TimeUnit[0]);
        return timeUnits;
    }

    /** The expressions found by the last parse. */
    public TimeUnit[] getTimeUnit() {
        return timeUnits;
    }
}
