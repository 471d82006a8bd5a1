/*
 * Lists subcourse names for a right-hand list and highlights one row in a different color. The
 * highlight needs two matches: the row position must equal the selected position, and the index
 * from setIndex must equal the current index given with setSelect. So a selection made under one
 * index is not shown once the index changes. The setters only store values, and the list must be
 * redrawn for them to show.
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

public class RightListAdt extends BaseAdapter {
	private Activity mcontext;

	private LayoutInflater inflater;
	List<MajorLocalBean> coureslist;
	private int mSelect;
	private int mCurrentIndex;
	private int mIndex;

	public RightListAdt(Activity context, List<MajorLocalBean> subCourses) {
		mcontext = context;
		inflater = LayoutInflater.from(context);
		coureslist = subCourses;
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

	public class ViewHolder {
		TextView specTv;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.right_list_item, parent,
					false);
			holder.specTv = convertView.findViewById(R.id.left_list_spec_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.specTv.setText(coureslist.get(position).getSubCourseName());

		// Example: setSelect(3, 1) with setIndex(1) colors row 3. After setIndex(2) no row is
		// highlighted until a matching setSelect call.
		if ((mIndex==mCurrentIndex)&&(position == mSelect)) {
			// Both branches set a color because a recycled view may still carry the highlight
			// color from another row.
			holder.specTv.setTextColor(mcontext.getResources().getColor(
					R.color.personal_report_analysis));
		} else {
			holder.specTv.setTextColor(mcontext.getResources().getColor(
					R.color.question_subject_textcolor));
		}

		// A new TouchDark listener built with this color resource is attached on each bind.
		convertView.setOnTouchListener(new TouchDark(R.color.edu_fbu_message));

		return convertView;
	}

	/**
	 * Swaps the list reference only. getCount and getView use the new list from the next redraw
	 * on.
	 */
	public void setSelectData(List<MajorLocalBean> subCourses) {
		coureslist=subCourses;
	}

	public void setSelect(int select,int currentIndex) {
		mSelect = select;
		mCurrentIndex=currentIndex;
	}

	public void setIndex(int index) {
		mIndex=index;
	}
}
