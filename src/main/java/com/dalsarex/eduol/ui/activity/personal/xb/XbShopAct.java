/*
 * Shows a balance, a tabbed pager with one page per course returned by the server, entry points to
 * tasks, a mini-program, the lottery page and the rules, plus a course picker popup. initData
 * starts two independent requests: getData fills mList and builds the pager on success, while
 * getXBMoney updates xbMoney and the balance text. The pager adapter, the tab layout and the
 * course popup all index into the same mList, so tab, list and page positions line up. A load-more
 * pull is delegated to the fragment on the selected tab, which can stop the spinner through
 * finishLoadMore. An EventBus "refresh" event fetches the balance again.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CkRxSchedulerHepler;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.dialog.XbCenterRulesPop;
import com.dalsarex.eduol.ui.dialog.XbShopSelectCoursePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XbShopAct extends BaseActivity {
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
    /**
     * Courses shared by the pager adapter and the course popup; replaced on each getData call.
     */
    private List<CourseListData> mList;
    private XbShopPagerAdapter mShopPagerAdapter;

    /**
     * Builds a launch Intent that stores the given id under the "xb" extra.
     */
    public static Intent getIntent(Context context, String studentId) {
        Intent intent = new Intent(context, XbShopAct.class);
        intent.putExtra("xb", studentId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_xb_shop;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.text_FF5027));
        String xb = getIntent().getStringExtra("xb");
        getData();
        getXBMoney();
        initListener();
    }

    private void getData() {
        // A fresh list is assigned before the request, so the adapter and popup only ever see the
        // courses from this response.
        mList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("state", "1");
        CommonSubscriber<List<CourseListData>> listCommonSubscriber = HttpManager.getIns().getEduolServer().getCkApi()
                .getCourseListData(map)
                .compose(CkRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<CourseListData>>() {
                    @Override
                    protected void onSuccess(List<CourseListData> o) {
                        // An empty response still reaches initVp, which produces a pager with no
                        // tabs.
                        if (!o.isEmpty()) {
                            mList.addAll(o);
                        }
                        initVp();
                    }

                    @Override
                    protected void onFail(String errorMsg, int status, boolean isNetError) {
                        // On failure only a toast is shown and no adapter is set, so a load-more
                        // pull takes the null-adapter branch and just ends the spinner.
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The balance from the last successful response; it stays 0 until then and is read by initVp
     * and getXbMoney.
     */
    private int xbMoney = 0;

    private void getXBMoney() {
        Map<String, Object> map = new HashMap<>();
        // The cached account id is sent as a string, and CommonEncryptionUtils turns the map into
        // the string map the request actually sends.
        map.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        Map<String, String> encryptionMap = CommonEncryptionUtils.getEncryptionMap(map);
        CommonSubscriber<XBMoneyData> doubleCommonSubscriber = HttpManager.getIns().getEduolServer().getCkApi()
                .getXBMoneyData(encryptionMap)
                .compose(CkRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<XBMoneyData>() {
                    @Override
                    protected void onSuccess(XBMoneyData o) {
                        // A null body leaves the previous balance and its text unchanged, and
                        // failures are ignored without any message.
                        if (o != null) {
                            xbMoney = o.getXkwMoney();
                            tvXbNums.setText(String.valueOf(xbMoney));
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int status, boolean isNetError) {

                    }
                });
    }


    private void initVp() {
        // The adapter receives mList, the refresh layout, and the xbMoney value held at the moment
        // the course list arrives; later updates to xbMoney do not change this argument.
        mShopPagerAdapter = new XbShopPagerAdapter(getSupportFragmentManager(), mList, smartRefresh, xbMoney);
        viewPager.setAdapter(mShopPagerAdapter);
        // Creates one tab per adapter page, which keeps tab positions equal to pager indexes.
        tablayout.setupWithViewPager(viewPager);
    }

    private void initListener() {
        // With auto load-more off, more items load only when the user pulls.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setOnLoadMoreListener(layout -> {
            if (viewPager.getAdapter() == null) {
                smartRefresh.finishLoadMore();
                return;
            }
            // For a position already added, instantiateItem returns the existing fragment instead
            // of a new one. For example, with tab 2 selected, page 2's fragment gets
            // getData(true). The cast assumes every page is an XbShopFragment.
            XbShopFragment fragment = (XbShopFragment) ((FragmentStatePagerAdapter) viewPager.getAdapter()).instantiateItem(viewPager, tablayout.getSelectedTabPosition());
            fragment.getData(true);
        });
    }

    /**
     * Public so that a page can end the load-more spinner once its request finishes.
     */
    public void finishLoadMore() {
        smartRefresh.finishLoadMore();
    }

    public int getXbMoney() {
        return xbMoney;
    }

    @OnClick({R.id.tv_xb_rules, R.id.rl_activitys_one, R.id.rl_activitys_two, R.id.rl_activitys_three, R.id.img_finish, R.id.img_show_course_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xb_rules: //规则
                new XPopup.Builder(mContext)
                        .asCustom(new XbCenterRulesPop(mContext, 2))
                        .show();
                break;
            case R.id.rl_activitys_one: //做任务
                startActivity(new Intent(mContext, XbTaskAct.class));
                break;
            case R.id.rl_activitys_two: //小程序
                // The mini-program opens only when this check passes; otherwise the click does
                // nothing.
                if (EduolGetUtil.isWeixinAvilible(mContext)) {
                    StaticUtils.toApplet(mContext,
                            "pages/exercise/singup/group/index?isdraw=1");
                }
                break;
            case R.id.rl_activitys_three: //学币抽奖
                Intent intent = new Intent(mContext, XbLotteryAct.class);
                // The address carries the cached account id as a query value, and the title
                // matches the one XbLotteryAct compares in onDestroy.
                intent.putExtra("Url", "https://tk.eduapp.example/crgkmanager/prize/index.html?userId=" + ACacheUtils.getInstance().getAcountId()).putExtra("Title", "学币抽奖");
                startActivity(intent);
                break;
            case R.id.img_finish: //关闭
                finish();
                break;
            case R.id.img_show_course_pop: //课程列表
                // Toggles on the isPopShow flag rather than on the popup's own state.
                if (isPopShow) {
                    hideCoursePop();
                } else {
                    showCoursePop();
                }
                break;
        }
    }

    /**
     * True while the course popup counts as open; the arrow icon follows it.
     */
    private boolean isPopShow = false;

    private void hideCoursePop() {
        isPopShow = false;
        imgShowCoursePop.setImageResource(R.drawable.ic_student_profile_down_arrow);
    }

    private void showCoursePop() {
        isPopShow = true;
        imgShowCoursePop.setImageResource(R.drawable.ic_student_profile_up_arrow);
        // The popup receives mList and the selected tab so it can offer the same positions, and a
        // choice moves the pager, which the tab layout follows.
        XbShopSelectCoursePop coursePop = new XbShopSelectCoursePop(mContext, mList, tablayout.getSelectedTabPosition(), new XbShopSelectCoursePop.OnSelectListener() {
            @Override
            public void seleteCouse(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        new XPopup.Builder(mContext)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        hideCoursePop();
                    }
                })
                .atView(tablayout)
                .asCustom(coursePop)
                .show();
    }

    /**
     * Delivered on the main thread; only "refresh" events fetch the balance again, and any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        if ("refresh".equals(event.getEventType())) {
            getXBMoney();
        }
    }
}
