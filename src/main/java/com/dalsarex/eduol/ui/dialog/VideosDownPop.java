/*
 * Builds a full-screen popup, anchored at the bottom, that lists course groups and their videos in
 * an always-expanded list with a pinned group header, plus a badge showing how many cache records
 * the database reports as downloads. The class extends PopupWindow but shows its own inner
 * popupWindow, built in initData from the inflated layout. Tapping download-all runs
 * handlerDownload on a worker thread, which starts downloader tasks and bulk-inserts cache records
 * through dbManager, then posts UPDATA_ADAPTER to handler to refresh the list and badge. The
 * shared downloadLIsteners copies task progress into the downloader's database and marks records
 * finished on completion.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.taltevan.base.common.BaseConstant;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.ui.activity.personal.PersonalOfflineCenterActy;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.adapter.personal.VideosDwonExbleListAdt;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.FileDownloadLIsteners;
import com.dalsarex.eduol.util.ui.DialogUtil;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideosDownPop extends PopupWindow implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    /**
     * Activity that inflates the views and hosts the offline-center screen started for a result.
     */
    Activity context;

    private TextView video_all_pop, video_cahesnum_pop;
    private TextView selfgmt_close_pop, video_my_pop;
    private PinnedHeaderExpandableListView mycourse_explist_pop;
    private ICourseComfig icomfig;
    private List<Credential> listCours;
    /**
     * Inner window that carries the inflated layout; showAsDropDown, dimissWindow and the back key
     * act on it rather than on this object.
     */
    private PopupWindow popupWindow;
    private VideosDwonExbleListAdt cadapter;
    private Credential credential;
    private DBManager dbManager;
    /**
     * Message code the handler checks to know the background download pass has finished.
     */
    private int UPDATA_ADAPTER = 1;
    private OrderDetails orderDetails;

    public VideosDownPop(Activity mContext, ICourseComfig comfig, List<Credential> listvidos, Credential vCredential, DBManager dbManager, OrderDetails orderDetails) {
        this.context = mContext;
        this.icomfig = comfig;
        this.listCours = listvidos;
        this.credential = vCredential;
        this.dbManager = dbManager;
        this.orderDetails = orderDetails;
        // Taken before initData so the listeners, which only write while it is non-null, can
        // record progress once tasks start.
        database = CustomComponentHolder.getImpl().getDatabaseInstance();
        // initView must run first, because it assigns the view fields that initData wires up.
        initData(initView(mContext));
    }

    private View initView(Activity mContext) {
        View view = View.inflate(mContext, R.layout.vidoes_dwon_pop, null);
        // The content area is 5/8 of the window height, with the division done first in integer
        // math, so 1000 px gives 1000/8 = 125, times 5 = 625.
        view.findViewById(R.id.selfgmt_conview_pop).getLayoutParams().height = EduolGetUtil.getWindowsHeigh(mContext) / 8 * 5;
        // requestLayout applies the height that was changed directly on the layout params.
        view.findViewById(R.id.selfgmt_conview_pop).requestLayout();
        video_all_pop = view.findViewById(R.id.video_all_pop);
        video_my_pop = view.findViewById(R.id.video_my_pop);
        video_cahesnum_pop = view.findViewById(R.id.video_cahesnum_pop);
        selfgmt_close_pop = view.findViewById(R.id.selfgmt_close_pop);
        mycourse_explist_pop = view.findViewById(R.id.mycourse_explist_pop);
        return view;

    }

    private void initData(View view) {
        // MATCH_PARENT on both axes makes the popup cover the screen, with the sized content view
        // inside it.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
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
                // Request code 1 delivers the result to the hosting activity, not to this popup.
                context.startActivityForResult(new Intent(context, PersonalOfflineCenterActy.class), 1);
            }
        });
        // Fills and expands the list first, then sets the badge from the database.
        getVidoesList(listCours);
        downNum();
        // The back-key listener only fires while this view has focus, so it is made focusable even
        // in touch mode.
        selfgmt_close_pop.setFocusable(true);
        selfgmt_close_pop.setFocusableInTouchMode(true);
        selfgmt_close_pop.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    icomfig.close();
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                }
                // Returning false leaves the event unconsumed, so other handlers still see it.
                return false;
            }
        });

    }

    /**
     * Notifies the owner first, then dismisses the inner window without checking whether it is
     * showing.
     */
    public void dimissWindow() {
        icomfig.close();
        popupWindow.dismiss();
    }

    /**
     * 下载全部已购买的视频
     */
    private void handlerDownload() {
        // Runs on the worker thread started by AllDwonVideos; new cache records are gathered here
        // and inserted in one call at the end.
        List<VideoCacheT> listcache = new ArrayList<>();
        String url;
        // Groups whose video list is null are skipped, and only videos that pass IsToBuy are
        // queued.
        for (Credential cr : listCours) {
            List<Video> listvideos = cr.getVideos();
            if (listvideos != null) {
                for (Video v : listvideos) {
                    if (IsToBuy(v)) {
                        // The download URL prefers the occ URL; otherwise every "tk" in the video
                        // URL becomes "s1.v", the same rule Downlaodm stores, so the record's URL
                        // matches on a later pass.
                        if (StringUtils.isEmpty(v.getOcc_video_url())) {
                            url = v.getVideoUrl().replace("tk", "s1.v");
                        } else {
                            url = v.getOcc_video_url();
                        }
                        // The local path is PATH_VIDEO_CACHE_TWO plus the title plus ".mp4", and
                        // the same path feeds generateId when the downloader's database is
                        // checked.
                        String videoname = v.getVideoTitle() + ".mp4";
                        boolean isHaveDownload = false;
                        boolean istrueDown = false;
                        // Opened before every lookup, as downNum and the completion callback also
                        // do.
                        dbManager.Open();
                        VideoCacheT preview = dbManager.SelectBySectionId(String.valueOf(v.getId()));
                        // A cache record with the same URL means the video was queued before. It
                        // is only restarted when the downloader's database, looked up by task
                        // id, holds no entry for that URL.
                        if (preview != null && preview.getSection_down_url() != null && preview.getSection_down_url().equals(url)) {
                            isHaveDownload = false;
                            FileDownloadModel model = CustomComponentHolder.getImpl()
                                    .getDatabaseInstance()
                                    .find(FileDownloadUtils.generateId(url, BaseConstant.PATH_VIDEO_CACHE_TWO + videoname));
                            if (model == null || model.getUrl() == null || !model.getUrl().equals(url)) {
                                istrueDown = true;
                            }
                        } else {
                            isHaveDownload = true;
                            istrueDown = true;
                        }
                        // Restart case: a matching cache record exists but the downloader has no
                        // matching entry, so the task starts again and no new record is added.
                        // When both the record and a matching entry exist, neither branch runs and
                        // the video is left alone.
                        if (!isHaveDownload && istrueDown) {
                            FileDownloader
                                    .getImpl()
                                    .create(url)
                                    .setPath(BaseConstant.PATH_VIDEO_CACHE_TWO + videoname, false)
                                    .setAutoRetryTimes(1)
                                    .setCallbackProgressTimes(500)
                                    .setMinIntervalUpdateSpeed(1000)
                                    .setCallbackProgressMinInterval(1000)
                                    .setTag(url + videoname)
                                    .setListener(downloadLIsteners)
                                    .start();
                        }
                        // New case: there is no record, or the record has a different URL, so the
                        // task starts and a fresh record is built with the task id returned by
                        // start().
                        if (isHaveDownload) {
                            int downloadID = FileDownloader
                                    .getImpl()
                                    .create(url)
                                    .setPath(BaseConstant.PATH_VIDEO_CACHE_TWO + videoname, false)
                                    .setAutoRetryTimes(1)
                                    .setCallbackProgressTimes(500)
                                    .setMinIntervalUpdateSpeed(1000)
                                    .setCallbackProgressMinInterval(1000)
                                    .setTag(url + videoname)
                                    .setListener(downloadLIsteners)
                                    .start();
                            VideoCacheT upvct = new VideoCacheT();
                            // Without a credential, the group is the course and the subject is a
                            // fixed replay label keyed by chapter id; with one, the credential is
                            // the course and the group is the subject.
                            if (credential == null) {
                                upvct.course_id = cr.getId();
                                upvct.course_name = cr.getName();
                                upvct.subject_id = v.getChapterId();
                                upvct.subject_name = "直播回顾";
                                Downlaodm(v, videoname, upvct, String.valueOf(downloadID));
                            } else {
                                upvct.course_id = credential.getId();
                                upvct.course_name = credential.getName();
                                upvct.subject_id = cr.getId();
                                upvct.subject_name = cr.getName();
                                Downlaodm(v, videoname, upvct, String.valueOf(downloadID));
                            }
                            // Order details are optional; without them the item id, course name
                            // and picture fields stay unset.
                            if (orderDetails != null) {
                                upvct.item_id = orderDetails.getItemsId();
                                upvct.kc_name = orderDetails.getKcname();
                                upvct.pic_url = orderDetails.getPicUrl();
                            }
                            listcache.add(upvct);
                        }
                    }

                }
            }
        }
        // Only records from the new case are in this list; restarted and skipped videos add
        // nothing.
        dbManager.InsertMoreVideoCacheT(listcache);
    }

    /**
     * 设置下载量
     */

    public void downNum() {
        // The badge count is the size of SelectAllByDownLoad, and a null or empty result hides the
        // badge instead of showing 0.
        dbManager.Open();
        List<VideoCacheT> listClist = dbManager.SelectAllByDownLoad();
        if (listClist == null || listClist.size() == 0) {
            video_cahesnum_pop.setVisibility(View.GONE);
        } else {
            video_cahesnum_pop.setVisibility(View.VISIBLE);
            video_cahesnum_pop.setText(listClist.size() + "");
        }
    }


    /**
     * 默认展开列表
     *
     * @param listCours
     */


    public void getVidoesList(List<Credential> listCours) {
        // The adapter gets chlick so that actions inside rows can refresh the badge count.
        cadapter = new VideosDwonExbleListAdt(context, listCours, chlick, credential, dbManager, orderDetails);
        mycourse_explist_pop.setAdapter(cadapter);
        mycourse_explist_pop.setDividerHeight(0);

        mycourse_explist_pop.setOnHeaderUpdateListener(this);
        mycourse_explist_pop.setOnChildClickListener(this);
        mycourse_explist_pop.setOnGroupClickListener(this);

        // 默认展开
        int groupCount = mycourse_explist_pop.getCount();
        // getCount is read once, before any group is expanded, when the flat item count equals the
        // group count; expanding inside the loop does not move the bound.
        for (int i = 0; i < groupCount; i++) {
            mycourse_explist_pop.expandGroup(i);
        }
    }

    @Override
    public View getPinnedHeader() {
        // Inflates a fresh group row each time it is asked for; updatePinnedHeader fills in its
        // title.
        View headerView = context.getLayoutInflater()
                .inflate(R.layout.course_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // A value of -1 means no group is visible, and the header keeps its previous text.
        if (firstVisibleGroupPos != -1) {
            Credential firstVisibleGroup = (Credential) cadapter.getGroup(firstVisibleGroupPos);
            TextView textView = (TextView) headerView.findViewById(R.id.course_group_contitle);
            textView.setText(firstVisibleGroup.getName());
        }
    }

    /**
     * Consuming every group click keeps the groups open, since getVidoesList already expanded them
     * all.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        //return  true 为不展开 false默认展开
        return true;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Child clicks are not consumed, so the list's default handling continues.
        return false;
    }


    /**
     * Field initializers run before the constructor body, so this is already set when
     * getVidoesList passes it to the adapter.
     */
    VideosDwonExbleListAdt.ChlickVidoe chlick = new VideosDwonExbleListAdt.ChlickVidoe() {
        @Override
        public void UpDownView() {
            //                   更新下载
            downNum();
        }
    };
    /**
     * Bound to the looper of the thread that built the popup; the worker thread posts here so
     * adapter and view changes happen on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATA_ADAPTER) {
                // Closes the loading dialog shown when download-all was tapped.
                DialogUtil.dismissLoadingDialog();
                if (cadapter != null) {
                    cadapter.notifyDataSetChanged();
                    downNum();
                }
            }
        }
    };

    @Override
    public void showAsDropDown(View parent) {
        // Shows the inner window at the bottom of the parent's window with no offset; the flags
        // set afterwards take effect through update().
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public interface ICourseComfig {
        /**
         * 关闭popwindow
         */
        void close();
    }

    /**
     * Shows a loading dialog, then runs the download pass off the UI thread; the handler later
     * closes the dialog and refreshes the list.
     */
    public class AllDwonVideos implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            DialogUtil.showLoadingDialog(context);
            if (listCours != null) {
                new Thread("syncThread1") {
                    @Override
                    public void run() {
                        super.run();
                        synchronized (this) {
                            try {
                                handlerDownload();
                                // The refresh message is sent only after the pass and a 500 ms
                                // pause both finish; an interrupt during the pause skips it.
                                sleep(500);
                                Message message = new Message();
                                message.what = UPDATA_ADAPTER;
                                handler.sendMessage(message);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }
        }

    }

    /**
     * Every callback first checks that the task carries this listener, so tasks started with
     * another listener are ignored.
     */
    FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // The pending state is written as a full model built from the task and its byte
            // counts.
            FileDownloadModel model = setFileDownLoadMode(task, soFarBytes, totalBytes);
            if (database != null) {
                database.update(model);
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            if (database != null) {
                // Once connected, stores the total size, ETag and file name under the task id.
                database.updateConnected(task.getId(), totalBytes, task.getEtag(), task.getFilename());
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // On completion, shows a toast with the file name, refreshes the badge and marks the
            // cache record found by its download URL.
            ToastUtils.showShort("《" + task.getFilename() + "》" + BaseApplication.getApplication().getString(R.string.main__download_completed));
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
            // Starts with the generic message, so any code from DownloadError outside -1 and 1 to
            // 5 also shows it; codes -1, 3 and 4 map to that same text.
            String msg = BaseApplication.getApplication().getString(R.string.cache_down_error34);
            int ret = EduolGetUtil.DownloadError(task.getErrorCause());
            switch (ret) {
                case -1:
                    msg = BaseApplication.getApplication().getString(R.string.cache_down_error34);
                    break;
                case 1:
                    msg = BaseApplication.getApplication().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    // Code 2 puts the file name in title marks before the message when the name is
                    // non-empty.
                    msg = task.getFilename() != null && task.getFilename().length() > 0 ? "《" + task.getFilename() + "》" + BaseApplication.getApplication().getString(R.string.cache_down_error2) : BaseApplication.getApplication().getString(R.string.cache_down_error2);
                    break;
                case 3:
                    msg = BaseApplication.getApplication().getString(R.string.cache_down_error34);
                    break;
                case 4:
                    msg = BaseApplication.getApplication().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    msg = BaseApplication.getApplication().getString(R.string.cache_down_error5);
                    break;
            }
            ToastUtils.showShort(msg);
        }
    };

    /**
     * The downloader's own database, set in the constructor; the listeners skip writes while it is
     * null.
     */
    private FileDownloadDatabase database;

    private FileDownloadModel setFileDownLoadMode(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Copies id, URL, path, status, name and progress from the task; the error text is set
        // only when the task has an error cause.
        FileDownloadModel model = new FileDownloadModel();
        model.setId(task.getId());
        model.setUrl(task.getUrl());
        model.setPath(task.getPath(), task.isPathAsDirectory());
        model.setStatus(task.getStatus());
        model.setFilename(task.getFilename());
        model.setSoFar(soFarBytes);
        model.setTotal(totalBytes);
        if (task.getErrorCause() != null) {
            model.setErrMsg(task.getErrorCause().toString());
        }
        model.setETag(task.getEtag());
        return model;
    }

    /**
     * Only fills the cache record's section fields; the caller starts the download and passes its
     * task id as downfla.
     */
    private void Downlaodm(Video selectvideo, String vname, VideoCacheT value, String downfla) {
        //加入缓存记录
        value.section_id = selectvideo.getId();
        value.section_name = selectvideo.getVideoTitle();
        value.section_type = String.valueOf(selectvideo.getMateriaProper());
        if (!StringUtils.isEmpty(selectvideo.getOcc_video_url())) {
            value.section_down_url = selectvideo.getOcc_video_url();
        } else {
            // Uses the same URL rule as handlerDownload, so a later pass recognises this record by
            // section_down_url.
            value.section_down_url = selectvideo.getVideoUrl().replace("tk", "s1.v");
        }
        // Status and play time start at "0"; the completion callback later updates the record
        // found by this URL.
        value.section_down_status = "0";
        value.section_paly_time = "0";
        value.section_down_over_url = BaseConstant.PATH_VIDEO_CACHE_TWO + vname;
        value.section_down_frame_id = downfla;
    }

    private boolean IsToBuy(Video selectvideo) {
        // The purchase map is looked up only for a non-null, non-zero subcourse id.
        Map<String, Integer> mMateriaBuy = null;

        if (selectvideo.getSubcourseId() != null && selectvideo.getSubcourseId() != 0) {
            mMateriaBuy = ACacheUtils.getInstance().getMateriaBuy(selectvideo.getSubcourseId());
        }
        // State 4 counts as bought, whatever the purchase map holds.
        if (selectvideo.getState().equals(4)) {
            return true;
        } else if (mMateriaBuy != null) {
            // Only the first map entry decides: a substring match in either direction returns
            // true, and a miss returns false at once; an empty or missing map returns false. For
            // example, a proper value "12" matches a key "2" because "12" contains "2".
            for (Map.Entry<String, Integer> entry : mMateriaBuy.entrySet()) {
                if (selectvideo.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(selectvideo.getMateriaProper()) > -1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns false when the inner window does not exist.
     */
    public boolean IsShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }

    }
}
