/*
 * Shows one course's detail screen: a three-tab strip (试听, 详情, 评价) kept in step with a ViewPager
 * of catalog, detail and comment fragments, plus an inline video player that is visible only on
 * the home-page entry. initData reads the course and the flag from the Intent, opens the database,
 * and builds the tabs, the pages and then the player. The catalog fragment's callback passes a
 * chosen Video to playvideo, which picks a downloaded local file or the remote URL and a resume
 * position before StartPlayer begins playback. The playback position is written back in three
 * places on the way out: onStop saves it into the ACacheUtils download record, finish records it
 * in seconds through EduolGetUtil, and onDestroy stores it in the database row.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.ui.activity.home.fragment.CourseCatalogFragment;
import com.dalsarex.eduol.ui.activity.home.fragment.CourseCommentFragment;
import com.dalsarex.eduol.ui.activity.home.fragment.CourseDetailsFragment;
import com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity;
import com.dalsarex.eduol.ui.adapter.home.FragmentPagerAdt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.group.HZHorizontalScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * des:课程详情页
 */
public class DlHomeCourseDetailsAct extends BaseActivity {
    @BindView(R.id.coursedails_back)
    View coursedails_back;
    @BindView(R.id.coursedatil_viewpaper)
    ViewPager coursedatil_viewpaper;
    @BindView(R.id.coursedails_weixin)
    TextView coursedails_weixin;

    @BindView(R.id.coursedails_zx)      //咨询老师
    TextView coursedails_zx;
    @BindView(R.id.coursedails_sting)   //学习计划
    TextView coursedails_sting;
    @BindView(R.id.coursedails_buy)     //购买
    TextView coursedails_buy;

    @BindView(R.id.view_super_player_layout)      //视频
    View view_super_player_layout;
    @BindView(R.id.view_superv)      //视频默认遮布
    View view_superv;


    @BindView(R.id.shade_left)       //item 左蒙层
    ImageView shade_left;
    @BindView(R.id.shade_right)      //item 右蒙层
    ImageView shade_right;

    private LoadingHelper lohelper;
    private DBManager dbManager;
    private RelativeLayout rl_column;
    private HZHorizontalScrollView coursedatil_horizontalScrollView;
    private LinearLayout challenge_mgroup_cxt;
    /**
     * Index of the tab marked selected when the strip is built; only 0 is ever assigned, so the
     * first tab (试听) starts selected.
     */
    private int columnSelectIndex = 0;
    /**
     * Window width, handed to the scroll view's setParam each time the tab strip is built.
     */
    private int mScreenWidth = 0;

    private HaoOuBaVideoController mController;//控制器
    private VideoView player;//视频播放
    /**
     * Video last chosen in the catalog; it stays null until the first pick, and every exit-time
     * save of the position is skipped while it is null.
     */
    private Video videos;
    /**
     * Resume position in milliseconds for the next StartPlayer call; playvideo sets it,
     * StartPlayer resets it to 0, and onStop and onDestroy reuse it to hold the current position
     * before saving.
     */
    private int progrescnum = 0;
    //默认选中项
    private Credential onselcourse;
    private Course cCourse;
    private PopGg popGg;
    private boolean isHomePage = false;

    //标签标题
    private List<String> hsrollList = new ArrayList<>();
    private List<Fragment> fragments;
    private FragmentPagerAdt fAdapter;
    private String url = "";
    private CourseCatalogFragment homeFgmt;

    @Override
    protected int getLayoutId() {
        return R.layout.dl_eduol_course_dails;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cCourse = (Course) getIntent().getSerializableExtra("CItem");
        isHomePage = getIntent().getBooleanExtra("isHomePage", false);
        dbManager = new DBManager(this);
        // The connection is closed and then reopened here; playvideo and onDestroy call Open again
        // before their own queries, and onDestroy closes it at the end.
        dbManager.Close();
        dbManager.Open();
        // Default credential from the cache, passed to both the catalog and the comment fragments.
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // A retry on the loading overlay reruns LoadingViewfgmt, which rebuilds the tabs and the
        // pages.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                LoadingViewfgmt();
            }
        });
        rl_column = (RelativeLayout) findViewById(R.id.rl_column);
        challenge_mgroup_cxt = (LinearLayout) findViewById(R.id.challenge_mgroup_cxt);
        coursedatil_horizontalScrollView = (HZHorizontalScrollView) findViewById(R.id.coursedatil_horizontalScrollView);
        coursedatil_horizontalScrollView.setFocusable(true);
        coursedatil_horizontalScrollView.setFocusableInTouchMode(true);
        coursedatil_horizontalScrollView.requestFocus();
        mScreenWidth = EduolGetUtil.getWindowsWidth(this);
        //添加底部子Tab
        hsrollList.add("试听");
        hsrollList.add("详情");
        hsrollList.add("评价");
        initTabColumn();
        //ViewPager主要用来展示内容切换的
        InitViewPager();
        // The overlay is hidden as soon as the pages are built; nothing in this method waits for
        // data.
        lohelper.HideLoading(View.GONE);
        //是否显示视频
        if (isHomePage) {
            view_super_player_layout.setVisibility(View.VISIBLE);
            coursedails_back.setVisibility(View.GONE);
            coursedails_zx.setVisibility(View.GONE);
        } else {
            view_super_player_layout.setVisibility(View.GONE);
            coursedails_back.setVisibility(View.VISIBLE);
            coursedails_zx.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so player and mController are non-null even while the player
        // layout is hidden.
        initPlayer();//初始化视频
    }

    /**
     * 视频播放器初始化
     */
    private void initPlayer() {

        player = findViewById(R.id.view_super_player);

        //设置封面视频宽高  得到16:9效果
        view_superv.getLayoutParams().height = EduolGetUtil.getWindowsWidth(this) / 16 * 9;
        // The height set above uses integer division before scaling: a 1080-pixel-wide window
        // gives 1080 / 16 = 67 and 67 * 9 = 603, a little under the exact 607.5; requestLayout
        // applies the new height.
        view_superv.requestLayout();

        //设置视频宽高  得到16:9效果
        player.getLayoutParams().height = EduolGetUtil.getWindowsWidth(this) / 16 * 9;
        // Same 16:9 height as the cover, so the player fills exactly the space the cover occupied.
        player.requestLayout();

        mController = new HaoOuBaVideoController(this, player);//实例化控制器
        // The placeholder title is replaced by the video's own title each time StartPlayer runs.
        mController.setVideoTitle("视频标题").setVideoPortraitShowBack(false).build();
        player.setVideoController(mController);//把控制器添加到播放器
        // Both callbacks are empty, so player state changes trigger no work in this activity.
        player.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
            }
        });


    }

    /**
     * 加载数据
     */
    public void LoadingViewfgmt() {
        // Retry path: rebuilds the tab strip and a fresh set of three fragments for the same
        // course, then hides the overlay again.
        lohelper.ShowLoading();
        initTabColumn();
        //ViewPager主要用来展示内容切换的
        InitViewPager();
        lohelper.HideLoading(View.GONE);
    }

    /**
     * 底部的数据展示的ViewPager
     */
    private void InitViewPager() {
        // A new list replaces the old one on each call; the tab click listener and pageListener
        // look fragments up by position: 0 catalog, 1 details, 2 comments, matching the tab
        // labels.
        fragments = new ArrayList<>();
        homeFgmt = new CourseCatalogFragment().newInstance(onselcourse, cCourse, coursedatil_viewpaper, isHomePage);
        fragments.add(homeFgmt);
        fragments.add(new CourseDetailsFragment().newInstance(cCourse));
        fragments.add(new CourseCommentFragment().newInstance(cCourse, onselcourse));
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), coursedatil_viewpaper, fragments);

        // The page listener is attached after page 0 is selected, so this initial selection does
        // not reach onPageSelected; initTabColumn has already marked tab 0.
        coursedatil_viewpaper.setCurrentItem(0);
        coursedatil_viewpaper.setOnPageChangeListener(pageListener);

        //为子页面提供点击数据
        homeFgmt.setValueForPlayVideo(new CourseCatalogFragment.ValueForPlayVideo() {
            @Override
            public void setValueForvideo(Video selectvideo) {
                videos = selectvideo;
                playvideo(selectvideo);
            }
        });
    }

    /**
     * des:播放的方法
     */
    public void playvideo(Video selectvideo) {
        dbManager.Open();
        // The download record is looked up by the video id written as a string.
        VideoCacheT videoCache = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
        // Only a record whose download status equals "1" takes the local branch; a missing record
        // or a null status falls through to the remote path below.
        if (videoCache != null && videoCache.getSection_down_status() != null && videoCache.getSection_down_status().equals("1")) {
            // The stored play time is parsed as milliseconds; a non-numeric value throws
            // NumberFormatException.
            progrescnum = Integer.parseInt(videoCache.getSection_paly_time());
            File videotFile;
            // The file is looked for as the section name plus ".mp4" in PATH_VIDEO_CACHE_ONE
            // first, then in PATH_VIDEO_CACHE_TWO.
            videotFile = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, videoCache.getSection_name() + ".mp4");
            if (!videotFile.exists()) {
                videotFile = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, videoCache.getSection_name() + ".mp4");
            }
            if (videotFile.exists()) {
                // From Android N onward, the file goes through the FileProvider with authority
                // <package>.provider. The returned URI is cut after its last '/', and the section
                // name plus ".mp4" is appended.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", videotFile);
                    String urlold = String.valueOf(uri);
                    url = urlold.substring(0, urlold.lastIndexOf("/") + 1) + videoCache.getSection_name() + ".mp4";
                } else {
                    url = "file://" + videoCache.getSection_down_over_url();
                }
                StartPlayer(selectvideo);
            } else {
                // Marked as downloaded but absent from both cache directories: the remote URL is
                // used, and the stored play time still serves as the resume point.
                url = selectvideo.getVideoUrl().replace("tk", "s1.v");
                StartPlayer(selectvideo);
            }
        } else {
            // Not downloaded: the resume point comes from the ACacheUtils record for videos, which
            // the callback has just set to selectvideo; with no record, progrescnum keeps its
            // current value.
            if (null != videos) {
                if (null != ACacheUtils.getInstance().getVideoDownloadList(videos.getId())) {
                    VideoDown callvoteitem = ACacheUtils.getInstance().getVideoDownloadList(this.videos.getId());
                    progrescnum = callvoteitem.getPlaytime();
                }
            }
            // Every "tk" in the URL is replaced with "s1.v"; onStop applies the same rewrite to
            // the path it saves.
            url = selectvideo.getVideoUrl().replace("tk", "s1.v");
            StartPlayer(selectvideo);
        }
    }

    private void StartPlayer(Video selectvideo) {
        // The cover is hidden before the null check, so it disappears even when nothing plays.
        view_superv.setVisibility(View.GONE);
        if (player == null || selectvideo == null) return;
        // Releasing first drops the previous video before the new URL is set on the same
        // VideoView.
        player.release();
        mController.changeVideoTitle(selectvideo.getVideoTitle()+"");//标题跟随课程名
        player.setUrl(url);
        // The saved position is handed over before start() and applied once the player is
        // prepared, so playback resumes at the saved position, in milliseconds.
        player.skipPositionWhenPlay(progrescnum);
        // Once playback starts, progrescnum is set back to 0, so a later video starts from the
        // beginning unless playvideo loads a saved position.
        player.start();
        //本地播放记录处理
        progrescnum = 0;
    }

    /**
     * 初始化顶部的标签
     */
    private void initTabColumn() {
        // Cleared first so a rebuild from LoadingViewfgmt does not duplicate the tabs.
        challenge_mgroup_cxt.removeAllViews();
        coursedatil_horizontalScrollView.setParam(this, mScreenWidth,
                challenge_mgroup_cxt, shade_left, shade_right, null, rl_column);
        for (int i = 0; i < hsrollList.size(); i++) {
            View v_first = getLayoutInflater().inflate(R.layout.check_prj, null);
            TextView tv = (TextView) v_first.findViewById(R.id.check_prjtxt);
            View v_check_prj = v_first.findViewById(R.id.v_check_prj);
            v_check_prj.setVisibility(View.GONE);
            // The view id is the tab index; the click listener uses it to pick the matching pager
            // page and fragment.
            tv.setId(i);
            String title = hsrollList.get(i);
            tv.setText(title + "");
            if (columnSelectIndex == i) {
                tv.setSelected(true);
                // selview holds the one selected tab and is shared with pageListener, so either
                // path can deselect the previous tab.
                selview = tv;
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coursedatil_viewpaper.setCurrentItem(v.getId());
                    if (selview != null) {
                        selview.setSelected(false);
                    }
                    v.setSelected(true);
                    selview = v;
                    int i = v.getId();
                    // Scrolls so that the tab before the clicked one sits at the left edge: with
                    // 200-pixel tabs, clicking tab 2 scrolls to x = 200.
                    coursedatil_horizontalScrollView.scrollTo((i - 1) * tv.getWidth(), 0);
                    // On the catalog page only, show() is called each time its tab is picked; the
                    // fragment is matched by its simple class name.
                    if (fragments.get(v.getId()).getClass().getSimpleName().equals("CourseCatalogFragment")) {
                        CourseCatalogFragment homeFgmt = (CourseCatalogFragment) fragments.get(v.getId());
                        homeFgmt.show();
                    }

                }
            });
            challenge_mgroup_cxt.addView(v_first);
        }
    }

    /**
     * The selected tab view, set by initTabColumn when it marks the first tab.
     */
    View selview;

    /**
     * The generated ViewBinding class routes clicks from all five buttons to this method.
     */
    @OnClick({R.id.coursedails_back,
            R.id.coursedails_weixin, R.id.coursedails_zx, R.id.coursedails_sting,
            R.id.coursedails_buy})
    void Clicked(View vid) {
        switch (vid.getId()) {
            case R.id.coursedails_back://返回
                finish();
                break;
            case R.id.coursedails_sting:
            case R.id.coursedails_weixin:
            case R.id.coursedails_zx:
                // The three consult buttons share one popup, created on first use and shown below
                // the WeChat button with the teacher-WeChat prompt.
                if (null == popGg) {
                    popGg = new PopGg(DlHomeCourseDetailsAct.this, 0);
                }
                popGg.showAsDropDown(coursedails_weixin, this.getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.coursedails_buy://购买
                // Buying needs a cached account: with one, the course is passed to
                // PersonalConfirmActivity under "DATA"; without one, a login prompt appears.
                if (ACacheUtils.getInstance().getAccount() != null) {
                    startActivity(new Intent(DlHomeCourseDetailsAct.this, PersonalConfirmActivity.class)
                            .putExtra("DATA", cCourse));
                } else {
                    MyUtils.showAlertLoginPop(this);
                }
                break;
        }
    }


    /**
     * 页面切换时同步选中对应的标签
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        //当前滑动的page的位置  positionOffset:当前page偏移的百分比
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        //当选中一个viewpage的时候的回调
        @Override
        public void onPageSelected(int id) {
            // The child at the page index is that page's tab, because tabs are added in the same
            // order as the fragments.
            final View v = challenge_mgroup_cxt.getChildAt(id);
            if (v != null) {
                v.setSelected(true);

                selview.setSelected(false);
                selview = v;

                // Unlike a tab click, a swipe puts the selected tab itself at the left edge: page
                // 1 with 200-pixel tabs gives x = 200.
                coursedatil_horizontalScrollView.scrollTo(id * v.getWidth(), 0);
                if (fragments.get(id).getClass().getSimpleName().equals("CourseCatalogFragment")) {
                    CourseCatalogFragment homeFgmt = (CourseCatalogFragment) fragments.get(id);
                    homeFgmt.show();
                }
            }
        }

        //滑动状态改变的时候回调  newState:0静止，1开始滑动，2滑动结束
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 页面变化 生命周期控制
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Pause and resume follow the activity lifecycle; initData always creates the player, so
        // the null check only matters before that.
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only if the player does
        // not consume it.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Saves the position in milliseconds into the ACacheUtils record for videos, updating an
        // existing record or creating a not-cached one keyed by the video id; playvideo reads this
        // record for videos that are not downloaded.
        if (videos != null) {
            if (player != null) {
                progrescnum = (int) player.getCurrentPosition();
                VideoDown videoDown = ACacheUtils.getInstance().getVideoDownloadList(videos.getId());
                if (videoDown != null) {
                    videoDown.setPlaytime(progrescnum);
                    ACacheUtils.getInstance().setVideodown(videos.getId(), videoDown);
                } else {
                    // A new record gets the rewritten remote URL as its path and "<id>.mp4" as its
                    // name.
                    videoDown = new VideoDown();
                    if (videos != null && videos.getId() != null) {
                        videoDown.setVid(videos.getId());
                        videoDown.setCacheState(false);
                        videoDown.setPlaytime(progrescnum);
                        videoDown.setPath(videos.getVideoUrl().replace("tk", "s1.v"));
                        videoDown.setVname(videos.getId() + ".mp4");
                        ACacheUtils.getInstance().setVideodown(videos.getId(), videoDown);
                    }
                }

            }
        }
        super.onStop();
    }

    @Override
    public void finish() {
        //记录播放时间
        if (videos != null) {
            // Recorded in seconds, and as 0 unless the player is playing at that moment: 95500 ms
            // while playing gives 95.
            int currpostion = 0;
            if (player != null) {
                if (player.isPlaying()) {
                    currpostion = (int) (player.getCurrentPosition() / 1000);
                }
            }
            EduolGetUtil.SetVideoRecord(this, currpostion, videos.getId());
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // After super.onDestroy, the position is saved in milliseconds to the section's database
        // row, which playvideo parses back for downloaded videos, and then the player is released.
        super.onDestroy();

        if (player != null) {
            if (videos != null) {
                //记录播放时间
                progrescnum = (int) player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(videos.getId()), String.valueOf(progrescnum));
            }
            player.release();
        }
        // Runs whether or not a video was ever chosen.
        dbManager.Close();

    }

}
