package com.lannetia.common.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class RegexUtils {

    /**
     * A mainland mobile number, loosely: 11 digits starting with 1.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && Pattern.matches("^[1]\\d{10}$", input);
    }
}
