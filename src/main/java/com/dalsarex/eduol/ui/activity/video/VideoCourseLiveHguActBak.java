/*
 * Plays a course's videos in a player above a pinned-header expandable list. On creation it sizes
 * and wires the player, asks the presenter for the course's videos, filters them to the chosen
 * subject's sub-courses and fills the list with every group expanded. A tap on a video in the
 * adapter reaches playvideo, which picks a local cached file or a rewritten network URL plus a
 * resume offset held in progrescnum; StartPlayer then plays from that offset. Playback position is
 * written by finish, onStop and onDestroy to three separate stores, and the DBManager shared with
 * the cache popup stays open until onDestroy closes it.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalSettingActivity;
import com.dalsarex.eduol.ui.adapter.home.CourseExpandableListAdpt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.ui.dialog.VideosDownPop;
import com.dalsarex.eduol.util.ACacheUtils;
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

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The list callbacks keep groups fixed open, and ICourseView is how the presenter built in
 * getPresenter hands back the video-list result or failure.
 */
public class VideoCourseLiveHguActBak extends BaseActivity<CoursePersenter> implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, ICourseView {

    @BindView(R.id.main_top)
    LinearLayout main_top;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_line)
    View main_top_line;
    @BindView(R.id.live_hgu_coursegroup)
    PinnedHeaderExpandableListView mycourse_explist;//可展开的ListView
    @BindView(R.id.load_view)
    View load_view;
    @BindView(R.id.view_superv)
    View view_superv;
    @BindView(R.id.live_hgu_id)
    View live_hgu_id;
    @BindView(R.id.vidos_listcahe)
    TextView vidos_listcahe;
    @BindView(R.id.video_liveback_super_player)
    VideoView player;
    /**
     * Created on the first tap of the teacher button and reused after that.
     */
    private PopGg popGg;
    /**
     * The video currently chosen for playback; it is null until the first tap, and every save path
     * checks it before writing.
     */
    Video selvido;
    private LoadingHelper lohelper;

    private SharePop share;
    /**
     * Read once when the activity object is built; if it is null, initData sets up neither the
     * player nor the list.
     */
    private Credential onselcourse = ACacheUtils.getInstance().getDefaultCredential();//选中课程实体类
    /**
     * Sent as materiaProperId with every list request.
     */
    private int selbxtype = 4;
    /**
     * Replaced by the filtered list on success; TrueVidoePlay indexes it with the adapter's group
     * and child positions, so both must come from the same list.
     */
    private List<Credential> listCours;//所有课程的列表
    private CourseExpandableListAdpt cadapter;//父类适配器
    private MajorLocalBean chCourse;
    private OrderDetails orDetial;
    private VideosDownPop videosdwonPop;
    /**
     * Rebuilt from scratch on each load, so a retry sends the same two keys again.
     */
    private Map<String, Object> pMap = null;
    private DBManager dbManager;
    /**
     * Both dialog listeners are replaced each time DownloadForWiif runs.
     */
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    //视频列表内部Item监听
    CourseExpandableListAdpt.ChlickVidoe chlick = new CourseExpandableListAdpt.ChlickVidoe() {

        @Override
        public void TrueVidoePlay(Video vid, int groupPosition, int childPosition) {
            // The video is looked up by position in listCours rather than taken from the vid
            // argument.
            selvido = listCours.get(groupPosition).getVideos().get(childPosition);//自己选中的课程
            if (selvido != null) {
                // Stored on the adapter so the chosen row can be redrawn as selected when
                // StartPlayer refreshes the list.
                cadapter.selchildpotions = childPosition;
                cadapter.selgroupPosition = groupPosition;
                playvideo(selvido);//播放视频
            }
        }

        @Override
        public void FalseVidoePlay() {
            // A video that may not be played sends the user to the purchase flow instead.
            EduolGetUtil.GoToBuy(VideoCourseLiveHguActBak.this);
        }
    };//监听端定义
    /**
     * Set by playvideo just before each StartPlayer call; empty until the first video is chosen.
     */
    private String url = "";
    private HaoOuBaVideoController mController;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_livehg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        chCourse = (MajorLocalBean) getIntent().getSerializableExtra("chCourse");//获取科目信息
        orDetial = (OrderDetails) getIntent().getSerializableExtra("orDetial");//获取订单详情
        // Either way the downloader ends up limited to one network thread; when the service is not
        // yet bound, the limit is applied in the bind callback once it connects.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            //设置同时下载的最大线程数
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }

        main_top_title.setText(R.string.live_hgu_top_title);
        share = new SharePop(this);
        dbManager = new DBManager(this);
        // Close then Open leaves the manager open; playvideo, the cache popup and onDestroy all
        // use this same instance.
        dbManager.Close();
        dbManager.Open();
        lohelper = new LoadingHelper(this, load_view);
        // Retry reissues the whole list request through loadItemLsit.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                loadItemLsit();
            }
        });
        if (onselcourse != null) {

            //初始化播放器
            initPlayer();

            //获取视频列表
            loadItemLsit();

        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    public void loadItemLsit() {
        // For a course id of 12 the map is {courseId: "12", materiaProperId: "4"}; it passes
        // through CommonEncryptionUtils.getEncryptionMap before reaching the presenter.
        pMap = new HashMap<>();
        pMap.put("courseId", onselcourse.getId() + "");
        pMap.put("materiaProperId", selbxtype + "");
        lohelper.ShowLoading();
        // Offline, no request is made and the error view with its retry is shown; every state
        // without a list also makes the top bar visible.
        if (EduolGetUtil.isNetWorkConnected(this)){
            //获取课程下视频
            mPresenter.getVideoByCourseIdNoLogin1(CommonEncryptionUtils.getEncryptionMap(pMap));
        }else{
            main_top.setVisibility(View.VISIBLE);
            main_top_line.setVisibility(View.VISIBLE);
            lohelper.ShowError("");
        }

    }

    @Override
    public void getVideoByCourseIdNoLogin1Suc(List<Credential> data) {
        if (data != null && data.size() > 0) {
            listCours = data;
            // The filter can return null when no course matches, which falls to the empty-data
            // branch below.
            listCours = selectCourseList(listCours);
            if (listCours != null) {
                cadapter = new CourseExpandableListAdpt(this, listCours, chlick, true, true);//注入
                // The popup gets the same list, DBManager and order details; closing it refreshes
                // the list.
                videosdwonPop = new VideosDownPop(this, new VideosDownPop.ICourseComfig() {
                    @Override
                    public void close() {
                        if (cadapter != null)
                            cadapter.notifyDataSetChanged();
                    }
                }, listCours, null, dbManager, orDetial);
                // The first child of the first group starts out marked as selected, though nothing
                // plays until a tap.
                cadapter.selchildpotions = 0;
                cadapter.selgroupPosition = 0;
                mycourse_explist.setAdapter(cadapter);
                mycourse_explist.setDividerHeight(0);
                mycourse_explist.setOnChildClickListener(this);
                mycourse_explist.setOnGroupClickListener(this);
                mycourse_explist.setOnHeaderUpdateListener(this);
                int count = mycourse_explist.getCount(); //得到ExpandableListView一级列表的总数
                // Every group is expanded, and because onGroupClick consumes taps, none can be
                // collapsed again.
                for (int i = 0; i < count; i++) {
                    mycourse_explist.expandGroup(i);//展开全部二级列表
                }
                lohelper.HideLoading(View.GONE);
            } else {
                main_top.setVisibility(View.VISIBLE);
                main_top_line.setVisibility(View.VISIBLE);
                lohelper.ShowEmptyData(getString(R.string.live_no_livevideo));
            }
        } else {
            main_top.setVisibility(View.VISIBLE);
            main_top_line.setVisibility(View.VISIBLE);
            lohelper.ShowEmptyData(getString(R.string.live_no_livevideo));
        }
    }

    @Override
    public void getVideoByCourseIdNoLogin1Fail(String message, int code) {
        // Code 2000 shows the empty-data state; any other code shows the error state, whose retry
        // reloads.
        if (code == 2000) {
            main_top.setVisibility(View.VISIBLE);
            main_top_line.setVisibility(View.VISIBLE);
            lohelper.ShowEmptyData(getString(R.string.live_no_livevideo));
        } else {
            main_top.setVisibility(View.VISIBLE);
            main_top_line.setVisibility(View.VISIBLE);
            lohelper.ShowError("");
        }
    }

    /**
     * Keeps only courses whose id equals some sub-course id of chCourse, in listCours order; a
     * course matching two sub-courses is added twice. With course ids [1, 2, 3] and sub-courses
     * [3, 1] the result is [1, 3]; with sub-courses [9] it is null. Null or empty input, a missing
     * subject or any thrown error returns the input unchanged.
     */
    private List<Credential> selectCourseList(List<Credential> listCours) {
        //判断数据源是否为空
        if (listCours == null || listCours.isEmpty())
            return listCours;
        //判断科目对象是否为空
        if (chCourse == null || chCourse.getSubCourses() == null)
            return listCours;
        try {
            List<Credential> listCredential = new ArrayList<>();
            List<SubjectLocalBean> listSubSc = chCourse.getSubCourses();
            for (Credential credential : listCours) {
                if (credential != null) {
                    for (SubjectLocalBean subSc : listSubSc) {
                        if (credential.getId() != null && credential.getId().equals(subSc.getSubCourseId())) {
                            listCredential.add(credential);
                        }
                    }
                }
            }
            return listCredential.size() == 0 ? null : listCredential;
        } catch (Throwable e) {
            return listCours;
        }
    }

    /**
     * 点击二级选项列表触发事件
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {

        // Returning false leaves default child handling in place; playback is started by the
        // adapter's ChlickVidoe callback, not here.
        return false;
    }

    /**
     * 点击分类选项时触发的事件
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        // Returning true consumes the tap, so a group never collapses.
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // The header uses the same layout as a group row so updatePinnedHeader can find its title
        // view.
        View headerView = getLayoutInflater().inflate(R.layout.course_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // INVALID_POSITION means no group is visible, and the header keeps its last title.
        if (firstVisibleGroupPos != AdapterView.INVALID_POSITION) {
            // The pinned header shows the name of the first visible group.
            Credential group = (Credential) cadapter.getGroup(firstVisibleGroupPos);
            TextView mTvGroupName = (TextView) headerView.findViewById(R.id.course_group_contitle);
            mTvGroupName.setText(group.getName());
        }
    }
    int progrescnum = 0;


    /**
     * Hides the placeholder view, drops any earlier playback, then plays url from progrescnum.
     * progrescnum is reset to 0 afterwards, so the next video starts at the beginning unless
     * playvideo sets a new offset. The adapter refresh runs even when nothing is played, and it
     * needs cadapter to exist.
     */
    private void StartPlayer() {
        view_superv.setVisibility(View.GONE);
        if (player != null && selvido != null) {
            player.release();
            player.setUrl(url);
            player.skipPositionWhenPlay(progrescnum);
            mController.changeVideoTitle(selvido.getVideoTitle() + "");
            player.start();
            progrescnum = 0;
        }
        cadapter.notifyDataSetChanged();

    }

    /**
     * Three routes: a record marked downloaded ("1") with a file present plays locally; a
     * downloaded record whose file is gone, or no such record, plays the network URL. Only the
     * downloaded route resumes from the database play time; otherwise the offset comes from the
     * ACacheUtils record, if any.
     */
    private void playvideo(Video selectvideo) {
        dbManager.Open();
        VideoCacheT cacheRecord = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
        if (cacheRecord != null && cacheRecord.getSection_down_status() != null && cacheRecord.getSection_down_status().equals("1")) {
            // parseInt throws if the stored play time is not a decimal integer.
            progrescnum = Integer.parseInt(cacheRecord.getSection_paly_time());
            // The file is section name plus ".mp4", looked for first in the first cache folder,
            // then in the second.
            File f = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, cacheRecord.getSection_name() + ".mp4");
            if (!f.exists()) {
                f = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, cacheRecord.getSection_name() + ".mp4");
            }
            if (f.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//大于等于这个版本号使用FileProvider
                    // The provider authority is the package name plus ".provider", which must
                    // match a provider declared for this app.
                    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", f);
                    String tempuri = String.valueOf(uri);
                    // Everything after the last "/" of the provider URI is replaced: a URI ending
                    // ".../x.mp4" with section name "abc" becomes ".../abc.mp4".
                    url = tempuri.substring(0, tempuri.lastIndexOf("/") + 1) + cacheRecord.getSection_name() + ".mp4";
                } else {
                    url = "file://" + cacheRecord.getSection_down_over_url();//url为你要连接的网络地址或本地路径
                }
                StartPlayer();

            } else {
                //url为你要连接的网络地址或本地路径
                url = selvido.getVideoUrl().replace("tk", "s1.v");
                StartPlayer();
            }
        } else {

            // A cached VideoDown record supplies the resume time saved by onStop.
            if (ACacheUtils.getInstance().getVideoDownloadList(selvido.getId()) != null) {
                progrescnum = ACacheUtils.getInstance().getVideoDownloadList(selvido.getId()).getPlaytime();
            }
            //url为你要连接的网络地址或本地路径
            url = selvido.getVideoUrl().replace("tk", "s1.v");
            StartPlayer();

        }
    }


    private void initPlayer() {
        //小控制器
        view_superv.getLayoutParams().height = EduolGetUtil.getWindowsWidth(this) / 16 * 9;
        view_superv.requestLayout();
        player.getLayoutParams().height = EduolGetUtil.getWindowsWidth(this) / 16 * 9;
        player.requestLayout();
        // The controller is built here and attached in the last step, after the state listener is
        // set.
        mController = new HaoOuBaVideoController(this, player);
        mController.setVideoTitle("视频播放")
                .setVideoPortraitShowBack(true)
                .build();

        player.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }


        });
        player.setVideoController(mController);

    }



    //根据View的ID来分别处理点击事件
    @OnClick({R.id.main_top_back, R.id.vidos_ismessg, R.id.video_suggest, R.id.vidos_share, R.id.vidos_listcahe})
    void Clicked(View view) {
        // Each of the five ids bound to this method is handled here.
        switch (view.getId()) {

            case R.id.main_top_back:
                finish();
                break;
            case R.id.vidos_ismessg://获取老师微信
                if (popGg == null) popGg = new PopGg(this, 1);
                popGg.showAsDropDown(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.vidos_share://分享
                if (share != null) share.showAsDropDown(player, null, null, null);
                break;
            case R.id.vidos_listcahe:
                // With the "WIFI" preference on, the cache popup opens only on Wi-Fi; otherwise a
                // prompt offers the settings screen. Before the list loads the popup is null and
                // the tap does nothing.
                if (SharedPreferencesUtil.getBoolean(VideoCourseLiveHguActBak.this, "WIFI")) {
                    if (EduolGetUtil.isWifi(VideoCourseLiveHguActBak.this)) {//如果是wifi否则就给提示
                        //缓存列表
                        if (this.videosdwonPop != null)
                            videosdwonPop.showAsDropDown(view);
                    } else {
                        DownloadForWiif();
                    }
                } else {
                    //缓存列表
                    if (this.videosdwonPop != null)
                        videosdwonPop.showAsDropDown(view);
                }
                break;
            case R.id.video_suggest:
                // Feedback opens only when an account is cached; otherwise the tap is ignored.
                if (ACacheUtils.getInstance().getAccount() != null) {
                    startActivity(new Intent(this, FeedBackActivity.class));
                }
                break;

            default:

                break;
        }
    }

    /**
     * 非wifi下下载提示
     */
    private void DownloadForWiif() {
        String titleStr = getString(R.string.video_live_video_download_wifi);
        String confirmStr = getString(R.string.confirm);
        String cancelStr = getString(R.string.cancel);

        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Settings opens with request code 1; its result reaches onActivityResult, which
                // only passes it on to the share SDK.
                startActivityForResult(new Intent(VideoCourseLiveHguActBak.this, PersonalSettingActivity.class), 1);
                sweetAlertDialog.dismiss();
            }
        };
        canclListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(this, titleStr, cancelStr, confirmStr, canclListener, confirmListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity's visibility.
        if (player != null)
            player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.resume();
    }

    @Override
    public void finish() {
        if (selvido != null) {
            // The position is divided by 1000 (95400 becomes 95) and is 0 when the player is
            // paused, so a paused video is recorded from the start.
            int pos = player != null && player.isPlaying() ? (int) (player.getCurrentPosition() / 1000) : 0;
            EduolGetUtil.SetVideoRecord(this, pos, selvido.getId());
        }
        super.finish();
    }

    @Override
    protected void onStop() {
        if (selvido != null) {
            if (player != null) {
                // Stored without division, which is the unit playvideo later passes straight to
                // skipPositionWhenPlay.
                progrescnum = (int) player.getCurrentPosition();
                VideoDown downvidmody = ACacheUtils.getInstance().getVideoDownloadList(selvido.getId());
                if (downvidmody != null) {
                    downvidmody.setPlaytime(progrescnum);//设置播放时长
                    ACacheUtils.getInstance().setVideodown(selvido.getId(), downvidmody);//保存这个视频的播放记录
                } else {
                    // With no cached record yet, VideoDownSave creates one holding this position.
                    VideoDownSave(false);
                }
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; then the position is written to the database by section id,
        // the player is released and the database closed.
        super.onDestroy();
        //释放播放器
        if (player != null) {
            if (selvido != null) {
                progrescnum = (int) player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(selvido.getId()), progrescnum + "");
            }
            player.release();
        }
        dbManager.Close();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //点击返回的时候先交给视频播放器处理
    @Override
    public void onBackPressed() {
        // The player gets the back press first and keeps the activity open when it consumes it.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 保存视频播放记录
     */
    public void VideoDownSave(boolean isplay) {
        // Nothing is saved when no video or video id is set; the path uses the same "tk" rewrite
        // as playback and the name is the video id plus ".mp4".
        VideoDown downvid = new VideoDown();
        if (selvido != null && selvido.getId() != null) {
            downvid.setVid(selvido.getId());
            downvid.setCacheState(isplay);
            downvid.setPlaytime(progrescnum);
            downvid.setPath(selvido.getVideoUrl().replace("tk", "s1.v"));
            downvid.setVname(selvido.getId() + ".mp4");
            ACacheUtils.getInstance().setVideodown(selvido.getId(), downvid);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the share SDK finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
