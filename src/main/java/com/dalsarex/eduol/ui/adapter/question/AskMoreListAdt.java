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

/**
 * Lists topics with avatar, nickname, title and time. Tapping the row or its reply area opens
 * QuestionReplyActivity for that topic.
 */
public class AskMoreListAdt extends BaseAdapter {
    private Activity mcontext;
    List<Topic> iniImgs;
    ImageLoader imageLoader;
    private LayoutInflater inflater;

    public AskMoreListAdt(Activity mcontext, List<Topic> AskMoreCommt) {
        this.mcontext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.iniImgs = AskMoreCommt;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return iniImgs.size();
    }

    @Override
    public Object getItem(int posterizationSorting) {
        return iniImgs.get(posterizationSorting);
    }

    @Override
    public long getItemId(int posterizationSorting) {
        return posterizationSorting;
    }

    @Override
    public View getView(final int posterizationSorting, View convertView, ViewGroup parent) {
        ViewHolder temp2 = null;
        if (convertView == null) {
            temp2 = new ViewHolder();
            convertView = inflater.inflate(R.layout.course_comment_item, parent, false);
            temp2.ccommt_uname = (TextView) convertView.findViewById(R.id.ccommt_uname);
            temp2.ccommt_context = (TextView) convertView.findViewById(R.id.ccommt_context);
            temp2.ccommt_date = (TextView) convertView.findViewById(R.id.ccommt_date);
            temp2.ccommt_perimg = (RoundImageView) convertView.findViewById(R.id.ccommt_perimg);
            temp2.ccommt_listrepleyview = (LinearLayout) convertView.findViewById(R.id.ccommt_listrepleyview);
            temp2.like = (LinearLayout) convertView.findViewById(R.id.like);
            temp2.zuoti_huifu = (LinearLayout) convertView.findViewById(R.id.zuoti_huifu);
            temp2.tv_item_rv_course_comment_date = (TextView) convertView.findViewById(R.id.tv_item_rv_course_comment_date);
            // INVISIBLE hides the like area but keeps its space in the layout.
            temp2.like.setVisibility(View.INVISIBLE);
            temp2.zuoti_huifu.setVisibility(View.VISIBLE);
            int winWid = EduolGetUtil.getWindowsWidth(mcontext);
            // The avatar is a square one ninth of the window width; a 1080 px window gives 120 px.
            // This is set only on inflate, since recycled rows keep the size.
            int logHig = winWid / 9;
            temp2.ccommt_perimg.getLayoutParams().height = logHig;
            temp2.ccommt_perimg.getLayoutParams().width = logHig;
            temp2.ccommt_perimg.requestLayout();
            convertView.setTag(temp2);
        } else {
            temp2 = (ViewHolder) convertView.getTag();
        }
        // Every topic must have a non-null user, or binding throws.
        StaticUtils.setImageViewimgForAvatar(temp2.ccommt_perimg, iniImgs.get(posterizationSorting).getUser().getSmalImageUrl());
        temp2.ccommt_uname.setText(iniImgs.get(posterizationSorting).getUser().getNickName());
        temp2.ccommt_context.setText(iniImgs.get(posterizationSorting).getTitle());
        temp2.tv_item_rv_course_comment_date.setText(EduolGetUtil.TimeFormat(iniImgs.get(posterizationSorting).getRecordTime()));
        // 回复
        temp2.zuoti_huifu.setOnClickListener(new PasiseClick(iniImgs.get(posterizationSorting)));
        // The row and the reply area start the same screen with the same extras.
        convertView.setOnClickListener(new PasiseClick(iniImgs.get(posterizationSorting)));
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

    public class PasiseClick implements View.OnClickListener {
        Topic topic;

        public PasiseClick(Topic topic) {
            super();
            this.topic = topic;
        }

        @Override
        public void onClick(View v) {
            // The "faq" SocialType is fixed for every topic this adapter opens.
            mcontext.startActivity(new Intent(mcontext, QuestionReplyActivity.class)
                    .putExtra("Topic", topic)
                    .putExtra("SocialType", "faq"));
        }

    }
}
