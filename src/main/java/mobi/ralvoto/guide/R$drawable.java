/*
 * Holds the drawable ids of an Android R resource class, each name mapped to a fixed int that
 * calling code passes to the platform's image lookups. Most fields are compile-time constants that
 * javac inlines into callers. The fields ending in _rate and five guide_ fields are blank finals
 * set in the static initializer, so they are read from this class at run time. Fields are declared
 * in name order, but the values do not always follow that order: several groups sit out of
 * sequence, so a field's position is not a safe guide to its number.
 */
package mobi.ralvoto.guide;

public final class R$drawable {
	/**
	 * Lowest id in the class, 2130837504. Most following fields go up by one, and the blank finals
	 * fill the numbers skipped between them.
	 */
	public static final int alertex_dlg_bk_custom = 2130837504;
	public static final int arrow_left = 2130837505;
	public static final int arrow_left_light = 2130837506;
	public static final int arrow_left_normal = 2130837507;
	public static final int baidu = 2130837508;
	public static final int basepic = 2130837509;
	public static final int bg_bar_volume = 2130837510;
	public static final int bg_blank_setting = 2130837511;
	public static final int bg_contact_with_header_shadow = 2130837512;
	public static final int bg_false_setting = 2130837513;
	public static final int bg_keypad_setting_middle = 2130837514;
	public static final int bg_keypad_setting_top = 2130837515;
	public static final int bg_keypad_setting_top_click = 2130837516;
	public static final int bg_keypad_setting_white = 2130837517;
	public static final int bg_keypad_setting_white_click = 2130837518;
	public static final int bg_loading = 2130837519;
	public static final int bg_menu = 2130837520;
	public static final int bg_slot_volume = 2130837521;
	public static final int bg_theme_white = 2130837522;
	public static final int bg_toast = 2130837523;
	public static final int bg_toptab = 2130837524;
	public static final int bg_volume = 2130837525;
	public static final int bottom_popup_menu_item_bg = 2130837526;
	public static final int bottom_popup_menu_item_bottom_bg = 2130837527;
	public static final int bottom_popup_menu_item_center_bg = 2130837528;
	public static final int bottom_popup_menu_item_top_bg = 2130837529;
	public static final int bright_less = 2130837530;
	public static final int bright_more = 2130837531;
	public static final int btn_adv = 2130837532;
	public static final int btn_alarm_hover = 2130837533;
	public static final int btn_alarm_ok_se = 2130837534;
	public static final int btn_alarm_yes_normal = 2130837535;
	public static final int btn_apply = 2130837536;
	public static final int btn_apply_menu_click = 2130837537;
	public static final int btn_apply_menu_normal = 2130837538;
	public static final int btn_apply_menu_unavaliable = 2130837539;
	public static final int btn_back = 2130837540;
	public static final int btn_back_menu_click = 2130837541;
	public static final int btn_back_menu_normal = 2130837542;
	public static final int btn_discount_menu_click = 2130837543;
	public static final int btn_discount_menu_normal = 2130837544;
	public static final int btn_discount_menu_null = 2130837545;
	public static final int btn_grabber = 2130837546;
	public static final int btn_handle_volume = 2130837547;
	public static final int btn_hot_click = 2130837548;
	public static final int btn_hot_normal = 2130837549;
	public static final int btn_info = 2130837550;
	public static final int btn_info_menu_click = 2130837551;
	public static final int btn_info_menu_normal = 2130837552;
	public static final int btn_preview = 2130837553;
	public static final int btn_preview_menu_click = 2130837554;
	public static final int btn_preview_menu_normal = 2130837555;
	public static final int btn_preview_menu_unavaliable = 2130837556;
	public static final int btn_save_menu_click = 2130837557;
	public static final int btn_save_menu_normal = 2130837558;
	public static final int btn_save_menu_unavaliable = 2130837559;
	public static final int btn_today_click = 2130837560;
	public static final int btn_today_normal = 2130837561;
	public static final int camera = 2130837562;
	public static final int camera_bg = 2130837563;
	public static final int cutline = 2130837564;
	public static final int default_icon = 2130837565;
	public static final int default_item_bk = 2130837566;
	public static final int dialog_left_btn_pressed_bg = 2130837567;
	public static final int dialog_left_btn_pressed_bg_licence = 2130837568;
	public static final int dialog_long_btn_pressed_bg = 2130837569;
	public static final int dialog_long_btn_pressed_bg_licence = 2130837570;
	public static final int dialog_right_btn_pressed_bg = 2130837571;
	public static final int dialog_right_btn_pressed_bg_licence = 2130837572;
	public static final int divider = 2130837573;
	/**
	 * Blank final, set later to 2130837574. That is the gap between divider at 2130837573 and
	 * esa_divider at 2130837575. Because it is not a constant variable, it cannot appear as a
	 * switch case label, and reading it initializes this class.
	 */
	public static final int eighty_five_rate;
	public static final int esa_divider = 2130837575;
	public static final int espiermobi = 2130837576;
	/**
	 * This and the next two blank finals get 2130837577, 2130837578 and 2130837579 in the static
	 * initializer. They continue straight on from espiermobi at 2130837576, ahead of
	 * fm_keypad_key_0 at 2130837580.
	 */
	public static final int fifteen_rate;
	public static final int fifty_five_rate;
	public static final int five_rate;
	/**
	 * The ten digit keys are consecutive, so key d has id 2130837580 + d. For example, key 3 is
	 * 2130837583. The delete key follows at 2130837590, the slot after key 9.
	 */
	public static final int fm_keypad_key_0 = 2130837580;
	public static final int fm_keypad_key_1 = 2130837581;
	public static final int fm_keypad_key_2 = 2130837582;
	public static final int fm_keypad_key_3 = 2130837583;
	public static final int fm_keypad_key_4 = 2130837584;
	public static final int fm_keypad_key_5 = 2130837585;
	public static final int fm_keypad_key_6 = 2130837586;
	public static final int fm_keypad_key_7 = 2130837587;
	public static final int fm_keypad_key_8 = 2130837588;
	public static final int fm_keypad_key_9 = 2130837589;
	public static final int fm_keypad_key_del = 2130837590;
	public static final int fm_new_ic_message = 2130837591;
	public static final int fm_new_ic_phone = 2130837592;
	public static final int fm_new_notification_bg = 2130837593;
	public static final int fm_new_single_bg = 2130837594;
	public static final int fm_new_transpreint_bg = 2130837595;
	public static final int fm_setpasscode_keypad_key_bg_middle = 2130837596;
	public static final int fm_setpasscode_keypad_key_bg_top = 2130837597;
	public static final int fm_setpasscode_keypad_key_bg_white = 2130837598;
	/**
	 * Set to 2130837599 in the static initializer, between fm_setpasscode_keypad_key_bg_white at
	 * 2130837598 and green at 2130837600.
	 */
	public static final int forty_five_rate;
	public static final int green = 2130837600;
	public static final int guide_bg_theme_bgpic = 2130837601;
	public static final int guide_bg_theme_bgpicselected = 2130837602;
	public static final int guide_close = 2130837603;
	/**
	 * This and the next four blank finals take 2130837604 through 2130837608 in declaration order.
	 * That fills the run between guide_close at 2130837603 and guide_listview_divider at
	 * 2130837609.
	 */
	public static final int guide_download;
	public static final int guide_failed_to_load;
	public static final int guide_ic_launcher;
	public static final int guide_icon_substitude;
	public static final int guide_installed;
	public static final int guide_listview_divider = 2130837609;
	public static final int guide_pic = 2130837610;
	public static final int guide_similarity = 2130837611;
	public static final int guide_skip = 2130837612;
	public static final int guide_theme_row_item_se = 2130837613;
	public static final int handle = 2130837614;
	/**
	 * Blank final set to 2130837615, the value between handle at 2130837614 and ic_action_search
	 * at 2130837616.
	 */
	public static final int hundred_rate;
	public static final int ic_action_search = 2130837616;
	public static final int ic_icdesign_point = 2130837617;
	public static final int ic_launcher = 2130837618;
	public static final int ic_loading_error = 2130837619;
	public static final int icon = 2130837620;
	/**
	 * The frames are numbered by name order, not by frame number. Adding 1 to icon_loading1 gives
	 * 2130837622, which is icon_loading10, while icon_loading2 is 2130837625. So adding an offset
	 * to this id does not reach frame n, and each frame's own constant has to be used.
	 */
	public static final int icon_loading1 = 2130837621;
	public static final int icon_loading10 = 2130837622;
	public static final int icon_loading11 = 2130837623;
	public static final int icon_loading12 = 2130837624;
	public static final int icon_loading2 = 2130837625;
	public static final int icon_loading3 = 2130837626;
	public static final int icon_loading4 = 2130837627;
	public static final int icon_loading5 = 2130837628;
	public static final int icon_loading6 = 2130837629;
	public static final int icon_loading7 = 2130837630;
	public static final int icon_loading8 = 2130837631;
	public static final int icon_loading9 = 2130837632;
	public static final int icon_toast = 2130837633;
	public static final int ioslike_listview_first_item = 2130837634;
	public static final int ioslike_listview_item = 2130837635;
	public static final int ioslike_listview_last_item = 2130837636;
	public static final int ioslike_listview_single_item = 2130837637;
	public static final int iphone_btn_disable = 2130837638;
	public static final int iphone_btn_normal = 2130837639;
	public static final int iphone_dlg_bk = 2130837640;
	public static final int iphone_dlg_btn_center = 2130837641;
	public static final int iphone_dlg_btn_center_licence = 2130837642;
	public static final int iphone_dlg_btn_left = 2130837643;
	public static final int iphone_dlg_btn_left_licence = 2130837644;
	public static final int iphone_dlg_btn_long = 2130837645;
	public static final int iphone_dlg_btn_long_licence = 2130837646;
	public static final int iphone_dlg_btn_right = 2130837647;
	public static final int iphone_dlg_btn_right_licence = 2130837648;
	public static final int iphone_navigation_bar_bk = 2130837649;
	public static final int iphone_navigation_bk_color = 2130837650;
	/**
	 * This and the next two ids are the highest in the class and run downward: 2130837773,
	 * 2130837772, 2130837771. They sit outside the range 2130837651–2130837769 held by their
	 * alphabetical neighbours.
	 */
	public static final int key_pad_btn_nomal = 2130837773;
	public static final int key_pad_btn_press = 2130837772;
	public static final int key_pad_line = 2130837771;
	/**
	 * The ascending run picks up again here at 2130837651, one above iphone_navigation_bk_color at
	 * 2130837650.
	 */
	public static final int list_divider = 2130837651;
	public static final int list_item_select_bg = 2130837652;
	public static final int listview_divider = 2130837653;
	public static final int listview_selector = 2130837654;
	public static final int loading = 2130837655;
	public static final int loading_bottle = 2130837656;
	public static final int loading_mask = 2130837657;
	public static final int logo = 2130837658;
	/**
	 * Set to 2130837659 in the static initializer, between logo at 2130837658 and
	 * notification_line at 2130837660.
	 */
	public static final int ninety_five_rate;
	public static final int notification_line = 2130837660;
	/**
	 * The ten digit images are consecutive, so digit d has id 2130837661 + d. For example, 7 is
	 * 2130837668. The delete image is not the next number: 2130837671 is pic_arrow, and the delete
	 * image is 2130837672.
	 */
	public static final int pic_0_keypad_black = 2130837661;
	public static final int pic_1_keypad_black = 2130837662;
	public static final int pic_2_keypad_black = 2130837663;
	public static final int pic_3_keypad_black = 2130837664;
	public static final int pic_4_keypad_black = 2130837665;
	public static final int pic_5_keypad_black = 2130837666;
	public static final int pic_6_keypad_black = 2130837667;
	public static final int pic_7_keypad_black = 2130837668;
	public static final int pic_8_keypad_black = 2130837669;
	public static final int pic_9_keypad_black = 2130837670;
	public static final int pic_arrow = 2130837671;
	public static final int pic_delete_keypad_black = 2130837672;
	public static final int pic_line_keypad = 2130837673;
	public static final int pic_line_keypad_setting = 2130837674;
	public static final int pic_volume_max = 2130837675;
	public static final int pic_volume_min = 2130837676;
	public static final int rectangle_pressed = 2130837677;
	public static final int red = 2130837678;
	public static final int round = 2130837679;
	public static final int round_corner_bottom_pressed = 2130837680;
	public static final int round_corner_full_pressed = 2130837681;
	public static final int round_corner_top_pressed = 2130837682;
	public static final int seekbar_img = 2130837683;
	public static final int seekbar_style = 2130837684;
	public static final int seekbar_thumb = 2130837685;
	public static final int segment_button = 2130837686;
	public static final int segment_grey = 2130837687;
	public static final int segment_grey_focus = 2130837688;
	public static final int segment_grey_press = 2130837689;
	public static final int segment_radio_grey_left = 2130837690;
	public static final int segment_radio_grey_left_focus = 2130837691;
	public static final int segment_radio_grey_left_press = 2130837692;
	public static final int segment_radio_grey_middle = 2130837693;
	public static final int segment_radio_grey_middle_focus = 2130837694;
	public static final int segment_radio_grey_middle_press = 2130837695;
	public static final int segment_radio_grey_right = 2130837696;
	public static final int segment_radio_grey_right_focus = 2130837697;
	public static final int segment_radio_grey_right_press = 2130837698;
	public static final int segment_radio_left = 2130837699;
	public static final int segment_radio_middle = 2130837700;
	public static final int segment_radio_right = 2130837701;
	public static final int segment_radio_white_left = 2130837702;
	public static final int segment_radio_white_left_focus = 2130837703;
	public static final int segment_radio_white_left_press = 2130837704;
	public static final int segment_radio_white_middle = 2130837705;
	public static final int segment_radio_white_middle_focus = 2130837706;
	public static final int segment_radio_white_middle_press = 2130837707;
	public static final int segment_radio_white_right = 2130837708;
	public static final int segment_radio_white_right_focus = 2130837709;
	public static final int segment_radio_white_right_press = 2130837710;
	public static final int segment_white = 2130837711;
	public static final int segment_white_focus = 2130837712;
	public static final int select = 2130837713;
	public static final int settings_bg = 2130837714;
	/**
	 * Blank final set to 2130837715, between settings_bg at 2130837714 and shap at 2130837716.
	 */
	public static final int seventy_five_rate;
	public static final int shap = 2130837716;
	/**
	 * Blank final set to 2130837717, between shap at 2130837716 and slide_handle at 2130837718.
	 */
	public static final int sixty_five_rate;
	public static final int slide_handle = 2130837718;
	public static final int slide_round_normal = 2130837719;
	public static final int slide_round_pressed = 2130837720;
	public static final int sound_off = 2130837721;
	public static final int sound_on = 2130837722;
	/**
	 * The stat_noti_ group takes 2130837723 to 2130837731, and the stat_sys_ group goes on from
	 * 2130837732 to 2130837752 without a break.
	 */
	public static final int stat_noti_data_connected_1x = 2130837723;
	public static final int stat_noti_data_connected_3g = 2130837724;
	public static final int stat_noti_data_connected_e = 2130837725;
	public static final int stat_noti_data_connected_g = 2130837726;
	public static final int stat_noti_data_connected_h = 2130837727;
	public static final int stat_noti_data_connected_hadd = 2130837728;
	public static final int stat_noti_data_connected_lte = 2130837729;
	public static final int stat_noti_data_connected_r = 2130837730;
	public static final int stat_noti_data_connected_u = 2130837731;
	public static final int stat_sys_data_bluetooth_dark = 2130837732;
	public static final int stat_sys_data_bluetooth_light = 2130837733;
	public static final int stat_sys_data_connected_1x = 2130837734;
	public static final int stat_sys_data_connected_3g = 2130837735;
	public static final int stat_sys_data_connected_e = 2130837736;
	public static final int stat_sys_data_connected_g = 2130837737;
	public static final int stat_sys_data_connected_h = 2130837738;
	public static final int stat_sys_data_connected_hadd = 2130837739;
	public static final int stat_sys_data_connected_lte = 2130837740;
	public static final int stat_sys_data_connected_roam = 2130837741;
	public static final int stat_sys_data_connected_u = 2130837742;
	public static final int stat_sys_data_flaight_dark = 2130837743;
	public static final int stat_sys_data_flaight_light = 2130837744;
	public static final int stat_sys_data_vpn_dark = 2130837745;
	public static final int stat_sys_data_vpn_light = 2130837746;
	public static final int stat_sys_locationserices_dark = 2130837747;
	public static final int stat_sys_locationserices_light = 2130837748;
	public static final int stat_sys_orientation_alarm_dark = 2130837749;
	public static final int stat_sys_orientation_alarm_light = 2130837750;
	public static final int stat_sys_orientation_lock_dark = 2130837751;
	public static final int stat_sys_orientation_lock_light = 2130837752;
	public static final int tab_button_left = 2130837753;
	public static final int tab_button_right = 2130837754;
	/**
	 * Blank final set to 2130837755, between tab_button_right at 2130837754 and thumb at
	 * 2130837756.
	 */
	public static final int thirty_five_rate;
	public static final int thumb = 2130837756;
	public static final int title_btn_left_normal = 2130837757;
	public static final int title_btn_left_press = 2130837758;
	public static final int title_btn_left_selector = 2130837759;
	public static final int title_btn_right_normal = 2130837760;
	public static final int title_btn_right_press = 2130837761;
	public static final int title_btn_right_selector = 2130837762;
	public static final int title_text_selector = 2130837763;
	public static final int trans_status_bar = 2130837764;
	/**
	 * Declared before transparent_separator but higher in value, 2130837770 against 2130837765.
	 * Like the key_pad_ group, it lies outside the alphabetical run of ids.
	 */
	public static final int translucent_background = 2130837770;
	public static final int transparent_separator = 2130837765;
	/**
	 * Blank final set to 2130837766, the slot after trans_status_bar at 2130837764 and
	 * transparent_separator at 2130837765.
	 */
	public static final int twenty_five_rate;
	public static final int ui7_white_mask = 2130837767;
	public static final int unselect = 2130837768;
	/**
	 * Last field declared. Its id, 2130837769, sits just below translucent_background and the
	 * three key_pad_ ids, which take 2130837770 to 2130837773.
	 */
	public static final int wheel = 2130837769;
	static {
		eighty_five_rate = 2130837574;
		fifteen_rate = 2130837577;
		fifty_five_rate = 2130837578;
		five_rate = 2130837579;
		forty_five_rate = 2130837599;
		// The five guide_ assignments are consecutive, 2130837604 to 2130837608, in the same order
		// as the fields are declared.
		guide_download = 2130837604;
		guide_failed_to_load = 2130837605;
		guide_ic_launcher = 2130837606;
		guide_icon_substitude = 2130837607;
		guide_installed = 2130837608;
		hundred_rate = 2130837615;
		ninety_five_rate = 2130837659;
		seventy_five_rate = 2130837715;
		sixty_five_rate = 2130837717;
		thirty_five_rate = 2130837755;
		// Final assignment. With it, the 16 blank finals hold the 16 ids missing from the
		// ascending run between 2130837574 and 2130837766.
		twenty_five_rate = 2130837766;
	}
}
