/*
 * Lists the video downloads recorded in the app's database, shows each one's size, progress and
 * status text, and lets the user pause, resume, retry or delete them. initData reads the rows
 * through DBManager and builds one VideoCachingLocalBean per row through setInformation. It also
 * records each download URL's row index in mapPosition. The shared
 * myVideoCacheFileDownloadListener receives FileDownloader callbacks and uses mapPosition to find
 * the row to redraw, so that map must stay in step with the adapter's list, and initData rebuilds
 * both together. updateState, called from outside, switches edit mode: item clicks then toggle
 * selection for deletion instead of driving downloadClick.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.video.VideoCachingLocalBean;
import com.dalsarex.eduol.ui.adapter.video.VideoCachingAdapter;
import com.dalsarex.eduol.util.ObjectUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.MyVideoCacheFileDownloadListener;
import com.dalsarex.eduol.util.storage.FileDownloadDBManager;
import com.dalsarex.eduol.util.ui.DialogUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily loaded fragment that inflates fragment_cache_load and has no presenter, so all logic
 * lives here.
 */
public class PersonalCacheLoadFgmt extends BaseLazyFragment {
    @BindView(R.id.load_view)
    View view;
    @BindView(R.id.lvDown_allpuese)
    TextView lvDown_allpuese;
    @BindView(R.id.lvDown_allstart)
    TextView lvDown_allstart;
    @BindView(R.id.lvDownloadstart)
    LinearLayout lvDownloadstart;
    @BindView(R.id.lvDownloadtop)
    LinearLayout lvDownloadtop;
    @BindView(R.id.lvDownloadFileList)
    RecyclerView lvDownloadFileList;
    /**
     * Shows the loading and empty states over load_view; created in initView, so initData must not
     * run before it.
     */
    private LoadingHelper lohelper;

    private DBManager dbManager;//数据库管理
    /**
     * FileDownloader's own model store, read in setInformation for byte counts; if it is null,
     * sizes come from FileDownloader's in-memory getters instead.
     */
    private FileDownloadDatabase fileDownloadDatabase;//下载数据库
    private VideoCachingAdapter videoCachingAdapter;

    private boolean isEdit = false;// 编辑状态 true为正在编辑  false为 未编辑


    @BindView(R.id.lnlyOperation)
    LinearLayout mLnlyOperation;//底部区域
    @BindView(R.id.btnDelete)
    TextView mBtnDelete;//删除
    @BindView(R.id.AllbtnDelete)
    TextView AllbtnDelete;//全选
    /**
     * Reused for every rebuild and handed to the adapter; initData clears and refills it.
     */
    private List<VideoCachingLocalBean> videoCachingLocalBeanList = new ArrayList<>();
    /**
     * Maps a section download URL to its row index. With duplicate URLs the later row overwrites
     * the earlier one, so callbacks for that URL update only the last such row.
     */
    private Map<String, Integer> mapPosition = new HashMap<>();
    //全选按钮 默认未选中
    private boolean isCheckAll = false;

    /**
     * Creates the adapter and its vertical layout manager on the first call only, then returns the
     * same instance. Every other method goes through here, so whichever path runs first also binds
     * the RecyclerView.
     */
    private VideoCachingAdapter getAdapter() {
        if (videoCachingAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            lvDownloadFileList.setLayoutManager(linearLayoutManager);
            videoCachingAdapter = new VideoCachingAdapter(null);
            videoCachingAdapter.bindToRecyclerView(lvDownloadFileList);
            videoCachingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UmengStatisticsUtils.pushClickEvent("MY_MY_CACHE_LIST");
                    // In edit mode a tap toggles that row's checkbox; otherwise it acts on the
                    // row's download according to its current status.
                    if (isEdit)
                        editClick(view, position);// 选中状态
                    else downloadClick(videoCachingAdapter.getData().get(position).getVideoCache(), position);
                }
            });
        }
        return videoCachingAdapter;
    }

    /**
     * Flips the checkbox inside the tapped row view and copies the new value into the bean. It
     * then recounts every checked bean to relabel the delete button. For example, 3 checked rows
     * give "删除(3)" in orange, and 0 resets the plain label and grey colour.
     */
    private void editClick(View view, int position) {
        CheckBox checkBox = view.findViewById(R.id.cb_item_cache_loading);
        checkBox.setChecked(!checkBox.isChecked());
        getAdapter().getData().get(position).setChecked(checkBox.isChecked());//设置选中状态
        List<VideoCachingLocalBean> data = getAdapter().getData();
        if (!ObjectUtils.isEmpty(data)) {
            int total = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    total++;
                }
            }
            if (total == 0) {
                mBtnDelete.setText("删除");
                mBtnDelete.setTextColor(ContextCompat.getColor(getActivity(), R.color.cache_delete_txt));
            } else {
                mBtnDelete.setText("删除(" + total + ")");
                mBtnDelete.setTextColor(ContextCompat.getColor(getActivity(), R.color.course_orange));
            }
        }
    }

    /**
     * The section's down_frame_id is parsed as the FileDownloader task id, so it must be numeric
     * or parseInt throws. The status then picks the action: running states (progress, connected,
     * started) pause; paused and INVALID_STATUS start a new task; warn, error and unlisted states
     * offer a retry dialog; retry only relabels.
     */
    private void downloadClick(final VideoCacheT videoCacheT, int position) {
        DialogUtil.showLoadingDialog(getActivity());
        int downloadId = Integer.parseInt(videoCacheT.getSection_down_frame_id());
        final int statusByUrl = FileDownloader.getImpl().getStatusIgnoreCompleted(downloadId);
        switch (statusByUrl) {
            case FileDownloadStatus.warn:
                showErrorDialog(videoCacheT);
                break;
            case FileDownloadStatus.progress:/**下载中*/
                FileDownloader.getImpl().pause(downloadId);
                updateNetworkSpeed(position, "已暂停");
                break;
            case FileDownloadStatus.paused:/**暂停*/
                createDownLoad(videoCacheT);
                updateNetworkSpeed(position, "正在下载");
                break;
            case FileDownloadStatus.error:/**错误/失败*/
                showErrorDialog(videoCacheT);
                break;
            case FileDownloadStatus.INVALID_STATUS:
                createDownLoad(videoCacheT);
                updateNetworkSpeed(position, "正在下载");
                break;
            case FileDownloadStatus.pending:/**等待*/
                // pause returns how many tasks it paused. 0 means no live task holds this id, so
                // the stored record is cleared and a fresh task is created and labelled as
                // waiting.
                int i = FileDownloader.getImpl().pause(downloadId);
                if (i == 0) {
                    FileDownloader.getImpl().clear(Integer.parseInt(videoCacheT.getSection_down_frame_id()), "");
                    createDownLoad(videoCacheT);
                    updateNetworkSpeed(position, "等待下载");
                } else {
                    updateNetworkSpeed(position, "已暂停");
                }
                break;
            case FileDownloadStatus.retry:/**重新连接*/
                updateNetworkSpeed(position, "正在重新连接");
                break;
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
                FileDownloader.getImpl().pause(downloadId);
                updateNetworkSpeed(position, "已暂停");
                break;
            default:
                updateNetworkSpeed(position, "意外中断");
                showErrorDialog(videoCacheT);
                break;

        }
        // Closes the loading dialog right after the synchronous calls; a retry dialog opened above
        // stays on screen.
        DialogUtil.dismissLoadingDialog();

    }

    /**
     * Sets the status text on one row and redraws only that row, not the whole list.
     */
    private void updateNetworkSpeed(int position, String data) {
        getAdapter().getData().get(position).setNetworkSpeed(data);
        getAdapter().notifyItemChanged(position);
    }

    /**
     * Finds the row from the task's URL through mapPosition. This works for tasks created by
     * createDownLoad, whose URL is the section_down_url that initData stored as the key.
     */
    private void updateNetworkSpeed(BaseDownloadTask task, String network) {
        getAdapter().getData().get(mapPosition.get(task.getUrl())).setNetworkSpeed(network);
        getAdapter().notifyItemChanged(mapPosition.get(task.getUrl()));
    }

    /**
     * Cancel only closes the dialog and leaves the row as it is; confirm starts reDownload for the
     * section.
     */
    private void showErrorDialog(final VideoCacheT videoCacheT) {
        EduolGetUtil.EduAlertDialog(getActivity(), "下载意外中断，是否重试", "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog alertDialog) {
                        reDownload(videoCacheT);
                        alertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 重新下载逻辑
     */
    private void reDownload(VideoCacheT videoCacheT) {
        // Deletes the section's row by section id and the FileDownloadDBManager record for its
        // task id, removes any finished .mp4, then starts a new download through createDownLoad.
        dbManager.Open();
        dbManager.DeleteBySectionId(String.valueOf(videoCacheT.getSection_id()));
        FileDownloadDBManager.getInstance().remove(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
        // The finished file is looked for in the first cache directory, then the second; it is
        // deleted only if the chosen path is a regular file.
        File file = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4");
        }
        if (file.isFile()) file.delete();

        createDownLoad(videoCacheT);
    }


    private void createDownLoad(VideoCacheT videoCacheT) {
        // Always writes to PATH_VIDEO_CACHE_TWO + section name + ".mp4", built by plain string
        // concatenation; false marks the path as a file, not a directory. The task gets one
        // automatic retry and at most 500 progress callbacks, spaced at least 1500 ms apart, with
        // speed updated no more often than that. The id returned by start is saved against the
        // section through DBManager.
        Log.d("TAG", "createDownLoad: " + videoCacheT.getSection_down_url());
        int downloadId = FileDownloader.getImpl().create(videoCacheT.getSection_down_url())
                .setPath(BaseConstant.PATH_VIDEO_CACHE_TWO + videoCacheT.getSection_name() + ".mp4", false)
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(500)
                .setMinIntervalUpdateSpeed(1500)
                .setCallbackProgressMinInterval(1500)
                .setListener(myVideoCacheFileDownloadListener)
                .start();
        dbManager.UpdataDownloadIdBySectionId(String.valueOf(videoCacheT.getSection_id()), downloadId);
    }

    /**
     * A single listener shared by every task started or re-attached here. Each callback first runs
     * the parent handling, then returns if the task now reports a different listener, so only
     * tasks bound to this instance change rows.
     */
    private MyVideoCacheFileDownloadListener myVideoCacheFileDownloadListener = new MyVideoCacheFileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != this) return;
            updateNetworkSpeed(task, "等待下载");
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            if (task.getListener() != this) return;
            updateNetworkSpeed(task, "正在获取资源");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != this) return;
            updateNetworkSpeed(task, "正在获取资源");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != this) return;
            // Row index comes from the task URL, as in updateNetworkSpeed(task, ...).
            int position = mapPosition.get(task.getUrl());
            double value = totalBytes / 2147483647d;
            if (value > 1) {
                totalBytes = Integer.MAX_VALUE;
                soFarBytes = (int) (soFarBytes / value);
            }
            // Bytes become megabytes by dividing twice by 1024; for example 52,428,800 bytes shows
            // as 50.0.
            getAdapter().getData().get(position).setTotalSize(totalBytes / 1024f / 1024f);
            getAdapter().getData().get(position).setCurrentSize(soFarBytes / 1024f / 1024f);
            // getSpeed is in KB/s; multiplying by 100, rounding and dividing by 100f keeps two
            // decimals, so a speed of 37 becomes "37.0KB/s".
            getAdapter().getData().get(position).setNetworkSpeed(Math.round(task.getSpeed() * 100) / 100f + "KB/s");
            getAdapter().notifyItemChanged(position);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != this) return;
            // Stores the byte count reached at pause through FileDownloadDBManager before
            // relabelling the row.
            FileDownloadDBManager.getInstance().updatePause(task.getId(), soFarBytes);
            updateNetworkSpeed(task, "已暂停");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != this) return;
            // Marks the section as done in DBManager by URL and posts DOWN_VIDEO_COMPLETED on
            // EventBus before touching any view.
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED",null));
            ToastUtils.showShort("《" + task.getFilename() + "》已缓存");
            // Stops after the toast once the fragment is detached, since initData and the colour
            // lookup need an activity.
            if (getActivity() == null) return;
            // Rebuilds every row and mapPosition from the database; in edit mode the delete label
            // is then reset to its empty state.
            initData();
            if (isEdit) {//下载完成
                mBtnDelete.setText("删除");
                mBtnDelete.setTextColor(ContextCompat.getColor(getActivity(), R.color.cache_delete_txt));
            }
        }

        // DownloadError maps the failure cause to a small code that selects a message. Codes 3 and
        // 4 share one text, and any unmatched code keeps the default, which is also the text for
        // -1. The row and a toast both show it.
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != this) return;
            int errorCode = EduolGetUtil.DownloadError(task.getErrorCause());
            String text = BaseApplication.getApplication().getString(R.string.cache_down_error_1);
            switch (errorCode) {
                case -1:
                    text = BaseApplication.getApplication().getString(R.string.cache_down_error_1);
                    break;
                case 1:
                    text = BaseApplication.getApplication().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    text = BaseApplication.getApplication().getString(R.string.cache_down_error2);
                    break;
                case 3:
                case 4:
                    text = BaseApplication.getApplication().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    text = BaseApplication.getApplication().getString(R.string.cache_down_error5);
                    break;
            }
            updateNetworkSpeed(task, text);
            ToastUtils.showShort(text);
        }
    };

    /**
     * initView must run first because it creates dbManager, fileDownloadDatabase and lohelper,
     * which initData uses.
     */
    @Override
    public void finishCreateView(Bundle state) {
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cache_load;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void initView() {
        // When the download service is not connected, it is unbound and then bound again. The
        // network thread limit of 1, so tasks download one at a time, is set in the bind callback
        // in that case, and at once if already connected.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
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
        fileDownloadDatabase = CustomComponentHolder.getImpl().getDatabaseInstance();
        //数据库
        dbManager = new DBManager(getActivity());
        // Close is followed by Open, so the manager is open when initData and later clicks query
        // it.
        dbManager.Close();
        dbManager.Open();
        lohelper = new LoadingHelper(getActivity(), view);
    }

    private void initData() {
        // Both collections are cleared first so that row indices and map values line up from zero.
        mapPosition.clear();
        videoCachingLocalBeanList.clear();
        List<VideoCacheT> videoCacheTList = dbManager.SelectAllByDownLoad();
        // With no rows, the loading view goes INVISIBLE and the empty text is shown only while
        // attached, because getString needs a context. The header and list are hidden, and the
        // method returns before reaching the adapter.
        if (videoCacheTList == null || videoCacheTList.size() == 0) {
            lohelper.HideLoading(View.INVISIBLE);
            if (isAdded()) lohelper.ShowEmptyData(getString(R.string.cache_nodata));
            lvDownloadtop.setVisibility(View.GONE);
            lvDownloadFileList.setVisibility(View.GONE);
            return;
        }
        lohelper.HideLoading(View.GONE);
        lvDownloadtop.setVisibility(View.VISIBLE);
        lvDownloadFileList.setVisibility(View.VISIBLE);
        for (int i = 0; i < videoCacheTList.size(); i++) {
            VideoCachingLocalBean videoCachingLocalBean = new VideoCachingLocalBean();
            setInformation(videoCachingLocalBean, videoCacheTList.get(i));
            videoCachingLocalBean.setVideoCache(videoCacheTList.get(i));
            videoCachingLocalBeanList.add(videoCachingLocalBean);
            // Index i is the bean's position in videoCachingLocalBeanList, which becomes the
            // adapter data.
            mapPosition.put(videoCacheTList.get(i).getSection_down_url(), i);
        }
        getAdapter().setNewData(videoCachingLocalBeanList);
    }

    /**
     * Sizes come from the FileDownloader database model when one exists for the task id, otherwise
     * from FileDownloader.getSoFar and getTotal. The status text is then chosen from
     * getStatusIgnoreCompleted; statuses not listed in the switch leave the text unset.
     */
    private void setInformation(VideoCachingLocalBean videoCachingLocalBean, VideoCacheT videoCacheT) {
        FileDownloadModel fileDownloadModel = null;
        if (fileDownloadDatabase != null) {
            fileDownloadModel = fileDownloadDatabase.find(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
        }
        long currentSize;
        long totalSize;
        if (fileDownloadModel != null) {
            currentSize = fileDownloadModel.getSoFar();
            totalSize = fileDownloadModel.getTotal();
        } else {
            currentSize = FileDownloader.getImpl().getSoFar(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
            totalSize = FileDownloader.getImpl().getTotal(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
        }
        // Totals above Integer.MAX_VALUE are scaled down with the current size by the same ratio.
        // For example, a total of 4,294,967,294 gives value 2, so the total becomes
        // Integer.MAX_VALUE and a current size of 1,000,000,000 becomes 500,000,000, preserving
        // the percentage.
        double value = totalSize / 2147483647d;
        if (value > 1) {
            totalSize = Integer.MAX_VALUE;
            currentSize = (int) (currentSize / value);
        }
        double totalSizeMb = totalSize / 1024f / 1024f;
        videoCachingLocalBean.setCurrentSize(currentSize / 1024f / 1024f);
        videoCachingLocalBean.setTotalSize(totalSizeMb);
        switch (FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(videoCacheT.getSection_down_frame_id()))) {
            case FileDownloadStatus.warn:
                videoCachingLocalBean.setNetworkSpeed("下载资源相同");
                break;
            case FileDownloadStatus.completed:
            case FileDownloadStatus.blockComplete:
                // A finished task shows current size 0 and the cached label, and DBManager is
                // updated by URL so the row is recorded as done.
                videoCachingLocalBean.setCurrentSize(0);
                videoCachingLocalBean.setNetworkSpeed("已缓存");
                dbManager.UpdateBySectionDownUrl(videoCacheT.getSection_down_url());
                break;
            case FileDownloadStatus.paused:
            case FileDownloadStatus.INVALID_STATUS:
                videoCachingLocalBean.setNetworkSpeed("已暂停");
                break;
            case FileDownloadStatus.error:/**错误*/
                videoCachingLocalBean.setNetworkSpeed("下载意外中断");
                break;
            case FileDownloadStatus.pending:/**等待*/
                // 重新挂上监听，没有可替换的任务时视为暂停
                if (FileDownloader.getImpl().replaceListener(Integer.parseInt(videoCacheT.getSection_down_frame_id()), myVideoCacheFileDownloadListener) == 0) {
                    videoCachingLocalBean.setNetworkSpeed("已暂停");
                } else {
                    videoCachingLocalBean.setNetworkSpeed("等待下载");
                }
                break;
            case FileDownloadStatus.connected:/**连接中*/
                videoCachingLocalBean.setNetworkSpeed("正在获取资源");
                break;
            case FileDownloadStatus.progress:/**下载中*/
                videoCachingLocalBean.setNetworkSpeed("正在下载");
                // Re-attaches the shared listener to a task already running, so its callbacks
                // update this list after the fragment is recreated.
                FileDownloader.getImpl().replaceListener(Integer.parseInt(videoCacheT.getSection_down_frame_id()), myVideoCacheFileDownloadListener);
                break;
            case FileDownloadStatus.retry:/**重新连接*/
                videoCachingLocalBean.setNetworkSpeed("正在重新连接");
                break;
            // A started task counts as downloading only while the service is connected; either way
            // the listener is re-attached.
            case FileDownloadStatus.started:
                if (FileDownloader.getImpl().isServiceConnected()) {
                    videoCachingLocalBean.setNetworkSpeed("正在下载");
                } else {
                    videoCachingLocalBean.setNetworkSpeed("已暂停");
                }
                FileDownloader.getImpl().replaceListener(Integer.parseInt(videoCacheT.getSection_down_frame_id()), myVideoCacheFileDownloadListener);
                break;
        }
    }


    @OnClick({R.id.AllbtnDelete, R.id.btnDelete, R.id.lvDown_allpuese, R.id.lvDown_allstart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.AllbtnDelete:  //全选
                // Select-all toggles isCheckAll and applies it to every row, then recounts checked
                // rows to relabel the delete button the same way editClick does.
                isCheckAll = !isCheckAll;
                for (int i = 0; i < getAdapter().getData().size(); i++) {
                    getAdapter().getData().get(i).setChecked(isCheckAll);
                }
                getAdapter().notifyDataSetChanged();
                if (isCheckAll) {
                    AllbtnDelete.setText("取消");
                } else {
                    AllbtnDelete.setText("全选");
                }
                List<VideoCachingLocalBean> data = getAdapter().getData();
                if (!ObjectUtils.isEmpty(data)) {
                    int total = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChecked()) {
                            total++;
                        }
                    }
                    if (total == 0) {
                        mBtnDelete.setText("删除");
                        mBtnDelete.setTextColor(ContextCompat.getColor(getActivity(), R.color.cache_delete_txt));
                    } else {
                        mBtnDelete.setText("删除(" + total + ")");
                        mBtnDelete.setTextColor(ContextCompat.getColor(getActivity(), R.color.course_orange));
                    }
                }
                break;
            case R.id.btnDelete:   //删除
                deleteVideoCache();
                break;
            case R.id.lvDown_allpuese:// 全部暂停
                DialogUtil.showLoadingDialog(getActivity());
                // The loading dialog closes after a fixed 1000 ms on the main thread's Handler,
                // whether or not every task has finished pausing.
                FileDownloader.getImpl().pauseAll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoadingDialog();
                    }
                }, 1000);
                break;
            case R.id.lvDown_allstart://全部开始
                DialogUtil.showLoadingDialog(getActivity());
                // Calls createDownLoad for every row in the adapter, whatever its status.
                for (VideoCachingLocalBean bean : getAdapter().getData()) {
                    createDownLoad(bean.getVideoCache());
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoadingDialog();
                    }
                }, 1000);
                break;
        }
    }


    /**
     * 删除视频缓存
     */
    private void deleteVideoCache() {
        // pauseAll runs first, so every download stops even when nothing is selected or the dialog
        // is cancelled. Only checked rows are collected; with none, a toast is shown and nothing
        // is deleted.
        FileDownloader.getImpl().pauseAll();
        List<VideoCacheT> temp = new ArrayList<>();
        for (VideoCachingLocalBean data : getAdapter().getData()) {
            if (data.isChecked())
                temp.add(data.getVideoCache());
        }
        if (temp.size() == 0) {
            ToastUtils.showShort("请选择删除视频");
            return;
        }
        EduolGetUtil.EduAlertDialog(getActivity(), getString(R.string.video_delete_sure),
                getString(R.string.cancel), getString(R.string.confirm),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog alertDialog) {
                        alertDialog.dismiss();
                        List<String> videoCacheTList = new ArrayList<String>();
                        for (VideoCacheT videoCacheT : temp) {
                            // Rows without a VideoCacheT are skipped, so they are neither cleared
                            // nor included in the batch delete.
                            if (videoCacheT == null) continue;
                            videoCacheTList.add(videoCacheT.getSection_down_url());
                            removeTask(videoCacheT);
                        }
                        // After the per-row cleanup, rows are also deleted in one batch by URL,
                        // then the list is rebuilt and the select-all and delete labels reset.
                        dbManager.DeleteBySectionUrls(videoCacheTList);
                        initData();
                        isCheckAll = false;
                        AllbtnDelete.setText("全选");
                        mBtnDelete.setText("删除");
                        mBtnDelete.setTextColor(ContextCompat.getColor(getActivity(), R.color.cache_delete_txt));
                    }
                }).show();
    }

    /**
     * 移除任务
     */
    private void removeTask(VideoCacheT videoCacheT) {
        // Asks FileDownloader to clear the task with this id together with the section's
        // down_over_url path. It then deletes the section row and the FileDownloadDBManager record
        // and removes the partial .mp4.temp file from whichever cache directory has it.
        FileDownloader.getImpl().clear(Integer.parseInt(videoCacheT.getSection_down_frame_id()), videoCacheT.getSection_down_over_url());
        dbManager.DeleteBySectionId(String.valueOf(videoCacheT.getSection_id()));
        FileDownloadDBManager.getInstance().remove(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
        File file = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4.temp");
        if (!file.exists()) {
            file = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4.temp");
        }
        if (file.exists()) file.delete();
    }

    /**
     * Closes any loading dialog still showing so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtil.dismissLoadingDialog();
    }

    /**
     * 设置编辑状态
     */
    public void updateState(boolean isEdit) {
        // Every switch clears all checks and isCheckAll and passes the flag to the adapter before
        // redrawing. Edit mode shows the bottom delete bar and hides the pause-all/start-all bar;
        // leaving it does the reverse. This touches bound views, so it must be called after the
        // view exists.
        this.isEdit = isEdit;
        isCheckAll = false;
        // 初始化状态
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            getAdapter().getData().get(i).setChecked(false);
        }
        getAdapter().setEdit(isEdit);
        getAdapter().notifyDataSetChanged();
        if (isEdit) {
            mLnlyOperation.setVisibility(View.VISIBLE);
            lvDownloadstart.setVisibility(View.GONE);
            mBtnDelete.setText("删除");
            AllbtnDelete.setText("全选");
            mBtnDelete.setTextColor(ContextCompat.getColor(getActivity(), R.color.cache_delete_txt));
        } else {
            mLnlyOperation.setVisibility(View.GONE);
            lvDownloadstart.setVisibility(View.VISIBLE);
        }
    }
}
