/*
 * Drives the personal-center tab: a lazily created fragment that shows the user's avatar, name,
 * VIP state, coin balance, sign-in label, offline-cache count and shopping-cart count. Taps on its
 * entries open other screens or post EventBus messages. Most header data comes from the account
 * cached in ACacheUtils. getvipInfo and getXBMoney fetch VIP details and the coin balance from the
 * server, write them back into that cached account, and then redraw through refreshUserInfo or
 * refreshMoney. Redraws happen on every onResume and when EventBus delivers login, refresh or
 * cart-count messages. The download database is opened in finishCreateView and closed in
 * onDestroy, and onResume reads it in between to set the cache badge.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ruffian.library.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.UserVipInfoBean;
import com.dalsarex.eduol.entity.app.XkbBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.home.MyCouponsActivity;
import com.dalsarex.eduol.ui.activity.home.ShopCarActivity;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.personal.MyDataListActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalGetXkbAct;
import com.dalsarex.eduol.ui.activity.personal.PersonalMessageActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalMineIntelligenteActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalOfflineCenterActy;
import com.dalsarex.eduol.ui.activity.personal.PersonalSettingActivity;
import com.dalsarex.eduol.ui.activity.personal.StudentProfileActivity;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.activity.question.QuestionRankinglistAct;
import com.dalsarex.eduol.ui.activity.shop.ui.PersonalShopOrderActivity;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.distribution.activity.ZkShoppingMallActivity;
import com.dalsarex.eduol.ui.distribution.order.ShopOrderActivity;
import com.dalsarex.eduol.ui.distribution.order.activity.ShopAddressManageActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Has no presenter, so it makes its network calls directly through RetrofitFactory. The setup in
 * finishCreateView (EventBus registration, opening the database) is paired with the teardown in
 * onDestroy, and both Event and onEventBus receive every MessageEvent posted while it is
 * registered.
 */
public class PersonalFragment extends BaseLazyFragment {

    /**
     * ButterKnife assigns these views when the layout is bound; before that they are null, which
     * is why updateCacheNumber checks its badge view first.
     */
    @BindView(R.id.iv_personal_pic)
    RoundImageView ivPersonalPic;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.iv_vip_logo)
    ImageView ivVipLogo;

    @BindView(R.id.tv_personal_money)
    TextView tvPersonalMoney;
    @BindView(R.id.tv_personal_my_analyze)
    TextView tvPersonalMyAnalyze;
    @BindView(R.id.tv_personal_my_cache)
    TextView tvPersonalMyCache;
    @BindView(R.id.tv_personal_my_course)
    TextView tvPersonalMyCourse;
    @BindView(R.id.rtv_personal_cache_num)
    RTextView rtvPersonalCacheNum;

    @BindView(R.id.tv_personal_days)
    TextView tvPersonalDays;
    @BindView(R.id.tv_textview_first)
    TextView tv_textview_first;
    @BindView(R.id.tv_textview_two)
    TextView tv_textview_two;
    @BindView(R.id.rtv_personal_add_vip_days)
    TextView rtv_personal_add_vip_days;
    /**
     * Cart-count badge, hidden whenever the count is the string "0"; it is filled at creation from
     * SPUtils and later from TO_SET_SHOP_CAR_COUNR events.
     */
    @BindView(R.id.tv_my_shop_car)
    TextView myshopcarcount;
    /**
     * Last account read from ACacheUtils by refreshUserInfo or onActivityResult; null means no
     * user is logged in.
     */
    private User user;
    /**
     * Read once in finishCreateView and passed as an extra to the pass-rate analysis and ranking
     * screens; it can be null.
     */
    private Credential selectCredential;
    /**
     * Only assigned in finishCreateView, so onResume and onDestroy check it for null before use.
     */
    private DBManager dbManager;
    @BindView(R.id.tv_sign_course)
    TextView tv_sign_course;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }


    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; returning null leaves the base class without one.
        return null;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The guard is needed because greenrobot EventBus throws if the same subscriber is
        // registered twice, which could happen if the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The count is stored as a string with default "0", so a missing key hides the badge; a
        // stored "3" shows the badge with text 3.
        if (SPUtils.getInstance().getString("courseCount","0").equals("0")){
            myshopcarcount.setVisibility(View.GONE);
        }else {
            myshopcarcount.setVisibility(View.VISIBLE);
            myshopcarcount.setText(""+SPUtils.getInstance().getString("courseCount","0"));
        }
        // Makes the avatar a square one fifth of the window width, e.g. 1080 px wide gives 216 by
        // 216. requestLayout is needed for the changed params to take effect.
        int windowsWidth = EduolGetUtil.getWindowsWidth(getActivity());
        ivPersonalPic.getLayoutParams().height = windowsWidth / 5;
        ivPersonalPic.getLayoutParams().width = windowsWidth / 5;
        ivPersonalPic.requestLayout();
        selectCredential = ACacheUtils.getInstance().getDefaultCredential();
        dbManager = new DBManager(getActivity());
        // The database must be opened before SelectAllByDownLoad is queried here and again in
        // every onResume.
        dbManager.Open();
        List<VideoCacheT> videoCacheTList = dbManager.SelectAllByDownLoad();
        // Only a non-empty list updates the badge here; the zero case is handled in onResume,
        // which hides the badge.
        if (!(videoCacheTList == null || videoCacheTList.isEmpty())) {
            updateCacheNumber(videoCacheTList.size());

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to UMShareAPI so that share flows started through that SDK
        // receive their callbacks, whatever request code they use.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one Clicked uses for the settings screen. On return only the name
        // and coin labels are reset when the account is gone; onResume, which Android calls after
        // onActivityResult, then redraws the rest through getvipInfo.
        if (requestCode == 1) {
            //设置页
            user = ACacheUtils.getInstance().getAccount();
            if (user == null) {
                tvPersonalName.setText("登录 / 注册");
                tvPersonalMoney.setText("学考币: 0  ");
            }
        }

    }

    /**
     * One ButterKnife handler for all listed ids. Most branches return early when MyUtils.isLogin
     * reports false, so their analytics event is pushed only after that check passes.
     */
    @OnClick({R.id.tv_personal_name, R.id.iv_personal_pic, R.id.icon_user_lable1, R.id.tv_personal_user_recommend_12, R.id.tv_personal_user_recommend_13, R.id.tv_personal_user_recommend_15, R.id.ll_personal_free_course,
            R.id.ll_personal_get_money, R.id.tv_personal_my_coin, R.id.tv_personal_money, R.id.tv_personal_vip, R.id.rtv_personal_add_vip_days,
            R.id.tv_personal_my_course, R.id.iv_vip_logo, R.id.ll_personal_my_coupons,
            R.id.tv_personal_my_cache, R.id.tv_my_order, R.id.rl_personal_top,
            R.id.tv_personal_ranking_list, R.id.tv_personal_my_analyze, R.id.tv_personal_share, R.id.tv_personal_service, R.id.tv_personal_setup,
            R.id.tv_my_profile, R.id.tv_user_files, R.id.tv_book_shop, R.id.tv_personal_feedback, R.id.tv_zk_shopping,
            R.id.ll_address_manage, R.id.ll_order_manage, R.id.tv_sign_course,R.id.rl_shop_car})
    void Clicked(View view) {
        // Branches without an isLogin check (ranking icon, mall, profile data, name, service,
        // group, official account, book shop, settings) run for logged-out users too.
        switch (view.getId()) {
            case R.id.icon_user_lable1:
                UmengStatisticsUtils.pushClickEvent("WELFARE_CENTER_ONCLICK_INVITE_VIP");
                MyUtils.onAddWeChatTalk(mContext, "pages/exercise/assist/index");
                break;
            case R.id.ll_order_manage:
                if (!MyUtils.isLogin(mContext)) return;
                startActivity(new Intent(mContext, ShopOrderActivity.class));
                break;
            case R.id.ll_address_manage:
                if (!MyUtils.isLogin(mContext)) return;
                startActivity(new Intent(mContext, ShopAddressManageActivity.class));
                break;
            case R.id.tv_zk_shopping:
                startActivity(new Intent(mContext, ZkShoppingMallActivity.class));
                break;
            case R.id.tv_user_files:
                if (!MyUtils.isLogin(mContext)) return;
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_STUDENT_PROFILE");
                startActivity(new Intent(mContext, StudentProfileActivity.class));
                break;
            // Uses the no-argument isLogin and calls flashLogin only when it is false; a tap by a
            // logged-in user does nothing.
            case R.id.tv_personal_name:
                if (!MyUtils.isLogin()) {

                    MyUtils.flashLogin(getActivity());
                }
                break;
            case R.id.tv_my_profile:
                UmengStatisticsUtils.pushClickEvent("MY_MY_DATA");
                startActivity(new Intent(getActivity(), MyDataListActivity.class));
                break;
            case R.id.iv_personal_pic:
                if (!MyUtils.isLogin(getActivity())) return;
                UmengStatisticsUtils.pushClickEvent("MY_PHOTO");
                // Request code 10 has no branch in onActivityResult; its result only reaches
                // UMShareAPI there.
                startActivityForResult(new Intent(getActivity(), PersonalMessageActivity.class), 10);
                break;
            case R.id.tv_sign_course:
                if (!MyUtils.isLogin(mContext)) return;
                UmengStatisticsUtils.pushClickEvent("MY_SIGN");
                UmengStatisticsUtils.pushClickEvent("HOME_SIGN");
                startActivity(new Intent(mContext, XBCenterAct.class));
                break;
            case R.id.ll_personal_get_money:
                if (!MyUtils.isLogin(getActivity())) return;
                startActivityForResult(new Intent(getActivity(), PersonalGetXkbAct.class), 10);
                //领取学考币
                break;
            // Both VIP entries call MyUtils.isVip with the context and ignore its result; they
            // differ only in the analytics event name.
            case R.id.rtv_personal_add_vip_days:
                if (!MyUtils.isLogin(mContext)) return;
                UmengStatisticsUtils.pushClickEvent("MY_OPEN_VIP");
                MyUtils.isVip(mContext);
                break;
            case R.id.tv_personal_vip:
                if (!MyUtils.isLogin(mContext)) return;
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_MEMBERSHIP");
                MyUtils.isVip(mContext);
                break;
            // The VIP logo only records an analytics event.
            case R.id.iv_vip_logo:
                UmengStatisticsUtils.pushClickEvent("MY_VIP");
                break;
            // The coin label and the coin entry share one branch and open the same screen as the
            // sign-in entry.
            case R.id.tv_personal_money:
            case R.id.tv_personal_my_coin:
                if (!MyUtils.isLogin(mContext)) return;
                UmengStatisticsUtils.pushClickEvent("MY_MY_COIN");
                startActivity(new Intent(mContext, XBCenterAct.class));
                break;
            case R.id.tv_my_order:
                if (!MyUtils.isLogin(mContext)) return;
                UmengStatisticsUtils.pushClickEvent("MY_MY_ORDER");
                startActivity(new Intent(mContext, PersonalShopOrderActivity.class));
                break;
            case R.id.tv_personal_my_cache:
                if (!MyUtils.isLogin(getActivity())) return;
                UmengStatisticsUtils.pushClickEvent("MY_MY_CACHE");
                startActivity(new Intent(getActivity(), PersonalOfflineCenterActy.class));
                //我的缓存
                break;
            case R.id.tv_personal_my_analyze:
                if (!MyUtils.isLogin(getActivity())) return;
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE");
                // When no credential was cached at creation, the analytics event is still sent but
                // no screen opens.
                if (selectCredential != null) {
                    //通过率分析课程
                    startActivity(new Intent(getActivity(), PersonalMineIntelligenteActivity.class).putExtra("chaCourse", selectCredential).putExtra("SubId", selectCredential.getId()));
                }
                break;
            case R.id.tv_personal_my_course:
                if (!MyUtils.isLogin(getActivity())) return;

                UmengStatisticsUtils.pushClickEvent("MY_MY_COURSE");
                //我的课程
                EventBusUtils.sendEvent(new MessageEvent("EVENT_TO_MY_REGARDLESS_COURSE"));
                break;
            case R.id.ll_personal_my_coupons:              //优惠券
                if (!MyUtils.isLogin(getActivity())) return;
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_MY_COUPON");
                startActivity(new Intent(getActivity(), MyCouponsActivity.class));
                break;
            case R.id.ll_personal_free_course://免费课程模块
                if (!MyUtils.isLogin(getActivity())) return;
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_FREE_COURSES");
                StaticUtils.toApplet(getActivity(), "pages/exercise/assist/index");
                break;
            case R.id.tv_personal_service://在线客服
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_KEFU");
                MyUtils.toServiceWeb(mContext);
                break;
            case R.id.tv_personal_user_recommend_12:
            case R.id.tv_personal_user_recommend_13://加入交流群
                MyUtils.onAddWeChatTalk(mContext, 0);
                break;
            case R.id.tv_personal_user_recommend_15://关注微信公众号
                MyUtils.onAttentionWeChatOfficial(mContext, view);
                break;
            case R.id.tv_personal_ranking_list://排行榜
                if (!MyUtils.isLogin(getActivity())) return;
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_RANKING_LIST");
                // Unlike the analysis branch, this passes selectCredential even when it is null.
                startActivity(new Intent(getActivity(), QuestionRankinglistAct.class).putExtra("chaCourse", selectCredential));
                break;
            case R.id.tv_personal_feedback://意见反馈
                if (!MyUtils.isLogin(getActivity())) return;
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_FEEDBACK");
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.tv_book_shop:
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_BOOK_SHOP");
                // Posts an event instead of starting a screen, and has no login check.
                EventBusUtils.sendEvent(new MessageEvent("TO_BOOK_SHOP"));
                break;
            case R.id.tv_personal_setup://设置界面
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_SETTING");
                // Request code 1 ties this screen to the branch in onActivityResult that clears
                // the labels after logout.
                startActivityForResult(new Intent(getActivity(), PersonalSettingActivity.class), 1);
                break;
            case R.id.tv_personal_share://推广分享
                if (!MyUtils.isLogin(getActivity())) return;
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_SHARE");
                MyUtils.showSharePop(getActivity());
                break;
            case R.id.rl_shop_car:
                if (!MyUtils.isLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), ShopCarActivity.class));
                break;


        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (dbManager != null) {
            // The download list is re-read on every resume so that changes made in the offline
            // center are reflected; an empty or null list hides the badge through
            // updateCacheNumber(0).
            List<VideoCacheT> videoCacheTList = dbManager.SelectAllByDownLoad();
            if (videoCacheTList == null || videoCacheTList.isEmpty()) {
                updateCacheNumber(0);

            } else {
                updateCacheNumber(videoCacheTList.size());

            }
        }
        //刷新界面
        getvipInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors finishCreateView: close the database opened there and unregister only
        // if registered.
        if (dbManager != null) {
            dbManager.Close();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Switching on a null String would throw NullPointerException, so events without a type
        // are dropped.
        if (event.getEventType() == null) {
            return;
        }
        switch (event.getEventType()) {
            // For these three types a logged-in account is marked as signed in the cache and its
            // coin balance re-fetched; getvipInfo then runs in every case and also covers the
            // logged-out redraw.
            case "REFRESH_VIP_DAYS":
            case "REFRESH_PERSONAL_INFO":
            case "LOGIN_STATE":
                if (ACacheUtils.getInstance().getAccount() != null) {
                    ACacheUtils.getInstance().getAccount().setIsSign(1);
                    getXBMoney();
                }
                getvipInfo();
                break;
            // These types refresh only the coin balance, not VIP data or the avatar.
            case "refresh":
            case "xbRefresh":
                getXBMoney();
                break;
            case "TO_SET_SHOP_CAR_COUNR":
                // The map's "count" value hides the badge only when it equals the string "0"; any
                // other value is shown through string concatenation, e.g. "2" shows 2.
                Map<String, Object> eventMap = (Map<String, Object>) event.getEventMap();
                if (eventMap.get("count").equals("0")){
                    myshopcarcount.setVisibility(View.GONE);
                }else {
                    myshopcarcount.setVisibility(View.VISIBLE);
                    myshopcarcount.setText(""+eventMap.get("count"));
                }
                break;
        }
    }

    /**
     * 刷新用户及会员信息
     */
    public void refreshUserInfo() {
        // Redraws the header only from the cached account; it makes no request, so callers refresh
        // the cache first through getvipInfo.
        user = ACacheUtils.getInstance().getAccount();
        if (user != null) {
            // Only ifTikuVip equal to 1 counts as VIP. Both branches store the result under
            // "isvip" in SPUtils and post UPDATE_VIP_STATE so other subscribers can re-read it.
            if (user.getIfTikuVip() == 1) {
                ivVipLogo.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("isvip", true);
                EventBus.getDefault().post(new MessageEvent("UPDATE_VIP_STATE"));
            } else {
                ivVipLogo.setVisibility(View.INVISIBLE);
                SPUtils.getInstance().put("isvip", false);
                EventBus.getDefault().post(new MessageEvent("UPDATE_VIP_STATE"));
            }
            // The end-time text is decided apart from the VIP flag: an empty end time shows the
            // not-opened state with an open button, and any other value is shown as is with a
            // renew button.
            if (StringUtils.isEmpty(user.getTikuVipEndTime())) {
                tvPersonalDays.setText("已到期");
                tv_textview_first.setText("你还未开通会员");
                tv_textview_two.setVisibility(View.INVISIBLE);
                tvPersonalDays.setVisibility(View.INVISIBLE);
                rtv_personal_add_vip_days.setText("立即开通");
            } else {
                tvPersonalDays.setText(user.getTikuVipEndTime());
                tv_textview_first.setText("你已开通会员");
                tv_textview_two.setText("到期");
                tv_textview_two.setVisibility(View.VISIBLE);
                tvPersonalDays.setVisibility(View.VISIBLE);
                rtv_personal_add_vip_days.setText("立即续费");
            }
            // A null or empty avatar URL falls back to the default drawable, so a previous user's
            // image is not left in place.
            if (user.getWxImgUrl() != null && !user.getWxImgUrl().isEmpty()) {
                ImageLoader.getInstance().displayImage(user.getWxImgUrl(), ivPersonalPic, GlideImageLoader.optionsAvatar());
            } else {
                ivPersonalPic.setImageResource(R.drawable.main_default_phone_avatar_big);
            }
            // The nickname from the image-account profile is preferred; getNickName is used only
            // when it is null.
            if (user.getWxNickName() != null) {
                tvPersonalName.setText(user.getWxNickName());
            } else {
                tvPersonalName.setText(user.getNickName());
            }

            Log.d("TAG", MMKVUtils.getInstance().getIsSign()+"refreshUserInfo: "+ACacheUtils.getInstance().getAccount().getIsSign());

            // Shows the unsigned label only when the account's isSign is 0 and the MMKV flag is
            // not "1"; either one marks the user as signed, e.g. isSign 0 with MMKV "1" shows the
            // signed label.
            if (ACacheUtils.getInstance().getAccount().getIsSign() == 0 && !MMKVUtils.getInstance().getIsSign().equals("1")) {
                tv_sign_course.setText("签到");
            } else {
                tv_sign_course.setText("已签到");
            }

          // Draws the coin balance held in the cached account; getXBMoney replaces it later when
          // the server answers.
          refreshMoney(user.getXkwMoney());
        } else {
            // Logged-out state: every header field is reset to defaults and "isvip" is stored as
            // false.
            ivVipLogo.setVisibility(View.INVISIBLE);
            SPUtils.getInstance().put("isvip", false);
            tvPersonalName.setText(getString(R.string.login_state_no));
            tvPersonalMoney.setText(("学考币: " + 0) + "  ");
            tvPersonalDays.setText("已到期");
            tv_textview_first.setText("你还未开通会员");
            tv_textview_two.setVisibility(View.INVISIBLE);
            tvPersonalDays.setVisibility(View.INVISIBLE);
            rtv_personal_add_vip_days.setText("立即开通");
            ivPersonalPic.setImageResource(R.drawable.main_default_phone_avatar_big);
            tv_sign_course.setText("签到");
        }

    }

    /**
     * num of zero or less hides the badge, e.g. 0 downloads gives no badge and 4 shows "4".
     */
    public void updateCacheNumber(int num) {
        // The view is null before ButterKnife binding, so calls made before then are ignored.
        if (rtvPersonalCacheNum == null) return;
        if (num > 0) {
            rtvPersonalCacheNum.setText(String.valueOf(num));
            rtvPersonalCacheNum.setVisibility(View.VISIBLE);
        } else {
            rtvPersonalCacheNum.setVisibility(View.GONE);
        }
    }


    /**
     * 获取学考币
     */
    private void getXBMoney() {
        // The user id is sent as a string inside a map that CommonEncryptionUtils turns into the
        // request parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        CommonSubscriber<XkbBean> commonSubscriber = RetrofitFactory.getRetrofit().create(Api.class)
                .getMyXkwMoney(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<XkbBean>() {
                    @Override
                    protected void onSuccess(XkbBean response) {
                        if (response != null) {
                            User account = ACacheUtils.getInstance().getAccount();
                            // If the account was cleared while the request was running, the result
                            // is discarded and the label is left alone.
                            if (account != null) {
                                account.setXkwMoney(response.getXkwMoney());
                                ACacheUtils.getInstance().setAccount(account);
                                refreshMoney(response.getXkwMoney());
                            }
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                    }
                });
    }


    /**
     * Draws only the label text; it does not store the value.
     */
    private void refreshMoney(int xkb) {
        tvPersonalMoney.setText(("学考币: " + xkb) );
    }

    /**
     * Without a cached account no request is made and the logged-out header is drawn at once.
     */
    private void getvipInfo() {
        if (ACacheUtils.getInstance().getAccount() == null) {
            refreshUserInfo();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by the account string together with a fixed appTag value.
        map.put("account", String.valueOf(ACacheUtils.getInstance().getAccount().getAccount()));
        map.put("appTag", "21");
        RetrofitFactory.getRetrofit().create(Api.class)
                .getUserVipInfoNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<UserVipInfoBean>() {

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // On failure the header is still redrawn, from whatever VIP data the cache
                        // already holds.
                        refreshUserInfo();
                    }


                    @Override
                    protected void onSuccess(UserVipInfoBean response) {
                        // Only the VIP flag and end time are copied into the cached account and
                        // saved before the redraw; a null response skips the redraw.
                        if (response != null) {
                            User account = ACacheUtils.getInstance().getAccount();
                            if (account != null) {
                                account.setIfTikuVip(response.getIfTikuVip());
                                account.setTikuVipEndTime(response.getTikuVipEndTime());
                                ACacheUtils.getInstance().setAccount(account);
                            }
                            refreshUserInfo();
                        }
                    }
                });
    }

    /**
     * Overrides the base class handler; it also receives every MessageEvent and acts only on
     * EVENT_NEWER_WELFARE, which re-fetches VIP info the same way onResume does.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent eventMessage) {
        if (eventMessage.getEventType().equals("EVENT_NEWER_WELFARE")) {
            getvipInfo();
        }

    }

}
