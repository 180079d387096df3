/*
 * Shared singleton that passes network changes on to registered watchers. onNetworkChanged reports
 * the network as available when the info is CONNECTED, and as unavailable otherwise, including
 * when the info is null. If the info also says the network is available, it then reports a type
 * change, which resets the DNS manager after the watchers are told. Watchers are kept in a
 * copy-on-write list, so adding or removing one during a dispatch does not break the loop in
 * progress.
 */
package com.te.framework.net.util;

import android.net.NetworkInfo;

import app.net.dns.DnsManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 该类负责管理当前网络类型以及网络状态的变化监听
 */
public class NetworkStateDispatcher {
	public interface NetworkStateWatcher{
		/** 网络类型切换，仅在网络可用状态下*/
		public void onNetworkTypeChanged(NetworkInfo info, int networkType);

		/** 网络可用*/
		public void onNetworkAvailable(NetworkInfo info);

		/** 网络不可用*/
		public void onNetworkUnAvailable();
	}
	/**
	 * Callers register by adding to this list directly; each dispatch skips null entries.
	 */
	public List<NetworkStateWatcher> watchers = new CopyOnWriteArrayList<>();

	public static NetworkStateDispatcher instance = null;
	public synchronized static NetworkStateDispatcher getInstance(){
		if(instance == null){
			instance = new NetworkStateDispatcher();
		}
		return instance;
	}

	public final void dispatchNetworkTypeChanged(NetworkInfo info, int type) {
		for (NetworkStateWatcher watcher : watchers){
			if (null != watcher)watcher.onNetworkTypeChanged(info,type);
		}
		DnsManager.reset();
	}
	public final void dispatchNetworkAvailable(NetworkInfo info) {
		for (NetworkStateWatcher watcher : watchers){
			if (null != watcher)watcher.onNetworkAvailable(info);
		}
	}
	public final void dispatchNetworkUnAvailable() {
		for (NetworkStateWatcher watcher : watchers){
			if (null != watcher)watcher.onNetworkUnAvailable();
		}
	}

	public void onNetworkChanged(NetworkInfo info) {
		// A network can be available without being CONNECTED (for example while connecting). It
		// then gets an unavailable event followed by a type-change event.
		if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
			dispatchNetworkAvailable(info);
		} else {
			dispatchNetworkUnAvailable();
		}
		if (info != null && info.isAvailable()) {
			dispatchNetworkTypeChanged(info, info.getType());
        }
	}
}
