/*
 * Backs a ListView of sub-courses. Each row shows the sub-course name and two tappable areas, and
 * both open QuestionTestPagerActivity with the tapped SubjectLocalBean as the "selectCourse"
 * extra. The second area also adds "materiaProper" set to 2, which is the only difference between
 * the two launches. Both taps check the account and default credential that were read from
 * ACacheUtils when the adapter was built. With no account a login prompt appears; with an account
 * but no credential the tap does nothing.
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
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Inforproblem;
import com.dalsarex.eduol.ui.activity.question.QuestionTestPagerActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.io.Serializable;
import java.util.List;

public class QuestionChildAdpt extends BaseAdapter {


    /**
     * Read once when the adapter is created and never reassigned here, so a credential chosen
     * later is not seen until a new adapter is built.
     */
    private Credential onselcourse = ACacheUtils.getInstance().getDefaultCredential();
    private Activity mcontext;
    /**
     * Snapshot of the logged-in account taken at construction; null makes both row taps show the
     * login prompt instead of launching.
     */
    private User user = ACacheUtils.getInstance().getAccount();
    private List<SubjectLocalBean> chaplist;
    private QuestionChildAdptClick childAdptClick;


    /**
     * Only the activity and sub-course list are kept; chaplist must be non-null because getCount
     * calls size() on it directly.
     */
    public QuestionChildAdpt(Activity mcontext, List<SubjectLocalBean> chaplist, List<Inforproblem> forproblemList, MajorLocalBean COURSE) {
        this.mcontext = mcontext;
        this.chaplist = chaplist;

    }

    public void setQuestionChildAdptClick(QuestionChildAdptClick childAdptClick) {
        this.childAdptClick = childAdptClick;
    }

    @Override
    public int getCount() {
        return chaplist.size();
    }

    @Override
    public Object getItem(int position) {
        return chaplist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView q_item_title;
        View q_item_test;
        View q_item_zuoti;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the row is inflated and its three child views are cached in a ViewHolder
        // stored as the tag, so findViewById runs once per row view rather than on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(
                    R.layout.question_list_item, parent,
                    false);
            holder.q_item_title = (TextView) convertView.findViewById(R.id.q_item_title);
            holder.q_item_test = convertView.findViewById(R.id.q_item_test);
            holder.q_item_zuoti = convertView.findViewById(R.id.q_item_zuoti);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.q_item_title.setText(chaplist.get(position).getSubCourseName());

        // Listeners are set again on every bind and capture the final position, so a recycled row
        // always launches the item it currently shows.
        holder.q_item_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    if (onselcourse != null) {
                        // The element is cast to Serializable for the extra, so SubjectLocalBean
                        // must implement it or the tap throws ClassCastException.
                        mcontext.startActivity(new Intent(mcontext, QuestionTestPagerActivity.class).
                                putExtra("selectCourse", (Serializable) chaplist.get(position)
                                )
                        );
                    }
                } else {
                    ShowPopForLogin();
                }
            }
        });
        holder.q_item_zuoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    if (onselcourse != null) {
                        // Same launch as the first area, plus the "materiaProper" extra with the
                        // value 2.
                        mcontext.startActivity(new Intent(mcontext, QuestionTestPagerActivity.class).
                                putExtra("selectCourse", (Serializable) chaplist.get(position)).putExtra("materiaProper", 2));
                    }
                } else {
                    ShowPopForLogin();
                }
            }
        });

        return convertView;
    }


    private void ShowPopForLogin() {
        MyUtils.showAlertLoginPop(mcontext);
    }


    public interface QuestionChildAdptClick {
        void onClickToExercise(View view, int position);
    }
}
