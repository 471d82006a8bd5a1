/*
 * Shows a paged list of live lessons for the cached default major and sends each tap to the right
 * screen based on the lesson's state and the user's access. Setup in finishCreateView wires
 * pull-to-refresh and the adapter, then updateData stores the major and calls getLiveList.
 * getLiveList asks the presenter for a page, and the presenter answers through
 * getVideoTeachByCourseAttrIdNoLoginSuc or its Fail twin. The fields pagerIndex, isRefresh,
 * defaultMajor, user and ids are shared by the request, the response handlers and the item-click
 * routing. Event-bus messages re-run the load, the major update or the city label.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.LiveChildRsBean;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.talkfun.activity.LiveNativeActivity;
import com.dalsarex.eduol.talkfun.consts.MainConsts;
import com.dalsarex.eduol.talkfun.net.HttpRequest;
import com.dalsarex.eduol.ui.activity.home.CitySelectActivity;
import com.dalsarex.eduol.ui.activity.video.LiveReviewActivity;
import com.dalsarex.eduol.ui.activity.video.VideoCourseLiveHguAct;
import com.dalsarex.eduol.ui.activity.video.VideoPlayBlackAct;
import com.dalsarex.eduol.ui.adapter.video.LiveChildAdapter;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.LiveUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.widget.CustomLoadMoreView;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @describe 直播课Fragment
 */
public class LiveChildFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {
    @BindView(R.id.srl_live_child)
    SmartRefreshLayout srlLiveChild;
    @BindView(R.id.iv_live_child_review)
    RelativeLayout ivLiveChildReview;
    @BindView(R.id.iv_live_child_custom)
    RelativeLayout ivLiveChildCustom;
    @BindView(R.id.iv_live_child_without_data)
    ImageView ivLiveChildWithoutData;
    @BindView(R.id.tv_filter_course)
    TextView tvFilterCourse;
    @BindView(R.id.rv_live_child)
    RecyclerView rvLiveChild;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.rl_one_subscription)
    RelativeLayout rl_one_subscription;
    /**
     * Cached account, read once when the fragment is built and read again on each item tap after
     * the login check; it may be null, in which case getLiveList sends an empty account.
     */
    private boolean isFirstLoad = true;
    private LiveChildAdapter adapter;
    private User user = ACacheUtils.getInstance().getAccount();
    /**
     * Page number sent as pageIndex; pull-to-refresh resets it to 1.
     */
    private int pagerIndex = 1;
    /**
     * Chooses how a response is applied: true replaces the list or shows the empty image, false
     * appends or ends load-more.
     */
    private boolean isRefresh = true;
    private MajorLocalBean defaultMajor;
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    private String mDeleteXkbVideoTeachId = null;
    private SpotsDialog spotsDialog;
    private PopGg popGg;
    /**
     * Lesson-id string taken from the last refresh response that carried one; item taps check it
     * to allow entry to a live lesson without VIP.
     */
    private String ids = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_child;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void finishCreateView(Bundle state) {
        // SmartRefreshLayout's own load-more stays off, so further pages can only come through the
        // adapter's load-more.
        popGg = new PopGg(getActivity(), 1);
        spotsDialog = new SpotsDialog(getActivity(), getActivity().getString(R.string.live_watch_loading));
        srlLiveChild.setEnableLoadMore(false);
        // A pull resets paging and turns adapter load-more off, so a page-load callback cannot
        // race the first-page request.
        srlLiveChild.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            pagerIndex = 1;
            getAdapter().setEnableLoadMore(false);
            getLiveList();
        });
        // getAdapter() builds and binds the adapter on first use, so this first call also attaches
        // it to rvLiveChild.
        getAdapter().addFooterView(getFootView());
        getAdapter().setLoadMoreView(new CustomLoadMoreView());
        // The list needs a major id. With none cached, only the major picker is shown here and
        // nothing is requested; updateData runs later when an UPDATE_MAJOR event arrives.
        if (ACacheUtils.getInstance().getDefaultMajor() == null) {
            MyUtils.chooseMajorPop(mContext, tvFilterCourse, true);
        } else {
            updateData();
        }
    }

    /**
     * Re-reads the cached major each time, so a major picked elsewhere takes effect here; the list
     * is still requested when the major is null, and getLiveList then just ends the refresh.
     */
    private void updateData() {
        defaultMajor = ACacheUtils.getInstance().getDefaultMajor();
        if (defaultMajor != null) {
            tvFilterCourse.setText(defaultMajor.getName());
        }
        getLiveList();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Lazily creates the adapter once and binds it to the RecyclerView, which must already be
     * bound. Nested scrolling is off so the list scrolls together with its parent.
     */
    private LiveChildAdapter getAdapter() {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvLiveChild.setLayoutManager(manager);
            rvLiveChild.setNestedScrollingEnabled(false);
            adapter = new LiveChildAdapter(null);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter.isFirstOnly(false);
            adapter.bindToRecyclerView(rvLiveChild);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UmengStatisticsUtils.pushClickEvent("COURSE_COURSE_RECOMMEND_LIVE_MORE_LIST");
                    // Taps from logged-out users stop here; the account is then re-read so routing
                    // uses the current login.
                    if (!MyUtils.isLogin(getActivity())) return;
                    user = ACacheUtils.getInstance().getAccount();
                    onClick(view, position);
                }
            });
        }
        return adapter;
    }

    /**
     * Works out whether the user counts as VIP for this lesson, then acts on the lesson state: 1
     * not started, 2 live, 3 ended, 4 replay. Any other state does nothing.
     */
    private void onClick(View view, int position) {
        VideoTeach videoTeach = getAdapter().getItem(position);
        boolean isVip = false;
        // Config is a "|"-separated list of entries whose first comma field is a sub-course id.
        // For example, config "12,34|15,1" with subCourseIdStr "15,12" sets isVip, because entry
        // 12's second field "34" contains 4. Break leaves only the inner loop, but isVip stays
        // true.
        OrderDetails orderDetails = ACacheUtils.getInstance().getAccount().getOrderDetails();
        if (orderDetails != null) {
            try {
                if (orderDetails.getConfig() != null && !orderDetails.getConfig().isEmpty()) {
                    String[] configs = orderDetails.getConfig().split("\\|"); //分隔符一定要转义
                    for (String subCourseId : videoTeach.getSubCourseIdStr().split(",")) {
                        for (String config : configs) {
                            String[] itemConfig = config.split(",");
                            if (itemConfig[0].equals(subCourseId)) {
                                if (itemConfig[1].contains("4")) {
                                    isVip = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The stored "isvip" preference grants VIP for every lesson, whatever the order config
        // says.
        if (SPUtils.getInstance().getBoolean("isvip")) {
            isVip = true;
        }
        switch (videoTeach.getState()) {
            case 1://未开始
                // A lesson counts as subscribed when either subscription flag is 1 or it costs 0;
                // only otherwise does the user go to the mini-program course page.
                if ((videoTeach.getIsDingYue() == 1 //订阅
                        || (videoTeach.getIsSubscribe() != null && videoTeach.getIsSubscribe() == 1))
                        || videoTeach.getXkwMoney() == 0) {
                    ToastUtils.showShort("已订阅，直播还未开始");
                } else {//未订阅
                    Log.d("TAG", "onClick: " + ACacheUtils.getInstance().getDefaultSubject().getSubjectName());
                    //跳转小程序界面
                    StaticUtils.toApplet(getActivity(), "pages/course/index/index"
                            + "?id=" + videoTeach.getSubCourseId()
                            + "&videoTeachId=" + videoTeach.getId()
                            + "&name=" + videoTeach.getSubCourseName()
                            + "&majorName=" + ACacheUtils.getInstance().getDefaultMajor().getName()
                            + "&index=3");
                }
                break;
            case 2://直播中
                // Entry to a live lesson is granted by VIP, by the id appearing in ids, or by the
                // subscription flag; without any of these the purchase flow opens from the tapped
                // view.
                if (isVip || ids.contains(String.valueOf(videoTeach.getId()))) {
                    LiveUtils.toLiveClass(getActivity(), videoTeach);
                } else {
                    if (videoTeach.getIsSubscribe() != null && videoTeach.getIsSubscribe() == 1) {
                        LiveUtils.toLiveClass(getActivity(), videoTeach);
                    } else {
                        LiveUtils.toBuy(getActivity(), view, 0, null, videoTeach);
                    }
                }
                break;
            case 3://已结束
                LiveUtils.showOverPop(getActivity());
                break;
            case 4://回放中
                // Replay passes isVip on, so LiveUtils decides what access a non-VIP user gets.
                LiveUtils.toReview(getActivity(), videoTeach, isVip);
                break;
        }
    }

    private void DeleteXkb(String videoTeachId) {
        mDeleteXkbVideoTeachId = videoTeachId;
        Map<String, String> map = new HashMap<>();
        map.put("videoTeachId", videoTeachId);
        RetrofitFactory.getRetrofit().create(Api.class)
                .watchVideoTeachAndDeductXkwMoney(map)
                .compose(RxSchedulerHepler.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        if (response != null && !response.equals("") && user != null && mDeleteXkbVideoTeachId != null) {
                            ACacheUtils.getInstance().addIsBuyVideoTeachId(user.getAccount(), mDeleteXkbVideoTeachId);
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {

                    }
                });
    }

    private void getVideoMsg(User user, int position) {
        EduolGetUtil.LookLive(getActivity(), getAdapter().getItem(position).getId() + "",
                user.getAccount(), "user", 2, new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        getActivity().startActivity(new Intent(getActivity(), VideoPlayBlackAct.class)
                                .putExtra("Itemsid", "0")
                                .putExtra("sectionid", String.valueOf(getAdapter().getItem(position).getId()))
                                .putExtra("Videotitle", getAdapter().getItem(position).getTitle())
                                .putExtra("VideoUrl", getAdapter().getItem(position).getVideoUrl())
                        );
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {

                    }
                });
    }

    private void getLiveVideo(String roomid, String nickname, VideoTeach videoTeach) {
        String url = MainConsts.getLiveLogInUrl(roomid, "123456", nickname, 1);
        HttpRequest mHttpRequest = new HttpRequest();
        mHttpRequest.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String strResult) {
                parseJson(strResult, videoTeach);
            }

            @Override
            public void onIOError(String strErrorMsg) {
            }
        });
        mHttpRequest.sendRequestWithGET(url);
    }

    private void parseJson(String strResult, VideoTeach videoTeach) {
        try {
            JSONObject object = new JSONObject(strResult);
            int code = object.getInt("code");
            if (code == 0) {
                JSONObject jsonObj = object.optJSONObject("data"); //获取data后面的对象
                String access_token = jsonObj.optString("access_token"); //获取权限认证标识符
                if (access_token != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LiveNativeActivity.class);
                    intent.putExtra("token", access_token);
                    intent.putExtra("videoTeach", videoTeach);
                    getActivity().startActivityForResult(intent, 1);
                    spotsDialog.dismiss();
                }
            }
        } catch (Exception e) {
            Log.i("startForLiveNative", e.toString());
        }
    }

    /**
     * Footer at the end of the list that opens the full live-course screen.
     */
    private View getFootView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_foot_zk_live_child, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VideoCourseLiveHguAct.class));
            }
        });
        return view;
    }

    /**
     * Requests the page in pagerIndex for defaultMajor. Every early exit calls finishRefresh so
     * the pull spinner never stays open. Without a network the current list is left unchanged.
     */
    private void getLiveList() {
        String account = "";
        if (user != null) {
            account = user.getAccount();
        }
        if (defaultMajor == null) {
            srlLiveChild.finishRefresh();
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", pagerIndex + "");
        paramsMap.put("majorId", defaultMajor.getId() + "");
        paramsMap.put("account", account + "");
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            // The parameters are wrapped by CommonEncryptionUtils before sending; the reply
            // arrives through the ICourseView callbacks below.
            mPresenter.getVideoTeachByCourseAttrIdNoLogin(CommonEncryptionUtils.getEncryptionMap(paramsMap));
        } else {
            srlLiveChild.finishRefresh();
        }
    }

    /*
     * @describe 获取直播集合
     **/
    @Override
    public void getVideoTeachByCourseAttrIdNoLoginSuc(LiveChildRsBean.VBean data) {
        // The spinner is stopped first, so it closes whatever the data holds.
        srlLiveChild.finishRefresh();
        if (data != null) {
            if (isRefresh) {
                if (data.getVideoTeachs().size() > 0) {
                    ivLiveChildWithoutData.setVisibility(View.GONE);
                    rvLiveChild.setVisibility(View.VISIBLE);
                    // A refresh whose response has no ids keeps the previous ids, and the adapter
                    // is given them before the new data.
                    if (data.getVideoTeachIds() != null) {
                        ids = data.getVideoTeachIds();
                    }
                    getAdapter().setIds(ids);
                    getAdapter().setNewData(data.getVideoTeachs());
                    // After replacing the data, load-more stays off when the first page does not
                    // fill the screen.
                    getAdapter().disableLoadMoreIfNotFullPage();
                } else {
                    ivLiveChildWithoutData.setVisibility(View.VISIBLE);
                    rvLiveChild.setVisibility(View.GONE);
                }
            } else {
                if (data.getVideoTeachs().size() > 0) {
                    // Appends a further page; an empty page ends load-more instead of asking
                    // again.
                    adapter.addData(data.getVideoTeachs());
                    getAdapter().loadMoreComplete();
                } else {
                    getAdapter().loadMoreEnd();
                }
            }
        } else {
            // Null data counts as an empty result: it ends load-more when appending and shows the
            // empty image on a refresh.
            if (!isRefresh) {
                getAdapter().loadMoreEnd();
            } else {
                ivLiveChildWithoutData.setVisibility(View.VISIBLE);
                rvLiveChild.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getVideoTeachByCourseAttrIdNoLoginFail(String errorMsg, int errorCode) {
        srlLiveChild.finishRefresh();
        // Code 2000 is handled like an empty result. Any other error shows the empty image, with
        // null checks because the views may already be unbound.
        if (errorCode == 2000) {
            if (!isRefresh) {
                getAdapter().loadMoreEnd();
            } else {
                ivLiveChildWithoutData.setVisibility(View.VISIBLE);
                rvLiveChild.setVisibility(View.GONE);
            }
        } else {
            if (ivLiveChildWithoutData != null && rvLiveChild != null) {
                ivLiveChildWithoutData.setVisibility(View.VISIBLE);
                rvLiveChild.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_live_child_review, R.id.iv_live_child_custom, R.id.tv_filter_course, R.id.iv_live_child_without_data, R.id.rtv_one_subscription, R.id.iv_close, R.id.iv_wechat})
    public void onViewClicked(View view) {
        if (!MyUtils.isLogin(getActivity())) return;
        switch (view.getId()) {
            case R.id.iv_live_child_custom:
                MyUtils.toRegisterSystem(mContext);
                break;
            case R.id.iv_live_child_without_data:
            case R.id.iv_live_child_review:
                UmengStatisticsUtils.pushClickEvent("COURSE_COURSE_RECOMMEND_LIVE_MORE_VIP");
                // The empty-data image and the review button open the same screen, keyed by the
                // current major id.
                getActivity().startActivity(new Intent(getActivity(), LiveReviewActivity.class)
                        .putExtra("CourseId", defaultMajor.getId() + ""));
                break;
            case R.id.tv_filter_course:
                MyUtils.chooseMajorPop(mContext, tvFilterCourse, true);
                break;
            case R.id.iv_close:
                rl_one_subscription.setVisibility(View.GONE);
                break;
            case R.id.rtv_one_subscription:
                // One-tap subscription uses the first listed lesson and does nothing while the
                // list is empty.
                if (StringUtils.isListEmpty(getAdapter().getData())) return;
                VideoTeach videoTeach = getAdapter().getItem(0);
                StaticUtils.toApplet(getActivity(), "pages/course/index/index"
                        + "?id=" + videoTeach.getSubCourseId()
                        + "&videoTeachId=" + videoTeach.getId()
                        + "&name=" + videoTeach.getSubCourseName()
                        + "&majorName=" + ACacheUtils.getInstance().getDefaultMajor().getName()
                        + "&index=3");
                break;
        }
    }

    private void updateDefaultCity() {
        tvCityName.setText(ACacheUtils.getInstance().getDefaultCity().getName());
    }

    @OnClick({R.id.tv_city_name, R.id.iv_wechat})
    public void onViewNoLoginClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
                MyUtils.onAttentionWeChatOfficial(mContext, view);
                break;
            case R.id.tv_city_name:
                startActivity(new Intent(getActivity(), CitySelectActivity.class));
                break;
        }
    }

    /**
     * 刷新课程
     */
    @Override
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "UPDATE_LIVELIST":
                getLiveList();
                break;
            case "UPDATE_CITY":
                updateDefaultCity();
                break;
            case "UPDATE_MAJOR":
                updateData();
                break;
            default:
                break;
        }
    }


}
