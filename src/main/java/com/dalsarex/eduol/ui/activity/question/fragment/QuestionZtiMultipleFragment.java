/*
 * Shows one multiple-choice question with up to ten options (A to J), lets the user tick options
 * and submit, then grades and caches the answer. The host passes the question, any cached answer
 * record and position data through newInstance, and onCreate reads them back. onCreateView picks
 * one of two layouts, fills in the stem, statistics and options, and registers each option that
 * has text in a sorted map. It also attaches either the pager-mode or the practice-mode submit
 * listener, then replays any cached answer and applies the stored font size. Both submit listeners
 * join the checked letters into a string and compare it with the reference answer. They mark the
 * options, save a SaveProblem and may move one of the host activities' static pagers forward.
 * RefreshView lets the host reveal or hide the answer later.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.taltevan.base.widget.SpotsDialog;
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
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.ui.dialog.ExaminationCheckResourcePop;
import com.dalsarex.eduol.ui.dialog.ImageDialog;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.rictextview.CheckXRichText;
import com.dalsarex.eduol.util.rictextview.XRichText;
import com.dalsarex.eduol.util.storage.SPUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Also acts as the click listener for the correction, comments and teacher-help views wired in
 * onCreateView; onClick dispatches on the view id.
 */
public class QuestionZtiMultipleFragment extends Fragment implements View.OnClickListener {

    QuestionLib questionLib;//考试列表
    /**
     * Cached answer record from the host; when non-null, ReFragmentView treats the question as
     * already answered and replays it, and null means a fresh question.
     */
    public SaveProblem saveplm;//缓存
    /**
     * Not assigned in this class; while it stays null, RefreshView and SubmitOnClicked call
     * LoadPerview.
     */
    String actionkey;
    Credential couresid;
    List<Book> teList;
    Video videosteList;
    /**
     * Working copy of the reference answer, shared by RefreshView, ReFragmentView and both submit
     * listeners; each sets it before use, and RefreshView appends a trailing comma.
     */
    String obanwerstr;
    SpotsDialog spdialog;
    /**
     * Window width in pixels, read at view creation and used to size the retry image.
     */
    int dyswidth;
    LoadingHelper lohelper;
    View view;
    /**
     * Zero-based index of this question in the host's list; it is shown one-based.
     */
    private int currentPosition;//当前下标
    private int examinationCount;//总数
    /**
     * Option widgets bound from check_item; all ten are looked up, but only those whose option
     * text is non-empty join coptions.
     */
    private CheckXRichText check_a, check_b, check_c, check_d, check_e, check_f, check_g, check_h, check_i
            , check_j;

    private XRichText questxt, xRichText;
    private XRichText zt_resolution;//解析

    /**
     * True selects pager-mode submission (PagerSubmitOnClicked, zt_choose enabled); false selects
     * practice mode (SubmitOnClicked, zt_choose disabled).
     */
    boolean ispager = false;
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options = GlideImageLoader.options();
    /**
     * Shared by the stem, the material text and the analysis text.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Images inside the stem, the material and the analysis are centered.
            holder.setStyle(XRichText.Style.CENTER);
        }

        /**
         * 图片点击回调
         */
        @Override
        public void onImageClick(List<String> imageUrls, int position) {
            // Only the tapped image goes into the preview list, not every URL in imageUrls.
            List<String> absolutePathList = new ArrayList<>();
            // Looks up the file the image loader cached on disk for the tapped URL, so the preview
            // shows that local file.
            String path = imageLoader.getDiskCache().get(imageUrls.get(position)).getPath();
            absolutePathList.add(path);
            //显示图片预览Dialog
            new ImageDialog(getActivity(), absolutePathList).showAsDropDown(view);
        }

        /**
         * 链接点击回调
         */
        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    /**
     * Used for option texts only; taps on option images are ignored and links are not handled
     * here.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            // Images inside option texts are aligned to the left.
            holder.setStyle(CheckXRichText.Style.LEFT);
        }

        /**
         * 图片点击回调
         */
        @Override
        public void onImageClick(List<String> imageUrls, int position) {

        }

        /**
         * 链接点击回调
         */
        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    /**
     * Packs the arguments into a Bundle, so they are restored with the fragment; the keys must
     * match the ones onCreate reads.
     */
    public static QuestionZtiMultipleFragment newInstance
            (QuestionLib questionLib, SaveProblem Problem, boolean spager, int currentPosition,
             int examinationCount) {
        QuestionZtiMultipleFragment newFragment = new QuestionZtiMultipleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", Problem);
        bundle.putBoolean("IsPager", spager);
        bundle.putInt("currentPosition",currentPosition);
        bundle.putInt("examinationCount",examinationCount);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance, and with it all fields, when the host activity is recreated for a
        // configuration change.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Assumes the arguments bundle exists, as it does when the fragment is built through
        // newInstance.
        questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
        ispager = bundle.getBoolean("IsPager");
        // A missing position or count falls back to 0.
        currentPosition = bundle.getInt("currentPosition",0);
        examinationCount = bundle.getInt("examinationCount",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dyswidth = EduolGetUtil.getWindowsWidth(getActivity());

        // Material (situation) questions with non-empty content use the material layout, with that
        // content shown above the question; all others use the plain layout.
        if (questionLib.getSituationData() != null && !StringUtils.isEmpty(questionLib.getSituationData().getContent())) {
            view = inflater.inflate(R.layout.eduol_material_item, container, false);
            xRichText = view.findViewById(R.id.question_material_content);
            LinearLayout ll_top_title = view.findViewById(R.id.ll_top_title);
            ll_top_title.setVisibility(View.GONE);
            xRichText.callback(textCallback).text("" + questionLib.getSituationData().getContent());
            // The material layout hides its dw correction button and wires tv_jiucuo_question
            // instead; the plain layout wires dw. Both ids lead to the same case in onClick.
            view.findViewById(R.id.tv_jiucuo_question_dw).setVisibility(View.GONE);
            view.findViewById(R.id.tv_jiucuo_question).setOnClickListener(this);
        } else {
            view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
            view.findViewById(R.id.tv_jiucuo_question_dw).setOnClickListener(this);
        }

        View wrongLayout = view.findViewById(R.id.activity_prepare_test_wrongLayout);
        //选中答案时跳转的布局

        TextView zuoti_tchelp = (TextView) view.findViewById(R.id.zuoti_teacher_help);
        TextView zuoti_review_comments = (TextView) view.findViewById(R.id.zuoti_review_comments);
        TextView tv_subject_name = view.findViewById(R.id.tv_subject_name);
        // The subject label uses the cached question type when it is non-empty, otherwise the
        // default subject's name joined directly to its sub-course name.
        String questionTpye = ACacheUtils.getInstance().getQuestionTpye();
        if(StringUtils.isEmpty(questionTpye)){
            questionTpye = ACacheUtils.getInstance().getDefaultSubject().getSubjectName()+ACacheUtils.getInstance().getDefaultSubject().getSubCourseName();
        }
        tv_subject_name.setText(questionTpye);
        zuoti_tchelp.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);
        LinearLayout questLayout = (LinearLayout) view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // An isSituation value containing "1" shows the more button. Further down, that listener
        // is replaced by Situatclick when material content exists, and the button is hidden when
        // it does not.
        if (questionLib.getIsSituation().contains("1")) {
            view.findViewById(R.id.activity_prepare_test_mroe).setVisibility(View.VISIBLE);

            view.findViewById(R.id.activity_prepare_test_mroe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPop();
                }
            });
        }

        // The option block is inflated without a parent, so the getRootView lookups below search
        // only this block until it is added to questLayout.
        View questionView = inflater.inflate(R.layout.check_item, null);
        questxt = (XRichText) view.findViewById(R.id.prepare_test_question);

        TextView paprtv = (TextView) view.findViewById(R.id.tv_examination_type);
        paprtv.setText(questionLib.getQuestionType().getName());

        TextView tv_examination_schedule = view.findViewById(R.id.tv_examination_schedule);
        // Example: currentPosition 4 and examinationCount 20 show "5" and "/20".
        tv_examination_schedule.setText((currentPosition+1)+"");
        TextView tv_examination_schedule1 = view.findViewById(R.id.tv_examination_schedule1);
        tv_examination_schedule1.setText("/"+examinationCount);
        // The score is appended in small font; for example, a score of 2 adds "(2分)" after the
        // stem.
        questxt.callback(textCallback).text(questionLib.getQuestionTitle()+
                "<font><small>("+questionLib.getScore()+"分)</small></font>");

        zt_resolution = (XRichText) view.findViewById(R.id.zt_resolution);
        //难易
        RatingBar zt_appraise = (RatingBar) view.findViewById(R.id.zt_appraise);
        // intValue drops any fractional part before the bar shows the difficulty.
        zt_appraise.setRating(questionLib.getDifficulty().intValue());
        //有多少人做过
        TextView zt_peoplehave = (TextView) view.findViewById(R.id.zt_peoplehave);
        //平均正确率
        TextView zt_correct = (TextView) view.findViewById(R.id.zt_correct);
        //参考答案
        TextView zt_reference = (TextView) view.findViewById(R.id.zt_reference);

        int answeredcount = questionLib.getAnsweredCount().intValue()+4800;//假数据
        // The reference answer is shown as stored, for example "A,C".
        zt_reference.setText(questionLib.getObAnswer(), TextView.BufferType.SPANNABLE);
        zt_peoplehave.setText("有" + answeredcount + "人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%", TextView.BufferType.SPANNABLE);

        //排序下
        coptions = new TreeMap<String, CheckBox>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Keys compare by String.compareTo, so A to J iterate in alphabetical order. The
                // submit listeners rely on this to build a pick such as "A,C" and never "C,A".
                return o1.compareTo(o2);
            }
        });

        // Lookups go through questionView's own root because the block is not attached to the
        // fragment view yet.
        check_a = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_a);
        check_b = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_b);
        check_c = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_c);
        check_d = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_d);
        check_e = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_e);
        check_f = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_f);
        check_g = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_g);
        check_h = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_h);
        check_i = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_i);
        check_j = (CheckXRichText) questionView.getRootView().findViewById(R.id.check_j);

        // An option joins coptions only when its text is non-null and non-empty; options left out
        // are never read, graded or marked. B to J are switched visible here, while A keeps the
        // visibility check_item gives it.
        if (questionLib.getA() != null && !questionLib.getA().isEmpty()) {
            coptions.put("A", check_a);
            check_a.callback(checkCallback).text("" + questionLib.getA());
        }

        if (questionLib.getB() != null && !questionLib.getB().isEmpty()) {
            coptions.put("B", check_b);
            check_b.setVisibility(View.VISIBLE);
            check_b.callback(checkCallback).text("" + questionLib.getB());

        }

        if (questionLib.getC() != null && !questionLib.getC().isEmpty()) {
            check_c.setVisibility(View.VISIBLE);
            coptions.put("C", check_c);
            check_c.callback(checkCallback).text("" + questionLib.getC());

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

        // The submit button is shown first; ReFragmentView hides it again when a cached answer
        // exists.
        view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.VISIBLE);

        if (ispager) {
            view.findViewById(R.id.zt_choose).setEnabled(true);
            view.findViewById(R.id.zuoti_dxsubmit).setOnClickListener(new PagerSubmitOnClicked(view, questionView, questionLib));

        } else {
            view.findViewById(R.id.zt_choose).setEnabled(false);
            view.findViewById(R.id.zuoti_dxsubmit).setOnClickListener(new SubmitOnClicked(view, questionView, questionLib));
        }

        // Attaches the option block under the stem.
        questLayout.addView(questionView);

        // The error view is inflated without a parent; its load_view backs the LoadingHelper,
        // whose retry calls LoadPerview.
        View errorView = getActivity().getLayoutInflater().inflate(R.layout.eduol_loading_failure, null);

        TextView picerror = (TextView) errorView.findViewById(R.id.loading_prompt_text);
        picerror.setTextSize(12);

        ImageView errorimg = (ImageView) errorView.findViewById(R.id.prompt_refresh);
        // The retry image is square at one fifth of the window width; for example, 1080 px gives
        // 216 px.
        errorimg.getLayoutParams().height = dyswidth / 5;
        errorimg.getLayoutParams().width = dyswidth / 5;
        errorimg.requestLayout();

        lohelper = new LoadingHelper(getActivity(), errorView.findViewById(R.id.load_view));

        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                LoadPerview();
            }
        });
        TextView mroe = (TextView) view.findViewById(R.id.activity_prepare_test_mroe);
        // Without material content the more button is hidden. Otherwise Situatclick replaces the
        // listener set earlier and still opens the resource pop.
        if (questionLib.getSituationData() == null || StringUtils.isEmpty(questionLib.getSituationData().getContent()))
            mroe.setVisibility(View.GONE);
        else mroe.setOnClickListener(new Situatclick());
        // The error view also goes through Situatclick, which checks login before opening
        // feedback.
        view.findViewById(R.id.error).setOnClickListener(new Situatclick());
        // Order matters: ReFragmentView needs coptions and zt_choose ready, and RefreshTextSize
        // needs questxt, the option fields and zt_resolution bound, so both run last.
        ReFragmentView();
        RefreshTextSize();
        return view;
    }

    /**
     * Slides ExaminationCheckResourcePop in from the right for the current question, without a
     * status-bar shadow.
     */
    private void showPop() {
        new XPopup.Builder(getActivity())
                .popupPosition(PopupPosition.Right)//右边
                .hasStatusBarShadow(false)
                .asCustom(new ExaminationCheckResourcePop(getActivity(), questionLib))
                .show();
    }


    /**
     * Builds one comment row per entry in topics. Each row gets an avatar one tenth of the window
     * width, the user's name and avatar only when the topic has a user, and the title and
     * formatted time. Both the row and its reply area get a ZuotiReply for that topic.
     */
    public void loadWenview() {

        for (int i = 0; i < topics.size(); i++) {
            LinearLayout ll_comment = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.course_comment_item, null);
            ll_comment.setPadding(0, 0, 0, 10);

            TextView uname = (TextView) ll_comment.findViewById(R.id.ccommt_uname);

            TextView desc = (TextView) ll_comment.findViewById(R.id.ccommt_context);

            RoundImageView uimg = (RoundImageView) ll_comment.findViewById(R.id.ccommt_perimg);

            TextView date = (TextView) ll_comment.findViewById(R.id.ccommt_date);

            LinearLayout huilayout = (LinearLayout) ll_comment.findViewById(R.id.zuoti_huifu);

            View layoutf = ll_comment.findViewById(R.id.like);
            // The like area stays in the layout but is hidden, and the reply area is shown.
            layoutf.setVisibility(View.INVISIBLE);
            huilayout.setVisibility(View.VISIBLE);
            int dyswidth = EduolGetUtil.getWindowsWidth(getActivity());

            uimg.getLayoutParams().height = dyswidth / 10;
            uimg.getLayoutParams().width = dyswidth / 10;
            uimg.requestLayout();
            if (topics.get(i).getUser() != null) {
                StaticUtils.setImageViewimgForAvatar(uimg, topics.get(i).getUser().getSmalImageUrl());
                uname.setText(topics.get(i).getUser().getNickName());
            }

            desc.setText(topics.get(i).getTitle());

            date.setText(EduolGetUtil.TimeFormat(topics.get(i).getRecordTime()));

            Topic topic = topics.get(i);

            huilayout.setOnClickListener(new ZuotiReply(topic));

            // Id 1 makes ZuotiReply.onClick take its reply branch, the same as a tap on
            // zuoti_huifu.
            ll_comment.setId(1);
            ll_comment.setOnClickListener(new ZuotiReply(topic));

        }


        // With exactly three topics, a centered "查看更多" text is built. Its id is neither
        // zuoti_huifu nor 1, so its ZuotiReply opens QuestionAskQuestionsAct for this question
        // rather than the reply screen.
        if (topics.size() == 3) {
            TextView textview = new TextView(view.getContext());
            textview.setGravity(Gravity.CENTER);
            textview.setText("查看更多");
            textview.setTextColor(getResources().getColor(R.color.pos_txt));
            textview.setBackgroundResource(R.drawable.main_text_square_gray_little_round_all_bg);
            textview.setOnClickListener(new ZuotiReply(topics.get(0)));
            textview.setTextSize(12);
            textview.setPadding(0, 8, 0, 8);
        }

    }

    /**
     * The three click listeners drop any click that comes within 1000 ms of this timestamp.
     */
    long lastClick = 0;

    /**
     * Called with true to reveal the answer or false to hide it. The analysis text is loaded
     * either way. The option loop runs only while radioBtnLayout is still enabled, that is, before
     * a submit or restore disabled it.
     */
    public void RefreshView(boolean Anwer) {

        if (view == null) return;
        XRichText resolution = view.findViewById(R.id.zt_resolution);
        resolution.callback(textCallback).text("" + questionLib.getAnalyzeWord());

        if (view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled()) {
            // The trailing comma is discarded again by split; for example, "A,C," splits into A
            // and C.
            obanwerstr = questionLib.getObAnswer() + ",";
            // When revealing, options are locked and the correct ones are checked; when hiding,
            // options are unlocked and the correct ones are unchecked.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(!Anwer);
                entry.getValue().setEnabled(!Anwer);

                for (int i = 0; i < obanwerstr.split(",").length; i++) {

                    if (entry.getKey().contains(obanwerstr.split(",")[i])) {
                        entry.getValue().setChecked(Anwer);
                    }
                }
            }
        }
        // Revealing shows the analysis area and hides submit; hiding does the reverse.
        if (Anwer) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.VISIBLE);
        }

        if (actionkey == null) {
            LoadPerview();
        }
    }

    /**
     * Uses 15sp, or 20sp when the stored TestSize equals "大号". The size applies to the stem, the
     * material, every option field and the analysis. It returns early while questxt is null,
     * before onCreateView has bound the views.
     */
    public void RefreshTextSize() {
        if (this.questxt == null)
            return;
        int fontsize = 15;

        if (SPUtils.GetStoredData("TestSize").equals("大号")) {
            fontsize = 20;
        }

        this.questxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);

        if (this.xRichText != null) {
            this.xRichText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        }

        check_a.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_b.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_c.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_d.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_e.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_f.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_g.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_h.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_i.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        check_j.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);

        zt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);

    }

    /**
     * 根据缓存的作答记录还原题目状态
     */
    public void ReFragmentView() {
        // Replays a cached answer. The stored pick goes into zt_choose, then it is compared with
        // the reference by the same two-way contains test the submit listeners use, which passes
        // only for equal strings.
        if (saveplm != null) {
            obanwerstr = questionLib.getObAnswer();
            TextView zt_choose = (TextView) view.findViewById(R.id.zt_choose);
            zt_choose.setText(saveplm.getDidAnswer());
            //答错时标出正确答案
            if (!saveplm.getDidAnswer().contains(obanwerstr) || !obanwerstr.contains(saveplm.getDidAnswer())) {
                // On a mismatch each option is locked and the stored picks are re-checked. The
                // marking loop then leaves correct options checked and unselected, and wrong picks
                // checked and selected. Example: stored "A,B" and reference "A,C" leave A checked
                // and unselected, B checked and selected, and C checked and unselected.
                for (Map.Entry<String, CheckBox> option : coptions.entrySet()) {
                    option.getValue().setClickable(false);
                    for (String pick : saveplm.getDidAnswer().split(",")) {
                        if (option.getKey().equals(pick)) option.getValue().setChecked(true);
                    }
                    for (int i = 0; i < obanwerstr.split(",").length; i++) {
                        if (option.getKey().equals(obanwerstr.split(",")[i])) {

                            option.getValue().setChecked(true);

                            if (option.getValue().isChecked()) {
                                option.getValue().setSelected(false);

                                option.getValue().setChecked(true);
                            }
                            break;
                        } else if (option.getValue().isChecked()) {
                            option.getValue().setSelected(true);
                        }
                    }
                    // A disabled radioBtnLayout marks the question as answered, so RefreshView
                    // skips its option loop.
                    view.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
                    view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                }
            }
            // In pager mode a restored question always shows the analysis area, whether right or
            // wrong.
            if (ispager) {
                view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
            // Any restored answer hides submit, so it cannot be answered again.
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        }
    }

    /**
     * Maps each option letter to its widget; it is filled in onCreateView and stays null before
     * that, which SubmitOnClicked checks.
     */
    Map<String, CheckBox> coptions;
    Map<String, String> pMap = null;
    /**
     * Comment topics read by loadWenview; the list starts empty.
     */
    List<Topic> topics = new ArrayList<Topic>();

    /**
     * Submit handler for pager mode: grades the pick, saves it, and may advance the host pager.
     */
    public class PagerSubmitOnClicked implements View.OnClickListener {

        View selectid;
        View checkView;
        QuestionLib questionLib;

        public PagerSubmitOnClicked(View selectid, View CheckView, QuestionLib questionLib) {
            this.selectid = selectid;
            this.checkView = CheckView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(final View v) {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            obanwerstr = questionLib.getObAnswer();
            String selectstr = "";
            // Collects checked options in key order; for example, A and C give "A,C,".
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {

                if (entry.getValue().isChecked()) {
                    selectstr += entry.getKey() + ",";
                }

            }

            // The minimum pick count is 2, or 1 when the question type id is 4. Fewer picks show a
            // toast and save nothing; for example, only B gives "B,", one part, below 2.
            int ischeck = 2;
            if (questionLib.getQuestionType().getId() == 4) {
                ischeck = 1;
            }
            if (selectstr.equals("") || selectstr.split(",").length < ischeck) {
                ToastUtils.showShort("这个多选题,有多个答案");
                return;
            }

            // Drops the trailing comma, so "A,C," becomes "A,C".
            selectstr = selectstr.substring(0, selectstr.lastIndexOf(','));

            //选中实体
            TextView zt_choose = (TextView) selectid.findViewById(R.id.zt_choose);
            // Locks every option so the pick cannot change after submitting.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {

                entry.getValue().setClickable(false);

                entry.getValue().setEnabled(false);

            }

            //判断是否是正确答案
            int state = 2;

            // State 2 means correct and 4 means wrong. The two contains checks require equal
            // strings, so the reference must use the same comma-joined alphabetical form: "A,C"
            // matches, "C,A" does not.
            if (!selectstr.contains(obanwerstr) || !obanwerstr.contains(selectstr)) {
                state = 4;
                if (ispager == false) {
                    for (Map.Entry<String, CheckBox> option : coptions.entrySet()) {
                        for (int i = 0; i < obanwerstr.split(",").length; i++) {

                            if (option.getKey().equals(obanwerstr.split(",")[i])) {

                                option.getValue().setChecked(true);

                                if (option.getValue().isChecked()) {
                                    option.getValue().setSelected(false);

                                    option.getValue().setChecked(true);
                                }

                                break;
                            } else if (option.getValue().isChecked())
                                option.getValue().setSelected(true);
                        }

                    }
                }

            }
            if (ispager == false) {
                zt_choose.setText(selectstr);
                RefreshView(true);
            }

            // Disabling radioBtnLayout stops later RefreshView calls from resetting the options.
            selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            // When QuestionTheTestActivity.isanwer is 0, each of the three static pagers that is
            // non-null moves one page forward after 500 ms. The delay runs on the Handler of the
            // thread that created it.
            if (QuestionTheTestActivity.isanwer == 0) {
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

            // The saved record holds the chapter id, question id, pick string, state and score.
            ACacheUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(),
                    selectstr, state, questionLib.getScore()));
            // Hides the submit button that was tapped.
            v.setVisibility(View.GONE);

        }
    }

    /**
     * Submit handler for practice mode: it shows the pick, grades it and saves it at once,
     * advancing only on a correct answer.
     */
    public class SubmitOnClicked implements View.OnClickListener {

        View selectid;
        View checkView;
        QuestionLib questionLib;

        public SubmitOnClicked(View selectid, View CheckView, QuestionLib questionLib) {
            this.selectid = selectid;
            this.checkView = CheckView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(final View v) {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            obanwerstr = questionLib.getObAnswer();
            // coptions is null until onCreateView has run, so a tap before then does nothing.
            if (coptions == null) return;
            String selectstr = "";

            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                if (entry.getValue().isChecked()) {
                    selectstr += entry.getKey() + ",";
                }
            }

            //选中实体
            TextView zt_choose = (TextView) selectid.findViewById(R.id.zt_choose);

            int ischeck = 2;

            if (questionLib.getQuestionType().getId() == 4) {
                ischeck = 1;
            }
            // The same minimum-pick rule as pager mode: 2 picks, or 1 for question type id 4.
            if (selectstr.equals("") || selectstr.split(",").length < ischeck) {
                ToastUtils.showShort("这个多选题,有多个答案");
                return;
            }

            selectstr = selectstr.substring(0, selectstr.lastIndexOf(','));
            // The pick is shown in zt_choose before grading.
            zt_choose.setText(selectstr, TextView.BufferType.SPANNABLE);

            if (coptions == null) return;

            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {

                entry.getValue().setClickable(false);

                entry.getValue().setEnabled(false);

            }

            //判断是否是正确答案
            int state = 2;

            // A correct pick immediately advances the exam pager or the collection/wrong-question
            // pager, whichever is non-null, with no delay.
            if (selectstr.contains(obanwerstr) && obanwerstr.contains(selectstr)) {
                if (ExaminationActivity.vpExamination != null) {
                    ExaminationActivity.vpExamination.setCurrentItem(ExaminationActivity.vpExamination.getCurrentItem() + 1);
                }


                if (QuestionsCollectionAndWrongActivity.vpQuestionsCollection != null) {
                    QuestionsCollectionAndWrongActivity.vpQuestionsCollection.setCurrentItem(QuestionsCollectionAndWrongActivity.vpQuestionsCollection.getCurrentItem() + 1);
                }

            } else {
                state = 4;

                // Marks options the same way ReFragmentView does: correct ones end up checked and
                // unselected, and wrong picks checked and selected.
                for (Map.Entry<String, CheckBox> option : coptions.entrySet()) {
                    for (int i = 0; i < obanwerstr.split(",").length; i++) {
                        if (option.getKey().equals(obanwerstr.split(",")[i])) {

                            option.getValue().setChecked(true);

                            if (option.getValue().isChecked()) {
                                option.getValue().setSelected(false);

                                option.getValue().setChecked(true);
                            }
                            break;
                        } else if (option.getValue().isChecked()) {
                            option.getValue().setSelected(true);
                        }
                    }

                }
                // Only a wrong answer reveals the analysis area here.
                selectid.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }

            selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);

            ACacheUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(),
                    selectstr, state, questionLib.getScore()));
            v.setVisibility(View.GONE);
            // Runs after the record is saved, while actionkey is null.
            if (actionkey == null) {
                LoadPerview();
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_jiucuo_question://问题纠错
            case R.id.tv_jiucuo_question_dw://问题纠错
                // Opens feedback only when an account is cached; otherwise the tap does nothing.
                if (ACacheUtils.getInstance().getAccount() != null)
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.zuoti_review_comments://问题评论
                // Passes the whole QuestionLib under the key "QuestionId".
                startActivity(new Intent(getActivity(), QuestionAskQuestionsAct.class).putExtra("QuestionId", questionLib));
                break;
            case R.id.zuoti_teacher_help://  联系老师
                // Delegates to a MyUtils helper with argument 0.
                MyUtils.onAddWeChatTalk(getActivity(), 0);
                break;

        }
    }

    /**
     * Shared by the more button and the error view: the first opens the resource pop, and the
     * second opens feedback after a login check.
     */
    public class Situatclick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.activity_prepare_test_mroe) {
                showPop();
            } else if (view.getId() == R.id.error) {
                // Stops here when MyUtils.isLogin reports false.
                if (!MyUtils.isLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            }
        }
    }

    /**
     * 选中跳转
     */
    public class ZuotiReply implements View.OnClickListener {
        /**
         * The topic this listener opens when the reply branch is taken.
         */
        Topic topic;

        public ZuotiReply(Topic topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View v) {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            // Rows (id 1) and reply areas open QuestionReplyActivity with the topic and SocialType
            // "faq"; any other view opens the question's comment screen.
            if (v.getId() == R.id.zuoti_huifu || v.getId() == 1) {
                startActivity(new Intent(getActivity(), QuestionReplyActivity.class).putExtra("Topic", topic).putExtra("SocialType", "faq"));

            } else {
                startActivity(new Intent(getActivity(), QuestionAskQuestionsAct.class).putExtra("QuestionId", questionLib));
            }
        }


    }

    /**
     * Opens a related book in EbooksActivity.
     */
    public class SelectBoogk implements View.OnClickListener {
        Book book;

        public SelectBoogk(Book book) {
            this.book = book;
        }

        @Override
        public void onClick(View v) {
            // A book with zero pages is not opened.
            if (book.getPages() == 0) return;
            // The cached bookmark index for this book is passed as "UserBook", and "Relevant" is
            // set to true.
            int index = ACacheUtils.getInstance().getBookmarks(book.getId());// 加载书页
            getActivity().startActivity(
                    new Intent(getActivity(), EbooksActivity.class).putExtra("Book", book).putExtra("Relevant", true).putExtra("UserBook", index));

        }
    }

    public void LoadPerview() {

    }

    public void PostReleaseRelpy(final View v) {

    }
}
