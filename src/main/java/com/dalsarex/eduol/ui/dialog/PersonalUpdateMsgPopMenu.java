/*
 * Full-height bottom panel for editing the cached user's nickname or QQ number. The constructor
 * inflates the form into an inner PopupWindow, which is the window shown and closed, and fills the
 * title, hint and prompt from the cached account. Submitting, from the post button or the
 * keyboard's done action, validates the text. It then builds a sorted map from the cached user
 * with the edited field replaced and sends it through editUser. commonSubscriber updates the cache
 * only on success, calls the updateMsgs callback in both outcomes and closes the panel.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PersonalUpdateMsgPopMenu extends PopupWindow implements View.OnClickListener {
    private Activity context;
    /**
     * 编辑框
     */
    private EditText error_etxt;
    /**
     * 要修改的标题
     */
    private TextView error_toptxt;
    /**
     * 返回
     */
    private View error_back;
    /**
     * 提交
     */
    private TextView error_post;
    /**
     * toast
     */
    private TextView personal_toast_;
    /**
     * 0 selects the nickname and 1 the QQ number. initData tests for 1, while updataMsg tests for
     * 0 and treats every other value as the QQ number.
     */
    private int update_type = 0;

    private Map<String, Object> pMap = null;
    private QuestionLib questioLib;
    private User user;
    private SpotsDialog spdialog;
    private String txtnickname;
    private String txtqq;
    /**
     * Inner window that holds the inflated form. dismiss() and the subscriber close this window.
     */
    private PopupWindow popupWindow;

    /**
     * Called after every editUser reply, success or failure. The subscriber calls it without a
     * null check, so it must be set through setUpdateMsg before a submit finishes.
     */
    private updateMsgs updateMsg;


    /**
     * The Activity supplies resources for the status-bar lookup and is the owner of the loading
     * dialog. initView must run before initData, because initData writes into the views that
     * initView finds.
     */
    public PersonalUpdateMsgPopMenu(Activity context, QuestionLib questioLib, int update_type) {
        this.context = context;
        this.update_type = update_type;
        this.questioLib = questioLib;
        initView(context);
        initData(update_type);
    }


    public void setUpdateMsg(updateMsgs updateMsg) {
        this.updateMsg = updateMsg;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_top_back) {
            dismiss();
        } else if (v.getId() == R.id.error_post) {
            //请求修改信息网络请求;
            updataMsg(v);
        }
    }

    /**
     * Overridden to close the inner window, since that window holds the visible form. The back
     * button also uses this method.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Pins the inner window to the bottom of the parent's window and makes it focusable, so the
     * edit box can take keyboard input. update() applies the flags to the open window.
     */
    @Override
    public void showAsDropDown(View parent) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    /**
     * 初始化界面
     *
     * @param context
     */
    private void initView(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.eduol_feedback, null);

        error_back = view.findViewById(R.id.main_top_back);
        personal_toast_ = view.findViewById(R.id.personal_toast);

        error_etxt = view.findViewById(R.id.error_etxt);
        error_post = view.findViewById(R.id.error_post);
        error_toptxt = view.findViewById(R.id.main_top_title);

        error_etxt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        error_back.setOnClickListener(this);
        error_post.setOnClickListener(this);
        pMap = new HashMap<>();

        // The inner window is as tall as the display minus the status bar. For example, a 2340 px
        // display with a 90 px status bar gives a 2250 px panel.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int statusBarHeight = getStatusBarHeight();
        // 设置弹出窗体的View
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                wm.getDefaultDisplay().getHeight() - statusBarHeight);
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.eduol_select_teach));
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 初始化数据
     *
     * @param update_type
     */
    private void initData(int update_type) {
        // With no cached account nothing is set up: the views keep their layout text and the done
        // key gets no listener.
        user = ACacheUtils.getInstance().getAccount();
        if (user != null) {
            String title = BaseApplication.getApplication().getString(R.string.personal_msg_update_name);
            String nickName = user.getNickName();
            String toastText = BaseApplication.getApplication().getString(R.string.personal_msg_update_name_toast);
            if (update_type == 1) {
                error_etxt.setInputType(InputType.TYPE_CLASS_NUMBER);
                title = BaseApplication.getApplication().getString(R.string.personal_msg_update_qq);
                // The current value is shown only as a hint, so the box starts empty. Submitting
                // without typing is rejected by the empty check.
                nickName = String.valueOf((user.getQq() != null ? user.getQq() : BaseApplication.getApplication().getString(R.string.question_msg_no_data)));
                toastText = BaseApplication.getApplication().getString(R.string.personal_msg_update_qq_toast);
            }
            error_toptxt.setText(title);
            error_etxt.setHint(nickName);
            personal_toast_.setHint(toastText);
            // The done action hides the keyboard and submits. It returns true so the editor skips
            // its default handling of that action.
            error_etxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        HiddenInput(v);
                        updataMsg(v);

                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the resource is missing it
     * returns 0, and the panel then takes the full display height.
     */
    private int getStatusBarHeight() {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        int height = 0;
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    //隐藏软键盘的方法
    private void HiddenInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void updataMsg(final View v) {
        //回收键盘
        HiddenInput(v);
        // The text is trimmed, so input made only of spaces counts as empty and shows the not-null
        // toast.
        String s = error_etxt.getText().toString().trim();
        if (!s.equals("")) {
            //设置按钮不可点击,防止多次提交
            v.setEnabled(false);
            // A submit needs a cached user and a course id that passes CourseIdIsOk. If either is
            // missing, the button is enabled again and the method returns without sending and
            // without any message.
            if (user == null || !EduolGetUtil.CourseIdIsOk(EduolGetUtil.getCourseIdForApplication())) {
                v.setEnabled(true);
                return;
            }
            spdialog = new SpotsDialog(context);
            pMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            // Both values start from the cache, so the field not being edited is sent unchanged.
            txtnickname = user.getNickName();
            txtqq = user.getQq();

            if (update_type == 0) {
                if (s.length() > 0) {
                    // A nickname must be shorter than 20 characters. A 19-character name is
                    // accepted; a 20-character name shows the too-long toast and enables the
                    // button again.
                    if (s.length() >= 20) {
                        ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.personal_msg_update_name_long));
                        v.setEnabled(true);
                        return;
                    }
                    txtnickname = s;
                }
            } else {
                if (s.length() > 0) {
                    // A QQ entry must be shorter than 15 characters. initData restricts the
                    // keyboard to numbers, but length is the only check made here.
                    if (s.length() >= 15) {
                        ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.personal_msg_update_qq_long));
                        v.setEnabled(true);
                        return;
                    }
                    txtqq = s;
                }
            }

            // Natural string order sorts the keys as account, email, fullName, id, idCard,
            // nickName, phone, qq, so getEncryptionMap always receives them in that fixed order.
            pMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            pMap.put("account", user.getAccount());
            pMap.put("nickName", txtnickname);
            pMap.put("phone", user.getPhone());
            pMap.put("id", "" + user.getId());
            pMap.put("qq", txtqq);
            pMap.put("email", user.getEmail());
            pMap.put("fullName", user.getFullName());
            pMap.put("idCard", user.getIdCard());
            // The reply goes to commonSubscriber. The loading dialog opens right after subscribing
            // and is cancelled in whichever callback runs.
            RetrofitFactory.getRetrofit().create(Api.class)
                    .editUser(CommonEncryptionUtils.getEncryptionMap(pMap))
                    .compose(RxSchedulerHepler.<String>handleResult())
                    .subscribeWith(commonSubscriber);
            spdialog.show();
            v.setEnabled(true);
        } else {
            ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.personal_msg_not_null));
            return;
        }
    }

    /**
     * Handles the editUser reply. It reads txtnickname, txtqq, spdialog and updateMsg as set by
     * the latest updataMsg call, so all of them must be in place before the request goes out.
     */
    CommonSubscriber commonSubscriber = new CommonSubscriber<String>() {
        @Override
        protected void onFail(String errorMsg, int code, boolean isNetError) {
            // On failure the cached user is left as it was. The callback still runs so the caller
            // can refresh, and the panel closes.
            ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.personal_msg_update_failed));
            updateMsg.updateMsg();
            spdialog.cancel();

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            return;
        }

        @Override
        protected void onSuccess(String str) {
            // The new values are written only after the server accepts them. The Emaccount entry
            // is cleared and the account is saved again, so later reads from the cache see the
            // edit.
            user.setNickName(txtnickname);
            user.setQq(txtqq);
            ACacheUtils.getInstance().clear("Emaccount");
            ACacheUtils.getInstance().setAccount(user);
            ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.personal_msg_update_success));
            updateMsg.updateMsg();
            spdialog.cancel();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            return;
        }
    };

    /**
     * 更新用户信息界面的接口
     */
    public interface updateMsgs {
        void updateMsg();
    }


}
