/*
 * Holds two int flag constants: none as 0, last as 29.
 */
package app.flag;

public class FlagCodes {
    public static final int VALUE_NONE = 0;

    public static final int VALUE_LAST = 29;
}
