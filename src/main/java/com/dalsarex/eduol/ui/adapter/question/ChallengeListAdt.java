/*
 * Holds two adapters for the challenge feature. ChallengeListAdt fills a ListView with
 * AppChallenge entries, showing the question count, the difficulty as text and stars, the rule as
 * HTML, and a status and button that depend on the state. Tapping the row or the button starts
 * QuestionChallordayZproblemAct for a result, passing that challenge's question ids, subcourse and
 * id. The nested AnswerSheetAdapter fills a RecyclerView grid with title rows and numbered
 * question cells, colours each cell by its result and reports taps through a listener; its span
 * lookup makes titles take a full row of six spans.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppChallenge;
import com.dalsarex.eduol.entity.question.AnswerSheetLocalBean;
import com.dalsarex.eduol.ui.activity.question.QuestionChallordayZproblemAct;

import java.util.List;

/**
 * Challenge list adapter; also holds the answer sheet adapter for RecyclerView
 */

public class ChallengeListAdt extends BaseAdapter {
    private Activity mcontext;
    private LayoutInflater inflater;
    private List<AppChallenge> prList;

    /**
     * @param context activity context
     */
    public ChallengeListAdt(Activity context, List<AppChallenge> apchallenges) {
        // With a null context the constructor returns before setting any field, leaving prList
        // null, so getCount reports 0 and the list shows nothing.
        if (context == null)
            return;
        mcontext = context;
        prList = apchallenges;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return prList != null ? prList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return prList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewholder;
        if (view == null) {
            viewholder = new ViewHolder();
            view = inflater.inflate(
                    R.layout.challenge_item, viewGroup, false);
            viewholder.challenge_item_context = (TextView) view.findViewById(R.id.challenge_item_context);
            viewholder.challenge_item_qusnum = (TextView) view.findViewById(R.id.challenge_item_qusnum);
            viewholder.challenge_item_ndu = view.findViewById(R.id.challenge_item_ndu);
            viewholder.challenge_item_start = view.findViewById(R.id.challenge_item_start);
            viewholder.challenge_item_deflstart = view.findViewById(R.id.challenge_item_deflstart);
            viewholder.appraise = view.findViewById(R.id.appraise);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // Labels wrap the numbers in string resources, e.g. the total prefix, then 20, then the
        // question suffix. getAppChallengeSet() must be non-null for every item.
        viewholder.challenge_item_qusnum.setText(mcontext.getString(R.string.change_total)
                + prList.get(i).getAppChallengeSet().getQuestionNum() + mcontext.getString(R.string.change_question));
        viewholder.challenge_item_ndu.setText(mcontext.getString(R.string.change_difficulty)
                + prList.get(i).getAppChallengeSet().getLevel() + mcontext.getString(R.string.change_level));
        // The same level number drives both the difficulty text and the rating bar, so they always
        // show one value.
        viewholder.appraise.setRating(prList.get(i).getAppChallengeSet().getLevel());
        // Concatenating with an empty string makes the rule a String before HTML parsing, so a
        // null rule shows as the text null.
        viewholder.challenge_item_context.setText(Html.fromHtml("" + prList.get(i).getAppChallengeSet().getRule()));
        // A row click starts the challenge whatever its state. The button below gets its own
        // listener for the same challenge.
        view.setOnClickListener(new StartChangeOnclick(prList.get(i)));
        // getState() is compared with equals, so it must be non-null. A state other than 0, 1 or 2
        // leaves the button and status text as the recycled view last had them.
        if (prList.get(i).getState().equals(0)) {//0,没有挑战
            viewholder.challenge_item_deflstart.setVisibility(View.GONE);
            viewholder.challenge_item_start.setOnClickListener(new StartChangeOnclick(prList.get(i)));
            viewholder.challenge_item_start.setText(mcontext.getString(R.string.change_Start_challenging));
        } else if (prList.get(i).getState().equals(1)) {//1,挑战失败,
            viewholder.challenge_item_deflstart.setVisibility(View.VISIBLE);
            viewholder.challenge_item_deflstart.setText(mcontext.getString(R.string.change_challenging_failed));
            viewholder.challenge_item_start.setText(mcontext.getString(R.string.change_continue_challenge));
            viewholder.challenge_item_start.setOnClickListener(new StartChangeOnclick(prList.get(i)));
        } else if (prList.get(i).getState().equals(2)) {//2,已完成挑战
            viewholder.challenge_item_deflstart.setVisibility(View.VISIBLE);
            viewholder.challenge_item_deflstart.setText("已完成挑战");
            viewholder.challenge_item_start.setText(mcontext.getString(R.string.change_continue_challenge));
            viewholder.challenge_item_start.setOnClickListener(new StartChangeOnclick(prList.get(i)));
        }
        return view;
    }

    public class ViewHolder {
        TextView challenge_item_context, challenge_item_qusnum, challenge_item_ndu, challenge_item_start, challenge_item_deflstart;
        RatingBar appraise;
        ImageView image;
    }

    class StartChangeOnclick implements View.OnClickListener {
        AppChallenge appChallenge;

        public StartChangeOnclick(AppChallenge appChallenge) {
            this.appChallenge = appChallenge;
        }

        @Override
        public void onClick(View view) {
            // Started for a result with request code 0, so the outcome is delivered to the hosting
            // activity's onActivityResult.
            mcontext.startActivityForResult(new Intent(mcontext, QuestionChallordayZproblemAct.class)
                    .putExtra("Questionstr", appChallenge.getAppChallengeSet().getQuestionIdSet())
                    .putExtra("SubcourseId", appChallenge.getAppChallengeSet().getSubcourseId())
                    .putExtra("ChallId", appChallenge.getAppChallengeSet().getId()), 0);
        }
    }

    /**
     * 答题卡适配器
     */
    public static class AnswerSheetAdapter extends RecyclerView.Adapter<AnswerSheetAdapter.ViewHolder> {

        /**
         * These are the values getItemViewType returns: bean type 0 maps to the title layout and
         * type 1 to the numbered cell.
         */
        private static final int VIEW_TYPE_TITLE = 0;
        private static final int VIEW_TYPE_ITEM = 1;
        /**
         * Span width of a title row. It must equal the span count of the GridLayoutManager in use
         * for a title to fill exactly one row.
         */
        private static final int columnNum = 6;
        private Context mContext;
        private List<AnswerSheetLocalBean> answerSheetLocalBeans;
        private LayoutInflater mInflater;
        private OnItemClickListener onItemClickListener;
        private GridLayoutManager gridLayoutManager;

        /**
         * mInflater is not created here but in onCreateViewHolder, from the context given to this
         * constructor.
         */
        public AnswerSheetAdapter(Context context, List<AnswerSheetLocalBean> answerSheetLocalBeans, OnItemClickListener onItemClickListener) {
            this.answerSheetLocalBeans = answerSheetLocalBeans;
            mContext = context;
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * This only stores the manager. The span lookup is installed on the RecyclerView's own
         * manager in onAttachedToRecyclerView.
         */
        public void setLayoutManager(GridLayoutManager gridLayoutManager) {
            this.gridLayoutManager = gridLayoutManager;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mInflater = LayoutInflater.from(mContext);
            // getItemViewType only returns the two known types, so the null after the switch is
            // not reached through it.
            switch (viewType) {
                case VIEW_TYPE_TITLE:
                    return new HolderTitle(mInflater.inflate(R.layout.item_rv_answer_sheet_title, parent, false));
                case VIEW_TYPE_ITEM:
                    return new HolderItem(mInflater.inflate(R.layout.item_rv_answer_sheet, parent, false));
                default:
                    break;
            }
            return null;
        }

        /**
         * Replaces the list reference and redraws everything. The span lookup reads
         * answerSheetLocalBeans at lookup time, so it follows the new list too.
         */
        public void setNewData(List<AnswerSheetLocalBean> answerSheetLocalBeans) {
            this.answerSheetLocalBeans = answerSheetLocalBeans;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(AnswerSheetAdapter.ViewHolder holder, final int position) {

            // Bean type 0 sets only the title text; type 1 sets the cell number and colours; any
            // other type binds nothing.
            switch (answerSheetLocalBeans.get(position).getType()) {
                case 0:
                    holder.mTitle.setText(answerSheetLocalBeans.get(position).getTypeName());
                    break;
                case 1:
                    // getPosition() is zero-based, so a bean at question position 0 shows as 1.
                    holder.mItem.setText(String.valueOf(answerSheetLocalBeans.get(position).getPosition() + 1));
                    // Result type 2 gives the true background and 4 the wrong background, both
                    // with white text. Every other value gives the normal background with deep
                    // gray text.
                    switch (answerSheetLocalBeans.get(position).getResultType()) {
                        default:
                            holder.mItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_item_sheet_normal));
                            holder.mItem.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
                            break;
                        case 2:
                            holder.mItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_item_sheet_true));
                            holder.mItem.setTextColor(mContext.getResources().getColor(R.color.white));
                            break;
                        case 4:
                            holder.mItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_item_sheet_wrong));
                            holder.mItem.setTextColor(mContext.getResources().getColor(R.color.white));
                            break;
                    }

                    // The listener captures the bound position and reads the bean at click time,
                    // so the callback gets whatever bean is now at that index. onItemClickListener
                    // must be non-null.
                    holder.mItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(v, answerSheetLocalBeans.get(position));
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Types other than 0 and 1 also fall back to the title layout.
            switch (answerSheetLocalBeans.get(position).getType()) {
                case 0:
                    return VIEW_TYPE_TITLE;
                case 1:
                    return VIEW_TYPE_ITEM;
            }
            return VIEW_TYPE_TITLE;
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
            // The RecyclerView must already have a GridLayoutManager when this adapter is
            // attached, or the cast throws ClassCastException.
            final GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, a title followed by 14 question cells lays out as a full title
                    // row, two rows of six cells and a row of two.
                    if (answerSheetLocalBeans.get(position).getType() == 1) {//类型为1时占1列，其他类型占满一行
                        return 1;
                    } else {
                        return AnswerSheetAdapter.columnNum;
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(AnswerSheetAdapter.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are not used: both branches do a full bind, so a partial update redraws the
            // whole item.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return answerSheetLocalBeans == null ? 0 : answerSheetLocalBeans.size();
        }

        /**
         * Shared holder type: HolderTitle sets only mTitle and HolderItem only mItem, so the field
         * the other layout would use stays null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle;
            public TextView mItem;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class HolderTitle extends ViewHolder {

            public HolderTitle(View viewHolder) {
                super(viewHolder);
                mTitle = viewHolder.findViewById(R.id.tv_item_answer_sheet_title);
            }
        }

        public class HolderItem extends ViewHolder {
            public HolderItem(final View viewHolder) {
                super(viewHolder);
                mItem = viewHolder.findViewById(R.id.tv_item_answer_sheet);
            }
        }

        /**
         * Receives the tapped cell view together with its bean.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, AnswerSheetLocalBean answerSheetLocalBean);
        }
    }


}
