/*
 * Lists the user's purchased courses, each row with a rounded cover loaded by Glide, the course
 * name and a formatted expiry date. Both the row and its start button open MyCourseItemActivity
 * for that order. All click listeners share one timestamp on the adapter, so that rapid repeated
 * taps start the activity only once.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.ui.activity.home.MyCourseItemActivity;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.glide.GlideRoundTransform;

import java.util.List;

public class MyCourseListAdt extends BaseAdapter {
    List<OrderDetails> prList;
    /**
     * Shared by every click listener of this adapter, so the one-second guard applies across all
     * rows and buttons, not per row. It starts at 0, so the first click always passes.
     */
    long lastClick = 0;

    private Activity mcontext;

    private LayoutInflater inflater;

    /**
     * Built once in the constructor and reused for every cover load.
     */
    private final RequestOptions options;

    public MyCourseListAdt(Activity context, List<OrderDetails> prList) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.prList = prList;

        this.options = new RequestOptions();//加载图片语句
        // The same drawable serves as placeholder and error image; covers are centre-cropped, then
        // given radius-2 rounded corners.
        options.placeholder(R.drawable.app_bg)//缺省图
                .error(R.drawable.app_bg)//错误图
                .centerCrop()
                .transforms(new GlideRoundTransform(2));//圆角
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mycourse_item, parent, false);
            holder.mycourse_item_img = (ImageView) convertView
                    .findViewById(R.id.mycourse_item_img);//课程图片
            holder.mycourse_item_cname = (TextView) convertView
                    .findViewById(R.id.mycourse_item_cname);//名字
            holder.mycourse_item_ydate = (TextView) convertView
                    .findViewById(R.id.mycourse_item_ydate);//有效期
            holder.mycourse_item_startstdyl = (TextView) convertView
                    .findViewById(R.id.mycourse_item_startstdyl);//开始学习

            //图片宽高
            int windowsWidth = EduolGetUtil.getWindowsWidth(mcontext);
            // The size comes only from the window width; for example, a width of 1080 gives a 360
            // wide by 226 high cover.
            holder.mycourse_item_img.getLayoutParams().height = windowsWidth / 5 + 10;
            holder.mycourse_item_img.getLayoutParams().width = windowsWidth / 3;
            holder.mycourse_item_img.requestLayout();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The expiry time goes through EduolGetUtil.stringformat with a year-month-day pattern.
        holder.mycourse_item_ydate
                .setText("有效期：" + EduolGetUtil.stringformat(prList.get(position).getEtime(), "yyyy-MM-dd"));//有效期
        holder.mycourse_item_cname.setText(prList.get(position).getKcname() + "");//课程名称

        // The order's picture path is appended to a fixed host prefix.
        String mUri = "https://media.example/" + prList.get(position).getPicUrl();
        Glide.with(mcontext).load(mUri).apply(options).into(holder.mycourse_item_img);

        // 课程item的点击
        convertView.setOnClickListener(new MycourseOnclick(prList.get(position)));

        //开始学习
        holder.mycourse_item_startstdyl.setOnClickListener(new MycourseOnclick(prList.get(position)));

        return convertView;
    }


    class MycourseOnclick implements View.OnClickListener {
        OrderDetails orderDetails;

        public MycourseOnclick(OrderDetails orderDetails) {
            this.orderDetails = orderDetails;
        }

        @Override
        public void onClick(View v) {
            // A click within 1000 ms of the last accepted one is ignored. For example, with
            // lastClick at t, a tap at t+800 does nothing and a tap at t+1200 opens the course.
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            // Request code 10 identifies this launch when the caller's result callback runs.
            mcontext.startActivityForResult(
                    new Intent(mcontext, MyCourseItemActivity.class).putExtra
                            ("OrderDetails", orderDetails), 10);
        }
    }

    public class ViewHolder {
        TextView mycourse_item_cname, mycourse_item_ydate, mycourse_item_startstdyl;
        ImageView mycourse_item_img;
    }

}
