/*
 * Subclasses override only the callbacks they care about, such as completed or error; any callback
 * they leave alone does nothing.
 */
package com.dalsarex.eduol.util.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * FileDownloadListener with every callback empty, so a download listener overrides only what it
 * needs.
 */
public class FileDownloadLIsteners extends FileDownloadListener {

    /**
     * Byte counts are int, as the base class declares them.
     */
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * An error is ignored unless a subclass overrides this method, so a listener that relies on
     * the default gets no sign of a failure.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
