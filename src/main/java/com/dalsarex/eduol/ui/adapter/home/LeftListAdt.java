/*
 * ListView adapter for a column of major names in which one row, chosen by position through
 * setSelect, is drawn highlighted. Rows are reused through a ViewHolder kept in the view's tag and
 * restyled on every getView call.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.util.anim.TouchDark;

import java.util.List;

public class LeftListAdt extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Must not be null, since getCount calls size on it directly; it is used as passed, not
	 * copied.
	 */
	List<MajorLocalBean> coureslist;
	private Activity mcontext;
	/**
	 * Highlighted position, 0 by default, so the first row is highlighted before any setSelect
	 * call.
	 */
	private int mSelect = 0; // 选中项

	public LeftListAdt(Activity ctx, List<MajorLocalBean> coureslist) {
		this.mcontext = ctx;
		inflater = LayoutInflater.from(ctx);
		this.coureslist = coureslist;
	}

	@Override
	public int getCount() {
		return coureslist.size();
	}

	@Override
	public Object getItem(int position) {
		return coureslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Does not redraw the list; the caller must call notifyDataSetChanged for the highlight to
	 * move.
	 */
	public void setSelect(int position){
		mSelect = position;
	}  

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 判断是否有可以重用的View
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.left_list_item, parent,
					false);
			viewHolder.specTv = (TextView) convertView
					.findViewById(R.id.left_list_spec_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.specTv.setText(coureslist.get(position).getName());
		if (position == mSelect) { // 当前选中的Item改变背景颜色
			viewHolder.specTv.setBackgroundResource(R.drawable.left_list_group);
			viewHolder.specTv.setTextColor(mcontext.getResources().getColor(R.color.white));
		} else {
			// Clearing the background and resetting the color undoes the highlight a recycled row
			// may still carry.
			viewHolder.specTv.setBackground(null);
			viewHolder.specTv.setTextColor(mcontext.getResources().getColor(R.color.edu_fbu_text));
		}
		// A new touch listener is created on each bind and replaces the one the reused row held.
		convertView.setOnTouchListener(new TouchDark(R.color.edu_fbu_message));
		return convertView;
	}

	public class ViewHolder{
		TextView specTv;

	}
}
