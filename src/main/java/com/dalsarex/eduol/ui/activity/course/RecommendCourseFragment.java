/*
 * Drives a course-recommendation screen made of an auto-playing banner of four local images, up to
 * three live-lesson cards and a two-column course grid. The cards come from the presenter:
 * getLiveList sends an encrypted request, and the presenter answers through
 * getVideoTeachByCourseAttrIdNoLoginSuc or getVideoTeachByCourseAttrIdNoLoginFail, which lay out
 * the cards with LiveOne. The grid is fed by one of three requests picked by the radio group, and
 * each maps its response into Course objects for one shared adapter that is built lazily.
 * Pull-to-refresh reloads only the cards, bus events reload either the cards or the live-course
 * grid, and finishCreateView must build lohelper before updateData runs.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.ChoiceCourseRsBean;
import com.dalsarex.eduol.entity.course.LiveCourseListBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.LiveChildRsBean;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.BookShopBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBooksInfoBean;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.dalsarex.eduol.ui.activity.video.OpenFragmentAct;
import com.dalsarex.eduol.ui.adapter.course.ChoiceCourseListAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.LiveUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.group.IndicatorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ICourseView so that the presenter created in getPresenter can hand the live-list
 * result back to the two NoLogin callbacks below. mPresenter and mContext are not declared here;
 * they are inherited.
 */
public class RecommendCourseFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {

    @BindView(R.id.bannerView)
    Banner bannerView;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;

    @BindView(R.id.ns_scroll)
    NestedScrollView mNestedScrollView;
    //新
    @BindView(R.id.c_new_live)
    ConstraintLayout c_new_live;


    @BindView(R.id.iv_live_pic)
    ImageView iv_live_pic;  //封面

    @BindView(R.id.tv_live_name)
    TextView tv_live_name;//名称

    @BindView(R.id.tv_live_time)
    TextView tv_live_time;//时间

    @BindView(R.id.tv_live_money)
    TextView tv_live_money;//价钱

    @BindView(R.id.tv_live_but)
    RTextView tv_live_but;//状态

    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;//授课人

    /**
     * Header state label. LiveOne writes it only for the card filled with pwhat set to true, which
     * is the first card.
     */
    @BindView(R.id.tv_state)
    TextView tv_state;//状态
    //一
    @BindView(R.id.c_course)
    ConstraintLayout c_course;


    @BindView(R.id.tv_live_course_name)
    TextView tv_live_course_name;//名称
    @BindView(R.id.tv_live_course_time)
    TextView tv_live_course_time;//时间
    @BindView(R.id.tv_live_course_money)
    TextView tv_live_course_money;//价钱
    @BindView(R.id.tv_live_course_but)
    RTextView tv_live_course_but;//状态
    @BindView(R.id.tv_teacher_course_name)
    TextView tv_teacher_course_name;//授课人

    //二
    @BindView(R.id.c_course_one)
    ConstraintLayout c_course_one;


    @BindView(R.id.tv_live_course_name1)
    TextView tv_live_course_name1;//名称
    @BindView(R.id.tv_live_course_time1)
    TextView tv_live_course_time1;//时间
    @BindView(R.id.tv_live_course_money1)
    TextView tv_live_course_money1;//价钱
    @BindView(R.id.tv_live_course_but1)
    RTextView tv_live_course_but1;//状态
    @BindView(R.id.tv_teacher_course_name1)
    TextView tv_teacher_course_name1;//授课人


    /**
     * Container that hidLoad shows and showLoad hides, so it is visible whenever fewer than three
     * cards are loaded or the live list fails.
     */
    @BindView(R.id.load_fl)
    FrameLayout load_fl;
    @BindView(R.id.load_view)
    LinearLayout load_view;
    /**
     * Spinner for the course grid. Each grid request shows it first, and its success and failure
     * paths hide it again.
     */
    @BindView(R.id.shop_order_loading)
    CustomLoadingView loadingView;
    /**
     * Built in initView. getLiveList calls ShowLoading on it, so it must exist before the first
     * updateData.
     */
    private LoadingHelper lohelper;

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> tabNames = new ArrayList<>();


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rg_course)
    RadioGroup rg_course;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_course;
    }

    /**
     * Passing this fragment lets the presenter report the live list through the ICourseView
     * callbacks defined here.
     */
    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }


    /**
     * Sent as the pageIndex string by getLiveList. Nothing in this class changes it, so each
     * live-list request asks for page 1.
     */
    private int pagerIndex = 1;

    /**
     * 1 直播课程   2 新课程   3 往期课程
     **/
    private int courseClickType = 1;
    /**
     * 课程列表
     **/
    private ChoiceCourseListAdapter courseAdapter = null;

    /**
     * The steps run in a set order. orderDetails is read before any card click can reach getIsBuy.
     * The refresh and radio listeners are wired before data arrives. initView must run before
     * updateData because getLiveList uses lohelper. The first grid load uses getLiveCourseList to
     * match the starting courseClickType of 1.
     */
    @Override
    public void finishCreateView(Bundle state) {

        // When no account is cached, orderDetails stays null, and getIsBuy then reports a purchase
        // only through the isvip flag.
        if (ACacheUtils.getInstance().getAccount() != null) {
            orderDetails = ACacheUtils.getInstance().getAccount().getOrderDetails();
        }

        // Hands rv to the base class before any request is made. The grid callbacks later call
        // getStatusLayoutManager() to switch between its success and empty layouts.
        setStatusView(rv);

        initRefreshLayout();

        getLiveCourseList();

        initView();

        initBannerView();

        updateData();

    }


    private void initRefreshLayout() {
        // Load-more is switched off and its callback is empty, so only pull-to-refresh works. A
        // refresh reloads the live cards through updateData but leaves the grid alone.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updateData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        // Each branch stores courseClickType before it requests data, so a grid item opened later
        // carries its tab as COURSE_TYPE. A checked id outside the three buttons changes nothing.
        rg_course.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_live_course:
                        courseClickType = 1;
                        getLiveCourseList();
                        break;
                    case R.id.rb_new_course:
                        courseClickType = 2;
                        getNewCourseList();
                        break;
                    case R.id.rb_old_course:
                        courseClickType = 3;
                        getCourseList();
                        break;
                }
            }
        });
    }

    /**
     * Only defers to the base class; all loading is started from finishCreateView.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }


    /**
     * The retry callback is empty, so tapping retry in the error or empty state does nothing in
     * this fragment.
     */
    private void initView() {
        lohelper = new LoadingHelper(getActivity(), load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
            }
        });
    }

    /**
     * Filled only in finishCreateView, so it reflects the account that was cached when the view
     * was created. The events handled in onEventBus do not re-read it.
     */
    private OrderDetails orderDetails;

    /**
     * Major, city and login changes rerun updateData, which reloads the cards and arms the
     * three-second refresh timeout. A subject change reloads the grid with the live-course
     * request, whichever tab is checked. UPDATE_LIVELIST reloads the cards without the timer.
     * Other event types are ignored.
     */
    @Override
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "UPDATE_MAJOR":
                updateData();
                break;
            case "UPDATE_CITY":
                updateData();
                break;
            case "LOGIN_STATE":
                updateData();
                break;
            case "UPDATE_SUBJECT":
                getLiveCourseList();
                break;
            case "UPDATE_LIVELIST":
                getLiveList();
                break;
        }
    }

    /**
     * Builds the adapter on first use, so the grid is configured only once. It gets two vertical
     * columns in a staggered layout, with nested scrolling off so the list moves with the
     * surrounding scroll view instead of scrolling on its own.
     */
    private ChoiceCourseListAdapter getAdapter() {
        if (courseAdapter == null) {
            // The adapter starts with no data. The init methods later fill it through setNewData.
            courseAdapter = new ChoiceCourseListAdapter(null);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            rv.setLayoutManager(staggeredGridLayoutManager);
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(courseAdapter);
            // courseClickType is read when an item is tapped, not when the adapter is built, so
            // the extra reports the tab that is selected at tap time.
            courseAdapter.setOnItemClickListener((adapter, view, position) -> {
                UmengStatisticsUtils.pushClickEvent("COURSE_COURSE_RECOMMEND_COURSELIST_ITEM");
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                        .putExtra("CItem", courseAdapter.getItem(position))
                        .putExtra("COURSE_TYPE", courseClickType)
                        .putExtra("type", 1));
            });
        }
        return courseAdapter;
    }


    /**
     * 往期课程列表
     **/
    private void getCourseList() {
        // Past-course request. It sends the same parameters as getLiveCourseList plus isOpenDay
        // set to 1, to a different endpoint, and initLiveCourse maps the reply the same way. The
        // cached default city and subject are dereferenced directly, so both must be present.
        loadingView.setShowLoading();
        MajorLocalBean majorBean = ACacheUtils.getInstance().getDefaultMajor();
        // Without a saved major, the request goes out with majorId 0.
        Integer majorId = majorBean == null ? Integer.valueOf(0) : majorBean.getId();
        Map<String, Object> params = new HashMap<>();
        params.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        params.put("majorId", majorId);
        params.put("isOpenDay", 1);
        params.put("version", ACacheUtils.getInstance().getDefaultSubject().getVersion());

        // bindToLifecycle ties the subscription to the fragment's lifecycle. The call runs on the
        // io scheduler, and the reply is handled on the main thread, where views may be touched.
        ZKBRetrofitHelper.getZKBService().getCourseListNewNoLogin(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    loadingView.setVisibility(View.GONE);
                    // Only a code of 1 with a non-null V counts as data, and only the first
                    // element of V is displayed. Any other reply shows the empty layout.
                    if (1 == data.getCode()) {
                        if (data.getV() != null) {
                            initLiveCourse(data.getV().get(0));
                        } else {
                            getStatusLayoutManager().showEmptyLayout();
                        }
                    } else {
                        getStatusLayoutManager().showEmptyLayout();
                    }
                }, throwable -> {
                    // A network or parsing failure switches the grid to the empty layout.
                    loadingView.setVisibility(View.GONE);
                    getStatusLayoutManager().showEmptyLayout();
                    throwable.printStackTrace();
                });

    }


    /**
     * 直播课程列表
     **/
    private void getLiveCourseList() {
        // Live-course grid request. It runs at start-up, for the first radio button, on
        // UPDATE_SUBJECT and from banner position 2. Unlike getCourseList it sends no isOpenDay.
        loadingView.setShowLoading();
        MajorLocalBean majorBean = ACacheUtils.getInstance().getDefaultMajor();
        Integer majorId = majorBean == null ? Integer.valueOf(0) : majorBean.getId();
        Map<String, Object> params = new HashMap<>();
        params.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        params.put("majorId", majorId);
        Log.d("TAG", "getLiveCourseList: " + ACacheUtils.getInstance().getDefaultSubject().getVersion());
        params.put("version", ACacheUtils.getInstance().getDefaultSubject().getVersion());

        ZKBRetrofitHelper.getZKBService().getVipCourseListNoLogin(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The spinner is hidden before the result is checked, so it also goes away on
                    // an empty result. The error branch below hides it as well.
                    loadingView.setVisibility(View.GONE);
                    if (1 == data.getCode()) {
                        if (data.getV() != null) {
                            initLiveCourse(data.getV().get(0));
                        } else {
                            getStatusLayoutManager().showEmptyLayout();
                        }
                    } else {
                        getStatusLayoutManager().showEmptyLayout();
                    }
                }, throwable -> {
                    loadingView.setVisibility(View.GONE);
                    getStatusLayoutManager().showEmptyLayout();
                    throwable.printStackTrace();
                });
    }

    private void getNewCourseList() {
        // Sends a fixed query to the shop service: page 1 of up to 100 items from a fixed category
        // list. The parameters include no cached major, city or subject, and initNewCourse
        // converts the records that come back.
        loadingView.setShowLoading();
        MajorLocalBean majorBean = ACacheUtils.getInstance().getDefaultMajor();
        Integer majorId = majorBean == null ? Integer.valueOf(0) : majorBean.getId();
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", 491);
        params.put("pageCurrent", 1);
        params.put("pageSize", 100);
        params.put("sort", 0);
        params.put("topOrDown", false);
        params.put("categoryId", "73,74,75,76,80");

        HttpManager.getIns().getEduolServer().queryShopBooksList(params, new BaseResponseCallback<ShopBooksInfoBean>() {
            @Override
            public void onSuccess(ShopBooksInfoBean vBean) {
                loadingView.setVisibility(View.GONE);
                initNewCourse(vBean);
            }

            @Override
            public void onFailure(String msg, int code) {
                // On failure the spinner is hidden and the message logged. The grid and its status
                // layout are left unchanged.
                loadingView.setVisibility(View.GONE);
                Log.e("dddd", msg);
            }
        });

    }


    private void initNewCourse(ShopBooksInfoBean vBean) {
        // Converts shop records into Course rows, filling fields the shop record lacks with fixed
        // values: valid days 0, keshi 10 and sub-course id 1. For example, three records of which
        // two carry photos give three rows, and the third row has no picture URL. A null or empty
        // record list shows the empty layout.
        List<Course> courseList = new ArrayList<>();
        if (vBean.getRecords() != null && vBean.getRecords().size() > 0) {
            for (BookShopBean item : vBean.getRecords()) {
                Course course = new Course();

                // An empty itemsId becomes "0", so the row always carries a value.
                course.setItemsId(StringUtils.isEmpty(item.getItemsId()) ? "0" : item.getItemsId());

                course.setId(item.getId());
                course.setKcname(item.getName());
                course.setDisPrice(item.getDiscountPrice());
                course.setNumber(item.getSales());
                // Only the first photo is used, for both the small and the big picture, with a
                // fixed host prefix put in front of its url.
                if (item.getShopProductPhotoList() != null && !item.getShopProductPhotoList().isEmpty()) {
                    course.setPicUrl("https://static.example/" + item.getShopProductPhotoList().get(0).getUrl());
                    course.setBigPicUrl("https://static.example/" + item.getShopProductPhotoList().get(0).getUrl());
                }

                course.setKcValid(0);
                course.setKeshi(10);
                course.setSubCourseId(1);
                course.setProductDescription(item.getProductDescription());
                courseList.add(course);
            }
        }
        if (courseList.size() > 0) {
            //获取状态布局管理者
            getStatusLayoutManager().showSuccessLayout();
            // setNewData replaces the adapter's whole list, so switching tabs does not mix rows
            // from two sources.
            getAdapter().setNewData(courseList);
        } else {
            getStatusLayoutManager().showEmptyLayout();
        }
    }


    private void initLiveCourse(LiveCourseListBean vBean) {
        // Copies each live-course entry field by field into a Course, reuses picUrl as the big
        // picture and sets subCourseId to 1. A null or empty course list shows the empty layout
        // instead.
        List<Course> courseList = new ArrayList<>();
        if (vBean.getCourseList() != null && vBean.getCourseList().size() > 0) {
            for (LiveCourseListBean.CourseListBean item : vBean.getCourseList()) {
                Course course = new Course();
                course.setId(item.getId());
                course.setKcname(item.getItemsName());
                course.setDisPrice(item.getDisPrice());
                course.setNumber(item.getNumber());
                course.setPicUrl(item.getPicUrl());
                course.setBigPicUrl(item.getPicUrl());
                course.setKcValid(item.getValidDay());
                course.setKeshi(item.getKeshi());
                // String concatenation turns itemsId into text for the Course's string field.
                course.setItemsId("" + item.getItemsId());

                course.setSubCourseId(1);

                courseList.add(course);
            }
        }
        if (courseList.size() > 0) {
            //获取状态布局管理者
            getStatusLayoutManager().showSuccessLayout();
            // Same replace-all behaviour as in initNewCourse, so a reply for another tab
            // overwrites the grid.
            getAdapter().setNewData(courseList);
        } else {
            getStatusLayoutManager().showEmptyLayout();
        }
    }


    private void initCourse(ChoiceCourseRsBean vBean) {
        List<Course> courseList = new ArrayList<>();
        if (vBean.getItemList() != null && vBean.getItemList().size() > 0) {
            for (Course item : vBean.getItemList()) {
                courseList.add(item);
            }
        }

        if (vBean.getItems() != null && vBean.getItems().size() > 0) {
            for (Course item : vBean.getItems()) {
                courseList.add(item);
            }
        }
        if (courseList.size() > 0) {
            //获取状态布局管理者
            getStatusLayoutManager().showSuccessLayout();
            getAdapter().setNewData(courseList);
        } else {
            getStatusLayoutManager().showEmptyLayout();
        }
    }


    private void updateData() {
        //3 秒后结束下拉刷新动画
        new Handler().postDelayed(() -> {
            if (srl != null)
                srl.finishRefresh();
        }, 3000);
        getLiveList();
    }

    /**
     * Replaced only when a live-list reply carries a non-null id string. A click on a state-2 card
     * allows entry when the card's id appears in it as text.
     */
    private String ids = "";

    private void getLiveList() {
        // A logged-out user sends an empty account, and a missing major sends "0". Every value
        // goes as a string, and the map passes through CommonEncryptionUtils.getEncryptionMap
        // before it reaches the presenter.
        User user = ACacheUtils.getInstance().getAccount();
        MajorLocalBean majorBean = ACacheUtils.getInstance().getDefaultMajor();
        Integer majorId = majorBean == null ? Integer.valueOf(0) : majorBean.getId(); //专业ID
        String account = user != null ? user.getAccount() : "";

        lohelper.ShowLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "" + pagerIndex);
        params.put("majorId", "" + majorId);
        params.put("account", account);

        // Offline, no request is made: the cards are hidden and lohelper shows its error state
        // with an empty message.
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.getVideoTeachByCourseAttrIdNoLogin(CommonEncryptionUtils.getEncryptionMap(params));
        } else {
            hidLoad();
            lohelper.ShowError("");
        }
    }


    @Override
    public void getVideoTeachByCourseAttrIdNoLoginSuc(LiveChildRsBean.VBean data) {
        // Three or more items call showLoad. One or two items call hidLoad, which hides all three
        // cards and shows load_fl, and then LiveOne makes each filled card visible again. With two
        // items, the first two cards show, the third stays hidden and load_fl stays visible.
        if (data != null) {
            if (data.getVideoTeachs() != null && data.getVideoTeachs().size() > 0) {
                // The helper's loading view is hidden only on this path. The empty and failure
                // paths switch it to an empty or error state instead.
                lohelper.HideLoading(View.GONE);
                if (data.getVideoTeachIds() != null) {
                    ids = data.getVideoTeachIds();
                }
                if (data.getVideoTeachs().size() >= 3) {
                    showLoad();
                } else {
                    hidLoad();
                }
                for (int i = 0; i < data.getVideoTeachs().size(); i++) {
                    switch (i) {
                        case 0:
                            // Only the first card passes pwhat as true, so only it updates
                            // tv_state. Each call passes the same button view for both RTextView
                            // parameters.
                            LiveOne(c_new_live, tv_live_but, data.getVideoTeachs().get(i), tv_live_name, true, tv_live_time, tv_live_money, tv_teacher_name, tv_live_but);
                            break;
                        case 1:
                            LiveOne(c_course, tv_live_course_but, data.getVideoTeachs().get(i), tv_live_course_name, false, tv_live_course_time, tv_live_course_money, tv_teacher_course_name, tv_live_course_but);
                            break;
                        case 2:
                            LiveOne(c_course_one, tv_live_course_but1, data.getVideoTeachs().get(i), tv_live_course_name1, false, tv_live_course_time1, tv_live_course_money1, tv_teacher_course_name1, tv_live_course_but1);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Null data and an empty list end in the same empty message.
                hidLoad();
                lohelper.ShowEmptyData("暂无直播！\n " + "我们正在召唤外星导师来帮忙！");
            }
        } else {
            hidLoad();
            lohelper.ShowEmptyData("暂无直播！\n " + "我们正在召唤外星导师来帮忙！");
        }
    }

    @Override
    public void getVideoTeachByCourseAttrIdNoLoginFail(String err, int code) {
        hidLoad();
        // Code 2000 is shown as the empty-list message; any other code shows the err text in the
        // error state.
        if (code == 2000) {
            lohelper.ShowEmptyData("暂无直播！\n " + "我们正在召唤外星导师来帮忙！");
        } else {
            lohelper.ShowError("" + err);
        }
    }

    private void showLoad() {
        // Shows all three cards and hides load_fl. The grid and its status layout are untouched.
        if (c_new_live != null)
            c_new_live.setVisibility(View.VISIBLE);
        c_course.setVisibility(View.VISIBLE);
        c_course_one.setVisibility(View.VISIBLE);
        load_fl.setVisibility(View.GONE);
    }

    private void hidLoad() {
        // Hides all three cards and shows load_fl. The success callback relies on LiveOne to
        // re-show the cards it fills.
        if (c_new_live != null)
            c_new_live.setVisibility(View.GONE);
        c_course.setVisibility(View.GONE);
        c_course_one.setVisibility(View.GONE);
        load_fl.setVisibility(View.VISIBLE);
    }


    /**
     * 填充一张直播卡片并设置其点击行为
     **/
    private void LiveOne(ConstraintLayout c_course, RTextView tv_live_but, VideoTeach videoTeach, TextView tv_live_course_name

            , boolean pwhat, TextView tv_live_course_time, TextView tv_live_course_money, TextView tv_teacher_course_name, RTextView tv_live_course_but) {
        // tv_live_but is used only as the view handed to LiveUtils.toBuy, while tv_live_course_but
        // is the view that gets styled. The click listener is replaced on each fill and captures
        // this videoTeach. For a state other than 1 to 4, the button keeps whatever style its last
        // fill gave it.
        c_course.setVisibility(View.VISIBLE);
        tv_live_course_name.setText(videoTeach.getTitle());
        tv_live_course_time.setText(EduolGetUtil.formatstring(videoTeach.getbTime(), true) + "~"
                + EduolGetUtil.formatstring(videoTeach.geteTime(), false));
        // The price is made INVISIBLE, which keeps its space, when getIsBuy holds or the price is
        // zero or less.
        if (getIsBuy(videoTeach) || videoTeach.getXkwMoney() <= 0) {
            tv_live_course_money.setVisibility(View.INVISIBLE);
        } else {
            tv_live_course_money.setVisibility(View.VISIBLE);
            tv_live_course_money.setText(videoTeach.getXkwMoney() + "学币");
        }
        tv_teacher_course_name.setText("主讲：" + videoTeach.getTeacherName());
        switch (videoTeach.getState()) {
            case 4:
                review(tv_live_course_but);
                // Only the first card writes tv_state.
                if (pwhat)
                    tv_state.setText("看回放");
                break;
            case 1:

                // && binds tighter than ||, so the card counts as subscribed when isDingYue is 1,
                // or when isSubscribe is non-null and equal to 1.
                if (videoTeach.getIsDingYue() == 1 || videoTeach.getIsSubscribe() != null && videoTeach.getIsSubscribe() == 1) {
                    if (pwhat)
                        tv_state.setText("已订阅");
                    ordered(tv_live_course_but);
                } else {
                    if (pwhat)
                        tv_state.setText("未订阅");
                    withoutOrder(tv_live_course_but);
                }

                break;
            case 2:
                living(tv_live_course_but);
                if (pwhat)
                    tv_state.setText("正在直播中...");
                break;
            case 3:
                finished(tv_live_course_but);
                if (pwhat)
                    tv_state.setText("直播结束");
                break;
        }
        // When MyUtils.isLogin returns false, the listener stops after the analytics event.
        c_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoTeach == null) {
                    ToastUtils.showShort("请求数据为空");
                } else {
                    UmengStatisticsUtils.pushClickEvent("COURSE_COURSE_RECOMMEND_LIVELIST_ITEM");
                    if (MyUtils.isLogin(getActivity())) {
                        switch (videoTeach.getState()) {
                            case 2:
                                // Entry to a state-2 lesson is allowed by the isvip flag, by a
                                // purchase found by getIsBuy, by the card id appearing in ids, or
                                // by an active subscription. Otherwise LiveUtils.toBuy is called
                                // with the card's button view.
                                if (SPUtils.getInstance().getBoolean("isvip") || getIsBuy(videoTeach) || ids.contains(String.valueOf(videoTeach.getId()))) {
                                    LiveUtils.toLiveClass(getActivity(), videoTeach);
                                } else {

                                    if (videoTeach.getIsSubscribe() != null && videoTeach.getIsSubscribe() == 1) {
                                        LiveUtils.toLiveClass(getActivity(), videoTeach);
                                    } else {
                                        LiveUtils.toBuy(getActivity(), view, 1, tv_live_but, videoTeach);
                                    }

                                }
                                break;
                            case 4:
                                // The purchase flag from getIsBuy is passed on, so the review flow
                                // knows whether the user owns the lesson.
                                LiveUtils.toReview(getActivity(), videoTeach, getIsBuy(videoTeach));
                                break;
                            case 3:
                                LiveUtils.showOverPop(getActivity());
                                break;
                            case 1:
                                if (videoTeach.getIsDingYue() == 1 || videoTeach.getIsSubscribe() != null && videoTeach.getIsSubscribe() == 1) {
                                    ToastUtils.showShort("已订阅，直播还未开始");
                                } else {
                                    Log.d("TAG", "onClick: " + videoTeach.getSubCourseName());
                                    MajorLocalBean defaultMajor = ACacheUtils.getInstance().getDefaultMajor();
                                    // An unsubscribed state-1 card opens an applet page. Its query
                                    // carries subCourseId, the card id, the sub-course name, the
                                    // default major's name (empty when there is none) and a fixed
                                    // index.
                                    StaticUtils.toApplet(getActivity(), "pages/course/index/index?id=" + videoTeach.getSubCourseId() + "&videoTeachId=" + videoTeach.getId() + "&name=" + videoTeach.getSubCourseName() + "&majorName=" + (defaultMajor == null ? "" : defaultMajor.getName()) + "&index=3");
                                }
                                break;
                        }

                    }

                }
            }
        });
    }

    /**
     * 是否已购买该直播所属的课程（会员视为已购买）
     **/
    private boolean getIsBuy(VideoTeach videoTeach) {
        // config is split on "|" into entries, and each entry on ",". The first part is a subject
        // id, and the second part counts as bought if it contains the character "4". Example:
        // config "12,34|15,2" with subCourseIdStr "15,12". Subject 15 matches "15,2", whose second
        // part has no 4. Subject 12 matches "12,34", which does, so the labeled break leaves both
        // loops with true.
        boolean isBuy = false;
        try {
            if (orderDetails != null && orderDetails.getConfig() != null && !orderDetails.getConfig().isEmpty()) {
                String[] config = orderDetails.getConfig().split("\\|");
                String[] videoTeachSubjectIdArry = videoTeach.getSubCourseIdStr().split(",");
                find:
                for (String subjectId : videoTeachSubjectIdArry) {
                    for (String c : config) {
                        String[] split = c.split(",");
                        if (split[0].equals(subjectId)) {
                            if (split[1].contains("4")) {
                                isBuy = true;
                                break find;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, for example from an entry without a comma or a null subCourseIdStr,
            // is swallowed, and the config scan then counts as not bought.
            e.printStackTrace();
        }
        // Checked after the config scan, so the isvip flag overrides whatever the config produced.
        if (SPUtils.getInstance().getBoolean("isvip", false)) {
            isBuy = true;
        }
        return isBuy;
    }

    private void review(RTextView tv_state_bottom) {
        // Sets only the border and text colours and clears the compound drawables. The background
        // is left as any earlier style set it.
        tv_state_bottom.setText("看回放");
        tv_state_bottom.setBorderColor(mContext.getResources().getColor(R.color.ThemeColor), 0, 0);
        tv_state_bottom.setTextColor(mContext.getResources().getColor(R.color.ThemeColor));
        tv_state_bottom.setCompoundDrawables(null, null, null, null);
    }

    private void finished(RTextView tv_state_bottom) {
        // finished, withoutOrder and ordered apply the same filled colours and differ only in
        // their text.
        tv_state_bottom.setText("直播结束");
        tv_state_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.edu_fbu_message));
        tv_state_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
        tv_state_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_state_bottom.setCompoundDrawables(null, null, null, null);

    }


    private void living(RTextView tv_state_bottom) {
        // Unlike the other state styles, this one leaves the compound drawables as they are.
        tv_state_bottom.setText("直播中");
        tv_state_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.ThemeColor));
        tv_state_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
        tv_state_bottom.setTextColor(mContext.getResources().getColor(R.color.white));

    }

    private void withoutOrder(RTextView tv_state_bottom) {
        tv_state_bottom.setText("去订阅");
        tv_state_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.edu_fbu_message));
        tv_state_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
        tv_state_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_state_bottom.setCompoundDrawables(null, null, null, null);

    }

    private void ordered(RTextView tv_state_bottom) {
        tv_state_bottom.setText("已订阅");
        tv_state_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.edu_fbu_message));
        tv_state_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
        tv_state_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_state_bottom.setCompoundDrawables(null, null, null, null);

    }


    @OnClick({R.id.iv_live_ore, R.id.tv_vip, R.id.tv_chengzhang, R.id.tv_kaosheng, R.id.tv_live_course_list, R.id.iv_one})
    public void onClick(View view) {

        // tv_chengzhang logs its analytics event before the login check and opens DataListActivity
        // only for a logged-in user. iv_live_ore and iv_one share one target. tv_vip only posts
        // TO_BOOK_SHOP on the event bus for another component to handle.
        switch (view.getId()) {

            case R.id.tv_chengzhang:

                UmengStatisticsUtils.pushClickEvent("COURSE_PLEDGE_DATA");
                if (!MyUtils.isLogin(getActivity())) return;
                startActivity(new Intent(mContext, DataListActivity.class));
                break;

            case R.id.iv_live_ore:
            case R.id.iv_one:
                UmengStatisticsUtils.pushClickEvent("COURSE_COURSE_RECOMMEND_LIVE_MORE");
                startActivity(new Intent(mContext, CourseLiveMoreActivity.class));
                break;
            case R.id.tv_kaosheng:
                UmengStatisticsUtils.pushClickEvent("COURSE_COURSE_RECOMMEND_LIVE_CLASS");
                MyUtils.onAddWeChatTalk(mContext, 0);
                break;

            case R.id.tv_vip:
                UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE_BOOK_SHOP");
                EventBusUtils.sendEvent(new MessageEvent("TO_BOOK_SHOP"));
                break;

            case R.id.tv_live_course_list:
                UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE_COMM_GROUP");
                Intent intent = new Intent(mContext, OpenFragmentAct.class);
                intent.putExtra("url", "https://files.example/attachment/live-schedule.xlsx");
                intent.putExtra("title", "直播课表");
                intent.putExtra("fromType", "kebiao");
                startActivity(intent);
                break;
        }
    }

    private void initBannerView() {
        // The banner holds drawable resource ids, and the loader casts each path back to Integer
        // to set the image. A separate IndicatorView, with one dot per banner, follows the pages.
        List<Integer> banners = new ArrayList<>();
        banners.add(R.drawable.banner_newer);
        banners.add(R.drawable.banner2);
        banners.add(R.drawable.home_live_course_banner);
        banners.add(R.drawable.home_sign_banner);
        bannerView.setImages(banners)
                //设置banner样式
                .setBannerStyle(0)
                //bannner滚动时间
                .setDelayTime(2000)
                .isAutoPlay(true)
                //设置图片加载器
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(final Context context, Object path, ImageView imageView) {
                        Integer value = (Integer) path;
                        if (value == 1) {
                            Glide.with(context).asGif().load(R.drawable.banner8).into(imageView);
                        }
                        imageView.setImageResource(value);
                    }
                })
                //设置指示器的位置
                .setIndicatorGravity(6)
                //开始轮播
                .start();
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Map<String, Object> e = new HashMap<>();
                switch (position) {
                    case 0:
                        e.put("name", "新人福利");
                        startActivity(new Intent(mContext, NewerWelfareActivity.class));
                        break;

                    case 1:
                        if (!MyUtils.isLogin(mContext)) return;
                        e.put("name", "会员中心");
                        MyUtils.isVip(mContext);
                        break;

                    case 2:
                        // Switches the grid to the live-course tab only when another tab is
                        // checked. That fires the radio listener and its request; if the tab is
                        // already checked, nothing reloads.
                        if (rg_course != null && rg_course.getCheckedRadioButtonId() != R.id.rb_live_course) {
                            rg_course.check(R.id.rb_live_course);
                        }
                        break;
                    case 3:
                        e.put("name", "自考报名5");
                        MyUtils.toRegisterSystem(mContext);
                        break;
                    case 6:
                        e.put("name", "自考报名6");
                        MyUtils.toRegisterSystem(mContext);
                        break;
                    default:
                        break;
                }
                // Sent for every position except a logged-out tap on position 1, which returns
                // early. Position 2 sends an empty map.
                UmengStatisticsUtils.pushClickEvent("COURSE_COURSE_RECOMMEND_BANNER", e);
            }
        });

        /*
         * 底部小圆点
         * */
        IndicatorView indicator = new IndicatorView.Builder()
                .setContext(mContext)
                .setIndicatorCount(banners.size())
                .setSelectPosition(0)
                .setSelectColor(getResources().getDrawable(R.drawable.shape_point_select))
                .setNormalColor(getResources().getDrawable(R.drawable.shape_point_normal))
                .setNormalAlpha(1)
                .builder();
        // The dot count is fixed at banners.size(), which is four here.
        llIndicator.addView(indicator);

        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The dot follows onPageScrolled's position, which is the page at the left edge
                // while a swipe is under way.
                indicator.changeIndicator(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        // Autoplay is resumed here and stopped in onStop, so the carousel runs only while the
        // fragment is in the foreground.
        super.onResume();
        //开始轮播
        bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        bannerView.stopAutoPlay();
    }
}
