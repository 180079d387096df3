/*
 * Serializes upload results into a JSON array string of objects holding fileName and fileUrl. A
 * null list gives an empty string, and an empty list gives [].
 */
package com.beldarex.mixapp.utils;

import com.beldarex.mixapp.entity.resbody.UploadResBody;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String GoodIn2Json(List<UploadResBody> list) throws JSONException {
        if (list == null) {
            return "";
        }
        JSONArray ja = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            UploadResBody in2 = list.get(i);
            JSONObject json = new JSONObject();
            json.put("fileName", in2.fileName);
            json.put("fileUrl", in2.fileUrl);
            ja.put(json);
        }
        return ja.toString();
    }

}
