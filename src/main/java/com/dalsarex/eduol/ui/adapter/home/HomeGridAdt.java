/*
 * Lays out grid entries with a name, an optional "hot" marker and a margin chosen by position, in
 * a `BaseAdapter` that reuses views through a holder. A tap does nothing unless the user is logged
 * in. If the entry's value looks like a web address it opens in a web view with the entry's name
 * as the title. Otherwise a popup that is created once and then reused drops down from the tapped
 * cell.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.HomeInfo;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

public class HomeGridAdt extends BaseAdapter {
    private LayoutInflater inflater;
    List<HomeInfo> dataList;
    private Activity mcontext;
    private User user_Info;
    private PopGg popGg;


    public HomeGridAdt(Activity context, List<HomeInfo> itemCourse) {
        super();
        this.mcontext = context;
        inflater = LayoutInflater.from(context);
        dataList = itemCourse;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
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
            convertView = inflater.inflate(R.layout.home_grid_item, parent, false);
            holder.home_grid_item_text = (TextView) convertView.findViewById(R.id.home_grid_item_text);
            holder.home_grid_item_hot = (TextView) convertView.findViewById(R.id.home_grid_item_hot);
            // The hot marker's layout params from inflation are kept, so later binds can restore
            // them after position 0 has swapped in end-aligned params.
            holder.home_grid_item_hot_params = holder.home_grid_item_hot.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.home_grid_item_text.setText(dataList.get(position).getName());

        // Each bind builds fresh params from the current ones, so margins set for one position
        // never carry over to a recycled view at another.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.home_grid_item_text.getLayoutParams());

        // Positions 0, 4, 8 and so on get a right margin. Positions 1, 5, 9 and so on get a small
        // left margin, and the rest get a wider left margin. For example position 5 gives (5-1)%4
        // == 0, so it takes the second branch, and position 6 takes the last.
        if (position == 0 || position % 4 == 0) {
            params.setMargins(0, dp2px(mcontext, 10), dp2px(mcontext, 5), 0);
        } else if (position == 1 || (position - 1) % 4 == 0) {
            params.setMargins(dp2px(mcontext, 5), dp2px(mcontext, 10), 0, 0);
        } else {
            params.setMargins(dp2px(mcontext, 10), dp2px(mcontext, 10), 0, 0);
        }
        holder.home_grid_item_text.setLayoutParams(params);


        RelativeLayout.LayoutParams paramshot = new RelativeLayout.LayoutParams(holder.home_grid_item_hot.getLayoutParams());
        if (dataList.get(position).getIsHot() == 1) {
            holder.home_grid_item_hot.setVisibility(View.VISIBLE);
            // Only position 0 aligns the marker to the parent's end. Every other hot position puts
            // back the saved inflation params, in case this view last served position 0.
            if (position == 0) {
                paramshot.addRule(RelativeLayout.ALIGN_PARENT_END);
                paramshot.setMarginEnd(dp2px(mcontext, 5));
                holder.home_grid_item_hot.setLayoutParams(paramshot);
            } else {
                holder.home_grid_item_hot.setLayoutParams(holder.home_grid_item_hot_params);
            }
            holder.home_grid_item_hot.setTextColor(mcontext.getResources().getColor(R.color.personal_report_analysis));
        } else {
            holder.home_grid_item_hot.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyUtils.isLogin(mcontext)) {
                    String url = dataList.get(position).getValue();
                    // Anything starting with "http" or containing "www" counts as a web link.
                    // Other values, such as a plain ID, show the popup with the teacher-contact
                    // prompt instead.
                    if (url.startsWith("http") || (url.contains("www"))) {
                        mcontext.startActivity(new Intent(mcontext, AgreementWebView.class)
                                .putExtra("Url", url)
                                .putExtra("Title", dataList.get(position).getName()));
                    } else {
                        // The popup is created on first use and then kept, so later taps on any
                        // cell reuse the same instance.
                        if (popGg == null) {
                            popGg = new PopGg(mcontext, 1);
                        }
                        popGg.showAsDropDown(view, mcontext.getString(R.string.main_get_teacher_wechat));
                    }
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView home_grid_item_text;
        TextView home_grid_item_hot;
        ViewGroup.LayoutParams home_grid_item_hot_params;
    }

    /**
     * Density-independent pixels become pixels with rounding to the nearest whole number. At
     * density 2.75, 10dp gives 27.5 + 0.5 = 28.0, which truncates to 28.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
