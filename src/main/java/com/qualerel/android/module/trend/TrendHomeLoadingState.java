/*
 * Builds the home-loading event for the "client.home.loading.state" table. It records whether
 * cached data was used, the loading result and the service name, each through a chainable setter
 * that calls put.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

public class TrendHomeLoadingState extends TrendCommand
{

	private static final TrendTable HOME_CACHE_STATE = new TrendTable("client.home.loading.state", "1");
	/**
	 * These keys are instance fields rather than static ones, so each instance holds its own
	 * references to the same literals.
	 */
	private final String KEY_STATE = "cache_state";
	private final String KEY_LOADING_RESULT = "loading_result";
	private final String KEY_SERVICE_NAME = "service_name";

	/**
	 * hasCache writes one of these two state values; the RESULT_ values are public for callers,
	 * but loadingResult accepts any string.
	 */
	public static final String STATE_NO_CACHE = "no_cache";
	public static final String STATE_USE_CACHE = "use_cache";

	public static final String RESULT_SUCCESS = "success";
	public static final String RESULT_NO_RESULT = "no_result";
	public static final String RESULT_NET_ERR = "net_err";

	public TrendHomeLoadingState(TrendClient client)
	{
		super(client);
	}

	public TrendHomeLoadingState hasCache(boolean isUseCache)
	{
		put(KEY_STATE, isUseCache ? STATE_USE_CACHE : STATE_NO_CACHE);
		return this;
	}

	public TrendHomeLoadingState loadingResult(String value)
	{
		put(KEY_LOADING_RESULT, value);
		return this;
	}

	public TrendHomeLoadingState serviceName(String value)
	{
		put(KEY_SERVICE_NAME, value);
		return this;
	}

	@Override
	protected TrendTable trend()
	{
		return HOME_CACHE_STATE;
	}
}
