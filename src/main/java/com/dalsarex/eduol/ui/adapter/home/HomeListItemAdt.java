/*
 * ListView adapter that turns Course entries into rows with a cover image, name, introduction and
 * price, and opens CourseDetailsActivity for the tapped course. A row is inflated once and then
 * reused through a ViewHolder kept in the view's tag. The data and click listener are rebound on
 * every getView call.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

public class HomeListItemAdt extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Course> videoList;
	private Activity mcontext;

	public HomeListItemAdt(Activity actv, List<Course> videoList) {
		this.mcontext = actv;
		// A null list is replaced by an empty one, so getCount returns 0 and getItem is never
		// asked for a row of a missing list.
		this.videoList = videoList != null ? videoList : new ArrayList<>();
		this.inflater = LayoutInflater.from(actv);
	}

	@Override
	public int getCount() {
		if (videoList != null) {
			return videoList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// 判断是否有可以重用的View
		ViewHolder viewHolder;
		final Course course = (Course) getItem(position);
		if (convertView == null) {
			// Only needed on first inflation, because the image height is sized once per new row
			// and reused rows keep it.
			int windowsWidth = EduolGetUtil.getWindowsWidth(mcontext);
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_lv_home_list_course, parent, false);
			viewHolder.video_image = (RoundImageView) convertView.findViewById(R.id.iv_item_lv_home_list_course_bg);
			viewHolder.video_introduction = (TextView) convertView.findViewById(R.id.tv_item_lv_home_list_course_name);
			viewHolder.home_video_desc = (TextView) convertView.findViewById(R.id.tv_item_lv_home_list_course_introduce);
			viewHolder.home_video_price = (TextView) convertView.findViewById(R.id.tv_item_lv_home_list_course_price);
			// Image height is half the window width (200/400); for example, a 1080-pixel-wide
			// window gives a 540-pixel-high cover, and integer division drops any remainder.
			viewHolder.video_image.getLayoutParams().height = windowsWidth * 200 / 400;
			viewHolder.video_image.requestLayout();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each call, so a reused row never shows text or images from the
		// course it held before.
		StaticUtils.setImageViewimg(viewHolder.video_image, course.getPicUrl());
		viewHolder.video_introduction.setText(course.getKcname());
		// A null or empty introduction shows the fixed placeholder text instead of a blank line.
		viewHolder.home_video_desc.setText(TextUtils.isEmpty(course.getItemContent()) ? "暂无" : course.getItemContent());
		viewHolder.home_video_price.setText("¥ " + course.getDisPrice());

		// The listener is replaced on each bind and captures the final course, so a reused row
		// opens the course at its current position, not the one it first held.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The course travels under the extra key "CItem", and "type" is set to 0.
				mcontext.startActivity(new Intent(mcontext, CourseDetailsActivity.class)
						.putExtra("CItem", course).putExtra("type", 0));
			}
		});

		return convertView;
	}
	private class ViewHolder {
		RoundImageView video_image;//图片
		TextView video_introduction;//视屏名
		TextView home_video_price;//价格
		TextView home_video_desc;//描述
	}
}
