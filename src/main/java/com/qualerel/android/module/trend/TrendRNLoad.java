/*
 * Builds the RN load event for "client.rn.load" with project ID, type, code, app ID, operator,
 * time range, load type and build type. Each setter takes a string, stores it under its fixed key
 * via put and returns this. A call site can chain just the fields it has before the base class
 * sends the event.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * RN 加载 埋点
 *
 */
public class TrendRNLoad extends TrendCommand
{

	private static final TrendTable CLIENT_RN_LOAD = new TrendTable("client.rn.load", "1");

	private static final String KEY_PROJECT_ID = "projectId";
	/**
	 * type and load_type are separate keys set by type and loadType; setting one leaves the other
	 * untouched.
	 */
	private static final String KEY_TYPE = "type";
	private static final String KEY_CODE = "code";
	private static final String KEY_APP_ID = "appId";
	private static final String KEY_OPERATOR = "operator";
	private static final String KEY_TIME_RANGE = "time_range";
	private static final String KEY_LOAD_TYPE = "load_type";
	private static final String KEY_BUILD_TYPE = "build_type";

	public TrendRNLoad(TrendClient client)
	{
		super(client);
	}

	@Override
	protected TrendTable trend()
	{
		return CLIENT_RN_LOAD;
	}

	public TrendRNLoad projectId(String value)
	{
		put(KEY_PROJECT_ID, value);
		return this;
	}

	public TrendRNLoad type(String value)
	{
		put(KEY_TYPE, value);
		return this;
	}

	public TrendRNLoad code(String value)
	{
		put(KEY_CODE, value);
		return this;
	}

	public TrendRNLoad appId(String value)
	{
		put(KEY_APP_ID, value);
		return this;
	}

	public TrendRNLoad operator(String value)
	{
		put(KEY_OPERATOR, value);
		return this;
	}

	public TrendRNLoad time_range(String value)
	{
		put(KEY_TIME_RANGE, value);
		return this;
	}

	public TrendRNLoad loadType(String value)
	{
		put(KEY_LOAD_TYPE, value);
		return this;
	}

	public TrendRNLoad buildType(String value)
	{
		put(KEY_BUILD_TYPE, value);
		return this;
	}

}
