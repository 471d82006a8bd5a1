/*
 * Shows a full-screen two-column grid of subjects from the cache, with the current major's name as
 * a header. The selected index is restored from shared preferences under
 * "QUESTION_SUBJECT_POSITION". Tapping a subject saves its index and stores it as the default
 * subject, clears the major-updated flag, posts "UPDATE_SUBJECT" and closes. Tapping the header
 * opens the major picker and closes this popup shortly after.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.ui.adapter.question.ChoiceSubjectAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

public class ChoiceSubjectPop extends FullScreenPopupView  {
    private Context mContext;
    private TextView tvSubjectName;
    private RecyclerView mRvRight;
    private ChoiceSubjectAdapter choiceSubjectAdapter;
    /**
     * Last selected index; it stays 1 when the stored index is out of range, and the click handler
     * checks for a null item before using it.
     */
    private int selectRightPosition = 1;
    private List<SubjectLocalBean> subjectLocalBeans;


    public ChoiceSubjectPop(Context context) {
        super(context);
        mContext = context;
    }

    private ChoiceSubjectAdapter getAdapter() {
        if (null == choiceSubjectAdapter) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            mRvRight.setLayoutManager(gridLayoutManager);
            choiceSubjectAdapter = new ChoiceSubjectAdapter(null);
            choiceSubjectAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            choiceSubjectAdapter.isFirstOnly(true);
            choiceSubjectAdapter.bindToRecyclerView(mRvRight);
            // The lambda parameter shadows the field, so `this.selectRightPosition` is the old
            // index and the bare name is the tapped one.
            choiceSubjectAdapter.setOnItemClickListener((adapter, view, selectRightPosition) -> {
                if (null != choiceSubjectAdapter.getItem(this.selectRightPosition)) {
                    choiceSubjectAdapter.getItem(this.selectRightPosition).setSelect(false);
                }
                choiceSubjectAdapter.getItem(selectRightPosition).setSelect(true);
                this.selectRightPosition = selectRightPosition;
                // Both the old and the new rows change, so the whole list is refreshed.
                choiceSubjectAdapter.notifyDataSetChanged();
                SPUtils.getInstance().put("QUESTION_SUBJECT_POSITION", selectRightPosition);
                ACacheUtils.getInstance().setDefaultSubject(choiceSubjectAdapter.getItem(selectRightPosition));
                ACacheUtils.getInstance().setIsUpdateMajor(false);
                EventBusUtils.sendEvent(new MessageEvent("UPDATE_SUBJECT"));
                dismiss();

            });
        }
        return choiceSubjectAdapter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvRight = findViewById(R.id.rv_course_filter_right);
        tvSubjectName = findViewById(R.id.tv_subject_name);
        // Requires a stored default major; its name labels the header.
        tvSubjectName.setText(ACacheUtils.getInstance().getDefaultMajor().getName());
        findViewById(R.id.tv_subject_name).setOnClickListener(view -> {
            MyUtils.chooseMajorPop(mContext,null,true);
            // The popup closes 200 ms after the major picker is requested rather than immediately.
            new Handler().postDelayed(() -> {
                dismiss();
            },200);
        });
        subjectLocalBeans = ACacheUtils.getInstance().getSubjectList();
        int selectPosition = SPUtils.getInstance().getInt("QUESTION_SUBJECT_POSITION", 0);
        if (null != subjectLocalBeans){
            // The saved index is applied only if it still fits the list: saved 3 with 2 subjects
            // marks nothing and leaves `selectRightPosition` at 1.
            if(subjectLocalBeans.size()>selectPosition){
                subjectLocalBeans.get(SPUtils.getInstance().getInt("QUESTION_SUBJECT_POSITION", 0)).setSelect(true);
                selectRightPosition = selectPosition;
            }
        }
        getAdapter().setNewData(subjectLocalBeans);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_question_subject;
    }
}
