/*
 * Shows a full-screen bottom popup that lists courses as expandable groups with their videos, lets
 * the user queue eligible videos for offline download, and shows a badge with the number of rows
 * that DBManager reports as downloads. The constructor inflates the views and then builds the
 * popup, the adapter and the first count. The offline-all button runs handlerDownload on a worker
 * thread, which starts FileDownloader tasks and batch-inserts VideoCacheT rows, then posts
 * UPDATA_ADAPTER to the handler to refresh the list and badge. Download callbacks write task state
 * into the downloader's database, mark rows finished by URL and toast errors.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.taltevan.base.common.BaseConstant;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.ui.activity.personal.PersonalOfflineCenterActy;
import com.dalsarex.eduol.ui.adapter.personal.VideosDwonExbleListAdt;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.FileDownloadLIsteners;
import com.dalsarex.eduol.util.ui.DialogUtil;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for the pinned-header list's group clicks, child clicks and header updates,
 * while the window actually shown is the inner popupWindow field, not this instance.
 */
public class VideosdwonPop extends PopupWindow implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    Activity context;
    /**
     * 数据表
     */
    private FileDownloadDatabase database;
    /**
     * 当前界面要展示数据的集合
     */
    private List<Credential> listCours;
    /**
     * Parent course for the groups in listCours; when null, each group is treated as a course of
     * its own and cached rows get the fixed subject label used in handlerDownload.
     */
    private Credential vCredential;
    private PopupWindow popupWindow;
    private TextView video_all_pop, video_cahesnum_pop, video_my_pop,
            selfgmt_close_pop;
    private PinnedHeaderExpandableListView mycourse_explist_pop;
    private VideosDwonExbleListAdt cadapter;
    /**
     * Message code that the worker thread posts to the handler once a batch of downloads has been
     * queued.
     */
    private int UPDATA_ADAPTER = 1;
    /**
     * Runs on the thread that created this popup, so the adapter refresh and badge update happen
     * there rather than on the worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATA_ADAPTER) {
                // Closes the loading dialog opened by AllDwonVideos before the list is refreshed.
                DialogUtil.dismissLoadingDialog();
                if (cadapter != null) {
                    cadapter.notifyDataSetChanged();
                    downNum();
                }
            }
        }

        ;
    };
    private DBManager dbManager;
    private ICourseComfig icomfig;
    private OrderDetails orderDetails;
    /**
     * Called back by the adapter so the badge count is recomputed after the adapter changes
     * download state.
     */
    VideosDwonExbleListAdt.ChlickVidoe chlick = new VideosDwonExbleListAdt.ChlickVidoe() {

        @Override
        public void UpDownView() {
            downNum();
        }
    };
    FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes,
                               int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            // Callbacks for tasks that carry a different listener object are ignored, so only
            // tasks started by this popup write to the database.
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Builds a full model from the task so the pending state, including byte counts and
            // any error text, is stored under the task id.
            FileDownloadModel fileDownloadModel = setFileDownLoadMode(task, soFarBytes, totalBytes);
            if (database != null) {
                database.update(fileDownloadModel);
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag,
                                 boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            if (database != null) {
                // Stores the total size, ETag and file name reported once the connection is made,
                // keyed by task id.
                database.updateConnected(task.getId(), totalBytes,
                        task.getEtag(), task.getFilename());
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            ToastUtils.showShort("《" + task.getFilename() + "》"
                    + BaseApplication.getApplication().getString(R.string.main__download_completed));
            // Recounts the badge, then reopens the cache database and updates the row whose
            // download URL equals the task URL.
            downNum();
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Maps the task's error cause to a code; -1 and any code other than 1, 2 and 5 fall
            // through to the shared message for codes 3 and 4.
            Integer DownloadError = EduolGetUtil.DownloadError(task.getErrorCause());
            String error = BaseApplication.getApplication().getString(R.string.cache_down_error34);
            if (DownloadError != -1) {
                switch (DownloadError) {
                    case 1:
                        error = BaseApplication.getApplication().getString(R.string.cache_down_error1);
                        break;
                    case 2:
                        // The file name is added to the message only when it is non-null and
                        // non-empty.
                        if (task.getFilename() != null && task.getFilename().length() > 0) {
                            error = ("《" + task.getFilename() + "》" + BaseApplication.getApplication().getString(R.string.cache_down_error2));
                        } else {
                            error = (BaseApplication.getApplication().getString(R.string.cache_down_error2));
                        }
                        break;
                    case 5:
                        error = BaseApplication.getApplication().getString(R.string.cache_down_error5);
                        break;
                    case 3:
                        error = BaseApplication.getApplication().getString(R.string.cache_down_error34);
                        break;
                    case 4:
                        error = BaseApplication.getApplication().getString(R.string.cache_down_error34);
                        break;
                }
            } else {
                error = BaseApplication.getApplication().getString(R.string.cache_down_error34);
            }
            ToastUtils.showShort(error);
        }
    };

    /**
     * Lets the host react when the popup closes through the close button or the back key.
     */
    public interface ICourseComfig {
        void close();
    }

    /**
     * Notifies the host first, then hides the window; it assumes the constructor has already
     * created popupWindow.
     */
    public void dimissWindow() {
        icomfig.close();
        popupWindow.dismiss();
    }

    public VideosdwonPop(Activity context, ICourseComfig closecomfig,
                         List<Credential> listCours, Credential v, DBManager dbManager, OrderDetails orderDetails) {
        this.context = context;
        this.icomfig = closecomfig;
        this.listCours = listCours;
        this.vCredential = v;
        this.dbManager = dbManager;
        this.orderDetails = orderDetails;
        // The same downloader database that the callbacks update and that handlerDownload searches
        // for existing tasks.
        database = CustomComponentHolder.getImpl().getDatabaseInstance();
        // initView must run first because initData attaches listeners to the TextViews and list
        // that it looks up.
        initData(initView(context));
    }

    @NonNull
    private View initView(Activity context) {

        View mPopview = View.inflate(context, R.layout.vidoes_dwon_pop, null);
        // Sets the content area to five eighths of the window height; the division is integer, so
        // a 1921 px window gives 1921 / 8 = 240, then 240 * 5 = 1200 px.
        mPopview.findViewById(R.id.selfgmt_conview_pop).getLayoutParams().height = EduolGetUtil.getWindowsHeigh(context) / 8 * 5;
        mPopview.findViewById(R.id.selfgmt_conview_pop).requestLayout();
        video_all_pop = (TextView) mPopview.findViewById(R.id.video_all_pop);
        video_my_pop = (TextView) mPopview.findViewById(R.id.video_my_pop);
        video_cahesnum_pop = (TextView) mPopview
                .findViewById(R.id.video_cahesnum_pop);
        selfgmt_close_pop = (TextView) mPopview
                .findViewById(R.id.selfgmt_close_pop);
        mycourse_explist_pop = (PinnedHeaderExpandableListView) mPopview
                .findViewById(R.id.mycourse_explist_pop);
        return mPopview;
    }

    private void initData(View mPopview) {
        // The popup fills the parent in both directions; showAsDropDown later places it at the
        // bottom.
        popupWindow = new PopupWindow(mPopview, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        selfgmt_close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimissWindow();
            }
        });
        video_all_pop.setOnClickListener(new AllDwonVideos());
        video_my_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the offline center with request code 1 so the host activity can receive
                // its result.
                context.startActivityForResult(new Intent(context, PersonalOfflineCenterActy.class), 1);
            }
        });
        getVidoesList(listCours);
        downNum();
        // The close TextView takes focus in touch mode so that it receives the back key through
        // the listener below.
        selfgmt_close_pop.setFocusable(true);
        selfgmt_close_pop.setFocusableInTouchMode(true);
        selfgmt_close_pop.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    icomfig.close();
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Returning false leaves the back key unconsumed, so other handlers still see it
                // after the popup closes.
                return false;
            }
        });
    }

    /**
     * 全部离线
     */
    public class AllDwonVideos implements View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            // The loading dialog stays open until the handler receives UPDATA_ADAPTER; when
            // listCours is null no thread starts, and the dialog is not closed here.
            DialogUtil.showLoadingDialog(context);
            if (listCours != null) {
                new Thread("syncThread1") {
                    @Override
                    public void run() {
                        super.run();
                        synchronized (this) {
                            try {
                                // Queuing and database inserts run off the main thread; the 500 ms
                                // pause comes before the refresh message is posted.
                                handlerDownload();
                                sleep(500);
                                Message msg = new Message();
                                msg.what = UPDATA_ADAPTER;
                                handler.sendMessage(msg);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    ;
                }.start();
            }
        }
    }

    /**
     * 下载
     */
    private void handlerDownload() {
        // New cache rows are collected here and written in one batch after every group has been
        // scanned.
        List<VideoCacheT> downloadList = new ArrayList<>();
        for (Credential credential : listCours) {
            List<Video> videos = credential.getVideos();
            if (videos != null) {
                for (Video video : videos) {
                    boolean isDown = true;
                    boolean isRedown = false;
                    if (IsToBuy(video)) {
                        // The same URL rewrite is applied in Downlaodm, so the stored
                        // section_down_url matches the URL checked here.
                        String section_down_url = video.getVideoUrl().replace("tk", "s1.v");
                        String fileName = toFileName(video.getVideoTitle()) + ".mp4";
                        dbManager.Open();
                        // Looks up an existing cache row by the video's id, converted to a string.
                        VideoCacheT selectbysectionId = dbManager.SelectBySectionId(String.valueOf(video.getId()));

                        // A cache row with the same download URL means no new row is written. A
                        // new task is still started if the downloader has no model with that URL
                        // under the stored task id.
                        if (selectbysectionId != null && selectbysectionId.getSection_down_url() != null
                                && selectbysectionId.getSection_down_url().equals(section_down_url)) {
                            isDown = false;
                            // The stored frame id is the downloader task id saved by Downlaodm,
                            // parsed back into an int to find that task's model.
                            FileDownloadModel net = CustomComponentHolder.getImpl().getDatabaseInstance().find(Integer.parseInt(selectbysectionId.getSection_down_frame_id()));
                            if (!(net != null && net.getUrl() != null && net.getUrl().equals(section_down_url))) {
                                isRedown = true;
                            }
                        }

                        // 已有缓存记录但下载任务不存在时重新下载
                        if (!isDown && isRedown) {
                            // Example: a row exists with the same URL, but the downloader has no
                            // model under its frame id; isDown is false and isRedown is true, so
                            // only this task starts.
                            FileDownloader.getImpl().create(section_down_url)
                                    .setPath(BaseConstant.savePathString2 + fileName, false)
                                    .setAutoRetryTimes(1)
                                    .setCallbackProgressTimes(500)
                                    .setMinIntervalUpdateSpeed(1000)//一秒更新一次网络速度就行啦
                                    .setCallbackProgressMinInterval(1000)
                                    .setTag(section_down_url + fileName)
                                    .setListener(downloadLIsteners)
                                    .start();
                        }
                        // 下载
                        if (isDown) {
                            // The id returned by start is kept as the row's frame id so a later
                            // scan can find this task in the downloader database.
                            int downloadId = FileDownloader.getImpl().create(section_down_url)
                                    .setPath(BaseConstant.savePathString2 + fileName, false)
                                    .setAutoRetryTimes(1)
                                    .setCallbackProgressTimes(500)
                                    .setMinIntervalUpdateSpeed(1000)//一秒更新一次网络速度就行啦
                                    .setCallbackProgressMinInterval(1000)
                                    .setTag(section_down_url + fileName)
                                    .setListener(downloadLIsteners)
                                    .start();
                            VideoCacheT videoCache = new VideoCacheT();
                            // 直播回顾
                            if (vCredential == null) {
                                videoCache.course_id = credential.getId();
                                videoCache.course_name = credential.getName();
                                videoCache.subject_id = video.getChapterId();
                                videoCache.subject_name = "直播回顾";
                                Downlaodm(video, fileName, videoCache, String.valueOf(downloadId));
                            } else {
                                // With a parent course, the parent becomes the course and the
                                // group becomes the subject.
                                videoCache.course_id = vCredential.getId();
                                videoCache.course_name = vCredential.getName();
                                videoCache.subject_id = credential.getId();
                                videoCache.subject_name = credential.getName();
                                Downlaodm(video, fileName, videoCache, String.valueOf(downloadId));
                            }
                            downloadList.add(videoCache);
                        }
                    }
                }
            }
        }
        dbManager.InsertMoreVideoCacheT(downloadList);
    }

    /**
     * Reopens the database and counts the rows SelectAllByDownLoad returns; a null or empty result
     * hides the badge instead of showing 0.
     */
    public void downNum() {
        dbManager.Open();
        List<VideoCacheT> selectalldown = dbManager.SelectAllByDownLoad();
        if (selectalldown == null || selectalldown.size() == 0) {
            video_cahesnum_pop.setVisibility(View.GONE);
        } else {
            video_cahesnum_pop.setVisibility(View.VISIBLE);
            video_cahesnum_pop.setText(selectalldown.size() + "");
        }
    }

    /**
     * Replaces the adapter, sets up the pinned header and click listeners, and expands each group.
     */
    public void getVidoesList(List<Credential> listCouse) {

        cadapter = new VideosDwonExbleListAdt(context, listCouse, chlick,
                vCredential, dbManager, orderDetails);
        mycourse_explist_pop.setAdapter(cadapter);
        mycourse_explist_pop.setDividerHeight(0);
        mycourse_explist_pop.setOnHeaderUpdateListener(this);
        mycourse_explist_pop.setOnChildClickListener(this);
        mycourse_explist_pop.setOnGroupClickListener(this);
        // Right after setAdapter all groups are collapsed, so the flat item count equals the
        // number of groups.
        int g = mycourse_explist_pop.getCount();
        for (int i = 0; i < g; i++) {
            mycourse_explist_pop.expandGroup(i);
        }
    }

    @Override
    public View getPinnedHeader() {

        // Inflates the group layout used as the floating header; updatePinnedHeader fills in its
        // title.
        View view = context.getLayoutInflater().inflate(
                R.layout.course_group, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(null);
        return view;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // When there is no visible group, the header keeps its previous text.
        if (firstVisibleGroupPos != AdapterView.INVALID_POSITION) {
            Credential firstVisibleGroup = (Credential) cadapter
                    .getGroup(firstVisibleGroupPos);
            TextView tvGroupName = (TextView) headerView
                    .findViewById(R.id.course_group_contitle);
            tvGroupName.setText(firstVisibleGroup.getName());
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Consumes group clicks so the list does not collapse groups that getVidoesList expanded.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Child clicks are left unhandled here.
        return false;
    }

    public void showAsDropDown(View anchor) {
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Despite its name, this shows the popup at the bottom of the anchor's window; the touch
        // and focus settings that follow take effect through update.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Replaces both slash types so the title can be used as one file name; a null title becomes
     * "null" through String.valueOf.
     */
    private static String toFileName(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

    /**
     * Fills the section fields of a new cache row; status and play time start at "0", and the
     * frame id is the downloader task id as a string.
     */
    private void Downlaodm(Video video, String fileName, VideoCacheT videoCache, String section_down_Frame_id) {
        videoCache.section_id = video.getId();
        videoCache.section_name = video.getVideoTitle();
        videoCache.section_type = String.valueOf(video.getMateriaProper());
        videoCache.section_down_url = video.getVideoUrl().replace(
                "tk", "s1.v");
        videoCache.section_down_status = "0";
        videoCache.section_paly_time = "0";
        videoCache.section_down_over_url = BaseConstant.savePathString2
                + fileName;
        videoCache.section_down_frame_id = section_down_Frame_id;
    }

    /**
     * A video qualifies when its state equals 4; otherwise it needs a non-zero subcourse id and a
     * cached purchase map whose checked entry matches.
     */
    private boolean IsToBuy(Video sectionBean) {
        boolean type = false;
        Map<String, Integer> listlocalBuy = null;
        if (sectionBean.getSubcourseId() != null && sectionBean.getSubcourseId() != 0) {
            listlocalBuy = ACacheUtils.getInstance().getMateriaBuy(sectionBean.getSubcourseId());
        }

        // This check runs before the map is read, so a state-4 video qualifies even with no cached
        // purchases.
        if (sectionBean.getState().equals(4)) {
            return true;
        }
        if (listlocalBuy != null) {
            Iterator<Map.Entry<String, Integer>> iterator = listlocalBuy.entrySet().iterator();
            // Only the first entry the iterator returns is compared; it matches when either string
            // contains the other, e.g. the keys "ab" and "abc".
            if (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                if (sectionBean.getMateriaProper().indexOf(entry.getKey())
                        > -1
                        || entry.getKey().indexOf(
                        sectionBean.getMateriaProper()) > -1) {
                    type = true;
                } else {
                    type = false;
                }
            }
        }
        return type;
    }

    /**
     * Returns false before popupWindow has been created.
     */
    public boolean IsShowing() {
        boolean isShow = false;
        if (popupWindow != null) {
            isShow = popupWindow.isShowing();
        }
        return isShow;
    }

    @NonNull
    private FileDownloadModel setFileDownLoadMode(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        FileDownloadModel fileDownloadModel = new FileDownloadModel();
        fileDownloadModel.setId(task.getId());
        fileDownloadModel.setUrl(task.getUrl());
        fileDownloadModel.setPath(task.getPath(), task.isPathAsDirectory());
        fileDownloadModel.setStatus(task.getStatus());
        fileDownloadModel.setFilename(task.getFilename());
        fileDownloadModel.setSoFar(soFarBytes);
        fileDownloadModel.setTotal(totalBytes);
        if (task.getErrorCause() != null) {
            fileDownloadModel.setErrMsg(task.getErrorCause().toString());
        }
        fileDownloadModel.setETag(task.getEtag());
        return fileDownloadModel;
    }
}
