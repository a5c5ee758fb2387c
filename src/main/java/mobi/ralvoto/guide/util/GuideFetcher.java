/*
 * Fetches the guide list over HTTP as a single string. fetchGuideList builds a query from the
 * package name, the default locale, an MD5 hex of the Wi-Fi MAC address and a channel read from
 * manifest meta-data. It then sends a GET with 15-second connect and read timeouts and returns the
 * body only on HTTP 200. Every failure path prints the stack trace and returns null, and the
 * connection is disconnected in finally either way.
 */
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
   * Joins all lines with their line terminators dropped, so a multi-line response comes back as
   * one line. A read error is caught, and whatever was read so far is returned, possibly the empty
   * string.
   */
  private static String readResponseBody(HttpURLConnection connection)
  {
    String body = "";
    String line = "";
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream())))
    {
      do
      {
        line = reader.readLine();
        if (line != null) {
          body = body + line;
        }
      }
      while (line != null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return body;
  }

  public static String fetchGuideList(Context context)
  {
      final int connectTimeout = 15000;
      final int readTimeout = 15000;
      HttpURLConnection httpUrlConnection = null;
      try
      {
          String result = null;
          final String packName = context.getPackageName();
          // the client id is the MD5 of the Wi-Fi MAC address
          String clientId = null;
          if (context != null)
          {
              // getMacAddress can return null, which leaves clientId null; StringBuilder then
              // appends it as the text null.
              String macAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
              if (macAddress != null) {
                  clientId = md5Hex(macAddress);
              }
          }
          // Language and country are joined by an underscore, for example en_US; a locale with no
          // country gives en_.
          String locale = new StringBuilder(String.valueOf(Locale.getDefault().getLanguage())).append("_").append(Locale.getDefault().getCountry()).toString();
          final String channelId = getChannelId(context);
          // Values are appended as they are, with no encoding, giving prefix plus
          // packName=...&locale=en_US&clientID=...&channelID=....
          String urlString = new StringBuilder(GuideConstants.FETCH_RALVOTO_GUIDE).append("packName=").append(packName).append("&locale=").append(locale).append("&clientID=").append(clientId).append("&channelID=").append(channelId).toString();
          URL url = new URL(urlString);
          Log.e("bb", "url-->" + url);
          httpUrlConnection = (HttpURLConnection) url.openConnection();
          httpUrlConnection.setConnectTimeout(connectTimeout);
          httpUrlConnection.setReadTimeout(readTimeout);
          // Any status other than 200 leaves result null, so the caller sees the same null as on
          // an exception.
          if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
              result = readResponseBody(httpUrlConnection);
          }
          return result;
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
          // Runs after the return above as well as after a caught exception, so the connection is
          // released on every path.
          if (httpUrlConnection != null) {
              httpUrlConnection.disconnect();
          }
      }
      return null;
  }

  /**
   * Hex-encodes each digest byte as two lowercase digits, so the result is always 32 characters
   * long. It returns null if the digest cannot be created.
   */
  private static String md5Hex(String src)
  {
    try
    {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset.
      byte[] digest = messageDigest.digest(src.getBytes());
      String result = "";
      for (int i = 0; ; i++)
      {
        // The loop has no condition of its own and leaves only through this return once every byte
        // is encoded.
        if (i >= digest.length) return result;
        // Masking with 0xFF turns a negative byte such as -1 into 255, giving ff instead of a
        // sign-extended ffffffff.
        String hex = Integer.toHexString(digest[i] & 0xFF);
        // Values below 16 get a leading zero, so byte 0x0A becomes 0a rather than a.
        if (hex.length() == 1)
          result = result + "0" + hex;
        else
          result = result + hex;
      }
    }
    catch (Exception e)
    {
    }
    return null;
  }

  /**
   * Reads the RALVOTO_CHANNEL manifest meta-data. Missing meta-data, a missing key or a failed
   * lookup all give "Unknown".
   */
  private static String getChannelId(Context context)
  {
    String channel;
    try
    {
      ApplicationInfo applicationInfo = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (applicationInfo != null && applicationInfo.metaData != null)
      {
        Object value = applicationInfo.metaData.get("RALVOTO_CHANNEL");
        if (value != null)
        {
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
