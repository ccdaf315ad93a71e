package com.google.ads.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Infrared codes for the other remote picture: each key colour of MainActivity's keyIdMapAlt to
 * the Pronto hex code of its command's frame, built as in InfraredCodes. Commands above 255 are
 * left out.
 */
public class AltInfraredCodes {
    private final Map codes = new HashMap();

    public AltInfraredCodes() {
        codes.put(-12779007, InfraredCodes.pronto(4));
        codes.put(-14341044, InfraredCodes.pronto(5));
        codes.put(-11336448, InfraredCodes.pronto(6));
        codes.put(-7993339, InfraredCodes.pronto(8));
        codes.put(-10329493, InfraredCodes.pronto(9));
        codes.put(-5439479, InfraredCodes.pronto(10));
        codes.put(-10215393, InfraredCodes.pronto(12));
        codes.put(-7719886, InfraredCodes.pronto(13));
        codes.put(-4108209, InfraredCodes.pronto(14));
        codes.put(-2330770, InfraredCodes.pronto(17));
        codes.put(-16757450, InfraredCodes.pronto(19));
        codes.put(-15862827, InfraredCodes.pronto(107));
        codes.put(-13549940, InfraredCodes.pronto(2));
        codes.put(-3731473, InfraredCodes.pronto(1));
        codes.put(-15420034, InfraredCodes.pronto(18));
        codes.put(-16199018, InfraredCodes.pronto(16));
        codes.put(-16739481, InfraredCodes.pronto(7));
        codes.put(-3091205, InfraredCodes.pronto(11));
        codes.put(-784586, InfraredCodes.pronto(108));
        codes.put(-920832, InfraredCodes.pronto(21));
        codes.put(-15398268, InfraredCodes.pronto(22));
        codes.put(-16649472, InfraredCodes.pronto(20));
        codes.put(-15269892, InfraredCodes.pronto(79));
        codes.put(-6511974, InfraredCodes.pronto(121));
        codes.put(-15148819, InfraredCodes.pronto(88));
        codes.put(-1644319, InfraredCodes.pronto(26));
        codes.put(-9933140, InfraredCodes.pronto(96));
        codes.put(-9273110, InfraredCodes.pronto(97));
        codes.put(-11631904, InfraredCodes.pronto(101));
        codes.put(-9408269, InfraredCodes.pronto(98));
        codes.put(-8747092, InfraredCodes.pronto(104));
        codes.put(-13483279, InfraredCodes.pronto(15));
        codes.put(-10023852, InfraredCodes.pronto(44));
        codes.put(-2817999, InfraredCodes.pronto(75));
        codes.put(-4210242, InfraredCodes.pronto(31));
        codes.put(-3883075, InfraredCodes.pronto(45));
        codes.put(-5922657, InfraredCodes.pronto(62));
        codes.put(-5724354, InfraredCodes.pronto(3));
        codes.put(-2631417, InfraredCodes.pronto(32));
        codes.put(-394398, InfraredCodes.pronto(37));
        codes.put(-5856638, InfraredCodes.pronto(147));
        codes.put(-6447342, InfraredCodes.pronto(73));
        codes.put(-986699, InfraredCodes.pronto(71));
        codes.put(-1776258, InfraredCodes.pronto(74));
        codes.put(-799173, InfraredCodes.pronto(69));
        codes.put(-2039384, InfraredCodes.pronto(72));
        codes.put(-854977, InfraredCodes.pronto(70));
    }

    public Map getCodes() {
        return codes;
    }
}
