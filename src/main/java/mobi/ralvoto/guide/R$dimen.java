/*
 * Holds the dimension ids of an Android R resource class, one int constant per name, for calling
 * code to resolve through the platform's dimension lookups. All 53 fields have constant
 * initializers, so javac inlines their values into the classes that use them. A changed value only
 * takes effect in a caller once that caller is recompiled. The values rise by one in declaration
 * order, from 2131034112 to 2131034164.
 */
package mobi.ralvoto.guide;

public final class R$dimen {
	/**
	 * Start of the run, 2131034112. Each following field is one higher, so in this class a field's
	 * position gives its value. For example, the third field, textview_big_size, is 2131034112 + 2
	 * = 2131034114.
	 */
	public static final int activity_horizontal_margin = 2131034112;
	public static final int activity_vertical_margin = 2131034113;
	public static final int textview_big_size = 2131034114;
	public static final int textview_size = 2131034115;
	public static final int textview_small_size = 2131034116;
	public static final int icon_paddingLeft = 2131034117;
	/**
	 * This int identifies a dimension and is not a size in pixels. Resolving it through the
	 * resource lookups gives the actual measurement.
	 */
	public static final int status_bar_height = 2131034118;
	/**
	 * Its id, 2131034119, is just one above status_bar_height's 2131034118 and is not derived from
	 * it. Any size relation between the two lies in the resolved values, not in these numbers.
	 */
	public static final int half_status_bar_height = 2131034119;
	public static final int iphone_dlg_promot_btn_size = 2131034120;
	public static final int ralvoto_browser_promot_msg_height = 2131034121;
	public static final int icon_paddingTop = 2131034122;
	public static final int listview_item_height = 2131034123;
	public static final int ios_setting_line_custom_margin_left = 2131034124;
	public static final int ios_setting_line_custom_margin_right = 2131034125;
	public static final int ios_activity_title_size = 2131034126;
	public static final int ios_activity_reture_btn_title_size = 2131034127;
	public static final int ios_container_header_size = 2131034128;
	public static final int ios_container_descliption_size = 2131034129;
	public static final int ios_list_line_header_text_size = 2131034130;
	public static final int ios_list_line_body_text_size = 2131034131;
	public static final int setting_line_header_margin_left = 2131034132;
	public static final int setting_line_footer_margin_right = 2131034133;
	public static final int setting_line_drawable_padding = 2131034134;
	public static final int setting_line_padding_h = 2131034135;
	public static final int setting_line_padding_v = 2131034136;
	public static final int status_bar_operator_name_margin_top = 2131034137;
	public static final int status_bar_operator_name_textsize = 2131034138;
	public static final int status_bar_time_textsize = 2131034139;
	public static final int status_bar_battery_textsize = 2131034140;
	public static final int status_bar_iconview_size = 2131034141;
	public static final int sb_pading_left = 2131034142;
	public static final int sb_pading_right = 2131034143;
	public static final int operator_name_layout_margin_top = 2131034144;
	public static final int operator_name_layout_margin_bottom = 2131034145;
	public static final int item_width = 2131034146;
	public static final int item_height = 2131034147;
	public static final int list_item_width = 2131034148;
	public static final int list_item_height = 2131034149;
	public static final int list_item_icon_width = 2131034150;
	public static final int list_item_icon_height = 2131034151;
	public static final int btn_text_size = 2131034152;
	public static final int workspace_cell_width = 2131034153;
	public static final int workspace_cell_height = 2131034154;
	public static final int passcode_edittexts_layout_height = 2131034155;
	public static final int passcode_edittext_height = 2131034156;
	/**
	 * Name used as it stands. Renaming it changes every reference, while the id 2131034157 stays
	 * fixed.
	 */
	public static final int passcode_deittext_space_width = 2131034157;
	public static final int passcode_edittext_padding = 2131034158;
	public static final int keyguard_unlockscreen_status_line_font_size = 2131034159;
	/**
	 * The id is 2131034160. Like all fields here it is constant, so switch statements in other
	 * classes may use it as a case label.
	 */
	public static final int keypad_line_height = 2131034160;
	public static final int fm_highlight_textview_width_normal = 2131034161;
	public static final int fm_highlight_textview_width_ch = 2131034162;
	public static final int fmnewunlockview_height = 2131034163;
	/**
	 * Last and highest id in the run, 2131034164. The run holds 53 entries with no gaps or
	 * repeats.
	 */
	public static final int seekbar_padding = 2131034164;
}
