package com.drasalia.basecommonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored account data: encoded values read back, and equal values encode alike so the table can be searched. */
@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void encodedValueReadsBackAndIsSearchable() {
        String encoded = AESUtils.encode("玩家01:pass#word");
        assertNotEquals("玩家01:pass#word", encoded);
        assertEquals("玩家01:pass#word", AESUtils.decode(encoded));
        // Equal input must give equal output, so stored values can be found by encoding the search
        // value.
        assertEquals(encoded, AESUtils.encode("玩家01:pass#word"));
    }

    @Test
    public void foreignTextDoesNotDecode() {
        // Text that encode did not produce must give null, not an exception.
        assertNull(AESUtils.decode("bm90IGNpcGhlciB0ZXh0"));
    }
}
