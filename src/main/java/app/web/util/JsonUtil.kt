/*
 * Converts between JSON and objects with Gson. Parsing decodes the input with CodecUtil first,
 * while toJson returns plain, unencoded JSON.
 */
package app.web.util

import app.util.CodecUtil
import com.google.gson.Gson

object JsonUtil {
    //from json
    fun <T> parseJson(jsonString: String, type: Class<T>): T {
        val json = CodecUtil.decode(jsonString)
        return Gson().fromJson(json, type)
    }

    //to json
    fun toJson(any: Any): String {
        return Gson().toJson(any)
    }
}
