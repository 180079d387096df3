/*
 * Two int type constants, one as 1 and three as 3.
 */
package app.rn;

public class TypeCodes {

    public static final int VALUE_ONE = 1;

    public static final int VALUE_THREE = 3;
}
