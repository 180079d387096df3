/*
 * Builds and reads a private SQLite database with one table, city(name, pinyin), filled from the
 * Cities enum with pinyin from PinyinUtil. copyDBFile must have run once before getAllCities or
 * searchCity, since both query that table and return rows ordered by pinyin. Every call opens the
 * database and closes it before returning, so no connection stays open between calls.
 */
package com.beldarex.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.kit.base.common.city.util.PinyinUtil;
import com.ly.tmc.biz.city.model.City;
import com.ly.tmc.biz.city.utils.Cities;

import java.util.ArrayList;
import java.util.List;

/**
 * The city database of CityPickerActivity: one table of the cities in Cities with their pinyin,
 * laid down on first use.
 */
public class DBManager {

    private static final String DB_NAME = "china_cities.db";

    private final Context mContext;

    public DBManager(Context context) {
        this.mContext = context;
    }

    /** Writes the city table once; later calls find the table in place. */
    public void copyDBFile() {
        // The && skips hasCityTable, which would create the file, when no file exists. A file that
        // lacks the table falls through and gets one.
        if (mContext.getDatabasePath(DB_NAME).exists() && hasCityTable()) {
            return;
        }
        SQLiteDatabase db = mContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        // All rows go in through one transaction. If any insert throws, endTransaction runs
        // without setTransactionSuccessful and rolls back the CREATE TABLE too, so the next call
        // starts over rather than finding a half-filled table.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE city (name TEXT, pinyin TEXT)");
            for (Cities city : Cities.values()) {
                db.execSQL("INSERT INTO city (name, pinyin) VALUES (?, ?)",
                        new Object[]{city.getName(), PinyinUtil.getPinyin(city.getName())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    private boolean hasCityTable() {
        SQLiteDatabase db = mContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        try {
            Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'city'", null);
            try {
                // moveToFirst is true only if the schema query returned a row, meaning a table
                // named city exists.
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
    }

    public List<City> getAllCities() {
        return query("SELECT name, pinyin FROM city ORDER BY pinyin", new String[0]);
    }

    /** Cities whose name or pinyin holds the keyword. */
    public List<City> searchCity(String keyword) {
        // The keyword is matched anywhere in either column; an empty keyword gives "%%" and
        // matches every city.
        String like = "%" + keyword + "%";
        return query("SELECT name, pinyin FROM city WHERE name LIKE ? OR pinyin LIKE ? ORDER BY pinyin", new String[]{like, like});
    }

    private List<City> query(String sql, String[] args) {
        List<City> cities = new ArrayList<>();
        SQLiteDatabase db = mContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // Column 0 is the name and column 1 the pinyin, in the order both SELECTs list them.
            cities.add(new City(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return cities;
    }
}
