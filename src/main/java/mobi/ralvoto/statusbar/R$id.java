/*
 * Holds int constants in one final class, one per named id, with no methods or state. Each field
 * is a static final int set from a literal, so the compiler copies the number into every class
 * that reads it, and those readers must be rebuilt after any value here changes. Fields are listed
 * by name in ASCII order, uppercase first, so numeric neighbours are often far apart in the
 * source.
 */
package mobi.ralvoto.statusbar;

/**
 * Apart from SecondaryProgress, the values here fall between 2131492864 (bt_hot) and 2131493087
 * (button5). Two names given the same number would be indistinguishable to any code that compares
 * ids.
 */
public final class R$id {
    /**
     * 16842752 lies far below the 2131492864 floor of the other fields, so it does not follow
     * their numbering.
     */
    public static final int SecondaryProgress = 16842752;
    /**
     * arrowLeft, buttonLeft and buttonRight take 2131492990 to 2131492992 in a row. This run comes
     * just after the Alpha-suffixed arrowLeftAlpha, buttonLeftAlpha, titleAlpha and
     * buttonRightAlpha at 2131492986 to 2131492989.
     */
    public static final int arrowLeft = 2131492990;
    public static final int arrowLeftAlpha = 2131492986;
    /**
     * battery_layout 2131493080, battery_text 2131493081, battery 2131493082 and
     * batteryChargedImage 2131493083 are consecutive. chargedBattery (2131492968) and
     * batteryLevelText (2131492969) form a separate, lower pair.
     */
    public static final int battery = 2131493082;

    public static final int batteryChargedImage = 2131493083;

    public static final int batteryLevelText = 2131492969;

    public static final int battery_layout = 2131493080;

    public static final int battery_text = 2131493081;

    public static final int bg = 2131492983;
    public static final int bg_layout = 2131492948;

    public static final int bg_weight = 2131492909;
    public static final int bt_delete = 2131492953;
    public static final int bt_emergency = 2131492952;
    /**
     * bt_hot, bt_latest, bt_groups and bt_imglist hold the four lowest values, 2131492864 to
     * 2131492867, in that numeric order rather than in the order they are declared.
     */
    public static final int bt_groups = 2131492866;
    public static final int bt_hot = 2131492864;
    public static final int bt_imglist = 2131492867;
    public static final int bt_latest = 2131492865;
    public static final int bt_online_guide = 2131492913;
    public static final int bt_skip = 2131492910;
    /**
     * body_spring, body_seekbar, body_image and body_text run from 2131493052 to 2131493055. The
     * footer ids toggle_footer, text_footer and label_footer continue straight on at 2131493056 to
     * 2131493058.
     */
    public static final int body_image = 2131493054;
    public static final int body_seekbar = 2131493053;
    public static final int body_spring = 2131493052;
    public static final int body_text = 2131493055;
    public static final int bottle_image = 2131493023;
    public static final int bottle_text = 2131493024;

    public static final int bottom = 2131492966;
    public static final int bottom_fill_divider_line = 2131493061;
    public static final int bottom_layout = 2131492951;
    /**
     * bottom_short_devider_line (2131493059), short_line (2131493060) and bottom_fill_divider_line
     * (2131493061) follow the footers. top_fill_divider_line sits at 2131493049, just below header
     * at 2131493051.
     */
    public static final int bottom_short_devider_line = 2131493059;
    public static final int btn_category = 2131493003;
    public static final int btn_hot_seat = 2131493002;
    public static final int button1 = 2131492873;
    public static final int button2 = 2131493029;
    public static final int button4 = 2131493086;
    public static final int button5 = 2131493087;
    public static final int buttonLeft = 2131492991;
    public static final int buttonLeftAlpha = 2131492987;
    public static final int buttonRight = 2131492992;
    public static final int buttonRightAlpha = 2131492989;
    public static final int button_layout = 2131492998;
    public static final int camera = 2131492967;
    public static final int cancel = 2131493046;
    public static final int category = 2131493006;
    public static final int category_list = 2131493005;

    public static final int center_layout = 2131493076;
    public static final int chargedBattery = 2131492968;

    public static final int clock = 2131493077;
    public static final int content_txt_view = 2131493000;
    public static final int custom_alert_btn_0k = 2131492880;
    public static final int custom_alert_icon = 2131492877;
    public static final int custom_alert_title = 2131492878;
    public static final int custom_icon = 2131493001;
    public static final int date = 2131492954;
    /**
     * The imageview and textview ids come in adjacent pairs: detail_load_progress at 2131492892
     * and 2131492893, guide_load_progress at 2131492906 and 2131492907, and load_progress at
     * 2131493032 and 2131493033. guide_load_progress_cancle follows its pair at 2131492908.
     */
    public static final int detail_load_progress_imageview = 2131492892;
    public static final int detail_load_progress_textview = 2131492893;

    public static final int divider = 2131492985;
    public static final int editText1 = 2131492875;
    public static final int editText2 = 2131492876;
    /**
     * one through nine run from 2131493037 to 2131493045, so digit d maps to 2131493036 + d; for
     * example, eight is 2131493036 + 8 = 2131493044. After nine come cancel at 2131493046, zero at
     * 2131493047 and ok at 2131493048, so zero does not follow the same formula.
     */
    public static final int eight = 2131493044;
    public static final int elp_screenlocker_password_error_message = 2131492885;
    public static final int elp_screenlocker_password_error_message2 = 2131492886;
    public static final int et_input = 2131492869;

    /**
     * et_show (2131492868) is one below et_input (2131492869) even though it is declared after it.
     */
    public static final int et_show = 2131492868;
    public static final int first_temp_view = 2131492929;
    public static final int five = 2131493041;

    /**
     * flight_signal, at 2131493067, is part of one unbroken run from mobile_combo_frame
     * (2131493064) to signal_cluster (2131493079). The run also includes the mobile, operator_name
     * and mobile_type ids, spacer, the wifi ids, center_layout, clock and signal_battery_cluster.
     */
    public static final int flight_signal = 2131493067;
    public static final int fm_lock_notification = 2131492956;
    public static final int four = 2131493040;
    public static final int frame_container = 2131492996;

    public static final int guide_load_progress_cancle = 2131492908;

    public static final int guide_load_progress_imageview = 2131492906;

    public static final int guide_load_progress_textview = 2131492907;

    public static final int header = 2131493051;

    public static final int highlight = 2131492965;

    public static final int hot_grid = 2131492914;
    public static final int hotseat_list = 2131493004;
    public static final int icon_designer_new = 2131493028;
    public static final int icon_designer_origin = 2131493027;
    public static final int icons = 2131493030;
    public static final int image = 2131492894;
    public static final int img_volume_max = 2131493035;
    public static final int img_volume_min = 2131493034;
    /**
     * information at 2131493009 is followed by info_category, info_tag, info_description,
     * info_type, info_resolution and info_size at 2131493010 to 2131493015. The menu_ ids come
     * next, from menu_bar (2131493016) to menu_save (2131493021). info_title, info_time and
     * info_content sit apart, at 2131492923 to 2131492925.
     */
    public static final int info_category = 2131493010;
    public static final int info_content = 2131492925;
    public static final int info_description = 2131493012;
    public static final int info_resolution = 2131493014;
    public static final int info_size = 2131493015;
    public static final int info_tag = 2131493011;
    public static final int info_time = 2131492924;
    public static final int info_title = 2131492923;
    public static final int info_type = 2131493013;
    public static final int information = 2131493009;
    public static final int iosLikeRowLayout = 2131493050;

    public static final int ioslikeui_head = 2131492981;

    public static final int iphone_dlg = 2131492993;

    public static final int iphone_dlg_top_layout = 2131492994;
    public static final int item_info = 2131492922;
    /**
     * item_layout (2131492919) through listview_item_bottom_line (2131492928) form one run. It
     * also takes listview_item_top_line, scroller_notification, item_info, the three info_ ids
     * above, sild_to_view and item_slide.
     */
    public static final int item_layout = 2131492919;
    public static final int item_slide = 2131492927;
    public static final int iv_detail = 2131492890;
    public static final int iv_icon = 2131492899;
    public static final int keyPad = 2131492887;
    public static final int label_footer = 2131493058;
    public static final int layout_main = 2131492871;
    public static final int layout_preview = 2131492872;
    public static final int line = 2131492997;

    public static final int linearContainer = 2131492980;

    public static final int list_container_header_content = 2131493026;

    public static final int list_container_header_text = 2131493025;

    public static final int list_view = 2131492911;

    public static final int listview_bottom_line = 2131492957;
    public static final int listview_item_bottom_line = 2131492928;
    public static final int listview_item_top_line = 2131492920;
    public static final int listview_top_line = 2131492955;
    public static final int ll_detail = 2131492889;
    public static final int ll_rotaAnimi = 2131492891;
    public static final int load_progress_imageview = 2131493032;
    public static final int load_progress_textview = 2131493033;
    public static final int lock_pages = 2131492945;
    /**
     * mOne to mNine run from 2131492935 to 2131492943, so digit d maps to 2131492934 + d. Unlike
     * zero, mZero comes straight after them at 2131492944.
     */
    public static final int mEight = 2131492942;
    public static final int mFive = 2131492939;
    public static final int mFour = 2131492938;
    public static final int mNine = 2131492943;
    public static final int mOne = 2131492935;
    public static final int mSeven = 2131492941;
    public static final int mSix = 2131492940;
    public static final int mThree = 2131492937;
    public static final int mTwo = 2131492936;
    public static final int mZero = 2131492944;
    public static final int mainContainer = 2131492978;
    public static final int main_layout = 2131492947;
    public static final int menu_apply = 2131493019;
    public static final int menu_bar = 2131493016;
    public static final int menu_container = 2131493008;
    public static final int menu_infomation = 2131493020;
    public static final int menu_preview = 2131493018;
    public static final int menu_revert = 2131493017;
    public static final int menu_save = 2131493021;
    public static final int message = 2131492999;
    public static final int message_content = 2131492879;
    public static final int mobile_combo = 2131493065;
    public static final int mobile_combo_frame = 2131493064;
    public static final int mobile_signal = 2131493066;
    public static final int mobile_type = 2131493071;
    public static final int mobile_type_layout = 2131493070;

    public static final int moreLayout = 2131492976;
    public static final int more_layout = 2131493084;
    public static final int my_wallpapers_cutline = 2131492916;
    public static final int my_wallpapers_grid = 2131492918;
    public static final int my_wallpapers_text = 2131492917;
    public static final int name = 2131492895;

    public static final int navigationbar = 2131492982;
    public static final int nine = 2131493045;
    public static final int ok = 2131493048;
    public static final int one = 2131493037;

    public static final int operator_name = 2131493069;

    public static final int operator_name_layout = 2131493068;
    public static final int pad_id = 2131492950;
    public static final int padding_white = 2131493062;
    public static final int pageMain = 2131492970;

    public static final int page_center = 2131492964;
    /**
     * pass_ed_1 to pass_ed_4 take 2131492971 to 2131492974, so pass_ed_n is 2131492970 + n;
     * pageMain holds 2131492970 itself.
     */
    public static final int pass_ed_1 = 2131492971;
    public static final int pass_ed_2 = 2131492972;
    public static final int pass_ed_3 = 2131492973;
    public static final int pass_ed_4 = 2131492974;
    public static final int passcode_edits_layout = 2131492882;
    public static final int password_edittext_layout = 2131492881;
    public static final int password_layout = 2131492883;
    public static final int password_title = 2131492884;

    public static final int phone_retry = 2131492963;

    public static final int phone_stop = 2131492962;

    public static final int progress_bar = 2131493022;
    public static final int progressbar = 2131492897;

    public static final int realtime = 2131492888;
    public static final int rl_item = 2131492898;

    public static final int scrollView = 2131492977;

    public static final int scroller_notification = 2131492921;

    public static final int seek = 2131493036;

    public static final int seekbar = 2131492961;
    public static final int seven = 2131493043;
    public static final int short_line = 2131493060;

    public static final int signal_battery_cluster = 2131493078;

    public static final int signal_cluster = 2131493079;
    public static final int sild_to_view = 2131492926;
    public static final int singleLayout = 2131492975;
    /**
     * single_info, single_title, single_time, single_content and single_slide run from 2131492930
     * to 2131492934, directly before mOne.
     */
    public static final int single_content = 2131492933;
    public static final int single_info = 2131492930;
    public static final int single_slide = 2131492934;
    public static final int single_time = 2131492932;
    public static final int single_title = 2131492931;
    public static final int six = 2131493042;

    public static final int space_view = 2131492979;
    public static final int spacer = 2131493072;

    public static final int statusIcons = 2131493085;
    public static final int status_bar = 2131493031;

    /**
     * statusbar (2131492870), statusbar_layout (2131492946) and status_bar (2131493031) are three
     * separate numbers despite their similar names. Code must use the exact field it means.
     */
    public static final int statusbar = 2131492870;
    public static final int statusbar_layout = 2131492946;
    public static final int text = 2131492984;
    public static final int textView2 = 2131492874;
    public static final int text_footer = 2131493057;
    public static final int three = 2131493039;
    public static final int time = 2131492958;

    public static final int title = 2131492949;
    public static final int titleAlpha = 2131492988;
    public static final int title_view = 2131492995;
    public static final int today_grid = 2131492915;
    public static final int toggleButton1 = 2131493063;
    public static final int toggle_footer = 2131493056;
    public static final int top_fill_divider_line = 2131493049;
    public static final int tv_info = 2131492904;
    public static final int tv_item_title = 2131492905;
    public static final int tv_progress = 2131492896;
    public static final int tv_rate = 2131492902;
    public static final int tv_similarity = 2131492901;
    public static final int tv_status = 2131492903;
    public static final int tv_tips = 2131492912;
    public static final int tv_title = 2131492900;
    public static final int two = 2131493038;
    public static final int viewPager = 2131493007;
    public static final int widget_content_layout = 2131492959;

    public static final int widget_layout = 2131492960;

    public static final int wifi_combo = 2131493073;

    public static final int wifi_inout = 2131493075;

    public static final int wifi_signal = 2131493074;
    public static final int zero = 2131493047;
}
