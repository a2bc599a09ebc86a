package com.drasalia.basecommonlib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleUtilsTest {
    @Test
    public void addsDecimalsExactly() {
        // A delta of 0.0 demands exact equality; plain double 0.1 + 0.2 gives 0.30000000000000004.
        assertEquals(0.3, DoubleUtils.add(0.1, 0.2), 0.0);
        assertEquals(0.1, DoubleUtils.subtract(0.3, 0.2), 0.0);
    }
}
