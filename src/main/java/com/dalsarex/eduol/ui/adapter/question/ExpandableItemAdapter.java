/*
 * Binds a two-level expandable RecyclerView list through BaseMultiItemQuickAdapter. Level-0 items
 * are SubCoursesBean groups and level-1 items are Paper children, each mapped to its own layout in
 * the constructor. convert branches on the holder's view type: for a group it draws the name and
 * expand arrow and toggles it on click via the inherited expand and collapse; for a paper it draws
 * the name with a lock or open icon chosen by the islocked field. isbuy separately decides whether
 * a subcourse's first paper counts as bought.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.QuestionsHistoryAndTestRsBean;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.List;
import java.util.Map;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys passed to addItemType; an item is bound only if its getItemType returns one
     * of them.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private Context mcontext;
    private List<MultiItemEntity> data;
    private SpotsDialog spotsDialog;
    private boolean islocked = true;

    private int type;
    private QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean subCoursesBean;

    public ExpandableItemAdapter(List<MultiItemEntity> data, int type, Context context) {
        super(data);
        this.type = type;
        mcontext = context;
        this.data = data;
        addItemType(TYPE_LEVEL_0, R.layout.item_group_rv_questions_history);
        addItemType(TYPE_LEVEL_1, R.layout.item_child_rv_questions_history);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                Log.e(TAG, "laiyiwen:......................................................0");

                holder.getAdapterPosition();
                holder.getLayoutPosition();
                Log.e(TAG, "laiyiwen:...holder.getAdapterPosition();" + holder.getAdapterPosition());
                subCoursesBean = (QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean) item;
                // The subCoursesBean field is overwritten on every group bind, so the listener
                // captures this local copy to toggle the group it was bound for rather than the
                // last one bound.
                final QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean clickedBean = subCoursesBean;
                holder.setText(R.id.tv_group_questions_history, subCoursesBean.getSubCourseName());
                holder.setImageResource(R.id.iv_group_questions_history, subCoursesBean.isExpanded() ? R.drawable.icon_question_history_expand_false : R.drawable.icon_question_history_expand_true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding or collapsing an
                        // earlier group shifts the adapter positions of later rows.
                        int pos = holder.getAdapterPosition();
                        if (clickedBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:


                Log.e(TAG, "laiyiwen:。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。");

                Log.e(TAG, "laiyiwen:......." + holder.getAdapterPosition());

                final Paper paper = (Paper) item;

                ImageView imageView = holder.getView(R.id.paper_lock_state);

                if (islocked) {
                    imageView.setImageResource(R.drawable.lock);
                } else {
                    imageView.setImageResource(R.drawable.icon_question_history_expand_write);
                }

                holder.setText(R.id.tv_child_question_history_title, paper.getPaperName());
                break;
        }
    }


    /**
     * Requires a non-empty paper list, since only the first paper's MateriaProper is compared
     * against the cache.
     */
    public boolean isbuy(QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean subCoursesBean) {
        List<Paper> paperList = subCoursesBean.getPaperList();
        Paper paper = paperList.get(0);
        boolean isBuy = false;
        Log.e(TAG, "laiyiwen:subCoursesBean.getState() :" + subCoursesBean.getState());
        // State 4 or a true "isvip" preference returns bought without reading the cached purchase
        // map.
        if (subCoursesBean.getState() == 4 || SPUtils.getInstance().getBoolean("isvip")) {//VIP直接开启
            isBuy = true;
        } else {
            Log.e(TAG, "laiyiwen:subCoursesBean.getSubCourseId() ::" + subCoursesBean.getSubCourseId());
            Map<String, Integer> materiaBuy = ACacheUtils.getInstance().getMateriaBuy(subCoursesBean.getSubCourseId());
            // A null map leaves isBuy false. Otherwise isBuy is reassigned for every entry, so the
            // value returned is the one set by the last entry the map iterates.
            if (materiaBuy != null) {
                int skill = 0;
                for (Map.Entry<String, Integer> entry : materiaBuy.entrySet()) {

                    // An entry matches when either string contains the other, e.g. key "3" matches
                    // MateriaProper "3", and key "1,3" also matches "3".
                    if (paper.getMateriaProper().indexOf(entry.getKey()) > -1 ||
                        entry.getKey().indexOf(paper.getMateriaProper()) > -1) {
                        //类型"3"需购买数量大于已匹配的次数
                        if (paper.getMateriaProper().equals("3")) {
                            // For type "3", skill counts matches so far. An entry value of 2 with
                            // skill 0 gives true and raises skill to 1, while a value of 1 checked
                            // after skill reached 1 gives false.
                            if (entry.getValue() > skill) {
                                skill++;
                                isBuy = true;

                            } else {
                                isBuy = false;
                            }
                        } else {
                            isBuy = true;
                        }
                    } else {
                        isBuy = false;
                    }
                }
            }
        }
        Log.e(TAG, "laiyiwen:isBuy :" + isBuy);
        return isBuy;
    }

    private SpotsDialog getSpotsDialog() {
        if (spotsDialog == null) {
            // Created once on first request and then reused. It uses the base adapter's mContext
            // rather than the mcontext field passed to the constructor.
            spotsDialog = new SpotsDialog(mContext, "加载中...");
        }
        return spotsDialog;
    }

}
