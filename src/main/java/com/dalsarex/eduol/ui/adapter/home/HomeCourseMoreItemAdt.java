/*
 * Lists courses in a `BaseAdapter`, each showing an image, name, description, discounted price and
 * a struck-through original price. The image is sized from the window width when a row is first
 * inflated, and recycled rows keep that size. Tapping a row opens the course details screen for a
 * result. One adapter-wide timestamp drops taps that come within a second of the last accepted
 * one.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.widget.cn.pedant.imagview.RoundImageView;

import java.util.List;

public class HomeCourseMoreItemAdt extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Course> courseList;
	/**
	 * The timestamp is shared by all rows, so a tap on any row blocks taps on every row for the
	 * next second.
	 */
	private long lastClick = 0;
	private Activity mcontext;
	public HomeCourseMoreItemAdt(Activity context, List<Course> courseList) {
		super();
		this.mcontext = context;
		this.courseList = courseList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return courseList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Course course = (Course) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.prjv_grid_view, parent, false);
			holder.prjv_gridview_img = (RoundImageView) convertView.findViewById(R.id.home_couse_more_item_img);
			holder.prjv_gridview_cname = (TextView) convertView.findViewById(R.id.home_couse_more_item_cname);
			holder.prjv_gridview_des = (TextView) convertView.findViewById(R.id.home_couse_more_item_des);
			holder.prjv_gridview_price = (TextView) convertView.findViewById(R.id.home_couse_more_item_price);
			holder.prjv_gridview_yprice = (TextView) convertView.findViewById(R.id.home_couse_more_item_yprice);
			// Sizing happens only on first inflation, because a recycled view still has these
			// params. With a 1080px-wide window the image gets a height of 270 and a width of 432.
			int wdt = EduolGetUtil.getWindowsWidth(mcontext);
			holder.prjv_gridview_img.getLayoutParams().height = wdt / 4;
			holder.prjv_gridview_img.getLayoutParams().width = wdt * 2 / 5;
			// The layout params are changed in place, so `requestLayout` is what makes the new
			// size take effect.
			holder.prjv_gridview_img.requestLayout();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.prjv_gridview_cname.setText("" + course.getKcname());
		holder.prjv_gridview_price.setText("¥ " + course.getDisPrice());
		holder.prjv_gridview_des.setText("" + course.getDisInfo());
		StaticUtils.setImageViewimgForUrlImgs(
				holder.prjv_gridview_img, course.getPicUrl());
		holder.prjv_gridview_yprice.setText("原价 ¥ " + course.getPrice());
		// `setFlags` replaces all the paint's flags. Anti-aliasing is passed again together with
		// the strike-through so it isn't dropped.
		holder.prjv_gridview_yprice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// A new listener is attached on every bind so it captures this position's course. Without
		// it, a recycled row would open the course it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// ignore repeated taps within one second
				if (Long.valueOf(System.currentTimeMillis()) - lastClick > 1000) {
					lastClick = System.currentTimeMillis();
					// The course goes along as the "CItem" extra. The details screen's result
					// comes back to the hosting activity's `onActivityResult` with request code
					// 10.
					mcontext.startActivityForResult(new Intent(mcontext, CourseDetailsActivity.class)
						.putExtra("CItem", course), 10);
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		RoundImageView prjv_gridview_img;
		TextView prjv_gridview_cname, prjv_gridview_price, prjv_gridview_des,
				prjv_gridview_yprice;
	}
}
