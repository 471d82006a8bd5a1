/*
 * Shows one written-answer question inside an exam pager and scores the student's answer with an
 * AI service. onCreate reads the question, the pager flag and the position from the arguments.
 * onCreateView then picks one of two layouts, depending on whether the question carries non-empty
 * situation material, and renders the title, score and reference answer as rich text. The answer
 * is either typed or filled from one gallery image, which is uploaded and then sent to handwriting
 * recognition. Scoring posts the displayed reference answer and the typed answer. On success it
 * either moves a static pager forward after 500 ms or reveals the answer area, and it stores a
 * SaveProblem for the question in ACacheUtils.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.widget.SpotsDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;
import com.dalsarex.eduol.entity.question.AiPicBean;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionAskQuestionsAct;
import com.dalsarex.eduol.ui.activity.question.QuestionTheTestActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsCollectionAndWrongActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZgroupsActivity;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.dialog.ExaminationCheckResourcePop;
import com.dalsarex.eduol.ui.dialog.ImageDialog;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.GlideEngine;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.PermissionUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.rictextview.XRichText;
import com.dalsarex.eduol.util.storage.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements OnClickListener itself, so every button wired with setOnClickListener(this) in either
 * layout is handled by the single id switch in onClick.
 */
public class QuestionZtiAnswerFragment extends Fragment implements View.OnClickListener {
    /**
     * Read from the arguments in onCreate and dereferenced without a null check throughout
     * onCreateView, so it must be present whenever the view is built.
     */
    QuestionLib questionLib;
    public SaveProblem saveplm;
    /**
     * Window width in pixels, taken in onCreateView; it sizes the loading image to a fifth of the
     * width, so 1080 gives 216.
     */
    int dyswidth;
    View view;
    /**
     * Only bound in the material layout and stays null in the plain layout, which is why
     * RefreshTextSize checks it before use.
     */
    private XRichText xRichText;
    /**
     * When true and QuestionTheTestActivity.isanwer is 0, a successful score advances the pager
     * instead of revealing the answer area.
     */
    boolean ispager = false;
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options = GlideImageLoader.options();

    private SpotsDialog mSpotsDialog;                     //加载进度对话框
    /**
     * Each new pick is pushed to the front, so index 0 always holds the most recent image while
     * earlier picks stay behind it.
     */
    private LinkedList<LocalMedia> mPhotoList = new LinkedList<>();//选中的图片集
    private TextView prepare_test_question;
    private TextView zt_resolution;
    private TextView tv_aiScores;

    private TextView tv_subject_name;
    private int currentPosition;               //当前数据下标
    private int examinationCount;              //全卷题目数

    /**
     * Created lazily on the first auto-advance; onDestroy clears its queue so a pending page
     * change cannot fire after the fragment is gone.
     */
    private Handler handler;

    /* 初始化获取数据*/
    public static QuestionZtiAnswerFragment newInstance(QuestionLib questionLib1, SaveProblem saveProblem, boolean ispager, int currentPosition, int examinationCount) {
        // All arguments go into the Bundle so the fragment can be rebuilt from them after
        // recreation; both objects travel as Serializable.
        QuestionZtiAnswerFragment questionZtiAnswerFragment = new QuestionZtiAnswerFragment();
        //关联参数
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib1);
        bundle.putSerializable("SaveProblem", saveProblem);
        bundle.putBoolean("IsPager", ispager);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putInt("examinationCount", examinationCount);
        questionZtiAnswerFragment.setArguments(bundle);
        return questionZtiAnswerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as mPhotoList and handler across configuration
        // changes while the view itself is rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; with no arguments, getArguments
        // returns null and the next line throws. Both ints fall back to 0 if absent.
        Bundle arguments = getArguments();
        questionLib = (QuestionLib) (arguments.getSerializable("QuestionLib"));
        saveplm = (SaveProblem) (arguments.getSerializable("SaveProblem"));
        ispager = arguments.getBoolean("IsPager");
        currentPosition = arguments.getInt("currentPosition",0);
        examinationCount = arguments.getInt("examinationCount",0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken before inflating because the loading image below is sized from it.
        dyswidth = EduolGetUtil.getWindowsWidth(getActivity());
        // The material layout is used only when situation data exists and its content is
        // non-empty. The same test decides the expand button further down, so the two conditions
        // must change together.
        if (questionLib.getSituationData() != null && !StringUtils.isEmpty(questionLib.getSituationData().getContent())) {
            // 综合题
            view = inflater.inflate(R.layout.eduol_material_item, container, false);
            xRichText = view.findViewById(R.id.question_material_content);
            // In the material layout the title strip and the secondary correction button are
            // hidden, and correction goes through tv_jiucuo_question. The plain layout uses
            // tv_jiucuo_question_dw instead, and onClick handles both ids in one case.
            view.findViewById(R.id.ll_top_title).setVisibility(View.GONE);
            view.findViewById(R.id.tv_jiucuo_question_dw).setVisibility(View.GONE);
            view.findViewById(R.id.tv_jiucuo_question).setOnClickListener(this);
            xRichText.callback(textCallback).text("" + this.questionLib.getSituationData().getContent());
            view.findViewById(R.id.tv_jiucuo_question).setOnClickListener(this);
        } else {
            view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
            view.findViewById(R.id.tv_jiucuo_question_dw).setOnClickListener(this);
        }

        TextView zuoti_teacher_help = view.findViewById(R.id.zuoti_teacher_help);//老师辅导
        TextView zuoti_review_comments = view.findViewById(R.id.zuoti_review_comments);//老师点评
        view.findViewById(R.id.ll_answer).setVisibility(View.VISIBLE);
        prepare_test_question = view.findViewById(R.id.prepare_test_question);//题目文本
        zt_resolution = view.findViewById(R.id.zt_resolution);//题目解析
        tv_subject_name = view.findViewById(R.id.tv_subject_name);//当前科目
        et_answer = view.findViewById(R.id.et_answer);//作答输入框
        tv_aiScores = view.findViewById(R.id.tv_aiScores);//AI得分
        //设置科目
        String questionType = ACacheUtils.getInstance().getQuestionTpye();
        // Uses the cached question type when it is non-empty. Otherwise it joins the default
        // subject's name and sub-course name, which needs getDefaultSubject to be non-null in that
        // branch.
        String subjectName = StringUtils.isEmpty(questionType) ? ACacheUtils.getInstance().getDefaultSubject().getSubjectName() + ACacheUtils.getInstance().getDefaultSubject().getSubCourseName() : questionType;
        tv_subject_name.setText(subjectName);

        zuoti_teacher_help.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);
        // Same view as prepare_test_question, but typed as XRichText so the title's HTML is
        // rendered.
        XRichText tv_title = view.findViewById(R.id.prepare_test_question);
        TextView tv_examination_type = view.findViewById(R.id.tv_examination_type);
        tv_examination_type.setText(questionLib.getQuestionType().getName());

        TextView tv_examination_schedule = view.findViewById(R.id.tv_examination_schedule);
        // The shown position is 1-based: currentPosition 0 with examinationCount 20 displays "1"
        // and "/20".
        tv_examination_schedule.setText("" + (currentPosition + 1));
        TextView tv_examination_schedule1 = view.findViewById(R.id.tv_examination_schedule1);
        tv_examination_schedule1.setText("/" + examinationCount);
        view.findViewById(R.id.ll_option).setVisibility(View.GONE);
        // Appends the score in small markup after the title, so a score of 10 shows "(10分)" after
        // the question text.
        tv_title.callback(textCallback).text(questionLib.getQuestionTitle() + "</font><small>(" + this.questionLib.getScore() + "分)</small></font>");
        XRichText xRichText1 = view.findViewById(R.id.zt_resolution);
        // handleAiScores later reads this view's rendered text as the standard answer, so scoring
        // compares against what is displayed rather than the raw markup.
        xRichText1.callback(textCallback).text("<font>" + questionLib.getSubAnswer() + "</font>");

        View loadingView = getActivity().getLayoutInflater().inflate(R.layout.eduol_loading_failure, null);
        TextView loaddialog = loadingView.findViewById(R.id.loading_prompt_text);
        loaddialog.setTextSize(12);

        // The prompt image is made square at one fifth of the window width.
        ImageView mLoadingView = loadingView.findViewById(R.id.prompt_refresh);
        mLoadingView.getLayoutParams().height = dyswidth / 5;
        mLoadingView.getLayoutParams().width = dyswidth / 5;
        mLoadingView.requestLayout();

        TextView xq_detailed = view.findViewById(R.id.activity_prepare_test_mroe);
        TextView tv_answer_length = view.findViewById(R.id.tv_answer_length);
        // Only material questions get the expand button, which opens the side popup through
        // Situatclick; plain questions hide it.
        if (questionLib.getSituationData() != null && !StringUtils.isEmpty(questionLib.getSituationData().getContent())) {
            //综合题展开详情
            xq_detailed.setOnClickListener(new Situatclick());

        } else {
            xq_detailed.setVisibility(View.GONE);
        }
        ReFragmentView();
        // Runs after prepare_test_question and zt_resolution are bound, so the early return in
        // RefreshTextSize is not taken here.
        RefreshTextSize();

        // INVISIBLE keeps the answer area's space in the layout; RefreshView(true) makes it
        // visible after scoring.
        view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.INVISIBLE);
        //显示AI得分
        view.findViewById(R.id.ll_aiScores).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_up_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_answer).setOnClickListener(this);
        // Only afterTextChanged does work. It shows the current length against 500, so 37
        // characters display "37/500".
        et_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                tv_answer_length.setText(s.length()+"/500");
            }
        });
        return view;
    }

    /**
     * 查看材料的弹窗
     */
    private void showPop() {
        // The popup gets the whole question so it can show the material, and it slides in from the
        // right edge without a status bar shadow.
        ExaminationCheckResourcePop ePop = new ExaminationCheckResourcePop(getActivity(), questionLib);
        new XPopup.Builder(getActivity())
                .popupPosition(PopupPosition.Right)//右边
                .hasStatusBarShadow(false) //不显示状态栏阴影
                .asCustom(ePop)
                .show();
    }

    @Override
    public void onClick(View v) {
        // Each case starts one action by view id. Correction feedback opens only when ACacheUtils
        // holds an account; otherwise the click does nothing.
        int i = v.getId();
        switch (i) {
            case R.id.zuoti_teacher_help:
                // 老师辅导
                MyUtils.onAddWeChatTalk(getActivity(), 0);
                break;
            case R.id.zuoti_review_comments:
                // 老师点评
                // 问老师
                startActivity(new Intent(getActivity(), QuestionAskQuestionsAct.class).putExtra("QuestionId", questionLib));
                break;
            case R.id.tv_jiucuo_question:
            case R.id.tv_jiucuo_question_dw:
                //纠错反馈
                if (ACacheUtils.getInstance().getAccount() != null)  {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                }
                break;
            case R.id.iv_up_pic:
                //获取权限和上传图片
                showPremissionToast();
                break;
            case R.id.tv_answer:
                //判分
                handleAiScores();
                break;
        }
        if ((System.currentTimeMillis() - lastClick <= 1000)) {
        }
    }

    long lastClick = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST must match the request code passed to forResult in selectPhoto.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // The selection is read from the result Intent; a null or empty list skips the upload
            // entirely.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                //目前只支持单张
                for (int i = 0; i < selectList.size(); i++) {
                    mPhotoList.addFirst(selectList.get(i));
                }
                uploadImg(0);
            }
        }
    }

    /**
     * AI判分
     */
    private void handleAiScores() {
        // An empty answer is rejected with a toast before any request is made.
        if (StringUtils.isEmpty(et_answer.getText().toString())){
            ToastUtils.showShort("作答内容不能为空!");
            return;
        }
        // totalScores is the question's score as a string; standardText is the displayed reference
        // answer and compareText is the student's typed answer.
        HashMap<String, String> params = new HashMap<>();
        params.put("totalScores", questionLib.getScore()+"");
        params.put("standardText", zt_resolution.getText().toString());
        params.put("compareText",  et_answer.getText().toString());
        HttpManager.getAiApi().handleAiScores(params)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<AiPicBean>() {
                    @Override
                    protected void onFail(String msg, int errorType, boolean isNetWork) {
                        ToastUtils.showShort(msg + errorType);
                    }
                    @Override
                    protected void onSuccess(AiPicBean data) {
                        // Auto-advance needs both isanwer == 0 and pager mode. Any other
                        // combination reveals the answer area through RefreshView(true).
                        if (QuestionTheTestActivity.isanwer == 0 && ispager) {
                            if (handler == null) {
                                handler = new Handler();
                            }
                            // After 500 ms, every non-null static pager among the three moves one
                            // page forward, so if several are alive they all advance.
                            handler.postDelayed(new Runnable() {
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
                            QuestionZtiAnswerFragment.this.RefreshView(true);
                        }
                        // Runs in both branches, so the AI score is shown whether or not the page
                        // advances.
                        tv_aiScores.setText(data.getAiScores() + "分");
                        // Stores a SaveProblem built from the chapter id, the question id, an
                        // empty string, 1 and the question's score.
                        ACacheUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), "", 1, questionLib.getScore()));
                    }
                });
    }

    /**
     * 文字识别的服务
     *
     * @param question 图片地址
     */
    private void getMessage(String question) {
        // The image URL sent here is the big image URL returned by the upload in uploadImg.
        HashMap<String, String> params = new HashMap<>();
        params.put("imageUrl", question);
        HttpManager.getAiApi().handwritingText(params)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<AiPicBean>() {
                    @Override
                    protected void onFail(String msg, int errorType, boolean isNetWork) {
                        ToastUtils.showShort(msg + errorType);
                    }

                    @Override
                    protected void onSuccess(AiPicBean response) {
                        // An empty result stops here. The length toast does not stop the result
                        // from being written into the box, so text longer than 500 characters is
                        // still filled in whole.
                        if (StringUtils.isEmpty(response.getText())) {
                            ToastUtils.showLong("无法识别您当前上传的图片内文字内容，请您上传书写工整的图片或选择直接输入!");
                            return;
                        }
                        if (response.getText().length() > 500)
                            ToastUtils.showShort("识别的文字数超过字数限制!");
                        et_answer.setText(response.getText());
                    }
                });
    }

    /**
     * indexImg is only read by the upload failure toast.
     */
    private int indexImg = 0;
    /**
     * Holds at most the latest uploaded URL, because it is cleared before each add.
     */
    private List<String> mUploadImg = new ArrayList<>();
    EditText et_answer;

    /**
     * 上传图片列表
     *
     * @param index 图片下标
     */
    private void uploadImg(int index) {
        // A new progress dialog is created on every call. Each upload outcome, and the file error
        // path, dismisses it.
        mSpotsDialog = new SpotsDialog(getContext(), "正在上传图片");
        mSpotsDialog.show();
        if (index < mPhotoList.size()) {
            File file = null;
            try {
                // The compressed path is preferred. selectPhoto skips compression for files under
                // the minimum compress size, and in that case the original path is used.
                if (mPhotoList.get(index).getCompressPath() != null) {
                    file = new File(mPhotoList.get(index).getCompressPath());
                    Log.e("ContentValues", "压缩图片大小" + file.length());
                } else {
                    file = new File(mPhotoList.get(index).getPath());
                    Log.e("ContentValues", "原始图片大小" + file.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("图片压缩失败,请重试");
                mSpotsDialog.dismiss();
                return;
            }
            // The file is sent as the multipart field "myFile" with its own file name, labelled
            // image/png whatever its actual format.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("myFile", file.getName(), requestBody);
            RetrofitFactory.getRetrofit().create(Api.class)
                    .uploadFeedbackNoLogin(part)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<UploadPhotoBean>() {
                        @Override
                        protected void onSuccess(UploadPhotoBean bean) {
                            // On a non-null result, recognition is started on the UI thread. If
                            // the fragment is no longer attached, getActivity is null and
                            // recognition is skipped.
                            if (bean != null) {
                                mUploadImg.clear();
                                mUploadImg.add(bean.getBigImageUrl());
                                mSpotsDialog.dismiss();
                                //上传图片后调用文字识别
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getMessage(mUploadImg.get(0));
                                        }
                                    });
                                }


                            } else {
                                ToastUtils.showShort("第" + (indexImg + 1) + "张图片上传失败,请重试");
                                mSpotsDialog.dismiss();
                            }
                        }

                        @Override
                        protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                            ToastUtils.showShort(errorMsg + errorCode);
                            mSpotsDialog.dismiss();
                        }
                    });
        }
    }


    /**
     * 申请存储权限后选择图片
     */
    private void showPremissionToast() {
        // Both storage permissions are requested with a rationale text. Only a granted result
        // opens the gallery; a refusal just shows a toast.
        PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, //存储权限
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "成人高考成考想获取您的存储权限，为您提供打开相册的功能", new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                        selectPhoto();
                    }

                    @Override
                    public void onRequestFail() {
                        ToastUtils.showShort("您拒绝了存储权限，我们将无法为您提供打开相册的功能,您可以在应用设置-应用权限中打开存储权限！");
                    }
                });
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // Creating the selector with this fragment sends the result to this fragment's
        // onActivityResult. Exactly one image from the gallery is allowed, with the camera off and
        // compression on.
        PictureSelector.create(QuestionZtiAnswerFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//自定义皮肤
                // 设置自定义 Engine
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(false)
                .recordVideoSecond(30)//30秒打开录制界面
                .videoQuality(1)
                //设置视频质量为高
                .videoMaxSecond(30)
                //设置最大30秒
                .compress(true)
                //开启压缩
                .minimumCompressSize(1024)
                //小于1M不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 解析titleRich
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        // Shared by the title, material and answer views: images are centered, link clicks return
        // false so they are not consumed, and a tapped image opens in ImageDialog.
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public boolean onLinkClick(String url) {
            //这里可以做url点击的处理
            return false;
        }

        @Override
        public void onImageClick(List<String> imageUrls, int position) {
            //这里可以做图片点击的处理
            List<String> pushList = new ArrayList<>();
            // Shows the Universal Image Loader disk-cache file for the tapped URL, so the image
            // must already be in that cache.
            pushList.add(imageLoader.getDiskCache().get(imageUrls.get(position)).getPath());
            new ImageDialog(getActivity(), pushList).showAsDropDown(view);
        }

    };

    public void ReFragmentView() {
    }

    public void setSaveplmZtiAnswer() {
    }

    /**
     * 字体变化方法
     */
    public void RefreshTextSize() {
        // Returns early when the view has not been built yet.
        if (prepare_test_question == null)
            return;
        int f;
        // A stored "TestSize" of "大号" selects 20sp and any other value selects 15sp. The stored
        // value must be non-null for equals to be called on it.
        if (SPUtils.GetStoredData("TestSize").equals("大号")) {
            f = 20;
        } else {
            f = 15;
        }
        prepare_test_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        // The material view exists only in the material layout, so it is resized only when bound.
        if (xRichText != null)
            xRichText.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        zt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
    }


    public class Situatclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            // The listener is attached only to the expand button; the id check routes that click
            // to showPop.
            if (vId == R.id.activity_prepare_test_mroe) {
                showPop();
            }
        }
    }

    /**
     * 错题时的更新里面
     *
     * @param isAnwer 是否已作答
     */
    public void RefreshView(boolean isAnwer) {
        //没有执行到Created,所以直接返回
        if (view == null)
            return;

        // A null view means onCreateView has not run, so nothing is changed. true shows the answer
        // area; false hides it with GONE, which, unlike the initial INVISIBLE, also frees its
        // space.
        if (isAnwer) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, including a queued pager advance.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
