/*
 * Shows one comment, or the first teacher reply to it, with the replies below it, and lets the
 * user post a new reply. Intent extras give the Topic, the social type and whether the teacher
 * reply is the subject. LoadviewRelpy fills the header from the chosen item, and GetRelpy requests
 * its replies through CoursePersenter; the answer arrives in getReplyListSuc. Posting goes through
 * EduolGetUtil.PostRelpy with the same chosen id and user, and a successful post is put at the top
 * of the shared list.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.question.ReplyMoreListAdt;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.widget.list.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 评论回复
 */
public class QuestionReplyActivity extends BaseActivity<CoursePersenter> implements ICourseView {


    @BindView(R.id.reply_back)
    View reply_back;
    @BindView(R.id.ccommt_uname)
    TextView reply_name;
    @BindView(R.id.ccommt_date)
    TextView reply_time;
    @BindView(R.id.ccommt_context)
    TextView reply_context;
    @BindView(R.id.ccommt_perimg)
    RoundImageView reply_image;
    @BindView(R.id.reply_rp)
    TextView reply_rp;
    @BindView(R.id.reply_ques)
    EditText reply_ques;
    @BindView(R.id.like)
    LinearLayout like;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_listviewo;

    private Map<String, Object> pMap = null;
    /**
     * Passed unchanged into both the reply-list request and PostRelpy.
     */
    private String socialType;
    /**
     * When true, the first entry of the topic's ask-user reply list replaces the topic as header,
     * reply target and list source, so that list must then be non-empty.
     */
    private boolean teacherType;
    private Topic topic;
    private ReplyMoreListAdt myadt;
    /**
     * Backing list of myadt; a fetched list replaces it whole, and posts are inserted at its
     * front.
     */
    private List<Topic> topicList;

    @Override
    protected void initData(Bundle savedInstanceState) {

        topic = (Topic) getIntent().getSerializableExtra("Topic");
        socialType = getIntent().getStringExtra("SocialType");
        teacherType = getIntent().getBooleanExtra("TeacherType", false);
        int widthPixels = EduolGetUtil.getWindowsWidth(this);
        // The avatar is a square one ninth of the screen width; a 1080 px wide screen gives 120 by
        // 120.
        reply_image.getLayoutParams().height = widthPixels / 9;
        reply_image.getLayoutParams().width = widthPixels / 9;
        reply_image.requestLayout();
        // Typed replies are capped at 50 characters.
        reply_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        like.setVisibility(View.INVISIBLE);
        main_top_title.setText(R.string.question_do_reply);
        LoadviewRelpy();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_reply;
    }

    @OnClick({R.id.main_top_back, R.id.reply_rp})
    void clicked(View v) {
        if (v.getId() == R.id.main_top_back) {
            finish();
        } else if (v.getId() == R.id.reply_rp) {
            // The send button stays disabled until the post succeeds, fails or is rejected, and
            // every branch below enables it again, so a tap cannot start a second post while one
            // is pending.
            reply_rp.setEnabled(false);
            // Blank trimmed text or a missing topic shows the toast instead of posting.
            if (!reply_ques.getText().toString().trim().equals("") & topic != null) {
                int topicId;
                int userId;
                // Chooses the same target as LoadviewRelpy, so the reply goes to the item shown in
                // the header.
                if (teacherType) {
                    topicId = topic.getAskUserReplyList().get(0).getId();
                    userId = topic.getAskUserReplyList().get(0).getUser().getId();
                } else {
                    topicId = topic.getId();
                    userId = topic.getUser().getId();
                }
                EduolGetUtil.PostRelpy(this, socialType, topicId, reply_ques.getText().toString().trim(), userId, new CommonSubscriber<Topic>() {

                    @Override
                    protected void onSuccess(Topic topic) {
                        // This topic is the callback parameter, the newly posted reply, and not
                        // the field.
                        if (topic != null) {
                            reply_ques.setText("");

                            // With no adapter yet, a fresh one-item list is built and given a new
                            // adapter; otherwise the reply is inserted at index 0 so it shows
                            // first.
                            if (topicList == null) {
                                topicList = new ArrayList<>();
                            }
                            if (myadt != null) {
                                topicList.add(0, topic);
                                myadt.notifyDataSetChanged();
                            } else {
                                topicList = new ArrayList<>();
                                topicList.add(0, topic);
                                myadt = new ReplyMoreListAdt(QuestionReplyActivity.this, topicList);
                                waterdrop_listviewo.setAdapter(myadt);
                            }
                        }
                        reply_rp.setEnabled(true);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean netError) {
                        // Only the button is re-enabled; the typed text is kept so the user can
                        // send again.
                        reply_rp.setEnabled(true);
                    }
                });
            } else {
                ToastUtils.showShort("不能为空！");
                reply_rp.setEnabled(true);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the keyboard, and the event is then dispatched as
        // usual.
        if (getCurrentFocus() != null)
            ((InputMethodManager) (this.getSystemService(INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 加载评论问题
     */
    public void LoadviewRelpy() {

        if (topic != null) {
            if (!teacherType) {

                reply_name.setText(topic.getUser().getNickName());
                StaticUtils.setImageViewimgForAvatar(reply_image, topic.getUser().getSmalImageUrl());
                // The label is the formatted record time, three spaces, then the user's address
                // after a "from" label.
                reply_time.setText(EduolGetUtil.TimeFormat(topic.getRecordTime()) + "   " + "来自" + topic.getUserAddr());
                reply_context.setText(topic.getTitle());
                GetRelpy(topic.getId());

            } else {
                reply_name.setText(topic.getAskUserReplyList().get(0).getUser().getNickName());
                StaticUtils.setImageViewimgForAvatar(reply_image, topic.getAskUserReplyList().get(0).getUser().getSmalImageUrl());
                reply_time.setText(EduolGetUtil.TimeFormat(topic.getAskUserReplyList().get(0).getRecordTime()) + "   " + "来自" + topic.getAskUserReplyList().get(0).getUserAddr());
                reply_context.setText(topic.getAskUserReplyList().get(0).getContent());
                GetRelpy(topic.getAskUserReplyList().get(0).getId());

            }
        }
    }

    /**
     * Sends nothing when offline or when topic is null, and the list then stays empty with no
     * error shown.
     */
    public void GetRelpy(int topid) {
        if (topic != null) {
            pMap = new HashMap<>();
            pMap.put("socialType", socialType);

            pMap.put("topicId", "" + topid);
            if (EduolGetUtil.isNetWorkConnected(QuestionReplyActivity.this)) {
                mPresenter.getReplyList(CommonEncryptionUtils.getEncryptionMap(pMap));

            }
        }
    }

    @Override
    public void getReplyListSuc(List<Topic> datas) {
        // A null or empty result keeps the current list and adapter. A non-empty one replaces
        // both, dropping any reply that was posted before it arrived.
        if (datas != null && datas.size() > 0) {
            topicList = datas;
            if (datas != null) {
                myadt = new ReplyMoreListAdt(this, topicList);
                waterdrop_listviewo.setAdapter(myadt);
            }
        }
    }

    /**
     * Failures are ignored, so the header stays and the list is left as it was.
     */
    @Override
    public void getReplyListFail(String msg, int code) {

    }
}
