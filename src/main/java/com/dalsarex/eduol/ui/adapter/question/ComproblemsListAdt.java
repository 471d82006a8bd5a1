/*
 * Feeds a ListView with one row per AppQuestion, showing each question's title, and makes each row
 * open AgreementWebView on a web page chosen by that question's id. getView recycles rows through
 * the ViewHolder stored as the view tag. Each bind attaches a fresh EveryOnclick holding the
 * question for that position, so a recycled row opens the page of the question it currently shows.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppQuestion;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;

import java.util.List;

/**
 * @package com.dalsarex.eduol.ui.adapter.question
 */
public class ComproblemsListAdt extends BaseAdapter {
    /**
     * Held as an Activity rather than a plain Context because EveryOnclick starts the web activity
     * from it.
     */
    private Activity mcontext;
    private LayoutInflater inflater;
    List<AppQuestion> prList;
    public ComproblemsListAdt(Activity context, List<AppQuestion> appQuestlist) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.prList = appQuestlist;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.comproblems_item, parent, false);

            holder.comproblens_item_context = (TextView) convertView.findViewById(R.id.comproblens_item_context);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null to setText.
        holder.comproblens_item_context.setText(prList.get(position).getTitle() + "");


        convertView.setOnClickListener(new EveryOnclick(prList.get(position)));

        return convertView;
    }
    public class ViewHolder {
        TextView comproblens_item_context;
    }
    //点击跳转
    public class EveryOnclick implements View.OnClickListener {
        AppQuestion aq;
        public EveryOnclick(AppQuestion appQuestion) {
            this.aq = appQuestion;
        }
        @Override
        public void onClick(View v) {
            // The page address puts the question id between a fixed prefix and an ".html" suffix
            // and is passed under the extra key "Url".
            mcontext.startActivity(new Intent(mcontext, AgreementWebView.class)
                    .putExtra("Url", "https://img.example/app/appQuestion_" + aq.getId() + ".html"));
        }
    }
}
