/*
 * Shows a list of question-and-answer topics, each row with the poster's avatar, nickname, topic
 * title and formatted record time. Rows follow the usual convertView and ViewHolder reuse: views
 * are looked up and sized once when inflated, then refilled from the Topic at each bind. Tapping
 * the row or its reply area opens QuestionReplyActivity with the topic and the social type "faq".
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.ui.activity.question.QuestionReplyActivity;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.List;

public class AskMoreListAdt extends BaseAdapter {
    private Activity mcontext;
    List<Topic> iniImgs;
    ImageLoader imageLoader;
    private LayoutInflater inflater;

    public AskMoreListAdt(Activity mcontext, List<Topic> AskMoreCommt) {
        this.mcontext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        // The list is held by reference, not copied. getCount and getView read it directly, so
        // changes to it show up once the adapter is notified.
        this.iniImgs = AskMoreCommt;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return iniImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return iniImgs.get(position);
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
            convertView = inflater.inflate(R.layout.course_comment_item, parent, false);
            holder.ccommt_uname = (TextView) convertView.findViewById(R.id.ccommt_uname);
            holder.ccommt_context = (TextView) convertView.findViewById(R.id.ccommt_context);
            holder.ccommt_date = (TextView) convertView.findViewById(R.id.ccommt_date);
            holder.ccommt_perimg = (RoundImageView) convertView.findViewById(R.id.ccommt_perimg);
            holder.ccommt_listrepleyview = (LinearLayout) convertView.findViewById(R.id.ccommt_listrepleyview);
            holder.like = (LinearLayout) convertView.findViewById(R.id.like);
            holder.zuoti_huifu = (LinearLayout) convertView.findViewById(R.id.zuoti_huifu);
            holder.tv_item_rv_course_comment_date = (TextView) convertView.findViewById(R.id.tv_item_rv_course_comment_date);
            // The like area is made INVISIBLE, so it still keeps its space in the layout, while
            // the reply area is forced visible.
            holder.like.setVisibility(View.INVISIBLE);
            holder.zuoti_huifu.setVisibility(View.VISIBLE);
            // The avatar is a square one ninth of the window width. For example, a 1080-pixel-wide
            // window gives 120 by 120, and requestLayout applies the changed params.
            int winWid = EduolGetUtil.getWindowsWidth(mcontext);
            int logHig = winWid / 9;
            holder.ccommt_perimg.getLayoutParams().height = logHig;
            holder.ccommt_perimg.getLayoutParams().width = logHig;
            holder.ccommt_perimg.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind rewrites all the shown fields, so a recycled row carries nothing over from
        // the topic it showed before. getUser() must be non-null for each topic.
        StaticUtils.setImageViewimgForAvatar(holder.ccommt_perimg, iniImgs.get(position).getUser().getSmalImageUrl());
        holder.ccommt_uname.setText(iniImgs.get(position).getUser().getNickName());
        holder.ccommt_context.setText(iniImgs.get(position).getTitle());
        holder.tv_item_rv_course_comment_date.setText(EduolGetUtil.TimeFormat(iniImgs.get(position).getRecordTime()));
        // 回复
        holder.zuoti_huifu.setOnClickListener(new PasiseClick(iniImgs.get(position)));
        // This row listener and the reply listener just above are created on every bind. That way
        // a recycled row opens the topic now at its position, not the one it was first built for.
        convertView.setOnClickListener(new PasiseClick(iniImgs.get(position)));
        return convertView;
    }

    public class ViewHolder {
        TextView ccommt_uname;
        TextView ccommt_context;
        TextView ccommt_date;
        RoundImageView ccommt_perimg;
        LinearLayout ccommt_listrepleyview;
        LinearLayout like;
        LinearLayout zuoti_huifu;
        TextView tv_item_rv_course_comment_date;
    }

    /**
     * Opens QuestionReplyActivity for one captured topic. putExtra accepts the Topic only because
     * it is Serializable or Parcelable.
     */
    public class PasiseClick implements View.OnClickListener {
        Topic topic;

        public PasiseClick(Topic topic) {
            super();
            this.topic = topic;
        }

        @Override
        public void onClick(View v) {
            mcontext.startActivity(new Intent(mcontext, QuestionReplyActivity.class)
                    .putExtra("Topic", topic)
                    .putExtra("SocialType", "faq"));
        }

    }
}
