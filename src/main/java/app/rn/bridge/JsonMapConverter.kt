package app.rn.bridge

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import org.json.JSONArray
import org.json.JSONObject

object JsonMapConverter {
    /**
     * Null input gives null. Nested objects and arrays are converted recursively.
     */
    fun toWritableMap(json: JSONObject?): WritableMap? {
        if (json == null) return null

        val map = WritableNativeMap()

        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.get(key)

            // Only Int and Double stay numeric. A Long from a large JSON integer, e.g. 3000000000,
            // falls to the else branch and arrives as the string "3000000000". JSONObject.NULL
            // arrives as a null entry.
            when (value) {
                is JSONObject -> map.putMap(key, toWritableMap(value))
                is JSONArray -> map.putArray(key, toWritableArray(value))
                is Boolean -> map.putBoolean(key, value)
                is Int -> map.putInt(key, value)
                is Double -> map.putDouble(key, value)
                is String -> map.putString(key, value)
                JSONObject.NULL -> map.putNull(key)
                else -> map.putString(key, value.toString())
            }
        }

        return map
    }

    fun toWritableArray(jsonArray: JSONArray): WritableArray {
        val array = WritableNativeArray()

        for (i in 0 until jsonArray.length()) {
            val value = jsonArray.get(i)

            // Same type mapping as toWritableMap, except that null elements become strings, as
            // Long ones do. Element order is kept.
            when (value) {
                is JSONObject -> array.pushMap(toWritableMap(value))
                is JSONArray -> array.pushArray(toWritableArray(value))
                is Boolean -> array.pushBoolean(value)
                is Int -> array.pushInt(value)
                is Double -> array.pushDouble(value)
                is String -> array.pushString(value)
                else -> array.pushString(value.toString())
            }
        }

        return array
    }
}
