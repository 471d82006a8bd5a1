/*
 * Plays recorded replays of live lessons. It requests video folders for a fixed course ID and
 * material type through CoursePersenter, keeps only the folder whose ID matches the user's default
 * subject, lists that folder's videos and plays the first one. Tapping a row plays it if it is
 * free or its material was bought; otherwise it opens the purchase prompt. The switch-course
 * button opens a popup for choosing a folder. The resume position comes from the local database or
 * the download cache, and the current position is saved in onStop (cache), onDestroy (database)
 * and finish (video record).
 */
package com.dalsarex.eduol.ui.activity.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.video.LiveReviewRsBean;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.video.LiveReviewAdapter;
import com.dalsarex.eduol.ui.dialog.LiveReviewChooseCoursePopup;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements ICourseView so the presenter from getPresenter can call getVideoByCourseIdNoLoginSuc
 * or getVideoByCourseIdNoLoginFail on this activity.
 */
public class LiveReviewActivity extends BaseActivity<CoursePersenter> implements ICourseView {
    private static final String TAG = "LiveReviewActivity";
    @BindView(R.id.rl_course)
    RelativeLayout rlarrow;
    @BindView(R.id.ll_live_review_state)
    LinearLayout llLiveReviewState;
    @BindView(R.id.rv_live_review)
    RecyclerView rvLiveReview;
    @BindView(R.id.tv_live_review_title)
    TextView tvLiveReviewTitle;
    @BindView(R.id.rtv_live_review_cut_course)
    RTextView rtvLiveReviewCutCourse;
    @BindView(R.id.app_video_finish)
    ImageView imageViewfinish;//退出按钮
    /**
     * Created lazily by getAdapter, which also configures the RecyclerView and the click handler.
     */
    private LiveReviewAdapter liveReviewAdapter;
    private DBManager dbManager;//数据库
    private String courseId;
    /**
     * Control layer built in initPlayer; StartPlayer sets its title for each new video.
     */
    private HaoOuBaVideoController mController;
    @BindView(R.id.view_superv)
    View viewSuper;
    /**
     * Looked up by ID in initPlayer rather than bound, and null-checked in StartPlayer and the
     * lifecycle callbacks.
     */
    private VideoView player;
    @BindView(R.id.load_view)
    View loadView;
    @BindView(R.id.rl_course_video_replay_rw)
    RelativeLayout rlCourseVideoReplay_rw;
    private LoadingHelper loadingHelper;
    /**
     * Sent as the materiaProperId request parameter.
     */
    private int classType = 4;
    /**
     * Full folder list from the last non-empty response; showPop filters it again each time the
     * popup opens.
     */
    private List<LiveReviewRsBean.VBean> liveReviewRsBean;
    /**
     * Rebuilt on every loadItemLsit call, so a retry sends the same parameters.
     */
    private Map<String, Object> pMap = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_review;
    }

    /**
     * On first use, sets a vertical layout with nested scrolling off and a slide-in animation that
     * replays on every bind (isFirstOnly false), and installs the click handler that decides
     * whether a video may play.
     */
    private LiveReviewAdapter getAdapter() {
        if (liveReviewAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL, false);
            rvLiveReview.setLayoutManager(layoutManager);
            rvLiveReview.setNestedScrollingEnabled(false);
            liveReviewAdapter = new LiveReviewAdapter(null);
            liveReviewAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
            liveReviewAdapter.isFirstOnly(false);
            liveReviewAdapter.bindToRecyclerView(rvLiveReview);
            liveReviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Video video = liveReviewAdapter.getItem(position);

                    // A video counts as bought when any purchased key and the video's
                    // materiaProper contain one another as text. For example, key 12 matches
                    // materiaProper "12,13", and materiaProper "1" matches key 12.
                    Map<String, Integer> materialBuy = ACacheUtils.getInstance().getMateriaBuy(video.getSubcourseId());
                    boolean isbug = false;
                    if (materialBuy != null) {
                        Iterator iter = materialBuy.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            Object key = entry.getKey();
                            if (video.getMateriaProper().indexOf(key + "") > -1 ||
                                    key.toString().indexOf(video.getMateriaProper()) > -1) {
                                isbug = true;
                            }
                        }
                    }

                    // 免费视频（状态 4）或已购买的资料可以播放
                    if (video.getState().equals(4) || isbug) {
                        // 判断点击视频项是否被选中
                        if (liveReviewAdapter.getItem(position).isSelect())
                            return;
                        liveReviewAdapter.getItem(position).setSelect(true);
                        liveReviewAdapter.notifyItemChanged(position);
                        // Clears the highlight on the previous row; lastPosition starts at 0,
                        // matching the first row that is selected when a list is shown.
                        if (lastPosition != -1) {
                            liveReviewAdapter.getItem(lastPosition).setSelect(false);
                            liveReviewAdapter.notifyItemChanged(lastPosition);
                        }
                        playvideo(video);
                        // Updated only after playvideo, so the next tap knows which row to
                        // unselect.
                        lastPosition = position;
                    } else {
                        EduolGetUtil.GetBug(LiveReviewActivity.this);
                    }
                }
            });
        }

        return liveReviewAdapter;
    }

    /**
     * Adapter index of the highlighted row; reset to 0 whenever a folder's list is shown from the
     * popup.
     */
    private int lastPosition = 0;
    /**
     * Index of the folder last confirmed in the popup, passed to the popup constructor the next
     * time it opens.
     */
    private int positionll = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    void init() {

        courseId = getIntent().getStringExtra("CourseId");

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // The helper is opened here, reopened before each query in playvideo and onDestroy, and
        // closed in onDestroy.
        dbManager = new DBManager(this);
        dbManager.Close();
        dbManager.Open();
        loadingHelper = new LoadingHelper(this, loadView);
        // The retry button on the error view repeats the same request.
        loadingHelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                loadItemLsit();
            }
        });

        // The player and controller are set up before the request, so they are ready when the
        // first video is played.
        initPlayer();
        loadItemLsit();
        // This header closes the screen; it is shown only when no folder matches the default
        // subject.
        rlarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    private void showPop() {
        // Does nothing until data has loaded or when no folder matches. On confirm, the chosen
        // folder's list replaces the current one and its first video plays.
        if (liveReviewRsBean != null && liveReviewRsBean != null && liveReviewRsBean.size() > 0) {

            new Gson().toJson(liveReviewRsBean);
            if (getOneMajorVideo(liveReviewRsBean) != null && getOneMajorVideo(liveReviewRsBean).size() > 0) {
                BasePopupView basePopupView = new XPopup.Builder(this)
                        .asCustom(new LiveReviewChooseCoursePopup(this, getOneMajorVideo(liveReviewRsBean), new LiveReviewChooseCoursePopup.OnConfirmListener() {
                            @Override
                            public void onConfirm(LiveReviewRsBean.VBean vBean, int position) {
                                tvLiveReviewTitle.setText(vBean.getName());
                                // Selects only the first video and clears flags left from an
                                // earlier visit, because the same video objects are reused each
                                // time the folder is shown.
                                for (int i = 0; i < vBean.getVideos().size(); i++) {
                                    if (i == 0) {
                                        vBean.getVideos().get(i).setSelect(true);
                                    } else {
                                        vBean.getVideos().get(i).setSelect(false);
                                    }
                                }
                                getAdapter().setNewData(vBean.getVideos());
                                playvideo(vBean.getVideos().get(0));
                                lastPosition = 0;
                                positionll = position;
                            }
                        }, positionll));

                basePopupView.show();
            }

        }
    }

    private ArrayList<LiveReviewRsBean.VBean> vBeans = new ArrayList<>();

    /**
     * 处理科目录播数据
     */
    private ArrayList<LiveReviewRsBean.VBean> getOneMajorVideo(List<LiveReviewRsBean.VBean> folder) {
        ArrayList<LiveReviewRsBean.VBean> videoFolderList = new ArrayList<>();
        String folderName = "";
        folderName = "" + ACacheUtils.getInstance().getDefaultSubject().getSubCourseId();
        if (null != folder && folder.size() > 0) {
            for (LiveReviewRsBean.VBean vBean : folder) {
                if (folderName.equals(String.valueOf(vBean.getId()))) {
                    videoFolderList.add(vBean);
                }
            }
        }
        return videoFolderList;
    }

    /**
     * 加载数据
     */
    public void loadItemLsit() {

        pMap = new HashMap<String, Object>();
        pMap.put("courseId", "491");
        pMap.put("materiaProperId", classType + "");
        loadingHelper.ShowLoading();
        // Without a network the error view is shown directly, and its retry button calls this
        // method again.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getVideoByCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            loadingHelper.ShowError("");
        }
    }

    @Override
    public void getVideoByCourseIdNoLoginSuc(List<LiveReviewRsBean.VBean> data) {
        loadingHelper.HideLoading(View.GONE);
        llLiveReviewState.setVisibility(View.VISIBLE);
        if (data != null && data.size() > 0) {

            liveReviewRsBean = data;
            if (getOneMajorVideo(liveReviewRsBean) != null && getOneMajorVideo(liveReviewRsBean).size() > 0) {
                Log.e(TAG, "devlog:数据不为空");
                rlarrow.setVisibility(View.GONE);
                llLiveReviewState.setVisibility(View.VISIBLE);

                tvLiveReviewTitle.setText(getOneMajorVideo(liveReviewRsBean).get(0).getName());
                // Selecting index 0 matches the initial lastPosition of 0, so the first tap on
                // another row clears this highlight.
                getOneMajorVideo(liveReviewRsBean).get(0).getVideos().get(0).setSelect(true);
                getAdapter().setNewData(getOneMajorVideo(liveReviewRsBean).get(0).getVideos());
                playvideo(getOneMajorVideo(liveReviewRsBean).get(0).getVideos().get(0));

            } else {
                Log.e(TAG, "devlog:数据不为空");
                // Data arrived but no folder matches the default subject, so the back header and
                // an empty message are shown.
                rlarrow.setVisibility(View.VISIBLE);
                llLiveReviewState.setVisibility(View.VISIBLE);
                loadingHelper.ShowEmptyData("暂无数据!!!!");
            }
        } else {
            // A null or empty response shows the no-replay message.
            loadingHelper.ShowEmptyData(getString(R.string.live_no_livevideo));

        }

    }

    @Override
    public void getVideoByCourseIdNoLoginFail(String mgs, int code) {
        llLiveReviewState.setVisibility(View.VISIBLE);
        if (code == 2000) {
            loadingHelper.ShowEmptyData(getString(R.string.live_no_livevideo));

        } else {
            loadingHelper.ShowError("");
        }
    }

    /**
     * Releases the previous media, sets the resume offset from progrescnum, updates the title and
     * starts playback. It then zeroes progrescnum, so a later start without a saved position
     * begins at 0. playvideo must set url and selvido first; with no player or video this does
     * nothing except hide viewSuper.
     */
    private void StartPlayer() {
        viewSuper.setVisibility(View.GONE);
        if (player != null && selvido != null) {
            player.release();
            player.skipPositionWhenPlay(progrescnum);
            player.setUrl(url);
            mController.changeVideoTitle(selvido.getVideoTitle() + "");
            player.start();
            progrescnum = 0;
        }
    }

    /**
     * Video currently playing; the lifecycle callbacks save a position only when it is set.
     */
    Video selvido;

    /**
     * Picks the source and start offset. A download with status "1" uses the play time stored in
     * the database and plays the cached file, or the network URL if the file is gone. Any other
     * case uses the network URL with the play time from the download cache, if there is one.
     */
    private void playvideo(Video selectvideo) {
        selvido = selectvideo;

        dbManager.Open();
        VideoCacheT videoCacheT = dbManager.SelectBySectionId(selectvideo.getId() + "");
        boolean fild = false;

        if (videoCacheT != null && videoCacheT.getSection_down_status() != null) {
            if (videoCacheT.getSection_down_status().equals("1")) {
                // The play time is stored as text; a non-numeric value throws
                // NumberFormatException here.
                progrescnum = Integer.parseInt(videoCacheT.getSection_paly_time());
                // Looks in the first cache directory, then the second, for the section name plus
                // ".mp4".
                File cacheOne = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4");
                if (!cacheOne.exists()) {
                    cacheOne = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4");
                }
                if (cacheOne.exists()) {
                    // From Android N a FileProvider content URI is used, with its last path
                    // segment replaced by the file name; older versions play the stored download
                    // path as a file URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri videoUri = FileProvider.getUriForFile(LiveReviewActivity.this, getApplicationContext().getPackageName() + ".provider", cacheOne);
                        url = videoUri.toString();
                        //更换为文件名称URL
                        url = url.substring(0, url.lastIndexOf("/") + 1) + videoCacheT.getSection_name() + ".mp4";
                    } else {
                        url = "file://" + videoCacheT.getSection_down_over_url();
                    }
                    StartPlayer();
                } else {
                    url = selvido.getVideoUrl().replace("tk", "s1.v");
                    StartPlayer();
                }
                // Marks that this branch already chose a source and started playback, so the
                // fallback below is skipped.
                fild = true;
            }
        }


        if (!fild) {
            // If the download cache has no entry, progrescnum keeps whatever value it already
            // holds.
            if (ACacheUtils.getInstance().getVideoDownloadList(selvido.getId()) != null) {
                progrescnum = ACacheUtils.getInstance().getVideoDownloadList(selvido.getId()).getPlaytime();
            }
            url = selvido.getVideoUrl().replace("tk", "s1.v");
            StartPlayer();
        }
    }

    private void initPlayer() {

        // Sizes the container, the viewSuper view and the player to 16:9 of the window width,
        // dividing first. For example, width 1080 gives 1080/16 = 67, times 9 = 603, not 607.
        rlCourseVideoReplay_rw.getLayoutParams().height = (EduolGetUtil.getWindowsWidth(this) / 16) * 9;
        rlCourseVideoReplay_rw.requestLayout();

        player = (VideoView) findViewById(R.id.view_super_player);
        viewSuper.getLayoutParams().height = (EduolGetUtil.getWindowsWidth(this) / 16) * 9;
        viewSuper.requestLayout();
        player.getLayoutParams().height = (EduolGetUtil.getWindowsWidth(this) / 16) * 9;
        player.requestLayout();
        // The controller is given a title and a portrait back button and built before being
        // attached to the player below.
        mController = new HaoOuBaVideoController(this, player);
        // 视频标题
        mController.setVideoTitle("视频播放")
                .setVideoPortraitShowBack(true)
                // 构建控制层
                .build();

        player.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        player.setVideoController(mController);

    }




    /**
     * Playback pauses and resumes with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Writes the current position to this video's section row in the database, which playvideo
     * reads back for a finished download. It then releases the player and closes the database.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            if (selvido != null) {
                progrescnum = (int) player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(selvido.getId() + "", progrescnum + "");
            }

            player.release();
        }
        dbManager.Close();
    }

    /**
     * Start offset in the units of getCurrentPosition, used by the next StartPlayer and then reset
     * to 0.
     */
    int progrescnum = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                rlCourseVideoReplay_rw.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this) / 3;
                rlCourseVideoReplay_rw.requestLayout();

            } else {
                rlCourseVideoReplay_rw.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this);
                rlCourseVideoReplay_rw.requestLayout();
            }
        }

    }

    /**
     * The player gets the back press first; only if it does not handle it is a TO_LIVE event
     * posted and the screen closed.
     */
    @Override
    public void onBackPressed() {
        if (player != null && player.onBackPressed()) {
            return;
        }
        EventBusUtils.sendEvent(new MessageEvent("TO_LIVE"));
        super.onBackPressed();
    }

    /**
     * Source chosen by playvideo and read by StartPlayer.
     */
    private String url = "";

    @Override
    protected void onStop() {
        if (selvido != null) {
            if (player != null) {
                progrescnum = (int) player.getCurrentPosition();
                VideoDown curDown = ACacheUtils.getInstance().getVideoDownloadList(selvido.getId());
                if (curDown != null) {
                    curDown.setPlaytime(progrescnum);
                    ACacheUtils.getInstance().setVideodown(selvido.getId(), curDown);
                } else {
                    VideoDownSave(false);
                }
            }
        }
        super.onStop();
    }

    /**
     * Stores a cache record with the given cache flag, progrescnum as the play time, the network
     * URL and "<id>.mp4" as its name. Nothing is stored if there is no current video or it has no
     * ID.
     */
    public void VideoDownSave(boolean isplay) {
        VideoDown videoDown = new VideoDown();
        if (selvido != null && selvido.getId() != null) {
            videoDown.setVid(selvido.getId());
            videoDown.setCacheState(isplay);
            videoDown.setPlaytime(progrescnum);
            videoDown.setPath(selvido.getVideoUrl().replace("tk", "s1.v"));
            videoDown.setVname(selvido.getId() + ".mp4");
            ACacheUtils.getInstance().setVideodown(selvido.getId(), videoDown);
        }

    }

    @Override
    public void finish() {
        if (selvido != null) {
            int position = 0;
            if (player != null && player.isPlaying()) {
                position = (int) (player.getCurrentPosition() / 1000);
            }
            EduolGetUtil.SetVideoRecord(this, position, selvido.getId());
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.rtv_live_review_cut_course)
    public void onViewClicked() {
        showPop();
    }
}
