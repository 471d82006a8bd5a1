/*
 * Keeps a SQLite table of video rows, each with course, subject and section ids and names, a
 * download URL, a status string, a finished-download address and course-level extras. Writers
 * insert rows singly or in a batch, then change status by download URL, store play time and
 * download id by section, and delete by section, URL, item or status. Readers filter mostly on
 * status "1", which UpdateBySectionDownUrl sets; status "0" is what SelectAllByDownLoad and
 * DeleteBySectionUrls look for, and "-1" is set on failure. Single-row lookups copy columns into
 * VideoCacheT objects. Three methods instead fold the rows into grouped views: OrderDetails per
 * item with a video count, CourseSetList per class type, and Credential per subject holding its
 * Video list.
 */
package com.dalsarex.eduol.db.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.video.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for the VideoCacheT table. Open() must run before any other method, because db
 * starts null and only Open() assigns it. All methods share the single db and cursor fields, so
 * each query replaces the cursor left by the previous call. The methods are synchronized, since
 * download-all queues its videos off the main thread while the list reads the same fields.
 */
public class DBManager {

    /**
     * Created once in the constructor; each Open call gets the writable database from it.
     */
    private DBHelper dbHelper;
    /**
     * Close closes this handle but keeps the reference, so Open must run again before any further
     * call.
     */
    private SQLiteDatabase db = null;
    /**
     * Every query method assigns this field and closes it before returning; SelectAllByDownLoad's
     * null test is true only before the first query of this instance.
     */
    private Cursor cursor = null;

    public DBManager(Context context) {
        dbHelper = new DBHelper(context);
    }


    /**
     *
     * @method 插入数据
     */
    public synchronized void InsertVideoCacheT(VideoCacheT p) {
        // The 19 placeholders bind by position, so this array's order must match the table's
        // column order; the leading null fills the first column and takes nothing from p. Integer
        // ids go in as text through String.valueOf, e.g. course_id 12 becomes "12".
        db.execSQL("INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                new String[]{null,String.valueOf(p.course_id),p.course_name,String.valueOf(p.subject_id), p.subject_name,String.valueOf(p.section_id),
                        p.section_name, p.section_type, p.section_down_url, p.section_down_status, p.section_paly_time, p.section_down_over_url,
                        p.section_down_frame_id,String.valueOf(p.item_id),p.kc_name,p.pic_url,p.duration,p.courseware_url,p.courseware_url_name});

    }

    /**
     *
     * @method 插入多条数据
     */
    public synchronized void InsertMoreVideoCacheT(List<VideoCacheT> lists) {

        try {
            // An empty list still begins and commits a transaction that writes nothing.
            db.beginTransaction();
            for (VideoCacheT p : lists) {
                // Binds all 19 columns, in the same order as InsertVideoCacheT. An exception inside
                // the loop is caught, and the transaction is then not marked successful, so no row
                // of the batch is committed.
                db.execSQL("INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                        new String[]{null,String.valueOf(p.course_id),p.course_name,String.valueOf(p.subject_id), String.valueOf(p.subject_name),String.valueOf(p.section_id),
                                p.section_name, p.section_type, p.section_down_url, p.section_down_status, p.section_paly_time, p.section_down_over_url,
                                p.section_down_frame_id,String.valueOf(p.item_id),p.kc_name,p.pic_url,p.duration,p.courseware_url,p.courseware_url_name});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {

        }finally {
            // Runs on both the normal and the exception path; the transaction commits only when
            // every insert succeeded.
            db.endTransaction();
        }

    }

    /**
     *
     * @method 大小章节 查询一个
     */
    public synchronized VideoCacheT SelectBySectionId(String id) {
        VideoCacheT p = new VideoCacheT();

        // Matches on section_id. Every matching row overwrites the same
        // object, so the last row in section_id order wins. With no match, an empty VideoCacheT is
        // returned, never null. Integer.parseInt throws if course_id, subject_id or section_id is
        // null or not numeric.
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{id});
        // Only the first twelve columns are copied; item_id, kc_name, pic_url, duration and the
        // courseware fields keep VideoCacheT's defaults.
        if(cursor.moveToFirst()) {
            do {

                p.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                p.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                p.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                p.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                p.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                p.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                p.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                p.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                p.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                p.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                p.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return p;
    }

    /**
     *
     * @method 查询一个
     */
    public synchronized VideoCacheT SelectBySectionName(String id) {
        // The parameter named id is compared with section_name, not section_id; only the same
        // twelve columns as SelectBySectionId are copied.
        VideoCacheT p = new VideoCacheT();
        // Matches on section_name. As above, the last matching row wins, and no match yields an
        // empty object.
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_name=? ORDER BY section_id ASC ", new String[]{id});

        if(cursor.moveToFirst()) {
            do {

                p.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                p.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                p.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                p.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                p.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                p.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                p.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                p.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                p.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                p.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                p.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return p;
    }

    /**
     * Unlike the single lookups, this adds a new object for each matching row, so duplicate ids in
     * the input give duplicate entries and ids with no row add nothing. For example, ["5","5"]
     * with one row for section 5 returns two equal objects.
     */
    public synchronized List<VideoCacheT> SelectBySectionIds(List<String> sectionIds) {
        List<VideoCacheT> lists = new ArrayList<VideoCacheT>();
        VideoCacheT p;

        // Android's beginTransaction starts an exclusive transaction, so the per-id queries all
        // read the table in one state.
        db.beginTransaction();
        try {
        for (String sectionId : sectionIds) {
            cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{sectionId});
            if (cursor.moveToFirst()) {
                do {
                    p = new VideoCacheT();
                    p.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    p.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    p.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    p.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    p.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    p.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    p.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    p.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    p.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    p.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    p.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                    lists.add(p);
                } while (cursor.moveToNext());
            }
            // Closed inside the loop because the next iteration replaces the field and would
            // otherwise lose this cursor.
            cursor.close();
        }
        // Reached only when every row parsed; if Integer.parseInt throws, the finally block still
        // closes the open cursor and ends the transaction, and the exception reaches the caller.
        db.setTransactionSuccessful();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.endTransaction();
        }
        return lists;
    }

    /**
     * @method 查询所有班型
     */
    public synchronized List<VideoCacheT> SelectByClassId() {
        // Returns one entry per distinct course_id, course_name and section_type among status "1"
        // rows, sorted by course then type. Only those three fields are set on each object.
        List<VideoCacheT> lists = new ArrayList<VideoCacheT>();
        VideoCacheT p;

        cursor = db.rawQuery("SELECT DISTINCT course_id, course_name, section_type FROM VideoCacheT WHERE section_down_status=? ORDER BY course_id ASC , section_type ASC ", new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                p = new VideoCacheT();
                p.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                p.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                lists.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lists;
    }

    /**
     * @method 查询所有课程
     */
    public synchronized List<VideoCacheT> SelectByCourseId(String course_id, String section_pid) {
        // section_pid is matched against section_type. Each entry carries only subject_id,
        // subject_name and section_type, one per distinct combination within the given course.
        List<VideoCacheT> lists = new ArrayList<VideoCacheT>();
        VideoCacheT p;

        cursor = db.rawQuery("SELECT DISTINCT subject_id, subject_name, section_type FROM VideoCacheT WHERE section_down_status=? AND course_id =? " +
                " AND section_type =? " +
                " ORDER BY course_id ASC ", new String[]{"1", course_id, section_pid});
        if (cursor.moveToFirst()) {
            do {
                p = new VideoCacheT();

                p.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                p.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));

                lists.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lists;
    }

     /**
     * @method 查询所有章节
     */
    public synchronized List<VideoCacheT> SelectBySubjectId(String group, String section_pid) {
        // group is matched against subject_id and section_pid against section_type. The result
        // lists distinct sections of that subject with their section_down_over_url, in section_id
        // order.
        List<VideoCacheT> lists = new ArrayList<VideoCacheT>();
        VideoCacheT p;

        cursor = db.rawQuery("SELECT DISTINCT section_id, section_name, section_down_over_url FROM VideoCacheT WHERE section_down_status=? AND subject_id =? " +
                " AND section_type =? " +
                " ORDER BY section_id ASC ", new String[]{"1", group, section_pid});
        if (cursor.moveToFirst()) {
            do {
                p = new VideoCacheT();
                p.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                p.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                p.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                lists.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lists;
    }

    /**
     * @method 查询课程任务全部
     */
    public synchronized List<VideoCacheT> SelectByCourseIdAll(String id) {
        // Returns every status "1" row of the course with the same twelve columns as the single
        // lookups, ordered by subject_id.
        List<VideoCacheT> lists = new ArrayList<VideoCacheT>();
        VideoCacheT p;

        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? AND course_id=? " +
                " ORDER BY subject_id ASC ", new String[]{"1", id});
        if (cursor.moveToFirst()) {
            do {
                p = new VideoCacheT();
                p.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                p.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                p.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                p.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                p.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                p.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                p.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                p.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                p.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                p.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                p.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                lists.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lists;
    }


    /**
     * @method 查询课程详情全部
     */
    public synchronized List<VideoCacheT> SelectAll() {
        // All status "1" rows ordered by section_id; each row becomes its own object with the
        // first twelve columns.
        List<VideoCacheT> lists = new ArrayList<VideoCacheT>();
        VideoCacheT p;

        synchronized (this) {
            cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"1"});
        }

        if (cursor.moveToFirst()) {
            do {
                p = new VideoCacheT();
                p.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                p.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                p.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                p.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                p.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                p.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                p.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                p.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                p.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                p.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                p.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                lists.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lists;
    }

    /**
     * @method 查询RUL全部
     */
    public synchronized List<VideoCacheT> SelectAllByDownLoad() {
        // Same row mapping as SelectAll, but it selects status "0" rows. Both branches below run
        // the identical query, so the result does not depend on the earlier cursor.
        List<VideoCacheT> lists = new ArrayList<VideoCacheT>();
        VideoCacheT p;

        if (cursor == null) {
            cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"0"});
        }else {
            synchronized (cursor) {
                cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"0"});
            }
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    p = new VideoCacheT();
                    p.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    p.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    p.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    p.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    p.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    p.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    p.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    p.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    p.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    p.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    p.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                    lists.add(p);


                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return lists;
    }


    /**
     * @method 改变状态为失败
     */
    public synchronized void UpdateFileDeleteBySectionDownUrl(String id) {
        // Sets status "-1" on every row whose section_down_url equals id, since the URL is not
        // unique. String.valueOf on a null id gives the text "null", so it matches only a row
        // whose URL is literally that word.
        ContentValues values = new ContentValues();
        values.put("section_down_status", "-1");

        db.update("VideoCacheT", values, "section_down_url=?", new String[]{String.valueOf(id)});
    }

    /**
     * @method 改变状态为已下载
     */
    public synchronized void UpdateBySectionDownUrl(String id) {
        // Sets status "1" on every row with this download URL, which puts the row into all status
        // "1" queries above.
        ContentValues values = new ContentValues();
        values.put("section_down_status", "1");
        // Clears the id stored by UpdataDownloadIdBySectionId, so a finished row carries an empty
        // string rather than its old download id.
        values.put("section_down_frame_id", "");

        db.update("VideoCacheT", values, "section_down_url=?", new String[]{String.valueOf(id)});
    }

    /**
     * @method 更改总时长
     */
    public synchronized void UpdataBySectionId(String id, String section_paly_time) {
        // Updates every row sharing this section_id, not only the first, since section_id is
        // matched with plain equality.
        ContentValues values = new ContentValues();
        values.put("section_paly_time", section_paly_time);

        db.update("VideoCacheT", values, "section_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * @method 更改下载ID
     */
    public synchronized void UpdataDownloadIdBySectionId(String id, int downId) {
        // The download id is stored as text, e.g. 42 becomes "42", because the column is read back
        // with getString.
        ContentValues values = new ContentValues();
        values.put("section_down_frame_id", String.valueOf(downId));

        db.update("VideoCacheT", values, "section_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * @method 删除结束的下载
     */
    public synchronized void DeleteBySectionId(String id) {
        // Only rows with status 1 are removed; rows for the same section in status 0 or -1 remain.
        db.execSQL(" DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ", new String[]{id});
    }

    public synchronized void DeleteBySectionId(List<String> sectionIds) {
        // All deletes run inside one transaction and commit together once the loop completes; an
        // empty list commits nothing.
        db.beginTransaction();
        for (String sectionId : sectionIds) {
            db.execSQL(" DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ", new String[]{sectionId});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * @method 删除下载中的地址列表
     */
    public synchronized void DeleteBySectionUrls(List<String> lists) {
        // Removes only status 0 rows for each URL, so a row already marked "1" or "-1" with the
        // same URL stays.
        db.beginTransaction();
        for (String url : lists) {
            db.execSQL(" DELETE FROM VideoCacheT WHERE section_down_url =?  AND section_down_status = 0 ", new String[]{url});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * @method 删除重复表数据
     */
    public synchronized void DeleteRepeatTheMessage() {
            // A row survives if it has the highest ROWID among rows sharing its section_down_url,
            // or the highest among rows sharing its section_name; it is deleted only when an older
            // duplicate on both counts. Example: A (rowid 1, url u, name n) and B (rowid 2, url u,
            // name m): A loses on url u but is the newest for name n, so it is kept.
            db.execSQL(" DELETE FROM VideoCacheT WHERE ROWID NOT IN ( " +
                    "SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_down_url ) AND  " +
                    "ROWID NOT IN ( SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_name )");
    }

    //每次开启和关闭都需要两个方法
    public synchronized void Open() {
        // Either branch ends with a new handle from getWritableDatabase; an already open handle is
        // closed first, which also invalidates any cursor made from it.
        if (db != null && db.isOpen()) {
            db.close();
            db = dbHelper.getWritableDatabase();
        } else {
            db = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Does nothing when Open never ran or the handle is already closed.
     */
    public synchronized void Close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    //    根据课程id查询
    public synchronized List<VideoCacheT> selectByItemIds(List<String> itemIds) {
        // Works like SelectBySectionIds but matches item_id without DISTINCT and copies every
        // column, including item_id, kc_name, pic_url, duration and both courseware fields.
        List<VideoCacheT> lists = new ArrayList<VideoCacheT>();
        VideoCacheT p;

        db.beginTransaction();
        try {
        for (String itemId : itemIds) {
            cursor = db.rawQuery("SELECT * FROM VideoCacheT WHERE item_id=? ORDER BY section_id ASC ", new String[]{itemId});
            if (cursor.moveToFirst()) {
                do {
                    p = new VideoCacheT();
                    p.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    p.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    p.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    p.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    p.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    p.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    p.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    p.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    p.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    p.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    p.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    p.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                    String itemId1 = cursor.getString(cursor.getColumnIndex("item_id"));
                    // TextUtils.isEmpty covers null and "", and the equalsIgnoreCase test covers
                    // stored text such as "null" or "NULL"; in those cases item_id keeps its
                    // default instead of making parseInt throw.
                    if (!TextUtils.isEmpty(itemId1) && !"null".equalsIgnoreCase(itemId1)){
                        p.setItem_id(Integer.parseInt(itemId1));
                    }
                    p.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                    p.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                    p.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                    p.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                    p.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
                    lists.add(p);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.setTransactionSuccessful();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.endTransaction();
        }
        return lists;
    }

    //    删除该课程下所有视频
    public synchronized boolean deleteByItemIds(List<String> itemIds) {
        // Returns false when any delete throws. The finally block still ends the transaction
        // without a success mark, so no delete of the batch persists, and only then is false
        // returned.
        try {
            db.beginTransaction();
            for (String itemId : itemIds) {
                db.execSQL(" DELETE FROM VideoCacheT WHERE item_id =?  AND section_down_status = 1 ", new String[]{itemId});
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            return false;
        }finally {
            db.endTransaction();
        }
        return true;
    }


//    查询所有缓冲完成的课程
    public synchronized List<OrderDetails> selectAllCacheOverCourse(){
        // Folds status "1" rows into one OrderDetails per item_id with a row count. Example: three
        // rows with item 7 and one with item 9 give two entries with counts 3 and 1. kc_name and
        // pic_url come from the first row seen in section_id order.
        List<OrderDetails> listCourse = new ArrayList<>();
        Map<Integer,OrderDetails> mapCourse = new HashMap<>();
        cursor = db.rawQuery("SELECT item_id , kc_name , pic_url FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ",new String[]{"1"});
        OrderDetails p;
        if (cursor != null &&  cursor.moveToFirst()){
            do {
                String itemIdText = cursor.getString(cursor.getColumnIndex("item_id"));
                // getInt is read only after the text check passes. Rows with an empty or "null"
                // item_id are skipped entirely and are not counted.
                Integer itemId = TextUtils.isEmpty(itemIdText) || "null".equalsIgnoreCase(itemIdText)
                        ? null : cursor.getInt(cursor.getColumnIndex("item_id"));
                if (itemId != null) {
                    if (mapCourse.containsKey(itemId)) {
//                        存在item相同的,更新
                        OrderDetails orderDetails = mapCourse.get(itemId);
                        orderDetails.setCount(orderDetails.getCount() + 1);
                        mapCourse.put(itemId, orderDetails);
                    } else {
                        p = new OrderDetails();
                        p.setItemsId(itemId);
                        p.setCount(1);
                        p.setKcname(cursor.getString(cursor.getColumnIndex("kc_name")));
                        p.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
                        mapCourse.put(itemId, p);
                    }
                }
            }while (cursor.moveToNext());
        }

        // The list follows HashMap iteration order, not section_id order, so callers that need a
        // stable order must sort it.
        if (!mapCourse.isEmpty() ){
            for(Map.Entry<Integer,OrderDetails> orderDetails: mapCourse.entrySet()){
                listCourse.add(orderDetails.getValue());
            }
        }

        cursor.close();
        return listCourse;
    }

//  根据课程id查询所有班型
    public synchronized List<CourseSetList> selectCacheOverCourseByItemId(Integer itemId){
        // subject_id is part of the DISTINCT key but is not copied, so one class type with two
        // subjects yields two entries with the same visible fields. String.valueOf turns a null
        // itemId into the text "null".
        List<CourseSetList> classSetList = new ArrayList<>();
        cursor = db.rawQuery("SELECT DISTINCT course_id , course_name , subject_id , section_type FROM VideoCacheT WHERE " +
                "section_down_status = ? AND item_id = ?  ORDER BY section_id ASC ",new String[]{"1",String.valueOf(itemId)});
        CourseSetList p;
        if (cursor != null && cursor.moveToFirst()){
            do {
                p = new CourseSetList();
//                班型id
                p.setSubcourseId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
//                班型名称
                p.setSubcourseName(cursor.getString(cursor.getColumnIndex("course_name")));
//              性质
                String type =cursor.getString(cursor.getColumnIndex("section_type")) ;
                p.setMateriaProper(type);
                // Codes "1" to "4" get fixed display labels; any other value leaves the label
                // unset while MateriaProper still holds the raw code.
                if ("1".equals(type))
                    p.setMateriaProperName("精讲");
                else if ("2".equals(type))
                    p.setMateriaProperName("冲刺");
                else if ("3".equals(type))
                    p.setMateriaProperName("押题");
                else if ("4".equals(type))
                    p.setMateriaProperName("直播");
                classSetList.add(p);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return classSetList;
    }

//    查询类型以及对应的视频列表
    public synchronized List<Credential> selectCacheOverVideos(Integer classId ,String type){
//        先查询科目id,再查询科目名称,最后查询视频列表
        List<Credential> chapters = new ArrayList<>();
        // Groups status "1" rows of the class and type into one Credential per subject_id, each
        // holding its Video list. Rows arrive in section_id order and are appended, so videos
        // within a subject stay in that order. Example: (sub 3, sec 10), (sub 4, sec 11), (sub 3,
        // sec 12) give subject 3 with [10, 12] and subject 4 with [11].
        Map<Integer,Credential> mapCahpters = new HashMap<>();
        cursor = db.rawQuery("SELECT * FROM VideoCacheT WHERE section_down_status = ? AND course_id = ? AND section_type = ?  ORDER BY section_id ASC ",new String[]{"1",String.valueOf(classId),type});
        Video p;
        if (cursor != null && cursor.moveToFirst()){
            do {
                p = new Video();
//                视频id
                p.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
//                classId
                p.setSubcourseId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
//              视频名称
                p.setVideoTitle(cursor.getString(cursor.getColumnIndex("section_name")));
//                视频链接
                p.setVideoUrl(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
//                时长
                p.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
//                课件url
                p.setCoursewareUrl(cursor.getString(cursor.getColumnIndex("courseware_url")));
//                课件名称
                p.setCoursewareUrlName(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
//                性质
                p.setMateriaProper(type);
                // The parsed subject_id is the grouping key; a non-numeric or null value throws
                // and aborts the whole query.
                Integer subId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id")));
                if (!mapCahpters.containsKey(subId)) {
                    Credential credential = new Credential();
                    credential.setId(subId);
                    credential.setName(cursor.getString(cursor.getColumnIndex("subject_name")));
                    List<Video> videos = new ArrayList<>();
                    videos.add(p);
                    credential.setVideos(videos);
                    mapCahpters.put(subId, credential);
                } else {
//                    存在,curSub
                    Credential curSub = mapCahpters.get(subId);
                    List<Video> curSubVideos = curSub.getVideos();
                    if (curSubVideos != null) {
                        curSubVideos.add(p);
                    }
                    curSub.setVideos(curSubVideos);
                    mapCahpters.put(subId, curSub);
                }
            }while (cursor.moveToNext());
        }
        // Subject order in the returned list comes from HashMap iteration, not from section or
        // subject id.
        if (!mapCahpters.isEmpty() ){
            for(Map.Entry<Integer,Credential> creat: mapCahpters.entrySet()){
                chapters.add(creat.getValue());
            }
        }

        cursor.close();
        return chapters;
    }

//    删除所有缓存完成的课程
    public synchronized boolean deleteAllCacheOver(){
        // Removes every status "1" row in one transaction and returns false if that fails, in
        // which case nothing is deleted; rows in status 0 or -1 are untouched.
        try {
            db.beginTransaction();
            db.execSQL(" DELETE FROM VideoCacheT WHERE section_down_status = ? ", new String[]{"1"});
            db.setTransactionSuccessful();
        }catch (Throwable e){
            return  false;
        }finally {
            db.endTransaction();
        }
        return  true;
    }
}
