/*
 * Opens an SQLite file with one table of frame positions, one row each, created the first time the
 * file is opened, at version 1. open must run before getAllLockedPositions. The caller owns the
 * returned cursor, must close it, and can use it only while the database is open.
 */
package com.dalladex.villagephotoframes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Frame positions stored as locked; the editors leave them out of their frames panel.
public class VillagePhotoLockDatabaseClass {

    static final String DATABASE_NAME = "villagephotolock.db";
    static final String TABLE_LOCKED = "locked_frames";

    private final DatabaseHelper helper;
    private SQLiteDatabase db;

    public VillagePhotoLockDatabaseClass(Context context) {
        helper = new DatabaseHelper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    // Column 0 is a locked frame position.
    public Cursor getAllLockedPositions() {
        // Returns every row, unsorted and unfiltered, so duplicates and any value, even a negative
        // one, come back as stored.
        return db.query(TABLE_LOCKED, new String[]{"position"}, null, null, null, null, null);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_LOCKED + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, position INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
