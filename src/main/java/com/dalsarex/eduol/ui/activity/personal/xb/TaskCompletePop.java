/*
 * A centered popup that congratulates the user on a finished task, showing the given title and
 * "+num". It closes itself after two seconds. A CountDownTimer started in onCreate calls dismiss
 * when it finishes. dismiss cancels and clears the timer, so closing the popup early also stops
 * the pending automatic dismissal.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;

public class TaskCompletePop extends CenterPopupView {

    private String mNum;
    private String mTitle;

    private CountDownTimer timer;

    public TaskCompletePop(Context context, String title,String num) {
        super(context);

        this.mTitle = title;
        this.mNum = num;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_task_complete;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView item_tv_title = findViewById(R.id.item_tv_title);
        TextView item_tv_num = findViewById(R.id.item_tv_num);

        item_tv_title.setText("恭喜！"+mTitle+"任务完成");
        item_tv_num.setText("+"+mNum);

        // Runs 2000ms with 1000ms ticks; the ticks do nothing, and only the finish matters.
        timer = new CountDownTimer( 2 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };

        timer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
