/*
 * Shows one tab of course items inside a parent pager. The first lazyLoad requests items filtered
 * by the cached credential's course id, the default city and a value chosen by tab position.
 * Results go into a lazily built RecyclerView adapter. The presenter reports back through the
 * IMainView success and failure callbacks. Tapping an item copies its fields into a Course and
 * opens CourseDetailsActivity. The list is re-requested by refreshData after the first load, or by
 * a "REFRESH_MAJOR_INFO" EventBus event. The EventBus registration is made in finishCreateView and
 * removed in onDestroyView.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.MajorCourseInfo;
import com.dalsarex.eduol.mvp.presenter.MainPresenter;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.adapter.home.AllCourseAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.widget.group.ViewPagerForScrollView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MajorDetailFragment extends BaseLazyFragment<MainPresenter> implements IMainView
{

    @BindView(R.id.rv_major_detail)
    RecyclerView marjor_recyclerView;

    @BindView(R.id.tv_without_data)
    TextView textViewWithoutData;


    /**
     * Set only by the two-argument constructor. With the no-argument constructor it stays null and
     * position stays -1, so no pager registration is made and no "value" filter is sent.
     */
    private ViewPagerForScrollView viewPager;

    /**
     * 0 and 1 each choose a "value" filter string. Any other value sends no filter.
     */
    private int position = -1;

    /**
     * Cleared after the first lazyLoad. Until then refreshData does nothing.
     */
    private boolean isFirstLoad = true;

    private AllCourseAdapter allCourseAdapter;

    private MajorCourseInfo majorCourseInfo;

    /**
     * Fallback course id, used when no default credential is cached.
     */
    private int courseId = 491;

    private MajorCourseInfo.AllCourse allCourse;

    /**
     * A single instance, overwritten on every tap before it is put into the Intent.
     */
    private Course course = new Course();

    private static final String TAG = "MajorDetailFragment";

    public MajorDetailFragment()
    {
    }


    public MajorDetailFragment(ViewPagerForScrollView viewPager, int position)
    {
        this.viewPager = viewPager;
        this.position = position;
    }

    /**
     * Sets up the RecyclerView and the adapter on the first call, then returns the same adapter
     * every time. Nested scrolling is turned off for the list.
     */
    private  AllCourseAdapter getAllCourseAdapter() {
        if (allCourseAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false);
            marjor_recyclerView.setLayoutManager(layoutManager);
            marjor_recyclerView.setNestedScrollingEnabled(false);
            allCourseAdapter = new AllCourseAdapter(null);
            allCourseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // With false, the alpha-in animation plays each time an item appears, not only the
            // first time.
            allCourseAdapter.isFirstOnly(false);
            allCourseAdapter.bindToRecyclerView(marjor_recyclerView);
            allCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.e(TAG,"devlog + : url：" + getAllCourseAdapter().getItem(position).getKcname());
                    allCourse = getAllCourseAdapter().getItem(position);
                    Log.e(TAG, "devlog:" + new Gson().toJson(allCourse));
                    course.setId(allCourse.getId());
                    course.setKeshi(allCourse.getKeshi());
                    course.setKcname(allCourse.getKcname());
                    course.setPrice(allCourse.getPrice());
                    course.setDisPrice(allCourse.getDisPrice());
                    // The percent comes back as a boxed number and is unboxed with doubleValue.
                    course.setXkwMoneyPercent(allCourse.getXkwMoneyPercent().doubleValue());
                    course.setBigPicUrl(allCourse.getPicUrl());
                    if (null == getAllCourseAdapter().getItem(position)) {
                        return;
                    }

                    // "major" carries the tapped item's adapter position. The lambda parameter
                    // hides the fragment's tab position field.
                    startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                            .putExtra("CItem", course)
                            .putExtra("major", position)
                            .putExtra("type", 0));
                }
            });
        }
        return allCourseAdapter;
    }

    @Override
    protected void lazyLoad()
    {
        // The request runs only on the first lazy load. Later visits keep the data already shown.
        if (isFirstLoad)
        {
            initData();
            isFirstLoad = false;
        }
        super.lazyLoad();
    }

    @Override
    protected MainPresenter getPresenter()
    {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.major_detail_fragment_layout;
    }

    @Override
    public void finishCreateView(Bundle state)
    {
        // The check avoids registering twice if the view is created again.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        if (viewPager != null)
        {
            // Registers this fragment's root view with the parent pager under its tab position.
            viewPager.setObjectForPosition(parentView, position);
        }
    }

    public void refreshData()
    {
        if (!isFirstLoad)
        {
            getCourseDetail();
        }
    }

    private void initData()
    {
        getCourseDetail();
    }

    private void getCourseDetail()
    {
        Map<String, Object> inMap = new HashMap<>();
        if (ACacheUtils.getInstance().getDefaultCredential() != null)
            courseId = ACacheUtils.getInstance().getDefaultCredential().getId();
        inMap.put("courseId", courseId + "");
        inMap.put("provinceId", String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId()));
        if (0 == position)
            inMap.put("value", "本科");
        if (1 == position)
            inMap.put("value", "专科");
        // Always asks for page 1 with 10 items, so at most the first 10 rows are shown.
        inMap.put("pageSize", "10");
        inMap.put("pageIndex", "1");
        // The parameter map goes through the encryption helper before the presenter sends it.
        mPresenter.getItemsByProvinceAndCourseAttrNoLogin(CommonEncryptionUtils.getEncryptionMap(inMap));
    }

    @Override
    public void getItemsByProvinceAndCourseAttrNoLoginSuc(MajorCourseInfo data)
    {
        if (data != null)
        {

            this.majorCourseInfo = data;
            // A null or empty row list hides the RecyclerView. textViewWithoutData is not changed
            // on this path.
            if (data != null && data.getRows() != null && majorCourseInfo.getRows().size() > 0)
            {
                marjor_recyclerView.setVisibility(View.VISIBLE);
                getAllCourseAdapter().setNewData(majorCourseInfo.getRows());
            }
            else
            {
                marjor_recyclerView.setVisibility(View.GONE);
            }
        }
        else
        {
            marjor_recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void getItemsByProvinceAndCourseAttrNoLoginFail(String message, int state)
    {
        // Only status 2000 hides the list. Any other failure leaves the current list on screen.
        if (state == 2000)
        {
            marjor_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Matches the registration made in finishCreateView.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    private View getFootView()
    {
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_foot_view_major_info, null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent)
    {
        if ("REFRESH_MAJOR_INFO".equals(messageEvent.getEventType()))
        {
            // Unlike refreshData, this call does not check isFirstLoad, so it runs even before the
            // first lazy load.
            getCourseDetail();
        }
    }

}
