/*
 * Joins the first candidate word of each entry of a speech result's ws array into one string, in
 * array order.
 */
package com.beldarex.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞听写结果（JSON：ws 为词列表，每词取 cw 中第一个候选的 w）转为文字
 */
public class IflytekJsonParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // an unreadable result adds no text
        }
        // A malformed entry ends the loop but keeps the words appended before it; unparsable text
        // gives an empty string.
        return text.toString();
    }
}
