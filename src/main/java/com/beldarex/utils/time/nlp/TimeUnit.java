package com.beldarex.utils.time.nlp;

import java.util.Date;

/**
 * One time expression found in a text, with the moment it names.
 */
public class TimeUnit {
    /** The words of the expression, e.g. "明天下午3点". */
    public String expression;
    public Date time;

    public TimeUnit(String expression, Date time) {
        this.expression = expression;
        this.time = time;
    }
}
