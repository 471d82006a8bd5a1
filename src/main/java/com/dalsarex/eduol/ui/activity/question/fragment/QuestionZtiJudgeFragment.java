/*
 * Shows one true/false question as a fragment page, using a plain layout or, when the question
 * carries situation material, a layout that shows that material above the question. onCreate reads
 * the question, any saved answer, the pager flag and the position from the arguments. onCreateView
 * builds options A and B, registers them in coptions under the keys "对" and "错", wires them to
 * PagerOnClicked or ZuotiOnClicked depending on ispager, and then calls ReFragmentView and
 * RefreshTextSize. The click handlers compare the picked key with the question's objective answer,
 * mark the boxes, record a SaveProblem through ACacheUtils, and may advance whichever static host
 * ViewPager is set; lastClick and selcheck are shared to ignore a second tap within one second.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.question.Book;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.home.EbooksActivity;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionAskQuestionsAct;
import com.dalsarex.eduol.ui.activity.question.QuestionChallordayZproblemAct;
import com.dalsarex.eduol.ui.activity.question.QuestionReplyActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionTheTestActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsCollectionAndWrongActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZgroupsActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.ui.dialog.ExaminationCheckResourcePop;
import com.dalsarex.eduol.ui.dialog.ImageDialog;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.rictextview.CheckXRichText;
import com.dalsarex.eduol.util.rictextview.XRichText;
import com.dalsarex.eduol.util.storage.SPUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionZtiJudgeFragment extends Fragment implements View.OnClickListener {

    /**
     * The question shown on this page, read from the arguments in onCreate; every handler and
     * refresh compares against its objective answer.
     */
    QuestionLib questionLib;
    /**
     * A previously saved answer; when present, ReFragmentView replays it onto the options and
     * locks them.
     */
    public SaveProblem saveplm;
    private CheckXRichText check_a;
    private CheckXRichText check_b;
    /**
     * Maps an answer key to its box: "对" to box A and "错" to box B. An entry is added only when
     * the question has text for that option, so the map may hold one or two entries; matching uses
     * String.contains on these keys.
     */
    Map<String, CheckBox> coptions;
    Credential couresid;
    Video videosteList;
    List<Book> teList;
    /**
     * When true, option clicks go to PagerOnClicked and zt_choose is enabled; otherwise
     * ZuotiOnClicked handles them and zt_choose is disabled.
     */
    boolean ispager = false;
    private XRichText xRichText;
    LoadingHelper lohelper;
    ImageLoader imageLoader = ImageLoader.getInstance();
    int dyswidth;
    /**
     * Root view inflated in onCreateView; RefreshView returns early while it is still null.
     */
    View view;
    private XRichText questxt, zt_resolution;
    private int currentPosition, examinationCount;
    /**
     * Last option accepted by a click handler; used to restore the check state when a second tap
     * arrives within a second.
     */
    View selcheck;
    /**
     * Letter A or B that ZuotiOnClicked writes into zt_choose.
     */
    private String selectidStrChange;

    DisplayImageOptions options = GlideImageLoader.options();
    /**
     * Rich-text callback for the question, material and analysis: link taps are not consumed,
     * images are centered, and tapping an image shows its disk-cached file in an ImageDialog
     * anchored on the root view.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {

        @Override
        public boolean onLinkClick(String s) {
            return false;
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> stringList = new ArrayList<>();
            // Only the tapped image's cached file is passed, so the dialog shows that one image
            // however many urlList holds.
            File file = imageLoader.getDiskCache().get(urlList.get(position));
            stringList.add(file.getPath());
            new ImageDialog(getActivity(), stringList).showAsDropDown(view);
        }

        @Override
        public void onFix(XRichText.ImageHolder imageHolder) {
            imageHolder.setStyle(XRichText.Style.CENTER);
        }
    };
    /**
     * Callback for the option texts: images inside options are left-aligned and taps on them do
     * nothing.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {

        @Override
        public boolean onLinkClick(String s) {
            return false;
        }

        @Override
        public void onImageClick(List<String> list, int i) {
        }

        @Override
        public void onFix(CheckXRichText.ImageHolder imageHolder) {
            imageHolder.setStyle(CheckXRichText.Style.LEFT);
        }
    };


    /**
     * Packs the question, saved answer, pager flag, zero-based position and total count into the
     * arguments so they survive fragment recreation; onCreate reads them back under the same keys.
     */
    public static QuestionZtiJudgeFragment newInstance(QuestionLib questionLib, SaveProblem saveplm, boolean ispager, int position, int count) {
        QuestionZtiJudgeFragment sf = new QuestionZtiJudgeFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("QuestionLib", questionLib);
        mBundle.putSerializable("SaveProblem", saveplm);
        mBundle.putBoolean("IsPager", ispager);
        mBundle.putInt("currentPosition", position);
        mBundle.putInt("examinationCount", count);
        sf.setArguments(mBundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so fields such as lastClick and
        // selcheck persist.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
        ispager = bundle.getBoolean("IsPager");
        // Position and count default to 0 when missing; the position is shown as position + 1.
        currentPosition = bundle.getInt("currentPosition", 0);
        examinationCount = bundle.getInt("examinationCount", 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Screen width in pixels, used below to size the retry image to a fifth of it.
        dyswidth = EduolGetUtil.getWindowsWidth(getActivity());

        // The material layout is chosen only when situation data exists with non-empty content;
        // its top title and the tv_jiucuo_question_dw entry are hidden, and tv_jiucuo_question
        // reports errors instead.
        if (questionLib.getSituationData() != null && !StringUtils.isEmpty(questionLib.getSituationData().getContent())) {
            view = inflater.inflate(R.layout.eduol_material_item, container, false);
            xRichText = view.findViewById(R.id.question_material_content);
            LinearLayout ll_top_title = view.findViewById(R.id.ll_top_title);
            ll_top_title.setVisibility(View.GONE);
            xRichText.callback(textCallback)
                    .text("" + questionLib.getSituationData().getContent());
            View tv_jiucuo_question_dw = view.findViewById(R.id.tv_jiucuo_question_dw);
            tv_jiucuo_question_dw.setVisibility(View.GONE);
            View tv_jiucuo_question = view.findViewById(R.id.tv_jiucuo_question);
            tv_jiucuo_question.setOnClickListener(QuestionZtiJudgeFragment.this);

        } else {
            //加载不同的界面
            view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
            View dw = view.findViewById(R.id.tv_jiucuo_question_dw);
            dw.setOnClickListener(QuestionZtiJudgeFragment.this);
        }
        // Both layouts must contain these ids, since the lookups after the branch are shared.
        TextView zhulingsuozai = view.findViewById(R.id.zuoti_teacher_help);
        TextView difficult_questions = view.findViewById(R.id.zuoti_review_comments);
        zhulingsuozai.setOnClickListener(this);
        difficult_questions.setOnClickListener(this);
        LinearLayout radioBtnLayout = view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        View wrongLayout = view.findViewById(R.id.activity_prepare_test_wrongLayout);
        // The option row is inflated on its own and appended to radioBtnLayout below.
        final View items_check = inflater.inflate(R.layout.check_item, null);
        questxt = view.findViewById(R.id.prepare_test_question);
        TextView tv_examination_type = view.findViewById(R.id.tv_examination_type);
        tv_examination_type.setText(questionLib.getQuestionType().getName());

        TextView tv_examination_schedule = view.findViewById(R.id.tv_examination_schedule);
        // For example, position 4 with a count of 20 shows "5" and "/20".
        tv_examination_schedule.setText((currentPosition + 1) + "");

        TextView tv_examination_schedule1 = view.findViewById(R.id.tv_examination_schedule1);
        tv_examination_schedule1.setText("/" + examinationCount);

        // The score is appended in a small font after the title, followed by the unit 分.
        questxt.callback(textCallback).text("" + questionLib.getQuestionTitle() + "<font><small>(" + questionLib.getScore() + "分)</small></font>");
        zt_resolution = view.findViewById(R.id.zt_resolution);
        RatingBar rbAppraise = view.findViewById(R.id.zt_appraise);
        // Difficulty is truncated to a whole number of stars.
        rbAppraise.setRating(questionLib.getDifficulty().intValue());
        TextView peoplehave = view.findViewById(R.id.zt_peoplehave);
        TextView correct = view.findViewById(R.id.zt_correct);
        TextView reference = view.findViewById(R.id.zt_reference);
        TextView tv_subject_name = view.findViewById(R.id.tv_subject_name);
        // The subject line shows the cached question type when non-empty, otherwise the default
        // subject name joined with its sub-course name.
        String questionTpye = ACacheUtils.getInstance().getQuestionTpye();
        tv_subject_name.setText(StringUtils.isEmpty(questionTpye) ?
                ACacheUtils.getInstance().getDefaultSubject().getSubjectName()
                        + ACacheUtils.getInstance().getDefaultSubject().getSubCourseName()
                : questionTpye);
        // The displayed count is the stored count plus 4800; for example, 200 recorded answers
        // display as 5000.
        int answeredCount = questionLib.getAnsweredCount().intValue();
        answeredCount += 4800;
        // The reference answer is shown as a letter: A when the objective answer contains "对",
        // otherwise B; nothing is set when the answer is null.
        if (questionLib.getObAnswer() != null) {
            if (questionLib.getObAnswer().contains("对")) {
                reference.setText("A", TextView.BufferType.SPANNABLE);
            } else {
                reference.setText("B", TextView.BufferType.SPANNABLE);
            }
        }

        peoplehave.setText("有" + answeredCount + "人做过，", TextView.BufferType.SPANNABLE);
        correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%", TextView.BufferType.SPANNABLE);

        coptions = new HashMap<>();
        check_a = items_check.findViewById(R.id.check_a);
        check_b = items_check.findViewById(R.id.check_b);
        // The keys are fixed by box, not by option text: A always maps to "对" and B to "错".
        if (questionLib.getA() != null) {
            check_a.callback(checkCallback).text("" + questionLib.getA());
            coptions.put("对", check_a);
        }
        if (questionLib.getB() != null) {
            check_b.callback(checkCallback).text("" + questionLib.getB());
            coptions.put("错", check_b);
            check_b.setVisibility(View.VISIBLE);
        }

        // Each box gets its own handler instance; the handler finds zt_choose and the analysis
        // area through the root view passed in.
        if (ispager) {
            TextView zt_choose = view.findViewById(R.id.zt_choose);
            zt_choose.setEnabled(true);
            check_a.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_b.setOnClickListener(new PagerOnClicked(view, questionLib));
        } else {
            TextView zt_choose = view.findViewById(R.id.zt_choose);
            zt_choose.setEnabled(false);
            check_a.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_b.setOnClickListener(new ZuotiOnClicked(view, questionLib));
        }
        radioBtnLayout.addView(items_check);
        // Builds a loading/failure view with a square retry image one fifth of the screen width;
        // its retry listener calls LoadPerview.
        LayoutInflater inflater_tishi = getActivity().getLayoutInflater();
        final View view_tishi = inflater_tishi.inflate(R.layout.eduol_loading_failure, null);

        TextView tv_prompt_info = view_tishi.findViewById(R.id.loading_prompt_text);
        tv_prompt_info.setTextSize(12f);

        ImageView img_opt = view_tishi.findViewById(R.id.prompt_refresh);
        img_opt.getLayoutParams().height = dyswidth / 5;
        img_opt.getLayoutParams().width = dyswidth / 5;
        img_opt.requestLayout();
        lohelper = new LoadingHelper(getActivity(), view_tishi.findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                LoadPerview();
            }
        });
//        more
        TextView textView = view.findViewById(R.id.activity_prepare_test_mroe);
        // The "more" entry appears only with situation material and opens the side popup;
        // otherwise it is hidden.
        if (questionLib.getSituationData() != null && !StringUtils.isEmpty(questionLib.getSituationData().getContent())) {
            textView.setOnClickListener(new Situatclick());
        } else {
            textView.setVisibility(View.GONE);
        }
//        error
        View teacherCheck = view.findViewById(R.id.error);
        // The error entry goes through Situatclick, which requires login before opening feedback.
        teacherCheck.setOnClickListener(new Situatclick());
//        刷新
        ReFragmentView();
        RefreshTextSize();
        return view;
    }

    //    刷新字体大小
    @SuppressLint("ResourceType")
    public void RefreshTextSize() {
        // Guards calls made before onCreateView has found the views.
        if (questxt == null) return;
        int textsize = 15;
        // Default size is 15sp; the stored value "大号" switches question, material, options and
        // analysis to 20sp. The stored value must be non-null because equals is called on it.
        String textsizet = SPUtils.GetStoredData("TestSize");
        if (textsizet.equals("大号")) {
            textsize = 20;
        }
        questxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        if (xRichText != null)
            xRichText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        check_a.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        check_b.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);

        zt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
    }

    //    弹出pop
    private void showPop() {
        // Opens ExaminationCheckResourcePop for the current question from the right edge, without
        // a status-bar shadow.
        new XPopup.Builder(getActivity())
                .popupPosition(PopupPosition.Right)//右边
                .hasStatusBarShadow(false) //不启用状态栏阴影
                .asCustom(new ExaminationCheckResourcePop(getActivity(), questionLib))
                .show();
    }

    Map<String, String> pMap = null;
    List<Topic> topics = new ArrayList<>();

    /**
     * Fills in the analysis text, then, if the option row is still enabled, sets every option's
     * clickable and enabled state to the opposite of isAnwer and checks the option whose key
     * contains the objective answer when isAnwer is true. With isAnwer true the analysis area is
     * shown and the submit view hidden; with false the analysis area is hidden.
     */
    public void RefreshView(boolean isAnwer) {

        if (view == null) return;
//        显示详解
        XRichText analyzeWord = view.findViewById(R.id.zt_resolution);
        analyzeWord.callback(textCallback).text("" + questionLib.getAnalyzeWord());
        LinearLayout llayout = view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // Both click handlers and ReFragmentView disable this row once an answer is recorded,
        // after which the options keep the state those methods gave them.
        if (llayout.isEnabled()) {
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(!isAnwer);
                entry.getValue().setEnabled(!isAnwer);
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(isAnwer);
                }
            }
        }
//        错误项显示出来
        if (isAnwer) {
            View chayuan = view.findViewById(R.id.activity_prepare_test_wrongLayout);
            chayuan.setVisibility(View.VISIBLE);
            View zuoti_dxsubmit = view.findViewById(R.id.zuoti_dxsubmit);
            zuoti_dxsubmit.setVisibility(View.GONE);
        } else {
            View chayuan = view.findViewById(R.id.activity_prepare_test_wrongLayout);
            chayuan.setVisibility(View.GONE);
        }

        if (null == actionkey) {
            LoadPerview();
        }
    }


    /**
     * Replays the saved answer. The option holding the objective answer is checked; if the saved
     * answer matches too, it stays unselected. Otherwise the option whose key contains the saved
     * answer is marked selected and the analysis area shown. Example: objective "对" and saved "错"
     * give A checked, B selected and the analysis visible.
     */
    public void ReFragmentView() {
        // Returns when there is no saved answer or before the options are built.
        if (saveplm == null || coptions == null) return;
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            entry.getValue().setClickable(false);
            if (entry.getKey().contains(questionLib.getObAnswer())) {
                entry.getValue().setChecked(true);
            }
            if (entry.getKey().contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(saveplm.getDidAnswer())) {
                entry.getValue().setSelected(false);
                entry.getValue().setChecked(true);
            } else if (entry.getKey().contains(saveplm.getDidAnswer())) {
                entry.getValue().setSelected(true);
                View chayuan = view.findViewById(R.id.activity_prepare_test_wrongLayout);
                chayuan.setVisibility(View.VISIBLE);
            }
        }
        TextView zt_choose = view.findViewById(R.id.zt_choose);
        // Shows the saved key itself ("对" or "错"), whereas ZuotiOnClicked shows a letter.
        zt_choose.setText(saveplm.getDidAnswer());
        if (ispager) {
            View chayuan = view.findViewById(R.id.activity_prepare_test_wrongLayout);
            chayuan.setVisibility(View.VISIBLE);
        }
        View radioBtnLayout = view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        radioBtnLayout.setEnabled(false);
    }

    /**
     * Handles the help, ask-question and error-report views registered in onCreateView; the error
     * report opens feedback only when an account is cached and otherwise does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zuoti_teacher_help://导师在线
                MyUtils.onAddWeChatTalk(getActivity(), 0);
                break;
            case R.id.zuoti_review_comments://我要提问
                startActivity(new Intent(getActivity(), QuestionAskQuestionsAct.class)
                        .putExtra("QuestionId", questionLib));
                break;
            case R.id.tv_jiucuo_question://题目纠错
            case R.id.tv_jiucuo_question_dw://题目纠错
                if (ACacheUtils.getInstance().getAccount() != null) {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                }
                break;
        }
    }

    /**
     * Pager-mode handler: makes the tapped box the only checked one, then grades and records the
     * choice.
     */
    public class PagerOnClicked implements View.OnClickListener {
        View selectid;
        QuestionLib questionLib;
        String selectidStr = "";

        public PagerOnClicked(View selectid, QuestionLib questionLib) {
            this.selectid = selectid;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View v) {
            // This radio-style pass runs before the throttle check, so a throttled tap also
            // changes the checks and is corrected just below.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                if (entry.getValue().getId() == v.getId()) {
                    entry.getValue().setChecked(true);
                } else {
                    entry.getValue().setChecked(false);
                }
            }

            // A tap within 1000 ms of the last accepted one re-checks selcheck and unchecks the
            // tapped box if it differs. lastClick starts at 0, so the first tap always passes and
            // sets selcheck.
            if (System.currentTimeMillis() - lastClick <= 1000) {
                ((CheckBox) selcheck).setChecked(true);
                if (selcheck.getId() != v.getId())
                    ((CheckBox) v).setChecked(false);
                return;
            }
            selcheck = v;
            lastClick = System.currentTimeMillis();

            if (v.getId() == R.id.check_a) {
                selectidStr = "对";
            } else if (v.getId() == R.id.check_b) {
                selectidStr = "错";
            }

            int anwerInt;
            // The choice is correct when the picked key contains the objective answer; the result
            // code is 2 for correct and 4 for wrong, and a wrong box is marked selected only when
            // isanwer is 1.
            if (selectidStr.contains(questionLib.getObAnswer())) {
                ((CheckBox) v).setChecked(true);
                anwerInt = 2;
            } else {
                if (QuestionTheTestActivity.isanwer == 1) {
                    ((CheckBox) v).setSelected(true);
                }
                anwerInt = 4;
            }
            if (!ispager) {
                TextView zt_choose = selectid.findViewById(R.id.zt_choose);
                zt_choose.setText(selectidStr);
                RefreshView(true);
            }
            // When isanwer is 0, each host pager whose static field is non-null is moved forward
            // one page after 500 ms.
            if (QuestionTheTestActivity.isanwer == 0) {
                //页面延迟进入下一题
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ExaminationActivity.vpExamination != null) {
                            ExaminationActivity.vpExamination.setCurrentItem(ExaminationActivity.vpExamination.getCurrentItem() + 1);
                        }

                        if (ZproblemActivity.zuo_vPager != null) {
                            ZproblemActivity.zuo_vPager.setCurrentItem(ZproblemActivity.zuo_vPager.getCurrentItem() + 1);
                        }
                        if (QuestionChallordayZproblemAct.zuo_vPager != null) {
                            QuestionChallordayZproblemAct.zuo_vPager.setCurrentItem(QuestionChallordayZproblemAct.zuo_vPager.getCurrentItem() + 1);
                        }
                    }
                }, 500);
            }
            // Disabling the row marks the question as answered, which RefreshView checks before
            // changing the options.
            selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            // Each accepted tap builds a SaveProblem from the chapter, question id, chosen key,
            // result code and score and hands it to the cache.
            ACacheUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), selectidStr, anwerInt, questionLib.getScore()));
        }
    }

    /**
     * Time in ms of the last accepted tap, shared by PagerOnClicked, ZuotiOnClicked and
     * ZuotiReply.
     */
    long lastClick = 0;

    /**
     * Practice-mode handler: on the first tap it locks all options and checks the correct one,
     * then grades the tapped box.
     */
    public class ZuotiOnClicked implements View.OnClickListener {
        View selectid;
        QuestionLib questionLib;
        String selectidStr = "";

        public ZuotiOnClicked(View selectid, QuestionLib questionLib) {
            this.selectid = selectid;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View v) {
            // Disabling happens before the throttle check, so the options stay locked even when a
            // tap is ignored.
            v.setEnabled(false);

            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(true);
                }
            }

            if (System.currentTimeMillis() - lastClick <= 1000) {

                ((CheckBox) selcheck).setChecked(true);
                if (selcheck.getId() != v.getId()) {
                    ((CheckBox) v).setChecked(false);
                }
                return;
            }

            lastClick = System.currentTimeMillis();
            selcheck = v;

            if (v.getId() == R.id.check_a) {
                selectidStr = "对";
                selectidStrChange = "A";
            } else if (v.getId() == R.id.check_b) {
                selectidStr = "错";
                selectidStrChange = "B";
            }
            TextView zt_choose = selectid.findViewById(R.id.zt_choose);
            zt_choose.setText(selectidStrChange, TextView.BufferType.SPANNABLE);
            int anwerInt;
            // Containment is checked in both directions, which holds only when the picked key and
            // the objective answer are equal strings.
            if (selectidStr.contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(selectidStr)) {
                ((CheckBox) v).setChecked(true);

                anwerInt = 2;
                // On a correct answer each non-null host pager advances right away, without a
                // delay.
                if (ExaminationActivity.vpExamination != null) {
                    ExaminationActivity.vpExamination.setCurrentItem(ExaminationActivity.vpExamination.getCurrentItem() + 1);
                }

                if (ZgroupsActivity.zuo_vPager != null) {
                    ZgroupsActivity.zuo_vPager.setCurrentItem(ZgroupsActivity.zuo_vPager.getCurrentItem() + 1);
                }

                if (QuestionsCollectionAndWrongActivity.vpQuestionsCollection != null) {
                    QuestionsCollectionAndWrongActivity.vpQuestionsCollection.setCurrentItem(QuestionsCollectionAndWrongActivity.vpQuestionsCollection.getCurrentItem() + 1);
                }
            } else {
                // On a wrong answer the result code is 4, the tapped box is marked selected and
                // the analysis area is shown.
                anwerInt = 4;
                v.setSelected(true);
                View chayuan = selectid.findViewById(R.id.activity_prepare_test_wrongLayout);
                chayuan.setVisibility(View.VISIBLE);
            }
            selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            ACacheUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), selectidStr, anwerInt, questionLib.getScore()));
            if (null == actionkey) {
                LoadPerview();
            }
        }
    }


    public void LoadPerview() {
    }


    String actionkey;

    /**
     * Opens the reply screen for a topic or the ask-question screen, using the same one-second
     * throttle as the option handlers.
     */
    public class ZuotiReply implements View.OnClickListener {
        Topic topic;

        public ZuotiReply(Topic topic1) {
            this.topic = topic1;
        }

        @Override
        public void onClick(View v) {

            if (System.currentTimeMillis() - lastClick <= 1000) return;
            lastClick = System.currentTimeMillis();
            //回复和进来个人问答
            if (v.getId() == R.id.zuoti_huifu || v.getId() == 1) {
                startActivity(new Intent(getActivity(), QuestionReplyActivity.class)
                        .putExtra("Topic", topic).putExtra("SocialType", "faq"));
            } else {
                startActivity(new Intent(getActivity(), QuestionAskQuestionsAct.class)
                        .putExtra("QuestionId", questionLib));
            }
        }
    }

    /**
     * Opens EbooksActivity for the book with its stored bookmark and the Relevant flag set; a book
     * with 0 pages is ignored.
     */
    public class SelectBoogk implements View.OnClickListener {

        Book book;

        public SelectBoogk(Book book) {
            this.book = book;
        }

        @Override
        public void onClick(View v) {
            if (book.getPages() == 0) {
                return;
            }
            int userbook = ACacheUtils.getInstance().getBookmarks(book.getId());
            getActivity().startActivity(new Intent(getActivity(), EbooksActivity.class)
                    .putExtra("Book", book)
                    .putExtra("Relevant", true)
                    .putExtra("UserBook", userbook));
        }
    }

    /**
     * Routes the "more" entry to the side popup and the error entry to feedback, the latter only
     * when MyUtils.isLogin returns true.
     */
    public class Situatclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_prepare_test_mroe) {
                showPop();
            } else if (v.getId() == R.id.error) {
                if (!MyUtils.isLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            }
        }
    }
}
