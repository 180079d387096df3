/*
 * Exposes the signed-in user's profile, the company permission sets, stored location values, a
 * cached approval order and the current trip number to React Native JS as the constants of the
 * native module TCBUserInfo. getConstants gathers everything in one pass. Profile fields come from
 * the stored user record, and permission maps are built by TmcUtils from the stored permissions
 * object. Plain strings come from the tmcSP preferences through getStr, and a map is parsed from a
 * cache file by getValidMap. The values are a snapshot taken when getConstants runs, so later
 * changes to preferences or MainActivity.tripNo do not show up in these constants.
 */
package com.beldarex.rn.TCBBridges;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.rn.RNDateUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class TCBUserInfo extends ReactContextBaseJavaModule {

    /**
     * Keys of the constants map as JS reads them; renaming one changes the name JS sees, not just
     * this Java identifier.
     */
    private static final String TOKEN = "token";
    private static final String TMCID = "tmcID";
    private static final String TMCCODE = "tmcCode";
    private static final String USERID = "userID";
    private static final String USERTYPE = "userType";
    private static final String USERNAME = "userName";
    private static final String ENGLISHNAME = "englishName";
    private static final String SEX = "sex";
    private static final String BIRTHDAY = "birthday";
    private static final String TELEPHONE = "telephone";
    private static final String MOBILE = "mobile";
    private static final String EMAIL = "email";
    private static final String QQ = "qq";
    private static final String COMPANYID = "companyID";
    private static final String COMPANYNAME = "companyName";
    private static final String COMPANYADDRESS = "companyAddress";
    private static final String COMPANYLOGO = "companyLogo";
    private static final String POSITIONNAME = "position";
    private static final String BOOKTYPEID = "bookTypeID";
    private static final String PROCUDTTYPEID = "productTypeID";
    private static final String TICKETUPLOADSWITCH = "ticketUpload";
    private static final String CARSERVICEPRODUCTS = "carServiceProducts";
    private static final String PUBLICAUTHORITY = "publicAuthority";//公务权限
    private static final String PRIVATEAUTHORITY = "privateAuthority";//因私权限
    private static final String OTHERAUTHORITY = "othersAuthority";  //其他权限
    private static final String APPROVALORDER = "approvalOrder";
    private static final String CITY_NAME = "cityName";
    private static final String CITY_CODE = "cityCode";
    private static final String LOCATION_NAME = "locationName";
    private static final String LOCATION_ADDRESS = "locationAddress";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String CARAUTHORITY = "carAuthority";
    private static final String TRIPNO = "tripNo";//行程单号

    public TCBUserInfo(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.TCBUserInfo, so this string must match the name
        // used on the JS side.
        return "TCBUserInfo";
    }

    @javax.annotation.Nullable
    @Override
    public Map<String, Object> getConstants() {
        // userInfo is dereferenced below without a check, so a user record must already be stored
        // under app_userinfo when the constants are read.
        UserInfoDetailResBody userInfo = MySpUtils.getUserInfo("app_userinfo");
        GetCorporationAuthorityV2ResBody corporationAuthority = (GetCorporationAuthorityV2ResBody) MySpUtils.getObjectFromSp("permissions");
        // With no stored permissions, a newly constructed response object is used, so the TmcUtils
        // mappers below receive that object's default fields rather than null.
        if (corporationAuthority == null) {
            corporationAuthority = new GetCorporationAuthorityV2ResBody();
        }
        Map<String, Object> constantsMap = new HashMap<>();
        // The token is read from the same tmcSP preferences file that getStr uses for the location
        // values.
        constantsMap.put(TOKEN, SPUtils.getInstance("tmcSP").getString("app_token"));
        constantsMap.put(TMCID, userInfo.tmcId);
        constantsMap.put(TMCCODE, userInfo.tmcCode);
        constantsMap.put(USERID, userInfo.employeeId);
        constantsMap.put(USERTYPE, userInfo.userType);
        constantsMap.put(USERNAME, userInfo.employeeChineseName);
        constantsMap.put(ENGLISHNAME, userInfo.employeeEnglishName);
        constantsMap.put(SEX, userInfo.sex);
        constantsMap.put(BIRTHDAY, userInfo.birthday);
        constantsMap.put(TELEPHONE, userInfo.usuallyTelephone);
        constantsMap.put(MOBILE, userInfo.usuallyMobile);
        constantsMap.put(EMAIL, userInfo.usuallyEmail);
        constantsMap.put(QQ, userInfo.backQq);
        constantsMap.put(COMPANYID, userInfo.corporationId);
        constantsMap.put(COMPANYNAME, userInfo.corporationName);
        constantsMap.put(COMPANYADDRESS, "");//无
        constantsMap.put(COMPANYLOGO, userInfo.mobileLogo);
        constantsMap.put(POSITIONNAME, userInfo.positionName);
        constantsMap.put(BOOKTYPEID, userInfo.bookTypeId);
        constantsMap.put(PROCUDTTYPEID, userInfo.productTypeId);
        constantsMap.put(TICKETUPLOADSWITCH, userInfo.ticketUploadSwitch);
        constantsMap.put(CARSERVICEPRODUCTS, TmcUtils.getRnCarProductList(corporationAuthority.carServiceProducts));
        constantsMap.put(PUBLICAUTHORITY, TmcUtils.publicAuMap(corporationAuthority.publicAuthority));
        constantsMap.put(PRIVATEAUTHORITY, TmcUtils.privateAuMap(corporationAuthority.privateAuthority));
        constantsMap.put(OTHERAUTHORITY, TmcUtils.otherAuMap(corporationAuthority.otherAuthorityDTO));
        // The six location values are passed on as the stored strings, latitude and longitude
        // included; a key that was never written yields whatever SPUtils returns for a missing
        // key.
        constantsMap.put(CITY_NAME, getStr("rn_city_name"));
        constantsMap.put(CITY_CODE, getStr("rn_city_code"));
        constantsMap.put(LOCATION_NAME, getStr("rn_location_name"));
        constantsMap.put(LOCATION_ADDRESS, getStr("rn_location_address"));
        constantsMap.put(LATITUDE, getStr("rn_latitude"));
        constantsMap.put(LONGITUDE, getStr("rn_longitude"));
        constantsMap.put(APPROVALORDER, getValidMap());
        constantsMap.put(TRIPNO, MainActivity.tripNo);
        return constantsMap;
    }

    /**
     * Reads the given key from the tmcSP preferences; every location key in getConstants goes
     * through here.
     */
    private String getStr(String cityLongitude) {
        return SPUtils.getInstance("tmcSP").getString(cityLongitude);
    }

    /**
     * Builds the approvalOrder constant from the file validorder in the app cache directory. A
     * null read gives an empty map, and text that is not a JSON object is caught as JSONException
     * and also gives an empty map. A valid object is converted by RNDateUtils.convertJsonToMap, so
     * a file holding {"id":"7"} yields a map with id 7.
     */
    private WritableMap getValidMap() {
        WritableMap writableMap;
        String results = FileIOUtils.readFile2String(getReactApplicationContext().getCacheDir().getAbsolutePath() + "/validorder");
        try {
            writableMap = results == null ? Arguments.createMap() : RNDateUtils.convertJsonToMap(new JSONObject(results));
        } catch (JSONException e) {
            e.printStackTrace();
            writableMap = Arguments.createMap();
        }
        return writableMap;
    }
}
