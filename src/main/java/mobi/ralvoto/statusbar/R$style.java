/*
 * Holds 16 style constants whose values cover every number from 2131165184 to 2131165199 exactly
 * once, though not in name order. Like the id and layout constants, each value is inlined into
 * readers at compile time.
 */
package mobi.ralvoto.statusbar;

public final class R$style {
    /**
     * AppBaseTheme and AppTheme take the two lowest values, 2131165184 and 2131165185.
     */
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    public static final int IPhoneAlertDialogWindowAnim = 2131165192;
    public static final int IPhoneDialog = 2131165195;
    public static final int IPhoneDialogIoslikeUi = 2131165191;
    public static final int IPhoneDialogLicense = 2131165194;
    public static final int Theme_Transparent = 2131165186;
    public static final int WorkspaceIcon = 2131165189;
    public static final int WorkspaceIcon_Portrait = 2131165190;
    public static final int alert_custom_dialog = 2131165196;
    public static final int custom_dialog = 2131165188;
    public static final int main_theme = 2131165197;
    public static final int mystyle = 2131165193;
    public static final int notification_time_style = 2131165199;
    public static final int notification_title_style = 2131165198;
    public static final int rotation_load_dialog = 2131165187;
}
