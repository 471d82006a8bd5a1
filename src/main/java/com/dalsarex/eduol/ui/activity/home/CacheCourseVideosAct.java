/*
 * Plays the course videos that have been cached for one subject and package type, with a two-tab
 * pager below the player holding a catalog fragment and a PPT fragment. initData reads the intent
 * extras, builds the player and pager, opens the database and calls loadItemLsit, which queries
 * the cached courses, builds the adapter and plays the first video. Picking a video in the adapter
 * goes through the chlick callback: it saves progress for the outgoing video, loads the saved
 * position of the new one, then calls playvideo, which picks a local file URI or a remote URL and
 * hands it to StartPlayer. The fields url, selvido, readAllTime and isTimeOut carry state between
 * these steps, and onDestroy saves progress before it closes the database and releases the player.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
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

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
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
import com.dalsarex.eduol.ui.activity.video.fragment.CacheVideoCourseCatalogFragment;
import com.dalsarex.eduol.ui.activity.video.fragment.CacheVideoCoursePPTFragment;
import com.dalsarex.eduol.ui.adapter.video.CacheCourseVideoAdapter;
import com.dalsarex.eduol.ui.adapter.video.VideoTabViewPagerAdt;
import com.dalsarex.eduol.ui.dialog.FeedbackPopMenu;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class CacheCourseVideosAct extends BaseActivity
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {


    private int selbxtype = 0;// 选中的套餐类型
    private int selcourseid = 0;// 选中节点父课程ID
    /**
     * StartPlayer uses this as the seek position and then resets it to 0, so it must be set before
     * each playvideo call.
     */
    private int readAllTime = 0;// 已观看的时间记录
    /**
     * Written by playvideo and read by StartPlayer; holds either a local file URI or a rewritten
     * remote URL.
     */
    private String url = "";

    private VideoView player;
    private CacheCourseVideoAdapter cadapter;
    private Credential vCredential;// 选中的课程
    private OrderDetails orDetial;

    private VideoTabViewPagerAdt videoTabViewPagerAdt;
    private CacheVideoCourseCatalogFragment videoCourseCatalogFragment;// 目录fragment
    private CacheVideoCoursePPTFragment videoCoursePPTFragment;// ppt fragment
    private List<Credential> listCours = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabName = new ArrayList<>();

    @BindView(R.id.vp_my_course_video)
    ViewPager vpMyCourseVideo;

    @BindView(R.id.load_view)
    View load_view;
    @BindView(R.id.view_superv)
    View view_superv;
    @BindView(R.id.vidos_listcahe)
    TextView vidos_listcahe;

    /**
     * Values from the intent: subid and stype filter the cache query, ItemId keys every progress
     * lookup and saved record, and from is only passed on to the adapter.
     */
    private int subid, ItemId, from;
    private int stype = 0;// 套餐类型
    private long isTimeOut;// 上次记录进度的时间
    Video selvido;
    @BindView(R.id.rl_my_course_video_catalog)
    RelativeLayout rlMyCourseVideoCatalog;// 课程目录
    @BindView(R.id.tv_my_course_video_catalog)
    TextView tvMyCourseVideoCatalog;
    @BindView(R.id.rtv_my_course_video_catalog)
    RTextView rtvMyCourseVideoCatalog;

    @BindView(R.id.rl_my_course_video_ppt)
    RelativeLayout rlMyCourseVideoPPT;// 课程ppt
    @BindView(R.id.tv_my_course_video_ppt)
    TextView tvMyCourseVideoPPT;
    @BindView(R.id.rtv_my_course_video_ppt)
    RTextView rtvMyCourseVideoPPT;

    @BindView(R.id.iv_my_course_video_talk)
    ImageView ivMyCourseVideoTalk;// 聊天按钮
    @BindView(R.id.videos_zhidian)
    LinearLayout videos_zhidian;

    private boolean isCache;
    private DBManager dbManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_video;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters below: the player and pager must exist before loadItemLsit, because
        // playvideo uses player and mController and the adapter needs both fragments, and the
        // database must be open before the query.
        vCredential = (Credential) getIntent().getSerializableExtra("vCredential");
        orDetial = (OrderDetails) getIntent().getSerializableExtra("orDetial");
        subid = getIntent().getIntExtra("subid", 0);
        stype = getIntent().getIntExtra("Type", 0);
        ItemId = getIntent().getIntExtra("itemId", 0);

        from = getIntent().getIntExtra("from", 0);
        isCache = getIntent().getBooleanExtra("isCache", false);
        initPlayer();

        videos_zhidian.setVisibility(View.GONE);
        ivMyCourseVideoTalk.setVisibility(View.GONE);

        initViewPager();

        dbManager = new DBManager(this);
        dbManager.Open();

        // The course id and package type are only taken when a credential came in with a nonzero
        // type; otherwise both stay 0 and saved records carry 0.
        if (vCredential != null && stype != 0) {
            selcourseid = vCredential.getId();
            selbxtype = stype;
        }
        loadItemLsit();

    }


    public void loadItemLsit() {

        // When the query returns null or an empty list, nothing is played and cadapter stays null.
        listCours = dbManager.selectCacheOverVideos(subid, String.valueOf(stype));

        if (listCours != null && listCours.size() > 0) {

            cadapter = new CacheCourseVideoAdapter(this, listCours, chlick, videoCoursePPTFragment, ItemId, from);
            // The first video of the first course is the default selection, and its saved
            // position, if any, becomes the start offset.
            ReadVideoRecord reader = new ReadVideoRecordUtils().SelectbyVideoId(listCours.get(0).getVideos().get(0).getId(), ItemId);

            // Group 0, child 0 marks the default video as selected in the adapter.
            cadapter.selchildpotions = 0;
            cadapter.selgroupPosition = 0;
            selvido = listCours.get(0).getVideos().get(0);
            if (reader != null) {
                readAllTime = reader.getReadAllTime();
            }
            playvideo(selvido);
            // 给Fragment适配列表数据
            videoCourseCatalogFragment.setCourseList(cadapter);
        }

    }

    private void initViewPager() {

        videoCourseCatalogFragment = new CacheVideoCourseCatalogFragment();
        videoCoursePPTFragment = new CacheVideoCoursePPTFragment();
        fragments.add(videoCourseCatalogFragment);
        fragments.add(videoCoursePPTFragment);

        tabName.add("目录");
        tabName.add("PPT");
        videoTabViewPagerAdt = new VideoTabViewPagerAdt(getSupportFragmentManager(), tabName, fragments);
        vpMyCourseVideo.setAdapter(videoTabViewPagerAdt);
        // With only two pages, a limit of 1 keeps both fragments alive whichever tab is shown.
        vpMyCourseVideo.setOffscreenPageLimit(1);
        vpMyCourseVideo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The selected tab gets black bold 16sp text with its indicator shown; the other
                // gets normal 14sp text with its indicator hidden.
                if (position == 0) {// 课程

                    tvMyCourseVideoCatalog.setTextColor(getResources().getColor(R.color.course_black));
                    tvMyCourseVideoCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rtvMyCourseVideoCatalog.setVisibility(View.VISIBLE);
                    tvMyCourseVideoCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

                    tvMyCourseVideoPPT.setTextColor(getResources().getColor(R.color.question_subject_toplay_textcolor));
                    tvMyCourseVideoPPT.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rtvMyCourseVideoPPT.setVisibility(View.INVISIBLE);
                    tvMyCourseVideoPPT.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

                } else if (position == 1) {

                    tvMyCourseVideoCatalog.setTextColor(getResources().getColor(R.color.question_subject_toplay_textcolor));
                    tvMyCourseVideoCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rtvMyCourseVideoCatalog.setVisibility(View.INVISIBLE);
                    tvMyCourseVideoCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

                    tvMyCourseVideoPPT.setTextColor(getResources().getColor(R.color.course_black));
                    tvMyCourseVideoPPT.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rtvMyCourseVideoPPT.setVisibility(View.VISIBLE);
                    tvMyCourseVideoPPT.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 保存播放进度
     */
    private void saveProgress() {

        // A record is written only when a video is selected, the player has a position above 0 and
        // an account is cached.
        if (selvido != null && player != null && player.getCurrentPosition() > 0) {

            User user = ACacheUtils.getInstance().getAccount();

            if (user != null) {
                ReadVideoRecord videoRecord = new ReadVideoRecord();
                videoRecord.setUserId(user.getId());
                videoRecord.setItemId(ItemId);
                videoRecord.setVideoId(selvido.getId());
                videoRecord.setSubcourseId(selcourseid);
                videoRecord.setMateriaProperId(selbxtype);
                videoRecord.setVideoName(selvido.getVideoTitle());
                // isTimeOut is reset at the end of every call, even when nothing is written, and
                // when playback starts. The session time is therefore measured from the later of
                // the two. For example, a call 90,000 ms after the last one stores 90000.
                videoRecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));// 单次播放时间
                // The stored position in ms is what chlick later reads back as the seek offset, so
                // a record with 125000 resumes that video at 125000 ms.
                videoRecord.setReadAllTime((int) player.getCurrentPosition());// 播放进度
                videoRecord.setAllTime((int) player.getDuration());// 总时长
                videoRecord.setUpLoadState(0);
                new ReadVideoRecordUtils().insert(videoRecord);
            }
        }
        isTimeOut = System.currentTimeMillis();
    }

    /**
     * 控件点击事件
     *
     * @param view
     */
    @OnClick({R.id.vidos_listcahe, R.id.iv_my_course_video_talk,
            R.id.vidos_ismessg, R.id.video_suggest, R.id.vidos_share, R.id.rl_my_course_video_catalog,
            R.id.rl_my_course_video_ppt})
    void Clicked(View view) {
        // Only the catalog, PPT and feedback ids have a case; clicks on the other bound ids do
        // nothing here.
        switch (view.getId()) {

            case R.id.rl_my_course_video_catalog:// 课程目录选项
                vpMyCourseVideo.setCurrentItem(0);
                break;
            case R.id.rl_my_course_video_ppt:// 课件
                vpMyCourseVideo.setCurrentItem(1);
                break;
            case R.id.video_suggest:

                // The feedback menu opens only for a logged-in account and drops down below the
                // video_parent view.
                if (ACacheUtils.getInstance().getAccount() != null) {
                    FeedbackPopMenu feedbackPopMenu = new FeedbackPopMenu(this, null, 2);
                    feedbackPopMenu.showAsDropDown(findViewById(R.id.video_parent));
                }
                break;
        }
    }

    private void StartPlayer() {
        // The overlay above the player is hidden whether or not playback starts.
        view_superv.setVisibility(View.GONE);
        if (player != null && (selvido != null)) {
            // The previous source is released before the new URL is set. The saved position is
            // handed over before start and applied once the player is prepared.
            player.release();
            mController.changeVideoTitle(selvido.getVideoTitle() + "");
            player.setUrl(url);
            player.skipPositionWhenPlay(readAllTime);
            player.start();
            isTimeOut = System.currentTimeMillis();
            readAllTime = 0;
            Log.d("CacheCourseVideosAct", "url=" + url);
        }
        // Redraws the list so the row at selgroupPosition and selchildpotions shows as selected;
        // this runs even when playback did not start.
        cadapter.notifyDataSetChanged();

    }

    public void playvideo(final Video selectvideo) {
        if (dbManager != null) {
            dbManager.Open();
        }
        // The cache row is looked up using the video id as the section id, and only a row whose
        // download status is the string "1" counts as a local candidate.
        VideoCacheT cacheT = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
        if (cacheT != null && (cacheT.getSection_down_status() != null && cacheT.getSection_down_status().equals("1"))) {
            // The file <section name>.mp4 is looked for in the first cache directory, then in the
            // second.
            File file = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, cacheT.getSection_name() + ".mp4");
            if (!file.exists()) {
                file = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, cacheT.getSection_name() + ".mp4");
            }

            if (file.exists()) {
                // On API 24 and up, a FileProvider URI is built with the authority
                // "<package>.provider"; the URI is cut after its last slash and the section file
                // name is appended.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
                    Uri mUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                    String uri = mUri.toString();
                    String substring = uri.substring(0, uri.lastIndexOf("/") + 1);
                    url = substring + cacheT.getSection_name() + ".mp4";
                } else {
                    url = "file://" + cacheT.getSection_down_over_url();
                }

                StartPlayer();

            } else {
                // The remote fallback reads selvido, which both callers set to the argument first,
                // and replaces every occurrence of "tk" in its URL.
                url = selvido.getVideoUrl().replace("tk", "s1.v");
                StartPlayer();
            }

        } else {
            url = selvido.getVideoUrl().replace("tk", "s1.v");
            StartPlayer();

        }

    }

    private HaoOuBaVideoController mController = null;

    /**
     * 初始化视频播放器
     */
    private void initPlayer() {

        player = (VideoView) findViewById(R.id.view_super_player);
        // Height is width / 16 * 9 in integer math, so a 1080 px wide window gives 1080 / 16 = 67,
        // then 67 * 9 = 603 px.
        view_superv.getLayoutParams().height = EduolGetUtil.getWindowsWidth(this) / 16 * 9;// 设置播放控制布局宽高比为16:9
        view_superv.requestLayout();
        player.getLayoutParams().height = EduolGetUtil.getWindowsWidth(this) / 16 * 9;// 设置播放视图宽高比为16:9
        player.requestLayout();
        mController = new HaoOuBaVideoController(this, player);
        // 设置视频的标题
        mController.setVideoTitle("视频标题").setVideoPortraitShowBack(true).build();
        player.setVideoController(mController);
    }

    @Override
    public View getPinnedHeader() {
        // Each call inflates a fresh group row; the null listener keeps clicks on the pinned
        // header from doing anything.
        View headerView = getLayoutInflater().inflate(R.layout.course_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {

        // -1 means no group is visible, so the header text is left as it was; otherwise it shows
        // the name of the first visible group.
        if (firstVisibleGroupPos != -1) {


            Credential firstVisibleGroup = (Credential) cadapter.getGroup(firstVisibleGroupPos);
            TextView txt = (TextView) headerView.findViewById(R.id.course_group_contitle);
            txt.setText(firstVisibleGroup.getName());

        }
    }

    CacheCourseVideoAdapter.ChlickVidoe chlick = new CacheCourseVideoAdapter.ChlickVidoe() {

        @Override
        public void TrueVidoePlay(Video vid, int groupPosition, int childPosition) {
            // Progress is saved before selvido is replaced, so the record belongs to the outgoing
            // video.
            saveProgress();
            selvido = vid;
            if (selvido != null) {

                // A video with no saved record starts from 0, so no offset is carried over from
                // the previous video.
                ReadVideoRecord reader = new ReadVideoRecordUtils().SelectbyVideoId(selvido.getId(), ItemId);
                if (reader != null) {
                    readAllTime = reader.getReadAllTime();
                } else {
                    readAllTime = 0;
                }
                // The indices are set before playvideo because StartPlayer refreshes the adapter
                // to show the selection.
                cadapter.selchildpotions = childPosition;
                cadapter.selgroupPosition = groupPosition;
                playvideo(selvido);
            }

        }

        @Override
        public void FalseVidoePlay() {
            EduolGetUtil.GetBug(CacheCourseVideosAct.this);
        }
    };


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

    @Override
    protected void onDestroy() {
        // Progress is saved before the player is released, because saveProgress reads the player's
        // position and duration.
        saveProgress();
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
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity only handles it when the player
        // returns false.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks every group click as handled, while child clicks are left
        // unhandled.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 友盟分享回调 */
        UMShareAPI.get(CacheCourseVideosAct.this).onActivityResult(requestCode, resultCode, data);
    }


}
