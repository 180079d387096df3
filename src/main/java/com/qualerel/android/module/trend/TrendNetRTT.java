/*
 * Builds the network round-trip event for "client.rtt". It records service name, elapsed time
 * range, result, error code, request and response size ranges, URL scheme, carrier and build type.
 * Each setter stores the caller's string unchanged through put and returns this. Values must
 * therefore arrive already formatted; nothing here converts numbers or buckets sizes into ranges.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

public class TrendNetRTT extends TrendCommand
{

	private static final TrendTable CLIENT_RTT = new TrendTable("client.rtt", "1");

	private static final String KEY_SERVICE_NAME = "service_name";
	private static final String KEY_TIME = "time_range";
	private static final String KEY_RESULT = "result";
	private static final String KEY_ERROR_CODE = "error_code";
	private static final String KEY_REQ_SIZE = "req_size_range";
	private static final String KEY_RSP_SIZE = "rsp_size_range";
	private static final String KEY_SCHEME = "scheme";
	private static final String KEY_CARRIER = "carrier";
	private static final String KEY_BUILD_TYPE = "build_type";

	public TrendNetRTT(TrendClient client)
	{
		super(client);
	}

	@Override
	protected TrendTable trend()
	{
		return CLIENT_RTT;
	}

	public TrendNetRTT serviceName(String value)
	{
		put(KEY_SERVICE_NAME, value);
		return this;
	}

	/**
	 * The setter is named costTime but writes the time_range key.
	 */
	public TrendNetRTT costTime(String value)
	{
		put(KEY_TIME, value);
		return this;
	}

	public TrendNetRTT result(String value)
	{
		put(KEY_RESULT, value);
		return this;
	}

	public TrendNetRTT errorCode(String value)
	{
		put(KEY_ERROR_CODE, value);
		return this;
	}

	/**
	 * Request and response sizes go to keys named as ranges, yet the caller's string is stored as
	 * is.
	 */
	public TrendNetRTT reqSize(String value)
	{
		put(KEY_REQ_SIZE, value);
		return this;
	}

	public TrendNetRTT rspSize(String value)
	{
		put(KEY_RSP_SIZE, value);
		return this;
	}

	public TrendNetRTT scheme(String value)
	{
		put(KEY_SCHEME, value);
		return this;
	}

	public TrendNetRTT carrier(String value)
	{
		put(KEY_CARRIER, value);
		return this;
	}

	public TrendNetRTT buildType(String value)
	{
		put(KEY_BUILD_TYPE, value);
		return this;
	}

}
