/*
 * Runs the coin-shop home tab. When the view is created it hides the top title bar. It then starts
 * two independent requests, one for the course tabs and one for the user's coin balance. When the
 * course list arrives, it builds a tabbed pager of shop pages. The pull-up load-more gesture is
 * forwarded to the page currently shown. The balance is kept in xbMoney and handed to the pager
 * adapter at build time. It is fetched again when a "refresh" MessageEvent arrives on the main
 * thread.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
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
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.personal.xb.CourseListData;
import com.dalsarex.eduol.ui.activity.personal.xb.XBMoneyData;
import com.dalsarex.eduol.ui.activity.personal.xb.XbLotteryAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XbShopFragment;
import com.dalsarex.eduol.ui.activity.personal.xb.XbShopPagerAdapter;
import com.dalsarex.eduol.ui.activity.personal.xb.XbTaskAct;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.dialog.XbCenterRulesPop;
import com.dalsarex.eduol.ui.dialog.XbShopSelectCoursePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeXbShopFragment extends BaseLazyFragment {

    /**
     * Bound by HomeXbShopFragment_ViewBinding, and set back to null when that binder is unbound.
     */
    @BindView(R.id.tv_xb_nums)
    TextView tvXbNums;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.img_show_course_pop)
    ImageView imgShowCoursePop;
    @BindView(R.id.rl_top_title)
    RelativeLayout rlTopTitle;

    private XbShopPagerAdapter mShopPagerAdapter;

    /**
     * True while the course picker popup is open. It chooses the arrow icon and decides whether a
     * tap on img_show_course_pop shows or hides the picker.
     */
    private boolean isPopShow = false;
    /**
     * Stays 0 until getXBMoney succeeds. initVp copies it into the pager adapter, so the adapter
     * gets whatever value is held at that moment.
     */
    private int xbMoney=0;

    @Override
    public int getLayoutId() {
        return R.layout.act_xb_shop;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        rlTopTitle.setVisibility(View.GONE);
        getData();
        getXBMoney();
        initListener();
    }

    /**
     * Course tabs. getData replaces this with a fresh list, and the success callback fills it. The
     * picker uses an index into this list both to read the course name and to pick pager page i.
     */
    List<CourseListData> mList;

    /**
     * Asks for courses with state "1". On success it appends a non-empty result and then always
     * calls initVp, so an empty result still builds an adapter over an empty list. On failure
     * nothing happens, and the pager keeps no adapter.
     */
    private void getData() {
        mList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("state", "1");
        CommonSubscriber<List<CourseListData>> courseListData = HttpManager.getIns().getEduolServer().getCkApi().getCourseListData(map).compose(CkRxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<List<CourseListData>>() {
            @Override
            protected void onSuccess(List<CourseListData> list) {
                if (!list.isEmpty()) {
                    mList.addAll(list);
                }
                initVp();
            }

            @Override
            protected void onFail(String errorMsg, int status, boolean isNetError) {

            }
        });
    }

    /**
     * Sends the account id through CommonEncryptionUtils.getEncryptionMap. On success with
     * non-null data it stores the balance and shows it. Null data or a failure leaves both the
     * field and the text unchanged.
     */
    private void getXBMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        CommonSubscriber<XBMoneyData> xbMoneyData = HttpManager.getIns().getEduolServer().getCkApi().getXBMoneyData(CommonEncryptionUtils.getEncryptionMap(map)).compose(CkRxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<XBMoneyData>() {
            @Override
            protected void onSuccess(XBMoneyData data) {
                if (data != null) {
                    xbMoney = data.getXkwMoney();
                    tvXbNums.setText(String.valueOf(xbMoney));
                }
            }

            @Override
            protected void onFail(String errorMsg, int status, boolean isNetError) {

            }
        });
    }

    /**
     * The balance passed here is a snapshot. If the balance response comes back after the course
     * list, the adapter receives 0.
     */
    private void initVp() {
        mShopPagerAdapter = new XbShopPagerAdapter(getChildFragmentManager(), mList, smartRefresh,xbMoney);
        viewPager.setAdapter(mShopPagerAdapter);
        tablayout.setupWithViewPager(viewPager);
    }

    private void initListener() {
        // Load-more runs only when the user pulls explicitly, not when the list reaches its end.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setOnLoadMoreListener(layout -> {
            // Until the course list has arrived there is no adapter. The gesture is ended at once
            // so the footer does not stay in its loading state.
            if (viewPager.getAdapter() == null) {
                smartRefresh.finishLoadMore();
                return;
            }
            // instantiateItem on a FragmentStatePagerAdapter returns the fragment already created
            // for that position, so this reaches the visible page. The cast assumes every page is
            // an XbShopFragment.
            XbShopFragment item = (XbShopFragment) ((FragmentStatePagerAdapter) viewPager.getAdapter()).instantiateItem(viewPager, tablayout.getSelectedTabPosition());
            item.getData(true);
        });
    }

    /**
     * Public hook for code outside this class to end the load-more gesture on the shared refresh
     * layout.
     */
    public void finishLoadMore(){
        smartRefresh.finishLoadMore();
    }
    public int getXbMoney(){
        return xbMoney;
    }
    /**
     * 方法描述：点击事件处理
     */
    @OnClick({R.id.img_show_course_pop, R.id.tv_xb_rules, R.id.rl_activitys_one, R.id.rl_activitys_three, R.id.rl_activitys_two, R.id.img_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_show_course_pop:
                // Toggles the picker according to isPopShow.
                if (isPopShow) {
                    hideCoursePop();
                } else {
                    showCoursePop();
                }
                break;
            case R.id.tv_xb_rules:
                UmengStatisticsUtils.pushClickEvent("HOME_COINSHOP_RULE");
                new XPopup.Builder(mContext).asCustom(new XbCenterRulesPop(mContext, 2)).show();
                break;
            case R.id.rl_activitys_one:
                //跳转至签到页面
                UmengStatisticsUtils.pushClickEvent("HOME_COINSHOP_SIGN");
                startActivity(new Intent(mContext, XbTaskAct.class));
                break;
            case R.id.rl_activitys_two:
                //跳转至小程序
                UmengStatisticsUtils.pushClickEvent("HOME_COINSHOP_FOLLOW");
                // The applet path is opened only when this check passes. Otherwise the tap just
                // records the click event.
                if (EduolGetUtil.isWeixinAvilible(mContext)) {
                    StaticUtils.toApplet(mContext, "pages/exercise/singup/group/index?isdraw=1");
                }
                break;
            case R.id.rl_activitys_three:
                //抽奖页面
                UmengStatisticsUtils.pushClickEvent("HOME_COINSHOP_DRAW");
                Intent intent = new Intent(mContext, XbLotteryAct.class);
                // The lottery page receives a URL with the current account id appended, plus a
                // page title.
                intent.putExtra("Url", "https://tk.example/crgkmanager/prize/index.html?userId=" + ACacheUtils.getInstance().getAcountId()).putExtra("Title", "学币抽奖");
                startActivity(intent);
                break;
        }
    }

    /**
     * Resets only the flag and the arrow icon. It does not close the popup, and it runs from the
     * popup's onDismiss callback.
     */
    private void hideCoursePop() {
        isPopShow = false;
        imgShowCoursePop.setImageResource(R.drawable.ic_student_profile_down_arrow);
    }

    /**
     * 方法描述：显示列表弹窗
     */
    private void showCoursePop() {
        isPopShow = true;
        imgShowCoursePop.setImageResource(R.drawable.ic_student_profile_up_arrow);
        // The picker opens with the current tab marked as selected. Choosing index i logs that
        // course's name and switches the pager to page i.
        XbShopSelectCoursePop pop = new XbShopSelectCoursePop(mContext, mList, tablayout.getSelectedTabPosition(), i ->
        {
            Map<String, Object> map = new HashMap<>();
            map.put("name", mList.get(i).getName());
            UmengStatisticsUtils.pushClickEvent("HOME_COINSHOP_COURSE_TAB", map);
            viewPager.setCurrentItem(i);
        });
        // The popup is anchored at the tab layout. Its onDismiss callback puts isPopShow and the
        // icon back to the closed state, however the popup was closed.
        new XPopup.Builder(mContext)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        HomeXbShopFragment.this.hideCoursePop();
                    }
                }).atView(tablayout)
                .asCustom(pop)
                .show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        // Only the "refresh" event type is handled here, and it re-reads the coin balance only.
        if ("refresh".equals(event.getEventType())) {
            //刷新学币数量
            getXBMoney();
        }
    }
}
