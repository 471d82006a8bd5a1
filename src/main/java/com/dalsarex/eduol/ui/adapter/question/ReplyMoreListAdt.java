/*
 * Shows each Topic as a single code-built TextView line: the author's nickname in blue, a colon,
 * the content, and the formatted time in small grey text, all rendered through Html.fromHtml.
 * Nickname and content are HTML-escaped before being placed into the markup.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;

/**
 * @ Describe   评论列表适配器
 */

public class ReplyMoreListAdt extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mcontext;
    List<Topic> iniImgs;

    public ReplyMoreListAdt(Activity context, List<Topic> iniImgs) {//构造函数
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.iniImgs = iniImgs;
    }

    @Override
    public int getCount() { // 一个用于计算列表共有多少个元素的函数。
        return iniImgs.size();
    }

    @Override
    public Object getItem(int position) {//一个用于返回链表中一个元素的函数
        return iniImgs.get(position);
    }

    @Override
    public long getItemId(int position) {//一个用于返回链表中一个元素id的函数，这个id是程序内部的而不是对象的唯一id
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {//返回一个用于显示列表中一个元素的视图
        ViewHolder holder;
        // Rows are plain TextViews created in code rather than inflated. The tagged holder only
        // marks a view as reusable, and its text1 field is never filled.
        if (convertView == null) {
            holder = new ViewHolder();
            TextView text1 = new TextView(mcontext);
            text1.setTextSize(14);
            text1.setPadding(0, 2, 0, 0);
            text1.setTextColor(mcontext.getResources().getColor(R.color.alltop_ctxt));
            convertView = text1;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ((TextView) convertView).setText(Html.fromHtml("<font color=\"#2b89e9\">" + htmlText(iniImgs.get(position).getUser().getNickName())
                + "</font>:" + htmlText(iniImgs.get(position).getContent()) + "  " + "<small color=\"#8d8c94\">" + "<small>" +
                EduolGetUtil.TimeFormat(iniImgs.get(position).getRecordTime()) +
                "</small></small>"));
        return convertView;
    }

    /**
     * Escapes HTML-special characters so user text cannot add tags to the markup, turning "a<b"
     * into "a&lt;b". A null value is shown as the literal word "null".
     */
    private static String htmlText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    public class ViewHolder {
        TextView text1;
    }

}
