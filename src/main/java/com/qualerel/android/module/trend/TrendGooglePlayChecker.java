/*
 * Builds the event recording whether Google Play and its services are installed, plus an area
 * type, for the "client.google.checker" table. Unlike string setters elsewhere, booleans become
 * "1" or "0", and the int area type goes through String.valueOf, e.g. 2 becomes "2".
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

public class TrendGooglePlayChecker extends TrendCommand
{

	private static final TrendTable GOOGLE_PLAY_CHECKER = new TrendTable("client.google.checker", "1");

	public TrendGooglePlayChecker(TrendClient client)
	{
		super(client);
	}

	@Override
	protected TrendTable trend()
	{
		return GOOGLE_PLAY_CHECKER;
	}

	public TrendGooglePlayChecker isInstallGooglePlay(boolean isInstall)
	{
		put("install_play", isInstall ? "1" : "0");
		return this;
	}

	public TrendGooglePlayChecker isInstallGooglePlayService(boolean isInstall)
	{
		put("install_service", isInstall ? "1" : "0");
		return this;
	}

	public TrendGooglePlayChecker areaType(int type)
	{
		put("area_type", String.valueOf(type));
		return this;
	}
}
