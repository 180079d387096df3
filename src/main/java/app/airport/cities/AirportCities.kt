/*
 * Provides two fixed data sets parsed with Gson. One is a list of airport terminals built from a
 * JSON literal kept in the code. The other is a city list read from a JSON asset bundled with the
 * app. Neither method caches, so each call parses again and returns the objects Gson builds for
 * that call. Only loadCities needs a Context, for its AssetManager; the two methods share nothing
 * and can be called in any order.
 */
package app.airport.cities

import android.content.Context

import com.google.gson.Gson
import com.ly.tmc.biz.city.model.FlightCity
import com.ly.tmc.biz.city.net.CityAirportRes

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * An object with no fields, so nothing carries over from one call to the next.
 */
object AirportCities {

    /**
     * Returns eleven terminals across five airport codes. PEK has T1, T2 and T3; SHA, PVG and CAN
     * each have T1 and T2; HGH has T1 and T3. Entries with the same airportCode repeat its
     * airportTerminalName, cityName and prefixLetter, while each entry has its own
     * airportTerminalId. The list keeps the order of the literal.
     */
    fun loadAirportTerminals(): List<CityAirportRes.CarAirportTerminalsBean> {
        // Gson matches JSON keys to the fields of CityAirportRes and CarAirportTerminalsBean by
        // name. A key in the literal with no matching field is skipped, and a field with no key is
        // left unset by Gson, so a renamed field must be renamed here too.
        val res = Gson().fromJson(
            "{\n" +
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
                    "}", CityAirportRes::class.java
        )
        // Gson builds a new CityAirportRes and list on every parse, so a caller that changes the
        // returned list does not affect later calls.
        return res.carAirportTerminals
    }

    /**
     * Reads and parses the whole asset on the calling thread, holding the full file in memory as
     * one string before Gson sees it.
     */
    fun loadCities(context: Context): List<FlightCity.CityListBean> {
        // A new Gson for each call, with default settings and no state kept between calls.
        val gson = Gson();
        // AssetManager.open throws an IOException when china_cities.json is not among the app's
        // assets. It is not caught here, so it reaches the caller.
        val open = context.assets.open("china_cities.json")
        // use closes the BufferedReader, which also closes the InputStreamReader and the asset
        // stream, even if readText throws. The decoding is set to UTF-8 whatever the device's
        // default charset is.
        val json = BufferedReader(InputStreamReader(open, Charsets.UTF_8)).use { it.readText() }
        // Malformed JSON in the asset makes Gson throw a JsonSyntaxException, which is not caught
        // here either.
        val flightCity: FlightCity = gson.fromJson(json, FlightCity::class.java)
        // Returns cityList as Gson built it from the asset.
        return flightCity.cityList
    }
}
