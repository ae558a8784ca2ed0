// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Utils (not served by Maven Central): number formatting.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class Utils {
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        String pattern = separateThousands ? "#,##0" : "0";
        if (digitCount > 0) {
            StringBuilder b = new StringBuilder(pattern).append('.');
            for (int i = 0; i < digitCount; i++) b.append('0');
            pattern = b.toString();
        }
        DecimalFormat f = new DecimalFormat(pattern);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(new BigDecimal(Float.toString(number)));
    }
}
