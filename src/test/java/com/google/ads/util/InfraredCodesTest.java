package com.google.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ir.ixsavo.smg.tv.MainActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfraredCodesTest {
    private static final double PERIOD_US = 0x6D * 0.241246;

    private static void assertMicros(int expected, int periods) {
        assertEquals(expected, periods * PERIOD_US, PERIOD_US / 2);
    }

    /** Reads a Pronto frame back to its four bytes, checking every timing on the way. */
    static int[] decode(String pronto) {
        String[] words = pronto.split(" ");
        int[] w = new int[words.length];
        for (int i = 0; i < words.length; i++) {
            assertEquals(4, words[i].length());
            w[i] = Integer.parseInt(words[i], 16);
        }
        assertEquals(0, w[0]);
        assertEquals(38000, 1E6 / (w[1] * 0.241246), 100);
        assertEquals(34, w[2]);
        assertEquals(0, w[3]);
        assertEquals(4 + 2 * 34, w.length);
        assertMicros(4500, w[4]);
        assertMicros(4500, w[5]);
        int[] bytes = new int[4];
        for (int bit = 0; bit < 32; bit++) {
            assertMicros(560, w[6 + 2 * bit]);
            int space = w[7 + 2 * bit];
            assertTrue(Math.abs(space * PERIOD_US - 560) < PERIOD_US || Math.abs(space * PERIOD_US - 1690) < PERIOD_US);
            if (space * PERIOD_US > 1000) {
                bytes[bit / 8] |= 1 << (bit % 8);
            }
        }
        assertMicros(560, w[70]);
        int total = 0;
        for (int i = 4; i < w.length; i++) {
            total += w[i];
        }
        assertMicros(108000, total);
        return bytes;
    }

    private static Map keyTable(String name) throws Exception {
        Robolectric.buildActivity(MainActivity.class);
        Field table = MainActivity.class.getDeclaredField(name);
        table.setAccessible(true);
        return (Map) table.get(null);
    }

    /** Each key colour of the activity's tables whose command has a frame sends that command. */
    @Test
    public void everyKeyColourWithAnInfraredCommandHasItsFrame() throws Exception {
        Map[][] pairs = {{keyTable("keyIdMap"), new InfraredCodes().getCodes()}, {keyTable("keyIdMapAlt"), new AltInfraredCodes().getCodes()}};
        for (Map[] pair : pairs) {
            int covered = 0;
            for (Object colour : pair[0].keySet()) {
                int command = (Integer) pair[0].get(colour);
                if ((Integer) colour < 0 && command < 256) {
                    assertEquals(command, decode((String) pair[1].get(colour))[2]);
                    covered++;
                }
            }
            assertEquals(covered, pair[1].size());
        }
    }

    @Test
    public void everyFrameCarriesTheAddressAndItsCommand() {
        Map all = new HashMap(new InfraredCodes().getCodes());
        all.putAll(new AltInfraredCodes().getCodes());
        for (Object pronto : all.values()) {
            int[] bytes = decode((String) pronto);
            assertEquals(0x07, bytes[0]);
            assertEquals(0x07, bytes[1]);
            assertEquals(0xFF, bytes[2] ^ bytes[3]);
        }
        // The power-off colour of the remote picture sends command 2.
        assertEquals(2, decode((String) new InfraredCodes().getCodes().get(-13549940))[2]);
    }
}
