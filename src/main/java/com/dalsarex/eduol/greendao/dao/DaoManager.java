/*
 * Opens the database once and keeps one shared DaoSession in a static field. getDaoSession returns
 * null until init has run.
 */
package com.dalsarex.eduol.greendao.dao;

import android.content.Context;

/**
 * 数据库管理：应用启动时 init 一次，之后通过 getDaoSession 取各个 Dao
 */
public class DaoManager {
    private static final String DB_NAME = "eduol.db";
    private static DaoSession mDaoSession;

    public static void init(Context context) {
        // DevOpenHelper drops and recreates every table when the schema version rises, so stored
        // rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }
}
