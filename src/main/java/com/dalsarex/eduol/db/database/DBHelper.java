/*
 * Creates and migrates the SQLite database file that holds the video cache table, whose table and
 * column names all come from the VideoCacheT constants. SQLiteOpenHelper calls onCreate when the
 * file does not yet exist, which builds the table at the current schema in one statement. It calls
 * onUpgrade when the stored version is below DATABASE_VERSION, and the cases there fall through so
 * an old database gets every missing column in order. onCreate and the upgrade path must end with
 * the same columns, or fresh installs and upgraded installs will differ.
 */
package com.dalsarex.eduol.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsarex.eduol.db.table.VideoCacheT;

class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "xkw.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases; version 3
     * is the schema onCreate builds.
     */
    private static final int DATABASE_VERSION = 3;


    /**
     * The null cursor factory makes queries use the default cursor; the file is opened only when a
     * readable or writable database is first requested.
     */
    public DBHelper(Context context) {
        super(context,
                DATABASE_NAME,
                null,
                DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create table Sql
        String sql = "CREATE TABLE " + VideoCacheT.TABLE +
                "(" +
                VideoCacheT.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                VideoCacheT.COURSE_ID + " INTEGER NOT NULL " + " , " +
                VideoCacheT.COURSE_NAME + " VARCHAR NOT NULL " + " , " +
                VideoCacheT.SUBJECT_ID + " INTEGER NOT NULL " + " , " +
                VideoCacheT.SUBJECT_NAME + " VARCHAR NOT NULL " + " , " +
                VideoCacheT.SECTION_ID + " INTEGER NOT NULL " + " , " +
                VideoCacheT.SECTION_NAME + " VARCHAR NOT NULL " + " , " +
                VideoCacheT.SECTION_TYPE + " VARCHAR NOT NULL " + " , " +
                VideoCacheT.SECTION_DOWN_URL + " VARCHAR NOT NULL " + " , " +
                VideoCacheT.SECTION_DOWN_STATUS + " VARCHAR NOT NULL " + ", " +
                VideoCacheT.SECTION_PLAY_TIME + " VARCHAR " + ", " +
                VideoCacheT.SECTION_DOWN_OVER_URL + " VARCHAR NOT NULL " + ", " +
                VideoCacheT.SECTION_DOWN_FRAME_ID + " INTEGER Default 0 NOT NULL " + "," +

                VideoCacheT.ITEM_ID + " INTEGER " + ", " +
                VideoCacheT.KC_NAME + " VARCHAR " + ", " +
                VideoCacheT.PIC_URL + " VARCHAR " + ", " +
                VideoCacheT.DURATION + " VARCHAR " + ", " +
                VideoCacheT.COURSEWARE_URL + " VARCHAR " + ", " +
                VideoCacheT.COURSEWARE_URL_NAME + " VARCHAR " +

                ")";
        // Runs only for a new database; the frame id column gets default 0 so inserts may leave it
        // out.
        db.execSQL(sql);
    }

    // 通过 version 修改表结构
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Case 1 has no break, so a version-1 database runs case 1 and then case 2: one added
        // column, then six more. A version-2 database runs only the six. Rows that already exist
        // get NULL in the six new columns and 0 in the frame id column.
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.SECTION_DOWN_FRAME_ID + " INTEGER Default 0 NOT NULL ");
            case 2:
                db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.ITEM_ID + " INTEGER");
                db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.KC_NAME + " VARCHAR");
                db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.PIC_URL + " VARCHAR");
                db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.DURATION + " VARCHAR");
                db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.COURSEWARE_URL + " VARCHAR");
                db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.COURSEWARE_URL_NAME + " VARCHAR");
                // Any oldVersion other than 1 or 2 matches no case and leaves the table unchanged.
                break;

        }
    }
}
