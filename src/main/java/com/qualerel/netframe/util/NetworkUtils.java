/*
 * Reports whether the device has a connected network: isConnected asks getNetworkInfo, which
 * queries the connectivity service only after checkPermissions confirms the app holds the
 * network-state permission, and otherwise yields null so the answer is false.
 */
package com.qualerel.netframe.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * for network
 */

@SuppressWarnings({"MissingPermission"})
public class NetworkUtils {
	
	/**
     * 检查权限
     * @param context {@link Context}
     * @return true表示已授予该权限
     */
    public static boolean checkPermissions(Context context, String permName) {
        // A null context counts as not granted, which also makes getNetworkInfo return null for
        // it.
        if (context == null) return false;
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
    
    public static ConnectivityManager getConnectyvityManager(Context context) {
        return (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    
    public static NetworkInfo getNetworkInfo(Context context) {
        return checkPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE) ? getConnectyvityManager(context).getActiveNetworkInfo() : null;
    }
	
	/** 判断当前网络是否已经联网. */
	public static boolean isConnected(Context ctx) {
		if (ctx != null) {
			NetworkInfo ni = getNetworkInfo(ctx);
			if (ni != null) {
				return ni.isConnected();
			}
		}
		return false;
	}
	
}
