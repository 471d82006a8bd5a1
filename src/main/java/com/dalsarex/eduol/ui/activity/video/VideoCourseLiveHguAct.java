/*
 * Shows a course's videos as a list with an embedded player above it, and plays a chosen entry
 * from a local download or from the network. initData sets up the player, the download service,
 * the database and the loading helper, then loadItemLsit asks the presenter for the list. The
 * success callback picks one sub-course's videos and builds the adapter, whose click callback
 * calls playvideo; playvideo fills url and progrescnum, and StartPlayer then uses them. Playback
 * position carries over between runs: onStop writes it to the ACacheUtils download record, and
 * onDestroy writes it to the database row that playvideo reads back.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalSettingActivity;
import com.dalsarex.eduol.ui.adapter.home.CourseListAdpt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.ui.dialog.VideosDownPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.ObjectUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * As the ICourseView for CoursePersenter, it receives the video query result through
 * getVideoByCourseIdNoLogin1Suc and getVideoByCourseIdNoLogin1Fail.
 */
public class VideoCourseLiveHguAct extends BaseActivity<CoursePersenter> implements ICourseView {

    @BindView(R.id.video_liveback_super_player)
        VideoView player;  //外嵌视频播放
    @BindView(R.id.view_superv)
    View view_superv; // 主题上预览图
    @BindView(R.id.load_view)
    View load_view; // 加载上预览
    private HaoOuBaVideoController mController; //视频控制器
    //当前选中的班课ID
    private Credential onselcourse = ACacheUtils.getInstance().getDefaultCredential();
    @BindView(R.id.live_hgu_course_list)
    ListView mycourse_explist; // 课程列表
    /**
     * Sent as materiaProperId in every list request; nothing in this class changes it from 4.
     */
    private int selbxtype = 4;
    private Map<String, Object> pMap = null;
    @BindView(R.id.main_top_title)
    TextView main_top_title; //标题
    @BindView(R.id.live_hgu_id)
    View live_hgu_id;
    @BindView(R.id.vidos_listcahe)
    TextView vidos_listcahe;
    @BindView(R.id.main_top)
    LinearLayout main_top;
    @BindView(R.id.main_top_line)
    View main_top_line;

    private LoadingHelper lohelper = null;
    /**
     * Videos of the chosen sub-course, indexed by the adapter position that TrueVidoePlay
     * receives; set to null before each presenter result is handled.
     */
    private List<Video> listVideos;
    private List<Credential> listCours;
    private CourseListAdpt cadapter; //课程
    private User user;
    private DBManager dbManager;
    private VideosDownPop videosdwonPop;
    //确认网络回调
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    private SharePop share;
    /**
     * Set from the ischlick flag of the last TrueVidoePlay call; while it is false StartPlayer
     * does nothing, so playvideo only fills url and progrescnum.
     */
    private boolean hasClick = false;

    //播放按钮点击
    CourseListAdpt.ChlickVidoe chlick = new CourseListAdpt.ChlickVidoe() {
        @Override
        public void FalseVidoePlay() {
            EduolGetUtil.GetBug(VideoCourseLiveHguAct.this);
        }

        // Looks the video up again by position in listVideos instead of using vid. With no video
        // or no logged-in account it shows the preview image and hides the player; otherwise it
        // marks the row as selected and hands off to playvideo.
        @Override
        public void TrueVidoePlay(Video vid, int position, boolean ischlick) {
            selvido = listVideos.get(position);
            user = ACacheUtils.getInstance().getAccount();
            hasClick = ischlick;
            if (selvido == null || user == null) {
                if (view_superv != null) {
                    view_superv.setVisibility(View.VISIBLE);
                }
                if (player != null) {
                    player.setVisibility(View.GONE);
                }
            } else {
                cadapter.selectPosition = position;
                playvideo(selvido);
            }
        }
    };
    private PopGg popGg;
    /**
     * Set by playvideo just before each StartPlayer call, to either a local file address or the
     * network address.
     */
    private String url = "";// 跳转的播放地址
    /**
     * Start offset passed to skipPositionWhenPlay; onStop and onDestroy fill it from
     * player.getCurrentPosition, so it is in the player's position units.
     */
    int progrescnum = 0;//章节播放进度
    Video selvido;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs first because it sizes view_superv and player and creates mController, which
        // StartPlayer uses.
        initPlayer();
        // If the download service is not bound yet, the thread limit is set in the bind callback,
        // once the connection exists; in both branches downloads use one network thread.
        if (!FileDownloader.getImpl().isServiceConnected()) {// 断开连接
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);//下载线程
                }
            });
        } else {//保持连接
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);//下载线程
        }
        user = ACacheUtils.getInstance().getAccount();//获取账号信息
        main_top_title.setText(R.string.live_hgu_new_top_title);
        share = new SharePop(this);
        dbManager = new DBManager(this);
        dbManager.Close();
        // The manager stays open for playvideo and onDestroy, which reopen it before their own
        // queries; onDestroy closes it at the end.
        dbManager.Open();
        lohelper = new LoadingHelper(this, load_view);
        // Retry on the error view sends the same list request again.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {// 获取数据
                loadItemLsit();
            }
        });
        //默认选中一个直播课直播视频
        if (onselcourse != null) {
            // loadItemLsit reads onselcourse.getId(), so it is called only when a default course
            // exists.
            loadItemLsit();
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_hg;
    }

    //获取班课列表
    public void loadItemLsit() {
        // A fresh map is built on each call with string values, e.g. course id 12 becomes "12" and
        // selbxtype becomes "4"; the map goes through CommonEncryptionUtils.getEncryptionMap
        // before the presenter sends it.
        pMap = new HashMap<>();
        pMap.put("courseId", onselcourse.getId() + "");
        pMap.put("materiaProperId", selbxtype + "");//班课
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getVideoByCourseIdNoLogin1(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            // Without a network the request is skipped, and the error view is shown with the title
            // bar visible so the back button stays reachable.
            main_top.setVisibility(View.VISIBLE);
            main_top_line.setVisibility(View.VISIBLE);
            lohelper.ShowError("");
        }
    }

    //视频集
    @Override
    public void getVideoByCourseIdNoLogin1Suc(List<Credential> data) {
        // Cleared first so a response with no matching sub-course leaves no old list behind.
        listVideos = null;
        if (data != null && data.size() > 0) {
            listCours = data;
            listVideos = selectVideoList(data);
            if (listVideos != null) {
                // Each success builds a new adapter and a new download popup, both over the same
                // listCours and dbManager; the popup's close callback redraws the list so the rows
                // reflect any download changes.
                cadapter = new CourseListAdpt(this, listVideos, chlick, true, true);
                videosdwonPop = new VideosDownPop(this, new VideosDownPop.ICourseComfig() {
                    @Override
                    public void close() {
                        if (cadapter != null)
                            cadapter.notifyDataSetChanged();
                    }
                }, listCours, null, dbManager, null);
                // Row 0 is marked as selected, but nothing plays until a row callback arrives.
                cadapter.selectPosition = 0;
                mycourse_explist.setAdapter(cadapter);
                mycourse_explist.setDividerHeight(0);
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

    //失败回调
    @Override
    public void getVideoByCourseIdNoLogin1Fail(String msg, int code) {
        listVideos = null;
        // Code 2000 is handled like an empty result and shows the no-video message; any other code
        // shows the retry error view.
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

    //获取视频集
    private List<Video> selectVideoList(List<Credential> listCours) {
        // Chooses whose videos to show. A MainActivity sub-course id of -1 with children present
        // means none has been picked yet, so the first child's id is used; e.g. children 31 and 32
        // give 31. Otherwise the stored id is used as is. The first matching Credential in the
        // response wins, and no match returns null, which the caller shows as empty.
        int curSubCourseId;
        if (onselcourse != null && MainActivity.getSubCourseId() == -1
                && !ObjectUtils.isEmpty(onselcourse.getChildrens())) {// 用户第一次默认选择某个班
            curSubCourseId = onselcourse.getChildrens().get(0).getId(); //获取班id
        } else {
            curSubCourseId = MainActivity.getSubCourseId();
        }
        for (Credential c : listCours) {
            if (c != null && c.getId() == curSubCourseId) {
                return c.getVideos();
            }
        }
        return null;
    }

    //启动播放器
    public void StartPlayer() {
        // Does nothing unless the last row callback passed ischlick true.
        if (hasClick) {//选择视频
            view_superv.setVisibility(View.GONE); //主图消失
            if (player != null && selvido != null) {
                player.setVisibility(View.VISIBLE);
                // Released before setUrl so the previous source is dropped and the new url is
                // prepared from the start.
                player.release();//重置播放器
                // The start position is applied once the new URL has been prepared.
                // progrescnum is then reset so the next video starts at 0 unless playvideo sets it
                // again.
                player.setUrl(url);//设置视频地址
                player.skipPositionWhenPlay(progrescnum);
                mController.changeVideoTitle(selvido.getVideoTitle() + "");
                player.start();// 开始播放，不调用则不自动播放
                progrescnum = 0;
            }
            // The adapter redraws even when the player or video is missing, so the row highlight
            // follows selectPosition.
            if (cadapter != null) {
                cadapter.notifyDataSetChanged();
            }
        }
    }

    //播放视频
    private void playvideo(Video selectvideo) {
        // Reopened before the query because onDestroy closes this same manager.
        dbManager.Open();
        VideoCacheT videoCacheT = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
        // A cached row whose download status is "1" is played from disk when the file exists, and
        // its stored play time becomes the start offset. That play time must be a decimal int, or
        // Integer.parseInt throws.
        if (videoCacheT != null && videoCacheT.getSection_down_status() != null
                && videoCacheT.getSection_down_status().equals("1")) {
            progrescnum = Integer.parseInt(videoCacheT.getSection_paly_time());
            // The file is looked for as the section name plus ".mp4", first in
            // PATH_VIDEO_CACHE_ONE and then in PATH_VIDEO_CACHE_TWO.
            File filesd = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4");
            if (!filesd.exists()) {
                filesd = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4");
            }
            if (filesd.exists()) {
                //适配7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7.0 on, a FileProvider content URI with authority package name
                    // plus ".provider" is built. Its text up to and including the last "/" is kept
                    // and the section name plus ".mp4" appended, e.g. ".../videos/a.mp4" keeps
                    // ".../videos/".
                    Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", filesd);
                    String pathsd = String.valueOf(imageUri);
                    url = pathsd.substring(0, pathsd.lastIndexOf("/") + 1) + videoCacheT.getSection_name() + ".mp4";
                    StartPlayer();
                } else {
                    url = "file://" + videoCacheT.getSection_down_over_url();
                    StartPlayer();
                }
            } else {
                // If the file is in neither folder, the network address is used with "tk" replaced
                // by "s1.v", while the disk play time still serves as the start offset.
                url = selvido.getVideoUrl().replace("tk", "s1.v");
                StartPlayer();
            }
        } else {
            // With no finished download, the start offset comes from the VideoDown record that
            // onStop writes; without a record progrescnum keeps its value, which StartPlayer reset
            // to 0 after the last start.
            if (ACacheUtils.getInstance().getVideoDownloadList(selvido.getId().intValue()) != null) {
                progrescnum = ACacheUtils.getInstance().getVideoDownloadList(selvido.getId().intValue()).getPlaytime();
            }
            url = selvido.getVideoUrl().replace("tk", "s1.v");
            StartPlayer();
        }
    }

    //设置播放器
    private void initPlayer() {
        // Makes a 16:9 box from the window width using integer division, e.g. width 1080: 1080/16
        // = 67, and 67*9 = 603 px; onResume later replaces this height.
        view_superv.getLayoutParams().height = EduolGetUtil.getWindowsWidth(this) / 16 * 9;
        view_superv.requestLayout();
        player.getLayoutParams().height = EduolGetUtil.getWindowsWidth(this) / 16 * 9;
        player.requestLayout();
        mController = new HaoOuBaVideoController(this, player);
        mController.setVideoTitle("视频播放")
                .setVideoPortraitShowBack(true)
                .build();
        // Both state callbacks are empty, so player state changes trigger nothing here; position
        // is saved only in onStop and onDestroy.
        player.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {

            }
        });
    }

    //操作
    @OnClick({R.id.vidos_ismessg, R.id.video_suggest, R.id.main_top_back, R.id.vidos_listcahe, R.id.vidos_share})
    void Clicked(View v) {
        switch (v.getId()) {
            //返回
            case R.id.main_top_back:
                finish();
                break;
            //分享
            case R.id.vidos_share:
                if (share != null) {
                    share.showAsDropDown(player, null, null, null);
                }
                break;
            //缓存下载
            case R.id.vidos_listcahe:
                // With the WIFI preference on and no Wi-Fi connection, the popup is not shown and
                // DownloadForWiif offers to open the settings screen; otherwise the popup opens
                // once a list has loaded.
                if (SharedPreferencesUtil.getBoolean(this, "WIFI")) {//仅WIFI下载
                    if (EduolGetUtil.isWifi(this)) {
                        if (videosdwonPop != null) {
                            videosdwonPop.showAsDropDown(v);
                        }
                    } else {
                        DownloadForWiif();
                    }
                } else {
                    if (videosdwonPop != null) {
                        videosdwonPop.showAsDropDown(v);
                    }
                }
                break;
            //老师微信提示
            case R.id.vidos_ismessg: {
                if (popGg == null) {
                    popGg = new PopGg(this, 1);
                }
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
            }
            break;
            case R.id.video_suggest:
                // Feedback opens only for a logged-in account; otherwise the click does nothing.
                if (ACacheUtils.getInstance().getAccount() != null) {
                    startActivity(new Intent(this, FeedBackActivity.class));
                }
                break;
        }
    }

    /**
     * Builds a confirm/cancel dialog. Confirm opens PersonalSettingActivity with request code 1
     * and dismisses; cancel only dismisses, and a touch outside also closes it.
     */
    private void DownloadForWiif() {
        String confirmStr = getString(R.string.confirm);
        String cancelStr = getString(R.string.cancel);
        final String downloadstr = getString(R.string.video_live_video_download_wifi);
        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Intent intnetview = new Intent(VideoCourseLiveHguAct.this, PersonalSettingActivity.class);
                startActivityForResult(intnetview, 1);
                sweetAlertDialog.dismiss();
            }
        };
        canclListener = new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        };
        SweetAlertDialog alert = EduolGetUtil.EduAlertDialog(this, downloadstr, cancelStr, confirmStr,
                canclListener, confirmListener);
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so share flows started from SharePop can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //切换班刷新
    public void RefreshData() {
        // Re-reads the default course; if none is set, the current list and player are left as
        // they are.
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        if (onselcourse != null) {
            if (player != null) {
                player.pause();
            }
            if (lohelper != null) {
                lohelper.ShowLoading();
            }
            loadItemLsit();
        }
    }

    //暂停播放器
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
        if (view_superv != null)
            view_superv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks portrait on each resume, then sizes both views to a third of the window height,
        // e.g. 1920/3 = 640 px, which overrides the 16:9 height from initPlayer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (player != null) {
            player.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this) / 3;
            player.requestLayout();
        }
        if (view_superv != null) {
            view_superv.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this) / 3;
            view_superv.requestLayout();
        }
        if (player != null)
            player.resume();
    }

    @Override
    public void onStop() {
        // Saves the position before super.onStop. An existing VideoDown record gets the new play
        // time; otherwise VideoDownSave(false) creates one marked as not cached.
        if (selvido != null) {
            if (player != null) {
                progrescnum = (int) player.getCurrentPosition();
                VideoDown downinfo = ACacheUtils.getInstance().getVideoDownloadList(selvido.getId().intValue());
                if (downinfo != null) {
                    downinfo.setPlaytime(progrescnum);
                    ACacheUtils.getInstance().setVideodown(selvido.getId(), downinfo);
                } else {
                    VideoDownSave(false);
                }
            }
        }
        super.onStop();
    }

    //退出activity
    @Override
    public void onDestroy() {
        // super.onDestroy runs first. Then the TO_LIVE event is sent, the position is written to
        // the database row for the section id, and the player is released; the manager is closed
        // last, after that write.
        super.onDestroy();
        EventBusUtils.sendEvent(new MessageEvent("TO_LIVE"));
        if (player != null) {
            if (selvido != null) {
                progrescnum = (int) player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(selvido.getId()), String.valueOf(progrescnum));
            }
            player.release();//销毁播放器
        }
        dbManager.Close();
    }

    //保存当前视频的缓存信息和播放进度
    public void VideoDownSave(boolean iscahe) {
        // A record is stored only when a selected video has an id, keyed by that id. Its path is
        // the network url with the same "tk" to "s1.v" swap as playvideo, and its name is the id
        // plus ".mp4", e.g. id 88 gives "88.mp4".
        VideoDown temdown = new VideoDown();
        if (selvido != null && selvido.getId() != null) {
            temdown.setVid(selvido.getId());
            temdown.setCacheState(iscahe);
            temdown.setPlaytime(progrescnum);
            temdown.setPath(selvido.getVideoUrl().replace("tk", "s1.v"));
            temdown.setVname(selvido.getId() + ".mp4");
            ACacheUtils.getInstance().setVideodown(selvido.getId(), temdown);
        }
    }
}
