package com.lannetia.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts, rounded half up: two decimals ("12.50"), or at most two without trailing zeros
 * ("3.2", "5").
 */
public class MathUtils {

    public static String getFormatNum(double num) {
        return roundStr(num, 2);
    }

    public static String getFormatNumNoZero(double num) {
        return noZero(new BigDecimal(String.valueOf(num)));
    }

    public static String getFormatNumNoZero(float num) {
        return noZero(new BigDecimal(String.valueOf(num)));
    }

    /**
     * num rounded to scale decimals, always showing them ("1.20" for scale 2).
     */
    public static String roundStr(double num, int scale) {
        return new BigDecimal(String.valueOf(num)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static String noZero(BigDecimal num) {
        BigDecimal rounded = num.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return rounded.signum() == 0 ? "0" : rounded.toPlainString();
    }
}
