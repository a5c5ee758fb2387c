/*
 * Holds the color constants of an Android R resource class, each a fixed int id that calling code
 * passes to the platform's resource lookups rather than a color value itself. Most fields carry a
 * compile-time constant, so javac copies those numbers into any class that reads them. The first
 * three are blank finals that the static initializer sets, so they are read at run time instead.
 * The ids form one unbroken run from 2131230720 to 2131230766.
 */
package mobi.ralvoto.guide;

public final class R$color {
	/**
	 * Blank final with no constant initializer, so it is not a compile-time constant. Each read
	 * goes through this class and runs its initialization first, and the name cannot be used as a
	 * switch case label, unlike the constants further down.
	 */
	public static final int bt_install_color;
	public static final int bt_download_color;
	public static final int black_color;
	public static final int green_color = 2131230724;
	public static final int gray_color = 2131230725;
	/**
	 * Declared after green and gray but lower in value, 2131230723, so it fills the slot between
	 * black_color at 722 and green_color at 724. Field order is not value order here.
	 */
	public static final int red_color = 2131230723;
	public static final int espg_item_color = 2131230726;
	public static final int espg_background_color = 2131230727;
	public static final int esbg_bottom_selected_color = 2131230728;
	public static final int new_status_bar_shadow_color = 2131230729;
	public static final int btn_text_color = 2131230730;
	public static final int dialog_line_color = 2131230731;
	public static final int dialog_btn_press_color = 2131230732;
	public static final int ios7_dialog_btn_press_color = 2131230733;
	public static final int ios_navigation_bar_text_color = 2131230734;
	public static final int ios_navigation_bar_text_shadow_color = 2131230735;
	public static final int ios_navigation_bar_title_color = 2131230736;
	public static final int ios_navigation_bar_title_shadow_color = 2131230737;
	public static final int ios_setting_label_color = 2131230738;
	public static final int ios_setting_text_hint_color = 2131230739;
	public static final int ios_setting_text_edit_color = 2131230740;
	public static final int ios_setting_text_shadow_color = 2131230741;
	public static final int ui7_navigation_bar_bg_color = 2131230742;
	public static final int ui7_status_bar_bg_color = 2131230743;
	public static final int ui7_status_bar_bg_alpha_color = 2131230744;
	public static final int ui7_setting_bg_color = 2131230745;
	public static final int ui7_setting_bg_line_color = 2131230746;
	public static final int ui7_setting_item_bg_color = 2131230747;
	public static final int ui7_setting_title_dec_text_color = 2131230748;
	public static final int ui7_setting_text_footer_color = 2131230749;
	public static final int lock_password_framework_color = 2131230750;
	public static final int lock_password_grid_color = 2131230751;
	public static final int lock_password_display_bk_color = 2131230752;
	public static final int lock_password_display_input_color = 2131230753;
	public static final int lock_password_number_color = 2131230754;
	public static final int lock_password_focus_color = 2131230755;
	public static final int bg_main = 2131230756;
	public static final int btn_text_normal_0 = 2131230757;
	public static final int btn_text_normal_1 = 2131230758;
	public static final int btn_text_disable = 2131230759;
	public static final int tab_text = 2131230760;
	public static final int info_bg_0 = 2131230761;
	public static final int info_bg_1 = 2131230762;
	public static final int title_online_white = 2131230763;
	public static final int title_online_blue = 2131230764;
	public static final int preferenceblue = 2131230765;
	public static final int radio_colors = 2131230766;
	static {
		bt_install_color = 2131230720;
		bt_download_color = 2131230721;
		black_color = 2131230722;
	}
}
