/*
 * Shows the full details of one job posting and lets the user act on it. A factory puts the
 * posting and its list index into the arguments. When the view is created, the posting drives a
 * detail query and a recommendation query through the presenter. The presenter's callbacks either
 * fill the layout through setData or show or hide the recommendation block. setData binds the
 * text, tags, a collapsible duty description and the distance, and installs the click handlers for
 * maps, the contact phone, resume sending and recommended jobs. The flag mRecommendLoaded links
 * the two query callbacks, so the recommendation list appears only after a non-empty page has
 * arrived, whichever response comes first.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.widget.SpotsDialog;
import com.ruffian.library.RTextView;
import com.tencent.mmkv.MMKV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.CircleImageView;
import com.dalsarex.eduol.ui.activity.work.base.BaseLazyEmploymentFragment;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalHomeView;
import com.dalsarex.eduol.ui.activity.work.pop.BottomListPopupWindow;
import com.dalsarex.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.JobPositionRvAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.HomeVideoBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionPage;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeDetailInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeInfoBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SendResumeResultBean;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalHomePresenter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.BaiDuLocationUtil;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.ui.MapUtil;
import com.dalsarex.eduol.util.ui.TextColorSizeHelper;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment inflated from job_detail_view_item. It implements the presenter's view interface, so
 * detail, job-list and phone results all come back through the callback methods below.
 */
public class JobDetailFragment extends BaseLazyEmploymentFragment<PersonalHomePresenter> implements IPersonalHomeView {

    @BindView(R.id.item_detail_name)
    TextView detailNameTv;
    @BindView(R.id.item_detail_salary)
    TextView detailSalaryTv;
    @BindView(R.id.item_detail_desc)
    TextView detailDescTv;
    @BindView(R.id.item_detail_tags)
    TagFlowLayout detailTagLayout;
    @BindView(R.id.item_jobduty_tags)
    TagFlowLayout jobdutyTagLayout;
    @BindView(R.id.item_detail_duty)
    TextView detailDutyTv;

    @BindView(R.id.item_detail_company_logo)
    CircleImageView companyLogoImg;
    @BindView(R.id.item_detail_company_name)
    TextView companyNameTv;
    @BindView(R.id.item_detail_company_desc)
    TextView companyDescTv;
    @BindView(R.id.item_detail_company_url)
    TextView companyUrlTv;
    @BindView(R.id.item_detail_company_address)
    TextView companyAddressTv;
    @BindView(R.id.item_detail_company_location)
    TextView companyLocationTv;
    @BindView(R.id.item_detail_company_layout)
    CardView companyLayout;
    @BindView(R.id.item_detail_position_recommend)
    RecyclerView recommendRv;
    @BindView(R.id.item_detail_company_map)
    ImageView companyMapImg;

    @BindView(R.id.tv_recommend_position)
    TextView tv_recommend_position;

    @BindView(R.id.ll_job_search)
    LinearLayout ll_job_search;
    @BindView(R.id.item_detail_contact)
    TextView contactTv;
    @BindView(R.id.item_detail_send)
    TextView sendResumeTv;

    @BindView(R.id.item_detail_company_distance)
    TextView companyDistanceTv;

    @BindView(R.id.item_jobduty_course)
    TextView item_jobduty_course;

    @BindView(R.id.gif_register_system)
    GifImageView gif_register_system;

    /**
     * Starts as the posting passed in the arguments. onJobDetailSuccess replaces it with the
     * server's copy, and the code-300 failure path binds the argument copy instead.
     */
    private JobPositionInfo mIntentJobDetailInfo;
    private JobPositionRvAdapter mJobPositionAdapter;

    /**
     * Progress dialog for resume sending. It is created on the first confirmation and reused
     * afterwards; the delayed callbacks dismiss it only when it exists.
     */
    SpotsDialog downLoadSpdialog;

    //职位列表的选中位置
    private int mSelectPostion=0;

    /**
     * Set as soon as any recommendation page arrives. setData checks it, so it hides the
     * recommendation block only while no page has come back yet.
     */
    private boolean mRecommendLoaded;

    /**
     * Stores the posting and its index under the keys that finishCreateView reads back, so a
     * fragment recreated by the system gets the same data.
     */
    public static JobDetailFragment getInstance(JobPositionInfo info ,int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_SERIALIZABLE_DATA", info);
        bundle.putInt("position", position);

        JobDetailFragment instance = new JobDetailFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected PersonalHomePresenter initPresenter   ()   {
        return new PersonalHomePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.job_detail_view_item;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Both values are read before any query runs; the posting must be present, because its ids
        // feed both requests below.
        mIntentJobDetailInfo = (JobPositionInfo) getArguments().getSerializable("INTENT_SERIALIZABLE_DATA");
        mSelectPostion=getArguments().getInt("position");
        mJobPositionAdapter = new JobPositionRvAdapter();
        // The detail query uses the posting's jobs id and the account id. The recommendation query
        // below uses the posting's own id and its industry id.
        mPresenter.queryJobDetailInfoNew(mIntentJobDetailInfo.getJobsId(),ACacheUtils.getInstance().getAcountId());
        queryRecommendJobList(mIntentJobDetailInfo.getId(),mIntentJobDetailInfo.getCompanyIndustryId());
    }

    //获取岗位详情
    @Override
    public void onJobDetailSuccess(JobPositionInfo jobPositionInfo) {
        // Broadcasts a collect event first, then binds the server copy and keeps it, so later
        // calls to the accessor return the fresh data.
        EventBusUtils.sendEvent(new MessageEvent("EVENT_JOB_COLLECT"));
        setData(jobPositionInfo);
        mIntentJobDetailInfo=jobPositionInfo;
    }

    @Override
    public void onJobDetailFailure(String errorMsg, int code, boolean isNetWorkError) {
        // Only code 300 is handled. The toast says the posting is no longer listed, and the page
        // is still filled from the argument copy; any other failure code leaves the views unbound.
        if(code == 300) {
            showToast("当前职位已下架");
            setData(mIntentJobDetailInfo);
        }
    }

    private void queryRecommendJobList(int jobsId,int industryId) {
        // Asks for the first page of at most five postings in the current city with an empty
        // search word. A guest is sent as user id 0. The map passes through CommonEncryptionUtils
        // before it reaches the presenter.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("cityName", getCityName());
        map.put("searchWord", "");
        map.put("jobsId", jobsId);//岗位id
        map.put("userId", MyUtils.isLogin() ? ACacheUtils.getInstance().getAcountId() : 0);
        map.put("industryId", industryId);//行业id
        mPresenter.queryJobList(CommonEncryptionUtils.getEncryptionMap(map));
    }

    @Override
    public void onJobListSuccess(JobPositionPage response, boolean isLoadMore) {
        Log.d("TAG", "onJobListSuccess: ");
        // Sets the flag before any branch, so a detail response arriving later does not hide the
        // block again.
        mRecommendLoaded = true;

        // An empty page hides the list, its title and the search link together.
        if( StringUtils.isListEmpty(response.getRows())){
            recommendRv.setVisibility(View.GONE);
            tv_recommend_position.setVisibility(View.GONE);
            ll_job_search.setVisibility(View.GONE);
        }else {
            recommendRv.setVisibility(View.VISIBLE);
            ll_job_search.setVisibility(View.VISIBLE);
            //延迟一秒再填充推荐岗位
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mJobPositionAdapter.setNewData(response.getRows());
                }
            }, 1000);
        }
    }

    @Override
    public void onJobListFailure(String errorMsg, int code, boolean isLoadMore) {
        Log.d("TAG", "onJobListFailure: "+errorMsg);

        // Any failure, whatever its code, hides the whole recommendation block.
        recommendRv.setVisibility(View.GONE);
        tv_recommend_position.setVisibility(View.GONE);
        ll_job_search.setVisibility(View.GONE);
    }


    /**
     * Returns the current posting, which is the server copy once a detail query has succeeded.
     */
    public JobPositionInfo getmIntentJobDetailInfo() {
        return mIntentJobDetailInfo;
    }

    /**
     * Can run from both the success callback and the code-300 failure callback. Each run replaces
     * the tag adapters and every click listener with ones tied to the given posting.
     */
    private void setData(JobPositionInfo info) {
        detailNameTv.setText(info.getJobsName());
        detailSalaryTv.setText(info.getSalaryValue());
        MyUtils.setDescInfo(detailDescTv, info);
        // Each welfare item becomes a tag chip in the theme colors. The chip is inflated with a
        // null parent, so the layout_ attributes in its XML are not applied.
        detailTagLayout.setAdapter(new TagAdapter<JobPositionInfo.WelfareInfo>(info.getWelfareList()) {
            @Override
            public View getView(FlowLayout parent, int position, JobPositionInfo.WelfareInfo welfareInfo) {
                RTextView name = (RTextView) LayoutInflater.from(mContext).inflate(R.layout.job_position_tag, null).findViewById(R.id.job_position_name);
                name.setText(welfareInfo.getWelfareName());
                name.setBackgroundColorNormal(mContext.getResources().getColor(R.color.translucentThemeColor));
                name.setTextColorNormal(mContext.getResources().getColor(R.color.themeColor));
                return name;
            }
        });
        // Duty tags use a separate chip layout and keep that layout's own colors.
        jobdutyTagLayout.setAdapter(new TagAdapter<JobPositionInfo.JobsMiddleListBean>(info.getJobsMiddleList()) {

            @Override
            public View getView(FlowLayout parent, int position, JobPositionInfo.JobsMiddleListBean jobsMiddleListBean) {
                RTextView name = (RTextView) LayoutInflater.from(mContext).inflate(R.layout.job_duty_tag, null).findViewById(R.id.job_duty_name);
                name.setText(jobsMiddleListBean.getPositionName());

                return name;
            }
        });
        //岗位描述展开收起
        detailDutyTv.setText(info.getDescribe());
        // The length check runs in a pre-draw listener, just before the text first draws. The
        // listener removes itself, so it fires only once, and returning false skips that one
        // frame.
        ViewTreeObserver treeObserver = detailDutyTv.getViewTreeObserver();
        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // A description over 130 characters is swapped for a collapsed version with a
                // tappable "...展开" (expand) suffix; LinkMovementMethod is what lets that span
                // receive taps. For example, a 200-character description shows its first 130
                // characters followed by the suffix.
                if(info.getDescribe().length()>130){
                    detailDutyTv.setMovementMethod(LinkMovementMethod.getInstance());
                    detailDutyTv.setText(fontContent(info.getDescribe()));
                }

                detailDutyTv.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        //企业logo
        GlideUtils.loadCircleImage(mContext, "http://s1.img.example/" + info.getCompanyLogo(), companyLogoImg, R.drawable.ic_company_default_logo, R.drawable.ic_company_default_logo);
        companyNameTv.setText(info.getCompanyName());
        //公司规模
        String scale=info.getSizeValue().equals("") ? "": info.getSizeValue()+"人";
        companyDescTv.setText(info.getCompanyIndustryName() + "\t\t" + scale);
        companyUrlTv.setText(info.getCompanyUrl());
        companyAddressTv.setText(info.getDetailedAddress());
        //计算当前位置岗位距离
        double mapLat = MMKVUtils.getInstance().getLat();
        double mapLng = MMKVUtils.getInstance().getLng();
        if (mapLat>=0) {
            if (!StringUtils.isEmpty(info.getLng())&&!StringUtils.isEmpty(info.getLat())) {
                double distance = BaiDuLocationUtil.getDistance(mapLng,mapLat,Double.parseDouble(info.getLng()),Double.parseDouble(info.getLat()));
                companyDistanceTv.setText(distance+"km");
            }

        }else {
            companyDistanceTv.setVisibility(View.INVISIBLE);
        }


        companyLayout.setOnClickListener(v -> {
        });
        // Both the location text and the map image open the map-app chooser for this posting.
        companyLocationTv.setOnClickListener(view -> showMapDialog(info));
        companyMapImg.setOnClickListener(view -> showMapDialog(info));
        //搜索岗位
        ll_job_search.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, SearchWorkActivity.class));
        });

        //设置地图背景
        if(!StringUtils.isEmpty(info.getAddressImg())){
            Glide.with(mContext).load("http://s1.img.example/"+info.getAddressImg()).into(companyMapImg);
        }
        //注册入学系统
        gif_register_system.setOnClickListener(view->{
            MyUtils.toRegisterSystem(mContext);
        });
        //推荐岗位
        if (!mRecommendLoaded) {
            recommendRv.setVisibility(View.GONE);
            ll_job_search.setVisibility(View.GONE);
        }
        // The layout manager and adapter are attached on every setData call. The adapter is the
        // single instance created in finishCreateView, so rows it already holds are kept.
        recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        recommendRv.setAdapter(mJobPositionAdapter);
        // A tap opens a new detail activity with the whole recommended list and the tapped index,
        // then finishes the current host activity, which leaves one detail screen on the stack.
        // The cast requires mContext to be an Activity.
        mJobPositionAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, JobDetailActivity.class);
            intent.putExtra("data", (Serializable) adapter.getData());
            intent.putExtra("position", position);
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        });
        //查看联系方式
        contactTv.setOnClickListener(v -> {

            // Continues only when MyUtils.isLogin(mContext) returns true. The result comes back in
            // getJobPhoneSuccess or getJobPhoneFailure.
            if(!MyUtils.isLogin(mContext)) return;
            mPresenter.queryJobPhone(info.getUserId(), CommonUtils.getUserId());

        });
        //发送简历
        sendResumeTv.setOnClickListener(v -> {
            // Sending goes through queryResumeInfo with type 1, which checks the resume before any
            // send request is made.
            if(!CommonUtils.loginStart(mContext)) return;
            queryResumeInfo(info, 1);
        });

    }

    /**
     * 字符串展开收起处理函数
     */
    private SpannableStringBuilder fontContent(String content){
        // The caller must pass text longer than 130 characters, which onPreDraw checks first.
        // substring(0,130) keeps indices 0 to 129. Tapping the blue label restores the full text.
        String str = content.substring(0,130 )+"...展开";
        //设置展开部分的颜色和点击事件
        List<TextColorSizeHelper.SpanInfo> lis=new ArrayList<>();
        lis.add(new TextColorSizeHelper.SpanInfo("...展开", -1, Color.parseColor("#0057FF"),new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                detailDutyTv.setText(content);
            }
        },false,true));
        return TextColorSizeHelper.getTextSpan(getContext(),str,lis);

    }
    /**
     * An empty number only shows a toast. Otherwise a one-item bottom list appears, and choosing
     * it opens the dialer with "tel:" plus the number. ACTION_DIAL only fills in the dialer and
     * does not place the call.
     */
    @Override
    public void getJobPhoneSuccess(String phone) {
        if(StringUtils.isEmpty(phone)){
            showToast("暂无联系方式");
        }else {
            List<String> phones= Collections. singletonList(phone);
            BottomListPopupWindow popupWindow=new BottomListPopupWindow(mContext,"",phones,false);
            popupWindow.setOnSelectListener(position -> {
                ToastUtils.showShort(phones.get(position));
                Intent intent= new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phones.get(position));
                intent.setData(data);
                this.mContext.startActivity(intent);
            });
            new XPopup.Builder(mContext).asCustom(popupWindow).show();
        }

    }

    @Override
    public void getJobPhoneFailure(String errorMsg, int code, boolean isNetWorkError) {
        // Every phone query failure shows the message and then opens the resume screen.
        showToast(errorMsg);
        startActivity(new Intent(mContext, PersonalResumeActivity.class));
    }

    /**
     * Loads the signed-in user's resume and branches on type. Type 0 queries the phone number if
     * the resume is complete, and type 1 asks for confirmation before sending. A resume counts as
     * complete only when getIsPerfect() equals 1; any other value shows a popup that leads to the
     * resume screen.
     */
    private void queryResumeInfo(JobPositionInfo info, int type) {
        HttpManager.getPersonalApi().queryResumeInfo(ACacheUtils.getInstance().getAcountId())
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<ResumeInfoBean>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                        showToast("简历信息获取失败,点击重试...");
                    }

                    @Override
                    protected void onSuccess(@NonNull ResumeInfoBean resumeInfoBean) {
                        ResumeDetailInfo resumeDetailInfo = resumeInfoBean.getResumeDetailInfo();
                        if(type == 0) {
                            if(resumeDetailInfo.getIsPerfect() == 1) {
                                mPresenter.queryJobPhone(info.getUserId(), ACacheUtils.getInstance().getAcountId());
                            }else{
                                CommonCenterPopup popup = new CommonCenterPopup(mContext);
                                popup.setTitle("您尚未创建简历，请创建后再联系");
                                popup.setLeftText("取消");
                                popup.setRightText("创建简历");

                                popup.setRightButtomClick(() -> {
                                    mContext.startActivity(new Intent(mContext, PersonalResumeActivity.class));
                                    popup.dismiss();
                                });
                                popup.setLeftButtomClick(() -> popup.dismiss());
                                new XPopup.Builder(mContext).asCustom(popup).show();
                            }
                        }else if(type == 1) {
                            if(resumeDetailInfo.getIsPerfect() == 1) {
                                CommonCenterPopup popup = new CommonCenterPopup(mContext);
                                popup.setTitle("您的简历已完善，是否投递简历？");
                                popup.setLeftText("取消");
                                popup.setRightText("确定");
                                popup.setRightButtomClick(() -> {
                                    // The progress dialog is built once and shown only if it is
                                    // not already visible, so repeated confirmations reuse it.
                                    if(downLoadSpdialog == null){
                                        downLoadSpdialog = new SpotsDialog(mContext,"投递中···");
                                    }
                                    if(!downLoadSpdialog.isShowing()){
                                        downLoadSpdialog.show();
                                    }
                                    // Company id, company name, posting id and resume id are sent
                                    // as strings, while the two user ids keep their own types.
                                    // jobsId here takes getId(), the same id the recommendation
                                    // query uses, not getJobsId().
                                    Map map = new HashMap<>();
                                    map.put("companyId",""+info.getCompanyId());
                                    map.put("companyName",""+info.getCompanyName());
                                    map.put("jobsId",""+info.getId());
                                    map.put("sysUserId",info.getUserId());
                                    map.put("userId",ACacheUtils.getInstance().getAcountId());
                                    map.put("resumeId",""+resumeInfoBean.getId());
                                    Disposable disposable = (Disposable) HttpManager.getPersonalApi().sendResume(map)
                                            .compose(YzbRxSchedulerHepler.handleResult())
                                            .subscribeWith(new CommonSubscriber<SendResumeResultBean>() {
                                                @Override
                                                protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                                    // Both outcomes wait two seconds before closing the
                                                    // dialog and showing the toast, so the progress
                                                    // dialog stays up at least that long after the
                                                    // reply. The toast appears only if the dialog
                                                    // exists.
                                                    new Handler().postDelayed(()->{
                                                        if(downLoadSpdialog != null){
                                                            downLoadSpdialog.dismiss();
                                                            showToast("简历投递失败："+errorMsg);
                                                        }
                                                    },2000);
                                                }

                                                @Override
                                                protected void onSuccess(@NonNull SendResumeResultBean sendResumeResultBean) {
                                                    new Handler().postDelayed(()->{
                                                        if(downLoadSpdialog != null){
                                                            downLoadSpdialog.dismiss();
                                                            showToast("简历投递成功，七天内不可重复投递~");
                                                        }
                                                    },2000);
                                                }
                                            });
                                    // The confirmation popup closes as soon as the request starts,
                                    // without waiting for the reply.
                                    popup.dismiss();
                                });

                                popup.setLeftButtomClick(() -> popup.dismiss());
                                new XPopup.Builder(mContext).asCustom(popup).show();
                            }else{
                                CommonCenterPopup popup = new CommonCenterPopup(mContext);
                                popup.setTitle("您的简历还不完善，建议完善后再投递简历？");
                                popup.setLeftText("取消");
                                popup.setRightText("完善简历");
                                popup.setRightButtomClick(() -> {
                                    mContext.startActivity(new Intent(mContext, PersonalResumeActivity.class));
                                    popup.dismiss();
                                });
                                popup.setLeftButtomClick(() -> popup.dismiss());
                                new XPopup.Builder(mContext).asCustom(popup).show();
                            }
                        }
                    }
                });
    }

    /**
     * Returns the city the user chose. If that is empty or missing, it returns the located city
     * exactly as stored.
     */
    private String getCityName() {
        String selectCityName = MMKV.defaultMMKV().decodeString("MMKV_SELECT_CITY_NAME");
        if(!StringUtils.isEmpty(selectCityName)) return selectCityName;
        return MMKV.defaultMMKV().decodeString("MMKV_LOCATION_CITY_NAME");
    }

    /**
     * Lists only the map apps found installed; if there are none, a toast asks the user to install
     * one. The chosen label is matched back by its string. Navigation starts from 0.0, 0.0 with a
     * null origin name and ends at the posting's latitude and longitude, which must parse as
     * doubles.
     */
    private void showMapDialog(JobPositionInfo info) {
        List<String> stringList = new ArrayList<>();
        if(isAvailable(mContext,"com.baidu.BaiduMap")) stringList.add("百度地图");
        if(isAvailable(mContext,"com.autonavi.minimap")) stringList.add("高德地图");
        if(stringList.size() == 0) {
            Toast.makeText(mContext, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show();
        }else{
            BottomListPopupWindow popupWindow = new BottomListPopupWindow(mContext, "", stringList, false);
            popupWindow.setOnSelectListener(new BottomListPopupWindow.OnSelectListener() {
                @Override
                public void onSelected(int position) {
                    switch (stringList.get(position)){
                        case "百度地图":
                            MapUtil.openBaiDuNavi(mContext,0.0,0.0,null,Double.parseDouble(info.getLat()), Double.parseDouble(info.getLng()), info.getDetailedAddress());
                            break;
                        case "高德地图":
                            MapUtil.openGaoDeNavi(mContext,0.0,0.0,null,Double.parseDouble(info.getLat()), Double.parseDouble(info.getLng()), info.getDetailedAddress());
                            break;
                    }
                }
            });
            new XPopup.Builder(mContext).asCustom(popupWindow).show();
        }
    }

    /**
     * Collects every installed package name and then checks whether the given name is among them.
     * Each call therefore scans the full package list, and showMapDialog calls it twice.
     */
    private boolean isAvailable(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，存入packageNames中
        for(int i = 0; i < packageInfos.size(); i++){
            String packName = packageInfos.get(i).packageName;
            packageNames.add(packName);
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Adapter over HomeVideoBean items. Each row loads the item's picture from a fixed host prefix
     * followed by getPicUrl().
     */
    static class CourseAdapter extends BaseRecycleAdapter<HomeVideoBean> {
        public CourseAdapter(List<HomeVideoBean> data) {
            super(R.layout.job_course_view_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeVideoBean item) {
            Glide.with(mContext).load("http://www.course.example/" + item.getPicUrl()).into((ImageView) helper.getView(R.id.item_job_course_img));
        }
    }


}
