/*
 * Feeds a ListView with one row per Credential, showing its name and a randomly generated learner
 * count, and routes row clicks into QuestionChaptersActivity. SelectCourse gates that launch. A
 * logged-in non-VIP user who has not yet shared for the credential's pid is asked to share first,
 * and a user with no stored account gets the login popup. Anyone else goes straight in. Each
 * launch passes the clicked credential plus the whole list wrapped in a CourseList.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.CourseList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.ui.activity.question.QuestionChaptersActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;
import java.util.Random;

/**
 * @package com.dalsarex.eduol.ui.adapter.question
 */
public class QbankListAdt extends BaseAdapter {

    private Activity mcontext;
    private LayoutInflater inflater;
    /**
     * Besides backing the rows, the full credential list is handed to every launch as the
     * AllCourse extra.
     */
    List<Credential> iniImgs;

    public QbankListAdt(Activity context, List<Credential> teList) {

        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.iniImgs = teList;
    }

    @Override
    public int getCount() {
        return iniImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return iniImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.eduol_qbank_item, parent, false);
            holder.qitem_cname = (TextView) convertView.findViewById(R.id.qitem_cnmae);
            holder.qitem_messamgtxt = (TextView) convertView.findViewById(R.id.qitem_messamgtxt);
            holder.qitem_progressbar = (ProgressBar) convertView.findViewById(R.id.qitem_progressbar);
            // Hidden once when the row is created. No later bind changes it, so recycled rows stay
            // hidden too.
            holder.qitem_progressbar.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.qitem_cname.setText(iniImgs.get(position).getName() + "");

        // The count is a fresh random number from 0 to 999 on every bind, so the same row can show
        // a different number after scrolling.
        holder.qitem_messamgtxt.setText("有 " + new Random().nextInt(1000) + " 人正在学习");

        convertView.setOnClickListener(new SelectCourse(iniImgs.get(position)));

        return convertView;
    }

    public class ViewHolder {
        TextView qitem_cname;
        TextView qitem_messamgtxt;
        ProgressBar qitem_progressbar;
    }
    //点击跳转
    public class SelectCourse implements View.OnClickListener {
        Credential qcourse;
        public SelectCourse(Credential qcourse) {
            this.qcourse = qcourse;
        }

        @Override
        public void onClick(View v) {
            User account = ACacheUtils.getInstance().getAccount();
            // Conditions are checked in order. The share prompt needs an account, so a null
            // account falls to the login branch, and a null credential with an account does
            // nothing.
            if (qcourse != null &&
                account != null && account.getIfVip() == 0 &&
                ACacheUtils.getInstance().getConfigShare(qcourse.getPid()) == 0) {
                //普通用户弹出分享
                SweetAlertDialog.OnSweetClickListener rightListenr = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        EduolGetUtil.ShareDialog(mcontext, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            // Only a completed share unlocks the course. It records share flag 1
                            // for the credential's pid, so later clicks on any credential with
                            // that pid skip the prompt. It then launches the chapters screen with
                            // the same extras as the direct path; start, error and cancel do
                            // nothing.
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                //分享完成,跳转到题目界面
                                ACacheUtils.getInstance().setConfigShare(qcourse.getPid(), 1);
                                Bundle mBundle = new Bundle();
                                CourseList allCourse = new CourseList();
                                allCourse.setCours(iniImgs);
                                mBundle.putSerializable("AllCourse", allCourse);
                                mcontext.startActivity(new Intent(mcontext, QuestionChaptersActivity.class)
                                    .putExtra("chaCourse", qcourse)
                                    .putExtras(mBundle)
                                    .putExtra("isCoursetrue", true));

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                            }
                        }, BaseApplication.getApplication().getString(R.string.share_wechats));
                    }
                };
                SweetAlertDialog.OnSweetClickListener leftListenr = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };


                // The left button just closes the prompt; the right button closes it and opens the
                // share dialog.
                EduolGetUtil.EduAlertDialog(mcontext, "【分享到朋友圈】以后即可免费做题", "关闭", "确定", leftListenr, rightListenr).show();


            } else if (account == null) {
                //未登录弹出登录
                MyUtils.showAlertLoginPop(mcontext);
            } else if (qcourse != null) {
                // VIP users, and non-VIP users whose share flag for this pid is not 0, land here.
                Bundle mBundle = new Bundle();
                CourseList allCourse = new CourseList();
                allCourse.setCours(iniImgs);
                mBundle.putSerializable("AllCourse", allCourse);
                mcontext.startActivity(new Intent(mcontext, QuestionChaptersActivity.class)
                    .putExtra("chaCourse", qcourse)
                    .putExtras(mBundle)
                    .putExtra("isCoursetrue", true));

            }

        }

    }
}
