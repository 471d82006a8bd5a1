/*
 * RecyclerView adapter for a left-hand category column. It holds LeftVo items set through addData
 * and the id of the highlighted item set through notifyGlobal, and both calls redraw the whole
 * list. Each bind compares an item's id with selectedId to choose highlighted or plain styling. A
 * tap on a row goes to the listener registered with setOnItemClickListener.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.LeftVo;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.ViewHolder> {
    /**
     * Holds an item id, not a position; it starts at 0, so an item whose id is 0 is highlighted
     * before any notifyGlobal call.
     */
    private int selectedId;

    public interface OnItemClickListener {
        void onItemClick(View view, int selectedId, int pos);
    }

    private LayoutInflater mInflater;
    private Context mContext;
    private List<LeftVo> mDatas;

    public LeftAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addData(List<LeftVo> datas) {
        // Keeps the caller's list object itself, so changes the caller makes to it later appear
        // only after another notify call.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Every row whose LeftVo id equals id is highlighted, so items sharing an id would all be
     * drawn selected.
     */
    public void notifyGlobal(int id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_rv_course_select_left, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Log.d("TAG", "onBindViewHolder: "+position);
        LeftVo entity = mDatas.get(position);
        // Both branches set the background, text color and line visibility, so a reused holder
        // never keeps the other state.
        if (entity.getId() == selectedId) {
            viewHolder.mLinearLayout.setBackgroundResource(R.mipmap.bg_select_shape);
            viewHolder.tvLeft.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            viewHolder.vLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLeft.setTextColor(mContext.getResources().getColor(R.color.appBlack));
            viewHolder.mLinearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.vLine.setVisibility(View.GONE);
        }
        viewHolder.tvLeft.setText(entity.getTitle());
        // Records the bound position on the text view as its tag.
        viewHolder.tvLeft.setTag(position);
        viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set; the position passed is the one captured
                // when this row was bound.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, 1, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // getItemCount can run before any addData, so a null list is replaced by an empty one and
        // the count is 0; a later addData replaces it.
        if (mDatas == null)
            mDatas = new ArrayList<>();
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeft;
        LinearLayout mLinearLayout;
        View vLine;

        ViewHolder(View v) {
            super(v);
            tvLeft = (TextView) v.findViewById(R.id.tv_item_course_filter_left);
            mLinearLayout = (LinearLayout) v.findViewById(R.id.ll_item_course_filter_left);
            vLine = v.findViewById(R.id.v_below_line);
        }
    }

    /**
     * The field is public, so it can be assigned directly as well as through
     * setOnItemClickListener.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
