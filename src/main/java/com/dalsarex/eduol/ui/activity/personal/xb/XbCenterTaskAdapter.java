/*
 * Binds each TaskBean into one row of a coin-task list: icon, title, description, credit reward
 * and an action button whose label, colours and click behaviour depend on the task's id and state.
 * convert picks between the completed look (state 1: grey "已完成" button, no progress bar) and the
 * pending look. In the pending look, showTextType sets a per-id label and showProgress swaps the
 * description for a progress bar on counted tasks. A tap on a pending button goes to goOperating.
 * It either starts WeChat authorization after storing the task in BaseApplication static fields,
 * reopens MainActivity and sends an EventBus message naming where to go, or calls the sign
 * listener.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.MessageEvent;
import com.ruffian.library.RTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.BaseRecycleNewAdapter;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the host Activity so navigation branches can close it through ActivityManager after
 * jumping to MainActivity.
 */
public class XbCenterTaskAdapter extends BaseRecycleNewAdapter<TaskBean> {

    /**
     * The screen hosting the list; goOperating finishes it in the CLEAR_TOP navigation branches.
     */
    private Activity activity;
    /**
     * Receives taps on the TASK_SHARE_SIGN task; while it is null those taps do nothing.
     */
    OnSignClickListener onSignClickListener;
    /**
     * The same app id is passed to both createWXAPI and registerApp.
     */
    private final String WeChatId = "YOUR_WECHAT_APP_ID";
    /**
     * Recreated on every WeChat-bind tap rather than once per adapter.
     */
    private IWXAPI iwxapi;

    public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
        this.onSignClickListener = onSignClickListener;
    }

    /**
     * layoutResId must contain every view id that convert looks up, or getView returns nothing for
     * it.
     */
    public XbCenterTaskAdapter(Activity activity, int layoutResId, List<TaskBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        // Rows are recycled, so each branch below must reset every visibility, text and colour it
        // touches; otherwise a value from another task's row leaks in.
        ProgressBar mycourse_study_process = (ProgressBar) helper.getView(R.id.mycourse_study_process);
        ImageView item_img_task = helper.getView(R.id.item_img_task);
        GlideUtils.loadImage(mContext, item.getIconUrl(), item_img_task);
        TextView item_tv_task_title = helper.getView(R.id.item_tv_task_title);
        item_tv_task_title.setText(item.getName());
        TextView item_tv_task_novice = helper.getView(R.id.item_tv_task_novice);
        // Only type 3 shows the novice badge; INVISIBLE rather than GONE keeps its space so the
        // title does not shift between rows.
        if (3 == item.getType()) {
            item_tv_task_novice.setVisibility(View.VISIBLE);
        } else {
            item_tv_task_novice.setVisibility(View.INVISIBLE);
        }
        TextView item_tv_task_message = helper.getView(R.id.item_tv_task_message);
        item_tv_task_message.setText(item.getDescripction());
        TextView item_tv_task_xb_nums = helper.getView(R.id.item_tv_task_xb_nums);
        // For example, a credit of 5 renders as "+5学币".
        item_tv_task_xb_nums.setText("+" + item.getCredit() + "学币");
        final RTextView tv_task_go_operating = helper.getView(R.id.item_tv_task_go_operating);
        // On the first bind of a given button view, its layout label is saved in a tag keyed by
        // its own id. The completed branch overwrites the text with "已完成", and ids that
        // showTextType does not list never set a label of their own. Without the saved copy, a
        // recycled row for such an id would keep "已完成".
        if (tv_task_go_operating.getTag(R.id.item_tv_task_go_operating) == null) {
            tv_task_go_operating.setTag(R.id.item_tv_task_go_operating, tv_task_go_operating.getText());
        }
        // Any state other than 1, including 0 or unknown values, is treated as pending.
        if (1 != item.getState()) {
            tv_task_go_operating.setBackgroundColorNormal(mContext.getResources().getColor(R.color.text_FF5027));
            tv_task_go_operating.setTextColorNormal(mContext.getResources().getColor(R.color.white));
            // Restores the saved default first, so that showTextType only needs to override it for
            // the ids it knows.
            tv_task_go_operating.setText((CharSequence) tv_task_go_operating.getTag(R.id.item_tv_task_go_operating));
            showTextType(tv_task_go_operating, item.getId());
            // The title was set from getName just above, so the "(n/max)" suffix added here does
            // not pile up across rebinds.
            showProgress(item.getId(), item_tv_task_message, item_tv_task_title, mycourse_study_process, item);
        } else {
            // Undoes what showProgress may have done to this recycled view: hides the bar and
            // brings the description back.
            mycourse_study_process.setVisibility(View.GONE);
            item_tv_task_message.setVisibility(View.VISIBLE);
            tv_task_go_operating.setBackgroundColorNormal(Color.parseColor("#dddddd"));
            tv_task_go_operating.setTextColorNormal(mContext.getResources().getColor(R.color.text_color_999999));
            tv_task_go_operating.setText("已完成");
        }
        // A new listener capturing this row's item replaces the old one on every bind, so a
        // recycled view never acts for a previous task.
        tv_task_go_operating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completed tasks keep a clickable button, but taps on it are ignored here.
                if (1 == item.getState()) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("name", item.getName());
                // Records the tap under one fixed analytics key, whatever the task.
                UmengStatisticsUtils.pushClickEvent("MY_COIN_CENTER_TASK_LIST");
                // requried is passed on so the WeChat branch can store it alongside the task id.
                goOperating(item.getId(), item.getRequried(), tv_task_go_operating);
            }
        });
    }

    /**
     * Only ids 12, 11, 46 and 45 have a counted goal. For them the progress bar replaces the
     * description. setProgress gets the raw count, and the bar's maximum is set to maxCount.
     */
    private void showProgress(int id, TextView item_tv_task_message, TextView item_tv_task_title, ProgressBar mycourse_study_process, TaskBean taskBean) {
        // Each of the four ids accepted below sets a non-zero maximum in the switch.
        int maxCount = 0;
        if (BaseConstant.TASK_DO100 == id || BaseConstant.TASK_LEARN30M == id || BaseConstant.TASK_DO200 == id || BaseConstant.TASK_LEARN60M == id) {
            mycourse_study_process.setVisibility(View.VISIBLE);
            item_tv_task_message.setVisibility(View.GONE);
            switch (id) {
                case BaseConstant.TASK_DO100:
                    maxCount = 100;
                    break;
                case BaseConstant.TASK_LEARN30M:
                    maxCount = 30;
                    break;
                case BaseConstant.TASK_LEARN60M:
                    maxCount = 60;
                    break;
                case BaseConstant.TASK_DO200:
                    maxCount = 200;
                    break;
            }
            // The maximum is set before the progress because ProgressBar clamps progress to the
            // current max; reversing the order could cap a count at a smaller max left by an
            // earlier row.
            mycourse_study_process.setMax(maxCount);
            mycourse_study_process.setProgress(taskBean.getCount());
            // A count of zero leaves the title as plain text.
            if (taskBean.getCount() > 0) {
                StringBuilder builder = new StringBuilder(item_tv_task_title.getText().toString());
                // For example, title "做题" with count 37 and max 100 becomes "做题 (37/100)".
                builder.append(" (" + taskBean.getCount() + "/" + maxCount + ")");
                SpannableString spannableString = new SpannableString(builder.toString());
                // The span ends at the first "/" and starts as many characters earlier as the
                // count has digits. With "(37/100)" it colours just "37".
                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF5207")),
                        builder.toString().indexOf("/") - String.valueOf(taskBean.getCount()).length(),
                        builder.toString().indexOf("/"),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                item_tv_task_title.setText(spannableString);
            }
        } else {
            mycourse_study_process.setVisibility(View.GONE);
            item_tv_task_message.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a task id to its button label. Ids not listed fall to default and keep the label
     * restored in convert.
     */
    private void showTextType(TextView textView, int id) {
        switch (id) {
            case BaseConstant.TASK_WECHAT:
                textView.setText("去绑定");
                break;
            case BaseConstant.TASK_ASK_QUESTION:
                textView.setText("去提问");
                break;
            case BaseConstant.TASK_LOOK_TZ:
                textView.setText("去阅读");
                break;
            case BaseConstant.TASK_RESUME:
                textView.setText("去完善");
                break;
            case BaseConstant.TASK_DO100:
            case BaseConstant.TASK_DO200:
                textView.setText("去学习");
                break;
            case BaseConstant.TASK_TFGL:
                textView.setText("去浏览");
                break;
            case BaseConstant.TASK_REPLY_TZ:
                textView.setText("去回复");
                break;
            case BaseConstant.TASK_SHARE_TZ:
            case BaseConstant.TASK_SHARE_TFGL:
            case BaseConstant.TASK_SHARE_VIDEO:
            case BaseConstant.TASK_WORK_SHARE:
                textView.setText("去分享");
                break;
            case BaseConstant.TASK_LEARN60M:
            case BaseConstant.TASK_LEARN30M:
                textView.setText("看视频");
                break;

            // These share variants get the same "去分享" label as the share cases above.
            case BaseConstant.TASK_SHARE_TFGL_3:
            case BaseConstant.TASK_SHARE_VIDEO_3:
                textView.setText("去分享");
                break;
            case BaseConstant.TASK_SHARE_SIGN:
                textView.setText("去分享");
                break;
            default:
                break;
        }
    }


    /**
     * Unknown ids fall through the switch and do nothing.
     */
    private void goOperating(int id, int requried, TextView textView) {
        Intent intent;
        switch (id) {
            case BaseConstant.TASK_WECHAT:
                // Continues only when MyUtils.isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!MyUtils.isFastClick()) {
                    return;
                }
                // The task marker, requirement and id are stored in static application fields
                // before the authorization request is sent. This lets them be read once the WeChat
                // response arrives outside this adapter.
                BaseApplication.XBTask = "wx_bind";
                BaseApplication.XBrequried = requried;
                BaseApplication.XBTaskId = id;
                GoWeChatLogin();
                break;
            case BaseConstant.TASK_TFGL:
            case BaseConstant.TASK_SHARE_TFGL:
            case BaseConstant.TASK_SHARE_TFGL_3:
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes
                // activities stacked above it. The EventBus message then tells it which section to
                // open, and the host screen is finished.
                intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                EventBusUtils.sendEvent(new MessageEvent("TO_COUNSEL"));
                ActivityManager.getAppManager().finishActivity(activity);
                break;
            case BaseConstant.TASK_DO100:
            case BaseConstant.TASK_DO200:
                intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                EventBusUtils.sendEvent(new MessageEvent("TO_TIKU"));
                ActivityManager.getAppManager().finishActivity(activity);
                break;
            case BaseConstant.TASK_SHARE_VIDEO:
            case BaseConstant.TASK_LEARN30M:
            case BaseConstant.TASK_SHARE_VIDEO_3:
                intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                EventBusUtils.sendEvent(new MessageEvent("TO_MY_COURSE"));
                ActivityManager.getAppManager().finishActivity(activity);
                break;
            // Unlike the other navigation branches, this one sets no CLEAR_TOP flag and does not
            // finish the host activity.
            case BaseConstant.TASK_WORK_SHARE:
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                EventBusUtils.sendEvent(new MessageEvent("TO_SELECT_FIND_WORK"));
                break;
            // Sharing the sign-in is handed to the host through the listener rather than handled
            // here.
            case BaseConstant.TASK_SHARE_SIGN:
                if (onSignClickListener != null) {
                    onSignClickListener.onSignClick();
                }
                break;
            // Same steps and the same "TO_MY_COURSE" message as the 30-minute branch above.
            case BaseConstant.TASK_LEARN60M:
                intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                EventBusUtils.sendEvent(new MessageEvent("TO_MY_COURSE"));
                ActivityManager.getAppManager().finishActivity(activity);
                break;
        }
    }

    /**
     * Creates and registers the WeChat API, then sends a SendAuth request asking for user-info
     * scope; the result arrives asynchronously outside this method.
     */
    private void GoWeChatLogin() {
        iwxapi = WXAPIFactory.createWXAPI(mContext, WeChatId, true);
        iwxapi.registerApp(WeChatId);
        // If EduolGetUtil reports WeChat as unavailable, the method returns silently after
        // registration and no request is sent.
        if (!EduolGetUtil.isWeixinAvilible(mContext)) return;
        //构造Req
        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        iwxapi.sendReq(req);
    }

    /**
     * Package-private; it is implemented by whatever host passes a listener to
     * setOnSignClickListener.
     */
    interface OnSignClickListener {
        void onSignClick();
    }
}
