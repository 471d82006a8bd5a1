/*
 * Feeds a grid of credentials to a plain `BaseAdapter`, showing an icon and a name in each cell.
 * `getView` reuses inflated cells through the holder kept in the view tag. Each icon URL is built
 * from the credential's short name and loaded with Universal Image Loader.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;

import java.util.List;

public class GridBigAdapter extends BaseAdapter {
	List<Credential> prList;
	private LayoutInflater inflater;
	long lastClick=0;
	public GridBigAdapter(Activity context, List<Credential> liscout) {
		inflater = LayoutInflater.from(context);
		prList = liscout;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so changes to it show up after the owner calls
		// `notifyDataSetChanged`.
		return prList.size();
	}

	@Override
	public Object getItem(int position) {
		return prList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new cell is inflated only when there is no recycled view. Otherwise the holder stored
		// in the tag gives the child views without another lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gridview, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.link);
			holder.link_txt=(TextView) convertView.findViewById(R.id.link_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The icon path is the fixed prefix plus the short name plus ".png", so a short name of
		// "abc" loads ".../app/abc.png". The display options come from
		// `GlideImageLoader.options()`.
		ImageLoader.getInstance().displayImage("https://media.example//static/themes/base/images/app/" + prList.get(position).getShortName() +".png", holder.image, GlideImageLoader.options());
		holder.link_txt.setText(prList.get(position).getName());

		return convertView;
	}

	public class ViewHolder {
		ImageView image;
		TextView link_txt;
	}

}
