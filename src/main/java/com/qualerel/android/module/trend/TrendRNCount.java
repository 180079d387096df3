/*
 * Builds the RN bridge-call count event for "client.rn.api.count". It records the bridge module
 * and method, operator, cost-time range and build type. Each is a caller-supplied string stored
 * through put by a setter that returns this.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * RN API调用次数版本 埋点
 *
 */
public class TrendRNCount extends TrendCommand
{

	private static final TrendTable CLIENT_RN_COUNT = new TrendTable("client.rn.api.count", "1");

	private static final String KEY_BRIDGE_MODULE = "bridgeModule";
	private static final String KEY_BRIDGE_METHOD = "bridgeMethod";
	private static final String KEY_OPERATOR = "operator";
	private static final String KEY_TIME_RANGE = "costTime_range";
	private static final String KEY_BUILD_TYPE = "build_type";

	public TrendRNCount(TrendClient client)
	{
		super(client);
	}

	@Override
	protected TrendTable trend()
	{
		return CLIENT_RN_COUNT;
	}

	public TrendRNCount bridgeModule(String value)
	{
		put(KEY_BRIDGE_MODULE, value);
		return this;
	}

	public TrendRNCount bridgeMethod(String value)
	{
		put(KEY_BRIDGE_METHOD, value);
		return this;
	}

	public TrendRNCount operator(String value)
	{
		put(KEY_OPERATOR, value);
		return this;
	}

	/**
	 * Writes the costTime_range key, whereas TrendRNLoad's setter of the same name writes
	 * time_range.
	 */
	public TrendRNCount time_range(String value)
	{
		put(KEY_TIME_RANGE, value);
		return this;
	}

	public TrendRNCount buildType(String value)
	{
		put(KEY_BUILD_TYPE, value);
		return this;
	}

}
