package mobi.ralvoto.guide.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.Locale;

public final class GuideFetcher
{
  public static final int HTTPS_TIME_OUT = 30000;

  /**
   * Lines are joined without separators, so "a\nb" becomes "ab". On a read error the text gathered
   * so far is returned instead of throwing.
   */
  private static String readResponseBody(HttpURLConnection paramHttpURLConnection)
  {
    String str1 = "";
    String str2 = "";
    try (BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramHttpURLConnection.getInputStream())))
    {
      do
      {
        str2 = localBufferedReader.readLine();
        if (str2 != null) {
          str1 = str1 + str2;
        }
      }
      while (str2 != null);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str1;
  }

  /**
   * Returns the response body only on HTTP 200. Any other status or any exception yields null.
   * Connecting and reading may each wait up to 15 seconds.
   */
  public static String fetchGuideList(Context paramContext)
  {
      final int connectTimeout = 15000;
      final int readTimeout = 15000;
      HttpURLConnection httpUrlConnection = null;
      try
      {
          String strResult = null;
          final String packName = paramContext.getPackageName();
          // the client id is the MD5 of the Wi-Fi MAC address
          String clientId = null;
          if (paramContext != null)
          {
              String macAddress = ((WifiManager) paramContext.getSystemService("wifi")).getConnectionInfo().getMacAddress();
              // With no MAC address the query still carries the parameter, with the text "null".
              if (macAddress != null) {
                  clientId = md5Hex(macAddress);
              }
          }
          // Language and country are joined with an underscore, for example "en_US".
          String str2 = new StringBuilder(String.valueOf(Locale.getDefault().getLanguage())).append("_").append(Locale.getDefault().getCountry()).toString();
          final String channelId = getChannelId(paramContext);
          String urlString = new StringBuilder(GuideConstants.FETCH_RALVOTO_GUIDE).append("packName=").append(packName).append("&locale=").append(str2).append("&clientID=").append(clientId).append("&channelID=").append(channelId).toString();
          URL url = new URL(urlString);
          Log.e("bb", "url-->" + url);
          httpUrlConnection = (HttpURLConnection) url.openConnection();
          httpUrlConnection.setConnectTimeout(connectTimeout);
          httpUrlConnection.setReadTimeout(readTimeout);
          if (httpUrlConnection.getResponseCode() == 200) {
              strResult = readResponseBody(httpUrlConnection);
          }
          return strResult;
      }
      catch (UnknownHostException e)
      {
          e.printStackTrace();
      }
      catch (SocketTimeoutException e)
      {
          e.printStackTrace();
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
      finally
      {
          if (httpUrlConnection != null) {
              httpUrlConnection.disconnect();
          }
      }
      return null;
  }

  /**
   * Each byte is masked to 0..255 and padded to two hex digits, so 0x0A gives "0a" and -1 gives
   * "ff". An MD5 digest therefore yields 32 characters. Returns null if hashing fails. The input
   * bytes use the platform default charset.
   */
  private static String md5Hex(String src)
  {
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      byte[] arrayOfByte = localMessageDigest.digest(src.getBytes());
      String str = "";
      int i = arrayOfByte.length;
      for (int j = 0; ; j++)
      {
        if (j >= i) return str;
        int k = arrayOfByte[j];
        String hex = Integer.toHexString(k & 0xFF);
        if (hex.length() == 1)
          str = str + "0" + hex;
        else
          str = str + hex;
      }
    }
    catch (Exception localException)
    {
    }
    return null;
  }

  /**
   * Reads the RALVOTO_CHANNEL manifest meta-data. Missing meta-data, a missing key or a failed
   * lookup all give "Unknown".
   */
  private static String getChannelId(Context paramContext)
  {
    String channel;
    try
    {
      ApplicationInfo applicationInfo = paramContext.getPackageManager()
          .getApplicationInfo(paramContext.getPackageName(), PackageManager.GET_META_DATA);
      if (applicationInfo != null && applicationInfo.metaData != null)
      {
        Object value = applicationInfo.metaData.get("RALVOTO_CHANNEL");
        if (value != null)
        {
          // toString also covers meta-data values that are stored as numbers rather than strings.
          channel = value.toString();
          if (channel == null) {
            channel = "Unknown";
          }
        }
        else
        {
          channel = "Unknown";
        }
      }
      else
      {
        channel = "Unknown";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      channel = "Unknown";
    }
    return channel;
  }
}
