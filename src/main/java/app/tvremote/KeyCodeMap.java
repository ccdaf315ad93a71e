package app.tvremote;

import ir.ixsavo.smg.tv.network.Key;

import java.util.HashMap;

// Maps numeric key codes to keys
public abstract class KeyCodeMap {
    public static final HashMap keyCodes = new HashMap();

    static {
        keyCodes.put(505, Key.KEY_HELP);
        keyCodes.put(502, Key.KEY_MTS);
        keyCodes.put(503, Key.KEY_CAPTION);
        keyCodes.put(504, Key.KEY_SOUND_MODE);
        keyCodes.put(501, Key.KEY_POWER);
        keyCodes.put(2, Key.KEY_POWEROFF);
        keyCodes.put(27, Key.KEY_TV);
        keyCodes.put(4, Key.KEY_1);
        keyCodes.put(5, Key.KEY_2);
        keyCodes.put(6, Key.KEY_3);
        keyCodes.put(8, Key.KEY_4);
        keyCodes.put(9, Key.KEY_5);
        keyCodes.put(10, Key.KEY_6);
        keyCodes.put(12, Key.KEY_7);
        keyCodes.put(13, Key.KEY_8);
        keyCodes.put(14, Key.KEY_9);
        keyCodes.put(17, Key.KEY_0);
        keyCodes.put(68, Key.KEY_FAVCH);
        keyCodes.put(19, Key.KEY_PRECH);
        keyCodes.put(7, Key.KEY_VOLUP);
        keyCodes.put(11, Key.KEY_VOLDOWN);
        keyCodes.put(18, Key.KEY_CHUP);
        keyCodes.put(16, Key.KEY_CHDOWN);
        keyCodes.put(15, Key.KEY_MUTE);
        keyCodes.put(1, Key.KEY_SOURCE);
        keyCodes.put(31, Key.KEY_INFO);
        keyCodes.put(75, Key.KEY_TOOLS);
        keyCodes.put(79, Key.KEY_GUIDE);
        keyCodes.put(88, Key.KEY_RETURN);
        keyCodes.put(26, Key.KEY_MENU);
        keyCodes.put(104, Key.KEY_ENTER);
        keyCodes.put(96, Key.KEY_UP);
        keyCodes.put(97, Key.KEY_DOWN);
        keyCodes.put(101, Key.KEY_LEFT);
        keyCodes.put(98, Key.KEY_RIGHT);
        keyCodes.put(147, Key.KEY_INTERNET);
        keyCodes.put(45, Key.KEY_EXIT);
        keyCodes.put(108, Key.KEY_RED);
        keyCodes.put(20, Key.KEY_GREEN);
        keyCodes.put(21, Key.KEY_YELLOW);
        keyCodes.put(22, Key.KEY_CYAN);
        keyCodes.put(44, Key.KEY_TTX_MIX);
        keyCodes.put(140, Key.KEY_W_LINK);
        keyCodes.put(121, Key.KEY_CONTENTS);
        keyCodes.put(107, Key.KEY_CH_LIST);
        keyCodes.put(0, Key.KEY_AD);
        keyCodes.put(37, Key.KEY_SUB_TITLE);
        keyCodes.put(69, Key.KEY_FF);
        keyCodes.put(74, Key.KEY_PAUSE);
        keyCodes.put(72, Key.KEY_REWIND);
        keyCodes.put(73, Key.KEY_REC);
        keyCodes.put(71, Key.KEY_PLAY);
        keyCodes.put(70, Key.KEY_STOP);
        keyCodes.put(3, Key.KEY_SLEEP);
        keyCodes.put(32, Key.KEY_PIP_ONOFF);
        keyCodes.put(62, Key.KEY_PICTURE_SIZE);
        keyCodes.put(119, Key.KEY_ESAVING);
        keyCodes.put(110, Key.KEY_SRS);
        keyCodes.put(40, Key.KEY_PMODE);
        keyCodes.put(189, Key.KEY_DYNAMIC);
        keyCodes.put(223, Key.KEY_STANDARD);
        keyCodes.put(222, Key.KEY_MOVIE1);
        keyCodes.put(227, Key.KEY_4_3);
        keyCodes.put(228, Key.KEY_16_9);
        keyCodes.put(236, Key.KEY_AV1);
        keyCodes.put(233, Key.KEY_HDMI1);
        keyCodes.put(190, Key.KEY_HDMI2);
        keyCodes.put(194, Key.KEY_HDMI3);
        keyCodes.put(197, Key.KEY_HDMI4);
        keyCodes.put(506, Key.KEY_APP_LIST);
        keyCodes.put(507, Key.KEY_3D);
        keyCodes.put(510, Key.KEY_HOME);
        keyCodes.put(511, Key.KEY_TOPMENU);
        keyCodes.put(512, Key.KEY_DTV);
        keyCodes.put(513, Key.KEY_PIP_SIZE);
        keyCodes.put(514, Key.KEY_TV_MODE);
        keyCodes.put(515, Key.KEY_COLOR);
        keyCodes.put(901, Key.BTN_UP_1);
        keyCodes.put(903, Key.BTN_DOWN_1);
        keyCodes.put(905, Key.BTN_LEFT_1);
        keyCodes.put(907, Key.BTN_RIGHT_1);
        keyCodes.put(902, Key.BTN_UP_2);
        keyCodes.put(904, Key.BTN_DOWN_2);
        keyCodes.put(906, Key.BTN_LEFT_2);
        keyCodes.put(908, Key.BTN_RIGHT_2);
    }
}
