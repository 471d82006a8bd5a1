/*
 * Shows one course's details from a Course passed in the intent under "CItem": name, lesson count,
 * teachers, price, discount text, a header image and an HTML page in a WebView. initData sizes the
 * views first through initView, then fills them through the private initData. All filling is
 * skipped when the extra is absent. Back and buy both finish the activity, while the advisory
 * button shows a PopGg drop-down.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.base.EduolGetUtil;

public class PersonalOrderDetailsAct extends BaseActivity {

  private Course citem;
  @BindView(R.id.main_top_title)
  TextView main_top_title;
  @BindView(R.id.main_top_advisory)
  TextView main_top_advisory;
  //课程名字
  @BindView(R.id.cdailt_cname)
  TextView cdailt_cname;
  @BindView(R.id.cdailt_cks)
  TextView cdailt_cks;
  @BindView(R.id.cdailt_ctname)
  TextView cdailt_ctname;
  @BindView(R.id.cdailt_price)
  TextView cdailt_price;
  @BindView(R.id.cdailt_cyh)
  TextView cdailt_cyh;
  @BindView(R.id.cdailt_xknum)
  TextView cdailt_xknum;
  @BindView(R.id.cdailt_img)
  ImageView cdailt_img;
  @BindView(R.id.cdailt_wv)
  WebView cdailt_wv;


  @Override
  protected int getLayoutId() {
    return R.layout.personal_order_detail_activity;
  }

  @Override
  protected BasePresenter getPresenter() {
    return null;
  }

  /**
   * The private initData creates this popup, and later advisory taps reuse it.
   */
  private PopGg popGg;

  @Override
  protected void initData(Bundle savedInstanceState) {
    citem = (Course) getIntent().getSerializableExtra("CItem");
    initView();
    initData();
  }

  @OnClick({R.id.main_top_back, R.id.main_top_advisory, R.id.course_order_buy})
  public void OnClick(View v) {
    switch (v.getId()) {
      case R.id.main_top_back:
        finish();
        break;
      case R.id.main_top_advisory:
        // Built lazily in case a tap arrives before initData has created the popup.
        if (popGg == null) {
          popGg = new PopGg(this, 1);
        }
        popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
        break;
      case R.id.course_order_buy:
        // The buy button only closes the screen, the same as back.
        finish();
        break;
    }
  }

  private void initView() {
    WebSettings settings = cdailt_wv.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    cdailt_wv.setWebChromeClient(new WebChromeClient());
    cdailt_wv.setWebViewClient(new WebViewClient());
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列显示
    settings.setLoadsImagesAutomatically(true);  // 加载图片
    settings.setUseWideViewPort(true);

    int w = EduolGetUtil.getWindowsWidth(PersonalOrderDetailsAct.this);
    int h = EduolGetUtil.getWindowsHeigh(PersonalOrderDetailsAct.this);
    // The image spans the full window width and a third of its height; a 1080x1920 window gives
    // 1080x640.
    int _h = h / 3;
    cdailt_img.getLayoutParams().height = _h;
    cdailt_img.getLayoutParams().width = w;
    // Needed so the changed layout params take effect.
    cdailt_img.requestLayout();
  }

  private void initData() {
    main_top_title.setText(getString(R.string.personal_course_detail));
    main_top_advisory.setVisibility(View.VISIBLE);
    popGg = new PopGg(this, 1);

    if (citem != null) {
      cdailt_cname.setText(citem.getKcname());
      // A missing lesson count shows the label with nothing after it.
      cdailt_cks.setText("课时:" + (citem.getKeshi() == null ? "" : citem.getKeshi()));
      String cTName = "老师:";
      // Each non-null teacher nickname is appended followed by a comma, so teachers A and B give
      // "老师:A,B,". getTeachers() must not be null, because its size is read.
      for (int i = 0; i < citem.getTeachers().size(); i++) {
        if (citem.getTeachers().get(i).getNickName() != null) {
          cTName += citem.getTeachers().get(i).getNickName() + ",";
        }
      }
      cdailt_ctname.setText(cTName);
      cdailt_price.setText("¥" + citem.getDisPrice());
      cdailt_cyh.setText(citem.getDisInfo());
      // The student-count text comes from randomChars(4) plus the course_student string; citem is
      // not used here.
      cdailt_xknum
          .setText(EduolGetUtil.randomChars(4) + BaseApplication.getApplication()
              .getString(R.string.course_student));
      cdailt_wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
      // The detail page URL is built from the course id, and the image URL appends getBigPicUrl to
      // the same host.
      String path = "https://img.course-site.example/app/appItems_" + citem.getId() + ".html";
      cdailt_wv.loadUrl(path);

      ImageLoader.getInstance()
          .displayImage("https://img.course-site.example/" + citem.getBigPicUrl(), cdailt_img,
              GlideImageLoader.options());
    }
  }


}
