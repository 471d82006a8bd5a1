/*
 * Shows the detail page for one major, which arrives as the intent extra "SchoolByMajorBean" and
 * is read before any request or header text uses it. initData makes the status bar transparent,
 * fires seven independent network requests whose results fill their sections on the main thread in
 * any order, then fills the header from the same bean. Three sections (public subjects, major
 * subjects, recommended schools) page by 4 items, sharing index and refresh-mode fields among
 * their request method, the load-more clicks and the pull-to-refresh listener. Scrolling swaps in
 * a solid title bar past 150 px and, on API 23 and later, animates the width of tvZxView, with a
 * 3-second countdown that collapses it again.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.UrlsLocalBean;
import com.dalsarex.eduol.entity.home.LSDYBean;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.entity.home.PublicSubjectBean;
import com.dalsarex.eduol.entity.home.SchoolByMajorBean;
import com.dalsarex.eduol.entity.home.VideoMajorListBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.shop.widget.GlideRoundTransform;
import com.dalsarex.eduol.ui.adapter.home.HotSubjectAdapter;
import com.dalsarex.eduol.ui.adapter.home.MajorSubjectAdapter;
import com.dalsarex.eduol.ui.adapter.home.PublicSubjectAdapter;
import com.dalsarex.eduol.ui.adapter.home.VideoRecommendAdapter;
import com.dalsarex.eduol.ui.adapter.home.ZkAcademyAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//子刊宝推荐专业详情
public class ZKBRecommendMajorDetailActivity extends BaseActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ns_message_scroll)
    NestedScrollView nsMessageScroll;
    @BindView(R.id.tv_hot_major_recommend)
    TextView tvHotMajorRecommend;
    @BindView(R.id.tv_major_introduce)
    TextView tvMajorIntroduce;
    @BindView(R.id.tv_school_introduce)
    TextView tvSchoolIntroduce;
    @BindView(R.id.tv_major_type)
    TextView tvMajorType;
    @BindView(R.id.tv_major_code)
    TextView tvMajorCode;
    @BindView(R.id.rt_major_attention)
    RTextView rtMajorAttention;
    @BindView(R.id.rt_major_zk)
    RTextView rtMajorZk;
    @BindView(R.id.iv_show_back)
    ImageView ivShowBack;
    @BindView(R.id.iv_title_back)
    RelativeLayout ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvtitle;
    @BindView(R.id.rl_show_title)
    RelativeLayout rl_show_title;
    @BindView(R.id.ll_watch_wechat)
    RelativeLayout llWatchWechat;
    @BindView(R.id.item_banner_title)
    TextView titleTv;
    @BindView(R.id.item_banner_playCount)
    TextView playCountTv;
    @BindView(R.id.item_banner_shareCount)
    TextView shareCountTv;
    @BindView(R.id.item_banner_image)
    ImageView imageView;
    @BindView(R.id.view_banner_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tv_major_detail)
    TextView tvMajorDetial;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_major_logo)
    ImageView ivMajorLogo;
    @BindView(R.id.tv_major_name_introduce)
    TextView tvMajorNameIntroduce;
    @BindView(R.id.tv_major_name_title)
    TextView tvMajorNameTitle;
    @BindView(R.id.tv_major_subject_count)
    TextView tvMajorSubjectCount;
    @BindView(R.id.rl_load_more_major_subject)
    RelativeLayout rlLoadMoreMajorSubject;
    @BindView(R.id.rv_major_subject)
    RecyclerView mRvMajorSubject;
    @BindView(R.id.tv_public_subject_count)
    TextView tvPublicSubjectCount;
    @BindView(R.id.rl_load_more_public_major)
    RelativeLayout rlLoadMorePublicMajor;
    @BindView(R.id.rv_public_subject)
    RecyclerView mRvPublicSubject;
    @BindView(R.id.tv_open_load_more)
    TextView tvOpenLoadMore;
    @BindView(R.id.rtv_open_load_more)
    RTextView mRtvOpenLoadMore;
    @BindView(R.id.rv_major_classify)
    RecyclerView mRvMajorClassify;
    @BindView(R.id.rv_video_recommend)
    RecyclerView mRvVideoRecommend;
    @BindView(R.id.rv_classify_recommed)
    RecyclerView mRvHotSubject;
    @BindView(R.id.rl_apply_zx)
    RelativeLayout rlApplyZx;
    @BindView(R.id.iv_major_back)
    ImageView ivMajorBack;
    /**
     * Each adapter is built lazily by its getter, the first time a response or click needs it, and
     * then reused.
     */
    private HotSubjectAdapter mHotSubjectAdapter;
    private ZkAcademyAdapter mZkAcademyAdapter;
    private VideoRecommendAdapter mVideoRecommendAdapter;
    private MajorSubjectAdapter mMajorSubjectAdapter;
    private PublicSubjectAdapter mPublicSubjectAdapter;
    private CountDownTimer mCountDownTimer;

    /**
     * Guards the title bar so its background and text are set once when scrolling passes 150 px,
     * and cleared again below it.
     */
    private boolean isShowTitle = false;
    /**
     * Set once from the intent extra in initNetWorkData; its id keys most of the requests, and
     * initView reads its fields for the header.
     */
    private SchoolByMajorBean.VBean schoolMajorBean;
    /**
     * Holds the payload of the last successful public subject page; majorSubjectBean below does
     * the same for major subjects.
     */
    private PublicSubjectBean.VBean publicSubjectBean;
    private PublicSubjectBean.VBean majorSubjectBean;
    /**
     * One-based page numbers and replace-or-append flags for the three paged sections; load-more
     * clicks raise an index and clear its flag, and pull-to-refresh resets all of them.
     */
    private int publicSubjectIndex = 1;
    private int MajorSubjectIndex = 1;
    private boolean isPublicSubjectRefresh = true;
    private boolean isMajorSubjectRefresh = true;
    private int academyIndex = 1;
    private boolean isAcademyRefresh = true;
    public ArrayList<PostsLocalBean> choicenessVideos = new ArrayList<>();
    /**
     * Placeholder drawable passed to Glide in LoadImage while the remote image loads.
     */
    private int defaultImg = R.mipmap.ic_launcher_new;
    /**
     * Full introduction text kept so showUnfoldText and showShrinkText can rebuild the collapsed
     * and expanded forms from it.
     */
    private String description;
    private boolean isOpenIntroduce = false;
    /**
     * Set by getLSDYList; it stays null until a "1" response arrives, and is null again after
     * "2000" or an error, in which case the apply click does nothing.
     */
    private LSDYBean.VBean lSDYBean;
    @BindView(R.id.trl_fresh_data)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_zx_view)
    TextView tvZxView;

    /***
     * 公开专业课
     */
    private PublicSubjectAdapter getPublicSubjectAdapter() {
        // Setup runs once; nested scrolling is turned off so the list moves with the outer
        // NestedScrollView instead of scrolling by itself.
        if (mPublicSubjectAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRvPublicSubject.setLayoutManager(manager);
            mRvPublicSubject.setNestedScrollingEnabled(false);
            mPublicSubjectAdapter = new PublicSubjectAdapter(null);
            mPublicSubjectAdapter.bindToRecyclerView(mRvPublicSubject);
            mPublicSubjectAdapter.setOnItemClickListener(
                    (adapter, view, position) -> MyUtils.isFastClick());
        }
        return mPublicSubjectAdapter;
    }

    /**
     * Requests one page of 4 subjects of type "1" for the current major; every value is sent as a
     * string, and the map is passed through CommonEncryptionUtils before the call.
     */
    private void getPublicSubjectList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(publicSubjectIndex));
        map.put("pageSize", "4");
        map.put("subjectType", "1");
        map.put("majorId", String.valueOf(schoolMajorBean.getId()));
        RetrofitHelper.getZKBService()
                .getPublicSubjectList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Status "1" carries rows, and "2000" is handled as the no-more-data reply;
                    // any other status changes nothing.
                    switch (bean.getS()) {
                        case "1":
                            // A page shorter than 4 is taken as the last one: with 10 subjects the
                            // pages hold 4, 4 and 2, and the third page hides the load-more row.
                            if (bean.getV().getRows().size() < 4) {
                                rlLoadMorePublicMajor.setVisibility(View.GONE);
                            }
                            // Any section's successful reply can close the pull-to-refresh
                            // spinner, so the first request to return ends it.
                            smartRefreshLayout.finishRefresh();
                            publicSubjectBean = bean.getV();
                            tvPublicSubjectCount.setText("(" + bean.getV().getTotal() + "个)");
                            // Replace mode, used for the first load and after a pull-to-refresh,
                            // swaps in the new rows; append mode, set by the load-more click, adds
                            // them below the existing ones.
                            if (isPublicSubjectRefresh) {
                                getPublicSubjectAdapter().setNewData(bean.getV().getRows());
                                getPublicSubjectAdapter().disableLoadMoreIfNotFullPage();
                            } else {
                                getPublicSubjectAdapter().addData(bean.getV().getRows());
                            }
                            getPublicSubjectAdapter().loadMoreComplete();
                            break;
                        case "2000":
                            rlLoadMorePublicMajor.setVisibility(View.GONE);
                            if (!isPublicSubjectRefresh) {
                                getPublicSubjectAdapter().loadMoreEnd(true);
                            }
                            break;
                    }

                }, Throwable::printStackTrace);
    }

    /***
     * 专业课
     */
    private MajorSubjectAdapter getMajorSubjectAdapter() {
        if (mMajorSubjectAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRvMajorSubject.setLayoutManager(manager);
            mRvMajorSubject.setNestedScrollingEnabled(false);
            mMajorSubjectAdapter = new MajorSubjectAdapter(null);
            mMajorSubjectAdapter.bindToRecyclerView(mRvMajorSubject);
            mMajorSubjectAdapter.setOnItemClickListener(
                    (adapter, view, position) -> MyUtils.isFastClick());
        }
        return mMajorSubjectAdapter;
    }

    /**
     * Same endpoint and paging as getPublicSubjectList, but with subjectType "2" and its own
     * index, flag and views.
     */
    private void getMajorSubjectList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(MajorSubjectIndex));
        map.put("pageSize", "4");
        map.put("subjectType", "2");
        map.put("majorId", String.valueOf(schoolMajorBean.getId()));
        RetrofitHelper.getZKBService()
                .getPublicSubjectList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Unlike the public list, both "1" and "2000" fall through to the shared
                    // checks after the switch, and any other status returns before them.
                    switch (bean.getS()) {
                        case "1":
                            if (bean.getV().getRows().size() < 4) {
                                rlLoadMoreMajorSubject.setVisibility(View.GONE);
                            }
                            smartRefreshLayout.finishRefresh();
                            majorSubjectBean = bean.getV();
                            tvMajorSubjectCount.setText("(" + bean.getV().getTotal() + "个)");
                            if (isMajorSubjectRefresh) {
                                getMajorSubjectAdapter().setNewData(bean.getV().getRows());
                                getMajorSubjectAdapter().disableLoadMoreIfNotFullPage();
                            } else {
                                getMajorSubjectAdapter().addData(bean.getV().getRows());
                            }
                            getMajorSubjectAdapter().loadMoreComplete();
                            break;
                        case "2000":
                            break;
                        default:
                            return;
                    }
                    // Also covers a "2000" reply, where getV() may be null, by hiding the
                    // load-more row.
                    if (bean.getV() == null || bean.getV().getRows().size() < 4) {
                        rlLoadMoreMajorSubject.setVisibility(View.GONE);
                    }
                    if (!isMajorSubjectRefresh) {
                        getMajorSubjectAdapter().loadMoreEnd(true);

                    }
                }, Throwable::printStackTrace);
    }

    /***
     * 智考专业
     */
    private ZkAcademyAdapter getZKAcademyMajorAdapter() {
        // The layout manager refuses vertical scrolling so every row is laid out and the outer
        // scroll view does all the scrolling.
        if (mZkAcademyAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRvMajorClassify.setFocusable(true);
            mRvMajorClassify.setFocusableInTouchMode(true);
            mRvMajorClassify.setLayoutManager(manager);
            mRvMajorClassify.setNestedScrollingEnabled(false);
            mZkAcademyAdapter = new ZkAcademyAdapter(null);
            mZkAcademyAdapter.bindToRecyclerView(mRvMajorClassify);
            mZkAcademyAdapter.setOnItemClickListener(
                    (adapter, view, position) -> {
                    });
        }
        return mZkAcademyAdapter;
    }

    /**
     * Keyed on the cached default major from ACacheUtils, not on the major shown by this screen;
     * values go in as integers rather than strings.
     */
    private void getZKAcademyMajorList() {
        int id = ACacheUtils.getInstance().getDefaultMajor().getId();
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", academyIndex);
        map.put("pageSize", 4);
        map.put("majorId", id);
        RetrofitHelper.getZKBService()
                .getRecommendSchoolList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    switch (bean.getS()) {
                        case "1":
                            // A short page is the last one and hides the button; a full page
                            // of 4 keeps it.
                            if (bean.getV().size() < 4) {
                                mRtvOpenLoadMore.setVisibility(View.GONE);
                            }
                            if (isAcademyRefresh) {
                                getZKAcademyMajorAdapter().setNewData(bean.getV());
                                getZKAcademyMajorAdapter().disableLoadMoreIfNotFullPage();
                            } else {
                                getZKAcademyMajorAdapter().addData(bean.getV());
                            }
                            getZKAcademyMajorAdapter().loadMoreComplete();
                            break;
                        case "2000":
                            mRtvOpenLoadMore.setVisibility(View.GONE);
                            // An empty first page only writes a log line; no empty view is set on
                            // the adapter.
                            if (isAcademyRefresh) {
                                LogUtils.e("tag+emptyView");
                            } else {
                                getZKAcademyMajorAdapter().loadMoreEnd(true);
                            }
                            break;
                    }
                }, Throwable::printStackTrace);
    }

    /***
     * 相关视频课
     */
    private VideoRecommendAdapter getVideoRecommendAdapter() {
        if (mVideoRecommendAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRvVideoRecommend.setLayoutManager(manager);
            mRvVideoRecommend.setNestedScrollingEnabled(false);
            mVideoRecommendAdapter = new VideoRecommendAdapter(null);
            mVideoRecommendAdapter.bindToRecyclerView(mRvVideoRecommend);
        }
        return mVideoRecommendAdapter;
    }

    /**
     * Always fetches the first page of 5 for this major and the cached account id; schoolId is
     * sent explicitly as null.
     */
    private void getVideoRecommendList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 5);
        map.put("userId", ACacheUtils.getInstance().getAcountId());
        map.put("majorId", schoolMajorBean.getId());
        map.put("schoolId", null);
        RetrofitHelper.getZKBService()
                .getVideoRecommendList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    switch (bean.getS()) {
                        case "1":
                            smartRefreshLayout.finishRefresh();
                            // Only the course list of the first returned entry is shown, replacing
                            // whatever was there before.
                            getVideoRecommendAdapter().setNewData(bean.getV().get(0).getCourseList());
                            getVideoRecommendAdapter().disableLoadMoreIfNotFullPage();
                            break;
                    }
                }, Throwable::printStackTrace);
    }

    /***
     * 获取相同专业的其它专业
     */
    private HotSubjectAdapter getHotSubjectAdapter() {
        // Tapping a related major opens a new instance of this same screen, passing the tapped
        // item under the extra key that initNetWorkData reads back as SchoolByMajorBean.VBean.
        if (mHotSubjectAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRvHotSubject.setLayoutManager(manager);
            mRvHotSubject.setNestedScrollingEnabled(false);
            mHotSubjectAdapter = new HotSubjectAdapter(null);
            mHotSubjectAdapter.bindToRecyclerView(mRvHotSubject);
            mHotSubjectAdapter.setOnItemClickListener(
                    (adapter, view, position) -> {
                        if (MyUtils.isFastClick()) {
                            mContext.startActivity(new Intent(mContext, ZKBRecommendMajorDetailActivity.class).putExtra("SchoolByMajorBean", (Serializable) getHotSubjectAdapter().getData().get(position)));
                        }
                    });
        }
        return mHotSubjectAdapter;
    }

    /**
     * Fetches 4 majors related to this one for the province of the cached default city, with an
     * empty majorTypeId; there is no paging for this list.
     */
    private void getRecommendMajorList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 4);
        map.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        map.put("majorTypeId", "");
        map.put("id", schoolMajorBean.getId());
        RetrofitHelper.getZKBService()
                .getRecommendMajorList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    switch (bean.getS()) {
                        case "1":
                            getHotSubjectAdapter().setNewData(bean.getV());
                            getHotSubjectAdapter().disableLoadMoreIfNotFullPage();
                            break;
                    }
                }, Throwable::printStackTrace);
    }

    /***
     * 获取相关的子刊视频
     */
    private void getMajorDetil() {
        Map<String, Object> map = new HashMap<>();
        map.put("majorId", schoolMajorBean.getId());
        int defaultMajorId = ACacheUtils.getInstance().getDefaultMajor().getId();
        RetrofitHelper.getZKBService()
                .getVideoMajorList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    switch (bean.getS()) {
                        case "1":
                            // A null first entry leaves the banner hidden, as it is in the layout
                            // before any reply.
                            if (bean.getV().get(0) == null) {
                                break;
                            }
                            tvMajorDetial.setVisibility(View.VISIBLE);
                            mRlLayout.setVisibility(View.VISIBLE);
                            titleTv.setText(bean.getV().get(0).getTitle());
                            playCountTv.setText(bean.getV().get(0).getReadCount() + "");
                            shareCountTv.setText(bean.getV().get(0).getShareCount() + "次分享");
                            // The banner image is the first image URL of the first entry, prefixed
                            // with the upload host by LoadImage.
                            LoadImage(bean.getV().get(0).getUrls().get(0).getFirstImgUrl(), imageView);
                            break;
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Copies each server video entry into a PostsLocalBean, including a fresh UrlsLocalBean per
     * URL, and marks every copy as watched and playing; an empty input gives an empty list.
     */
    private ArrayList<PostsLocalBean> getVideoBeans(List<VideoMajorListBean.VBean> vBean) {
        ArrayList<PostsLocalBean> videoLocalBeans = new ArrayList<>();
        for (int i = 0; i < vBean.size(); i++) {
            PostsLocalBean videoBean = new PostsLocalBean();
            videoBean.setId(vBean.get(i).getId());
            videoBean.setLikeState(vBean.get(i).getLikeState());
            videoBean.setCommentCount(vBean.get(i).getCommentCount());
            videoBean.setUserNickName(vBean.get(i).getNickName());
            videoBean.setTitle(vBean.get(i).getTitle());
            videoBean.setPhotoUrl(vBean.get(i).getPhotoUrl());
            videoBean.setWatchOver(true);
            videoBean.setLikeCount(vBean.get(i).getLikeCount());
            List<UrlsLocalBean> urls = new ArrayList<>();
            for (int j = 0; j < vBean.get(i).getUrls().size(); j++) {
                UrlsLocalBean bean = new UrlsLocalBean();
                bean.setFirstImgUrl(vBean.get(i).getUrls().get(j).getFirstImgUrl());
                bean.setUrl(vBean.get(i).getUrls().get(j).getUrl());
                urls.add(bean);
            }
            videoBean.setUrls(urls);
            videoBean.setWechat(vBean.get(i).getWechat());
            videoBean.setOfficialUrl(vBean.get(i).getOfficialUrl());
            videoBean.setRemark(vBean.get(i).getRemark());
            videoBean.setPlayState(true);
            videoLocalBeans.add(videoBean);
        }
        return videoLocalBeans;
    }

    /**
     * The url argument is a relative path joined onto the upload host; the RESOURCE disk cache
     * stores the transformed, rounded image instead of the original download.
     */
    public void LoadImage(String url, ImageView imageview) {
        //Glide加载图片
        Glide.with(mContext).load("https://upload.example/" + url).apply(
                new RequestOptions()
                        .placeholder(defaultImg).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new GlideRoundTransform(mContext))
        ).into(imageview);

    }

    /**
     * Order matters: initNetWorkData reads the intent extra that initView then uses for the header
     * text, while the network replies arrive later, after initView has set up the views.
     */
    @Override

    protected void initData(Bundle savedInstanceState) {
        initTranslucentStatusBar();//标题透明
        initNetWorkData();//请求数据
        initView();//响应布局
    }

    /**
     * On API 21 and later both blocks run, so the translucent flag added first is cleared again
     * and replaced by a transparent, drawn status bar with layout-fullscreen flags, letting the
     * content sit beneath it.
     */
    private void initTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    //初始化数据
    private void initNetWorkData() {
        // Every request below reads schoolMajorBean or cached values, so this assignment has to
        // come first.
        schoolMajorBean = (SchoolByMajorBean.VBean) getIntent().getExtras().get("SchoolByMajorBean");
        isScrollToMajorDetil = getIntent().getBooleanExtra("isScrollToMajorDetil", false);
        getPublicSubjectList();
        getMajorSubjectList();
        getZKAcademyMajorList();
        getVideoRecommendList();
        getRecommendMajorList();
        getLSDYList();
        getMajorDetil();
    }

    /**
     * Read two seconds after initView by the delayed runnable, which scrolls to the major's name
     * title when the extra asked for it.
     */
    boolean isScrollToMajorDetil;

    /**
     * Fills the header from the intent bean, then installs the scroll listeners and the delayed
     * optional scroll.
     */
    private void initView() {

        initRefreshLayout();//刷新机制
        nsMessageScroll.setFillViewport(true);
        //初始化默认值
        tvMajorNameIntroduce.setText(schoolMajorBean.getMajorName());
        // A majorLevel of 1 shows the undergraduate label; any other value, not only 2, shows the
        // junior-college label.
        tvSchoolIntroduce.setText(schoolMajorBean.getMajorLevel() == 1 ? "层次：本科" : "层次：专科");
        tvMajorType.setText("所属类型：" + schoolMajorBean.getMajorType());
        tvMajorCode.setText("专业代码：" + schoolMajorBean.getMajorCode());
        MyUtils.setUserPicFor20(mContext, ivMajorLogo, "https://upload.example/" + schoolMajorBean.getLogoUrl());
        description = schoolMajorBean.getDescription();
        // Texts longer than 65 characters start collapsed; a text of exactly 65 characters is
        // shown in full with no toggle.
        if (description.length() > 65) {
            showUnfoldText();
        } else {
            tvMajorIntroduce.setText(description);
        }

        nsMessageScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int childAt = v.getChildAt(0).getMeasuredHeight();    //内容高度
                int height = v.getMeasuredHeight();//可视区域高度
                // 滑动到顶部， 隐藏
                if (scrollY < 150) {
                    rl_show_title.setBackgroundResource(0);
                    ivShowBack.setVisibility(View.GONE);
                    tvtitle.setText("");
                    isShowTitle = false;
                } else if (!isShowTitle) {//滑动布局到推荐布局
                    rl_show_title.setBackgroundResource(R.color.white);
                    String major = "";
                    // Long names are cut for the title bar: a 12-character name shows its first 10
                    // characters followed by "...".
                    if (schoolMajorBean.getMajorName().length() > 10) {
                        major = schoolMajorBean.getMajorName().substring(0, 10) + "...";
                    } else major = schoolMajorBean.getMajorName();
                    tvtitle.setText(major);
                    ivShowBack.setVisibility(View.VISIBLE);
                    isShowTitle = true;
                }
            }
        });
        // The cast selects View's own scroll listener, which runs alongside the NestedScrollView
        // listener set above rather than replacing it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            nsMessageScroll.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (tvZxView == null) {
                    return;
                }
                // Small movements are ignored: scrolling from 470 to 500 is a delta of 30, under
                // 60, so nothing animates.
                int mScrollThreshold = 60;
                boolean isSmallDelta = Math.abs(scrollY - oldScrollY) < mScrollThreshold;
                if (isSmallDelta) {
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvZxView.getLayoutParams();
                // Upward movement collapses the hint and downward movement expands it, in both
                // cases only while no width animation is running.
                if (scrollY - oldScrollY < 0) {
                    // 上滑
                    if (scrollEndding) {
                        noticeAnimation(true);
                    }
                } else if (scrollY - oldScrollY > 0) {
                    //下滑
                    if (scrollEndding) {
                        noticeAnimation(false);
                    }
                }

            });
        }

        // getTop is read when the runnable fires two seconds later, so list content laid out by
        // then is counted in the target position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isScrollToMajorDetil && tvMajorNameTitle != null) {
                    nsMessageScroll.smoothScrollTo(100, tvMajorNameTitle.getTop() - 190);
                }
            }
        }, 2000);

    }

    /***
     * 显示展开文字
     */
    private void showUnfoldText() {
        // Keeps the first 64 characters and appends a label whose last two characters become a
        // tappable span that switches to the full text.
        String unfold = description.substring(0, 64) + "  ...展开";
        SpannableStringBuilder style = new SpannableStringBuilder(unfold);
        //点击文字的意识事件
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showShrinkText();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, unfold.length() - 2, unfold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMajorIntroduce.setText(style);

        // Colors the same two-character label black; the setText after it shows both spans
        // together.
        int s = Color.parseColor("#000000"); //便捷变色
        style.setSpan(new ForegroundColorSpan(s), unfold.length() - 2, unfold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan.
        tvMajorIntroduce.setMovementMethod(LinkMovementMethod.getInstance());
        tvMajorIntroduce.setText(style);
    }

    /***
     * 显示收齐文字
     */
    private void showShrinkText() {
        // Shows the whole description with blanks removed by MyUtils.getStringNoBlank, followed by
        // a two-character label that collapses it again; the two methods switch back and forth
        // through their spans.
        String unfold = MyUtils.getStringNoBlank(description) + "  收起";
        SpannableStringBuilder style = new SpannableStringBuilder(unfold);
        //点击文字的意识事件
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showUnfoldText();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, unfold.length() - 2, unfold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMajorIntroduce.setText(style);

        int s = Color.parseColor("#000000"); //便捷变色
        style.setSpan(new ForegroundColorSpan(s), unfold.length() - 2, unfold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMajorIntroduce.setMovementMethod(LinkMovementMethod.getInstance());
        tvMajorIntroduce.setText(style);
    }

    /**
     * Load-more by gesture is off, because paging in this screen goes through the load-more
     * buttons instead.
     */
    private void initRefreshLayout() {
        //判断是否启用上拉加载
        smartRefreshLayout.setEnableLoadMore(false);
        //设置下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page indexes and refresh flags go back to the first page in replace mode, and the
            // LSDY entry is not requested again.
            publicSubjectIndex = 1;
            MajorSubjectIndex = 1;
            academyIndex = 1;
            isPublicSubjectRefresh = true;
            isMajorSubjectRefresh = true;
            isAcademyRefresh = true;
            getPublicSubjectList();
            getMajorSubjectList();
            getZKAcademyMajorList();
            getVideoRecommendList();
            getRecommendMajorList();
            getMajorDetil();
            // Only the success branches of the public subject, major subject and video requests
            // close the spinner, so this closes it after 5 seconds when none of them do.
            new Handler().postDelayed(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }, 5_000);
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zkb_recommend_major_detail;
    }

    /**
     * One handler serves every bound click target, switching on the view id.
     */
    @OnClick({R.id.iv_title_back, R.id.ll_watch_wechat, R.id.rtv_open_load_more, R.id.rl_load_more_public_major, R.id.rl_load_more_major_subject, R.id.rl_apply_zx, R.id.iv_major_back, R.id.tv_open_load_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
            case R.id.iv_major_back:
                finish();
                break;
            // Passes a fixed article address, URL-encoded as UTF-8, as the url query parameter of
            // an applet page path opened through MyUtils.openApplet.
            case R.id.ll_watch_wechat: {
                String encode = null;
                try {
                    encode = URLEncoder.encode("https://mp.weixin.qq.com/s/u9OtETPsILIDpXk-ilEqBQ", "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String appletPath = "pages/wechat/page?url=" + encode;
                MyUtils.openApplet(mContext, appletPath);
            }
            break;
            case R.id.rl_load_more_public_major:
                // The flag switches to append mode before the next page is requested, and only a
                // pull-to-refresh sets it back to true.
                isPublicSubjectRefresh = false;
                publicSubjectIndex += 1;
                getPublicSubjectList();
                break;
            // Same append-mode step as the public subject row, for the major subject list.
            case R.id.rl_load_more_major_subject:
                isMajorSubjectRefresh = false;
                MajorSubjectIndex += 1;
                getMajorSubjectList();
                break;
            // Same step again for the recommended school list, using academyIndex.
            case R.id.rtv_open_load_more:
                isAcademyRefresh = false;
                academyIndex += 1;
                getZKAcademyMajorList();
                break;
            // Nothing happens until getLSDYList has stored a bean; with an official URL, that
            // address is encoded into the same applet page path used above.
            case R.id.rl_apply_zx:
                if (lSDYBean != null) {
                    if (TextUtils.isEmpty(lSDYBean.getOfficialUrl())) {
                        PostsLocalBean postsLocalBean = new PostsLocalBean();
                        postsLocalBean.setRemark(lSDYBean.getRemark() + "");
                        postsLocalBean.setWechat(lSDYBean.getWechat() + "");
                    } else {
                        String encode = "";
                        try {
                            encode = Uri.encode(lSDYBean.getOfficialUrl(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String appletPath = "pages/wechat/page?url=" + encode;
                        MyUtils.openApplet(mContext, appletPath);
                    }
                }
                break;
        }
    }

    /**
     * Requested once, keyed on the province of the cached default city; only the stored bean is
     * used, by the apply click.
     */
    private void getLSDYList() {
        Map<String, Object> map = new HashMap<>();
        map.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        RetrofitHelper.getZKBService()
                .getLSDYList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    switch (bean.getS()) {
                        case "1":
                            lSDYBean = bean.getV();
                            break;
                        case "2000":
                            lSDYBean = null;
                            break;
                    }
                }, throwable -> {
                    lSDYBean = null;
                    throwable.printStackTrace();
                });
    }

    /**
     * Tracks the hint's state: 1 is collapsed, 2 is expanded; starting at 2 means the first
     * downward scroll finds it already expanded and starts nothing.
     */
    private int mAnimationType = 2;
    /**
     * False while a width animation runs; the scroll listener and startTimer ignore requests until
     * it turns true again.
     */
    private boolean scrollEndding = true;

    /**
     * @param isLeft true 收起提示，false 展开提示
     */
    private void noticeAnimation(boolean isLeft) {

        // Each state change animates only once: with a dp2px result of 300 px at density 3,
        // collapsing runs the width from 300 to 0.
        if (isLeft && mAnimationType != 1) {
            changeViewHeightAnimatorStart(MyUtils.dp2px(mContext, 100), 0);
            mAnimationType = 1;
        } else if (!isLeft && mAnimationType != 2) {
            changeViewHeightAnimatorStart(0, MyUtils.dp2px(mContext, 100));
            mAnimationType = 2;
        }
    }

    /**
     * Animates the layout width of tvZxView between the two pixel values, setting new layout
     * params on each frame.
     */
    private void changeViewHeightAnimatorStart(final int startWith, final int endWith) {
        // Resetting the flag keeps scroll handling working even when the view is not available.
        if (tvZxView == null) {
            scrollEndding = true;
            return;
        }
        if (startWith < 0 || endWith < 0) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startWith, endWith);
        valueAnimator.addUpdateListener(animation -> {
            try {
                ViewGroup.LayoutParams layoutParams = tvZxView.getLayoutParams();
                layoutParams.width = ((Integer) animation.getAnimatedValue());
                tvZxView.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                scrollEndding = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrollEndding = true;
                // An expand, which starts from 0, ends by starting the countdown that collapses
                // the hint again.
                if (startWith == 0) {
                    startTimer();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation also clears the busy state so later scrolls can animate.
                scrollEndding = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    /**
     * Runs only while the hint is expanded and idle; the timer is created once and started again
     * on later calls.
     */
    private void startTimer() {
        if (mAnimationType == 2 && scrollEndding) {
            if (mCountDownTimer == null) {
                mCountDownTimer = new CountDownTimer(3 * 1_000, 1_000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // After 3 seconds the hint collapses and mAnimationType becomes 1.
                        noticeAnimation(true);

                    }
                };
                mCountDownTimer.start();
            } else {
                mCountDownTimer.start();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from starting an animation after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * This screen makes its requests directly and supplies no presenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
