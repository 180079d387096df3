/*
 * Builds one collector log record as string pairs in a map and hands that map to the shared
 * Collector on commit. Each chainable setter stores its argument under a fixed short key and
 * returns the same entity, so a caller can build a record in one expression that ends with
 * commit(). Null or empty arguments are skipped. The two geo setters turn "lat,long" text into a
 * GeoHash string before storing it and drop input that does not parse.
 */
package com.qualerel.collector.entity;

import android.text.TextUtils;

import com.qualerel.collector.Collector;
import com.qualerel.collector.geohash.GeoHash;

import java.util.HashMap;
import java.util.Map;

/**
 * Entity an item of collector log infomation
 */
public class CollectorEntity {

    /**
     * Holds the fields set so far. Each key appears at most once, so two calls to the same setter
     * with non-empty values keep only the second value.
     */
    private Map<String, String> collectData = new HashMap<>();

    public CollectorEntity product(String param) {
        // TextUtils.isEmpty is true for both null and "", so such a call leaves any earlier "p"
        // value in place; every plain setter below follows the same rule.
        if (!TextUtils.isEmpty(param)) {
            collectData.put("p", param);
        }
        return this;
    }

    public CollectorEntity productSub(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("ps", param);
        }
        return this;
    }

    public CollectorEntity cityFrom(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("cf", param);
        }
        return this;
    }

    public CollectorEntity cityTo(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("ct", param);
        }
        return this;
    }

    public CollectorEntity nationFrom(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("nf", param);
        }
        return this;
    }

    public CollectorEntity nationTo(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("nt", param);
        }
        return this;
    }

    public CollectorEntity stationFrom(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("sf", param);
        }
        return this;
    }

    public CollectorEntity stationTo(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("st", param);
        }
        return this;
    }

    /**
     * 格式: lat,long 如（39.0,116.0）
     */
    public CollectorEntity geoFrom(String param) {
        if (TextUtils.isEmpty(param)) {
            return this;
        }
        // Splitting "39.0,116.0" gives two items, so the value is hashed; "39.0" gives one item
        // and nothing is stored. String.split drops trailing empty strings, so "39.0,116.0," also
        // yields two items.
        String[] geoItems = param.split(",");
        if (geoItems.length == 2) {
            try {
                // Double.valueOf throws NumberFormatException on text such as "abc,116.0". The
                // empty catch swallows that and any exception from GeoHash, so "gf" is not set and
                // the chain continues.
                GeoHash geoHash = GeoHash.fromCoordinates(Double.valueOf(geoItems[0]), Double.valueOf(geoItems[1]), 8);
                param = geoHash.toString();
                collectData.put("gf", param);
            } catch (Exception e) {
            }
        }
        return this;
    }

    /**
     * 格式: lat,long 如（39.0,116.0）
     */
    public CollectorEntity geoTo(String param) {
        if (TextUtils.isEmpty(param)) {
            return this;
        }
        String[] geoItems = param.split(",");
        if (geoItems.length == 2) {
            try {
                // Uses the same parsing and hashing as geoFrom but stores under "gt"; a malformed
                // value leaves "gt" unset and no error reaches the caller.
                GeoHash geoHash = GeoHash.fromCoordinates(Double.valueOf(geoItems[0]), Double.valueOf(geoItems[1]), 8);
                param = geoHash.toString();
                collectData.put("gt", param);
            } catch (Exception e) {
            }
        }
        return this;
    }

    public CollectorEntity dateTo(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("dt", param);
        }
        return this;
    }

    public CollectorEntity itemId(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("i", param);
        }
        return this;
    }

    public CollectorEntity eventName(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("en", param);
        }
        return this;
    }

    public CollectorEntity eventAction(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("ea", param);
        }
        return this;
    }

    /**
     * Stores under "ev"; callers must use the method name evertValue as it is spelled.
     */
    public CollectorEntity evertValue(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("ev", param);
        }
        return this;
    }

    public CollectorEntity eventLabel(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("el", param);
        }
        return this;
    }

    public CollectorEntity orderId(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("o", param);
        }
        return this;
    }

    public CollectorEntity recModule(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("rm", param);
        }
        return this;
    }

    public CollectorEntity recAlgorithm(String param) {
        if (!TextUtils.isEmpty(param)) {
            collectData.put("ra", param);
        }
        return this;
    }

    /**
     * Passes this entity's own map to the Collector singleton; the map is not cleared afterwards.
     */
    public void commit(){
        Collector.getInstance().commit(collectData);
    }

}
