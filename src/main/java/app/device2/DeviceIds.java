/*
 * Produces one persistent device identifier and keeps it across calls, app data clears and
 * reinstalls. getDeviceId checks, in order, the static field, the private SharedPreferences and a
 * text file under getStorageRoot(). Only if all three are empty does it build a new value from
 * ANDROID_ID, the Wi-Fi MAC, the telephony id or a random UUID, filtered through isInvalidId. The
 * stored form is "raw||formatted", where formatDeviceId derives the second half. Each new value is
 * written back to the preferences and the file, and the deviceId and packageName statics act as
 * process-wide caches.
 */
package app.device2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class DeviceIds {
	
	/**
	 * Exact, case-sensitive strings that isInvalidId rejects, so getDeviceId falls through to the
	 * next source.
	 */
	public static final String[] INVALID_IDS = new String[] { 
	  "111111111111111", 
	  "11111111111111", 
	  "Unknown", 
	  "02:00:00:00:00:00", 
	  "000000000000000", 
	  "0", 
	  "00000000000000", 
	  "00000000000", 
	  "0000000000000000", 
	  "00000000",
	  "111111111111119",
	  "358888888888886"
	};
	/**
	 * Process-wide cache filled by getDeviceId; once non-empty, later calls return it without
	 * touching storage.
	 */
	public static String deviceId;
	/**
	 * Cached by getPackageName from the first context it sees.
	 */
	public static String packageName;

	@SuppressLint("MissingPermission")
	public static final String getDeviceId(Context ctx) {
		// The cache hit comes first, so after the first call the preferences, the file and the
		// system services are never read again in this process.
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		SharedPreferences file = ctx.getSharedPreferences("user_device_id", Context.MODE_PRIVATE);
		try {
			if (file != null) {
				deviceId = file.getString("device_id", null);
				if (!TextUtils.isEmpty(deviceId)) {
					return deviceId;
				}
			}
			// The file is the fallback when the preferences are empty; its first line is reused as
			// the whole "raw||formatted" value.
			deviceId = readDeviceIdFile(ctx);
			if (!TextUtils.isEmpty(deviceId)) {
				return deviceId;
			}
			
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null result into the text "null", and "null" is not in
			// INVALID_IDS.
			String device_id = "" + tm.getDeviceId();
			device_id = device_id.trim();
			String androidId = ("" + Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID)).trim();
			String macAddress = getWifiMacAddress(ctx);
			// Source priority is ANDROID_ID, then the Wi-Fi MAC, then the telephony id; a random
			// UUID is used only when that last one is also empty or listed as invalid.
			if (!TextUtils.isEmpty(androidId) && !isInvalidId(androidId)) {
				device_id = androidId;
			} else if (!TextUtils.isEmpty(macAddress) && !isInvalidId(macAddress)) {
				device_id = macAddress;
			} else if (TextUtils.isEmpty(device_id) || isInvalidId(device_id)) {
				device_id = UUID.randomUUID().toString();
			}
			String newDeviceId = formatDeviceId(device_id);
			// Example: raw "abc" gives "abc||abc0E0010000090".
			deviceId = ("" + device_id).concat("||").concat(newDeviceId);
		} catch (Exception e) {
			// Any exception in the lookup still yields an id in the same "raw||formatted" shape,
			// built from a random UUID.
			deviceId = UUID.randomUUID().toString();
			deviceId = deviceId.concat("||").concat( formatDeviceId(deviceId));
		}
		// Runs on every path except the cache and preference hits, so each newly derived id is
		// stored in both places.
		file.edit().putString("device_id", deviceId).apply();
		writeDeviceIdFile(deviceId, ctx);
		return deviceId;
	}

	 /**
	  * Reads the first line of <storage root>/<package>_identifyid.txt. Returns null when the file
	  * is missing or the read throws, and a directory at that path is deleted before the existence
	  * check.
	  */
	 public static final String readDeviceIdFile(Context ctx) {
	        String identifyidPath = getStorageRoot() + File.separator + getPackageName(ctx);
	        File file = new File(identifyidPath + "_identifyid.txt");
	        if (file.isDirectory()) {
	            file.delete();
	        }
	        if(!file.exists()) {
	            return null;
	        }
	        String identifyid = null;
	        try {
	            FileReader fr = new FileReader((identifyidPath + "_identifyid.txt"));
	            BufferedReader br = new BufferedReader(fr);
	            identifyid = br.readLine();
	            br.close();
	            fr.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return (identifyid);
	    }

	 /**
	  * Returns the MAC only while the Wi-Fi NetworkInfo reports CONNECTED; otherwise it returns
	  * "", and exceptions are printed and also leave "".
	  */
	 public static final String getWifiMacAddress(Context ctx) {
	        WifiManager wifi = null;
	        String mac = "";

	        try {
	            ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

	            if (mWifi != null && mWifi.getState() == NetworkInfo.State.CONNECTED) {
	                wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
	                WifiInfo info = wifi.getConnectionInfo();
	                mac = info.getMacAddress();
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return (mac);
	    }

	 public static String getPackageName(Context ctx) {
	        if (packageName == null) {
	            packageName = ctx.getApplicationContext().getPackageName();
	        }
	        return (packageName);
	    }

	 /**
	  * Linear exact match against INVALID_IDS; a null id matches nothing and returns false.
	  */
	 public static boolean isInvalidId(String id) {
			String ids[] = INVALID_IDS;
			
			for(int i = 0; i < ids.length; i++) {
				if(ids[i].equals(id)) {
					return true;
				}
			}
			
			return false;
		}

	/**
	 * Overwrites the same file that readDeviceIdFile reads (append is false), but only when
	 * external storage reports MEDIA_MOUNTED; otherwise nothing is written. Write errors are
	 * printed and swallowed.
	 */
	public static final void writeDeviceIdFile(String identifyid, Context ctx) {
        /* If external storage is available */
        String status = Environment.getExternalStorageState();
        if (!TextUtils.isEmpty(status) && status.equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(getStorageRoot()); // 得到文件夹的目录
            File sFile = new File(dir, getPackageName(ctx) + "_identifyid.txt"); // 得到标识文件的路径
            FileWriter fwriter = null;
            if (sFile.isDirectory()) {
                sFile.delete();
            }
            try {
                if (!sFile.exists()) {
                    sFile.createNewFile(); // 在该目录下生成文件
                }
                fwriter = new FileWriter(sFile, false);
                fwriter.write(identifyid);
                fwriter.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fwriter != null) {
                        fwriter.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }
	
	
    /**
     * Returns the external storage directory when mounted, else the data directory. The write path
     * requires mounted storage, so reads from the data-directory fallback find only files written
     * there some other way.
     */
    public static String getStorageRoot() {
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获取SDcard的存储路径
            path = Environment.getExternalStorageDirectory().toString();
        } else {
            // 获取内存空间的路径;
            path = Environment.getDataDirectory().getPath();
        }
        return path;
    }

	/**
	 * Pads input shorter than 15 characters with '0' up to 15, then overwrites indexes 4, 7, 10
	 * and 13 with E, 1, 0 and 9 and keeps the rest, including any tail past index 14. Example:
	 * "abcdefghijklmno" becomes "abcdEfg1ij0lm9o".
	 */
	public static final String formatDeviceId(String device_id) {
		if(TextUtils.isEmpty(device_id) || device_id.length() < 15) {
			for(int i=device_id.length() ; i < 15;++i) {
				device_id += "0";
			}
		}
		return device_id.substring(0, 4) + "E" + device_id.substring(5, 7) + "1" + device_id.substring(8, 10) + "0" + device_id.substring(11, 13) + "9" + device_id.substring(14);
	}
	
}
