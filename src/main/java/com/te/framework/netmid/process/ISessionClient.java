/*
 * Read-only source of client context: session and user trace ids, app version, device ids,
 * latitude and longitude with their coordinate system and positioning, where the request comes
 * from, channel, and member details.
 */
package com.te.framework.netmid.process;

public interface ISessionClient {
	public String getSession();
	public String getUserTraceId();

	public String getVersionName();
	public String getDeviceId();
	public double getLatitude();
	public double getLongitude();
	public String getPositioning();
	public String getCoorsys();
	public String getInnerFrom();
	public String getOuterFrom();
	public String getChanneldId();
	public String getTCVersionNumber();
	public String getTCMemberId();
	public String getTCRefId();
	public String getIMEI();
	public String getChannel();
	public String getMvtInfo();
}
