/*
 * Shows one objective question as a fragment and records the user's answer. The question can carry
 * shared material, and the fragment shows the title with its score, up to ten lettered options A
 * to J, the difficulty, answer statistics and the analysis. newInstance packs the question, any
 * saved answer, the pager flag and the position into arguments that onCreate reads back.
 * onCreateView builds the views, fills the option map and gives every option a PagerOnClicked or
 * ZuotiOnClicked listener, chosen by the pager flag. A click compares the chosen letter with the
 * answer, marks the options and stores a SaveProblem through ACacheUtils, with state 2 for right
 * and 4 for wrong. ReFragmentView replays a saved answer, and a disabled options layout tells
 * RefreshView the question is already answered.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionAskQuestionsAct;
import com.dalsarex.eduol.ui.activity.question.QuestionChallordayZproblemAct;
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

/**
 * The fragment is its own click listener for the feedback, help and comments buttons. The option
 * checkboxes get separate listener objects that share this fragment's fields.
 */
public class QuestionZtiSingleFragment extends Fragment implements View.OnClickListener {
    View view;
    /**
     * When true, options get PagerOnClicked and the chosen-answer view is enabled. When false,
     * they get ZuotiOnClicked.
     */
    boolean ispager = false;
    /**
     * Ten option views that share one inflated check_item layout. Only those with option text go
     * into coptions.
     */
    CheckXRichText check_a, check_b, check_c, check_d, check_e, check_f, check_g, check_h,
            check_i, check_j;
    List<Topic> topics = new ArrayList<>();
    /**
     * Maps an option letter such as "B" to its checkbox. It holds only the options whose text is
     * non-null and non-empty, so the loops over it never touch hidden options.
     */
    Map<String, CheckBox> coptions;
    QuestionLib questionLib;
    /**
     * A previously saved answer for this question, or null if none was passed in. When it is
     * non-null, ReFragmentView restores the marks from it.
     */
    public SaveProblem saveplm;
    //成功失败页面状态
    LoadingHelper lohelper;
    /**
     * Shared image loader. Its disk cache supplies the file that onImageClick shows.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    TextView prepare_test_question, zt_resolution;
    /**
     * Window width read in onCreateView. It sizes the refresh icon of the loading-failure view.
     */
    int dyswidth;
    String actionkey;
    TextView tv_subject_name;
    /**
     * 当前题号
     * 总题数
     */
    private int currentPosition;
    private int examinationCount;

    /**
     * Builds the fragment with everything it needs in its argument bundle. The key strings must
     * match the ones onCreate reads back, or the fields come back null, false or zero.
     */
    public static QuestionZtiSingleFragment newInstance(QuestionLib questionLib, SaveProblem saveplm, boolean ispager, int currentPosition, int examinationCount) {

        QuestionZtiSingleFragment fragment = new QuestionZtiSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", saveplm);
        bundle.putBoolean("IsPager", ispager);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putInt("examinationCount", examinationCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps the fields across a configuration change instead of
        // creating a new fragment. The arguments are read again here either way.
        this.setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance. The serializable question must be present, because
        // onCreateView dereferences it unconditionally.
        Bundle bundle = getArguments();
        questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
        currentPosition = bundle.getInt("currentPosition", 0);
        examinationCount = bundle.getInt("examinationCount", 0);

        ispager = bundle.getBoolean("IsPager");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dyswidth = EduolGetUtil.getWindowsWidth(getActivity());
        // A question with non-empty situation content uses the material layout. That layout
        // renders the content into xRichText, hides the top title and wires the tv_jiucuo_question
        // feedback button. Other questions use the plain layout, whose feedback button is
        // tv_jiucuo_question_dw.
        if (questionLib.getSituationData() != null && !StringUtils.isEmpty(questionLib.getSituationData().getContent())) {
            view = inflater.inflate(R.layout.eduol_material_item, container, false);
            xRichText = view.findViewById(R.id.question_material_content);
            LinearLayout ll_top_title = view.findViewById(R.id.ll_top_title);
            ll_top_title.setVisibility(View.GONE);
            xRichText.callback(textCallback).text("" + questionLib.getSituationData().getContent());
            view.findViewById(R.id.tv_jiucuo_question_dw).setVisibility(View.GONE);
            view.findViewById(R.id.tv_jiucuo_question).setOnClickListener(this);
        } else {
            view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
            view.findViewById(R.id.tv_jiucuo_question_dw).setOnClickListener(this);
        }
        TextView zuoti_teacher_help = view.findViewById(R.id.zuoti_teacher_help);
        TextView zuoti_review_comments = view.findViewById(R.id.zuoti_review_comments);
        prepare_test_question = view.findViewById(R.id.prepare_test_question);
        zt_resolution = view.findViewById(R.id.zt_resolution);
        tv_subject_name = view.findViewById(R.id.tv_subject_name);

        // The subject label is the cached question type. If that is empty, it falls back to the
        // default subject's name followed by its sub-course name.
        String questionTpye = ACacheUtils.getInstance().getQuestionTpye();
        if(StringUtils.isEmpty(questionTpye))
        {
            questionTpye=ACacheUtils.getInstance().getDefaultSubject().getSubjectName()+ACacheUtils.getInstance().getDefaultSubject().getSubCourseName();
        }

        tv_subject_name.setText(questionTpye);


        zuoti_teacher_help.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);

        LinearLayout radioBtnLayout = (LinearLayout) view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // Inflated without a parent so that it can be added to radioBtnLayout further down, after
        // the options are filled.
        View checkItemView = inflater.inflate(R.layout.check_item, null);


        XRichText questionText = view.findViewById(R.id.prepare_test_question);
        TextView tv_examination_type = view.findViewById(R.id.tv_examination_type);
        tv_examination_type.setText(questionLib.getQuestionType().getName());

        TextView tv_examination_schedule = view.findViewById(R.id.tv_examination_schedule);
        // Position is zero-based and shown one-based. For example, currentPosition 0 and
        // examinationCount 20 display as "1" and "/20".
        tv_examination_schedule.setText(""+(currentPosition+1));

        TextView tv_examination_schedule1 = view.findViewById(R.id.tv_examination_schedule1);
        tv_examination_schedule1.setText("/"+examinationCount);

        // The score is appended to the title as a small-text markup fragment before rich-text
        // rendering. A score of 2 adds "(2分)" after the title.
        questionText.callback(textCallback).text(questionLib.getQuestionTitle() + "</font><small>(" + questionLib.getScore() + "分)</small></font>");
        RatingBar zt_appraise = view.findViewById(R.id.zt_appraise);
        // Difficulty is truncated to an int before it becomes the star rating.
        zt_appraise.setRating(questionLib.getDifficulty().intValue());

        TextView zt_peoplehave = view.findViewById(R.id.zt_peoplehave);
        TextView zt_correct = view.findViewById(R.id.zt_correct);
        TextView zt_reference = view.findViewById(R.id.zt_reference);
        // The displayed count adds a fixed 4800 to the answered count. For example, 200 answers
        // show as "有5000人做过，".
        int count = questionLib.getAnsweredCount() + 4800;
        zt_reference.setText(questionLib.getObAnswer(), TextView.BufferType.SPANNABLE);
        zt_peoplehave.setText("有" + (count) + "人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为" + (questionLib.getCorrectRate()) + "%", TextView.BufferType.SPANNABLE);
        coptions = new HashMap<>();
        check_a = checkItemView.findViewById(R.id.check_a);
        check_b = checkItemView.findViewById(R.id.check_b);
        check_c = checkItemView.findViewById(R.id.check_c);
        check_d = checkItemView.findViewById(R.id.check_d);

        check_e = checkItemView.findViewById(R.id.check_e);
        check_f = checkItemView.findViewById(R.id.check_f);
        check_g = checkItemView.findViewById(R.id.check_g);
        check_h = checkItemView.findViewById(R.id.check_h);
        check_i = checkItemView.findViewById(R.id.check_i);
        check_j = checkItemView.findViewById(R.id.check_j);

        // Each option is added to coptions and rendered only if its text is non-null and
        // non-empty. A is the only one not explicitly made visible here.
        if (questionLib.getA() != null && !(questionLib.getA().isEmpty())) {
            coptions.put("A", check_a);
            check_a.callback(checkCallback).text("" + questionLib.getA());
        }
        if (questionLib.getB() != null && !questionLib.getB().isEmpty()) {
            check_b.setVisibility(View.VISIBLE);
            coptions.put("B", check_b);
            check_b.callback(checkCallback).text("" + questionLib.getB());
        }
        if (questionLib.getC() != null && !questionLib.getC().isEmpty()) {
            check_c.setVisibility(View.VISIBLE);
            coptions.put("C", check_c);
            check_c.callback(checkCallback).text("" +questionLib.getC());
        }
        if (questionLib.getD() != null && !questionLib.getD().isEmpty()) {
            check_d.setVisibility(View.VISIBLE);
            coptions.put("D", check_d);
            check_d.callback(checkCallback).text("" + questionLib.getD());
        }
        if (questionLib.getE() != null && !questionLib.getE().isEmpty()) {
            check_e.setVisibility(View.VISIBLE);
            coptions.put("E", check_e);
            check_e.callback(checkCallback).text("" + questionLib.getE());
        }
        if (questionLib.getF() != null && !questionLib.getF().isEmpty()) {
            check_f.setVisibility(View.VISIBLE);
            coptions.put("F", check_f);
            check_f.callback(checkCallback).text("" + questionLib.getF());
        }
        if (questionLib.getG() != null && !questionLib.getG().isEmpty()) {
            check_g.setVisibility(View.VISIBLE);
            coptions.put("G", check_g);
            check_g.callback(checkCallback).text("" + questionLib.getG());
        }
        if (questionLib.getH() != null && !questionLib.getH().isEmpty()) {
            check_h.setVisibility(View.VISIBLE);
            coptions.put("H", check_h);
            check_h.callback(checkCallback).text("" + questionLib.getH());
        }
        if (questionLib.getI() != null && !questionLib.getI().isEmpty()) {
            check_i.setVisibility(View.VISIBLE);
            coptions.put("I", check_i);
            check_i.callback(checkCallback).text("" + questionLib.getI());
        }
        if (questionLib.getJ() != null && !questionLib.getJ().isEmpty()) {
            check_j.setVisibility(View.VISIBLE);
            coptions.put("J", check_j);
            check_j.callback(checkCallback).text("" + questionLib.getJ());
        }

        // Both branches attach a fresh listener to all ten checkboxes, including those with no
        // text. The listener objects differ only in their per-instance letter string.
        if (ispager) {
            view.findViewById(R.id.zt_choose).setEnabled(true);
            check_a.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_b.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_c.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_d.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_e.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_f.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_g.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_h.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_i.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_j.setOnClickListener(new PagerOnClicked(view, questionLib));
        } else {
            view.findViewById(R.id.zt_choose).setEnabled(false);
            check_a.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_b.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_c.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_d.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_e.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_f.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_g.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_h.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_i.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_j.setOnClickListener(new ZuotiOnClicked(view, questionLib));
        }
        // The options view enters the screen only here, after its checkboxes are filled and wired.
        radioBtnLayout.addView(checkItemView);
        // The failure view is inflated without a parent. LoadingHelper is given its load_view
        // child, and its retry button calls LoadPerview.
        View loading_error = getActivity().getLayoutInflater().inflate(R.layout.eduol_loading_failure, null);
        TextView prompt_text = loading_error.findViewById(R.id.loading_prompt_text);
        prompt_text.setTextSize(12);
        ImageView prompt_refresh = loading_error.findViewById(R.id.prompt_refresh);
        // The refresh icon is a square one fifth of the window width. A width of 1080 px gives 216
        // by 216.
        prompt_refresh.getLayoutParams().height = this.dyswidth / 5;
        prompt_refresh.getLayoutParams().width = this.dyswidth / 5;
        prompt_refresh.requestLayout();
        lohelper = new LoadingHelper(getActivity(), loading_error.findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                LoadPerview();
            }
        });


        TextView Situat = view.findViewById(R.id.activity_prepare_test_mroe);
        // The material button opens the resource popup only when material content exists.
        // Otherwise it is hidden. The error view is wired regardless.
        if (questionLib.getSituationData() != null && !StringUtils.isEmpty(questionLib.getSituationData().getContent())) {
            Situat.setOnClickListener(new Situatclick());
        } else {
            Situat.setVisibility(View.GONE);
        }
        view.findViewById(R.id.error).setOnClickListener(new Situatclick());
        // Restores any saved answer before text sizes are applied. By this point coptions is
        // filled, which ReFragmentView requires.
        ReFragmentView();
        RefreshTextSize();

        return view;
    }

    /**
     * Opens ExaminationCheckResourcePop for this question as a popup that slides from the right.
     */
    private void showPop() {
        new XPopup.Builder(getActivity())
                .popupPosition(PopupPosition.Right)//右边
                .hasStatusBarShadow(false) //不启用状态栏阴影
                .asCustom(new ExaminationCheckResourcePop(getActivity(), questionLib))
                .show();
    }

    /**
     * Set only by the material layout, so it stays null for plain questions. RefreshTextSize
     * checks for that.
     */
    private XRichText xRichText;

    /**
     * Applies the stored "TestSize" preference: "大号" gives 20 sp and any other value gives 15 sp.
     * It returns early if called before onCreateView has found prepare_test_question.
     */
    public void RefreshTextSize() {
        if (prepare_test_question == null) {
            return;
        }
        // The result is compared with equals directly, so the stored value has to be non-null.
        String testSize = SPUtils.GetStoredData("TestSize");
        int TextSize = 15;
        if (testSize.equals("大号")) {
            TextSize = 20;
        }
        prepare_test_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        if (xRichText != null) {
            xRichText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        }
        check_a.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_b.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_c.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_d.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_e.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_f.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_g.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_h.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_i.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        check_j.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
        // zt_resolution is sized like the rest so that the analysis text matches the question and
        // options.
        zt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
    }

    /**
     * Fills the analysis and shows or hides the analysis area for an answered (true) or unanswered
     * (false) state. It does nothing before the view exists.
     */
    public void RefreshView(boolean anwer) {
        if (view == null) {
            return;
        }
        ((XRichText) zt_resolution).callback(textCallback).text(questionLib.getAnalyzeWord() + "");
        // The options layout is disabled once an answer is given or restored. In that case the
        // option checkboxes keep their current marks and only the analysis area changes.
        if (view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled()) {
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(!anwer);
                entry.getValue().setEnabled(!anwer);
                // A one-letter key contains the answer only when the answer is that same letter.
                // For example, answer "C" checks only option C.
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(anwer);
                }
            }
        }
        // Answered mode shows the analysis block and hides the submit button. Unanswered mode only
        // hides the analysis block.
        if (anwer) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
        }
        if (actionkey == null) {
            LoadPerview();
        }
    }

    /**
     * Replays a saved answer onto the options, and needs both saveplm and the filled coptions. It
     * also disables the options layout, so later clicks and RefreshView leave the options alone.
     */
    public void ReFragmentView() {
        if (saveplm != null && coptions != null) {
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(true);
                }
                // With answer "B" and saved choice "C", B is checked, C is marked selected and the
                // analysis block appears. With saved choice "B", only B is checked and nothing is
                // selected.
                if (entry.getKey().contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(saveplm.getDidAnswer())) {
                    entry.getValue().setChecked(true);
                } else if (entry.getKey().contains(saveplm.getDidAnswer())) {
                    entry.getValue().setSelected(true);
                    view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                }
            }
            ((TextView) view.findViewById(R.id.zt_choose)).setText(saveplm.getDidAnswer());
            // In pager mode the analysis block is shown for any restored answer, even a correct
            // one.
            if (ispager) {
                view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
            view.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
        }
    }

    /**
     * Shared by every option listener of this fragment. A second click within 1000 ms of the last
     * accepted one is undone. lastClick starts at 0, so the first click always passes and sets
     * selcheck before it is cast.
     */
    long lastClick = 0;
    View selcheck;

    public void LoadPerview() {
    }

    /**
     * Listener used when ispager is true. It leaves only the clicked option checked, scores the
     * choice and saves it, and may move the hosting pager forward.
     */
    public class PagerOnClicked implements View.OnClickListener {

        String selectidStr = "";
        View selectid;
        QuestionLib questionLib;

        public PagerOnClicked(View selectid, QuestionLib questionLib) {
            this.selectid = selectid;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View v) {

            // Makes the options act like radio buttons: the clicked checkbox ends up checked and
            // every other shown option is cleared.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                if (entry.getValue().getId() == v.getId()) {
                    entry.getValue().setChecked(true);
                } else {
                    entry.getValue().setChecked(false);
                }
            }


            // This is a fast repeat tap. The previous accepted choice is checked again and the new
            // tap is unchecked if it hit a different option. Nothing is scored or saved.
            if (System.currentTimeMillis() - lastClick <= 1000) {
                ((CheckBox) selcheck).setChecked(true);
                if (selcheck.getId() != v.getId()) {
                    ((CheckBox) v).setChecked(false);
                }
                return;
            }
            selcheck = v;

            lastClick = System.currentTimeMillis();
            // Maps the clicked view id to its option letter. Each listener belongs to one
            // checkbox, so the letter is the same on every accepted click.
            if (v.getId() == R.id.check_a) selectidStr = "A";
            else if (v.getId() == R.id.check_b) selectidStr = "B";
            else if (v.getId() == R.id.check_c) selectidStr = "C";
            else if (v.getId() == R.id.check_d) selectidStr = "D";
            else if (v.getId() == R.id.check_e) selectidStr = "E";
            else if (v.getId() == R.id.check_f) selectidStr = "F";
            else if (v.getId() == R.id.check_g) selectidStr = "G";
            else if (v.getId() == R.id.check_h) selectidStr = "H";
            else if (v.getId() == R.id.check_i) selectidStr = "I";
            else if (v.getId() == R.id.check_j) selectidStr = "J";

            int state;
            // The two containment tests together accept only an exact match. For example, "A"
            // against answer "A" gives state 2, and "A" against "AB" gives state 4 because "A"
            // does not contain "AB".
            if (!selectidStr.contains(questionLib.getObAnswer()) || !questionLib.getObAnswer().contains(selectidStr)) {
                //失败
                state = 4;
                if (!ispager) {
                    v.setSelected(true);
                }
            } else {
                //成功
                state = 2;
            }
            if (!ispager) {
                ((TextView) selectid.findViewById(R.id.zt_choose)).setText(selectidStr);
                RefreshView(true);
            }

            // Auto-advance is gated by a static flag on QuestionTheTestActivity. The pager moves
            // forward whether the choice was right or wrong.
            if (QuestionTheTestActivity.isanwer == 0) {
                // The post goes to the current thread's looper. After a 500 ms delay, every
                // static pager that is currently set advances by one page.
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
            // Disabling the options layout marks the question as answered for RefreshView and
            // blocks option changes there.
            selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            // Stores the chapter id, question id, chosen letter, state (2 right, 4 wrong) and
            // score as the latest answer.
            ACacheUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), selectidStr, state, questionLib.getScore()));
        }
    }

    /**
     * Listener used when ispager is false. It locks all options on the first tap and shows the
     * correct one. A correct choice advances the pager; a wrong choice is marked and the analysis
     * appears.
     */
    public class ZuotiOnClicked implements View.OnClickListener {

        String selectidStr = "";
        View selectid;
        QuestionLib questionLib;

        public ZuotiOnClicked(View selectid, QuestionLib questionLib) {
            this.selectid = selectid;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View v) {
            // Runs before the repeat-tap check, so even an ignored fast tap leaves every option
            // disabled with the correct one checked.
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

            selcheck = v;
            lastClick = System.currentTimeMillis();
            if (v.getId() == R.id.check_a) selectidStr = "A";
            else if (v.getId() == R.id.check_b) selectidStr = "B";
            else if (v.getId() == R.id.check_c) selectidStr = "C";
            else if (v.getId() == R.id.check_d) selectidStr = "D";
            else if (v.getId() == R.id.check_e) selectidStr = "E";
            else if (v.getId() == R.id.check_f) selectidStr = "F";
            else if (v.getId() == R.id.check_g) selectidStr = "G";
            else if (v.getId() == R.id.check_h) selectidStr = "H";
            else if (v.getId() == R.id.check_i) selectidStr = "I";
            else if (v.getId() == R.id.check_j) selectidStr = "J";


            ((TextView) selectid.findViewById(R.id.zt_choose)).setText(selectidStr, TextView.BufferType.SPANNABLE);

            int state;
            // Same exact-match rule as the pager listener. Only a right answer schedules the 500
            // ms advance of whichever static pager fields are set.
            if (selectidStr.contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(selectidStr)) {
                ((CheckBox) v).setChecked(true);
                state = 2;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (ExaminationActivity.vpExamination != null) {
                            ExaminationActivity.vpExamination.setCurrentItem(ExaminationActivity.vpExamination.getCurrentItem() + 1);
                        }
                        if (ZgroupsActivity.zuo_vPager != null) {
                            ZgroupsActivity.zuo_vPager.setCurrentItem(ZgroupsActivity.zuo_vPager.getCurrentItem() + 1);
                        }
                        if (QuestionsCollectionAndWrongActivity.vpQuestionsCollection != null) {
                            QuestionsCollectionAndWrongActivity.vpQuestionsCollection.setCurrentItem(QuestionsCollectionAndWrongActivity.vpQuestionsCollection.getCurrentItem() + 1);
                        }
                    }
                }, 500);


            } else {
                ((CheckBox) v).setSelected(true);
                // For a wrong choice, the picked option is marked selected and the analysis block
                // is shown at once, without waiting for RefreshView.
                selectid.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                state = 4;
            }
            // After this, ReFragmentView and RefreshView treat the question as answered.
            selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            // Saves the chosen letter with state 2 or 4, the same record shape as PagerOnClicked.
            // LoadPerview follows only while actionkey is null.
            ACacheUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), selectidStr, state, questionLib.getScore()));
            if (actionkey == null) {
                LoadPerview();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the fragment's own buttons. Both feedback ids open FeedBackActivity, but only
        // when an account is cached.
        switch (v.getId()) {
            case R.id.zuoti_teacher_help:
                // The help button calls the MyUtils helper with the activity and mode 0.
                MyUtils.onAddWeChatTalk(getActivity(), 0);
                break;
            case R.id.tv_jiucuo_question:
            case R.id.tv_jiucuo_question_dw:
                if(ACacheUtils.getInstance().getAccount()!=null) {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                }
                break;
            case R.id.zuoti_review_comments:
                // Passes the whole QuestionLib object under the "QuestionId" extra, so the
                // receiving screen reads it as a serializable.
                startActivity(new Intent(getActivity(), QuestionAskQuestionsAct.class).putExtra("QuestionId", questionLib));
                break;
        }
    }

    /**
     * Rich-text callback for the title, the material and the analysis. It centres embedded images
     * and opens a tapped image in ImageDialog.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> stringList = new ArrayList<>();
            // Expects the tapped image's URL to be in the image loader's disk cache. The dialog is
            // given the cached file's path, not the URL.
            File file = imageLoader.getDiskCache().get(urlList.get(position));
            stringList.add(file.getPath());

            new ImageDialog(getActivity(), stringList).showAsDropDown(view);
        }

        @Override
        public boolean onLinkClick(String s) {
            return false;
        }


    };
    /**
     * Rich-text callback for the option texts. It aligns embedded images to the left and does
     * nothing on image taps.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        @Override
        public void onImageClick(List<String> list, int i) {

        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }


        @Override
        public boolean onLinkClick(String s) {
            return false;
        }
    };

    /**
     * Shared listener for the material button and the error view. The material button opens the
     * resource popup. The error view opens feedback, but only after MyUtils.isLogin passes.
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
