/*
 * Shows plain strings as chips in a popup list, highlighting the one whose adapter position equals
 * the stored selection index and drawing the rest grey. A tap reports its position to the listener
 * but does not change the selection. The host applies a new selection through setSelectIndex and
 * then refreshes the adapter so the highlight moves.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

import java.util.List;

public class QuestionSectionPopOneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private QuestionSectionListAdapter.OnItemClickListener onItemClickListener;
    /**
     * Starts at -1 so no chip is highlighted until setSelectIndex is called.
     */
    private int setlectIndex = -1;

    public QuestionSectionPopOneAdapter(List<String> data) {
        super(R.layout.item_pop_question_section_one, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, String s) {
        RTextView view = baseViewHolder.getView(R.id.tv_question_name);
        baseViewHolder.setText(R.id.tv_question_name, s);
        // For example, after setSelectIndex(2) and a refresh, only the third chip gets the
        // highlight colours; all others are grey.
        if (baseViewHolder.getAdapterPosition() == setlectIndex) {
            // Text, background and border are all set in both branches, so a recycled chip carries
            // no colours over from its earlier item.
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
                // The position is read when tapped, so it reflects the row's current place in the
                // list.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(baseViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Does not redraw; call notifyDataSetChanged or a similar method afterwards.
     */
    public void setSelectIndex(int index) {
        this.setlectIndex = index;
    }

    /**
     * The parameter is QuestionSectionListAdapter's listener type, not the interface nested in
     * this class.
     */
    public void setOnItemClickListener(QuestionSectionListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
