/*
 * Converts Boolean values to 1/0 flags, as Integer or String, and reads those flags back as
 * boolean.
 */
package com.normeno.app.crm.channel.util;

/**
 * 将boolean转为Integer
 */

public class FlagConverter {
    public static final Integer TRUE_VALUE = 1;
    public static final Integer FALSE_VALUE = 0;

    /**
     * value must be non-null, because unboxing a null Boolean throws NullPointerException.
     */
    public static Integer toInteger(Boolean value) {
        return value ? TRUE_VALUE : FALSE_VALUE;
    }

    // 1 代表true 0代表false
    public static String toStringFlag(Boolean value) {
        return value ? "1" : "0";
    }

    public static boolean isTrueValue(Integer value) {
        return TRUE_VALUE.equals(value);
    }

    public static boolean isTrueString(String value) {
        return "1".equals(value) || "true".equals(value);
    }
}
