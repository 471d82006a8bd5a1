/*
 * Centre popup with two pickers: a 3-column grid of ScreeningState sections and a horizontal row
 * of question counts ("20", "30", "50", "100"). Each picker keeps both the selected item and its
 * index. Tapping an entry moves the highlight and updates the held values. Confirming dismisses
 * the popup and hands the section, the count string and both indices to OnClickTrueListener, so a
 * caller can reopen the popup preselected by passing the indices back. The close icon dismisses
 * without calling the listener.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.ScreeningState;
import com.dalsarex.eduol.ui.adapter.question.QuestionSectionListAdapter;
import com.dalsarex.eduol.ui.adapter.question.QuestionSectionPopAdapter;
import com.dalsarex.eduol.ui.adapter.question.QuestionSectionPopOneAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionSectionPop extends CenterPopupView {


    private List<ScreeningState> dataList;
    private Context context;
    private RecyclerView rv;
    private RecyclerView rv_one;
    private ScreeningState screeningState;
    /**
     * Starting selections come from the constructor and are read with getItem when the views are
     * built, so they are expected to lie within the section list and the four counts respectively.
     */
    private int selectIndex = 0;
    private int selectIndexNumber = 0;
    /**
     * Initial value only; initView replaces it with the count at selectIndexNumber.
     */
    private String questionNum = "20";

    private QuestionSectionPopAdapter adapterSection;
    private QuestionSectionPopOneAdapter adapterOne;

    private OnClickTrueListener onClickTrueListener;


    public QuestionSectionPop(@NonNull Context context, List<ScreeningState> list, int selectIndex, int selectIndexNumber) {
        super(context);
        this.context = context;
        this.dataList = list;
        this.selectIndex = selectIndex;
        this.selectIndexNumber = selectIndexNumber;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Builds the section adapter once and wires it to rv, so rv must already be looked up;
     * initView does that before calling it.
     */
    private QuestionSectionPopAdapter getAdapter() {
        if (adapterSection == null) {
            adapterSection = new QuestionSectionPopAdapter(dataList);
            adapterSection.setSelectIndex(selectIndex);
            // Overrides the first-item default set in initView with the item at the starting
            // index, e.g. selectIndex 2 picks the third section.
            screeningState = adapterSection.getItem(selectIndex);
            rv.setAdapter(adapterSection);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rv.setLayoutManager(gridLayoutManager);
            adapterSection.setOnItemClickListener(new QuestionSectionListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    // The clicked position becomes both the held section and the highlighted
                    // index; notifyDataSetChanged redraws the grid so only the new cell is marked.
                    screeningState = adapterSection.getItem(postion);
                    selectIndex = postion;
                    adapterSection.setSelectIndex(selectIndex);
                    adapterSection.notifyDataSetChanged();
                }
            });
        }
        return adapterSection;
    }

    private void initView() {
        if (dataList != null && dataList.size() > 0) {
            // Default to the first section when the list is non-empty; getAdapter below replaces
            // it with the item at selectIndex.
            screeningState = dataList.get(0);
        }

        rv = findViewById(R.id.rv);
        rv_one = findViewById(R.id.rv_one);
        TextView tv_true = findViewById(R.id.tv_true);
        ImageView iv_close = findViewById(R.id.iv_close);

        List<String> stringList = new ArrayList<>();
        stringList.add("20");
        stringList.add("30");
        stringList.add("50");
        stringList.add("100");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        adapterOne = new QuestionSectionPopOneAdapter(stringList);
        adapterOne.setSelectIndex(selectIndexNumber);
        // With selectIndexNumber 2 the count starts as "50".
        questionNum = adapterOne.getItem(selectIndexNumber);
        rv_one.setLayoutManager(linearLayoutManager);
        rv_one.setAdapter(adapterOne);

        adapterOne.setOnItemClickListener(new QuestionSectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                questionNum = adapterOne.getItem(postion);
                selectIndexNumber = postion;
                adapterOne.setSelectIndex(selectIndexNumber);
                adapterOne.notifyDataSetChanged();
            }
        });
        getAdapter();
        tv_true.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, then the listener receives the values held at that
                // moment; with no listener set, confirm only closes.
                dismiss();
                if (onClickTrueListener != null) {
                    onClickTrueListener.onClick(screeningState, questionNum, selectIndex, selectIndexNumber);
                }
            }
        });

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_question_section;
    }

    public interface OnClickTrueListener {

        void onClick(ScreeningState screeningState, String questionNum, int selectIndex, int selectIndexNumber);
    }

    public void setOnClickTrueListener(OnClickTrueListener onClickTrueListener) {
        this.onClickTrueListener = onClickTrueListener;
    }

}
