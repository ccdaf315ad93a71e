package com.google.ads.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Infrared codes of the remote picture's keys: each key colour of MainActivity's keyIdMap to the
 * Pronto hex code of the TV's frame for that colour's command number. Commands above 255 have no
 * infrared frame and are left out.
 */
public class InfraredCodes {
    // 38 kHz carrier as Pronto writes it: 1,000,000 / (38,000 * 0.241246)
    private static final int CARRIER = 0x6D;
    private static final double PERIOD_US = CARRIER * 0.241246;
    private static final int ADDRESS = 0x07;

    private final Map codes = new HashMap();

    public InfraredCodes() {
        codes.put(-12779007, pronto(4));
        codes.put(-14341044, pronto(5));
        codes.put(-11336448, pronto(6));
        codes.put(-7993339, pronto(8));
        codes.put(-10329493, pronto(9));
        codes.put(-5439479, pronto(10));
        codes.put(-10215393, pronto(12));
        codes.put(-7719886, pronto(13));
        codes.put(-4108209, pronto(14));
        codes.put(-2330770, pronto(17));
        codes.put(-16757450, pronto(19));
        codes.put(-15862827, pronto(107));
        codes.put(-13549940, pronto(2));
        codes.put(-3731473, pronto(1));
        codes.put(-15420034, pronto(18));
        codes.put(-16199018, pronto(16));
        codes.put(-16739481, pronto(7));
        codes.put(-3091205, pronto(11));
        codes.put(-784586, pronto(108));
        codes.put(-920832, pronto(21));
        codes.put(-15398268, pronto(22));
        codes.put(-16649472, pronto(20));
        codes.put(-15269892, pronto(79));
        codes.put(-6511974, pronto(121));
        codes.put(-15148819, pronto(88));
        codes.put(-1644319, pronto(26));
        codes.put(-9933140, pronto(96));
        codes.put(-9273110, pronto(97));
        codes.put(-11631904, pronto(101));
        codes.put(-9408269, pronto(98));
        codes.put(-8747092, pronto(104));
        codes.put(-13483279, pronto(15));
        codes.put(-10023852, pronto(44));
        codes.put(-2817999, pronto(75));
        codes.put(-4210242, pronto(31));
        codes.put(-3883075, pronto(45));
        codes.put(-6447342, pronto(73));
        codes.put(-986699, pronto(71));
        codes.put(-1776258, pronto(74));
        codes.put(-799173, pronto(69));
        codes.put(-2039384, pronto(72));
        codes.put(-854977, pronto(70));
    }

    public Map getCodes() {
        return codes;
    }

    /**
     * The frame for one command: a 4.5 ms leader pulse and 4.5 ms space, 32 bits (address,
     * address, command, inverted command, each least significant bit first) as a 0.56 ms pulse
     * and a 0.56 ms (0) or 1.69 ms (1) space, a 0.56 ms stop pulse, and the rest of 108 ms off.
     */
    static String pronto(int command) {
        int[] bytes = {ADDRESS, ADDRESS, command, ~command & 0xFF};
        StringBuilder code = new StringBuilder(String.format("0000 %04X %04X 0000", CARRIER, 34));
        int total = 0;
        total += pair(code, 4500, 4500);
        for (int value : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                total += pair(code, 560, (value >> bit & 1) == 1 ? 1690 : 560);
            }
        }
        int stop = periods(560);
        code.append(String.format(" %04X %04X", stop, periods(108000) - total - stop));
        return code.toString();
    }

    private static int pair(StringBuilder code, int onMicros, int offMicros) {
        code.append(String.format(" %04X %04X", periods(onMicros), periods(offMicros)));
        return periods(onMicros) + periods(offMicros);
    }

    private static int periods(int micros) {
        return (int) Math.round(micros / PERIOD_US);
    }
}
