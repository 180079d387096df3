/*
 * Reads tracking attributes from an optional provider and turns a missing provider into empty
 * strings or false. For the country, province, city and county fields it falls back to values
 * stored in the track2_pre preferences file when the provider gives none. The city flag reports
 * whether such a stored city is being used.
 */
package app.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualerel.track.ITrackInfoProvider;

public class TrackInfo {
    /** 需要知道的信息 **/
    public ITrackInfoProvider infoProvider;
    /**
     * A null provider is allowed; every getter then returns an empty string, and
     * needsPageNameVerify returns false.
     */
    public TrackInfo(ITrackInfoProvider provider) {
        infoProvider = provider;
    }

    public String getAppKey() {
        return infoProvider == null ? "" : infoProvider.appKey();
    }

    public String getSubKey() {
        return infoProvider == null ? "" : infoProvider.subKey();
    }

    public String getChannelKey() {
        return infoProvider == null ? "" : infoProvider.channelKey();
    }

    public String getVersion() {
        return infoProvider == null ? "" : infoProvider.version();
    }

    public String getRefId() {
        return infoProvider == null ? "" : infoProvider.refId();
    }

    public String getExternalMemberId() {
        return infoProvider == null ? "" : infoProvider.externalMemberId();
    }

    public boolean needsPageNameVerify() {
        return infoProvider != null && infoProvider.needPageNameVerify();
    }

    public String getProvince() {
        return infoProvider == null ? "" : infoProvider.province();
    }

    public String getCity() {
        return infoProvider == null ? "" : infoProvider.city();
    }

    public String getCounty() {
        return infoProvider == null ? "" : infoProvider.county();
    }

    public String getCountry() {
        return infoProvider == null ? "" : infoProvider.country();
    }

    public String getLongitude() {
        return infoProvider == null ? "" : infoProvider.longitude();
    }

    public String getLatitude() {
        return infoProvider == null ? "" : infoProvider.latitude();
    }

    /** 将一些重要的信息做存储 **/
    private static final String PRE_FILE_NAME = "track2_pre";
    private static final String KEY_CITY           = "track2_city";
    private static final String KEY_COUNTY         = "track2_county";
    private static final String KEY_PROVINCE       = "track2_province";
    private static final String KEY_COUNTRY        = "track2_country";

    /**
     * Returns an empty string for a key that has never been stored.
     */
    public static String readPref(Context context, String key) {
        SharedPreferences preferences =
            context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_PRIVATE);

        return preferences.getString(key, "");
    }

    // 如果 value 为空，则读取 PRE_FILE_NAME 定义的文件里的数据
    public static String getValueOrPref(Context context, String value, String preKey) {
        // TextUtils.isEmpty also treats null as empty, so a provider returning null falls back to
        // the stored value too.
        if (TextUtils.isEmpty(value)) {
            return readPref(context, preKey);
        }

        return value;
    }

    /**
     * Returns "1" only when the provider's city is empty and a stored city exists, which is
     * exactly when getCachedCity uses the stored one; otherwise it returns "2". Example: provider
     * city "" with a stored city gives "1"; a provider city that is set gives "2" either way.
     */
    public String getCityFlag(Context context) {
        String city = getCity();

        // the city is empty, but a cached city exists
        return TextUtils.isEmpty(city) && !TextUtils.isEmpty(readPref(context, KEY_CITY)) ?
            "1" : "2";
    }

    public String getCachedCity(Context context) {
        return getValueOrPref(context, getCity(), KEY_CITY);
    }

    public String getCachedCounty(Context context) {
        return getValueOrPref(context, getCounty(), KEY_COUNTY);
    }

    public String getCachedProvince(Context context) {
        return getValueOrPref(context, getProvince(), KEY_PROVINCE);
    }

    public String getCachedCountry(Context context) {
        return getValueOrPref(context, getCountry(), KEY_COUNTRY);
    }

    /** 启用测试环境 **/
    public String getTestFlag() {
        return infoProvider == null ? "" : infoProvider.isTest();
    }
}
