/*
 * Builds the device-info tracking event for the "client.device" table. The Android ID, a validity
 * marker for that ID and the phone model are each stored as strings through put. Setters return
 * this for chaining.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * 设备信息埋点
 *
 */
public class TrendDevice extends TrendCommand
{

	private static final TrendTable CLIENT_DEVICE_INFO = new TrendTable("client.device", "1");

	private static final String KEY_ANDROID_ID = "android_id";
	/**
	 * Validity arrives as a caller-supplied string; no boolean conversion happens here.
	 */
	private static final String KEY_ANDROID_ID_VALID = "android_id_valid";
	private static final String KEY_PHONE_MODEL = "phone_model";

	public TrendDevice(TrendClient client)
	{
		super(client);
	}

	@Override
	protected TrendTable trend()
	{

		return CLIENT_DEVICE_INFO;
	}

	public TrendDevice androidId(String value)
	{
		put(KEY_ANDROID_ID, value);
		return this;
	}

	public TrendDevice androidIdValid(String value)
	{
		put(KEY_ANDROID_ID_VALID, value);
		return this;
	}

	public TrendDevice phoneModel(String value)
	{
		put(KEY_PHONE_MODEL, value);
		return this;
	}

}
