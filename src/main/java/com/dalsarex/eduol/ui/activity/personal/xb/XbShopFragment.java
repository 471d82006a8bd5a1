/*
 * A lazily loaded grid of course items, two per row, for one course id taken from the fragment
 * arguments, with an optional majorId filter. getData requests pages of 10 through an encrypted
 * parameter map. On success it adds records to the field list, which item clicks index into, and
 * to the adapter. The count flag decides whether a page-1 result is appended to the adapter or
 * replaces its data; event reloads set it false and an item click sets it back to true. After a
 * failed load-more, completion goes to the given SmartRefreshLayout or, when that is null, to the
 * hosting XbShopAct.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CkRxSchedulerHepler;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XbShopFragment extends BaseLazyFragment {
    public static final String COURSE_TYPE = "course_type";
    @BindView(R.id.rv_xb_details)
    RecyclerView rvXbDetails;
    private XbShopAdapter mXbShopAdapter;
    private SmartRefreshLayout smartRefresh;
    /**
     * One-based page of the last request; getData raises it before a load-more and onFail lowers
     * it again.
     */
    private int mPage = 1;
    private int mCourseType = 0;
    private boolean isFirstLoad = true;
    private List<RecordsBean> list = new ArrayList<>();
    /**
     * True for ordinary loads. The "refresh" and "UPDATE_MAJOR" events set it false, so the next
     * page-1 success replaces the adapter data. "refresh" events are also ignored while it is
     * false.
     */
    private boolean count = true;
    private String majorId;
    /**
     * Passed through unchanged to the course detail screen on item click.
     */
    private int xbMoney;


    public XbShopFragment() {
    }

    /**
     * Used by XbShopPagerAdapter; smartRefresh may be null, in which case onFail sends load-more
     * completion to the hosting activity.
     */
    public XbShopFragment(SmartRefreshLayout smartRefresh, int xbMoney) {
        this.smartRefresh = smartRefresh;
        this.xbMoney = xbMoney;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xb_shop;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Arguments must already be set; XbShopPagerAdapter puts the course id under COURSE_TYPE
        // before returning the fragment.
        mCourseType = getArguments().getInt(COURSE_TYPE);
        initRv();
    }


    private void initRv() {
        mXbShopAdapter = new XbShopAdapter(R.layout.item_xb_center_course, new ArrayList<>());
        rvXbDetails.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvXbDetails.setAdapter(mXbShopAdapter);
        mXbShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmengStatisticsUtils.pushClickEvent("HOME_COINSHOP_COURSELIST_ITEM");
                // Position is looked up in the fragment's own list, which getData fills in step
                // with the adapter.
                RecordsBean recordsBean = list.get(position);
                startActivity(XbCourseDetailsAct.getIntent(mContext, xbMoney, recordsBean));
                count = true;
            }
        });
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The request is made only the first time the fragment is lazily loaded while visible;
        // later visits reuse the loaded data.
        if (isVisible && isFirstLoad) {
            getData(false);
            isFirstLoad = false;
        }
    }

    public void getData(boolean loadMore) {
        // Example: with mPage 2, loadMore true requests page 3, while loadMore false always
        // requests page 1.
        mPage = loadMore ? ++mPage : 1;
        Map<String, String> map = new HashMap<>();
        map.put("courseId", "" + mCourseType);
        // majorId is only set by an "UPDATE_MAJOR" event, so until then the request has no majorId
        // filter.
        if(!StringUtils.isEmpty(majorId)){
            map.put("majorId",majorId);
        }
        map.put("pageCurrent", mPage + "");
        map.put("pageSize", "10");
        map.put("state", "1");

        // The plain map is encrypted before sending; handleResult then routes the response to
        // onSuccess or onFail.
        CommonSubscriber<CourseItemListData> dataCommonSubscriber = HttpManager.getIns().getEduolServer().getCkApi().getCourseItemListData(CommonEncryptionUtils.getEncryptionMap(map)).compose(CkRxSchedulerHepler.<CourseItemListData>handleResult()).subscribeWith(new CommonSubscriber<CourseItemListData>() {
            @Override
            protected void onFail(String errorMsg, int status, boolean isNetError) {
                // Only a failed load-more lowers the page, so the next load-more asks for the same
                // page again; for example, a failed page 3 sets mPage back to 2. A failed
                // first-page load changes nothing.
                if (loadMore) {
                    mPage--;
                    if (smartRefresh != null) {
                        smartRefresh.finishLoadMore();
                    } else {
                        ((XbShopAct) getActivity()).finishLoadMore();
                    }
                }
            }

            @Override
            protected void onSuccess(CourseItemListData cData) {
                if (null != cData) {
                    //刷新状态下清除数据
                    if (mPage == 1 && list!=null && list.size()>0) {
                        list.clear();
                    }

                    list.addAll(cData.getRecords());
                    // A non-empty page is appended, except that an event reload (count false, page
                    // 1) replaces the adapter data. An empty page shows the no-data
                    // footer.
                    if(cData.getRecords().size()>0){
                        if(count || mPage != 1){
                            refresh(true,cData.getRecords());
                        } else {
                            // count stays false after this branch, so later page-1 loads keep
                            // replacing the data until an item click sets it true.
                            mXbShopAdapter.setNewData(cData.getRecords());
                        }
                    }else {
                        // On an empty first page the adapter is emptied before the no-data footer
                        // is shown.
                        if (mPage == 1) {
                            mXbShopAdapter.setNewData(new ArrayList<>());
                        }
                        refresh(false,cData.getRecords());
                    }


                }
            }
        });
    }

    /**
     * The parameter list shadows the field. It finishes load-more only on smartRefresh and has no
     * activity fallback, unlike onFail.
     */
    private void refresh(boolean isSuccess, List<RecordsBean> list) {
        if (!isSuccess) {
            View view = View.inflate(mContext, R.layout.item_nodata_toast, null);
            mXbShopAdapter.setFooterView(view);
        } else {
            mXbShopAdapter.addData(list);
            mXbShopAdapter.removeAllFooterView();
        }
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
        }

    }

    @Override
    public void onEventBus(MessageEvent messageEvent) {
       switch (messageEvent.getEventType()){
           case "refresh" :
               // Only the first "refresh" after creation or after an item click reloads; count
               // stays false until the next click.
               if(count){
                   mPage = 1;
                   count = false;
                   getData(false);
               }
               break;
           case "UPDATE_MAJOR" :
               Map<String, String> map = messageEvent.getEventMap();
               if(map != null){
                   // The key is read as "marjorID"; if it is absent, majorId becomes null and the
                   // next request is sent without it.
                   majorId = map.get("marjorID");
                   mPage = 1;
                   count = false;
                   Log.d("TAG", "onEventBus: "+majorId);
                   getData(false);
               }
               break;
       }

    }
}
