/*
 * Centered popup that warns the user a course is expiring or has expired. It is built from a
 * course bean and an optional callback. When the popup is created, it finds its views, wires three
 * click targets and picks a message from the days left. It also loads the cover into a rounded
 * image. "Know" and the close icon only dismiss the popup, while "renew" dismisses it and then
 * runs the callback.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.ui.TextColorSizeHelper;
import com.dalsarex.eduol.widget.SimpleCallBack;

import java.util.ArrayList;
import java.util.List;

public class CourseRenewPop extends CenterPopupView implements View.OnClickListener {
    private Context mContext;
    private MyCourseRsBean.VBean vBean;
    private ImageView ivCover, ivDismiss;
    private TextView tvTitle;
    private RTextView rtvKnow, rtvRenew;
    /**
     * May be null; it is checked before it is called, so the popup also works without a renew
     * action.
     */
    private SimpleCallBack simpleCallBack;

    public CourseRenewPop(Context context, MyCourseRsBean.VBean vBean, SimpleCallBack simpleCallBack) {
        super(context);
        this.mContext = context;
        this.vBean = vBean;
        this.simpleCallBack = simpleCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        rtvKnow = (RTextView) findViewById(R.id.rtv_know);
        rtvRenew = (RTextView) findViewById(R.id.rtv_renew);
        ivDismiss = (ImageView) findViewById(R.id.iv_dismiss);

        rtvKnow.setOnClickListener(this);
        rtvRenew.setOnClickListener(this);
        ivDismiss.setOnClickListener(this);

        // The message depends on validDay. With -1 the course is already expired and with 0 it
        // expires today. With 5 the text contains "【5】", which fontContent renders larger.
        if (vBean.getValidDay() < 0) {
            tvTitle.setText(vBean.getKcname() + "课程已到期,请立即续费");
        } else if (vBean.getValidDay() == 0) {
            tvTitle.setText(vBean.getKcname() + "课程今天即将到期,请立即续费");
        } else {
            tvTitle.setText(fontContent(vBean.getKcname() + "课程【" + vBean.getValidDay() + "】天后到期,请提前续费"));
        }

        // The bean's picUrl is appended to a fixed site base, so it must be a relative path, and
        // the image gets a corner radius of 4.
        MyUtils.setRoundImage(mContext, ivCover, "https://www.course-site.example/" + vBean.getPicUrl(), 4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
            case R.id.rtv_know:
                dismiss();
                break;
            case R.id.rtv_renew:
                // The callback runs only after the dismiss has completed, so any screen it opens
                // is not covered by this popup.
                dismissWith(() -> {
                    if (simpleCallBack != null) {
                        simpleCallBack.onCallBack();
                    }
                });
                break;
        }
    }

    /**
     * 对剩余天数设置字号
     *
     * @param title
     */
    private SpannableStringBuilder fontContent(String title) {
        List<TextColorSizeHelper.SpanInfo> mSpanInfoList = new ArrayList<>();
        // The span targets the same bracketed day string that initView built into the title, so
        // both must use identical formatting. The size is 20sp converted to pixels.
        mSpanInfoList.add(new TextColorSizeHelper.SpanInfo("【" + vBean.getValidDay() + "】", ConvertUtils.sp2px(20), 0, false));
        return TextColorSizeHelper.getTextSpan(mContext, title, mSpanInfoList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_course_renew;
    }

}
