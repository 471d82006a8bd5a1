/*
 * Lists video downloads that are still in progress, pairing each cache row in the local database
 * with the downloader's progress and status. finishCreateView runs initView first, which opens the
 * database helper and fetches the downloader's record store. It then runs initData, which reads
 * the rows, builds one display bean per row through setInformation and hands the list to the
 * adapter. setInformation also marks a row as finished in the database when the downloader reports
 * that row complete. updateState toggles edit mode in the adapter and relabels the two bottom
 * buttons, and onDestroyView closes the helper opened in initView.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.personal.CacheLoadingLocalBean;
import com.dalsarex.eduol.ui.adapter.personal.CacheLoadingAdapter;

import java.util.ArrayList;
import java.util.List;

public class CacheLoadingFragment extends BaseLazyFragment {
    @BindView(R.id.tv_cache_loading_left)
    TextView tvCacheLoadingLeft;
    @BindView(R.id.tv_cache_loading_right)
    TextView tvCacheLoadingRight;
    @BindView(R.id.ll_cache_loading_state)
    LinearLayout llCacheLoadingState;
    @BindView(R.id.rv_cache_loading)
    RecyclerView rvCacheLoading;
    private CacheLoadingAdapter cacheLoadingAdapter;
    /**
     * Mirrors the adapter's edit flag and is changed only through updateState.
     */
    private boolean isEdit = false;// 是否是编辑

    /**
     * Builds the adapter on first use and attaches it, with a vertical layout manager, to the
     * list, so later calls reuse the same instance; rows fade in only the first time they appear.
     */
    private CacheLoadingAdapter getAdapter() {
        if (cacheLoadingAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvCacheLoading.setLayoutManager(linearLayoutManager);
            cacheLoadingAdapter = new CacheLoadingAdapter(null);
            cacheLoadingAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            cacheLoadingAdapter.isFirstOnly(true);
            cacheLoadingAdapter.bindToRecyclerView(rvCacheLoading);
            cacheLoadingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
        return cacheLoadingAdapter;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
        initData();
    }

    /**
     * Beans are appended in the same order as the database rows, so list position matches query
     * order.
     */
    private List<CacheLoadingLocalBean> cacheLoadingLocalBeanList = new ArrayList<>();

    private void initData() {
        // Depends on dbManager having been created and opened by initView, which finishCreateView
        // runs first.
        List<VideoCacheT> videoCacheTS = dbManager.SelectAllByDownLoad();
        for (int i = 0; i < videoCacheTS.size(); i++) {
            CacheLoadingLocalBean cacheLoadingLocalBean = new CacheLoadingLocalBean();
            setInformation(cacheLoadingLocalBean, videoCacheTS.get(i));
            cacheLoadingLocalBeanList.add(cacheLoadingLocalBean);
        }
        getAdapter().setNewData(cacheLoadingLocalBeanList);
    }

    /**
     * Checked for null before use; when it is null, setInformation reads progress from
     * FileDownloader instead.
     */
    private FileDownloadDatabase fileDownloadDatabase;

    /**
     * Fills one bean with sizes in megabytes and a status label for the download whose id is the
     * row's section_down_frame_id parsed as an int; a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void setInformation(CacheLoadingLocalBean cacheLoadingLocalBean, VideoCacheT bean) {
        FileDownloadModel fileDownloadModel = null;
        if (fileDownloadDatabase != null) {
            fileDownloadModel = fileDownloadDatabase.find(Integer.parseInt(bean.getSection_down_frame_id()));
        }
        long sofar = 0;
        long total = 0;
        // Uses the stored record's byte counts when one exists; otherwise the counts come from the
        // running downloader.
        if (fileDownloadModel != null) {
            sofar = fileDownloadModel.getSoFar();
            total = fileDownloadModel.getTotal();
        } else {
            sofar = FileDownloader.getImpl().getSoFar(Integer.parseInt(bean.getSection_down_frame_id()));
            total = FileDownloader.getImpl().getTotal(Integer.parseInt(bean.getSection_down_frame_id()));
        }
        int totalInt = (int) total;// 总长
        double total_int_double = total;
        // A total above Integer.MAX_VALUE is capped, and sofar is shrunk by the same ratio so the
        // fraction downloaded is kept. Example: a total of 4294967294 gives zipRate 2.0 and
        // totalInt 2147483647, and a sofar of 1000000000 becomes 500000000.
        double zipRate = total_int_double / Integer.MAX_VALUE;
        if (zipRate > 1) {
            totalInt = Integer.MAX_VALUE;
            double soFarDouble = sofar;
            sofar = (int) (soFarDouble / zipRate);
        }
        // Converts bytes to megabytes, so 5242880 bytes becomes 5.0.
        double sofar_D = sofar / 1024.0f / 1024.0f;// 已经下载大小
        double total_D = totalInt / 1024.0f / 1024.0f;
        cacheLoadingLocalBean.setCurrentSize(sofar_D);
        cacheLoadingLocalBean.setTotalSize(total_D);
        // Each branch below maps one downloader status to a label, and a status that matches no
        // branch leaves the label unset.
        byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(bean.getSection_down_frame_id()));
        if (status == FileDownloadStatus.pending) {// 等待中
            // replaceListener returns how many tasks received the null listener; zero means no
            // task is queued for this id, so the row shows paused instead of pending.
            int replacedCount = FileDownloader.getImpl().replaceListener(Integer.parseInt(bean.getSection_down_frame_id()), null);
            if (replacedCount == 0) {
                cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__paused));
            } else {
                cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__pending));
            }
        } else if (status == FileDownloadStatus.started) {// 已开始
            // A started task whose download service is not connected is shown as paused.
            if (FileDownloader.getImpl().isServiceConnected()) {// 下载服务已连接
                cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__downloading));
            } else {
                cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__paused));
            }
            FileDownloader.getImpl().replaceListener(Integer.parseInt(bean.getSection_down_frame_id()), null);
        } else if (status == FileDownloadStatus.progress) {// 下载中
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__downloading));
            FileDownloader.getImpl().replaceListener(Integer.parseInt(bean.getSection_down_frame_id()), null);// 清除回调
        } else if (status == FileDownloadStatus.connected) {// 已连接
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__getting_resource));
        } else if (status == FileDownloadStatus.paused) {// 进度暂停状态
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__paused));
        } else if (status == FileDownloadStatus.error) {// 下载出错状态
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__download_disk));
        } else if (status == FileDownloadStatus.warn) {// 已存在相同下载
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.cache_down_warn));
        } else if (status == FileDownloadStatus.retry) {// 重试中
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__retrying_connect_resource));
        } else if (status == FileDownloadStatus.blockComplete) {// 下载完成
            cacheLoadingLocalBean.setCurrentSize(0);
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(bean.getSection_down_url());
        } else if (status == FileDownloadStatus.completed) {// 下载完成
            cacheLoadingLocalBean.setCurrentSize(0);
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(bean.getSection_down_url());
        } else if (status == FileDownloadStatus.INVALID_STATUS) {
            cacheLoadingLocalBean.setNetworkSpeed(getActivity().getString(R.string.main__paused));
        }
    }

    private DBManager dbManager;

    /**
     * Closes the helper that initView opened, pairing the two across the view lifecycle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbManager.Close();
    }

    private void initView() {
        fileDownloadDatabase = CustomComponentHolder.getImpl().getDatabaseInstance();
        dbManager = new DBManager(getActivity());
        dbManager.Open();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cache_loading;
    }

    /**
     * Pushes the flag to the adapter and redraws every row, then relabels the buttons: in edit
     * mode they read select all and delete, otherwise start all and pause all.
     */
    public void updateState(boolean isEdit) {
        this.isEdit = isEdit;
        getAdapter().setEdit(this.isEdit);
        getAdapter().notifyDataSetChanged();
        if (this.isEdit) {
            tvCacheLoadingLeft.setText("全选");
            tvCacheLoadingRight.setText("删除");
        } else {
            tvCacheLoadingLeft.setText("全部开始");
            tvCacheLoadingRight.setText("全部暂停");
        }
    }

    @OnClick({R.id.tv_cache_loading_left, R.id.tv_cache_loading_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cache_loading_left:
                break;
            case R.id.tv_cache_loading_right:
                break;
        }
    }
}
