/*
 * Wraps an optional tracking info provider so that each lookup still returns a string when the
 * provider is absent; most getters then yield an empty string. Country, province, city and county
 * also have WithCache variants. These fall back to values stored in the "track2_pre" shared
 * preferences when the provider returns empty text. The flag methods turn provider booleans into
 * "1"/"0" or "1"/"2" strings.
 */
package com.qualerel.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

class InfoProviderWrapper {

    /**
     * May be null; each instance method checks for that before calling it.
     */
    private ITrackInfoProvider mProvider;

    InfoProviderWrapper(ITrackInfoProvider provider) {
        mProvider = provider;
    }

    // =============================================================================================

    String isTest() {
        return mProvider == null ? "" : mProvider.isTest();
    }

    String appKey() {
        return mProvider == null ? "" : mProvider.appKey();
    }

    String subKey() {
        return mProvider == null ? "" : mProvider.subKey();
    }

    String channelKey() {
        return mProvider == null ? "" : mProvider.channelKey();
    }

    String refId() {
        return mProvider == null ? "" : mProvider.refId();
    }

    String clientId() {
        return mProvider == null ? "" : mProvider.clientId();
    }

    String externalMemberId() {
        return mProvider == null ? "" : mProvider.externalMemberId();
    }

    String version() {
        return mProvider == null ? "" : mProvider.version();
    }

    String pushType() {
        return mProvider == null ? "" : mProvider.pushType();
    }

    String pushToken() {
        return mProvider == null ? "" : mProvider.pushToken();
    }

    String isPushTokenValid() {
        // Returns "1" only when a provider exists and reports local push as enabled; with no
        // provider the result is "0".
        return mProvider != null && mProvider.isLocalPushEnabled() ? "1" : "0";
    }

    String latitude() {
        return mProvider == null ? "" : mProvider.latitude();
    }

    String longitude() {
        return mProvider == null ? "" : mProvider.longitude();
    }


    String country() {
        return mProvider == null ? "" : mProvider.country();
    }

    String countryWithCache(Context context) {
        String value = country();
        return ensureByCache(context, value, "track2_country");
    }

    String province() {
        return mProvider == null ? "" : mProvider.province();
    }

    String provinceWithCache(Context context) {
        String value = province();
        return ensureByCache(context, value, "track2_province");
    }

    String city() {
        return mProvider == null ? "" : mProvider.city();
    }

    String cityWithCache(Context context) {
        String value = city();
        return ensureByCache(context, value, "track2_city");
    }

    String county() {
        return mProvider == null ? "" : mProvider.county();
    }

    public String positionTime() {
        if (mProvider == null) {
            return "";
        }
        // An empty longitude makes the result empty even if the provider has a position time; only
        // otherwise is that time formatted by TrackUtil.formatData.
        String longitude = longitude();
        if (TextUtils.isEmpty(longitude)) {
            return "";
        }

        return TrackUtil.formatData(mProvider.positionTime());
    }

    String countyWithCache(Context context) {
        String value = county();
        return ensureByCache(context, value, "track2_county");
    }

    /**
     * Yields "1" only when the provider city is empty but a city is stored under "track2_city",
     * which is the case where cityWithCache takes its value from the cache. For example, a
     * provider city of "" with a cached "X" gives "1", while a non-empty provider city gives "2"
     * whatever is cached.
     */
    String getIsCacheValue(Context context) {
        String city = mProvider == null ? "" : mProvider.city();
        if (TextUtils.isEmpty(city)) {
            String cache = getCache(context, "track2_city");
            if (!TextUtils.isEmpty(cache)) {
                return "1"; // true
            }
        }
        return "2"; // false
    }

    boolean needPageNameVerify() {
        return mProvider != null && mProvider.needPageNameVerify();
    }

    // =============================================================================================

    private static String ensureByCache(Context context, String value, String cacheKey) {
        // Non-empty provider text always wins, and the preferences are read only when that text is
        // empty or null, so the context is used only in that case.
        return TextUtils.isEmpty(value) ? getCache(context, cacheKey) : value;
    }

    private static String getCache(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE);
        // A missing key gives an empty string, so the cache fallbacks return "" rather than null.
        return pre.getString(key, "");
    }
}
