/*
 * Shows a full-screen feedback form in an inner PopupWindow and sends its text to the server. The
 * constructor inflates the layout, sets the title and prompt from errortype and routes the back
 * and submit views to onClick. Submitting runs PostFeedback, which prefixes device and app details
 * via addSystemInfo, builds a key-sorted parameter map, encrypts it and calls one of two Api
 * endpoints. The shared commonSubscriber then closes the progress dialog and, on a success code,
 * dismisses the form and shows a result alert. showAsDropDown displays the form and dismiss closes
 * it.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FeedbackPopMenu extends PopupWindow implements View.OnClickListener  {

    /**
     * Activity rather than a plain Context, because addSystemInfo reads the package name through
     * getApplication() and the result alert is built on it.
     */
    Activity context;
    View error_back;
    EditText error_etxt;
    TextView error_post;
    TextView error_toptxt;
    TextView personalToast;
    QuestionLib questioLib;
    /**
     * Selects the title and prompt, the parameter names and the endpoint; 3 takes the
     * custom-broadcast path, and every other value takes the error path with the number sent as
     * errorType.
     */
    int errortype=0;
    /**
     * The window that holds the inflated form; dismiss and showAsDropDown act on this instance.
     */
    PopupWindow popupWindow;
    /**
     * Replaced on every submit by the sorted map built in PostFeedback.
     */
    Map<String, Object> pMap=null;
    /**
     * Created anew on each submit and cancelled by commonSubscriber when the response arrives.
     */
    SpotsDialog spdialog;

    public FeedbackPopMenu(Activity context, QuestionLib mquesinfo,int errortype) {

        this.context=context;
        this.errortype=errortype;
        questioLib=mquesinfo;
        View view= LayoutInflater.from(context).inflate(R.layout.eduol_feedback,null);
        error_back = view.findViewById(R.id.main_top_back);
        error_etxt = (EditText) view.findViewById(R.id.error_etxt);
        error_post = (TextView) view.findViewById(R.id.error_post);
        error_toptxt = (TextView) view.findViewById(R.id.main_top_title);
        personalToast = (TextView) view.findViewById(R.id.personal_toast);
        // The error-correction title is set first, so any errortype other than 2 or 3 keeps it.
        error_toptxt.setText(BaseApplication.getApplication().getString(R.string.personal_test_error_correction));
        if (errortype==2){
            error_toptxt.setText(BaseApplication.getApplication().getString(R.string.personal_feed_back));
        } else if (errortype == 3) {
            error_toptxt.setText(BaseApplication.getApplication().getString(R.string.personal_custom_broadcast));
            // Type 3 also swaps the prompt, the input hint, the prompt colour and the submit
            // button background.
            personalToast.setText("认为直播不够看？请填写您的需求");
            personalToast.setTextColor(context.getResources().getColor(R.color.deep_gray));
            error_etxt.setHint("请填写您的需求，我们将尽快为您制定学习计划");
            error_post.setBackground(context.getResources().getDrawable(R.drawable.bg_live_feedback));
        }

        error_back.setOnClickListener(this);
        error_post.setOnClickListener(this);

        pMap = new HashMap<>();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // MATCH_PARENT in both directions makes the form cover the whole screen.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        popupWindow.setBackgroundDrawable(new ColorDrawable(
                context.getResources().getColor(R.color.eduol_select_teach)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    public int getStatusBarHeight() {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public void PostFeedback(final View v) {

        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast.
        String error_str = error_etxt.getText().toString().trim();
        if (error_str.equals("")) {
            ToastUtils.showShort("不能为空！");
            return;
        }
        final String message = addSystemInfo(error_str);
        // The submit view is disabled while the request is built; it is enabled again on an
        // invalid course id below and right after subscribing, not when the response arrives.
        v.setEnabled(false);
        Integer CourseId = EduolGetUtil.getCourseIdForApplication();
        // An invalid course id ends the submit with no message to the user.
        if (!EduolGetUtil.CourseIdIsOk(CourseId)) {
            v.setEnabled(true);
            return;
        }

        spdialog = new SpotsDialog(context, context.getString(R.string.personal_feedback_commiting));

        // A TreeMap with natural String order makes the keys iterate alphabetically, e.g.
        // errorContent, errorType, questionLibId, userId, before the map is encrypted; the same
        // map is kept in pMap.
        Map<String, Object> headerParams = pMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // questionLibId is sent only when a question was passed to the constructor.
        if (questioLib != null) {
            headerParams.put("questionLibId", questioLib.getId() + "");
        }
        // Type 3 sends courseId and content; other types send errorType and errorContent; both
        // send userId from the cached account.
        if (errortype == 3) {
            headerParams.put("courseId", CourseId + "");
            headerParams.put("content", message);
            headerParams.put("userId", ACacheUtils.getInstance().getAccount().getId() + "");
        } else {
            headerParams.put("errorType", errortype + "");
            headerParams.put("errorContent", message);
            headerParams.put("userId", ACacheUtils.getInstance().getAccount().getId() + "");
        }

        if (errortype == 3) {
            RetrofitFactory.getRetrofit().create(Api.class).submitVideoTeachCustom(CommonEncryptionUtils.getEncryptionMap(headerParams))
                    .compose(RxSchedulerHepler.handleStringResult())
                    .subscribeWith(commonSubscriber);
        } else {
            RetrofitFactory.getRetrofit().create(Api.class).recoveryQuestionNoLogin(CommonEncryptionUtils.getEncryptionMap(headerParams))
                    .compose(RxSchedulerHepler.handleStringResult())
                    .subscribeWith(commonSubscriber);
        }
        // The progress dialog is shown after subscribing; both callbacks of commonSubscriber
        // cancel it.
        spdialog.show();
        v.setEnabled(true);
    }
    /**
     * One subscriber instance serves both endpoints and every submit. A failure only closes the
     * progress dialog, with no message.
     */
    CommonSubscriber commonSubscriber=new CommonSubscriber<String>() {
        @Override
        protected void onFail(String errorMsg, int code, boolean isNetError) {
            if (spdialog != null) {
                spdialog.cancel();
            }
        }

        @Override
        protected void onSuccess(String s) {
            // A null or empty response leaves the form open and shows nothing.
            if (s != null) {
                if (!s.equals("")) {
                    // A status of 1 from ReJsonStr counts as success; any other value shows a
                    // failure toast and keeps the form open.
                    if (EduolGetUtil.ReJsonStr(s) == 1) {
                        dismiss();
                        String topString = "";
                        if (errortype == 3) {
                            topString = "定制成功，等待直播~分享给大家!";
                        } else {
                            // For non-broadcast types the alert text comes from the response's msg
                            // field.
                            topString = EduolGetUtil.GetJsonStr(s, "msg");
                        }
                        // Both alert buttons only close the alert; the form was already dismissed.
                        SweetAlertDialog.OnSweetClickListener nagetlistener = new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        };
                        SweetAlertDialog.OnSweetClickListener poslistener = new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        };
                        EduolGetUtil.EduAlertDialog(context, topString, "", "关闭",
                                poslistener, nagetlistener).show();
                    } else {
                        ToastUtils.showShort("提交失败！");
                    }
                }
            }
            if (spdialog != null) {
                spdialog.cancel();
            }
        }
    };
    /**
     * 添加 系统信息
     */
    private String addSystemInfo(String error_str) {
        // Builds a comma-separated line: time, brand, model, OS release, package name, version
        // name, then the text, e.g. "time,BRAND,MODEL,13,pkg,1.0,content:text".
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(StringUtils.getCurrentTime());
            builder.append(",");
            builder.append(Build.BRAND);// 手机品牌
            builder.append(",");
            builder.append(Build.MODEL);// 机型
            builder.append(",");
            builder.append(Build.VERSION.RELEASE);// 操作系统版本
            builder.append(",");
            // With a null context the package fields are skipped. Any Throwable is swallowed, so
            // fields appended before the failure are kept and the content is still appended below.
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm
                        .getPackageInfo(context.getApplication().getPackageName(), 0);
                builder.append(pi.packageName);
                builder.append(",");
                builder.append(pi.versionName);
                builder.append(",");
            }
        } catch (Throwable e) {
        }
        builder.append("content:" + error_str);

        return builder.toString();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_top_back) {
            dismiss();
        } else if (v.getId() == R.id.error_post) {
            PostFeedback(v);
        }
    }

    @Override
    public void dismiss() {
        // Only the inner window is closed, and only while it is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        popupWindow.setOutsideTouchable(true);
        // Focusable so the EditText can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Gravity.BOTTOM with zero offsets places the full-screen form against the window; the
        // parent view only supplies the window to attach to.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }
}
