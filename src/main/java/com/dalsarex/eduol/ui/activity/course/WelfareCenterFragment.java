/*
 * Shows a welfare page with an auto-playing image banner, a row of activity shortcuts and a tabbed
 * pager of course shop pages, one page per course from the server. finishCreateView starts two
 * independent requests. getData fills mList, and initViewPager then builds tabs and XbShopFragment
 * pages from it. getXBMoney stores the coin balance in xbMoney, which each page receives when it
 * is built. mList is shared by the pager, the page-change listener and the course pop, so all of
 * them index into the same order.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CkRxSchedulerHepler;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.personal.xb.CourseListData;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XBMoneyData;
import com.dalsarex.eduol.ui.activity.personal.xb.XbLotteryAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XbShopFragment;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.adapter.home.HomePagerAdapter;
import com.dalsarex.eduol.ui.dialog.XbShopSelectCoursePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.widget.group.IndicatorView;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareCenterFragment extends BaseLazyFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.img_show_course_pop)
    ImageView imgShowCoursePop;

    @BindView(R.id.rl_all_major)
    RelativeLayout rlAllMajor;
    @BindView(R.id.rl_table)
    RelativeLayout rlTable;
    @BindView(R.id.tv_major)
    TextView tvMajor;

    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.bannerView)
    Banner bannerView;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;

    /**
     * True while the course pop is shown. showCoursePop and hideCoursePop flip it, and the arrow
     * icon's click reads it to choose which of the two to call.
     */
    private boolean isPopShow = false;
    /**
     * Coin balance from getXBMoney. It stays 0 until that request succeeds and keeps its last
     * value when a request fails.
     */
    private int xbMoney = 0;

    /**
     * initViewPager clears and refills fragments and tabNames in place and hands them to
     * HomePagerAdapter, so index i in each belongs to the same course as mList.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    /**
     * Course list in display order, read by the pager tabs, the page-change listener and the
     * course pop.
     */
    private List<CourseListData> mList = new ArrayList<>();

    @Override
    public void finishCreateView(Bundle state) {
        // The two requests are asynchronous and may complete in either order. Pages capture
        // xbMoney at the moment initViewPager builds them, so a balance that arrives later is not
        // seen by pages already built.
        getData();
        initBannerView();
        initListener();
        getXBMoney();
        // rlAllMajor starts hidden, and only the page-change listener in initViewPager can show it
        // again.
        rlAllMajor.setVisibility(View.GONE);
    }

    /**
     * Asks for the course list with state "1" and rebuilds the tabs only when the request
     * succeeds. mList gets a new list only then, so it always matches the tabs on screen.
     */
    private void getData() {
        Map params = new HashMap<>();
        params.put("state", "1");
        CommonSubscriber<List<CourseListData>> subscribeWith = (CommonSubscriber<List<CourseListData>>) HttpManager.getIns().getEduolServer().getCkApi()
                .getCourseListData(params)
                .compose(CkRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<CourseListData>>() {
                    @Override
                    protected void onSuccess(List<CourseListData> courseListDataList) {
                        mList = new ArrayList<>();
                        // move the last course to the front
                        if (!courseListDataList.isEmpty()) {
                            // Example: [A, B, C] becomes [C, A, B]. A one-item list stays as it
                            // is.
                            CourseListData courseListData = courseListDataList.get(courseListDataList.size() - 1);
                            courseListDataList.remove(courseListDataList.size() - 1);
                            courseListDataList.add(0, courseListData);
                            mList.addAll(courseListDataList);
                        }
                        // Also runs when the server returns an empty list, which leaves mList
                        // empty and gives an adapter with no pages. Load-more then finishes at
                        // once.
                        initViewPager();
                    }

                    // On failure neither mList nor the tabs change, so the tabs from any earlier
                    // load stay on screen.
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWork) {

                    }
                });
    }

    /**
     * Fetches the signed-in user's coin balance. The account id is sent as a string, and the
     * parameter map passes through CommonEncryptionUtils.getEncryptionMap before it is sent.
     */
    private void getXBMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        CommonSubscriber subscribeWith = (CommonSubscriber) HttpManager.getIns().getEduolServer().getCkApi()
                .getXBMoneyData(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(CkRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<XBMoneyData>() {
                    @Override
                    protected void onSuccess(XBMoneyData xbMoneyData) {
                        // A null body leaves xbMoney unchanged.
                        if (xbMoneyData != null) {
                            xbMoney = xbMoneyData.getXkwMoney();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetWork) {

                    }
                });
    }

    /**
     * Banner相关
     */
    private void initBannerView() {
        // Four local drawables. The banner's click positions 0 to 3 below follow this order, and
        // the indicator dot count is taken from this list's size.
        List<Integer> bannerImgs = new ArrayList<>();
        bannerImgs.add(R.drawable.banner_newer_fl);
        bannerImgs.add(R.drawable.banner2);
        bannerImgs.add(R.drawable.home_live_course_banner_big);
        bannerImgs.add(R.drawable.banner6);

        bannerView.setImages(bannerImgs)
                .setBannerStyle(0)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // path is one of the drawable ids put into bannerImgs, so the cast to
                        // Integer holds.
                        Integer url = (Integer) path;
                        if (url == 1) {
                            Glide.with(context)
                                    .asGif()
                                    .load(R.drawable.banner8)
                                    .into(imageView);
                        }
                        imageView.setImageResource(url);
                    }
                })
                .setIndicatorGravity(6)
                .start();
        // Each click fills a map of statistics fields and sends it as a HOME_BANNER click event
        // after the switch. The login-gated cases return first when the user isn't signed in, so
        // no event is sent for them. Position 2 sends the event with an empty map.
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                Map<String, Object> map = new HashMap<>();
                switch (i) {
                    case 0:
                        map.put("name", "新人福利");
                        startActivity(new Intent(mContext, NewerWelfareActivity.class));
                        break;
                    case 1:
                        if (!MyUtils.isLogin(mContext)) return;
                        map.put("name", "会员中心");
                        MyUtils.isVip(mContext);
                        break;
                    case 2:
                        if (!MyUtils.isLogin(mContext)) return;
                        EventBus.getDefault().post(new MessageEvent("TO_CHOICE_COURSE"));
                        break;
                    case 3:
                        map.put("name", "自考报名5");
                        MyUtils.toRegisterSystem(mContext);
                        break;
                    case 6:
                        map.put("name", "自考报名6");
                        MyUtils.toRegisterSystem(mContext);
                        break;
                }
                UmengStatisticsUtils.pushClickEvent("HOME_BANNER", map);
            }
        });

        // One dot per banner image, with position 0 selected at first and separate drawables for
        // the selected and normal dots.
        IndicatorView indicator = new IndicatorView.Builder()
                .setContext(mContext)
                .setIndicatorCount(bannerImgs.size())
                .setSelectPosition(0)
                .setSelectColor(getResources().getDrawable(R.drawable.shape_point_select))
                .setNormalColor(getResources().getDrawable(R.drawable.shape_point_normal))
                .setNormalAlpha(1f)
                .builder();
        llIndicator.addView(indicator);
        // The dots move from onPageScrolled, using the position the banner reports. The other two
        // callbacks do nothing.
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.changeIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

    }

    private void initListener() {

        // Load-more then fires only when the user pulls up, not automatically when the list
        // reaches its end.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            FragmentStatePagerAdapter pagerAdapter = (FragmentStatePagerAdapter) viewPager.getAdapter();
            // No page to load more for yet (no course list, or an empty one).
            if (pagerAdapter == null || pagerAdapter.getCount() <= tablayout.getCurrentTab()) {
                smartRefresh.finishLoadMore();
                return;
            }
            // instantiateItem returns the page the adapter already holds for that position, or
            // creates it. The cast holds because initViewPager fills the adapter only with
            // XbShopFragment, and each page was given the same smartRefresh in its constructor.
            XbShopFragment fragment = (XbShopFragment) pagerAdapter.instantiateItem(viewPager, tablayout.getCurrentTab());
            fragment.getData(true);

        });
    }

    /**
     * Runs after each successful course load. It rebuilds the tab names and pages from mList and
     * sets a new adapter on the pager.
     */
    private void initViewPager() {
        tabNames.clear();
        fragments.clear();
        for (CourseListData data : mList) {
            tabNames.add(data.getName());
            // Each page receives its course id under "course_type", plus the balance xbMoney holds
            // at this moment.
            Bundle bundle = new Bundle();
            bundle.putInt("course_type", data.getCourseId());
            XbShopFragment fragment = new XbShopFragment(smartRefresh, xbMoney);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), tabNames, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the course with id 491 shows rlAllMajor. Indexing mList by position works
                // because the pages were built from it in the same order.
                if (mList.get(position).getCourseId() == 491) {
                    rlAllMajor.setVisibility(View.VISIBLE);
                } else {
                    rlAllMajor.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tablayout.setTextSize2(16, 16);
        // Links the tab strip to the pager, so tab taps and swipes stay in step with each other.
        tablayout.setViewPager(viewPager);
        // Tab 0 is selected only when cached courses exist.
        if (ACacheUtils.getInstance().getMyCourses() != null)
            tablayout.setCurrentTab(0);
    }

    /**
     * Every listed view needs a signed-in user, because the login check runs first and returns
     * when it fails. Most activity buttons log a statistics click event before opening their
     * target. img_show_course_pop is listed but has no case here; its toggle is handled in
     * onNoLoginViewClicked.
     */
    @OnClick({R.id.img_show_course_pop, R.id.ll_attention, R.id.tv_welfare_activities_1,
            R.id.tv_welfare_activities_2, R.id.tv_welfare_activities_3, R.id.tv_welfare_activities_4,
            R.id.tv_welfare_activities_5, R.id.tv_welfare_activities_6,
            R.id.tv_welfare_activities_7,
            R.id.rl_all_major, R.id.iv_xb_task_course, R.id.iv_close})
    public void onViewClicked(View view) {
        if (!MyUtils.isLogin(mContext)) return;
        switch (view.getId()) {
            case R.id.ll_attention:
                MyUtils.onAddWeChatTalk(mContext, 1);
                break;
            case R.id.rl_all_major:
                MyUtils.chooseAllMajorPop(mContext, tvMajor);
                break;
            case R.id.tv_welfare_activities_1:
                UmengStatisticsUtils.pushClickEvent("WELFARE_CENTER_ONCLICK_COLLABORATING_COURSES");
                MyUtils.onAddWeChatTalk(mContext, "pages/exercise/groups/index");
                break;
            case R.id.tv_welfare_activities_2:
                UmengStatisticsUtils.pushClickEvent("WELFARE_CENTER_ONCLICK_LUCKY_DRAW");
                // The lottery page receives a URL with the account id appended as userId, together
                // with a title extra.
                Intent intent = new Intent(mContext, XbLotteryAct.class);
                intent.putExtra("Url", "https://lottery.example/crgkmanager/prize/index.html?" +
                        "userId=" + ACacheUtils.getInstance().getAcountId()).putExtra("Title", "学币抽奖");
                startActivity(intent);
                break;
            case R.id.tv_welfare_activities_3:
                UmengStatisticsUtils.pushClickEvent("WELFARE_CENTER_ONCLICK_RECEIVE_COINS_EVEYR_DAY");
                MyUtils.onAddWeChatTalk(mContext, "subpackages/git/page");
                break;
            case R.id.tv_welfare_activities_4:
                UmengStatisticsUtils.pushClickEvent("WELFARE_CENTER_ONCLICK_FREE_DATA_COLLECTION");
                MyUtils.onAddWeChatTalk(mContext, "pages/exercise/singup/group/index?isdraw=1");
                break;
            case R.id.tv_welfare_activities_5:
                UmengStatisticsUtils.pushClickEvent("WELFARE_CENTER_ONCLICK_INVITE_VIP");
                MyUtils.onAddWeChatTalk(mContext, "pages/exercise/assist/index");
                break;
            case R.id.tv_welfare_activities_6:
                UmengStatisticsUtils.pushClickEvent("WELFARE_CENTER_ONCLICK_BARGAIN_FOR_COURSES");
                startActivity(new Intent(mContext, BargainFreeActivity.class));
                break;
            case R.id.tv_welfare_activities_7:
                StaticUtils.toOtherApplet(getActivity(), "/pages/home/Homea?mid=csfn116nq9ahwutccs");
                break;
            case R.id.iv_xb_task_course:
                UmengStatisticsUtils.pushClickEvent("WELFARE_CENTER_ONCLICK_TASK_EARNS_MONEY");
                mContext.startActivity(new Intent(mContext, XBCenterAct.class));
                break;
            case R.id.iv_close:
                // Closing only hides the attention bar; nothing is stored.
                llAttention.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Toggles the course pop from its arrow icon. The generated binding calls this right after
     * onViewClicked for the same click.
     */
    @OnClick({R.id.img_show_course_pop})
    public void onNoLoginViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_show_course_pop:
                if (isPopShow) {
                    hideCoursePop();
                } else {
                    showCoursePop();
                }
                break;
        }
    }

    /**
     * Resets only the flag and the arrow icon. The pop's onDismiss callback also calls it, so both
     * stay in step with the pop.
     */
    private void hideCoursePop() {
        isPopShow = false;
        imgShowCoursePop.setImageResource(R.drawable.ic_student_profile_down_arrow);
    }

    /**
     * Runs on the main thread for each posted MessageEvent, and events without a type are ignored.
     * LOGIN_STATE reloads the course list only when a cached account exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() == null) return;
        switch (event.getEventType()) {
            case "LOGIN_STATE":
                if (ACacheUtils.getInstance().getAccount() != null)
                    getData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay restarts on resume and stops in onStop, so the banner does not cycle while the
        // fragment is stopped.
        bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopAutoPlay();
    }

    private void showCoursePop() {
        isPopShow = true;
        imgShowCoursePop.setImageResource(R.drawable.ic_student_profile_up_arrow);
        // The pop receives mList and the current tab to mark it. Choosing index i moves the pager,
        // and the tab strip follows through setViewPager.
        XbShopSelectCoursePop bottomListPopupView = new XbShopSelectCoursePop(mContext, mList, tablayout.getCurrentTab(), new XbShopSelectCoursePop.OnSelectListener() {
            @Override
            public void seleteCouse(int i) {
                viewPager.setCurrentItem(i);
            }
        });
        // The pop is anchored at the tab strip. Its dismiss callback calls hideCoursePop, so the
        // arrow flips back however the pop closes.
        new XPopup.Builder(mContext)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        hideCoursePop();
                    }
                })
                .atView(tablayout)
                .asCustom(bottomListPopupView)
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare_center;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; this page calls HttpManager directly.
        return null;
    }

}
