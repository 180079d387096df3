/*
 * Int level constants: none is 0, debug 27, last 29.
 */
package app.level;

public class LevelCodes {

    public static final int VALUE_NONE = 0;

    public static final int VALUE_DEBUG = 27;

    public static final int VALUE_LAST = 29;

}
