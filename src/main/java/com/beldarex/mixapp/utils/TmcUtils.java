/*
 * Holds static helpers for the trip screens: placing a phone call after a permission check,
 * checking and RSA-encrypting passwords, turning timestamps into date parts and Chinese day
 * labels, shrinking images into Base64 text, loading city and airport lists from JSON, and packing
 * authority data into React Native maps. No helper keeps state between calls; the only fields are
 * constants and a fixed JSON string. The date helpers build on each other: millisToBean fills a
 * DateYearMonthDayEntity whose weekDay index beanToString later reads, and millisToEndBean reuses
 * millisToBean for its start fields.
 */
package com.beldarex.mixapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.beldarex.citypicker.model.FlightCity;
import com.ly.tmc.biz.city.net.CityAirportRes;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.FlightDateRangeEntity;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 1.打电话
 * 2.密码校验
 * 3.日期转换
 */
public class TmcUtils {

    /**
     * The private constructor keeps the class from being instantiated, so every helper is reached
     * statically.
     */
    private TmcUtils() {
    }

    /**
     * 原生拨打电话
     *
     * @param phone 电话号码
     */
    public static void callPhone(Activity activity, @NonNull String phone) {
        // The "tel:" scheme with ACTION_CALL dials the number at once instead of opening the
        // dialer. That is why the CALL_PHONE permission is checked first.
        Uri    data   = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(data);
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        // When permission is missing, no call is placed. The caller has to call this method again
        // after the user grants it.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有拨打电话的权限，去申请权限，系统会弹出权限许可对话框
            Toast.makeText(activity, "拨打电话，需要相应的权限授予", Toast.LENGTH_SHORT).show();
            // The request code 1000 is what the activity's permission-result callback receives to
            // tell this request apart.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1000);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 密码校验： 字母 + 数字 + 特殊字符
     * (?=.*[A-Za-z])(?=.*\d)(?=.*[$@$!%*#?&~`^()\-_.<>,;:"'])[A-Za-z\d$@$!%*#?&~`^()-_.<>,;:"']{6,20}$
     * ^(?=.*[A-Za-z])(?=.*\d)(?=.*[$@$!%*#?&~`^()\-_.<>,;:"'])[A-Za-z\d$@$!%*#?&~`^()-_.<>,;:"']{6,20}$
     */
    public static boolean matchPwd(@NonNull String pwd) {
        // The result starts true and is flipped only when the pattern finds no match.
        boolean result = true;
        // The pattern is anchored at both ends and uses three lookaheads. It requires at least one
        // letter, one digit and one character from the listed symbols, and a total length of 6 to
        // 20. For example, "abc123!" passes, while "abc123" fails because it has no symbol.
        String  match  = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[$@$!%*#?&~`^()\\-_.<>,;:\"'])[A-Za-z\\d$@$!%*#?&~`^()-_.<>,;:\"']{6,20}$";

        // Because of the anchors, any match has to span the whole password. So the match list is
        // either empty or holds the whole input.
        List<String> matches = RegexUtils.getMatches(match, pwd);
        if (matches.isEmpty()) {
            result = false;
        }
        return result;
    }

    /**
     * 加密将密码， 后台使用
     */
    private static final String RSA_PUBLIC_KEY     = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALi5jpF6NyWFm/oNkmx8PIjU+5r3QczLzuZPKF0dbs39fvAGhUjtlnTNiQH2Ta4lGCCrsyGnOM6BPmFE7D7ZGK8CAwEAAQ==";
    /**
     * The transformation string picks RSA in ECB mode with PKCS#1 v1.5 padding. This has to agree
     * with what the receiving side expects.
     */
    private static final String RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

    /**
     * With PKCS#1 v1.5 padding and a 512-bit key, one block carries at most 64 - 11 = 53 bytes of
     * plaintext. The password's bytes, in the platform default charset, must stay within that.
     */
    public static String encryptStr(@NonNull String str) {
        // The key is a 512-bit public key. The result is already Base64 text, so building a String
        // from it loses nothing.
        byte[] encryptData = EncryptUtils.encryptRSA2Base64(
                str.getBytes(),
                EncodeUtils.base64Decode(RSA_PUBLIC_KEY),
                512,
                RSA_ECB_PKCS1_PADDING
        );
        return new String(encryptData);
    }

    /**
     * 获取二维码H5地址链接
     */
    public static String getTmcCodeUrl() {
        // Reads from the SharedPreferences file "debug_sp". A value stored under "tmc_code_url"
        // takes the place of the built-in default.
        return SPUtils.getInstance("debug_sp").getString("tmc_code_url", "app.example");
    }

    /**
     * 获取基础H5地址
     */
    public static String getBaseH5Url() {
        // Works the same way as getTmcCodeUrl, but for the "base_h5_url" key.
        return SPUtils.getInstance("debug_sp").getString("base_h5_url", "https://app.example/tmcapp/");
    }

    /**
     * 获取时间的月日及星期表示，今天、明天、后天用文字表示
     */
    public static String getDayWeek(long timeMillis) {
        // Two-digit month and day, for example "03月05日". The weekday label is appended after a
        // space.
        String yyyyMMdd = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("MM月dd日", Locale.getDefault()));

        // The Chinese weekday name is the fallback. It is replaced only when the date is today,
        // tomorrow or the day after.
        String weekDay = TimeUtils.getChineseWeek(timeMillis);
        if (TimeUtils.isToday(timeMillis)) {
            weekDay = "今天";
        } else if (TimeUtils.isToday(timeMillis - 24 * 3600 * 1000)) {
            weekDay = "明天";
        } else if (TimeUtils.isToday(timeMillis - 24 * 3600 * 1000 * 2)) {
            weekDay = "后天";
        }
        return yyyyMMdd + " " + weekDay;
    }

    /**
     * 时间戳转年月日
     */
    public static DateYearMonthDayEntity millisToBean(long timeMillis) {
        DateYearMonthDayEntity bean        = new DateYearMonthDayEntity();
        // The date is formatted as "yyyy/MM/dd" and split on "/". This gives the year, a 1-based
        // month and the day as three parsable parts.
        String                 yyyyMMdd    = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()));
        String[]               yyyyMMddArr = yyyyMMdd.split("/");

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(timeMillis);
        // Calendar counts Sunday as 1 through Saturday as 7, so subtracting 1 gives 0 for Sunday
        // to 6 for Saturday. beanToString relies on this range to index its week array.
        int      weekDay  = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        bean.weekDay = weekDay;
        bean.year = Integer.parseInt(yyyyMMddArr[0]);
        bean.month = Integer.parseInt(yyyyMMddArr[1]);
        bean.day = Integer.parseInt(yyyyMMddArr[2]);
        // Logs the finished bean under the "TmcUtils" tag.
        Log.d("TmcUtils", bean.toString());
        return bean;
    }


    /**
     * 时间戳转年月日 把返回时间设计为传进出发时间的一年后
     *
     * @return FlightDateRangeEntity
     */
    public static FlightDateRangeEntity millisToEndBean(long timeMillis) {
        FlightDateRangeEntity endTimeBean = new FlightDateRangeEntity();
        // The start fields are the given date. The end date is the day before it, one year later.
        DateYearMonthDayEntity entity = millisToBean(timeMillis);
        endTimeBean.startDay = entity.day;
        endTimeBean.startMonth = entity.month;
        endTimeBean.startYear = entity.year;
        Calendar endCalendar = Calendar.getInstance(Locale.getDefault());
        endCalendar.setTimeInMillis(timeMillis);
        // The day is subtracted before the year is added. For example, day 15 of month 6 in year Y
        // becomes day 14 of month 6 in year Y+1. If the shifted day does not exist in the new
        // year, Calendar clamps it to the month's last day.
        endCalendar.add(Calendar.DAY_OF_MONTH, -1);
        endCalendar.add(Calendar.YEAR, 1);
        endTimeBean.endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based, so 1 is added to match the 1-based months that millisToBean
        // stores.
        endTimeBean.endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endTimeBean.endYear = endCalendar.get(Calendar.YEAR);
        return endTimeBean;
    }

    /**
     * bean类型 转 月日 星期表示
     *
     * @param bean 时间bean
     * @return M月d日 星期
     */
    public static String beanToString(DateYearMonthDayEntity bean) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The bean's month is 1-based, so 1 is subtracted for Calendar. Only the year and
        // day-of-year are read from this calendar afterwards, so the unset time fields do not
        // matter.
        calendar.set(bean.year, bean.month - 1, bean.day);
        // Each day becomes the key year*1000 + dayOfYear. Since dayOfYear never exceeds 366, the
        // keys are unique. For example, the last day of year Y is Y*1000+365, and adding a day
        // rolls over to (Y+1)*1000+1. The comparisons below therefore still work across a year
        // boundary.
        int scheduleDay  = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        Calendar current = Calendar.getInstance();
        int currentDay   = current.get(Calendar.YEAR) * 1000 + current.get(Calendar.DAY_OF_YEAR);
        // The same calendar is moved forward one day at a time, so tomorrow and the day after are
        // taken after any month or year rollover.
        current.add(Calendar.DAY_OF_YEAR, 1);
        int tomorrow     = current.get(Calendar.YEAR) * 1000 + current.get(Calendar.DAY_OF_YEAR);
        current.add(Calendar.DAY_OF_YEAR, 1);
        int afterTomorow = current.get(Calendar.YEAR) * 1000 + current.get(Calendar.DAY_OF_YEAR);
        String[] week    = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String   weekStr = "";
        if (scheduleDay == currentDay) {
            weekStr = "今天";
        } else if (scheduleDay == tomorrow) {
            weekStr = "明天";
        } else if (scheduleDay == afterTomorow) {
            weekStr = "后天";
        } else {
            // The label comes from the stored bean.weekDay, not from the calendar. The bean must
            // have been filled so that weekDay lies in 0..6 with 0 as Sunday, as millisToBean
            // does.
            weekStr = week[bean.weekDay];
        }
        // The month and day are printed without zero padding here, for example "3月5日 周二". This
        // differs from the "MM月dd日" form that getDayWeek produces.
        return bean.month + "月" + bean.day + "日 " + weekStr;
    }

    /**
     * 图片压缩 Base64 字符串
     *
     * @param filePath 文件路径
     */
    public static String getCompressBitmapStr(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The full image is decoded at its original size (sample size 1). RGB_565 uses 2 bytes per
        // pixel and drops the alpha channel, which a JPEG cannot store anyway.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            // An empty string tells the caller that the file could not be decoded as an image.
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass uses quality 100. Later passes retry only while the output is too large.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 超过200KB时逐步降低质量重新压缩
        int initAlpha = 90;
        // Integer division means the loop continues while the data is at least 201 * 1024 =
        // 205,824 bytes. Quality drops through 90, 80, down to 10. After the pass at 10, initAlpha
        // reaches 0 and the loop ends, so the result can still exceed the limit.
        while (baos.toByteArray().length / 1024 > 200 && initAlpha > 0) {
            // The stream is cleared before each pass so that only the latest attempt's bytes are
            // measured and returned.
            baos.reset();
            // 以质量initAlpha压缩，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, initAlpha, baos);
            initAlpha -= 10;
        }
        byte[] imageByte = baos.toByteArray();
        // NO_WRAP keeps the Base64 output on one line, with no line breaks inserted.
        return Base64.encodeToString(imageByte, Base64.NO_WRAP);
    }

    /**
     * 文件转Base64
     */
    public static String file2String(File file) {
        byte[] data = null;
        InputStream in;
        //读取文件字节数组
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available(), and a single read fills it.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including a missing file, gives an empty string instead of Base64
            // text.
            return "";
        }

        //对字节数组Base64编码
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }


    /**
     * Reads the asset "china_cities.json" line by line and joins the lines without separators.
     * Newlines between JSON tokens are not needed, so the text still parses. On an IOException it
     * returns whatever was read so far, which may be empty.
     */
    private static String getCityJson(Context context) {
        BufferedReader reader  = null;
        StringBuilder  builder = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            reader = new BufferedReader(new InputStreamReader(manager.open("china_cities.json")));
            String readerStr;
            while ((readerStr = reader.readLine()) != null) {
                builder.append(readerStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so the asset stream is released even when reading
            // fails partway.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    public static List<FlightCity.CityListBean> getFlightCities(Context context) {
        Gson           gson           = new Gson();
        // The joined asset text is parsed into a FlightCity. The asset has to hold a JSON object
        // for getCityList to be reached.
        FlightCity     flightCity     = gson.fromJson(getCityJson(context), FlightCity.class);
        List<FlightCity.CityListBean> cityListBeans = flightCity.getCityList();
        return cityListBeans;
    }

    /**
     * This is a fixed set of airport terminals. Each entry carries an airport code, terminal code
     * and id, airport and city names, and a prefix letter. It follows the field layout that
     * CityAirportRes maps.
     */
    private static String airportJson = "{\n" +
            "    \"carAirportTerminals\": [\n" +
            "        {\n" +
            "            \"airportCode\": \"PEK\",\n" +
            "            \"airportTerminalCode\": \"T1\",\n" +
            "            \"airportTerminalId\": 8438,\n" +
            "            \"airportTerminalName\": \"首都机场\",\n" +
            "            \"cityName\": \"北京\",\n" +
            "            \"prefixLetter\": \"B\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"PEK\",\n" +
            "            \"airportTerminalCode\": \"T2\",\n" +
            "            \"airportTerminalId\": 7695,\n" +
            "            \"airportTerminalName\": \"首都机场\",\n" +
            "            \"cityName\": \"北京\",\n" +
            "            \"prefixLetter\": \"B\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"PEK\",\n" +
            "            \"airportTerminalCode\": \"T3\",\n" +
            "            \"airportTerminalId\": 7693,\n" +
            "            \"airportTerminalName\": \"首都机场\",\n" +
            "            \"cityName\": \"北京\",\n" +
            "            \"prefixLetter\": \"B\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"SHA\",\n" +
            "            \"airportTerminalCode\": \"T1\",\n" +
            "            \"airportTerminalId\": 7346,\n" +
            "            \"airportTerminalName\": \"虹桥机场\",\n" +
            "            \"cityName\": \"上海\",\n" +
            "            \"prefixLetter\": \"S\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"SHA\",\n" +
            "            \"airportTerminalCode\": \"T2\",\n" +
            "            \"airportTerminalId\": 7949,\n" +
            "            \"airportTerminalName\": \"虹桥机场\",\n" +
            "            \"cityName\": \"上海\",\n" +
            "            \"prefixLetter\": \"S\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"PVG\",\n" +
            "            \"airportTerminalCode\": \"T1\",\n" +
            "            \"airportTerminalId\": 8011,\n" +
            "            \"airportTerminalName\": \"浦东机场\",\n" +
            "            \"cityName\": \"上海\",\n" +
            "            \"prefixLetter\": \"S\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"PVG\",\n" +
            "            \"airportTerminalCode\": \"T2\",\n" +
            "            \"airportTerminalId\": 8439,\n" +
            "            \"airportTerminalName\": \"浦东机场\",\n" +
            "            \"cityName\": \"上海\",\n" +
            "            \"prefixLetter\": \"S\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"CAN\",\n" +
            "            \"airportTerminalCode\": \"T1\",\n" +
            "            \"airportTerminalId\": 7849,\n" +
            "            \"airportTerminalName\": \"白云机场\",\n" +
            "            \"cityName\": \"广州\",\n" +
            "            \"prefixLetter\": \"G\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"CAN\",\n" +
            "            \"airportTerminalCode\": \"T2\",\n" +
            "            \"airportTerminalId\": 7778,\n" +
            "            \"airportTerminalName\": \"白云机场\",\n" +
            "            \"cityName\": \"广州\",\n" +
            "            \"prefixLetter\": \"G\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"HGH\",\n" +
            "            \"airportTerminalCode\": \"T1\",\n" +
            "            \"airportTerminalId\": 6800,\n" +
            "            \"airportTerminalName\": \"萧山机场\",\n" +
            "            \"cityName\": \"杭州\",\n" +
            "            \"prefixLetter\": \"H\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"airportCode\": \"HGH\",\n" +
            "            \"airportTerminalCode\": \"T3\",\n" +
            "            \"airportTerminalId\": 8270,\n" +
            "            \"airportTerminalName\": \"萧山机场\",\n" +
            "            \"cityName\": \"杭州\",\n" +
            "            \"prefixLetter\": \"H\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    public static List<CityAirportRes.CarAirportTerminalsBean> getHotAirports() {
        Gson                    gson           = new Gson();
        // The constant is parsed again on every call, so each caller gets newly built bean
        // objects.
        CityAirportRes          cityListBean   = gson.fromJson(airportJson, CityAirportRes.class);
        return cityListBean.getCarAirportTerminals();
    }

    public static CharSequence translateTips(String title, String content) {
        // The title is bold and the content follows in gray (#666666). The two are separated by a
        // space.
        String strText = String.format("<b>%s</b> <font color=\"#666666\">%s", title, content);
        return Html.fromHtml(strText);
    }

    /**
     * 面向RN, 数据包装
     */
    public static ArrayList<WritableMap> getRnCarProductList(List<GetCorporationAuthorityV2ResBody.CarServiceProductInfoDTO> serviceProductInfoList) {
        ArrayList<WritableMap> mapList = new ArrayList<>();
        // Builds one map per product. Each map keeps only serviceCode and serviceName, and the
        // maps stay in the list's order.
        for (GetCorporationAuthorityV2ResBody.CarServiceProductInfoDTO info : serviceProductInfoList) {
            WritableMap map = Arguments.createMap();
            map.putString("serviceCode", info.serviceCode);
            map.putString("serviceName", info.serviceName);
            mapList.add(map);
        }
        return mapList;
    }

    /**
     * RN , 对象
     */
    public static WritableMap publicAuMap(GetCorporationAuthorityV2ResBody.PublicAuthority publicAuthority) {
        // The authority fields are copied under their own field names as map keys. The React
        // Native side reads them by these exact names.
        WritableMap publicMap = Arguments.createMap();
        publicMap.putString("car", publicAuthority.car);
        publicMap.putString("domesticAirport", publicAuthority.domesticAirport);
        publicMap.putString("internationalAirport", publicAuthority.internationalAirport);
        publicMap.putString("domesticHotel", publicAuthority.domesticHotel);
        publicMap.putString("internationalHotel", publicAuthority.internationalHotel);
        publicMap.putString("train", publicAuthority.train);
        publicMap.putString("hotelProtocolPublic", publicAuthority.hotelProtocolPublic);
        return publicMap;
    }

    /**
     * RN , 对象
     */
    public static WritableMap privateAuMap(GetCorporationAuthorityV2ResBody.PrivateAuthority privateAuthority) {
        // Same as publicAuMap, but the keys keep the "Private" suffix of the private authority
        // fields.
        WritableMap privateMap = Arguments.createMap();
        privateMap.putString("carPrivate", privateAuthority.carPrivate);
        privateMap.putString("domesticAirportPrivate", privateAuthority.domesticAirportPrivate);
        privateMap.putString("domesticHotelPrivate", privateAuthority.domesticHotelPrivate);
        privateMap.putString("hotelProtocolPrivate", privateAuthority.hotelProtocolPrivate);
        privateMap.putString("internationalAirportPrivate", privateAuthority.internationalAirportPrivate);
        privateMap.putString("internationalHotelPrivate", privateAuthority.internationalHotelPrivate);
        privateMap.putString("trainPrivate", privateAuthority.trainPrivate);
        return privateMap;
    }

    /**
     * RN , 对象
     */
    public static WritableMap otherAuMap(GetCorporationAuthorityV2ResBody.OtherAuthorityDTO otherAuthorityDTO) {
        // Copies the three flight-matching flags under their field names.
        WritableMap otherMap = Arguments.createMap();
        otherMap.putString("airportTransferMatchFlight", otherAuthorityDTO.airportTransferMatchFlight);
        otherMap.putString("commonUseMatchFlight", otherAuthorityDTO.commonUseMatchFlight);
        otherMap.putString("stationTransferMatchFlight", otherAuthorityDTO.stationTransferMatchFlight);
        return otherMap;
    }

    public static String translateCardType(int cardType) {
        // Codes 1 through 9 map to business labels. Any other value, including 0 or a negative
        // number, keeps the default label "默认".
        String cardTypeStr = "默认";
        switch (cardType) {
            case 1:
                cardTypeStr = "国内机票";
                break;
            case 2:
                cardTypeStr = "国际机票";
                break;
            case 3:
                cardTypeStr = "酒店";
                break;
            case 4:
                cardTypeStr = "火车票";
                break;
            case 5:
                cardTypeStr = "用车";
                break;
            case 6:
                cardTypeStr = "任务";
                break;
            case 7:
                cardTypeStr = "短信导入 航班";
                break;
            case 8:
                cardTypeStr = "短信导入 火车";
                break;
            case 9:
                cardTypeStr = "短信导入 用车";
                break;
        }
        return cardTypeStr;
    }
}
