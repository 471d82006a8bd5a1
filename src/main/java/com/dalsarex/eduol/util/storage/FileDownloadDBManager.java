/*
 * Wraps the FileDownloader library's download database in a process-wide singleton whose find,
 * update and remove calls all run under one static lock. Each call fetches the database lazily and
 * does nothing, or makes find return null, while no database instance is available.
 */
package com.dalsarex.eduol.util.storage;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;

/**
 * fileDownload数据库管理工具类
 */
public class FileDownloadDBManager {

    /**
     * Static, so every call on every method is serialized on this one monitor, which also guards
     * the lazy fill of the database field.
     */
    private static final Object LOCK = new Object();
    private FileDownloadDatabase database = null;

    /**
     * Only called from inside synchronized (LOCK) blocks; a null result leaves the field null, so
     * the lookup is retried on the next call.
     */
    private FileDownloadDatabase getDatabase() {
        if (database == null) {
            database = CustomComponentHolder.getImpl().getDatabaseInstance();
        }
        return database;
    }

    public static FileDownloadDBManager getInstance() {
        return LazyLoader.INSTANCE;
    }


    /**
     * Holder idiom: JVM class initialization creates INSTANCE once, on the first getInstance call,
     * without explicit locking.
     */
    private static final class LazyLoader {
        private static final FileDownloadDBManager INSTANCE = new FileDownloadDBManager();
    }

    public FileDownloadModel find(int id) {
        synchronized (LOCK) {
            if (getDatabase() != null) {
                return getDatabase().find(id);
            } else {
                return null;
            }
        }
    }

    public void update(FileDownloadModel downloadModel) {
        synchronized (LOCK) {
            if (getDatabase() != null) {
                getDatabase().update(downloadModel);
            }
        }
    }

    public void updateConnected(int id, long totalBytes, String etag, String filename) {
        synchronized (LOCK) {
            if (getDatabase() != null) {
                getDatabase().updateConnected(id, totalBytes, etag, filename);
            }
        }
    }

    public void updatePause(int downloadId, final long soFarBytes) {
        synchronized (LOCK) {
            if (getDatabase() != null) {
                getDatabase().updatePause(downloadId, soFarBytes);
            }
        }
    }

    public void remove(int downloadId) {
        synchronized (LOCK) {
            if (getDatabase() != null) {
                getDatabase().remove(downloadId);
            }
        }
    }
}
