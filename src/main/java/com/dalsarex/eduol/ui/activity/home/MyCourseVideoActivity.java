/*
 * Plays the videos of one course inside a screen that pairs the player with a two-page pager: a
 * chapter catalog and a PPT page. Setup is split: initData only builds the pager, and the catalog
 * fragment's refresh callback then runs init and initPlayer. init reads the intent and requests
 * the chapter list through the presenter. The success callback builds the list adapter and
 * download popup, picks the starting video from the "from" extra, and calls playvideo. playvideo
 * picks a cached file or a network address, and StartPlayer plays it from readAllTime. When a
 * video completes, the adapter advances, and its click listener saves progress, updates watch
 * time, uploads study time and plays the next video; currentVideo, url, readAllTime, isNext and
 * the adapter's selected positions are the state these steps share.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.VideoTimer;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.greendao.entity.ReadVideoRecord;
import com.dalsarex.eduol.greendao.util.ReadVideoRecordUtils;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.PersonalSettingActivity;
import com.dalsarex.eduol.ui.activity.personal.xb.TaskSucDialogUtil;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.video.fragment.VideoCourseCatalogFragment;
import com.dalsarex.eduol.ui.activity.video.fragment.VideoCoursePPTFragment;
import com.dalsarex.eduol.ui.adapter.video.CourseVideoAdapter;
import com.dalsarex.eduol.ui.adapter.video.VideoTabViewPagerAdt;
import com.dalsarex.eduol.ui.dialog.FeedbackPopMenu;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.ui.dialog.VideosDownPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.PermissionUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts as the presenter's view for the video list and as the listener for the expandable catalog
 * list and its pinned chapter header.
 */
public class MyCourseVideoActivity extends BaseActivity<CoursePersenter> implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, ICourseView {

    /**
     * Pager whose page 0 is the catalog fragment and page 1 is the PPT fragment, in the order
     * initViewPager adds them.
     */
    @BindView(R.id.vp_my_course_video)
    ViewPager vpMyCourseVideo;
    /**
     * 展开列表课程条目属性
     */
    private List<Credential> listCours = new ArrayList<>();
    @BindView(R.id.videos_zhidian)
    LinearLayout videos_zhidian;
    /**
     * Created in initPlayer and used by StartPlayer to set the title, so StartPlayer must not run
     * before initPlayer.
     */
    private HaoOuBaVideoController mController;

    /**
     * 加载中界面
     */
    @BindView(R.id.load_view)
    View load_view;
    /**
     * Wraps load_view to show loading, error and empty states; its retry button calls loadItemLsit
     * again.
     */
    private LoadingHelper lohelper;
    @BindView(R.id.vidos_listcahe)
    TextView vidos_listcahe;
    @BindView(R.id.view_superv)
    View view_superv;
    @BindView(R.id.tv_my_course_video_catalog)
    TextView tvMyCourseVideoCatalog;
    @BindView(R.id.rtv_my_course_video_catalog)
    RTextView rtvMyCourseVideoCatalog;
    @BindView(R.id.rl_my_course_video_catalog)
    RelativeLayout rlMyCourseVideoCatalog;
    @BindView(R.id.tv_my_course_video_ppt)
    TextView tvMyCourseVideoPPT;
    @BindView(R.id.rtv_my_course_video_ppt)
    RTextView rtvMyCourseVideoPPT;
    @BindView(R.id.rl_my_course_video_ppt)
    RelativeLayout rlMyCourseVideoPPT;
    @BindView(R.id.iv_my_course_video_talk)
    ImageView ivMyCourseVideoTalk;

    /**
     * Rebuilt on every successful list load; its selectGroupPosition and selectChildPosition mark
     * the video that is playing, and both the completion handler and the click listener read them.
     */
    private CourseVideoAdapter cadapter;
    /**
     * Stays null until the first list load succeeds, so a cache tap before then shows nothing.
     */
    private VideosDownPop videosdwonPop;
    private SharePop share;

    /**
     * 请求参数
     */
    private Map<String, Object> pMap = null;
    /**
     * Both dialog listeners are created anew each time DownloadForWiif runs.
     */
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;

    /**
     * Passed as the textbook property id (selbxtype) in the list request; a value of 0 stops init
     * from loading anything.
     */
    private int type;
    /**
     * Item id sent with the list request and used as a key for local watch records and uploads.
     */
    private int itemId;
    /**
     * Chooses the starting video after loading: 0 plays the first video, 1 resumes from a local
     * record, 2 plays the video named by videoId.
     */
    private int from;
    /**
     * Only read when from is 2, where it is compared with each video's id.
     */
    private int videoId;
    private VideoCoursePPTFragment videoCoursePPTFragment;//ppt页面
    private VideoCourseCatalogFragment videoCourseCatalogFragment;//目录
    private Credential vCredential;
    private OrderDetails orderDetails;
    private VideoTabViewPagerAdt videoTabViewPagerAdt;//切换viewPager适配器
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabName = new ArrayList<>();
    /**
     * 0 while the catalog page shows, so the floating button opens the chat; 1 on the PPT page, so
     * it shares the PPT file.
     */
    private int talkState = 0;
    /**
     * Read when the PPT page is selected or the screen turns back to portrait; false hides the
     * floating button on the PPT page.
     */
    public boolean isHavePPT = true;
    /**
     * Start offset in seconds used only when from is 2.
     */
    private int videoWatchTime;
    /**
     * Seconds to skip to when playback starts; StartPlayer multiplies it by 1000, so 90 starts at
     * 90000 ms.
     */
    private int readAllTime = 0;
    /**
     * True only while the completion handler advances to the next video; the click listener reads
     * it to credit the finished video and then resets it to false.
     */
    private boolean isNext = false;
    /**
     * Set when a video plays to the end, which makes the click listener credit the finished video
     * with its full stored length instead of a player reading.
     */
    private boolean isFinsh = false;
    private int selbxtype = 0; //教材属性id
    private int selcourseid = 0;//课程id
    /**
     * Time of the last saveProgress call; the next saved record uses the gap since then as its
     * read time.
     */
    private long isTimeOut = System.currentTimeMillis();  //上次记录进度的时间
    /**
     * Measured in init; only the width is used, to size the player.
     */
    private int windowHeight = 0;
    /**
     * Address handed to the player; playvideo sets it just before each StartPlayer call.
     */
    private String url = "";
    private int windowWidth = 0;
    private DBManager dbManager;

    private Video currentVideo;
    /**
     * Counts study time for upload; playvideo resets and pauses it, and the player's prepared and
     * playing states resume it.
     */
    private VideoTimer videoTimer = new VideoTimer();
    /**
     * SPUtils key under which uploaded study time is added up.
     */
    private String timeKey = "";
    private int timeValue = 0;
    private PopGg popGg;
    /**
     * Looked up in initPlayer; stays null until then, so lifecycle methods check it before use.
     */
    private VideoView player;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViewPager();
    }

    /**
     * Reads the launch extras, prepares the downloader, popups, loading helper and database, and
     * starts the list request; loadItemLsit depends on the course id and type set here.
     */
    private void init() {
        type = getIntent().getIntExtra("type", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        from = getIntent().getIntExtra("from", 0);
        videoId = getIntent().getIntExtra("videoId", 0);
        videoWatchTime = getIntent().getIntExtra("videoWatchTime", 0);

        vCredential = (Credential) getIntent().getSerializableExtra("vCredential");
        orderDetails = (OrderDetails) getIntent().getSerializableExtra("orderDetails");

        windowWidth = EduolGetUtil.getWindowsWidth(MyCourseVideoActivity.this);
        windowHeight = EduolGetUtil.getWindowsHeigh(MyCourseVideoActivity.this);
        // The thread limit can only be set on a connected download service, so when it is not yet
        // bound the call runs in the bind callback.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    //同一时间只进行一个下载任务
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);

                }
            });
        } else {
            //同一时间只进行一个下载任务
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }
        popGg = new PopGg(this, 1);
        //分享弹窗
        share = new SharePop(this);
        lohelper = new LoadingHelper(this, load_view);//加载中工具类
        // Opened here and closed in onDestroy; playvideo opens it again before each cache lookup.
        dbManager = new DBManager(this);
        dbManager.Open();
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                loadItemLsit();//重新加载接口数据
            }
        });
        // Without a credential or with type 0, no request is made and the screen keeps its first
        // state.
        if (vCredential != null && type != 0) {
            selcourseid = vCredential.getId();
            selbxtype = type;
            loadItemLsit();
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Creates the two fragments and the tab titles in matching order, then wires the page styling
     * and the catalog refresh callback.
     */
    private void initViewPager() {
        videoCourseCatalogFragment = new VideoCourseCatalogFragment();
        videoCoursePPTFragment = new VideoCoursePPTFragment();
        fragments.add(videoCourseCatalogFragment);
        fragments.add(videoCoursePPTFragment);
        tabName.add("目录");
        tabName.add("PPT");
        videoTabViewPagerAdt = new VideoTabViewPagerAdt(getSupportFragmentManager(), tabName, fragments);
        vpMyCourseVideo.setAdapter(videoTabViewPagerAdt);
        // With only two pages, a limit of 1 keeps both fragments alive while the other is shown.
        vpMyCourseVideo.setOffscreenPageLimit(1);
        vpMyCourseVideo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets bold 16sp text, a dark colour and a visible underline; the
                // other tab goes back to normal 14sp text with a hidden underline.
                switch (position) {
                    case 0:
                        tvMyCourseVideoCatalog.setTextColor(getResources().getColor(R.color.course_black));
                        tvMyCourseVideoCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rtvMyCourseVideoCatalog.setVisibility(View.VISIBLE);
                        tvMyCourseVideoCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);  //单位是sp
                        tvMyCourseVideoPPT.setTextColor(getResources().getColor(R.color.question_subject_toplay_textcolor));
                        tvMyCourseVideoPPT.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rtvMyCourseVideoPPT.setVisibility(View.INVISIBLE);
                        tvMyCourseVideoPPT.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);  //单位是sp
                        ivMyCourseVideoTalk.setImageResource(R.drawable.icon_course_talk);
                        talkState = 0;
                        ivMyCourseVideoTalk.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvMyCourseVideoCatalog.setTextColor(getResources().getColor(R.color.question_subject_toplay_textcolor));
                        tvMyCourseVideoCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rtvMyCourseVideoCatalog.setVisibility(View.INVISIBLE);
                        tvMyCourseVideoCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);  //单位是sp
                        tvMyCourseVideoPPT.setTextColor(getResources().getColor(R.color.course_black));
                        tvMyCourseVideoPPT.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rtvMyCourseVideoPPT.setVisibility(View.VISIBLE);
                        ivMyCourseVideoTalk.setImageResource(R.drawable.icon_course_share_ppt);
                        tvMyCourseVideoPPT.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);  //单位是sp
                        talkState = 1;
                        // The PPT share button only makes sense when the course has a PPT, so it
                        // is hidden otherwise.
                        if (isHavePPT) {
                            ivMyCourseVideoTalk.setVisibility(View.VISIBLE);
                        } else {
                            ivMyCourseVideoTalk.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The fragment calls this once its view is ready; init must come before initPlayer because
        // initPlayer sizes the player with the width init measures.
        videoCourseCatalogFragment.setRefreshUiListener(new VideoCourseCatalogFragment.RefreshUiListener() {
            @Override
            public void onRefreshUiListener() {
                init();
                initPlayer();
            }
        });
    }

    @OnClick({R.id.iv_my_course_video_talk, R.id.rl_my_course_video_catalog, R.id.rl_my_course_video_ppt, R.id.video_suggest, R.id.vidos_ismessg, R.id.vidos_listcahe, R.id.vidos_share})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.video_suggest:
                // The feedback menu only opens for a logged-in account; otherwise the tap does
                // nothing.
                if (ACacheUtils.getInstance().getAccount() != null)
                    new FeedbackPopMenu(this, null, 2).showAsDropDown(findViewById(R.id.video_parent));
                break;
            case R.id.vidos_ismessg:
                MyUtils.onAddWeChatTalk(mContext, 0);
                break;
            case R.id.iv_my_course_video_talk:
                if (talkState == 0) {
                    MyUtils.onAddWeChatTalk(mContext, 0);
                } else {
                    // With talkState 1 the PPT page is showing, so the button shares the PPT file
                    // instead of opening the chat.
                    videoCoursePPTFragment.shareFile();
                }
                break;
            case R.id.vidos_listcahe:
                requestPermission(v);
                break;
            case R.id.vidos_share:
                if (share != null) {
                    // The share popup is anchored below the player view.
                    share.showAsDropDown(player, null, null, null);
                }
                break;
            case R.id.rl_my_course_video_catalog:
                vpMyCourseVideo.setCurrentItem(0);
                break;
            case R.id.rl_my_course_video_ppt:
                vpMyCourseVideo.setCurrentItem(1);
                break;
        }
    }

    /**
     * The cache popup stores files, so it only opens after storage read and write are granted; a
     * refusal just shows a toast.
     */
    private void requestPermission(View v) {
        PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                "自考网想获取您的存储权限，来为您提供PPT文件加载功能", new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                        openDownloadPop(v);
                    }

                    @Override
                    public void onRequestFail() {
                        ToastUtils.showShort("您拒绝了存储权限可能会导致PPT功能无法正常展示!");
                    }
                });
    }

    /**
     * With the WiFi-only preference on and no WiFi, a prompt leading to settings is shown instead
     * of the popup; in every other case the popup opens if it exists.
     */
    private void openDownloadPop(View v) {
        boolean wifiAuto = SharedPreferencesUtil.getBoolean(MyCourseVideoActivity.this, "WIFI");
        if (wifiAuto) {//查看是否有wifi的设置
            if (EduolGetUtil.isWifi(MyCourseVideoActivity.this)) {
                if (videosdwonPop != null)
                    videosdwonPop.showAsDropDown(v);
            } else {
                DownloadForWiif();
            }
        } else {
            if (videosdwonPop != null)
                videosdwonPop.showAsDropDown(v);
        }
    }

    /**
     * 正常播放
     */
    private void StartPlayer() {
        // Hides the cover view over the player, restarts the player on the new address and
        // refreshes the list so the selected row is highlighted.
        if (view_superv != null)
            view_superv.setVisibility(View.GONE);
        if (player != null && currentVideo != null) {
            // The old source is released before the start position and the new address are set.
            // The position takes milliseconds while readAllTime is in seconds, e.g. 90 becomes 90000.
            player.release();
            player.skipPositionWhenPlay(readAllTime * 1000);
            player.setUrl(url);
            mController.changeVideoTitle("" + currentVideo.getVideoTitle());
            player.start();
        }
        // Runs even when nothing was played, so the list load must have built cadapter before this
        // call.
        cadapter.notifyDataSetChanged();
    }

    /**
     * 目录条目点击
     *
     * @param selectvideo
     */
    public void playvideo(Video selectvideo) {
        // Study time restarts for each video and stays paused until the player reports prepared or
        // playing.
        videoTimer.reStartTimer();
        videoTimer.pauseTimer(true);
        // Cache rows are looked up by video id, so the section id in the cache table is the video
        // id.
        dbManager.Open();
        VideoCacheT v = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
        if (v != null) {
            // Only a download status of "1" counts as a finished download; any other status falls
            // back to the network address.
            if (v.getSection_down_status() != null && v.getSection_down_status().equals("1")) {
                // The file is named after the section and looked for in the first cache folder,
                // then in the second.
                File file = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, v.getSection_name() + ".mp4");
                if (!file.exists()) {
                    file = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, v.getSection_name() + ".mp4");
                }
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(MyCourseVideoActivity.this, getApplicationContext().getPackageName() + ".provider",
                                file);
                        String urlStr = String.valueOf(uri);
                        url = urlStr.substring(0, urlStr.lastIndexOf("/") + 1) + v.getSection_name() + ".mp4";
                    } else {
                        // Older versions play the stored download path directly as a file URI.
                        url = "file://" + v.getSection_down_over_url();
                    }
                    StartPlayer();
                } else {
                    // This branch and the two below all read currentVideo rather than the
                    // argument, so callers set currentVideo before calling; the separate address
                    // is preferred and otherwise every "tk" in the main address is replaced by
                    // "s1.v".
                    if (!StringUtils.isEmpty(currentVideo.getOcc_video_url())) {
                        url = currentVideo.getOcc_video_url();
                    } else {
                        url = currentVideo.getVideoUrl().replace("tk", "s1.v");
                    }
                    StartPlayer();
                }
            } else {
                if (!StringUtils.isEmpty(currentVideo.getOcc_video_url())) {
                    url = currentVideo.getOcc_video_url();
                } else {
                    url = currentVideo.getVideoUrl().replace("tk", "s1.v");
                }
                StartPlayer();
            }
        } else {
            if (!StringUtils.isEmpty(currentVideo.getOcc_video_url())) {
                url = currentVideo.getOcc_video_url();
            } else {
                url = currentVideo.getVideoUrl().replace("tk", "s1.v");
            }
            StartPlayer();
        }
    }

    /**
     * 初始化视频
     */
    private void initPlayer() {
        // Sizes the cover view and the player to 16:9 of the screen width, then attaches a
        // controller and the state listener that drives auto-advance.
        player = findViewById(R.id.view_super_player);
        // Integer division happens first, so a width of 1080 gives 1080 / 16 = 67, times 9 = 603
        // pixels.
        view_superv.getLayoutParams().height = windowWidth / 16 * 9;
        view_superv.requestLayout();
        player = findViewById(R.id.view_super_player);
        player.getLayoutParams().height = windowWidth / 16 * 9;
        player.requestLayout();
        //设置视频控制器
        mController = new HaoOuBaVideoController(MyCourseVideoActivity.this, player);
        mController.setVideoTitle("视频播放")
                .setVideoPortraitShowBack(true)
                .build();
        player.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {  //监听视频播放器模式变化
            }

            @Override
            public void onPlayStateChanged(int playState) {   //状态变化
                // Both prepared and playing resume the study timer that playvideo paused.
                if (playState == VideoView.STATE_PREPARED) {  //视频准备完成
                    videoTimer.pauseTimer(false);
                } else if (playState == VideoView.STATE_PLAYING) { //视频开始播放
                    videoTimer.pauseTimer(false);
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) { //视频播放完成
                    int currentGroupItem = cadapter.selectGroupPosition;
                    int currentChildItem = cadapter.selectChildPosition;
                    isFinsh = true;
                    // Example: in a chapter of 3 videos, child 2 is the last, so the next chapter
                    // is checked; if that was the last chapter, the timer pauses and nothing more
                    // plays.
                    if (currentChildItem >= (listCours.get(currentGroupItem).getVideos().size() - 1)) {
                        //最后一个视频
                        if (currentGroupItem >= (listCours.size() - 1)) {
                            videoTimer.pauseTimer(true);
                            isNext = false;
                        } else {
                            //下一章节
                            if (listCours.get(currentGroupItem + 1).getVideos().size() > 0) {
                                isNext = true;
                                cadapter.playNext((currentGroupItem + 1), 0);
                            }
                        }
                    } else {
                        //下一视频
                        isNext = true;
                        cadapter.playNext(currentGroupItem, (currentChildItem + 1));
                    }
                }
            }
        });
        player.setVideoController(mController); //设置控制器
        // The timer runs from setup; playvideo pauses it until a video is ready.
        videoTimer.startTimer();
    }

    /**
     * Sends the user, subcourse, textbook property and item ids; the account is read without a
     * null check, so a logged-in user is required.
     */
    public void loadItemLsit() {
        pMap = new HashMap<>();
        pMap.put("userId", "" + ACacheUtils.getInstance().getAccount().getId());
        pMap.put("subCourseId", selcourseid + "");
        pMap.put("materiaProperId", selbxtype + "");
        pMap.put("itemsId", itemId + "");
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // The parameters are sent through CommonEncryptionUtils.getEncryptionMap; the answer
            // comes back in getVideoInfoBySubcourseIdNoLoginSuc or
            // getVideoInfoBySubcourseIdNoLoginFail.
            mPresenter.getVideoInfoBySubcourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            // With no network the request is skipped and the error view offers a retry.
            lohelper.ShowError("");
        }
    }

    @Override
    public void getVideoInfoBySubcourseIdNoLoginSuc(List<Credential> data) {
        lohelper.HideLoading(View.GONE);
        if (data != null && data.size() > 0) {
            listCours = data;
            if (data != null) {
                cadapter = new CourseVideoAdapter(MyCourseVideoActivity.this, listCours, chlick, videoCoursePPTFragment, itemId);
                videosdwonPop = new VideosDownPop(MyCourseVideoActivity.this, new VideosDownPop.ICourseComfig() {

                    @Override
                    public void close() {
                        if (cadapter != null)
                            cadapter.notifyDataSetChanged();
                    }
                }, listCours, vCredential, dbManager, orderDetails);
                videoCourseCatalogFragment.setCourseList(cadapter);
                // Starts the first video of the first chapter, resuming at its stored read time if
                // a local record exists; the first chapter must hold at least one video.
                if (from == 0) {
                    ReadVideoRecordUtils readVideoRecordUtils = new ReadVideoRecordUtils();
                    ReadVideoRecord recordOne = readVideoRecordUtils.SelectbyVideoId(listCours.get(0).getVideos().get(0).getId(), itemId);
                    cadapter.selectGroupPosition = 0;
                    cadapter.selectChildPosition = 0;
                    currentVideo = listCours.get(0).getVideos().get(0);
                    if (recordOne != null) {
                        readAllTime = recordOne.getReadAllTime();
                    }
                    playvideo(listCours.get(0).getVideos().get(0));
                } else if (from == 1) {
                    ReadVideoRecordUtils readVideoRecordUtils = new ReadVideoRecordUtils();
                    // Looked up with video id 0 and the item id; with no record the first video
                    // plays from the current readAllTime.
                    ReadVideoRecord recordOne = readVideoRecordUtils.SelectbyVideoId(0, itemId);
                    boolean videoContain = false;
                    if (recordOne == null) {
                        cadapter.selectGroupPosition = 0;
                        cadapter.selectChildPosition = 0;
                        currentVideo = listCours.get(0).getVideos().get(0);
                        playvideo(currentVideo);
                    } else {
                        for (int i = 0; i < listCours.size(); i++) {
                            for (int j = 0; j < listCours.get(i).getVideos().size(); j++) {
                                // Ids are compared with equals, so the boxed values match by
                                // value.
                                if (listCours.get(i).getVideos().get(j).getId().equals(recordOne.getVideoId())) {
                                    videoContain = true;
                                    cadapter.selectGroupPosition = i;
                                    cadapter.selectChildPosition = j;
                                    currentVideo = listCours.get(i).getVideos().get(j);
                                    readAllTime = recordOne.getReadAllTime();
                                    playvideo(currentVideo);
                                    // Posted 200 ms later so the catalog has time to take the new
                                    // adapter before it is asked to scroll to the selected row.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Map<String, String> sdataMap = new HashMap<>();//选中视频的位置
                                            sdataMap.put("group", cadapter.selectGroupPosition + "");
                                            sdataMap.put("child", cadapter.selectChildPosition + "");
                                            EventBus.getDefault().post(new MessageEvent("SCROLL_TO_VIDEO_RECORD", sdataMap));
                                        }
                                    }, 200);
                                    break;
                                }
                            }
                        }
                        // If the recorded video is not in this list, the first video plays but
                        // still starts at the recorded time.
                        if (!videoContain) {
                            cadapter.selectGroupPosition = 0;
                            cadapter.selectChildPosition = 0;
                            readAllTime = recordOne.getReadAllTime();
                            currentVideo = listCours.get(0).getVideos().get(0);
                            playvideo(currentVideo);
                        }
                    }
                } else if (from == 2) {
                    for (int i = 0; i < listCours.size(); i++) {
                        for (int j = 0; j < listCours.get(i).getVideos().size(); j++) {
                            // The boxed id is unboxed and compared by value with the extra.
                            if (listCours.get(i).getVideos().get(j).getId() == videoId) {
                                cadapter.selectGroupPosition = i;
                                cadapter.selectChildPosition = j;
                                currentVideo = listCours.get(i).getVideos().get(j);
                                readAllTime = videoWatchTime;
                                playvideo(currentVideo);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Map<String, String> sdataMap = new HashMap<>();//选中视频的位置
                                        sdataMap.put("group", cadapter.selectGroupPosition + "");
                                        sdataMap.put("child", cadapter.selectChildPosition + "");
                                        EventBus.getDefault().post(new MessageEvent("SCROLL_TO_VIDEO_RECORD", sdataMap));
                                    }
                                }, 200);
                                // Returning skips the fallback below once the requested video is
                                // found.
                                return;
                            }
                        }
                    }
                    // With no matching id, the first video plays from the start.
                    cadapter.selectGroupPosition = 0;
                    cadapter.selectChildPosition = 0;
                    readAllTime = 0;
                    currentVideo = listCours.get(0).getVideos().get(0);
                    playvideo(currentVideo);
                }
            }
        } else {
            lohelper.ShowError("");
        }
    }

    /**
     * 数据加载失败
     *
     * @param msg
     * @param code
     */
    @Override
    public void getVideoInfoBySubcourseIdNoLoginFail(String msg, int code) {
        // Code 2000 is shown as an empty course with its own message; any other code shows the
        // retry error view.
        if (code == 2000) {
            //无数据
            lohelper.ShowEmptyData(getString(R.string.live_no_coursevideo));
        } else {
            lohelper.ShowError("");
        }
    }

    /**
     * Called by the adapter when a video is chosen, whether by a tap or by the completion
     * handler's playNext; it credits the outgoing video, uploads study time, then switches to vid.
     */
    CourseVideoAdapter.OnVideoItemClickListener chlick = new CourseVideoAdapter.OnVideoItemClickListener() {
        //播放成功
        @Override
        public void playSuccess(Video vid, int groupPosition, int childPosition) {
            // Runs first so the record uses the outgoing video and player position.
            saveProgress();
            if (currentVideo != null && player != null) {
                if (isNext) {
                    int currentVideoTime = 0;
                    if (isFinsh) {
                        currentVideoTime = currentVideo.getTotalVideoTime();
                    } else {
                        // isNext is true in this branch, so the player's full duration in seconds
                        // is used.
                        int duration = (int) (isNext ? player.getDuration() : player.getCurrentPosition()) / 1000;
                        currentVideoTime = duration;
                    }
                    Log.e("devtag", ": groupPosition::>>sssssss>>" + groupPosition + "<<<childPosition>>>" + childPosition);
                    // Watch time only grows: a smaller value than the stored one is not written.
                    if (currentVideoTime >= currentVideo.getWatchTime()) {
                        if (childPosition == 0) {
                            // A child position of 0 means a chapter was crossed, so the finished
                            // video is in the previous group at the old selected child; this has
                            // to be read before the selection is updated below.
                            Video videonow = listCours.get(groupPosition - 1).getVideos().get(cadapter.selectChildPosition);
                            videonow.setWatchTime(currentVideoTime);
                        } else {
                            Video videonow = listCours.get(groupPosition).getVideos().get(childPosition - 1);
                            videonow.setWatchTime(currentVideoTime);
                        }
                        cadapter.setGroupList(listCours);
                    }
                } else {
                    // For a manual pick, the current video is found by id and its watch time
                    // raised to the current position, e.g. 120000 ms gives 120 seconds.
                    for (int i = 0; i < listCours.size(); i++) {
                        for (int j = 0; j < listCours.get(i).getVideos().size(); j++) {
                            if (listCours.get(i).getVideos().get(j).getId().equals(currentVideo.getId())) {
                                if (listCours.get(i).getVideos().get(j).getWatchTime() < (player.getCurrentPosition() / 1000)) {
                                    listCours.get(i).getVideos().get(j).setWatchTime((int) player.getCurrentPosition() / 1000);
                                }
                            }
                        }
                    }
                    cadapter.setGroupList(listCours);
                }
                // Uploads for the outgoing video before currentVideo is replaced.
                upPlayerTime();
                isNext = false;
            }
            currentVideo = vid;
            if (currentVideo != null) {
                // Resume point: at more than 99% watched the video restarts 10 seconds before its
                // end, e.g. 595 of 600 seconds is 99.2%, so it starts at 590; otherwise it starts
                // at the watched time.
                if (currentVideo.getWatchTime() != null && currentVideo.getTotalVideoTime() != null && currentVideo.getTotalVideoTime() != 0) {
                    float fl = ((float) currentVideo.getWatchTime() / (float) currentVideo.getTotalVideoTime()) * 100;
                    if (fl > 99) {
                        readAllTime = currentVideo.getTotalVideoTime() - 10;
                    } else {
                        readAllTime = currentVideo.getWatchTime();
                    }
                }
                // The selection is updated before playvideo so StartPlayer's list refresh
                // highlights the new row.
                cadapter.selectChildPosition = childPosition;
                cadapter.selectGroupPosition = groupPosition;
                playvideo(currentVideo);
            }
        }

        //播放失败
        @Override
        public void playFail() {
            // Failure handling is left to EduolGetUtil.GetBug.
            EduolGetUtil.GetBug(MyCourseVideoActivity.this);
        }
    };


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so tapping a chapter does not expand or collapse
        // it through the default handling.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks to the list's normal handling.
        return false;
    }

    @Override
    public View getPinnedHeader() {
        // Inflates the chapter row layout for the pinned header; clearing its click listener
        // leaves it with no action of its own.
        final ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.course_group, null);
        layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOnClickListener(null);
        return layout;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, so the header keeps its old title.
        if (firstVisibleGroupPos != -1) {
            Credential firstVisibleGroup = (Credential) cadapter.getGroup(firstVisibleGroupPos);

            ((TextView) headerView.findViewById(R.id.course_group_contitle)).setText(firstVisibleGroup.getName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoTimer.pauseTimer(true);
        if (player != null) {
            player.pause();
        }
        saveProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
        if (videosdwonPop != null && listCours != null) {
            if (videosdwonPop.IsShowing() == true) {
                videosdwonPop.dimissWindow();
                videosdwonPop = null;
                videosdwonPop = new VideosDownPop(MyCourseVideoActivity.this, new VideosDownPop.ICourseComfig() {
                    @Override
                    public void close() {
                        if (cadapter != null)
                            cadapter.notifyDataSetChanged();
                    }
                }, listCours, vCredential, dbManager, orderDetails);
                videosdwonPop.showAsDropDown(vidos_listcahe);
            }
        }
    }

    /*#############   记录学时  ##############*/
    private void saveProgress() {
        // Saves only while a video is loaded and the position is above 0, and only for a logged-in
        // user; isTimeOut is refreshed in every case.
        if (currentVideo != null && player != null && player.getCurrentPosition() > 0) {
            User user = ACacheUtils.getInstance().getAccount();
            if (user != null) {
                ReadVideoRecord recordNow = new ReadVideoRecord();
                recordNow.setUserId(user.getId());
                recordNow.setItemId(itemId);
                recordNow.setVideoId(currentVideo.getId());
                recordNow.setSubcourseId(selcourseid);
                recordNow.setMateriaProperId(selbxtype);
                recordNow.setVideoName(currentVideo.getVideoTitle());
                // Read time is in milliseconds since the last save, e.g. 30 seconds apart gives
                // 30000.
                recordNow.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                int duration = (int) (isNext ? player.getDuration() : player.getCurrentPosition()) / 1000;
                // Read-all time is in seconds, while all-time keeps the player duration in
                // milliseconds.
                recordNow.setReadAllTime(duration);
                recordNow.setAllTime((int) player.getDuration());
                // Records are stored with upload state 0.
                recordNow.setUpLoadState(0);
                new ReadVideoRecordUtils().insert(recordNow);
            }
        }
        isTimeOut = System.currentTimeMillis();  //刷新
    }

    private void upPlayerTime() {
        // Watched seconds from the player, falling back to the stored total length when the player
        // reports 0.
        int duration = (int) (isNext ? player.getDuration() : player.getCurrentPosition()) / 1000;
        if (duration == 0) {
            duration = currentVideo.getTotalVideoTime();
        }
        // The timer count is read before the asynchronous call, so the success handler adds the
        // value from upload time.
        int finalTime = (int) videoTimer.getCount();
        EduolGetUtil.SetVideoRecord(MyCourseVideoActivity.this, duration, currentVideo.getId(), "" + currentVideo.getCourseId(), "" + itemId,
                "" + currentVideo.getSubcourseId(), currentVideo.getMateriaProper(), String.valueOf(videoTimer.getCount()), new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        ToastUtils.showShort("学时上传失败");
                    }

                    @Override
                    protected void onSuccess(String response) {
                        ToastUtils.showShort("学时上传成功");
                        //上传成功后统计一下现在的学时进行学时弹窗展示
                        timeValue = SPUtils.getInstance().getInt(timeKey);
                        SPUtils.getInstance().put(timeKey, finalTime + timeValue);
                        // Above 60 a task dialog gets whole minutes by integer division, e.g. 150
                        // gives 2.
                        if (finalTime > 60) {
                            int scrore = finalTime / 60;
                            TaskSucDialogUtil.missionQuestionOrViedeo(9, scrore);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in init and releases the player before the base class
        // finishes.
        if (dbManager != null) {
            dbManager.Close();
        }
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ivMyCourseVideoTalk.setVisibility(View.VISIBLE);
                if (talkState == 1 && !isHavePPT) {
                    ivMyCourseVideoTalk.setVisibility(View.GONE);
                }
            } else {
                ivMyCourseVideoTalk.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // The player gets the first chance to handle back; if it consumes the event, the
            // activity stays open.
            if (player.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so its share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * wif弹窗
     */
    private void DownloadForWiif() {
        //设置了仅WiFi下缓存但当前不是WiFi时提示
        String title = getString(R.string.video_live_video_download_wifi);
        // Shown when caching is limited to WiFi and the device is not on WiFi; confirming opens
        // the settings screen with request code 1.
        String confirm = getString(R.string.confirm);
        String cancel = getString(R.string.cancel);
        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                //跳转设置页面
                startActivityForResult(new Intent(MyCourseVideoActivity.this, PersonalSettingActivity.class), 1);
                sweetAlertDialog.dismiss();
            }
        };
        canclListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog alertDialog = EduolGetUtil.EduAlertDialog(MyCourseVideoActivity.this, title, cancel, confirm, canclListener, confirmListener);
        // Touching outside the dialog dismisses it, the same as cancel.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
}
