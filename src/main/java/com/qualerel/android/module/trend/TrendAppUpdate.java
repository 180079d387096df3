/*
 * Builds the app-update tracking event as a TrendCommand subclass whose trend() names the
 * "client.android.apk.update" table at version "1". Each setter stores one caller-supplied string
 * under a fixed key through put and returns this. Callers can chain only the fields they have,
 * such as URL, type, SHA-1 values, old and new versions, result and operator, before the base
 * class sends the event.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

public class TrendAppUpdate extends TrendCommand
{

	/**
	 * Static and final, so every instance reports to the same table name and version.
	 */
	private static final TrendTable CLIENT_APP_UPDATE = new TrendTable("client.android.apk.update", "1");

	private static final String KEY_URL = "update_url";
	private static final String KEY_TYPE = "update_type";
	private static final String KEY_SHA1 = "update_sha1";
	private static final String KEY_SHA1_SWITCH = "update_sha1_switch";
	private static final String KEY_OLD_VERSION = "old_version";
	private static final String KEY_NEW_VERSION = "new_version";
	private static final String KEY_RESULT = "update_result";
	private static final String KEY_OPERATOR = "operator";

	public TrendAppUpdate(TrendClient client)
	{
		super(client);
	}

	@Override
	protected TrendTable trend()
	{
		return CLIENT_APP_UPDATE;
	}

	public TrendAppUpdate url(String value)
	{
		put(KEY_URL, value);
		return this;
	}

	/**
	 * Like every setter here, the value is passed to put unchanged; no validation or formatting
	 * happens in this class.
	 */
	public TrendAppUpdate type(String value)
	{
		put(KEY_TYPE, value);
		return this;
	}

	public TrendAppUpdate sha1(String value)
	{
		put(KEY_SHA1, value);
		return this;
	}

	public TrendAppUpdate sha1Switch(String value)
	{
		put(KEY_SHA1_SWITCH, value);
		return this;
	}

	public TrendAppUpdate oldVersion(String value)
	{
		put(KEY_OLD_VERSION, value);
		return this;
	}

	public TrendAppUpdate newVersion(String value)
	{
		put(KEY_NEW_VERSION, value);
		return this;
	}

	public TrendAppUpdate result(String value)
	{
		put(KEY_RESULT, value);
		return this;
	}

	public TrendAppUpdate operator(String value)
	{
		put(KEY_OPERATOR, value);
		return this;
	}
}
