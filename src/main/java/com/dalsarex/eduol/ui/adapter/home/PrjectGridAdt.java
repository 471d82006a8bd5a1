/*
 * Binds a list of Course objects into grid cells for an AdapterView, recycling cells through the
 * convertView and ViewHolder pattern. getView inflates a cell only when no recycled view is passed
 * in, and sizes its image from the window width once at that point. It then fills the text and
 * image from the course at that position on every call. Tapping a cell opens the course detail
 * screen for a result, and the adapter-wide lastClick timestamp drops taps that come within one
 * second of the previous accepted one.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;

public class PrjectGridAdt extends BaseAdapter {
    private Activity mcontext;
    List<Course> prList;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    /**
     * Every cell's click listener shares this one timestamp, so the one-second guard covers the
     * whole grid, not each cell on its own.
     */
    long lastClick = 0L;

    public PrjectGridAdt(Activity context, List<Course> courseCourse) {
        mcontext = context;
        inflater = LayoutInflater.from(context);
        prList = courseCourse;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor on each call, so a null list throws here.
        return prList.size();
    }

    @Override
    public Object getItem(int position) {
        return prList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    /**
     * Holds the child views found at inflation and is stored as the cell's tag, so recycled cells
     * skip the findViewById lookups.
     */
    public class ViewHolder {
        TextView prjv_gridview_cname;
        TextView prjv_gridview_des;
        ImageView prjv_gridview_img;
        TextView prjv_gridview_price;
        TextView prjv_gridview_yprice;
        TextView prjv_gridview_tjian;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_grid_view, parent, false);
            holder.prjv_gridview_img = convertView.findViewById(R.id.prjv_gridview_img);
            holder.prjv_gridview_cname = convertView.findViewById(R.id.prjv_gridview_cname);
            holder.prjv_gridview_des = convertView.findViewById(R.id.prjv_gridview_des);
            holder.prjv_gridview_price = convertView.findViewById(R.id.prjv_gridview_price);
            holder.prjv_gridview_yprice = convertView.findViewById(R.id.prjv_gridview_yprice);
            holder.prjv_gridview_tjian = convertView.findViewById(R.id.prjv_gridview_tjian);
            // Image size is set from the window width once per inflated cell, using integer
            // division. At a width of 1080 the height becomes 1080/4+15 = 285 and the width
            // 1080/2-30 = 510.
            int win = EduolGetUtil.getWindowsWidth(mcontext);
            holder.prjv_gridview_img.getLayoutParams().height = win / 4 + 15;
            holder.prjv_gridview_img.getLayoutParams().width = win / 2 - 30;
            // The layout params were changed in place rather than through setLayoutParams, so a
            // new layout pass is requested for the sizes to apply.
            holder.prjv_gridview_img.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind rewrites each field, because a recycled cell still shows the values of the
        // course it last displayed.
        holder.prjv_gridview_cname.setText("" + prList.get(position).getKcname());
        holder.prjv_gridview_price.setText("¥" + prList.get(position).getDisPrice());
        holder.prjv_gridview_price.setText("免费试听");
        holder.prjv_gridview_des.setText("" + prList.get(position).getItemContent());
        // The image URL is the fixed host followed by the course's picUrl, and is loaded with the
        // shared options from GlideImageLoader.
        imageLoader.displayImage("https://img.edu-sample.example/" + prList.get(position).getPicUrl(), holder.prjv_gridview_img, GlideImageLoader.options());
        holder.prjv_gridview_yprice.setText("原价  ¥ " + prList.get(position).getPrice());
        holder.prjv_gridview_yprice.setVisibility(View.INVISIBLE);
        holder.prjv_gridview_tjian.setText("" + prList.get(position).getBanxingTypeName());
        // 中间横线
        holder.prjv_gridview_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A new listener is attached on every bind, so the position it captures matches the course
        // the cell now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ignore repeated clicks within one second
                if (System.currentTimeMillis()-lastClick<=1000){
                    return;
                }
                // The time is stamped before the activity starts, so a second tap during the
                // launch is rejected. With taps at 5000 ms and 5800 ms the gap is 800, which is at
                // most 1000, so the second tap is ignored; a tap at 6100 ms gives 1100 and passes.
                lastClick = System.currentTimeMillis();
                // Passes the course under the extra key "CItem" with request code 10, so the reply
                // reaches the hosting Activity's onActivityResult.
                mcontext.startActivityForResult(new Intent(mcontext, CourseDetailsActivity.class).putExtra("CItem", prList.get(position)), 10);

            }
        });

        return convertView;
    }

}
