/*
 * Int result constants: none 0, seven 7, last 29.
 */
package app.result;

public class ResultCodes {
    public static final int VALUE_NONE = 0;

    public static final int VALUE_SEVEN = 7;

    public static final int VALUE_LAST = 29;
}
