/*
 * Maps a name to a section label for the picker index from its first character.
 */
package com.beldarex.citypicker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String name){
        if(TextUtils.isEmpty(name)){
            return "定位";
        }
        // One UTF-16 unit is taken: "beijing" gives "B", "0…" gives "当前", "1…" gives "热门", and
        // null, empty or "北京" give "定位".
        String c =name.substring(0, 1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c).matches()) {
            return c.toUpperCase();
        } else if("0".equals(c)){
            return "当前";
        }else if("1".equals(c)){
            return "热门";
        }
        return "定位";
    }
}
