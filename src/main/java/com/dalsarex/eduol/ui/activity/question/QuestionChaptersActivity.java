/*
 * Shows the chapters of one subcourse with each chapter's progress, lets the user pick a question
 * type and a question count in a popup, then loads that chapter's question list and opens a
 * practice screen. The subcourse comes from the intent or from the CourseItemMenu. The chapter
 * list arrives through getChapterQuestionIdTypesSuc, SelecList then fetches the done-question
 * summary, and chapView builds one row and one Filter per chapter. A row tap (ClickTestis) opens
 * the popup, the start buttons (ClickChatper) check completion and call StartFor, and
 * onActivityResult reloads progress. The handlers share the fields txnum, zuotinum, paperstart,
 * paperMap, sFilters and isCoursetrue, so each step reads what the previous one left there.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.CoursePublicBean;
import com.dalsarex.eduol.entity.home.CourseList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Inforproblem;
import com.dalsarex.eduol.entity.question.QuestionPublicBean;
import com.dalsarex.eduol.entity.question.ScreeningState;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.question.problem.ZgroupsActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.ui.adapter.question.ChpterTypeGridAdt;
import com.dalsarex.eduol.ui.dialog.CourseItemMenu;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.DataHelper;
import com.dalsarex.eduol.util.anim.AnimationUtil;
import com.dalsarex.eduol.util.anim.TouchDark;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses CoursePersenter as its presenter and gets chapter results back through the ICourseView
 * callbacks below.
 */
public class QuestionChaptersActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    /**
     * Overlay that holds the type and count popup; tapping it or chap_pop_close hides it again.
     */
    @BindView(R.id.chapter_view)
    View chapter_view;
    @BindView(R.id.chap_subname)
    TextView chap_subname;
    /**
     * The four count chips share one OnClikedBg selection; the chosen label's number goes to
     * zuotinum.
     */
    @BindView(R.id.cha_num20)
    TextView cha_num20;
    @BindView(R.id.cha_num30)
    TextView cha_num30;
    @BindView(R.id.cha_num50)
    TextView cha_num50;
    @BindView(R.id.cha_num100)
    TextView cha_num100;
    @BindView(R.id.chap_pop_test)
    TextView chap_pop_test;
    @BindView(R.id.chap_pop_exe)
    TextView chap_pop_exe;
    @BindView(R.id.chapter_contview)
    View chapter_contview;
    @BindView(R.id.chap_pop_close)
    TextView chap_pop_close;
    @BindView(R.id.question_chapter_select_subject)
    LinearLayout question_chapter_select_subject;
    @BindView(R.id.question_chapter_subject_name)
    TextView question_chapter_subject_name;
    @BindView(R.id.question_chapter_select_subject_img)
    ImageView question_chapter_select_subject_img;
    /**
     * Progress dialog shown while a question list loads; StartFor replaces it on each start.
     */
    private SpotsDialog spdialog;

    /**
     * The last non-empty question list returned to StartFor, also handed to DataHelper before the
     * practice screen opens.
     */
    List<WrongOrColltion> wrquList;
    private CourseList courseList;
    /**
     * Practice-screen intent built in StartFor and filled with extras once the list arrives.
     */
    Intent initIntent;
    /**
     * Starts from the intent extra but is overwritten by whichever popup button was pressed last,
     * so it also decides doTypeId and the onActivityResult rules afterwards.
     */
    private boolean isCoursetrue;


    private LinearLayout cha_listview;
    private ChpterTypeGridAdt zig;
    private GridView cha_gridimg;
    private LoadingHelper lohelper;
    private CourseItemMenu couiItemMenu;
    /**
     * Type chips for the open popup, index 0 being the "all" entry.
     */
    private List<ScreeningState> iniImgs;
    /**
     * Request parameters; rebuilt as a new map on each load so old keys do not carry over.
     */
    private Map<String, Object> pMap = null;
    private boolean isdan = false;
    private boolean isduo = false;
    private boolean ispan = false;
    private boolean isbu = false;
    private boolean isjian = false;
    /**
     * Question count parsed from the selected count chip, passed as "Zuotinum".
     */
    int zuotinum = 0;
    /**
     * Selected question type id, 0 meaning all types, 1 to 5 one type.
     */
    int txnum = 0;
    /**
     * Done count for the chosen chapter and type, or -1 once the user confirms a redo.
     */
    int paperstart = 0;

    /**
     * Subcourses offered in the selection menu; null or empty means the menu is never built.
     */
    private List<Credential> allCours;
    /**
     * Chapters of the current subcourse from the last successful chapter load.
     */
    private List<Credential> chCours;

    /**
     * Currently selected subcourse; its id keys every request on this screen.
     */
    private Credential idCredential;
    /**
     * Time in milliseconds of the last accepted start click, used for the one-second debounce.
     */
    long lastClick = 0;
    String confirmstr = "继续做题";
    List<Filter> sFilters;//筛选题类缓存
    Map<Integer, Integer> paperMap;//完成进度缓存
    /**
     * Progress records from the last summary request, reversed, or null after a reset or when none
     * came back.
     */
    List<Inforproblem> InforproblemList;

    /**
     * Reads the extras, wires the loading view and then either loads the single subcourse from the
     * intent or builds the menu whose choice triggers the load.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        courseList = (CourseList) getIntent().getSerializableExtra("AllCourse");
        idCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        isCoursetrue = getIntent().getBooleanExtra("isCoursetrue", false);

        main_top_title.setText(BaseApplication.getApplication().getString(R.string.question_chapter_practice));


        // With no course list, allCours stays null and the single-subcourse branch below is taken.
        if (courseList != null) {
            //加载课程无则不会加载
            allCours = courseList.getCours();
        }
        spdialog = new SpotsDialog(QuestionChaptersActivity.this, getString(R.string.mian_out_of_question));
        cha_listview = findViewById(R.id.cha_listview);
        cha_gridimg = findViewById(R.id.cha_gridimg);
        lohelper = new LoadingHelper(QuestionChaptersActivity.this, findViewById(R.id.load_view));
        chap_pop_exe.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        chap_pop_test.setOnTouchListener(new TouchDark(R.color.zt_select_text));

        // The retry button of the loading view repeats the chapter load for the current subcourse.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                CharpterLoading();
            }
        });
        // Without a list, the selector is disabled because no menu exists to open; with no
        // credential either, nothing loads.
        if (allCours == null || allCours.size() == 0) {
            if (idCredential!=null){
                question_chapter_select_subject.setEnabled(false);
                CharpterLoading();
                question_chapter_subject_name.setText(idCredential.getName());
            }
        } else {
            // Picking a menu entry replaces idCredential and its label, then reloads that
            // subcourse's chapters.
            couiItemMenu = new CourseItemMenu(this, allCours, new CourseItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshSelectSub(Credential sub) {
                    // The menu choice is applied and its chapters are loaded.
                    if (chCours == null) {
                        idCredential = sub;
                        question_chapter_subject_name.setText(idCredential.getName());
                    } else {
                        idCredential = sub;
                        question_chapter_subject_name.setText(idCredential.getName());
                    }
                    CharpterLoading();
                }

                /**
                 * 刷新箭头图标状态
                 */
                @Override
                public void RefreshimgState() {
                    setImgState();
                }
            });
        }
    }

    /**
     * Called by BaseActivity to create the presenter that serves this view.
     */
    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }


    /**
     * One handler for the back button, the overlay, its close button and the subject selector.
     */
    @OnClick({R.id.main_top_back, R.id.question_chapter_select_subject, R.id.chap_pop_close, R.id.chapter_view})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.chapter_view:
                chapter_view.setVisibility(View.GONE);
                break;
            case R.id.chap_pop_close:
                chapter_view.setVisibility(View.GONE);
                break;
            case R.id.question_chapter_select_subject:
                couiItemMenu.showAsDropDown(view);
                break;
        }
    }


    /**
     * Fetches the question list for one chapter and opens the practice screen with it, so the
     * caller must already have set zuotinum, txnum, paperstart and isCoursetrue.
     */
    public void StartFor(final Filter filter, final String questionstr) {
        Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
        // Leaves silently when the application has no usable course id.
        if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)) return;
        spdialog = new SpotsDialog(QuestionChaptersActivity.this, getString(R.string.mian_out_of_question));
        // isCoursetrue true opens ZgroupsActivity, false opens ZproblemActivity.
        if (isCoursetrue) {
            initIntent = new Intent(this, ZgroupsActivity.class);
        } else {
            initIntent = new Intent(this, ZproblemActivity.class);
        }
        spdialog.show();
        // Arguments are the app course id, the subcourse id and the chapter id stored in the
        // filter, followed by 0.
        EduolGetUtil.GetCollectionList(this, courseIdForApplication, idCredential.getId(), filter.getSubid(), 0, new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                spdialog.dismiss();
                ToastUtils.showShort(getString(R.string.crash_toast));
            }

            @Override
            protected void onSuccess(List<WrongOrColltion> response) {
                // An empty or null list only closes the dialog; no screen opens.
                if (response != null && response.size() > 0) {
                    if (null == wrquList) wrquList = new ArrayList<>();
                    wrquList = response;
                    DataHelper.getInstance().setWrongOrColltionData(wrquList);
                    initIntent.putExtra("Zuotinum", zuotinum);
                    initIntent.putExtra("Txnum", txnum);
                    initIntent.putExtra("PaperStart", paperstart);
                    initIntent.putExtra("Questionstr", questionstr);
                    initIntent.putExtra("SelectMap", filter);
                    // Request code 0; the result comes back in onActivityResult, which reloads
                    // progress.
                    startActivityForResult(initIntent, 0);
                }
                spdialog.dismiss();
            }
        });
    }

    /**
     * Builds one row per chapter and rebuilds sFilters and paperMap to match, then wires the type
     * grid and the count chips of the popup.
     */
    public void chapView(List<Credential> chaplist, List<Inforproblem> forproblemList) {
        if (chaplist != null) {
            // Both caches are recreated so rows from an earlier load cannot leak into the new one.
            sFilters = new ArrayList<>();//二次更新缓存
            paperMap = new LinkedHashMap<>();
            cha_listview.removeAllViews();
            for (int collis = 0; collis < chaplist.size(); collis++) {
                // Each row shows name, done/total text, a progress bar and a state label that
                // starts as "做题".
                View child = getLayoutInflater().inflate(R.layout.chapter_list_item, null);
                TextView zuoti_name = child.findViewById(R.id.zuoti_name);
                TextView chater_item_isover = child.findViewById(R.id.chater_item_isover);
                TextView zuoti_context = child.findViewById(R.id.zuoti_context);
                TextView zuoti_ztstate = child.findViewById(R.id.zuoti_ztstate);
                ProgressBar chater_item_progressBar = child.findViewById(R.id.chater_item_progressBar);
                zuoti_ztstate.setText("做题");
                //思路，先给无做题的题目设置。
                Integer[][] questionid = chaplist.get(collis).getQuestionIdTypes();
                Map<Integer, Integer> danlist = new LinkedHashMap<>();
                Map<Integer, Integer> duolist = new LinkedHashMap<>();
                Map<Integer, Integer> panlist = new LinkedHashMap<>();
                Map<Integer, Integer> bulist = new LinkedHashMap<>();
                Map<Integer, Integer> jianlist = new LinkedHashMap<>();
                //做题筛选
                Filter mFilter = new Filter();
                // A chapter with no questions keeps a bare Filter with no chapter id or maps set
                // here.
                if (questionid.length != 0) {
                    for (int i = 0; i < questionid.length; i++) {
                        int t = questionid[i][0];
                        int ytpe = questionid[i][1];
                        if (ytpe == 1) {
                            isdan = true;
                            danlist.put(t, ytpe);
                        } else if (ytpe == 2) {
                            isduo = true;
                            duolist.put(t, ytpe);
                        } else if (ytpe == 3) {
                            ispan = true;
                            panlist.put(t, ytpe);
                        } else if (ytpe == 4) {
                            bulist.put(t, ytpe);
                            isbu = true;
                        } else if (ytpe == 5) {
                            jianlist.put(t, ytpe);
                            isjian = true;
                        }
                    }
                    mFilter.setTidanMap(danlist);
                    mFilter.setTiduoMap(duolist);
                    mFilter.setTipanMap(panlist);
                    mFilter.setTibuMap(bulist);
                    mFilter.setTijianeMap(jianlist);
                    mFilter.setQuesIdTypessize(questionid.length);
                    mFilter.setSubid(chaplist.get(collis).getId());
                    // Default display before progress is known, e.g. "0 / 25" with an empty bar of
                    // max 25.
                    zuoti_context.setText(0 + " / " + questionid.length);
                    chater_item_progressBar.setProgress(0);
                    chater_item_progressBar.setMax(questionid.length);
                }
                //如果能拿到，则会有，做题进度
                if (forproblemList != null) {
                    for (Inforproblem irp : forproblemList) {
                        // Records are matched by chapter id and the loop stops at the first match.
                        if (irp.getId().equals(chaplist.get(collis).getId())) {
                            // Stamps the record with the current subcourse id before the filter
                            // carries it on.
                            irp.setSubcourseId(idCredential.getId());
                            mFilter.setInforprobm(irp);
                            chater_item_progressBar.setProgress(irp.getDidQuestionIds().length);
                            // Only chapters with a record get a paperMap entry at this point.
                            paperMap.put(chaplist.get(collis).getId(), irp.getDidQuestionIds().length);

                            zuoti_context.setText(irp.getDidQuestionIds().length + " / " + questionid.length);
                            // For example 25 done of 25 shows "已完成" and "重做", 10 of 25 shows "继续",
                            // and 0 keeps "做题".
                            if (irp.getDidQuestionIds().length >= questionid.length) {
                                chater_item_isover.setBackgroundResource(R.drawable.question_everyday_do_over);
                                chater_item_isover.setText("已完成");
                                zuoti_ztstate.setText("重做");
                            } else if (irp.getDidQuestionIds().length < questionid.length && irp.getDidQuestionIds().length != 0) {
                                zuoti_ztstate.setText("继续");
                            }
                            break;
                        }
                    }
                } else {
                    // Without a summary each filter gets an empty record for the current subcourse
                    // instead.
                    mFilter.setInforprobm(new Inforproblem(idCredential.getId()));
                }
                sFilters.add(mFilter);
                zuoti_name.setText(chaplist.get(collis).getName());
                // The row keeps its own filter, so the popup always acts on the chapter that was
                // tapped.
                child.setOnClickListener(new ClickTestis(mFilter));
                cha_listview.addView(child);
            }
        }

        // Position 0 is the "all" entry and keeps the plain done count. Any other position counts
        // each done id found in the chosen type's map. For example, 10 done with 4 of them single
        // choice gives 4.
        cha_gridimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View b, int postion, long id) {
                // The chip behind the tapped position; its tid, not the position, picks the type
                // map.
                ScreeningState ss = (ScreeningState) zig.getItem(postion);
                // paperMap is rebuilt for every chapter here, so after a type click each chapter
                // has an entry, even if 0.
                paperMap = new LinkedHashMap<>();
                if (sFilters == null) return;

                for (int i = 0; i < sFilters.size(); i++) {
                    //重置进度
                    //判断筛选条件，
                    int num = 0;
                    //做题缓存进度
                    Integer[] didid = null;
                    int mcount = 0;
                    // A filter without a record counts as 0 done.
                    if (sFilters.get(i).getInforprobm() != null) {
                        didid = sFilters.get(i).getInforprobm().getDidQuestionIds();
                        mcount = didid.length;
                    }
                    if (postion == 0) num += mcount;

                    Map<Integer, Integer> choose = null;
                    int count = 0;
                    if (ss.getTid() == 1) {
                        choose = sFilters.get(i).getTidanMap();
                        count = choose.size();
                    } else if (ss.getTid() == 2) {
                        choose = sFilters.get(i).getTiduoMap();
                        count = choose.size();
                    } else if (ss.getTid() == 3) {
                        choose = sFilters.get(i).getTipanMap();
                        count = choose.size();
                    } else if (ss.getTid() == 4) {
                        choose = sFilters.get(i).getTibuMap();
                        count = choose.size();
                    } else if (ss.getTid() == 5) {
                        choose = sFilters.get(i).getTijianeMap();
                        count = choose.size();
                    } else {
                        // Type 0 ("all") uses the filter's secrenmap and the full question count.
                        choose = sFilters.get(i).getSecrenmap();
                        count = sFilters.get(i).getQuesIdTypessize();
                    }
                    //不等于全部
                    if (postion != 0 && didid != null) {
                        for (int s = 0; s < didid.length; s++) {
                            for (Map.Entry<Integer, Integer> chode : choose.entrySet()) {
                                // Keys and done ids are compared by their decimal text, so equal
                                // numbers match.
                                if (String.valueOf(chode.getKey()).equals(String.valueOf(didid[s]))) {
                                    num += 1;
                                }
                            }
                        }
                    }
                    paperMap.put(sFilters.get(i).getSubid(), num);
                }
                // Stores the chosen type for ClickChatper and for restoring the selection when
                // another chapter's popup opens.
                txnum = ss.getTid();
                zig.setSelectIndex(postion);
                zig.notifyDataSetChanged();
            }
        });

        // A fresh listener per chip is fine because the previous selection lives in the odlid
        // field, not in the listener.
        cha_num20.setOnClickListener(new OnClikedBg());
        cha_num30.setOnClickListener(new OnClikedBg());
        cha_num50.setOnClickListener(new OnClikedBg());
        cha_num100.setOnClickListener(new OnClikedBg());
        // Selects cha_num20 by default, so zuotinum starts with the number on that chip.
        new OnClikedBg().onClick(cha_num20);
    }

    /**
     * 进行加载章节
     */
    public void CharpterLoading() {
        // Starts a load for the current subcourse: clears the chip list, shows the loading view
        // and prepares the parameter map.
        iniImgs = new ArrayList<>();
        lohelper.ShowLoading();
        if (idCredential != null) {
            pMap = new HashMap<>();
            pMap.put("subcourseId", idCredential.getId() + "");
        }
    }


    /**
     * 获取章节题目类型
     *
     * @param data
     */
    @Override
    public void getChapterQuestionIdTypesSuc(CoursePublicBean data) {
        // Chapter list callback: stores the chapters on the credential and then asks for progress
        // through SelecList, so rows are built only after both requests.
        if (data != null) {
            chCours = data.chapters;
            // An empty chapter list is shown as an empty state rather than an error.
            if (chCours == null || chCours.size() == 0) {
                lohelper.ShowEmptyData("努力上传习题中！");
            } else {
                idCredential.setChapters(chCours);
                SelecList();
            }
        } else {
            // A null body is reported as an error, and the loading view offers retry.
            lohelper.ShowError("");
        }
    }

    /**
     * Error code 0 means no chapters; 1001 triggers a login, then reloads on success; other codes
     * show the error view.
     */
    @Override
    public void getChapterQuestionIdTypesFail(String msg, int code) {
        if (code == 0) {
            lohelper.ShowEmptyData("努力上传习题中！");
        } else if (code == 1001) {
            EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    CharpterLoading();
                }

                @Override
                public void onFail() {

                }
            });
        } else {
            lohelper.ShowError("");
        }
    }

    /**
     * 者加载做题情况
     */
    public void SelecList() {
        // Requests the user's done-question summary for the subcourse and then builds the chapter
        // rows.
        if (idCredential != null) {
            pMap = new HashMap<>();
            pMap.put("subcourseId", idCredential.getId() + "");
            // doTypeId is "1" when isCoursetrue is set and "2" otherwise, so each mode reads its
            // own progress.
            if (isCoursetrue) {
                pMap.put("doTypeId", "1");
            } else {
                pMap.put("doTypeId", "2");
            }
            // Offline, no request is sent and the rows are not built from this call.
            if (EduolGetUtil.isNetWorkConnected(this))
                RetrofitFactory.getRetrofit().create(Api.class)
                        .getUserDidSummry(CommonEncryptionUtils.getEncryptionMap(pMap))
                        .compose(RxSchedulerHepler.<QuestionPublicBean>handleResult())
                        .subscribeWith(new CommonSubscriber<QuestionPublicBean>() {

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {
                                // On failure the rows are still built, using whatever progress
                                // records are still held.
                                chapView(chCours, InforproblemList);
                                lohelper.HideLoading(View.GONE);
                            }

                            @Override
                            protected void onSuccess(QuestionPublicBean response) {
                                if (response != null && response.chapters != null && response.chapters.size() > 0) {
                                    InforproblemList = response.chapters;
                                    // Matching in chapView is by id, so the reversal only matters
                                    // when two records share an id: the first match after reversal
                                    // wins.
                                    Collections.reverse(InforproblemList);
                                }
                                chapView(chCours, InforproblemList);
                                lohelper.HideLoading(View.GONE);
                            }
                        });
        }
    }

    /**
     * Layout inflated by BaseActivity before the bound views are used.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.eduol_chapter;
    }

    /**
     * Runs after the practice screen closes and refreshes progress according to the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //清除搜索缓存题目
        ACacheUtils.getInstance().clear("SaveProblem");
        // Reload when the result is 9. When isCoursetrue is set, also reload on 0. Otherwise
        // reload on anything except RESULT_OK. After reloading, the type resets to "all".
        if (resultCode != 9 && (isCoursetrue || resultCode == RESULT_OK)) {
            // In this branch only result 0 reloads; e.g. RESULT_OK with isCoursetrue set changes
            // nothing.
            if (resultCode == 0) {
                // Resets the type to all and drops cached progress and filters, so the rebuilt
                // rows use only fresh data.
                iniImgs = new ArrayList<>();
                txnum = 0;
                InforproblemList = null;
                sFilters = null;
                SelecList();
            }
        } else {
            iniImgs = new ArrayList<>();
            txnum = 0;
            InforproblemList = null;
            sFilters = null;
            SelecList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 设置选题状态下拉icon
     */
    private void setImgState() {
        StaticUtils.setImageDrawablone(question_chapter_select_subject_img, R.drawable.question_select_more);
    }

    //选择试题方式事件
    private class ClickTestis implements View.OnClickListener {

        Filter filter;

        public ClickTestis(Filter filter) {
            this.filter = filter;
        }

        @Override
        public void onClick(View v) {
            iniImgs = null;
            iniImgs = new ArrayList<>();
            // "All" is always first, so position 0 in the grid is type 0.
            iniImgs.add(new ScreeningState(0, " 全部 "));
            // A type chip appears only if the chapter has questions of that type.
            if (filter.getTidanMap().size() != 0) {
                iniImgs.add(new ScreeningState(1, " 单选 "));
            }
            if (filter.getTiduoMap().size() != 0) {
                iniImgs.add(new ScreeningState(2, " 多选 "));
            }
            if (filter.getTipanMap().size() != 0) {
                iniImgs.add(new ScreeningState(3, " 判断 "));
            }
            if (filter.getTibuMap().size() != 0) {
                iniImgs.add(new ScreeningState(4, " 不定项 "));
            }
            if (filter.getTijianeMap().size() != 0) {
                iniImgs.add(new ScreeningState(5, " 简答 "));
            }

            // A new adapter per popup, so the chip set matches this chapter.
            zig = new ChpterTypeGridAdt(QuestionChaptersActivity.this, iniImgs);
            cha_gridimg.setAdapter(zig);
            // The previous type stays selected when this chapter has it; otherwise the selection
            // returns to "all".
            int sel = 0;
            for (int i = 0; i < iniImgs.size(); i++) {
                if (iniImgs.get(i).getTid() == txnum) sel = i;
            }
            // For example txnum 3 with chips 0, 1, 3 selects index 2.
            zig.setSelectIndex(sel);
            // Clicking position 0 runs the grid listener, which sets txnum to 0 and rebuilds
            // paperMap with plain done counts.
            if (sel == 0 && txnum != 0) cha_gridimg.performItemClick(null, 0, 0);
            // chap_pop_exe starts with isCoursetrue true and chap_pop_test with it false.
            chap_pop_exe.setOnClickListener(new ClickChatper(filter, true));
            chapter_view.setVisibility(View.VISIBLE);
            AnimationUtil.OptAnimationShow(chapter_contview, QuestionChaptersActivity.this, R.anim.modal_in);
            chap_pop_test.setOnClickListener(new ClickChatper(filter, false));
        }
    }


    /**
     * Start button handler: decides whether the chosen chapter and type are already finished and
     * then calls StartFor.
     */
    private class ClickChatper implements View.OnClickListener {
        Filter filter;
        /**
         * Never changed here, so StartFor always receives an empty string from this class.
         */
        String questionstr = "";
        boolean istesttrue;

        public ClickChatper(Filter filter, boolean istesttrue) {
            this.filter = filter;
            this.istesttrue = istesttrue;
        }

        @Override
        public void onClick(View v) {
            // The popup closes and the mode is stored before the debounce check, so a repeated
            // click within a second still does both.
            chapter_view.setVisibility(View.GONE);
            isCoursetrue = istesttrue;
            //防连续点击
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            // Only chapters with a progress record are in paperMap. For other chapters, paperstart
            // is 0.
            paperstart = 0;
            for (Map.Entry<Integer, Integer> obj : paperMap.entrySet()) {
                if (obj.getKey().equals(filter.getSubid())) {
                    paperstart = obj.getValue();
                }
            }
            // Number of questions of the chosen type in this chapter, the target that paperstart
            // is measured against.
            int slectnum = 0;
            if (txnum == 1) {
                slectnum = filter.getTidanMap().size();
            } else if (txnum == 2) {
                slectnum = filter.getTiduoMap().size();
            } else if (txnum == 3) {
                slectnum = filter.getTipanMap().size();
            } else if (txnum == 4) {
                slectnum = filter.getTibuMap().size();
            } else if (txnum == 5) {
                slectnum = filter.getTijianeMap().size();
            } else {
                slectnum = filter.getSecrenmap().size();

            }
            // For example 12 done of 12 single-choice questions shows the dialog; 5 of 12 starts
            // right away.
            if (paperstart == slectnum || paperstart > slectnum) {
                SweetAlertDialog.OnSweetClickListener mOnSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                EduolGetUtil.EduAlertDialog(v.getContext(), "您完成该该章节（题型）所有题目，是否继续做题?", "关闭",
                        confirmstr, mOnSweetClickListener, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Confirming passes -1 as the start position to the practice
                                // screen.
                                paperstart = -1;
                                StartFor(filter, questionstr);
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            } else {
                StartFor(filter, questionstr);
            }
        }
    }

    //设置背景监听
    public class OnClikedBg implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (odlid != null) {
                odlid.setSelected(false);
                odlid.setTextColor(getResources().getColor(R.color.edu_prj_txt));
            }
            view.setSelected(true);
            TextView onClick = (TextView) view;
            onClick.setTextColor(getResources().getColor(R.color.white));
            // The label must be a plain integer after trimming, otherwise Integer.valueOf throws.
            zuotinum = Integer.valueOf(onClick.getText().toString().trim());
            odlid = onClick;
        }
    }

    /**
     * Count chip selected last, or null before the first selection.
     */
    TextView odlid;
}
