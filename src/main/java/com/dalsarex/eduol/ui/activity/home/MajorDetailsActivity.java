/*
 * Shows details of the default major cached in ACacheUtils: a header, a description that can be
 * collapsed or expanded, the schools offering the major as tags, and a subject list. initData
 * starts three independent requests; each runs on an io thread, is delivered on the main thread
 * and is bound to the activity lifecycle. Only responses with status "1" change the UI; other
 * statuses are ignored and errors are just printed. The detail response fills schoolMajorBean,
 * which the header and the expand toggle rely on. A scroll listener shows a title bar once the
 * page has scrolled far enough.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorIntroduceBean;
import com.dalsarex.eduol.entity.home.SchoolByMajorForAcademyBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.adapter.course.MajorDetailsSubjectAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.widget.flowlayout.FlowLayout;
import com.dalsarex.eduol.widget.flowlayout.TagAdapter;
import com.dalsarex.eduol.widget.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 专业详情
 *
 */
public class MajorDetailsActivity extends BaseActivity {

  @BindView(R.id.rtv_apply)
  RTextView rtvApply;
  @BindView(R.id.tfl)
  TagFlowLayout tfl;
  @BindView(R.id.tv_subject_count)
  TextView tvSubjectCount;
  @BindView(R.id.ll_school)
  LinearLayout llSchool;
  @BindView(R.id.rv_subject)
  RecyclerView rvSubject;
  @BindView(R.id.ll_exam_subject)
  LinearLayout llExamSubject;
  @BindView(R.id.nsv)
  NestedScrollView nsv;
  @BindView(R.id.tv_major_name_introduce)
  TextView tvMajorNameIntroduce;
  @BindView(R.id.tv_school_introduce)
  TextView tvSchoolIntroduce;
  @BindView(R.id.iv_logo)
  ImageView ivLogo;
  @BindView(R.id.tv_major_type)
  TextView tvMajorType;
  @BindView(R.id.tv_major_code)
  TextView tvMajorCode;
  @BindView(R.id.iv_major_logo)
  ImageView ivMajorLogo;
  @BindView(R.id.tv_major_introduce)
  TextView tvMajorIntroduce;
  @BindView(R.id.rl_show_title)
  RelativeLayout rl_show_title;
  /**
   * 返回
   */
  @BindView(R.id.iv_show_back)
  ImageView ivShowBack;
  /**
   * 标题
   */
  @BindView(R.id.tv_title)
  TextView tvtitle;

  /**
   * Lets the scroll listener rebuild the title bar only once when it crosses into the shown state,
   * not on every scroll event.
   */
  private boolean isShowTitle = false;
  private MajorDetailsSubjectAdapter majorDetailsSubjectAdapter;
  private MajorIntroduceBean.VBean schoolMajorBean;
  @BindView(R.id.tv_open_load_more)
  TextView tvOpenLoadMore;
  /**
   * Holds the state the next showUnfoldText call will render: false renders the collapsed text,
   * true the full text, and each call flips it. While the collapsed text is on screen it is
   * therefore true.
   */
  private boolean isShow; //是否是展开状态
  /**
   * Reloaded from schoolMajorBean on every toggle, so the truncated form never leaks into the
   * expanded view.
   */
  private String description;//获取到的文本内容描述
  private boolean isFromSubject;//是否是从科目入口进来的

  @Override
  protected int getLayoutId() {
    return R.layout.activity_major_details;
  }

  @Override
  protected BasePresenter getPresenter() {
    // No presenter; this screen calls the network service directly.
    return null;
  }

  /**
   * 初始化适配器
   */
  protected MajorDetailsSubjectAdapter getAdapter() {
    // Created lazily on the first subject response, and the RecyclerView is configured only then.
    // Nested scrolling is disabled so the list scrolls with the outer NestedScrollView rather than
    // on its own.
    if (majorDetailsSubjectAdapter == null) {
      LinearLayoutManager manager = new LinearLayoutManager(mContext,
          LinearLayoutManager.VERTICAL, false);
      rvSubject.setLayoutManager(manager);
      rvSubject.setNestedScrollingEnabled(false);
      // Starts empty; rows arrive later through setNewData.
      majorDetailsSubjectAdapter = new MajorDetailsSubjectAdapter(null);
      majorDetailsSubjectAdapter.bindToRecyclerView(rvSubject);
    }
    return majorDetailsSubjectAdapter;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Read before any request starts, so it is already set when the school response reaches
    // initMajorSchool.
    isFromSubject = getIntent().getBooleanExtra("IS_FROM_SUBJECT", false);
    ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    // Besides loading the header, this installs the scroll listener.
    getMajorDetails();
    //获取院校
    getMajorSchool();
    //获取科目
    getSubjectListNoLogin();
  }

  /**
   * 获取院校
   */
  private void getMajorSchool() {
    RetrofitHelper.getZKWService()
        .getSchoolByMajorNoLogin(1, 30, ACacheUtils.getInstance().getDefaultMajorId())
        .compose(this.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bean -> {
          // Only status "1" is handled; any other status leaves the school section untouched.
          switch (bean.getS()) {
            case "1":
              //数据加载成功
              initMajorSchool(bean.getV());
              break;
            default:
              break;
          }
        }, e -> e.printStackTrace());
  }

  /**
   * 初始化院校
   *
   * @param vBeans
   */
  private void initMajorSchool(List<SchoolByMajorForAcademyBean.VBean> vBeans) {
    // With no schools, the section keeps its layout visibility and the jump to the subject section
    // is skipped.
    if (vBeans == null || vBeans.isEmpty()) {
      return;
    }
    llSchool.setVisibility(View.VISIBLE);
    //设置TagFlowLayout的Adapter
    tfl.setAdapter(new TagAdapter<SchoolByMajorForAcademyBean.VBean>(vBeans) {
      @Override
      public View getView(FlowLayout parent, int position, SchoolByMajorForAcademyBean.VBean majorSchoolRsBean) {
        TextView tv = (TextView) ((Activity) mContext).getLayoutInflater()
            .inflate(R.layout.item_tfl_major_details_school, tfl, false);
        tv.setText(majorSchoolRsBean.getSchoolName());
        return tv;
      }

    });

    // At most one tag can be selected, and the first school is preselected.
    tfl.setMaxSelectCount(1);
    tfl.getAdapter().setSelectedList(new int[]{0});

    // The jump to the subjects is tied to the school response, so it happens only when that
    // response succeeds and has at least one school.
    if (isFromSubject) {//是否是从某科目入口进来的
      // Waits 500 ms before reading llExamSubject.getTop(), which is only meaningful once layout
      // has run. The target stops 30 px above the subject section.
      new Handler().postDelayed(() ->
          runOnUiThread(() -> nsv.smoothScrollTo(0, llExamSubject.getTop() - 30)), 500);

    }

  }

  /**
   * 获取科目
   */
  private void getSubjectListNoLogin() {
    RetrofitHelper.getZKWService()
        .getSubjectListNoLogin(1, 30, ACacheUtils.getInstance().getDefaultMajorId())
        .compose(this.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bean -> {
          switch (bean.getS()) {
            case "1":
              //数据加载成功
              tvSubjectCount.setText("科目数量:  " + bean.getV().getTotal());
              MajorDetailsSubjectAdapter adapter = getAdapter();
              adapter.setNewData(bean.getV().getRows());
              break;
            default:
              break;
          }
        }, e -> e.printStackTrace());
  }

  /**
   * 获取专业信息
   */
  private void getMajorDetails() {
    initScroll();
    // This endpoint takes the major id as a string, unlike the two list requests.
    String majorId = String.valueOf(ACacheUtils.getInstance().getDefaultMajorId());
    RetrofitHelper.getZKWService()
        .getMajorByIdNoLogin(majorId)
        .compose(this.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bean -> {
          // No default branch: on another status schoolMajorBean stays null, so the header stays
          // empty and the expand button does nothing.
          switch (bean.getS()) {
            case "1":
              //数据加载成功
              schoolMajorBean = bean.getV();
              initHeadView();
              break;
          }
        }, e -> e.printStackTrace());
  }

  /**
   * 初始化头部
   */
  private void initHeadView() {
    tvMajorNameIntroduce.setText(schoolMajorBean.getMajorName());
    // Level 1 shows 本科; any other value, including 0, shows 专科.
    tvSchoolIntroduce.setText(schoolMajorBean.getMajorLevel() == 1 ? "层次：本科" : "层次：专科");
    tvMajorType.setText("所属类型：" + schoolMajorBean.getMajorType());
    tvMajorCode.setText("专业代码：" + schoolMajorBean.getMajorCode());
    // The logo address is a fixed host prefix plus the relative path from the response.
    MyUtils.setUserPicFor20(mContext, ivMajorLogo, "https://images.example/" + schoolMajorBean.getLogoUrl());
    // The first call renders the collapsed text, because isShow starts false.
    showUnfoldText();
  }

  /**
   * 初始化scroll监听
   */
  private void initScroll() {
    nsv.setFillViewport(true);
    nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
        int scrollViewHeight = v.getMeasuredHeight();
        // Below 150 px of scroll the title bar is transparent with no back button or title. For
        // example, scrollY 149 hides it and 150 shows it. This branch runs on every event below
        // the threshold.
        if (scrollY < 150) {
          rl_show_title.setBackgroundResource(0);
          ivShowBack.setVisibility(View.GONE);
          tvtitle.setText("");
          isShowTitle = false;
        } else {
          if (!isShowTitle) {
            rl_show_title.setBackgroundResource(R.color.write_bg);
            // The title uses the cached default major's name, not the detail response. A
            // 14-character name becomes its first 10 characters plus "...".
            String majorName = String.valueOf(ACacheUtils.getInstance().getDefaultMajor().getName());
            if (majorName.length() > 10) {
              majorName = majorName.substring(0, 10) + "...";
            }
            tvtitle.setText(majorName);
            ivShowBack.setVisibility(View.VISIBLE);
            isShowTitle = true;
          }
        }

      }
    });
  }

  @OnClick({R.id.iv_show_back, R.id.rtv_apply, R.id.iv_major_back, R.id.rtv_attention, R.id.tv_open_load_more})
  public void onClick(View view) {

    switch (view.getId()) {
      // Both back buttons close the screen.
      case R.id.iv_show_back:
      case R.id.iv_major_back:
        finish();
        break;
      case R.id.rtv_apply:
        // The analytics event is sent before leaving for registration.
        UmengStatisticsUtils.pushClickEvent("HOME_TAB_MAJOR_INTRODUCE_SIGN_UP");
        MyUtils.toRegisterSystem(mContext);
        break;
      case R.id.rtv_attention:
        UmengStatisticsUtils.pushClickEvent("HOME_TAB_MAJOR_INTRODUCE_FOLLOW");
        MyUtils.onAddWeChatTalk(mContext, 1);
        break;
      case R.id.tv_open_load_more:
        showUnfoldText();
        break;
    }

  }

  /**
   * 展开和收起
   */
  private void showUnfoldText() {
    // Does nothing until the detail response has arrived.
    if (schoolMajorBean == null) {
      return;
    }
    description = schoolMajorBean.getDescription();
    if (isShow) {
      tvOpenLoadMore.setText("收起全部");
      tvMajorIntroduce.setText(description);
    } else {
      tvOpenLoadMore.setText("展开全部");
      // Collapsing cuts the text to 72 characters: a 100-character description shows 72 characters
      // plus "...". Text of 72 characters or fewer is shown whole, but the label still reads 展开全部.
      if (description.length() > 72) {//固定收起来的长度
        description = description.substring(0, 72) + "...";
      }
      tvMajorIntroduce.setText(description);
    }
    // Flipped after rendering, so the next tap renders the opposite state.
    isShow = !isShow;
  }
}
