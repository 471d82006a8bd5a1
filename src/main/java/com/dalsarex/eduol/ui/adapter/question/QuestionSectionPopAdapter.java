/*
 * Binds ScreeningState options as chips in a popup list, drawing the chip at the selected index in
 * the highlight colours and every other chip grey. Taps only report the position to the listener;
 * the selection changes only through setSelectIndex. To move the highlight, the host must set the
 * index and then refresh the adapter.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.ScreeningState;

import java.util.List;

public class QuestionSectionPopAdapter extends BaseQuickAdapter<ScreeningState, BaseViewHolder> {

    private QuestionSectionListAdapter.OnItemClickListener onItemClickListener;
    /**
     * -1 highlights nothing, since no bound row has a negative position.
     */
    private int setlectIndex = -1;

    public QuestionSectionPopAdapter(List<ScreeningState> data) {
        super(R.layout.item_pop_question_section, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, ScreeningState s) {
        RTextView view = baseViewHolder.getView(R.id.tv_question_name);
        baseViewHolder.setText(R.id.tv_question_name, s.getTname());
        // The match uses the adapter position, not the data index, so setSelectIndex must be given
        // a value counted the same way.
        if (baseViewHolder.getAdapterPosition() == setlectIndex) {
            // Both branches set text colour, background and border, so a recycled chip never keeps
            // the other state's colours.
            baseViewHolder.setTextColor(R.id.tv_question_name, mContext.getResources().getColor(R.color.text_FF5027));
            view.setBackgroundColorNormal(mContext.getResources().getColor(R.color.text_FFEAE5));
            view.setBorderColorNormal(mContext.getResources().getColor(R.color.text_FF5027));
        } else {
            baseViewHolder.setTextColor(R.id.tv_question_name, mContext.getResources().getColor(R.color.text_333333));
            view.setBackgroundColorNormal(mContext.getResources().getColor(R.color.text_EEEEEE));
            view.setBorderColorNormal(mContext.getResources().getColor(R.color.text_EEEEEE));
        }


        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(baseViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Only stores the index; the highlight changes only after the adapter is refreshed, for
     * example with notifyDataSetChanged.
     */
    public void setSelectIndex(int index) {
        this.setlectIndex = index;
    }

    /**
     * Takes QuestionSectionListAdapter's listener type rather than the interface declared in this
     * class.
     */
    public void setOnItemClickListener(QuestionSectionListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
