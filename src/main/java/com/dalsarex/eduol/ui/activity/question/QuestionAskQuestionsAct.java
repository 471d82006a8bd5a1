/*
 * Shows the discussion posts for one question and lets the user post a new one. initData reads the
 * question from the intent, wires the pull-to-refresh list and the loading helper, and asks the
 * presenter for the first page. The presenter answers through getUserSocialListSuc or
 * getUserSocialListFail, which fill the shared topicsAll list behind the adapter or show the error
 * view. A new post goes through EduolGetUtil.PostReleaseRelpy, and its result is placed at the top
 * of the same list. Both paths read the static questioLib, so initData must run before either.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.squareup.okhttp.Request;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.question.AskMoreListAdt;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.json.JsonData;
import com.dalsarex.eduol.util.network.OkHttpClientManager;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;
import com.dalsarex.eduol.widget.pullable.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAskQuestionsAct extends BaseActivity<CoursePersenter> implements
        ICourseView {
    private static final String TAG = "QuestionAskQuestionsAct";

    /**
     * Set from the intent in initData; both the list request and the post read its id, so it must
     * be non-null before they run.
     */
    public static QuestionLib questioLib;// 试题信息
    private MyListView waterdrop_mylistview_o;
    private AskMoreListAdt myadt;
    /**
     * Every page and every new post is added to this one list, which the adapter displays; its
     * size tells whether anything has loaded yet.
     */
    List<Topic> topicsAll = new ArrayList<Topic>();
    private PullToRefreshLayout waterdrop_refresh_view_o;
    @BindView(R.id.question_ques)
    EditText question_ques;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    private LoadingHelper lohelper;
    /**
     * Holds the rows parsed from the latest response; they are only appended to topicsAll.
     */
    List<Topic> topics;
    /**
     * 页码、每页条数
     */
    int index = 1, page = 8;
    /**
     * Created in initData and reused for every request; GetSocialLists overwrites the same four
     * keys each time, so after two load-more calls the map sends pageIndex 3 and pageSize 8.
     */
    private Map<String, Object> pMap = null;
    SpotsDialog spdialog;
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(String response) {
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The caller must put a QuestionLib under the extra key QuestionId, because GetSocialLists
        // below reads its id.
        questioLib = (QuestionLib) getIntent()
                .getSerializableExtra("QuestionId");
        // Caps the question text at 50 characters as it is typed.
        question_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        main_top_title.setText("学员讨论");

        waterdrop_refresh_view_o = (PullToRefreshLayout) findViewById(R.id.waterdrop_refresh_view_o);
        waterdrop_mylistview_o = (MyListView) findViewById(R.id.waterdrop_mylistview_o);
        waterdrop_mylistview_o.setDivider(null);

        waterdrop_refresh_view_o
                .setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        // 下拉刷新操作
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                // 千万别忘了告诉控件刷新完毕了哦！
                                waterdrop_refresh_view_o.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }.sendEmptyMessageDelayed(0, 1000);
                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        // 加载更多操作
                        index++;
                        GetSocialLists();
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                // 千万别忘了告诉控件刷新完毕了哦！
                                waterdrop_refresh_view_o.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }.sendEmptyMessageDelayed(0, 1000);
                    }
                });

        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // Retry repeats the request with the current index, so a failed load-more asks for the
        // same page again.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                GetSocialLists();
            }
        });
        // Must exist before GetSocialLists runs, since that method writes into it.
        pMap = new HashMap<>();
        GetSocialLists();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_questions;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }


    /**
     * The back button and the send control both arrive here and are told apart by id.
     */
    @OnClick({R.id.main_top_back, R.id.question_qus})
    void clicked(View v) {
        if (v.getId() == R.id.main_top_back) {
            finish();
        } else if (v.getId() == R.id.question_qus) {
            //发送讨论
            PostReleaseRelpy(v);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the soft keyboard, then the event is dispatched
        // as usual.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void GetSocialLists() {
        pMap.put("socialType", "faq");
        pMap.put("questionId", questioLib.getId() + "");
        pMap.put("pageIndex", index + "");
        pMap.put("pageSize", page + "");
        // Without a connection no request is made and the error view is shown; its retry calls
        // this method again.
        if (EduolGetUtil.isNetWorkConnected(QuestionAskQuestionsAct.this)) {
            // The parameters pass through CommonEncryptionUtils.getEncryptionMap before the
            // presenter sends them.
            mPresenter.getUserSocialList(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getUserSocialListSuc(String response) {
        if (response != null && !response.equals("")) {
            // Keeps only the rows part of the response; null or an empty array means there are no
            // more rows to show.
            response = EduolGetUtil.ReJsonVstr(response, "rows");
            if (response == null || response.equals("[]")) {
                // The empty state appears only when nothing has loaded yet; a later empty page
                // leaves the list already shown alone.
                if (topicsAll.size() == 0) {
                    lohelper.ShowEmptyData("还没有讨论哦！快来发表吧");
                }
                return;
            }
            Log.e(TAG, "tester:response" + response);
            topics = (List<Topic>) new JsonData().jsonToList(response, new TypeToken<List<Topic>>() {
            }.getType());
            if (topics != null) {
                // The first page creates the adapter over topicsAll; later pages append to that
                // same list and only notify, since the adapter holds it.
                if (topicsAll.size() == 0) {
                    topicsAll.addAll(topics);
                    myadt = new AskMoreListAdt(
                            QuestionAskQuestionsAct.this, topicsAll);
                    waterdrop_mylistview_o.setAdapter(myadt);
                } else {
                    topicsAll.addAll(topics);
                    myadt.notifyDataSetChanged();
                }
                lohelper.HideLoading(View.GONE);
            } else {
                lohelper.ShowEmptyData("还没有讨论哦！快来发表吧");
            }
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getUserSocialListFail(String msg, int code) {
        lohelper.ShowError("");
    }

    public void PostReleaseRelpy(final View v) {
        // Blank or whitespace-only text shows a toast and sends nothing.
        if (question_ques.getText().toString().trim().equals("")) {
            ToastUtils.showShort("不能为空！");
            return;
        }
        // The send control stays disabled while a post is in flight and is enabled again on each
        // way out: a bad course id, a failure or a success.
        v.setEnabled(false);
        Integer courseId = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseId)) {
            v.setEnabled(true);
            return;
        }
        spdialog = new SpotsDialog(this);
        spdialog.show();
        // Posts the trimmed text with the current course, the question's chapter and id, and the
        // cached account id; the dialog shown above is dismissed in both callbacks.
        EduolGetUtil.PostReleaseRelpy(QuestionAskQuestionsAct.this, "faq",
                courseId, questioLib.getChapterId(), question_ques.getText()
                        .toString().trim(), ACacheUtils.getInstance()
                        .getAccount().getId(), questioLib.getId(), new CommonSubscriber<List<Topic>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        spdialog.dismiss();
                        ToastUtils.showShort("提问失败！");
                        v.setEnabled(true);
                    }

                    @Override
                    protected void onSuccess(List<Topic> response) {
                        if (response != null && response.size() > 0) {
                            question_ques.setText("");
                            // New posts go to the front of the list; if it then holds exactly 8
                            // entries, the one at position 7 is dropped. So 7 loaded rows plus 1
                            // new post still show 7, while 8 loaded rows plus 1 grow to 9 and
                            // nothing is removed.
                            topicsAll.addAll(0, response);
                            if (topicsAll.size() == 8) {
                                topicsAll.remove(topicsAll.get(7));
                            }
                            // The adapter may not exist yet if no page had loaded, for example
                            // after the empty state was shown; HideLoading then hides that empty
                            // or error view.
                            if (myadt != null) {
                                myadt.notifyDataSetChanged();
                            } else {
                                myadt = new AskMoreListAdt(
                                        QuestionAskQuestionsAct.this, topicsAll);
                                waterdrop_mylistview_o.setAdapter(myadt);
                            }
                            lohelper.HideLoading(View.GONE);
                        } else {
                            ToastUtils.showShort("提问失败！");
                        }
                        v.setEnabled(true);
                        spdialog.dismiss();
                    }
                });
    }
}
