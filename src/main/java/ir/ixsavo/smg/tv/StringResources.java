/*
 * Holds integer identifiers for string resources as static fields, one per string name, for code
 * that passes a resource id where one is expected. The fields are plain static ints rather than
 * final constants, so each read goes through the field at run time and an assignment anywhere
 * would change the id for every later reader.
 */
package ir.ixsavo.smg.tv;

public abstract class StringResources {
	public static int custom_button_slot = 2131755108;
	public static int add_custom_button_slot = 2131755054;
	public static int rate = 2131755215;
	/**
	 * The six about_ _title/_body pairs each have a body id one less than its title id, for
	 * example about_features_body 2131755038 against about_features_title 2131755039.
	 */
	public static int about_features_title = 2131755039;
	public static int about_features_body = 2131755038;
	public static int about_permissions_title = 2131755047;
	public static int about_permissions_body = 2131755046;
	public static int about_infrared_title = 2131755041;
	public static int about_infrared_body = 2131755040;
	/**
	 * about_tablet_ir_warning, about_rate_body, about_warning_title and about_title stand alone
	 * without a partner field.
	 */
	public static int about_tablet_ir_warning = 2131755049;
	public static int about_network_title = 2131755043;
	public static int about_network_body = 2131755042;
	public static int about_ads_title = 2131755037;
	public static int about_ads_body = 2131755036;
	public static int about_pairing_accept_title = 2131755045;
	public static int about_pairing_accept_body = 2131755044;
	public static int about_rate_body = 2131755048;
	public static int about_warning_title = 2131755051;
	public static int about_title = 2131755050;
	public static int help_title = 2131755144;
	/**
	 * The help_ pairs follow the same rule as the about_ pairs, body one below title, as in
	 * help_network_body 2131755138 and help_network_title 2131755139; help_title stands alone.
	 */
	public static int help_authorization_title = 2131755135;
	public static int help_authorization_body = 2131755134;
	public static int help_found_but_fails_title = 2131755137;
	public static int help_found_but_fails_body = 2131755136;
	public static int help_network_title = 2131755139;
	public static int help_network_body = 2131755138;
	public static int help_pair_title = 2131755143;
	public static int help_pair_body = 2131755142;
	public static int help_not_found_title = 2131755141;
	public static int help_not_found_body = 2131755140;
	public static int settings_title = 2131755231;
	/**
	 * Each remote style has a separate preview id one above it: classic_remote 2131755077 with
	 * classic_remote_preview 2131755078, and modern_remote 2131755169 with modern_remote_preview
	 * 2131755170.
	 */
	public static int classic_remote = 2131755077;
	public static int classic_remote_preview = 2131755078;
	public static int remote_view = 2131755221;
	public static int modern_remote = 2131755169;
	public static int modern_remote_preview = 2131755170;
	public static int modern_layout_flyout_title = 2131755167;
	public static int modern_layout_flyout_body = 2131755166;
	public static int modern_layout_preview = 2131755168;
	public static int remote_interface_type = 2131755218;
	public static int wifi_not_connected = 2131755426;
	public static int go_to_settings = 2131755125;
	public static int wifi_not_connected_body = 2131755427;
	public static int not_connected = 2131755183;
	public static int send = 2131755230;
	public static int last_ch = 2131755155;
	public static int favorite_ch = 2131755122;
	public static int pin_label = 2131755204;
	public static int pin_disclaimer = 2131755201;
	/**
	 * The two PIN failure messages are separate ids, so code must choose between them rather than
	 * share one.
	 */
	public static int pin_failed_incorrect_or_expired = 2131755202;
	public static int pin_failed_network_or_expired = 2131755203;
	public static int manual_ipv4_hint = 2131755159;
	public static int maybe_later = 2131755160;
	public static int install = 2131755149;
	public static int caption = 2131755072;
	public static int cancel = 2131755071;
	public static int ok = 2131755195;
	public static int picture_size = 2131755200;
	public static int pip_size = 2131755206;
	public static int return_key = 2131755224;
	public static int remote_return_key = 2131755220;
	public static int back = 2131755062;
	public static int fullscreen = 2131755124;
	public static int ad = 2131755052;
	public static int dtv = 2131755117;
	public static int three_d = 2131755253;
	public static int app_name = 2131755057;
	public static int authorization_required = 2131755060;
	public static int network = 2131755182;
	public static int touchpad = 2131755255;
	public static int stop = 2131755239;
	public static int sound = 2131755236;
	public static int volume_short = 2131755424;
	public static int blue_button = 2131755063;
	public static int green_button = 2131755126;
	public static int exit = 2131755118;
	public static int info = 2131755147;
	public static int subtitle = 2131755241;
	public static int red_button = 2131755217;
	public static int yellow_button = 2131755428;
	public static int app_version = 2131755058;
	public static int tv_ip_address = 2131755416;
	public static int tv_remote = 2131755420;
	public static int tv_mode = 2131755417;
	public static int contents = 2131755105;
	public static int channel_up = 2131755076;
	public static int volume_up = 2131755425;
	public static int help = 2131755133;
	public static int up = 2131755421;
	public static int left = 2131755156;
	public static int mute = 2131755178;
	public static int right = 2131755226;
	public static int down = 2131755110;
	public static int volume_down = 2131755423;
	public static int channel_down = 2131755073;
	public static int app_icon = 2131755056;
	public static int keyboard = 2131755152;
	/**
	 * The four hdmi_ ids are consecutive, so hdmi_1 plus 3 equals hdmi_4 (2131755129 + 3 =
	 * 2131755132).
	 */
	public static int hdmi_1 = 2131755129;
	public static int hdmi_2 = 2131755130;
	public static int hdmi_3 = 2131755131;
	public static int hdmi_4 = 2131755132;
	public static int media = 2131755161;

	public static int rewind = 2131755225;
	public static int pause = 2131755199;
	public static int play = 2131755207;

	public static int forward = 2131755123;
	public static int guide = 2131755127;
	public static int record = 2131755216;
	public static int text_label = 2131755248;
	public static int clear = 2131755079;
	public static int modern_remote_short = 2131755171;
	public static int channel_short = 2131755075;
	public static int signal_indicator = 2131755232;
	public static int smart = 2131755234;
	public static int channel_list = 2131755074;
	public static int connecting_to = 2131755102;
	public static int close = 2131755080;
	public static int pip_on_off = 2131755205;
	public static int custom_button = 2131755107;
	public static int tv_off_or_ip_changed = 2131755418;
	public static int tv_off_or_ip_changed_reconnecting = 2131755419;
	public static int dpad = 2131755111;
	public static int haptic_feedback = 2131755128;
	public static int home = 2131755145;
	public static int previous_channel = 2131755210;
	public static int power = 2131755209;
	public static int authorization_required_body = 2131755061;
	/**
	 * Declaration order differs from value order here: dpad_down has the lowest of these five
	 * values and dpad_up the highest.
	 */
	public static int dpad_left = 2131755113;
	public static int dpad_up = 2131755116;
	public static int dpad_down = 2131755112;
	public static int dpad_right = 2131755115;
	public static int dpad_return_key = 2131755114;
	public static int teletext = 2131755246;
	public static int numbers = 2131755194;
	/**
	 * The ten digit ids are consecutive from number_0, so number_0 plus 7 equals number_7
	 * (2131755184 + 7 = 2131755191), and numbers sits one above number_9.
	 */
	public static int number_0 = 2131755184, number_1 = 2131755185, number_2 = 2131755186, number_3 = 2131755187, number_4 = 2131755188, number_5 = 2131755189, number_6 = 2131755190, number_7 = 2131755191, number_8 = 2131755192, number_9 = 2131755193;
	public static int symbol_minus = 2131755244;
	public static int symbol_plus = 2131755245;

	public static int ir_code_not_available = 2131755151;
	public static int connection_lost = 2131755104;
	public static int looking_for_new_ip = 2131755158;
	public static int apps = 2131755059;
	public static int color = 2131755082;
	public static int source = 2131755237;

	public static int remote_view_choice_title = 2131755223;
	public static int remote_view_choice_body = 2131755222;
	public static int touch_keyboard_info = 2131755254;
	public static int theme = 2131755249;
	/**
	 * The three theme choices run downward from theme_system 2131755252 to theme_dark 2131755250,
	 * just above theme at 2131755249.
	 */
	public static int theme_system = 2131755252;
	public static int theme_light = 2131755251;
	public static int theme_dark = 2131755250;
	public static int please_wait_moment = 2131755208;
	public static int menu = 2131755162;
	public static int menu_about = 2131755163;
	public static int loading = 2131755157;
	public static int submit = 2131755240;
	public static int internet = 2131755150;
	public static int infrared = 2131755148;
	public static int privacy_policy = 2131755213;
	/**
	 * Only an id is held here, not the link text itself.
	 */
	public static int privacy_policy_url = 2131755214;
	public static int sleep = 2131755233;
	public static int search_pair_tv = 2131755228;
	public static int successfully_paired = 2131755243;
	public static int remote_picture = 2131755219;
	public static int successfully_connected = 2131755242;
	public static int searching_for_tv = 2131755229;
	public static int connected_to_tv = 2131755101;
	public static int pairing_failed_try_again = 2131755198;
	public static int sony_tv_detected = 2131755235;
	public static int vizio_tv_detected = 2131755422;
	public static int connection_failed_tv_offline = 2131755103;
	public static int other_tv_detected_message = 2131755196;
	public static int other_tv_detected_title = 2131755197;
	public static int touchpad_control_area = 2131755256;
	/**
	 * The two menu layout choices are adjacent ids, 2131755164 and 2131755165.
	 */
	public static int menu_fit_on_screen = 2131755164;
	public static int menu_with_scrollbars = 2131755165;

}
