/*
 * Int code constants: none 0, eleven 11, last 29.
 */
package app.services;

public class CodeConstants {

    public static final int VALUE_NONE = 0;

    public static final int VALUE_11 = 11;

    public static final int VALUE_LAST = 29;
}
