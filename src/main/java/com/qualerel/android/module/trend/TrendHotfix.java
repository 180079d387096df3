/*
 * Builds the hotfix tracking event for the "client.android.hotfix" table. It carries device type,
 * channel code, app and device version numbers, Android API level, virtual machine version and a
 * free-form remark. Every field is a caller-supplied string stored through put under its fixed
 * key. Each setter returns this, so fields can be chained before the base class sends the event.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * 补丁管理内 埋点
 */
public class TrendHotfix extends TrendCommand
{

	private static final TrendTable CLIENT_HOTFIX = new TrendTable("client.android.hotfix", "1");

	private static final String KEY_DEVICE_TYPE = "device_type";
	private static final String KEY_CHANNEL = "channel_code";
	private static final String KEY_APP_VERSION = "client_version_num";
	private static final String KEY_DEVICE_VERSION = "device_version_num";
	private static final String KEY_API_VERSION = "android_api_version";
	private static final String KEY_VIRTUAL_MACHINE = "virtual_machine_version";
	/**
	 * Accepts any text; nothing here limits its content or length.
	 */
	private static final String KEY_REMARK = "remark";

	public TrendHotfix(TrendClient client)
	{
		super(client);
	}

	@Override
	protected TrendTable trend()
	{
		return CLIENT_HOTFIX;
	}

	public TrendHotfix deviceType(String value)
	{
		put(KEY_DEVICE_TYPE, value);
		return this;
	}

	public TrendHotfix channel(String value)
	{
		put(KEY_CHANNEL, value);
		return this;
	}

	public TrendHotfix appVersion(String value)
	{
		put(KEY_APP_VERSION, value);
		return this;
	}

	public TrendHotfix deviceVersion(String value)
	{
		put(KEY_DEVICE_VERSION, value);
		return this;
	}

	public TrendHotfix apiVersion(String value)
	{
		put(KEY_API_VERSION, value);
		return this;
	}

	public TrendHotfix virtualMachine(String value)
	{
		put(KEY_VIRTUAL_MACHINE, value);
		return this;
	}

	public TrendHotfix remark(String value)
	{
		put(KEY_REMARK, value);
		return this;
	}
}
