package com.google.ads.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Infrared codes for the other remote picture: each key colour of MainActivity's keyIdMapAlt to
 * the Pronto hex code of its command's frame, built as in v_2. Commands above 255 are left out.
 */
public class n_2 {
    private final Map n = new HashMap();

    public n_2() {
        n.put(-12779007, v_2.pronto(4));
        n.put(-14341044, v_2.pronto(5));
        n.put(-11336448, v_2.pronto(6));
        n.put(-7993339, v_2.pronto(8));
        n.put(-10329493, v_2.pronto(9));
        n.put(-5439479, v_2.pronto(10));
        n.put(-10215393, v_2.pronto(12));
        n.put(-7719886, v_2.pronto(13));
        n.put(-4108209, v_2.pronto(14));
        n.put(-2330770, v_2.pronto(17));
        n.put(-16757450, v_2.pronto(19));
        n.put(-15862827, v_2.pronto(107));
        n.put(-13549940, v_2.pronto(2));
        n.put(-3731473, v_2.pronto(1));
        n.put(-15420034, v_2.pronto(18));
        n.put(-16199018, v_2.pronto(16));
        n.put(-16739481, v_2.pronto(7));
        n.put(-3091205, v_2.pronto(11));
        n.put(-784586, v_2.pronto(108));
        n.put(-920832, v_2.pronto(21));
        n.put(-15398268, v_2.pronto(22));
        n.put(-16649472, v_2.pronto(20));
        n.put(-15269892, v_2.pronto(79));
        n.put(-6511974, v_2.pronto(121));
        n.put(-15148819, v_2.pronto(88));
        n.put(-1644319, v_2.pronto(26));
        n.put(-9933140, v_2.pronto(96));
        n.put(-9273110, v_2.pronto(97));
        n.put(-11631904, v_2.pronto(101));
        n.put(-9408269, v_2.pronto(98));
        n.put(-8747092, v_2.pronto(104));
        n.put(-13483279, v_2.pronto(15));
        n.put(-10023852, v_2.pronto(44));
        n.put(-2817999, v_2.pronto(75));
        n.put(-4210242, v_2.pronto(31));
        n.put(-3883075, v_2.pronto(45));
        n.put(-5922657, v_2.pronto(62));
        n.put(-5724354, v_2.pronto(3));
        n.put(-2631417, v_2.pronto(32));
        n.put(-394398, v_2.pronto(37));
        n.put(-5856638, v_2.pronto(147));
        n.put(-6447342, v_2.pronto(73));
        n.put(-986699, v_2.pronto(71));
        n.put(-1776258, v_2.pronto(74));
        n.put(-799173, v_2.pronto(69));
        n.put(-2039384, v_2.pronto(72));
        n.put(-854977, v_2.pronto(70));
    }

    public Map getN() {
        return n;
    }
}
