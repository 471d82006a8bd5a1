/*
 * Saves and looks up video-viewing records for the logged-in user through greenDAO. The
 * constructor obtains the DAO once, insert stamps each record with the current time before saving
 * it, and SelectbyVideoId returns the newest matching row by that stamp. Both methods catch any
 * Throwable and log it, then do nothing or return null.
 */
package com.dalsarex.eduol.greendao.util;

import com.blankj.utilcode.util.LogUtils;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.greendao.dao.DaoManager;
import com.dalsarex.eduol.greendao.dao.ReadVideoRecordDao;
import com.dalsarex.eduol.greendao.entity.ReadVideoRecord;
import com.dalsarex.eduol.util.ACacheUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReadVideoRecordUtils {
    private static final String TAG = ReadVideoRecordUtils.class.getSimpleName();
    private ReadVideoRecordDao readVideoRecordDao;

    public ReadVideoRecordUtils() {
        // With no DAO session the field stays null, and every later call ends up in its catch
        // block instead of reaching the database.
        if (DaoManager.getDaoSession() != null) {
            readVideoRecordDao = DaoManager.getDaoSession().getReadVideoRecordDao();
        }
    }

    // 插入一条记录
    public void insert(ReadVideoRecord record) {
        try {
            if (record != null) {
                // The pattern is fixed-width and zero-padded, so sorting the stored strings in
                // descending order also puts the newest first.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                record.setRecordTime(String.valueOf(sdf.format(System.currentTimeMillis())));
                readVideoRecordDao.insert(record);
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "insert readVideoRecord error:" + e);
        }
    }

    // 查找播放记录
    public ReadVideoRecord SelectbyVideoId(Integer videoId, Integer ItemId) {
        try {
            User user = ACacheUtils.getInstance().getAccount();
            if (user != null) {
                // A negative videoId returns the newest record of any video. A videoId of 0
                // matches any video within ItemId, and a positive value also filters by video. A
                // null videoId throws on unboxing and so returns null.
                if (videoId > -1) {
                    final QueryBuilder<ReadVideoRecord> recordQueryBuilder = readVideoRecordDao.queryBuilder();
                    if (videoId != 0) {
                        recordQueryBuilder.where(ReadVideoRecordDao.Properties.VideoId.eq(videoId));
                    }
                    // This where is ANDed with the optional video filter. limit(1) keeps unique()
                    // from failing on several matches, and unique() yields null when no row
                    // matches.
                    return recordQueryBuilder.where(ReadVideoRecordDao.Properties.UserId.eq(user.getId())
                                    , ReadVideoRecordDao.Properties.ItemId.eq(ItemId))
                            .orderDesc(ReadVideoRecordDao.Properties.RecordTime).limit(1).unique();
                } else {
                    // 查找最新一条
                    return readVideoRecordDao.queryBuilder()
                            .where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()))
                            .orderDesc(ReadVideoRecordDao.Properties.RecordTime)
                            .limit(1).unique();
                }
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "SelectbyVideoId  error:" + e);
        }
        return null;
    }

}
