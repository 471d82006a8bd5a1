/*
 * Feeds a ListView with daily-practice entries, showing each one's subcourse name, a done/redo
 * status, and a line combining how many users did it with its question count. getView hides any
 * row whose entry is null or has no AppDailyPracticeSet instead of removing it, so getCount still
 * counts such entries. Clicking a row starts QuestionChallordayZproblemAct for a result with that
 * practice set's question ids, subcourse id and set id, then finishes the hosting activity.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.app.AppDailyPractice;
import com.dalsarex.eduol.entity.app.AppDailyPracticeSet;
import com.dalsarex.eduol.ui.activity.question.QuestionChallordayZproblemAct;
import com.dalsarex.eduol.util.anim.TouchDark;

import java.util.List;

/**
 * @package com.dalsarex.eduol.ui.adapter.question
 */
public class EverydayListAdt extends BaseAdapter {

    /**
     * Held as an Activity because the click handler needs startActivityForResult and finish.
     */
    private Activity mcontext;
    private LayoutInflater inflater;
    List<AppDailyPractice> dPractslist;

    public EverydayListAdt(Activity context, List<AppDailyPractice> dPractslist) {

        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.dPractslist = dPractslist;
    }


    @Override
    public int getCount() {
        return dPractslist.size();
    }

    @Override
    public Object getItem(int position) {
        return dPractslist.get(position);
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
            convertView = inflater.inflate(R.layout.everyday_item, parent, false);

            holder.every_item_isstate = (TextView) convertView.findViewById(R.id.every_item_isstate);
            holder.every_item_cname = (TextView) convertView.findViewById(R.id.every_item_cname);
            holder.every_item_img = (TextView) convertView.findViewById(R.id.every_item_img);
            holder.every_item_messamgtxt = (TextView) convertView.findViewById(R.id.every_item_messamgtxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.every_item_img.setVisibility(View.VISIBLE);
        AppDailyPracticeSet appDailyPracticeSet = null;
        // A null entry leaves appDailyPracticeSet null, which sends the row down the hidden branch
        // below.
        if (dPractslist.get(position) != null) {
            appDailyPracticeSet = dPractslist.get(position).getAppDailyPracticeSet();
        }
        if (appDailyPracticeSet != null) {
            // Visibility is set in both branches because a recycled row may have been hidden by an
            // earlier bind of a different position.
            convertView.setVisibility(View.VISIBLE);
            // The status starts as the redo text and colour and is overwritten with the completed
            // text and colour only when the state equals 1. Setting the default each time keeps a
            // recycled row from carrying the other state's look.
            holder.every_item_isstate.setText(BaseApplication.getApplication().getString(R.string.question_study_everyday_again));
            holder.every_item_isstate.setTextColor(ContextCompat.getColor(BaseApplication.getApplication(), R.color.personal_report_analysis));
            if (dPractslist.get(position).getState().equals(1)) {
                holder.every_item_isstate.setText(BaseApplication.getApplication().getString(R.string.question_study_everyday_over));
                holder.every_item_isstate.setTextColor(ContextCompat.getColor(BaseApplication.getApplication(),R.color.progress_bg_color));
            }
            holder.every_item_cname.setText(appDailyPracticeSet.getSubcourseName());
            // The message concatenates didUserNum, a leading string resource, questionNum and a
            // trailing string resource, e.g. 120 and 10 give 120 + first text + 10 + last text.
            holder.every_item_messamgtxt.setText(appDailyPracticeSet.getDidUserNum() + BaseApplication.getApplication().getString(R.string.question_everyday_item_first) + appDailyPracticeSet.getQuestionNum()
             + BaseApplication.getApplication().getString(R.string.question_everyday_item_last));
        } else {
            convertView.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new EveryOnclick(dPractslist.get(position)));
        convertView.setOnTouchListener(new TouchDark(R.color.edu_prj_txt));
        return convertView;
    }

    public class ViewHolder {
        TextView every_item_cname;
        TextView every_item_messamgtxt;
        TextView every_item_isstate;
        TextView every_item_img;
        ImageView image;
    }

    //点击跳转
    public class EveryOnclick implements View.OnClickListener {
        AppDailyPractice appDailyPractice;

        public EveryOnclick(AppDailyPractice appDailyPractice) {
            this.appDailyPractice = appDailyPractice;
        }

        @Override
        public void onClick(View v) {
            // Request code 9 identifies this launch in onActivityResult. The three extras carry
            // the question id set, subcourse id and practice-set id from the clicked entry's
            // AppDailyPracticeSet.
            mcontext.startActivityForResult(new Intent(mcontext, QuestionChallordayZproblemAct.class)
                    .putExtra("Questionstr", appDailyPractice.getAppDailyPracticeSet().getQuestionIdSet())//题目id
                    .putExtra("SubcourseId", appDailyPractice.getAppDailyPracticeSet().getSubcourseId())//小科目id
                    .putExtra("DayId", appDailyPractice.getAppDailyPracticeSet().getId())//每日一练试题集id
                , 9);
            mcontext.finish();
        }
    }

}
