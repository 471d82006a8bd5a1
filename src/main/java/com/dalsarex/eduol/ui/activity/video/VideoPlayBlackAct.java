/*
 * Full-screen player activity that works out which video to play from the launching intent,
 * chooses where to resume, and saves the playback position when the user leaves. initData prefers
 * a serialized Video item over the separate URL, title and section extras. initOther binds the
 * download service and opens the database before initPlayer, which starts from the database's
 * stored play time when the section's record has down status "1", and otherwise from the "Progres"
 * extra or the cached VideoDown entry. onStop writes the position into the cache, destroy and
 * onDestroy write it to the database, and finish reports watched seconds and returns result code
 * 10.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.dk_video.BaseFullScreenAct;
import com.taltevan.base.dk_video.OnVideoShareLisenter;
import com.taltevan.base.http.CommonSubscriber;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import me.jessyan.autosize.internal.CancelAdapt;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayBlackAct extends BaseFullScreenAct implements CancelAdapt {
    private static final String TAG = "VideoPlayBlackAct";
    private String videoUrl;
    private String videotitle;
    private String sectionid;
    private String progresc;
    private Video selvido;
    private String Itemsid;
    private boolean videoover = false;
    private int progrescnum = 0;

    private DBManager dbManager;
    private VideoCacheT videoCacheT;
    private Boolean IFLocalFile;

    @Override
    protected void initData(Bundle savedInstanceState) {
        videoUrl = getIntent().getStringExtra("VideoUrl");
        videotitle = getIntent().getStringExtra("Videotitle");
        sectionid = getIntent().getStringExtra("sectionid");
        progresc = getIntent().getStringExtra("Progres");
        IFLocalFile = getIntent().getBooleanExtra("IFLocalFile", false);
        selvido = (Video) getIntent().getSerializableExtra("videoitem");
        Itemsid = getIntent().getStringExtra("Itemsid");
        // When a serialized item is present it wins: its URL, title and numeric id (as a string)
        // overwrite the extras read just above.
        if (selvido != null) {
            videoUrl = selvido.getVideoUrl().replace("tk", "s1.v");
            videotitle = selvido.getVideoTitle();
            sectionid = selvido.getId() + "";
        } else {
            videoUrl = getIntent().getStringExtra("VideoUrl");
            videotitle = getIntent().getStringExtra("Videotitle");
            sectionid = getIntent().getStringExtra("sectionid");
        }

    }

    @Override
    protected void initOther() {
        // The one-network-thread limit is applied only while the service is connected, either
        // right away or from the bind callback once the connection is made.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }

        // The database must be open before initPlayer, because initPlayer reads the section's
        // stored play time from it.
        dbManager = new DBManager(this);
        dbManager.Open();
        initPlayer();
    }

    /**
     * Created in initPlayer, so the share listener below depends on initPlayer having run first.
     */
    SharePop share;

    @Override
    protected String getVideoTitle() {
        return videotitle;
    }

    @Override
    protected String getVideoUrl() {
        return videoUrl;
    }

    @Override
    protected OnVideoShareLisenter getShareListener() {
        return () -> {
            share.showAsDropDown(mVideoView, null, null, null);
        };
    }

    @Override
    protected void resume() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void pause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Saves the current position in milliseconds, cast to int, as the section's play time, then
     * releases the player. After completion the stored "0" is overwritten by this position.
     */
    @Override
    public void destroy() {
        if (mVideoView != null) {
            if (sectionid != null) {
                if (!videoover)
                    dbManager.Open();
                dbManager.UpdataBySectionId(sectionid, String.valueOf((int) mVideoView.getCurrentPosition()));
            }
            mVideoView.release();
        }
        dbManager.Close();
    }

    private void initPlayer() {
        share = new SharePop(this);

        // An empty or null section id skips the lookup, so videoCacheT stays null and the start
        // position comes from the intent or the cache instead.
        if (sectionid != null && !sectionid.equals("")) {
            dbManager.Open();
            videoCacheT = dbManager.SelectBySectionId(sectionid);
        }
        if (IFLocalFile == null) {
            IFLocalFile = true;
        } else {
            IFLocalFile = false;
        }

        getVideoView().setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // When playback completes, the stored position is reset to "0", so the next start begins
                // from zero. videoover records that the database is already open.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    dbManager.Open();
                    dbManager.UpdataBySectionId(sectionid, String.valueOf("0"));
                    videoover = true;
                }
            }
        });

        // The database position is used only when a play time exists and the down status is
        // exactly "1". For example, a record with play time "45000" and status "1" starts playback
        // at 45000.
        if (videoCacheT != null && videoCacheT.getSection_paly_time() != null && videoCacheT.getSection_down_status() != null && videoCacheT.getSection_down_status().equals("1")) {
            /**
             * 视频播放，设置播放位置
             */
            startPlay(Integer.parseInt(videoCacheT.getSection_paly_time()));
        } else {
            // Fallback order: start at 0, then use the "Progres" extra unless it is the text
            // "null", then override with any cached VideoDown play time. For example, a Progres of
            // "12000" with a cached entry of 30000 starts at 30000.
            progrescnum = 0;
            if (progresc != null && !progresc.equals("null"))
                progrescnum = Integer.parseInt(progresc);
            if (sectionid != null && sectionid.length() > 0 && !"null".equals(sectionid)) {
                VideoDown down = ACacheUtils.getInstance().getVideoDownloadList(Integer.parseInt(sectionid));
                if (down != null)
                    progrescnum = down.getPlaytime();
            }
            startPlay(progrescnum);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null)
            mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null)
            mVideoView.resume();
    }

    /**
     * Play time is reported in whole seconds and only while the video is playing, otherwise 0. For
     * example, a position of 95500 ms reports 95. The detailed record is sent only when Itemsid is
     * not "0" and a Video item exists, while the short record is sent for every valid section id.
     */
    @Override
    public void finish() {
//统计视频播放时间
        if (sectionid != null && sectionid.length() > 0 && !"null".equals(sectionid)) {
            int Playtime = 0;
            if (mVideoView != null && mVideoView.isPlaying()) {
                Playtime = (int) (mVideoView.getCurrentPosition() / 1000);
            }
            if (!"0".equals(Itemsid)) {
                if (selvido != null)
                    EduolGetUtil.SetVideoRecord(this, Playtime, selvido.getId(), "491", Itemsid,
                            selvido.getSubcourseId() + "", selvido.getMateriaProper(), String.valueOf(Playtime), new CommonSubscriber<String>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                }

                                @Override
                                protected void onSuccess(String t) {
                                }
                            });
            }
            EduolGetUtil.SetVideoRecord(this, Playtime, Integer.parseInt(sectionid));
        }
        // The result code is set before super.finish so the calling screen receives 10.
        setResult(10);
        super.finish();
    }


    /**
     * Stores the current position in the cache entry keyed by section id, which initPlayer's
     * fallback reads on the next start. A missing entry is created as not cached, with the video
     * URL as its path and the title plus ".mp4" as its name.
     */
    @Override
    protected void onStop() {
        if (sectionid != null && sectionid.length() > 0 && !"null".equals(sectionid)) {
            if (mVideoView != null) {
                progrescnum = (int) mVideoView.getCurrentPosition();
                VideoDown down = ACacheUtils.getInstance().getVideoDownloadList(Integer.parseInt(sectionid));
                if (down != null) {
                    down.setPlaytime(progrescnum);
                    ACacheUtils.getInstance().setVideodown(Integer.parseInt(sectionid), down);
                } else {
                    down = new VideoDown();
                    down.setVid(Integer.parseInt(sectionid));
                    down.setCacheState(false);
                    down.setPlaytime(progrescnum);
                    down.setPath(videoUrl);
                    down.setVname(videotitle + ".mp4");
                    ACacheUtils.getInstance().setVideodown(Integer.parseInt(sectionid), down);
                }
            }
        }
        super.onStop();
    }

    /**
     * Runs the same save-and-release sequence as destroy, after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            if (sectionid != null) {
                if (!videoover)
                    dbManager.Open();
                dbManager.UpdataBySectionId(sectionid, String.valueOf((int) mVideoView.getCurrentPosition()));
            }
            mVideoView.release();
        }
        dbManager.Close();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * If the player consumes the back press, for example to leave a mode it handles itself, the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView != null && mVideoView.onBackPressed()) {
            return;
        }
        setResult(10);
        super.onBackPressed();
    }


    /**
     * The first back key-down finishes directly through finish, so play time is reported. Repeated
     * key events fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Forwards activity results to the sharing SDK so that share flows started from the share
     * popup can deliver their callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(VideoPlayBlackAct.this).onActivityResult(requestCode, resultCode, data);
    }


}
