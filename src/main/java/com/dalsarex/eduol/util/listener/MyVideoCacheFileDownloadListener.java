package com.dalsarex.eduol.util.listener;

/**
 * 视频缓存页的下载监听，回调默认为空（见 FileDownloadLIsteners）
 */
public class MyVideoCacheFileDownloadListener extends FileDownloadLIsteners {
}
