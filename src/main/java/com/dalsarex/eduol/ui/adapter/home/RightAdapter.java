/*
 * Binds a list of RightVo entries to single-text rows. addData replaces the list and notifyGlobal
 * sets the highlighted index; both call notifyDataSetChanged, so every visible row is rebound. A
 * tap on a row calls the listener, if one is set, with that row's position, which is the same kind
 * of index that notifyGlobal takes.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.RightVo;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the right column beside LeftAdapter. The row at the position given to
 * notifyGlobal is highlighted; title rows (item type 0x01) are bold.
 */
public class RightAdapter extends RecyclerView.Adapter<RightAdapter.ViewHolder> {
    /**
     * -1 matches no position, so no row is highlighted until notifyGlobal is called.
     */
    private int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private LayoutInflater mInflater;
    private Context mContext;
    private List<RightVo> mDatas = new ArrayList<>();

    public RightAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addData(List<RightVo> datas) {
        // Keeps the caller's list by reference instead of copying it; passing null here would make
        // getItemCount throw.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void notifyGlobal(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_rv_course_select_right, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        RightVo entity = mDatas.get(position);
        viewHolder.tvRight.setText(entity.getTitle());
        // Both the typeface and the colour are set on every bind, because holders are recycled and
        // would otherwise keep a previous row's style.
        viewHolder.tvRight.setTypeface(null, entity.getItemType() == 0x01 ? Typeface.BOLD : Typeface.NORMAL);
        viewHolder.tvRight.setTextColor(mContext.getResources().getColor(
                position == selectedPosition ? R.color.themeColor : R.color.appBlack));
        viewHolder.tvRight.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // position was captured at bind time. It stays correct because every data change
                // in this adapter goes through notifyDataSetChanged, which rebinds all rows.
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRight;

        ViewHolder(View v) {
            super(v);
            tvRight = (TextView) v.findViewById(R.id.tv_item_course_filter_right);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
