package com.bradano.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal sums of amounts given as text.
 */
public class MathUtil {

    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    /** The amount rounded half up to scale decimals. */
    public static String round(String amount, int scale) {
        return new BigDecimal(amount).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
