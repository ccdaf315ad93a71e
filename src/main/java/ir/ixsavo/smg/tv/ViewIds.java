/*
 * Public static int fields holding view resource ids, one per named view across the app's layouts.
 * The values are set once at class initialisation, but the fields are not final, so code elsewhere
 * could reassign them. Ids of views used together, such as the modern remote's digit buttons, sit
 * in consecutive values.
 */
package ir.ixsavo.smg.tv;

public abstract class ViewIds
{
    /**
     * The about_ ids appear in alphabetical order with consecutive values, from 2131361798 for
     * aboutScroll through 2131361802 for about_view.
     */
    public static int aboutScroll = 2131361798;
    public static int about_body = 2131361799;
    public static int about_header = 2131361800;
    public static int about_rate = 2131361801;
    public static int about_view = 2131361802;
    public static int apps = 2131361867;
    public static int apps_button = 2131361868;
    public static int apps_layout = 2131361869;
    public static int apps_layout_stub = 2131361870;
    public static int back = 2131361873;
    public static int banner_view = 2131361874;
    public static int close = 2131361888;
    public static int devices_dialog_list = 2131361899;
    public static int devices_dialog_loading = 2131361900;
    public static int fg_img = 2131361908;
    public static int frame_view = 2131361911;
    public static int headerTitle = 2131361914;
    public static int help_root = 2131361915;
    public static int house_banner_layout = 2131361919;
    public static int iconView = 2131361922;
    public static int is_banner_frame = 2131361928;
    public static int keyboard_button = 2131361932;
    public static int menu_button = 2131361938;
    /**
     * The modern_ group is the largest. modern_digit_0_button through modern_digit_9_button run
     * from 2131361949 to 2131361958, so each digit's id is the zero id plus that digit; for
     * example, 7 gives 2131361956.
     */
    public static int modern_blue_button = 2131361941;
    public static int modern_channel_down_button = 2131361942;
    public static int modern_channel_list_button = 2131361943;
    public static int modern_channel_up_button = 2131361944;
    public static int modern_custom_button_1 = 2131361945;
    public static int modern_custom_button_2 = 2131361946;
    public static int modern_custom_button_3 = 2131361947;
    public static int modern_custom_button_4 = 2131361948;
    public static int modern_digit_0_button = 2131361949;
    public static int modern_digit_1_button = 2131361950;
    public static int modern_digit_2_button = 2131361951;
    public static int modern_digit_3_button = 2131361952;
    public static int modern_digit_4_button = 2131361953;
    public static int modern_digit_5_button = 2131361954;
    public static int modern_digit_6_button = 2131361955;
    public static int modern_digit_7_button = 2131361956;
    public static int modern_digit_8_button = 2131361957;
    public static int modern_digit_9_button = 2131361958;
    public static int modern_down_button = 2131361959;
    public static int modern_dpad_exit_corner_button = 2131361960;
    public static int modern_dpad_guide_corner_button = 2131361961;
    public static int modern_dpad_home_corner_button = 2131361962;
    public static int modern_dpad_return_corner_button = 2131361963;
    public static int modern_dpad_surface = 2131361964;
    public static int modern_dpad_tab = 2131361965;
    public static int modern_enter_button = 2131361966;
    public static int modern_exit_button = 2131361967;
    public static int modern_forward_button = 2131361968;
    public static int modern_green_button = 2131361969;
    public static int modern_home_button = 2131361970;
    public static int modern_info_button = 2131361971;
    public static int modern_layout_cancel_button = 2131361972;
    public static int modern_layout_settings_button = 2131361973;
    public static int modern_left_button = 2131361974;
    public static int modern_menu_button = 2131361975;
    public static int modern_menu_key_button = 2131361976;
    public static int modern_mute_button = 2131361977;
    public static int modern_numpad_surface = 2131361978;
    public static int modern_numpad_surface_stub = 2131361979;
    public static int modern_numpad_tab = 2131361980;
    public static int modern_panel_switcher = 2131361981;
    public static int modern_pause_button = 2131361982;
    public static int modern_pause_quick_button = 2131361983;
    public static int modern_play_button = 2131361984;
    public static int modern_power_button = 2131361985;
    public static int modern_previous_channel_button = 2131361986;
    public static int modern_red_button = 2131361987;
    public static int modern_remote_scroll = 2131361988;
    public static int modern_remote_title = 2131361989;
    public static int modern_return_button = 2131361990;
    public static int modern_rewind_button = 2131361991;
    public static int modern_right_button = 2131361992;
    public static int modern_stop_button = 2131361993;
    public static int modern_surface_container = 2131361994;
    public static int modern_touchpad_input_area = 2131361995;
    public static int modern_touchpad_surface = 2131361996;
    public static int modern_touchpad_tab = 2131361997;
    public static int modern_tv_button = 2131361998;
    public static int modern_up_button = 2131361999;
    public static int modern_volume_down_button = 2131362000;
    public static int modern_volume_up_button = 2131362001;
    public static int modern_yellow_button = 2131362002;
    /**
     * negativeButton and positiveButton are plain names with no layout prefix, unlike most ids
     * here.
     */
    public static int negativeButton = 2131362005;
    public static int pinDisclaimer = 2131362015;
    public static int pinOK = 2131362016;
    public static int pin_code = 2131362017;
    public static int pin_help_button = 2131362018;
    public static int positiveButton = 2131362022;
    /**
     * The prefs_ ids run consecutively from 2131362023 to 2131362040, in alphabetical order of
     * their names.
     */
    public static int prefs_close_button = 2131362023;
    public static int prefs_fullscreen = 2131362024;
    public static int prefs_interface_ir_button = 2131362025;
    public static int prefs_interface_network_button = 2131362026;
    public static int prefs_interface_type_group = 2131362027;
    public static int prefs_interface_type_label = 2131362028;
    public static int prefs_privacy_policy = 2131362029;
    public static int prefs_remote_ui_mode_group = 2131362030;
    public static int prefs_remote_ui_modern_button = 2131362031;
    public static int prefs_remote_ui_picture_button = 2131362032;
    public static int prefs_root = 2131362033;
    public static int prefs_server_host = 2131362034;
    public static int prefs_server_host_label = 2131362035;
    public static int prefs_theme_dark_button = 2131362036;
    public static int prefs_theme_light_button = 2131362037;
    public static int prefs_theme_mode_group = 2131362038;
    public static int prefs_theme_system_button = 2131362039;
    public static int prefs_vibrate = 2131362040;
    public static int rectangle_view = 2131362045;
    public static int remote_scroll = 2131362046;
    public static int remote_view_classic_button = 2131362047;
    public static int remote_view_modern_button = 2131362048;
    public static int root = 2131362052;
    public static int rv_progress_bar = 2131362053;
    public static int signal_img = 2131362074;
    public static int text = 2131362101;
    public static int textView = 2131362105;
    public static int touchpad = 2131362112;
    public static int touchpad_button = 2131362113;
    public static int touchpad_view = 2131362114;
    public static int ttext = 2131362115;
    public static int txt = 2131362116;
}
