/*
 * Stores one playback position per video path in a single SQLite table and reads it back.
 * savePosition and getPosition each open the database through the helper, which creates the table
 * on first use; there is only schema version 1, so onUpgrade has nothing to do.
 */
package com.norvano.player.opula.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The position reached in each video, by path, shared by both players.
 */
public class VideoPositionDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "video_position.db";
    public static final String TABLE = "video_position";

    public VideoPositionDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (path TEXT PRIMARY KEY, position INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void savePosition(String path, long ms) {
        // Because path is the primary key, INSERT OR REPLACE overwrites any earlier row for the
        // same path, so each path keeps only its latest position.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO " + TABLE + " (path, position) VALUES (?, ?)",
                new Object[]{path, ms});
    }

    /** The saved position in milliseconds, or 0 when the video has none. */
    public long getPosition(String path) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT position FROM " + TABLE + " WHERE path = ?",
                new String[]{path});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
