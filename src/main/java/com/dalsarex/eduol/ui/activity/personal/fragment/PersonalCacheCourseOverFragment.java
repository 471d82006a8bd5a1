/*
 * Lists the courses whose video downloads have finished, read from the local database, and lets
 * the user open one or, in edit mode, select and delete them. `initData` loads the rows into the
 * lazily built adapter and replaces the adapter's `isChecked` array with a new one of the same
 * length. Row taps, the select-all button, the delete button and `isEdit` all read or change that
 * array by position. `initView` has to run before `initData`, because it creates the loading
 * helper and opens the database connection; `onDestroyView` closes that connection and unregisters
 * from EventBus. A "DOWN_VIDEO_COMPLETED" event reloads the list.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.ui.activity.personal.CacheCourseChildOverActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalOfflineCenterActy;
import com.dalsarex.eduol.ui.adapter.personal.PersonalCacheCourseOverAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成的视频数据
 */
public class PersonalCacheCourseOverFragment extends BaseLazyFragment {

    /**
     * Holds the latest database result; each `initData` call replaces it.
     */
    private List<OrderDetails> orderDetails = new ArrayList<>();
    @BindView(R.id.rv_fg_personal_cache_course_over)
    RecyclerView rvFgPersonalCacheCourseOver;
    private PersonalCacheCourseOverAdapter personalCacheCourseOverAdapter;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    private LoadingHelper lohelper;
    private DBManager dbManager;
    @BindView(R.id.tv_fg_personal_cache_course_select_all)
    TextView tvFgPersonalCacheCourseSelectAll;
    @BindView(R.id.tv_fg_personal_cache_course_delete)
    TextView tvFgPersonalCacheCourseDelete;
    @BindView(R.id.ll_fg_personal_cache_course_over)
    LinearLayout llFgPersonalCacheCourseOver;
    /**
     * Mirrors the select-all label ("取消" while true, "全选" while false); it is reset to false after
     * a successful delete and when edit mode is turned off.
     */
    private boolean isSelectAll = false;

    /**
     * Builds the layout manager, adapter and click listener on the first call only and returns
     * that same instance afterwards, so it must not be called before `rvFgPersonalCacheCourseOver`
     * has been bound.
     */
    private PersonalCacheCourseOverAdapter getAdapter() {
        if (personalCacheCourseOverAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvFgPersonalCacheCourseOver.setLayoutManager(linearLayoutManager);
            personalCacheCourseOverAdapter = new PersonalCacheCourseOverAdapter(null);
            rvFgPersonalCacheCourseOver.setAdapter(personalCacheCourseOverAdapter);
            personalCacheCourseOverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UmengStatisticsUtils.pushClickEvent("MY_MY_CACHE_LIST");
                    // In edit mode a tap flips that row's flag, then the whole array is recounted
                    // for the label; for example, flags {true,false,true} give "删除(2)" and no
                    // flags set gives plain "删除".
                    if (personalCacheCourseOverAdapter.isEdit()) {
                        personalCacheCourseOverAdapter.isChecked[position] = !personalCacheCourseOverAdapter.isChecked[position];
                        int count = 0;
                        for (boolean b : personalCacheCourseOverAdapter.isChecked) {

                            if (b) {
                                count++;
                            }
                        }
                        if (count == 0) {
                            tvFgPersonalCacheCourseDelete.setText("删除");
                        }else{
                            tvFgPersonalCacheCourseDelete.setText("删除("+count+")");
                        }

                        // Only the tapped row is redrawn so that its checkbox shows the new state.
                        personalCacheCourseOverAdapter.notifyItemChanged(position);

                    } else {
                        // Outside edit mode a course opens only if `checkData` finds it among the
                        // cached purchased courses; the whole row is passed as the Serializable
                        // extra "data".
                        if (checkData(personalCacheCourseOverAdapter.getItem(position))) {
                            startActivity(new Intent(getActivity(), CacheCourseChildOverActivity.class).putExtra("data", (Serializable) personalCacheCourseOverAdapter.getItem(position)));
                        } else {
                            ToastUtils.showShort("当前视频课程已过期，请续费观看！！！");
                        }
                    }

                }
            });
        }
        return personalCacheCourseOverAdapter;
    }

    /**
     * Scans the cached course list from `ACacheUtils` for a matching item id. It returns false
     * when that cache is null or empty, and true on the first match.
     */
    private boolean checkData(OrderDetails item) {
        boolean isBuy = false;
        List<MyCourseRsBean.VBean> myCourseRsBeans = ACacheUtils.getInstance().getMyCourses();
        if (myCourseRsBeans == null || myCourseRsBeans.isEmpty()) {
            return isBuy;
        }
        for (MyCourseRsBean.VBean myCourseRsBean : myCourseRsBeans) {
            // Comparing `intValue()` compares the numbers; using `==` on the boxed Integers would
            // compare object identity.
            if (item.getItemsId().intValue() == myCourseRsBean.getItemsId().intValue()) {
                return true;
            }
        }

        return isBuy;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Order matters: `initData` uses the `dbManager` and `lohelper` that `initView` creates.
        initView();
        initData();
    }

    /**
     * Reloads finished courses from the database. On an empty result it clears the adapter, shows
     * the empty state and returns.
     */
    private void initData() {
        orderDetails = dbManager.selectAllCacheOverCourse();
        if (orderDetails == null || orderDetails.isEmpty()) {
            getAdapter().setNewData(new ArrayList<OrderDetails>());
            getAdapter().isChecked = new boolean[0];
            lohelper.ShowEmptyData(getString(R.string.cache_overa));
            return;
        } else {
            // Hides the loading or empty view because there is data to show.
            lohelper.HideLoading(View.GONE);
        }
        getAdapter().setNewData(orderDetails);
        // A fresh all-false array drops any earlier selection, and its length equals the item
        // count, which the delete loop relies on to map index i to `getData().get(i)`.
        getAdapter().isChecked = new boolean[orderDetails.size()];

    }

    private void initView() {
        // The database connection opened here stays open until `onDestroyView`; the `isRegistered`
        // guard keeps EventBus from registering twice.
        lohelper = new LoadingHelper(getActivity(), loadView);
        dbManager = new DBManager(getActivity());
        dbManager.Open();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_cache_course_over;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; data comes straight from `DBManager`.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with `Open()` in `initView`.
        dbManager.Close();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_fg_personal_cache_course_select_all, R.id.tv_fg_personal_cache_course_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fg_personal_cache_course_select_all://全选
                // Each press flips the state and writes it into every flag, so a second press
                // clears all selections.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    tvFgPersonalCacheCourseSelectAll.setText("取消");
                } else {
                    tvFgPersonalCacheCourseSelectAll.setText("全选");
                }

                for (int i = 0; i < getAdapter().isChecked.length; i++) {
                    getAdapter().isChecked[i] = isSelectAll;
                }
                getAdapter().notifyDataSetChanged();

                break;
            case R.id.tv_fg_personal_cache_course_delete://删除

                // Collects the item ids of checked rows as strings; for example, checked rows 0
                // and 2 with ids 5 and 9 give ["5","9"].
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < getAdapter().isChecked.length; i++) {
                    if (getAdapter().isChecked[i]) {
                        strings.add(getAdapter().getData().get(i).getItemsId() + "");
                    }
                }
                // The cache rows are fetched before the database delete because their section
                // names locate the video files, and those rows are gone after `deleteByItemIds`.
                List<VideoCacheT> videoCacheTS = dbManager.selectByItemIds(strings);

                if (videoCacheTS != null && !videoCacheTS.isEmpty()) {
                    for (VideoCacheT videoCacheT : videoCacheTS) {
                        if (videoCacheT != null) {
                            delFile(videoCacheT);
                        }
                    }
                }
                // The list is reloaded, labels and selection state are reset, and the host's edit
                // button is restored only when the database delete reports success; the host
                // activity is cast to `PersonalOfflineCenterActy`.
                if (dbManager.deleteByItemIds(strings)) {
                    initData();
                    tvFgPersonalCacheCourseDelete.setText("删除");
                    isSelectAll = false;
                    tvFgPersonalCacheCourseSelectAll.setText("全选");
                    if (getActivity() != null) {
                        ((PersonalOfflineCenterActy) getActivity()).lvDown_edit.setText(getString(R.string.editor));
                    }
                    ToastUtils.showShort("删除成功");
                }

                break;
        }
    }

    /**
     * Looks for "<section_name>.mp4" in the first cache directory and falls back to the second
     * directory if it is not there. It deletes only a regular file, so a file missing from both
     * directories is skipped.
     */
    public void delFile(VideoCacheT videoCacheT) {

        File f = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4");
        if (!f.exists()) {
            f = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4");
        }

        if (f.isFile()) {
            f.delete();
        }
        boolean delete = f.exists();
    }

    /**
     * Shows or hides the bottom action bar for edit mode. It does nothing while the views are
     * unbound (null). Leaving edit mode clears every selection and the select-all label before the
     * adapter is told the mode and redrawn.
     */
    public void isEdit(boolean isEdit) {
        if (llFgPersonalCacheCourseOver != null) {
            if (isEdit) {
                llFgPersonalCacheCourseOver.setVisibility(View.VISIBLE);
            } else {
                llFgPersonalCacheCourseOver.setVisibility(View.GONE);
                //修改全选按钮状态
                isSelectAll = false;
                tvFgPersonalCacheCourseSelectAll.setText("全选");
                //修改选择状态
                for (int i = 0; i < getAdapter().isChecked.length; i++) {
                    getAdapter().isChecked[i] = isSelectAll;
                }

            }
            getAdapter().setEdit(isEdit);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread so that `initData` can touch the adapter and views. Events with a
     * null type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            if ("DOWN_VIDEO_COMPLETED".equals(messageEvent.getEventType())) {
                initData();
            }
        }

    }
}
