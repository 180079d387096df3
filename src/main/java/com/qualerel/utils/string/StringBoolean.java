package com.qualerel.utils.string;

/** Server flags sent as text: "1" or "true" is true, "0" or "false" is false. */
public class StringBoolean {

    public static boolean isTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static boolean isFalse(String value) {
        return "0".equals(value) || "false".equalsIgnoreCase(value);
    }
}
