/*
 * Wraps an SQLite file holding one table of saved ads, each row with two image blobs, a name, a
 * subtitle and a package id. The nested helper creates the table the first time the file is
 * opened, at schema version 1. open must run before Exist or insertImage, because both use the
 * database that open fetches, and close releases it.
 */
package com.dalladex.villagephotoframes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The promo ads saved by the home screen, each with its two images.
public class DBHelperAd {

    static final String DATABASE_NAME = "ads.db";
    static final String TABLE_ADS = "ads";

    private final DatabaseHelper helper;
    private SQLiteDatabase db;

    public DBHelperAd(Context context) {
        helper = new DatabaseHelper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    // The stored name when an ad with this name is saved, else an empty string.
    public String Exist(String name) {
        // Matches the exact name through a bound argument and reads only the first row, so
        // duplicate names give the same answer as a single one.
        Cursor cursor = db.query(TABLE_ADS, new String[]{"name"}, "name = ?", new String[]{name}, null, null, null);
        String stored = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return stored;
    }

    public void insertImage(byte[] cardImage, byte[] iconImage, String name, String subtitle, String packageId) {
        ContentValues values = new ContentValues();
        values.put("card_image", cardImage);
        values.put("icon_image", iconImage);
        values.put("name", name);
        values.put("subtitle", subtitle);
        values.put("package_id", packageId);
        // Nothing here checks for an existing row: saving the same name twice adds a second row,
        // and Exist still finds that name. The row id returned by insert is dropped.
        db.insert(TABLE_ADS, null, values);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_ADS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, card_image BLOB, "
                    + "icon_image BLOB, name TEXT, subtitle TEXT, package_id TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
