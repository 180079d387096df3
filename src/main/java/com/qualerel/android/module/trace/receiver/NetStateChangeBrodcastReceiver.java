/*
 * Reports network-type changes. On each connectivity broadcast it reads the current network type
 * and logs it. It sends a NetStateMonitor trace only when that type differs from the one this
 * receiver instance saw last.
 */
package com.qualerel.android.module.trace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.NetStateMonitor;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.utils.LogCat;

public class NetStateChangeBrodcastReceiver extends BroadcastReceiver
{

	/**
	 * Null before the first broadcast, so the first broadcast reports unless its type is also
	 * null.
	 */
	private String mLastStat;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION))
		{
			String netState = NetworkTypeUtil.getNetworkType(context);
			LogCat.d("Netstate change", netState);
			if (!TextUtils.equals(netState, mLastStat))
			{
				TraceClient.newTrace(NetStateMonitor.class).state(netState).report();
			}
			mLastStat = netState;

		}
	}

}
