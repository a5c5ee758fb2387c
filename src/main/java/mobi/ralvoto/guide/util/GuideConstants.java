/*
 * Holds shared keys, codes and labels for the guide feature. These are the fetch endpoint prefix,
 * handler message codes, item type codes read by GuideListAdapter, item status codes, and extra or
 * map keys such as detailIconKey, which GuideItemClickListener puts on its intent.
 */
package mobi.ralvoto.guide.util;

public final class GuideConstants
{
  public static final String CURR = "curr_app";
  public static final String DEPEND = "depends";
  /**
   * GuideFetcher appends its query parameters directly after the trailing question mark.
   */
  public static final String FETCH_RALVOTO_GUIDE = "http://3g.guide-server.example/index.php/tools/fetch_app_guide.php?";
  public static final int MSG_REQUEST_UPDATE_ICON = 3;
  public static final int MSG_REQUEST_USER_GUIDE_ERROR = 1;
  public static final int MSG_REQUEST_USER_GUIDE_OK = 0;
  public static final String OPTIONS = "options";
  public static final String VERSION_KEY = "version_key";
   /**
    * GuideListAdapter draws typeApp as an app row and every other type value as a section title.
    */
   public static int typeCurrentTitle=0;
   public static int typeDependTitle=1;
   public static int typeOptionsTitle=2;
   public static int typeApp=3;
   /**
    * Status codes are strings, and GuideListAdapter compares them with equals, not by identity.
    */
   public static String notInstalledStatus="1"; 
   public static String installedStatus="2"; 
   public static String updateStatus="3"; 
   public static String keepText="keep"; 
   public static String okText="ok"; 
   public static String errorText="error"; 
   public static String downloadPath="/download"; 
   public static String urlApkKey="url_APK";
   public static String pkgApkKey="pkg_APK";
   public static String nameApkKey="name_APK";
   public static String mainClassKey="main_cls";
   public static String iconUrlKey="url_icon";
   public static String detailIconKey="detail_icon_key";
}
