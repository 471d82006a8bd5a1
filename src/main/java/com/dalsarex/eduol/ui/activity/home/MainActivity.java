/*
 * Hosts the app's five main pages in a pager that can't be swiped, so pages change only from code,
 * and keeps the pager and the bottom tab group in step: a checked tab sets the page, and a
 * selected page checks its tab, colors the status bar and refreshes the download badge. initData
 * runs the startup steps in order: it loads the cached credential and opens the database, builds
 * the pages, looks up location if none is cached, then checks for updates. EventBus events switch
 * pages, show a live notice popup, or refresh the coupon flag after login. Pressing back twice
 * within two seconds stops downloads and ends the process.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CkRxSchedulerHepler;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.entity.home.City;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.MainPresenter;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.ui.activity.course.CourseFragment;
import com.dalsarex.eduol.ui.activity.course.CourseLiveMoreActivity;
import com.dalsarex.eduol.ui.activity.course.WelfareCenterFragment;
import com.dalsarex.eduol.ui.activity.home.fragment.HomeFragment;
import com.dalsarex.eduol.ui.activity.personal.fragment.PersonalFragment;
import com.dalsarex.eduol.ui.activity.personal.xb.LRSharePop;
import com.dalsarex.eduol.ui.activity.personal.xb.ShareViewUtil;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterData;
import com.dalsarex.eduol.ui.activity.question.QuestionBankFragment;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.adapter.home.HomeFragmentAdapter;
import com.dalsarex.eduol.ui.dialog.LiveBuyCoursePop;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.CustomLocationManager;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.apngdrawable.ApngImageUtils;
import com.dalsarex.eduol.util.apngdrawable.ApngLoader;
import com.dalsarex.eduol.util.update.UpdateManager;
import com.dalsarex.eduol.widget.SimpleCallBack;
import com.dalsarex.eduol.widget.cn.pedant.iconbottomtab.HomeViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 软件主页面
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {

    /**
     * Page order follows initFragments, and setNoScroll(true) in initView turns off swiping.
     */
    @BindView(R.id.view_pager)
    HomeViewPager homeViewPager;
    /**
     * initListener maps each checked id here to a pager index.
     */
    @BindView(R.id.rg_index_bottom)
    RadioGroup rg_index_bottom;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.rb_course)
    RadioButton rb_course;
    @BindView(R.id.rb_study)
    RadioButton rb_study;
    @BindView(R.id.iv_home_fuli)
    ImageView iv_home_fuli;
	/**
	 * Badge showing how many download records the database holds, set by updateCacheState.
	 */
	@BindView(R.id.tv_index_personal_un_read)
	TextView tvIndexPersonalUnRead;
    @BindView(R.id.indexall_topbg)
    View indexall_topbgview;
    @BindView(R.id.indexall_cousename)
    TextView indexall_cousename;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_work)
    RadioButton rb_work;
    @BindView(R.id.tv_course)
    TextView tv_course;
    @BindView(R.id.main)
    View main;
    @BindView(R.id.indexall_zx)
    ImageView indexall_zx;
    /**
     * 学习包全局对象
     */
    public static Credential defaultCredential;
    /**
     * The list order fixes the pager positions 0 to 4, and updateCacheState casts position 4 to
     * PersonalFragment, so reordering needs both changed.
     */
    private List<Fragment> fragments;
    private HomeFragmentAdapter adapter;
    private PopGg popGg;
    private static final String TAG = "MainActivity";
    public static final String ACTION_UPDATE_UI = "ACTION_UPDATE_UI";
    /**
     * Opened in initIntentData, queried by updateCacheState on each page change and resume, and
     * closed in onDestroy.
     */
    private DBManager dbManager;

    /**
     * Built the first time a sign-in popup is shown, then reused.
     */
    private LRSharePop mSharePop;
    /**
     * Set by getSignData and written into the sign-in preference by showSignPop.
     */
    private int xkwUserId;//新课网id

    private String jPushTag = "xkw" + BaseApplication.getApplication().getString(R.string.xkw_id);
    /**
     * Wraps mLiveBuyCoursePop, and both are created together on the first LIVE_MESSAGE event.
     */
    private BasePopupView mLiveToastPop;
    private LiveBuyCoursePop mLiveBuyCoursePop;
    /**
     * True only while page 4 is selected, which makes updateCacheState hide the badge and skip the
     * fragment update.
     */
    private boolean isSelectMine = false;
    /**
     * Starts at 1 and becomes 2 the first time the welfare tab is checked, so the welfare popup
     * shows once per activity instance.
     */
    private int tempShow = 1;
    /**
     * Only the first click on rl_course repeats the location lookup.
     */
    private boolean isFirstShow = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Returns a fixed -1 and reads no state.
     */
    public static int getSubCourseId() {
        return -1;
    }

    /**
     * initIntentData must run before initView, because initView ends with updateCacheState, which
     * queries dbManager.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar();
        initIntentData();
        initView();
        getCityName();
		// The flag is cleared at once, so the jump to the course page after one second happens
		// once per time the flag is set.
		if(SPUtils.getInstance().getBoolean("TO_REGISTER_SYSTEM",false)){
			SPUtils.getInstance().put("TO_REGISTER_SYSTEM",false);
			ACacheUtils.getInstance().getDefaultMajor();
			if (null != homeViewPager) {
				homeViewPager.postDelayed(new Runnable() {
					@Override
					public void run() {
						homeViewPager.setCurrentItem(1);
					}
				}, 1000);
			}
		}
        // The update check waits ten seconds after startup.
        homeViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                new UpdateManager(MainActivity.this, false).isUpdate();
            }
        }, 10000);
    }

    /**
     * Returns early when the cached location city has a nonzero id. Otherwise it requests a
     * location, stores the city name without "市" and the coordinates, and saves a type-2 City
     * built from the province as both the location and the default city. getLocationCity must not
     * return null here.
     */
    private void getCityName() {
        City locationCity = ACacheUtils.getInstance().getLocationCity();
        if(locationCity.getId()!=0){
            return;
        }
        CustomLocationManager.getInstance().requestLocation(this, my -> {
            MMKVUtils.getInstance().setLocationCityName(my.getCity().replace("市", ""));
            MMKVUtils.getInstance().setLatAndLng(my.getLatitude(), my.getLongitude());
            String province = my.getProvince();
            Log.d(TAG, "getCityName: "+province);
            // The id is looked up from the province name, not the city name.
            int idByCityName = MyUtils.getIdByCityName(province);
            City dCity = new City();
            dCity.setId(idByCityName);
            dCity.setName(province);
            dCity.setType(2);
            ACacheUtils.getInstance().setLocationCity(dCity);
            ACacheUtils.getInstance().setDefaultCity(dCity);
        });
    }
    /**
     * 初始化意图数据
     */
    private void initIntentData() {
        // Static, so other classes read the credential loaded here, and it is reloaded each time
        // initData runs.
        defaultCredential = ACacheUtils.getInstance().getDefaultCredential();
        dbManager = new DBManager(this);
        dbManager.Open();
    }

    /**
     * When no major is cached, the major chooser is shown before the pages are built.
     */
    public void initView() {
        popGg = new PopGg(this, 1);
        if (ACacheUtils.getInstance().getDefaultMajor()==null){
            MyUtils.chooseMajorPop(mContext,tv_course,false);
        }
        homeViewPager.setNoScroll(true);
        fragments = initFragments();
        adapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragments);
        homeViewPager.setAdapter(adapter);
        // Keeps pages within three positions of the current one alive.
        homeViewPager.setOffscreenPageLimit(3);
        initApng();
        initListener();
        updateCacheState();
    }

    private void showYatiPop(){
		YTDataPop yearInfoPop = new YTDataPop(this);
        new XPopup.Builder(mContext).asCustom(yearInfoPop).show();

	}
    private void initApng(){
        ApngLoader.loadImage(ApngImageUtils.Scheme.ASSETS.wrap("ic_home_logo.png"), iv_home_fuli, null);
    }

    /**
     * Positions: 0 home, 1 course, 2 welfare center, 3 question bank, 4 personal.
     */
    private List<Fragment> initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new CourseFragment());
        fragments.add(new WelfareCenterFragment());
        fragments.add(new QuestionBankFragment());
        fragments.add(new PersonalFragment());

        return fragments;
    }

    private void showWelfarePop(){
        NewerWelfarePop mNewerWelfarePop = new NewerWelfarePop(this);
        new XPopup.Builder(mContext).asCustom(mNewerWelfarePop).show();
    }

    private void initListener() {
        // Pages are set with smoothScroll false. The resulting onPageSelected checks the same
        // button again, which causes no new change, so the two listeners don't loop.
        rg_index_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        homeViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_course:
                        Log.d(TAG, "initListener: 课程");

                        // Stores that the course tab was opened, each time it is checked.
                        SPUtils.getInstance().put("isShowPopCourse",true);
                        homeViewPager.setCurrentItem(1, false);

                        break;
                    case R.id.rb_work:
                        homeViewPager.setCurrentItem(2, false);
                        if(tempShow ==1)showWelfarePop();
                        tempShow =2;
                        break;
                    case R.id.rb_study:
                        SPUtils.getInstance().put("isShowPop",true);
                        homeViewPager.setCurrentItem(3, false);
                        // Opening the question bank with no cached subject prompts for one.
                        if (ACacheUtils.getInstance().getDefaultSubject() == null) {
                            MyUtils.showChoiceSubjectPop(mContext);
                        }
                        break;
                    case R.id.rb_mine:
                        homeViewPager.setCurrentItem(4, false);
                        break;
                }
            }
        });
        // Runs for page changes from tabs and from events alike. It checks the matching tab, sets
        // the status bar color and refreshes the badge, and only page 1 turns the course label
        // orange (#FC5A34).
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb_home.setChecked(true);
                        tv_course.setTextColor(Color.parseColor("#333333"));
                        StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.white));
                        indexall_topbgview.setVisibility(View.GONE);
                        isSelectMine = false;
                        updateCacheState();
                        break;
                    case 1:
                        Log.d(TAG, "onPageSelected: 课程1111");
                        rb_course.setChecked(true);
                        StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.white));
                        // Each time page 1 is selected, it asks listeners to show the coupons
                        // window.
                        EventBus.getDefault().post(new MessageEvent("SHOW_COUNPONS_WINDOW", null));
                        indexall_topbgview.setVisibility(View.GONE);
                        isSelectMine = false;
                        updateCacheState();
                        tv_course.setTextColor(Color.parseColor("#FC5A34"));
                        break;
                    case 2:
                        StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.color_F8F8F8));
                        rb_work.setChecked(true);
                        indexall_topbgview.setVisibility(View.GONE);
                        indexall_cousename.setText("");
                        isSelectMine = false;
                        updateCacheState();
                        tv_course.setTextColor(Color.parseColor("#333333"));

                        // Each time page 2 is selected by a logged-in user, a sign-in request is
                        // sent.
                        if (MyUtils.isLogin()) {
                            getSignData();
                        }
                        break;
                    case 3:
                        StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.find_work_bar));
                        rb_study.setChecked(true);
                        indexall_topbgview.setVisibility(View.GONE);
                        indexall_cousename.setText("");
                        isSelectMine = false;
                        updateCacheState();
                        tv_course.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 4:
                        rb_mine.setChecked(true);
                        StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.personal_tool_bar));
                        indexall_topbgview.setVisibility(View.GONE);
                        // isSelectMine is set before updateCacheState so the badge is hidden on
                        // this page.
                        isSelectMine = true;
                        updateCacheState();
                        tv_course.setTextColor(Color.parseColor("#333333"));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //签到
    private void getSignData() {
        //用户id
        xkwUserId = ACacheUtils.getInstance().getAccount().getId();
        // The same map is passed on to siglInList. It needs a cached account, which the isLogin
        // check before the call is there to ensure.
        Map<String, String> map = new HashMap<>();
        map.put("userId", xkwUserId + "");
        map.put("platform", "1");
        Log.e("map", map.toString());
        // On success it marks the user as signed in and fetches the list with true, which may show
        // the popup, then posts refresh events. On failure it still fetches the list with false,
        // and that call never shows a popup.
        HttpManager.getIns().getEduolServer().getCkApi().getSignInData(map)
                .compose(CkRxSchedulerHepler.<String>handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int status, boolean isNetError) {
                        siglInList(map, false);
                    }

                    @Override
                    protected void onSuccess(String videoSolutionBean) {
                        MMKVUtils.getInstance().setIsSign("1");
                        siglInList(map, true);
                        EventBus.getDefault().post(new MessageEvent("refresh", null));
                        EventBus.getDefault().post(new MessageEvent("REFRESH_PERSONAL_INFO", null));
                    }
                });

    }

    /**
     * The popup and the xbRefresh event fire only when isSinleIn is true and the returned task
     * list is non-empty, so getTask() must not be null. A failure is only logged.
     */
    private void siglInList(Map<String, String> map, boolean isSinleIn) {
        HttpManager.getIns().getEduolServer().getCkApi().getSignInListData(map)
                .compose(CkRxSchedulerHepler.<XBCenterData>handleResult())
                .subscribeWith(new CommonSubscriber<XBCenterData>() {
                    @Override
                    protected void onFail(String errorMsg, int status, boolean isNetError) {
                        Log.d("TAG", status + "onFail: 1111" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(XBCenterData xbCenterData) {
                        Log.d("TAG", "onSuccess: 1111");

                        if (xbCenterData != null) {
                            if (xbCenterData.getTask().size() > 0 && isSinleIn) {
                                showSignPop(xbCenterData);
                                EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
                            }
                        }
                    }
                });
    }

    /**
     * Records the sign-in under a key that is the account id, with the value "userId,date". For
     * example, user 42 gets "42," followed by today's date from StringUtils.getNewDate.
     */
    private void showSignPop(XBCenterData xbCenterData){
        ShareViewUtil.getInstance().setSingData(xbCenterData.getSignIn());
        if (mSharePop == null) {
            mSharePop = new LRSharePop(this, 2);
        }
        mSharePop.showAsDropDown(homeViewPager,"签到打卡成功",getString(R.string.share_download_url),"","","zkw");
        String newDate = StringUtils.getNewDate();
        SPUtils.getInstance().put(String.valueOf(ACacheUtils.getInstance().getAcountId()), xkwUserId +
                "," + newDate);
    }

    /**
     * Ignores events with a null type. The page jumps here skip the scroll animation and are
     * guarded against a null pager. LOGIN_STATE with an account runs MyUtils.yzbUserLogin and then
     * refreshes the coupon flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == null) return;
        switch (messageEvent.getEventType()) {
            case "SELECT_MY_COURSE":
            case "TO_SELECT_COURSE_PROFILE":
                if (null != homeViewPager) {
                    homeViewPager.setCurrentItem(1, false);
                }
                break;
            case "TO_SELECT_FIND_WORK":
                if (null != homeViewPager) {
                    homeViewPager.setCurrentItem(2, false);
                }
                break;
            case "TO_SELECT_QUESTION":
                if (null != homeViewPager) {
                    homeViewPager.setCurrentItem(3, false);
                }
                break;
            case "DOWN_VIDEO_COMPLETED"://视频下载完成
                updateCacheState();
                break;
            case "LOGIN_STATE":
                if (ACacheUtils.getInstance().getAccount() != null) {
                    MyUtils.yzbUserLogin();
                    getCouponsList();

                }
                break;
            default:
                break;
        }
    }
    /**
     * Gets every MessageEvent that Event gets. Its page switches use the one-argument
     * setCurrentItem, so they keep the pager's default scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "TO_CHOICE_COURSE":
            case "EVENT_TO_MY_REGARDLESS_COURSE":
            case "TO_MY_COURSE":
                homeViewPager.setCurrentItem(1);
                break;
            case "TO_BOOK_DALSAREX":
            case "TO_COUNSEL":
                homeViewPager.setCurrentItem(0);
                break;
            case "TO_LIVE":
                homeViewPager.setCurrentItem(1);
                break;
            case "TO_TIKU":
                homeViewPager.setCurrentItem(3);
                break;
            case "TO_BOOK_SHOP":
                homeViewPager.setCurrentItem(0);
                break;
            case "LIVE_MESSAGE":
                Log.d(TAG, "onEventBus: 直播");
               // A LIVE_MESSAGE event must carry a String "msgTitle" in its event map. The popup
               // is built once and reused, and later messages only replace its content.
               String msgTitle = (String)messageEvent.getEventMap().get("msgTitle");
                if(mLiveBuyCoursePop == null){
                    mLiveBuyCoursePop = new LiveBuyCoursePop(this,"直播通知",  "确定",msgTitle+"立即前往", new SimpleCallBack() {
                        @Override
                        public void onCallBack() {
                            // Confirming the live notice opens the list of live courses.
                            startActivity(new Intent(MainActivity.this, CourseLiveMoreActivity.class));

                        }
                    });
                    mLiveToastPop = new XPopup.Builder(this).asCustom(mLiveBuyCoursePop);
                }else {
                    mLiveBuyCoursePop.setContent(msgTitle+"立即前往");
                }
                // The popup is shown again on every LIVE_MESSAGE event, and only its content text
                // changes after the first one.
                mLiveToastPop.show();
                break;
        }
    }

    /**
     * 设置优惠券弹出框的显示和隐藏
     */
    private void getCouponsList() {
        // The user id goes into an encrypted parameter map, and the presenter's result arrives in
        // getCouponsListSuc.
        if (ACacheUtils.getInstance().getAccount() == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        mPresenter.getCouponsList(CommonEncryptionUtils.getEncryptionMap(params));
    }

    @Override
    public void getCouponsListSuc(List<CouponsRsBean.VBean> data) {
        List<CouponsRsBean.VBean> _list = new ArrayList<>();
        for (CouponsRsBean.VBean v_bean : data) {
            if (v_bean.getReceiveState() == 0) _list.add(v_bean);
        }
        if (!_list.isEmpty()) {
            SPUtils.getInstance().put("CAN_SHOW_COUPONS", true);
        } else {
            SPUtils.getInstance().put("CAN_SHOW_COUPONS", false);
        }
    }

    /**
     * Counts the download records in the database and shows the count on the badge, so 3 records
     * show "3" and none hides it. It also passes the count, or 0 for a null list, to the personal
     * page.
     */
    public void updateCacheState() {
        if (isSelectMine) {
            tvIndexPersonalUnRead.setVisibility(View.GONE);
        } else {
            List list = dbManager.SelectAllByDownLoad();
            if (list != null && list.size() > 0) {
                tvIndexPersonalUnRead.setVisibility(View.VISIBLE);
                tvIndexPersonalUnRead.setText(list.size() + "");
            } else {
                tvIndexPersonalUnRead.setVisibility(View.GONE);
            }
            ((PersonalFragment) adapter.getItem(4)).updateCacheNumber(list != null ? list.size() : 0);
        }

    }

    @OnClick({R.id.rl_course, R.id.indexall_zx})
    void Clicked(View v) {
        switch (v.getId()) {

            case R.id.rl_course:
                // A location request is made only on the first click, and every click checks the
                // course tab, which then moves the pager.
                if(isFirstShow){
                    getCityName();
                }
                isFirstShow = false;
                rb_course.setChecked(true);
                break;
            case R.id.indexall_zx:
                // initView already creates popGg, so this only rebuilds it if it has become null.
                if (null == popGg) {
                    popGg = new PopGg(this, 1);
                }
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so its share and login flows receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long isTimeOut = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed, and returning true stops the default back
        // handling. For example, a press at 10000 ms shows the toast, a press at 11500 ms (1500 ≤
        // 2000) exits, and a press at 12500 ms (2500 > 2000) shows the toast again and resets the
        // time.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - isTimeOut > 2000) {
                ToastUtils.showShort(getString(R.string.main_out));
                isTimeOut = System.currentTimeMillis();
            } else {
                // Downloads are paused and the service unbound only when it is connected, before
                // the process is ended.
                if (FileDownloader.getImpl().isServiceConnected()) {
                    FileDownloader.getImpl().pauseAll();
                    //解绑FileDownloadService
                    FileDownloader.getImpl().unBindService();
                }

                finish();
                System.exit(0);
            }

            return true;
        }


        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on return, so downloads finished while away are counted.
        updateCacheState();
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in initIntentData before the base class tears down.
        if (dbManager != null) {
            dbManager.Close();
        }
        super.onDestroy();
    }

}
