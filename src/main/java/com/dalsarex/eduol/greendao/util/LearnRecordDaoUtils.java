/*
 * Stores per-day learning records in a greenDAO table and turns them into summaries. Records are
 * written by merges that add new question counts, rates, learn time and wrong answers onto the row
 * with the same user, course, subcourse and date, and reset its upload state to 0. Records can
 * also be written by bulk inserts of given lists. The queryUpLoad methods select rows whose state
 * is not 1, and the updateState and updateAllState methods set state 1, so that column is shared
 * by the merge, query and state-update paths. The querySumData, queryBySubcourseId and
 * queryByDates methods read the same rows back as JSON totals, averages and per-day chart lists.
 */
package com.dalsarex.eduol.greendao.util;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.greendao.dao.DaoManager;
import com.dalsarex.eduol.greendao.dao.LearnRecordDao;
import com.dalsarex.eduol.greendao.entity.LearnRecord;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.HaoOuBaUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * Every method goes through the one DAO taken in the constructor. The class keeps no other state,
 * so separate instances share data only through the database.
 */
public class LearnRecordDaoUtils {

    /**
     * Stays null when DaoManager had no session at construction time. The methods use it without a
     * null check, so those with a catch block log and return their fallback value, and deleteAll
     * throws.
     */
    private LearnRecordDao learnRecordDao;
    private static final String TAG = LearnRecordDaoUtils.class.getSimpleName();

    /**
     * Value for the type argument of the insertOrUpdate methods. Only this value turns on question
     * counting and rate averaging. Any other value, such as VIDEO_LEARN_RECORD, merges just learn
     * time, plus wrong answers in insertOrUpdate.
     */
    public static final int QUESTION_LEARN_RECORD = 0;//刷题 学习记录
    public static final int VIDEO_LEARN_RECORD = 1;//视频 学习记录


    /**
     * The DAO is fetched once, so a session created after construction is not picked up by an
     * existing instance.
     */
    public LearnRecordDaoUtils() {
        if (DaoManager.getDaoSession() != null) {
            learnRecordDao = DaoManager.getDaoSession().getLearnRecordDao();
        }
    }

    /**
     * insertOrReplaceInTx replaces a stored row whose key matches an incoming one instead of
     * failing on it. A null or empty list returns at once.
     */
    public void insert(final List<LearnRecord> records) {
        try {
            if (records == null || records.isEmpty()) return;
            // The transaction is queued on an async session, so this method returns before the
            // rows are written. The catch only sees errors raised while queuing, not errors from
            // the write itself, and a reader called right after may not see the rows yet.
            learnRecordDao.getSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    learnRecordDao.insertOrReplaceInTx(records);
                }
            });
        } catch (Throwable e) {
            LogUtils.e(TAG, "insert records error:" + e);
        }
    }

    /**
     * 只匹配没有子课程的学习记录
     */
    public long insertOrUpdate_old(LearnRecord record, int type) {
        // Merges one record into the row with the same user, course and date that has no
        // subcourse. It returns that row's id, the new row's id, or -1 on null input or error.
        // Unlike insertOrUpdate, it matches the subcourse with isNull() and never touches
        // DidWrongNum.
        if (record == null) return -1;
        long result = -1;
        try {
            //查询是否存在于数据库中
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();

            // isNull() is used because an equality test against null matches no row in SQL, so
            // only this form finds rows without a subcourse.
            queryBuilder.where(LearnRecordDao.Properties.UserId.eq(record.getUserId()),
                    LearnRecordDao.Properties.CourseId.eq(record.getCourseId()),
                    LearnRecordDao.Properties.RecordDate.eq(record.getRecordDate()),
                    LearnRecordDao.Properties.SubcourseId.isNull()
            );

            // unique() throws when more than one row matches. The catch below then logs the error,
            // nothing is written, and -1 is returned.
            final LearnRecord unique = queryBuilder.unique();
            if (unique == null) { // 数据库里面没有改记录，则插入
                // A new question record starts with a session count of one, and its average is set
                // to its own rate. Video records are inserted exactly as given.
                if (type == QUESTION_LEARN_RECORD) {
                    record.setDidQuestionCount(1);
                    record.setAvgCorrectRate(record.getCorrectRate());//当数据库中没有数据时，应该把正确率赋值给平均正确率
                }
                result = learnRecordDao.insert(record);
                Log.e(TAG, "devlog:....插入成功id" + result);
            } else {
                result = unique.get_id();
                if (type == QUESTION_LEARN_RECORD) {
                    Integer quesionNum = unique.getDidQuestionNum();
                    Integer quesionCount = unique.getDidQuestionCount();
                    int appQuestion = record.getDidQuestionNum() == null ? 0 : record.getDidQuestionNum();
                    // A merge that carries a question number counts as one more session, however
                    // many questions it holds.
                    int appQuestionCount = record.getDidQuestionNum() == null ? 0 : 1;
                    Float upDateRate = unique.getCorrectRate(); //数据库 准确率
                    Float addCorrectRate = record.getCorrectRate();//新增的 准确率
                    // The question fields are merged only when the incoming record has
                    // DidQuestionNum. A record that carries only a rate leaves the stored count,
                    // rate and average unchanged.
                    if (record.getDidQuestionNum() != null) {
                        // 1.已做题量
                        if (quesionNum != null) {
                            unique.setDidQuestionNum(quesionNum + appQuestion);
                        } else {
                            unique.setDidQuestionNum(appQuestion);
                        }
                        // 2.刷题次数
                        if (quesionCount != null) {
                            unique.setDidQuestionCount(quesionCount + appQuestionCount);
                        } else {
                            unique.setDidQuestionCount(appQuestionCount);
                        }
                        // 3.总正确量
                        if (addCorrectRate != null) {
                            if (upDateRate != null) {
                                // CorrectRate holds a running total of rates, not a single rate.
                                // For example, a stored 150 and an incoming 80 are passed as
                                // EduolGetUtil.add(150, 80, 2).
                                unique.setCorrectRate(EduolGetUtil.add(upDateRate, addCorrectRate, 2));
                            } else {
                                unique.setCorrectRate(addCorrectRate);
                            }
                        }
                        // 4.平均数
                        if (unique.getCorrectRate() != 0.0f) {
                            // The average is the running total divided by the session count with
                            // scale 2. For example, a count raised from 2 to 3 gives
                            // EduolGetUtil.divide(total, 3, 2). A total of exactly 0 skips the
                            // division and stores 0.
                            unique.setAvgCorrectRate(EduolGetUtil.divide(unique.getCorrectRate(), unique.getDidQuestionCount(), 2));
                        } else {
                            unique.setAvgCorrectRate(0f);
                        }
                    }

                }
                // 当前一天的总学习时长
                Integer learnTime = unique.getLearnTime();
                // Learn time is added for both record types, so the row holds the day's total
                // across all merges.
                Integer appLearnTime = record.getLearnTime();
                if (appLearnTime != null) {
                    if (learnTime != null) {
                        unique.setLearnTime(learnTime + appLearnTime);
                    } else {
                        unique.setLearnTime(appLearnTime);
                    }
                }
                // 将上传的状态改为未上传
                unique.setUpLoadState(0);
                learnRecordDao.update(unique);
            }
        } catch (Throwable e) {
            Log.e(TAG, "devlog:insertOrUpdate LearnRecord error:" + e);
            LogUtils.e(TAG, "insertOrUpdate LearnRecord error:" + e);
        }
        //用户数据可能发生改变，发送事件通知界面
        EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
        return result;
    }

    /**
     * Merges one record into the stored row for the same user, course, subcourse and date, or
     * inserts it when there is none. It returns the row id, or -1 on null input or when the query
     * or write throws. The subcourse is compared with eq(), so a record is paired only with a row
     * carrying the same subcourse id.
     */
    public long insertOrUpdate(LearnRecord record, int type) {
        if (record == null) return -1;
        long result = -1;
        try {
            //查询是否存在于数据库中
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();

            queryBuilder.where(LearnRecordDao.Properties.UserId.eq(record.getUserId()),
                    LearnRecordDao.Properties.CourseId.eq(record.getCourseId()),
                    LearnRecordDao.Properties.SubcourseId.eq(record.getSubcourseId()),
                    LearnRecordDao.Properties.RecordDate.eq(record.getRecordDate())
            );

            final LearnRecord unique = queryBuilder.unique();
            if (unique == null) { // 数据库里面没有改记录，则插入
                if (type == QUESTION_LEARN_RECORD) {
                    record.setDidQuestionCount(1);
                    record.setAvgCorrectRate(record.getCorrectRate());//当数据库中没有数据时，应该把正确率赋值给平均正确率
                }
                result = learnRecordDao.insert(record);
                Log.e(TAG, "devlog:....插入成功id" + result);

            } else {//存在记录 修改
                result = unique.get_id();
                if (type == QUESTION_LEARN_RECORD) {
                    Integer quesionNum = unique.getDidQuestionNum();//已做的题的数量
                    Integer quesionCount = unique.getDidQuestionCount();//刷题的套数
                    int appQuestion = record.getDidQuestionNum() == null ? 0 : record.getDidQuestionNum();//待更新到数据库中的答题总数
                    int appQuestionCount = record.getDidQuestionNum() == null ? 0 : 1;//刷题的套数设置为1
                    Float upDateRate = unique.getCorrectRate(); //数据库 准确率
                    Float addCorrectRate = record.getCorrectRate();//新增的 准确率
                    // Worked example: the stored row has num 20, count 2 and rate total 150, and
                    // the incoming record has num 10 and rate 80. Num becomes 30 and count becomes
                    // 3. The total comes from EduolGetUtil.add(150, 80, 2), and the average is
                    // that total divided by 3 with scale 2.
                    if (record.getDidQuestionNum() != null) {
                        // 1.已做题量
                        if (quesionNum != null) {
                            unique.setDidQuestionNum(quesionNum + appQuestion);
                        } else {
                            unique.setDidQuestionNum(appQuestion);
                        }
                        // 2.刷题次数
                        if (quesionCount != null) {
                            unique.setDidQuestionCount(quesionCount + appQuestionCount);
                        } else {
                            unique.setDidQuestionCount(appQuestionCount);
                        }
                        // 3.总正确量
                        //更新的正确率不为null的时候；否则不更新总正确率
                        if (addCorrectRate != null) {
                            if (upDateRate != null) {
                                unique.setCorrectRate(EduolGetUtil.add(upDateRate, addCorrectRate, 2));
                            } else {
                                unique.setCorrectRate(addCorrectRate);
                            }
                        }
                        // 4.平均数
                        if (unique.getCorrectRate() != 0.0f) {
                            unique.setAvgCorrectRate(EduolGetUtil.divide(unique.getCorrectRate(), unique.getDidQuestionCount(), 2));
                        } else {
                            unique.setAvgCorrectRate(0f);
                        }
                    }

                }
                // 当前一天的总学习时长
                Integer learnTime = unique.getLearnTime();
                Integer appLearnTime = record.getLearnTime();
                if (appLearnTime != null) {
                    if (learnTime != null) {
                        unique.setLearnTime(learnTime + appLearnTime);
                    } else {
                        unique.setLearnTime(appLearnTime);
                    }
                }

                // 答错题数
                Integer mistakeQuality = unique.getDidWrongNum();
                // Wrong-answer counts are summed for every type, so question and video merges both
                // add whatever count the record carries.
                Integer appMistakeQuality = record.getDidWrongNum();
                if (appMistakeQuality != null) {
                    if (mistakeQuality != null) {
                        unique.setDidWrongNum(mistakeQuality + appMistakeQuality);
                    } else {
                        unique.setDidWrongNum(appMistakeQuality);
                    }
                }
                // 将上传的状态改为未上传
                unique.setUpLoadState(0);
                learnRecordDao.update(unique);
            }
        } catch (Throwable e) {

            LogUtils.e(TAG, "insertOrUpdate LearnRecord error:" + e);
        }
        //用户数据可能发生改变，发送事件通知界面
        EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
        return result;
    }

    /**
     * Totals every stored row of the cached account, across all courses: dayCount, summed question
     * count, average rate and learn time in hours. Returns null when there is no account. Keys are
     * put as each query finishes, so a failure part way returns a partly filled object.
     */
    public JSONObject querySumData() {
        if (ACacheUtils.getInstance().getAccount() == null) {
            return null;
        }
        JSONObject obj = new JSONObject();
        Integer userId = ACacheUtils.getInstance().getAccount().getId();
        try {
            //有做题记录的条数
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();
            // This divisor counts rows with a question count set, including a count of 0. The
            // course-level overload also leaves out rows whose count is 0.
            long totalDays = queryBuilder.where(LearnRecordDao.Properties.DidQuestionNum.isNotNull(),
                    LearnRecordDao.Properties.UserId.eq(userId)).count();
            //总天数
            QueryBuilder<LearnRecord> queryBuilder1 = learnRecordDao.queryBuilder();
            long dayCount = queryBuilder1.where(LearnRecordDao.Properties.UserId.eq(userId)).count();
            obj.put("dayCount", dayCount);

            // 题量
            Cursor sumDayCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.DidQuestionNum.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId, null);
            int didQuestionNum = 0;

            if (sumDayCursor != null && sumDayCursor.moveToFirst()) {
                didQuestionNum = sumDayCursor.getInt(0);
            }
            if (sumDayCursor != null) sumDayCursor.close();
            obj.put("didQuestionNum", didQuestionNum);
            // 平均正确率
            //查询出的数据相加
            Cursor sumRateCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.AvgCorrectRate.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId, null);
            //查询出来的正确率总和除以有做题记录的条数
            float correctRate = 0;
            if (sumRateCursor != null && sumRateCursor.moveToFirst()) {
                correctRate = sumRateCursor.getFloat(0);
            }
            if (sumRateCursor != null) sumRateCursor.close();
            // The rate sum covers every row but is divided only by the rows with a question count.
            // For example, averages 80 and 60 on two question days plus one row with no average
            // give 140 over 2, divided with scale 0 and then cast to int.
            double v = EduolGetUtil.divide(correctRate, (int) totalDays, 0);
            obj.put("allCorrectRate", (int) v);//总正确率
            // 学习时长
            Cursor sumTimeCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.LearnTime.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId, null);
            float allTimeSecond = 0;
            if (sumTimeCursor != null && sumTimeCursor.moveToFirst()) {
                allTimeSecond = sumTimeCursor.getInt(0);
            }
            if (sumTimeCursor != null) sumTimeCursor.close();
            // The summed LearnTime is divided by 3600 with scale 1, which treats it as seconds.
            // For example, a sum of 5400 is passed as divide(5400, 3600, 1). The hours are stored
            // as a string, not a number.
            float allTimeHours = EduolGetUtil.divide(allTimeSecond, 3600, 1);
            obj.put("allTime", String.valueOf(allTimeHours));//总学习


        } catch (Throwable e) {
            LogUtils.e(TAG, "querySumData error:" + e);
        }
        return obj;
    }

    /**
     * Computes the same totals as the no-argument overload, but for a given user and course, and
     * adds the summed wrong answers under didWrongNum. It needs no cached account. A null userId
     * returns null, and a null courseId makes every query compare against null, so no row matches.
     */
    public JSONObject querySumData(Integer userId, Integer courseId) {
        if (userId == null) return null;
        JSONObject obj = new JSONObject();
        try {
            //有做题记录的条数
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();
            // This divisor counts the user's rows in courseId whose question count is set and
            // nonzero. The sums below cover the same course.
            long totalDays = queryBuilder.where(LearnRecordDao.Properties.DidQuestionNum.isNotNull(),
                    LearnRecordDao.Properties.DidQuestionNum.notEq(0),
                    LearnRecordDao.Properties.UserId.eq(userId),
                    LearnRecordDao.Properties.CourseId.eq(courseId)).count();
            //所有的学习天数（有多少条学习记录）
            QueryBuilder<LearnRecord> querybuilder = learnRecordDao.queryBuilder();
            long dayCount = querybuilder.where(LearnRecordDao.Properties.UserId.eq(userId), LearnRecordDao.Properties.CourseId.eq(courseId)).count();
            obj.put("dayCount", dayCount);

            // 题量
            Cursor sumDayCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.DidQuestionNum.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId + " and " + LearnRecordDao.Properties.CourseId.columnName + " = " + courseId, null);
            int didQuestionNum = 0;

            if (sumDayCursor != null && sumDayCursor.moveToFirst()) {
                didQuestionNum = sumDayCursor.getInt(0);
            }
            if (sumDayCursor != null) sumDayCursor.close();
            Log.e(TAG, "devlog:lllllldidQuestionNum::zongtishu" + didQuestionNum);
            obj.put("didQuestionNum", didQuestionNum);
            // 平均正确率
            //查询出的数据相加
            Cursor sumRateCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.AvgCorrectRate.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId + " and " + LearnRecordDao.Properties.CourseId.columnName + " = " + courseId, null);
            //查询出来的正确率总和除以有做题记录的条数
            float correctRate = 0;
            if (sumRateCursor != null && sumRateCursor.moveToFirst()) {
                correctRate = sumRateCursor.getFloat(0);
            }
            if (sumRateCursor != null) sumRateCursor.close();
            Log.e(TAG, "devlog:......kankanzhegezhong zhengquelv " + correctRate + "count:::::" + totalDays);
            int count = (int) totalDays;
            // The divisor is cast to int. The rate sum over all of the course's rows is divided by
            // the number of rows with a nonzero question count, with scale 0, using HaoOuBaUtils
            // rather than EduolGetUtil, and is then truncated to int below.
            double v = HaoOuBaUtils.divide(correctRate, count, 0);
            obj.put("allCorrectRate", (int) v);//总正确率
            // 学习时长
            Cursor sumTimeCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.LearnTime.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId + " and " + LearnRecordDao.Properties.CourseId.columnName + " = " + courseId, null);
            float allTimeSecond = 0;
            if (sumTimeCursor != null && sumTimeCursor.moveToFirst()) {
                allTimeSecond = sumTimeCursor.getInt(0);
            }
            if (sumTimeCursor != null) sumTimeCursor.close();
            // allTime is put directly as the string form of the HaoOuBaUtils.divide result, with
            // scale 1.
            obj.put("allTime", String.valueOf(HaoOuBaUtils.divide(allTimeSecond, 3600, 1)));//总学习

            // The wrong-answer sum uses the same user and course filter, so it adds DidWrongNum
            // over every subcourse of the course.
            Cursor sumWrongNumCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.DidWrongNum.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId + " and " + LearnRecordDao.Properties.CourseId.columnName + " = " + courseId, null);
            int wrongNum = 0;
            if (sumWrongNumCursor != null && sumWrongNumCursor.moveToFirst()) {
                wrongNum = sumWrongNumCursor.getInt(0);
            }
            if (sumWrongNumCursor != null) sumWrongNumCursor.close();
            Log.e(TAG, "devlog:lllllldid::wrongNum" + wrongNum);
            obj.put("didWrongNum", wrongNum);//做错的题数
        } catch (Throwable e) {
            // Errors only print a stack trace. The caller still gets the object with whatever keys
            // were put before the failure.
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Summarises one subcourse: question total, average rate and wrong-answer total, with no learn
     * time or day count. A null userId returns null. The ids are written straight into the SQL, so
     * a null courseId or subcourseId produces a comparison with null that matches no row.
     */
    public JSONObject queryBySubcourseId(Integer userId, Integer courseId, Integer subcourseId) {
        if (userId == null) return null;
        JSONObject obj = new JSONObject();
        try {
            int count = 0;
            // Here the divisor is every row of the subcourse, with or without questions. For
            // example, rows with averages 90 and 70 plus one row with none give 160 divided by 3.
            Cursor countCursor = learnRecordDao.getDatabase().rawQuery(" SELECT COUNT(*) FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId
                    + " and " + LearnRecordDao.Properties.CourseId.columnName + " = " + courseId
                    + " and " + LearnRecordDao.Properties.SubcourseId.columnName + " = " + subcourseId, null);
            if (countCursor != null && countCursor.moveToFirst()) {
                count = countCursor.getInt(0);
            }
            if (countCursor != null) countCursor.close();
            Log.e(TAG, "devlog:....count:::::::::::::::" + count);
            // 题量
            Cursor sumDayCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.DidQuestionNum.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME +
                    " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId + " and " + LearnRecordDao.Properties.CourseId.columnName + " = " + courseId +
                    " and " + LearnRecordDao.Properties.SubcourseId.columnName + " = " + subcourseId, null);
            int didQuestionNum = 0;
            if (sumDayCursor != null && sumDayCursor.moveToFirst()) {
                didQuestionNum = sumDayCursor.getInt(0);
            }
            if (sumDayCursor != null) sumDayCursor.close();
            Log.e(TAG, "devlog:lllllldidQuestionNum::zongtishu" + didQuestionNum);
            obj.put("didQuestionNum", didQuestionNum);
            // 平均正确率
            Cursor sumRateCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.AvgCorrectRate.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME +
                    " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId +
                    " and " + LearnRecordDao.Properties.CourseId.columnName + " = " + courseId +
                    " and " + LearnRecordDao.Properties.SubcourseId.columnName + " = " + subcourseId, null);
            float correctRate = 0;
            if (sumRateCursor != null && sumRateCursor.moveToFirst()) {
                correctRate = sumRateCursor.getFloat(0);
            }
            if (sumRateCursor != null) sumRateCursor.close();
            Log.e(TAG, "devlog:......kankanzhegezhong zhengquelv " + correctRate + "count:::::" + count);
            double v = HaoOuBaUtils.divide(correctRate, count, 0);
            obj.put("allCorrectRate", (int) v);//总正确率
            // 错题量
            Cursor sumWrongNumCursor = learnRecordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.DidWrongNum.columnName + " )" +
                    "FROM " + LearnRecordDao.TABLENAME + " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId + " and " + LearnRecordDao.Properties.CourseId.columnName + " = " + courseId
                    + " and " + LearnRecordDao.Properties.SubcourseId.columnName + " = " + subcourseId, null);
            int wrongNum = 0;
            if (sumWrongNumCursor != null && sumWrongNumCursor.moveToFirst()) {
                wrongNum = sumWrongNumCursor.getInt(0);
            }
            if (sumWrongNumCursor != null) sumWrongNumCursor.close();
            Log.e(TAG, "devlog:lllllldidQuestionNum::zongtishu" + wrongNum);
            obj.put("didWrongNum", wrongNum);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Builds three parallel chart lists for the given date strings: a label, the day's average
     * rate truncated to a whole number, and learn time in hours. Returns null for null or empty
     * input, or on any error.
     */
    public JSONObject queryByDates(List<String> dates) {
        try {
            if (dates == null || dates.isEmpty()) return null;
            JSONObject obj = new JSONObject();
            List<String> dateList = new ArrayList<>(); //只有日期的部分
            List<Float> crList = new ArrayList<>(); //正确率
            List<Float> timeList = new ArrayList<>(); //时间（小时）

            String date;
            for (int i = 0; i < dates.size(); i++) {
                date = dates.get(i);
                // Empty entries are skipped in all three lists at once, so the lists stay the same
                // length and line up by index.
                if (TextUtils.isEmpty(date)) continue;
                // The last position gets the fixed label instead of its date, and when that last
                // entry is empty no label is added for it. Other labels drop everything up to the
                // first dot, so 'x.y.z' shows as 'y.z'. A string with no dot is kept whole because
                // indexOf gives -1.
                if (i == dates.size() - 1) {
                    dateList.add("今天");
                } else {
                    dateList.add(date.substring(date.indexOf(".") + 1, date.length()));
                }
                // A date is first looked up as given, then with every dot changed to a hyphen, so
                // rows stored in either form are found.
                LearnRecord record = queryByDate(date);
                if (record == null) {
                    record = queryByDate(date.replace(".", "-"));
                }

                if (record != null) {
                    if (record.getAvgCorrectRate() != null) {
                        // The average is truncated, not rounded, so 87.9 plots as 87.
                        int avg = (int) record.getAvgCorrectRate().floatValue();
                        crList.add((float) avg);
                    } else {
                        crList.add(0f);
                    }
                    if (record.getLearnTime() != null) {
                        // Learn time is passed as divide(time, 3600, 1), so 1800 is sent as
                        // divide(1800, 3600, 1).
                        timeList.add(EduolGetUtil.divide(record.getLearnTime(), 3600, 1));
                    } else {
                        timeList.add(0f);
                    }
                } else {
                    // Days with no row plot as zero in both series.
                    crList.add(0f);
                    timeList.add(0f);
                }
            }

            obj.put("dateList", dateList);
            obj.put("crList", crList);
            obj.put("timeList", timeList);
            return obj;
        } catch (Throwable e) {
            LogUtils.e(TAG, "queryByDates error:" + e);
        }
        return null;
    }

    /**
     * Returns the cached account's record for one exact date string, merging several rows into
     * one. Returns null when there is no account, no matching row, or an error.
     */
    public LearnRecord queryByDate(String date) {
        try {
            if (ACacheUtils.getInstance().getAccount() == null) {
                return null;
            }

            // detachAll clears the DAO's identity scope, so the list below is built from the
            // database rather than from entity objects held in memory. This matters after the raw
            // SQL updates in this class, which do not change those objects.
            learnRecordDao.detachAll();
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();

            // Only user and date are matched, so a day with records of several courses or subcourses
            // has several rows. They are merged as querySumData() does: learn time summed, rate =
            // sum of average rates / rows with a question count (null when none has one).
            queryBuilder.where(LearnRecordDao.Properties.UserId.eq(ACacheUtils.getInstance().getAccount().getId()),
                    LearnRecordDao.Properties.RecordDate.eq(date));
            List<LearnRecord> records = queryBuilder.list();
            // A single match is returned as the stored entity itself. The merged result below is a
            // new LearnRecord that is never inserted, and this method sets only its learn time and
            // average rate.
            if (records.size() < 2) return records.isEmpty() ? null : records.get(0);
            LearnRecord day = new LearnRecord();
            int learnTime = 0, rated = 0;
            float rateSum = 0;
            for (LearnRecord r : records) {
                if (r.getLearnTime() != null) learnTime += r.getLearnTime();
                if (r.getAvgCorrectRate() != null) rateSum += r.getAvgCorrectRate();
                if (r.getDidQuestionNum() != null) rated++;
            }
            day.setLearnTime(learnTime);
            // Example: averages 80 and 70 on two rows with a question count, plus a row with only
            // time, give divide(150, 2, 2).
            day.setAvgCorrectRate(rated == 0 ? null : EduolGetUtil.divide(rateSum, rated, 2));
            return day;
        } catch (Throwable e) {
            LogUtils.e(TAG, "queryByDate error:" + e);
        }
        return null;
    }

    /**
     * Lists the cached account's rows whose state is not 1, across all courses. Returns null when
     * there is no account or on error. In SQL a null state does not count as unequal to 1, so rows
     * with no state are not returned.
     */
    public List<LearnRecord> queryUpLoad() {
        try {
            if (ACacheUtils.getInstance().getAccount() == null) {
                return null;
            }
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();
            queryBuilder.where(LearnRecordDao.Properties.UserId.eq(ACacheUtils.getInstance().getAccount().getId()),
                    LearnRecordDao.Properties.UpLoadState.notEq(1));
            return queryBuilder.list();
        } catch (Throwable e) {
            LogUtils.e(TAG, "queryUpLoad LearnRecord error:" + e);
        }
        return null;
    }

    /**
     * Uses the same state filter, narrowed to one course and, unless recordDate is empty or the
     * text default, to dates not earlier than it. The date test compares strings, so it orders
     * dates only when both sides use the same fixed-width format.
     */
    public List<LearnRecord> queryUpLoad(Integer userId, String recordDate, Integer courseId) {
        if (userId == null) return null;
        try {
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();
            queryBuilder.where(LearnRecordDao.Properties.UserId.eq(userId),
                    LearnRecordDao.Properties.CourseId.eq(courseId),
                    LearnRecordDao.Properties.UpLoadState.notEq(1));
            if (!TextUtils.isEmpty(recordDate) && !"default".equals(recordDate)) {
                // A second where() is ANDed with the first, so it can only narrow the result.
                queryBuilder.where(LearnRecordDao.Properties.RecordDate.ge(recordDate));
            }
            return queryBuilder.list();
        } catch (Throwable e) {
            ToolUtils.Log(TAG, "queryUpLoad LearnRecord error:" + e);
        }
        return null;
    }

    /**
     * 查询未上传、没有子课程且没有错题数的记录
     */
    public List<LearnRecord> queryUpLoad_fx(Integer userId, String recordDate, Integer courseId) {
        // A row that has a subcourse but no wrong count, or a wrong count but no subcourse,
        // matches neither this query nor queryUpLoad_zfx.
        if (userId == null) return null;
        try {
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();
            queryBuilder.where(LearnRecordDao.Properties.UserId.eq(userId),
                    LearnRecordDao.Properties.CourseId.eq(courseId),
                    LearnRecordDao.Properties.UpLoadState.notEq(1),
                    LearnRecordDao.Properties.SubcourseId.isNull(),
                    LearnRecordDao.Properties.DidWrongNum.isNull()
            );
            if (!TextUtils.isEmpty(recordDate) && !"default".equals(recordDate)) {
                queryBuilder.where(LearnRecordDao.Properties.RecordDate.ge(recordDate));
            }
            return queryBuilder.list();
        } catch (Throwable e) {
            ToolUtils.Log(TAG, "queryUpLoad LearnRecord error:" + e);
        }
        return null;
    }

    /**
     * 查询未上传、有子课程且有错题数的记录
     */
    public List<LearnRecord> queryUpLoad_zfx(Integer userId, String recordDate, Integer courseId) {
        // Mirrors queryUpLoad_fx with both null tests reversed. Date handling is the same as in
        // queryUpLoad.
        if (userId == null) return null;
        try {
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();
            queryBuilder.where(LearnRecordDao.Properties.UserId.eq(userId),
                    LearnRecordDao.Properties.CourseId.eq(courseId),
                    LearnRecordDao.Properties.UpLoadState.notEq(1),
                    LearnRecordDao.Properties.SubcourseId.isNotNull(),
                    LearnRecordDao.Properties.DidWrongNum.isNotNull()
            );
            if (!TextUtils.isEmpty(recordDate) && !"default".equals(recordDate)) {
                queryBuilder.where(LearnRecordDao.Properties.RecordDate.ge(recordDate));
            }
            return queryBuilder.list();
        } catch (Throwable e) {
            ToolUtils.Log(TAG, "queryUpLoad LearnRecord error:" + e);
        }
        return null;
    }

    /**
     * Sets state 1 on the user's rows one entity at a time through the DAO, so the loaded entity
     * objects hold the new state too. A null userId matches no row, so nothing changes.
     */
    public void updateState(Integer userId) {
        try {
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();
            queryBuilder.where(LearnRecordDao.Properties.UserId.eq(userId),
                    LearnRecordDao.Properties.UpLoadState.notEq(1));
            List<LearnRecord> list = queryBuilder.list();
            if (list == null || list.isEmpty()) return;
            for (LearnRecord record : list) {
                if (record != null) {
                    record.setUpLoadState(1);
                    learnRecordDao.update(record);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets state 1 on every row of every user in one statement. It does not go through entity
     * objects, so any already loaded keep their old state until read again.
     */
    public void updateAllState() {
        try {
            learnRecordDao.getDatabase().execSQL(" UPDATE " + LearnRecordDao.TABLENAME +
                    " SET " + LearnRecordDao.Properties.UpLoadState.columnName + " = 1 ");
        } catch (Throwable e) {

            LogUtils.e(TAG, "updateState LearnRecord error:" + e);
        }
    }

    /**
     * Runs the same single UPDATE limited to one user, with the id written into the SQL text. A
     * null userId returns at once.
     */
    public void updateAllState(Integer userId) {
        if (userId == null) return;
        try {
            // 将上传的状态全部改为已上传
            final String updateSql = " UPDATE " + LearnRecordDao.TABLENAME +
                    " SET " + LearnRecordDao.Properties.UpLoadState.columnName + " = 1" + " WHERE "
                    + LearnRecordDao.Properties.UserId.columnName + " = " + userId;
            learnRecordDao.getDatabase().execSQL(updateSql);
        } catch (Throwable e) {

            ToolUtils.Log(TAG, "updateState LearnRecord error:" + e);
        }
    }

    /**
     * 如果数据库中没有就插入数据，以日期为准
     */
    public void insertOrNot(final List<LearnRecord> records, Integer courseId) {
        // Inserts each given record only when no row exists for its user, the courseId argument,
        // its subcourse, and a RecordDate containing its day. Inserted rows get state 1, so the
        // queries for state other than 1 skip them. The try covers the whole loop, so one failing
        // record stops the rest.
        try {
            if (records == null || records.isEmpty()) return;
            for (LearnRecord record : records) {
                if (record == null)
                    continue;
                String date = record.getRecordDate();
                if (TextUtils.isEmpty(date))
                    continue;
                // Only the part before the first space is kept, so 'D T' is matched as 'D'. The
                // LIKE with % on both sides then finds stored dates with or without a time part.
                if (date.contains(" ")) {
                    date = date.substring(0, date.indexOf(" "));
                }
                Log.e(TAG, "devlog:。。。。。。当不是第一次同 的时候记录的时间" + date);
                // Matching uses the courseId argument, not the record's own course id, while the
                // inserted record keeps whatever course id it carries.
                List<LearnRecord> dates = learnRecordDao.queryBuilder().where(LearnRecordDao.Properties.UserId.eq(record.getUserId()),
                        LearnRecordDao.Properties.CourseId.eq(courseId),
                        LearnRecordDao.Properties.SubcourseId.eq(record.getSubcourseId()),
                        LearnRecordDao.Properties.RecordDate.like("%" + date + "%")).list();

                Log.e(TAG, "devlog:：：：：" + new Gson().toJson(dates));
                if (dates == null || dates.size() == 0) {
                    record.setUpLoadState(1);
                    learnRecordDao.insert(record);
                }
            }
        } catch (Throwable e) {
            ToolUtils.Log(TAG, "insertOrNot records error:" + e);
        }
    }

    /**
     * Returns true when at least one row exists for the user, and false for a null id, no rows, or
     * a failed query.
     */
    public boolean hasUserData(Integer userId) {
        if (userId == null) return false;
        try {
            QueryBuilder<LearnRecord> queryBuilder = learnRecordDao.queryBuilder();
            long count = queryBuilder.where(LearnRecordDao.Properties.UserId.eq(userId)).count();
            return count != 0;
        } catch (Throwable e) {
            LogUtils.e(TAG, "queryAllCount LearnRecord error:" + e);
        }
        return false;
    }

    /**
     * 删除全部数据
     */
    public boolean deleteAll() {
        // Deletes the rows of every user with no try/catch, so a failure reaches the caller. When
        // it returns normally, the result is always true.
        learnRecordDao.deleteAll();
        return true;
    }


}
