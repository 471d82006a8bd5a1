/*
 * Lists the test papers of one subcourse and sends the user either into a paper or back to course
 * choice. initData(Bundle) reads the extras chaCourse, selectCourse and materiaProper, then
 * initView fetches the plain views, and initData() sets the title and picks the subcourse, either
 * from the CourseItemMenu drop-down or straight from selectCourse. testpagerLoading sends an
 * encrypted request through CoursePersenter, whose answer arrives in getPaperQuestionIdTypesSuc or
 * getPaperQuestionIdTypesFail. Success fills pagerlist, and loadView inflates one row per paper.
 * lohelper shows the loading, empty and error states, and its retry runs testpagerLoading again,
 * while materiaProper steers the title, the request keys and the row layout throughout.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.CoursePublicBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.dialog.CourseItemMenu;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.anim.TouchDark;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.group.CustomGridView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟试题 测试界面
 *
 */
public class QuestionTestPagerActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    @BindView(R.id.question_select_subject_img)
    ImageView question_select_subject_img;
    @BindView(R.id.question_subject_name)
    TextView question_subject_name;
    @BindView(R.id.tp_back)
    View tp_back;
    /**
     * These fields are set by findViewById in initView, so they stay null until it runs; loadView
     * and testpagerLoading rely on tp_listview and lohelper being set.
     */
    private LinearLayout tp_listview;
    private CustomGridView paper_gridimg;
    private CourseItemMenu couiItemMenu;
    private LoadingHelper lohelper;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.paperseltype_view)
    View paperseltype_view;

    private User user;
    private Credential allCredential;
    /**
     * The subcourse whose papers are shown; it is null until one is picked or built from
     * selectCourse, and testpagerLoading shows the error view while it is null.
     */
    private Credential idCredential;
    private MajorLocalBean selectCourse;
    private List<Paper> pagerlist;
    private Map<String, Object> pMap = null;
    /**
     * Defaults to 1 when the extra is absent; values 1, 2, 3 and 7 get their own title, layout or
     * request handling, and any other value falls into the generic branches.
     */
    private int materiaProper = 1;

    @Override
    protected void initData(final Bundle savedInstanceState) {
        allCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        selectCourse = (MajorLocalBean) getIntent().getSerializableExtra("selectCourse");
        materiaProper = getIntent().getIntExtra("materiaProper", 1);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // initView must run first, because initData() may call testpagerLoading at once, and that
        // uses lohelper.
        initView();
        initData();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @OnClick({R.id.main_top_back, R.id.question_select_subject})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;

            case R.id.question_select_subject:
                // The menu exists only when chaCourse carried children, so with a fixed
                // selectCourse this click does nothing.
                if (couiItemMenu != null) {
                    couiItemMenu.showAsDropDown(view);
                    // Switches the arrow image while the drop-down is open; setImgState, reached
                    // through RefreshimgState, puts back the question_select_more image.
                    StaticUtils.setImageDrawabltwo(question_select_subject_img, R.drawable.question_select_back, R.drawable.question_select_more);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the SaveProblem cache entry for any request code or result code.
        ACacheUtils.getInstance().clear("SaveProblem");
    }

    private void initView() {
        tp_listview = findViewById(R.id.tp_listview);
        paper_gridimg = findViewById(R.id.paper_gridimg);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_testpager;
    }

    private void initData() {
        // Only materiaProper 0 keeps paperseltype_view visible.
        if (materiaProper != 0) {
            paperseltype_view.setVisibility(View.GONE);
        }
        if (materiaProper == 1) {
            main_top_title.setText(BaseApplication.getApplication().getString(R.string.question_bank));
        } else if (materiaProper == 2) {
            main_top_title.setText(BaseApplication.getApplication().getString(R.string.paper_ccviewcontext));
        } else if (materiaProper == 3) {
            main_top_title.setText(BaseApplication.getApplication().getString(R.string.paper_ytviewcontext));
        }

        if (materiaProper == 7) {
            question_subject_name.setText("会计电算化");
        }

        // With subcourse children the list waits for a pick in the menu; otherwise a selectCourse
        // extra becomes a Credential built from its subcourse id and name, and it loads at once.
        // If neither is present, no load is started.
        if (allCredential != null && allCredential.getChildrens() != null) {

            couiItemMenu = new CourseItemMenu(this, allCredential.getChildrens(), new CourseItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshSelectSub(Credential credential) {
                    // Reloads only for a new subcourse: the first pick always loads because
                    // idCredential is null, and picking the same id again (compared with equals)
                    // is ignored.
                    if (idCredential == null || !credential.getId().equals(idCredential.getId())) {
                        idCredential = credential;
                        // Concatenating with "" turns a null name into the text null instead of
                        // passing null to setText.
                        question_subject_name.setText(idCredential.getName() + "");
                        testpagerLoading();
                    }
                }

                @Override
                public void RefreshimgState() {
                    setImgState();
                }
            });
        } else if (selectCourse != null) {
            Credential credential = new Credential();
            credential.setId(selectCourse.getSubCourseId());
            credential.setName(selectCourse.getSubCourseName());
            idCredential = credential;
            question_subject_name.setText(idCredential.getName() + "");
            testpagerLoading();
        }

        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                testpagerLoading();
            }
        });
    }

    /**
     * 刷新选择界面状态
     */
    private void setImgState() {
        StaticUtils.setImageDrawablone(question_select_subject_img, R.drawable.question_select_more);
    }

    /**
     * Rebuilds tp_listview from the papers. A null list returns early and leaves the current rows;
     * otherwise the old rows are removed first, so repeated loads do not stack.
     */
    public void loadView(final List<Paper> pagerlist) {
        user = ACacheUtils.getInstance().getAccount();
        if (pagerlist == null) {
            return;
        }
        tp_listview.removeAllViews();
        for (int i = 0; i < pagerlist.size(); i++) {
            RelativeLayout testpagerview = null;
            TextView paper_mf = null;
            // Only materiaProper 1 uses zuoti_persnal_item and so has a paper_mf view. Every other
            // value uses zuoti_persnal_item_cc, and 3 also adds the paper_item_yt icon to the
            // right of chater_item_isover.
            if (materiaProper == 1) {
                testpagerview = (RelativeLayout) getLayoutInflater().inflate(R.layout.zuoti_persnal_item, null);
                paper_mf = testpagerview.findViewById(R.id.zuoti_mf);
            } else if (materiaProper == 2) {
                testpagerview = (RelativeLayout) getLayoutInflater().inflate(R.layout.zuoti_persnal_item_cc, null);
            } else if (materiaProper == 3) {
                testpagerview = (RelativeLayout) getLayoutInflater().inflate(R.layout.zuoti_persnal_item_cc, null);
                Drawable drawable = getResources().getDrawable(R.drawable.paper_item_yt);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView isoverView = testpagerview.findViewById(R.id.chater_item_isover);
                isoverView.setCompoundDrawables(null, null, drawable, null);
            } else {
                testpagerview = (RelativeLayout) getLayoutInflater().inflate(R.layout.zuoti_persnal_item_cc, null);
            }
            final TextView zuoti_name = testpagerview.findViewById(R.id.zuoti_name);
            final TextView chater_item_isover = testpagerview.findViewById(R.id.chater_item_isover);
            final TextView zuoti_context = testpagerview.findViewById(R.id.zuoti_context);
            final TextView zuoti_bugtxt = testpagerview.findViewById(R.id.zuoti_bugtxt);
            testpagerview.setOnTouchListener(new TouchDark(R.color.zt_select_text));
            // Each row of QuestionIdTypes must hold at least two entries: index 0 becomes the key
            // and index 1 the value.
            Integer[][] QuestionIdTypes = pagerlist.get(i).getQuestionIdTypes();
            zuoti_context.setText(pagerlist.get(i).getPaper().getIntroduction());
            zuoti_name.setText(pagerlist.get(i).getPaper().getPaperName());

            // A LinkedHashMap keeps the rows in order. For example, {{1,20},{2,10},{1,5}} gives
            // {1=5, 2=10}, because a repeated key overwrites the earlier one, while
            // setQuesIdTypessize still records 3, the row count.
            Map<Integer, Integer> secrenmap = new LinkedHashMap<>();

            Filter filter = new Filter();
            for (int j = 0; j < QuestionIdTypes.length; j++) {
                int key = QuestionIdTypes[j][0];
                int value = QuestionIdTypes[j][1];
                secrenmap.put(key, value);
            }
            filter.setSecrenmap(secrenmap);
            filter.setSubid(pagerlist.get(i).getId());
            filter.setQuesIdTypessize(QuestionIdTypes.length);

            // The free badge can appear only when materiaProper is 1, since paper_mf is null for
            // the other layouts; it hides zuoti_bugtxt and restyles chater_item_isover.
            if (pagerlist.get(i).getPaper().getState().equals(4) && materiaProper == 1) {
                if (paper_mf != null) {
                    paper_mf.setVisibility(View.VISIBLE);
                    zuoti_bugtxt.setVisibility(View.GONE);
                    chater_item_isover.setText(BaseApplication.getApplication().getString(R.string.question_study_do_free));
                    chater_item_isover.setBackgroundResource(R.drawable.question_everyday_do_over);
                }
            }

            // Only an isBuy value of 1 opens the paper; any other value turns the row into an
            // unlock link.
            int isBuy = pagerlist.get(i).getPaper().getIsBuy();
            if (isBuy == 1) {
                testpagerview.setOnClickListener(new OnClikedChatper(pagerlist.get(i).getPaper(), filter));
                zuoti_bugtxt.setText(BaseApplication.getApplication().getString(R.string.question_study_do));
            } else {
                zuoti_bugtxt.setText(BaseApplication.getApplication().getString(R.string.question_unlock));
                testpagerview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //购买
                        EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
                        // super.finish skips this class's finish override, so TO_CHOICE_COURSE,
                        // already posted on the line above, is sent only once.
                        QuestionTestPagerActivity.super.finish();
                    }
                });

            }

            tp_listview.addView(testpagerview);
        }
    }

    /**
     * 根据课程id获取试卷和试题的类型和数量
     */
    public void testpagerLoading() {
        //清空缓存
        pagerlist = null;
        // Loading is shown before the checks, so the error view replaces it when there is no
        // network or no subcourse.
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this) && idCredential != null) {
            pMap = new HashMap<String, Object>();
            // All values are strings. materiaProper 1 and 2 send a PaperTypeId of 1 or 4; any
            // other value is sent as itself under the materiaProper key.
            pMap.put("subcourseId", "" + idCredential.getId());
            if (materiaProper == 1) {
                pMap.put("PaperTypeId", "1");
            } else if (materiaProper == 2) {
                pMap.put("PaperTypeId", "4");
            } else {
                pMap.put("materiaProper", "" + materiaProper);
            }
            // The presenter receives the map returned by CommonEncryptionUtils.getEncryptionMap,
            // not pMap itself, and answers through the two getPaperQuestionIdTypes callbacks
            // below.
            mPresenter.getPaperQuestionIdTypes(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getPaperQuestionIdTypesSuc(final CoursePublicBean data) {
        // A null response and an empty or null papers list both end in the same empty-data view;
        // rows are built before the loading view is hidden.
        if (data != null) {
            this.pagerlist = data.papers;
            if (pagerlist == null || pagerlist.size() == 0) {
                lohelper.ShowEmptyData("暂无习题，我们正在召唤导师来帮忙");
            } else {
                loadView(pagerlist);
                lohelper.HideLoading(View.GONE);
            }
        } else {
            lohelper.ShowEmptyData("暂无习题，我们正在召唤导师来帮忙");
        }
    }

    @Override
    public void getPaperQuestionIdTypesFail(String errorMsg, int errorCode) {
        // Error code 1001 starts a login and retries the load on success. On a failed login
        // the error view is shown.
        if (errorCode == 1001) {
            EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    testpagerLoading();
                }

                @Override
                public void onFail() {
                    lohelper.ShowError("");
                }
            });
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void finish() {
        // Every finish, whether from the back button or from OnClikedChatper, posts
        // TO_CHOICE_COURSE before closing.
        EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
        super.finish();
    }

    /**
     * One listener per bought row, holding that row's Paper and the Filter built from its question
     * types.
     */
    public class OnClikedChatper implements View.OnClickListener {
        Paper paper;
        Filter filter;

        public OnClikedChatper(Paper paper, Filter filter) {
            this.paper = paper;
            this.filter = filter;
        }

        @Override
        public void onClick(View v) {
            //进入测试界面
            startActivityForResult(new Intent(QuestionTestPagerActivity.this, QuestionTestInterfaceActivity.class)
                    .putExtra("Paper", paper)
                    .putExtra("Filter", filter), 1);
            // Starts QuestionTestInterfaceActivity with the Paper and Filter extras and request
            // code 1, then closes this activity at once, which also posts TO_CHOICE_COURSE through
            // the finish override.
            finish();
        }
    }
}
