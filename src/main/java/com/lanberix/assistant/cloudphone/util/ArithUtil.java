package com.lanberix.assistant.cloudphone.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {

    /**
     * The value expressed in units of the given size, exact to two decimals: div(100, 1990) gives
     * 19.9 (fen to yuan).
     */
    public static double div(double unit, double value) {
        // Going through strings keeps 0.1 as written. A unit of 0 throws ArithmeticException.
        // div(8, 1) rounds 0.125 to 0.13.
        return new BigDecimal(Double.toString(value))
                .divide(new BigDecimal(Double.toString(unit)), 2, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
