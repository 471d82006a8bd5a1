/*
 * Shows a bottom sheet with one wheel of job states and passes the chosen state to a listener. The
 * list comes from the personal API when none is held. onCreate binds the views, hides the second
 * wheel and calls initData, which either requests the list or goes straight to initLeftData; a
 * successful request stores the list and then builds the wheel. The wheel listeners keep
 * mLeftSelectedText and mCurrentPosition in step with the wheel and restyle the visible labels.
 * The OK button hands the bean at mCurrentPosition to the listener and dismisses.
 */
package com.dalsarex.eduol.ui.activity.work.pop;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.core.LoadService;
import com.lxj.xpopup.core.BottomPopupView;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.pop.wheelview.WheelView;
import com.dalsarex.eduol.ui.activity.work.pop.wheelview.adapter.AbstractWheelTextAdapter2;
import com.dalsarex.eduol.ui.activity.work.pop.wheelview.listener.OnWheelChangedListener;
import com.dalsarex.eduol.ui.activity.work.pop.wheelview.listener.OnWheelScrollListener;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobStatePopBean;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;

import java.util.ArrayList;
import java.util.List;

public class SelectJobStatusPopupWindow extends BottomPopupView implements View.OnClickListener {


    private TextView mTvTitle;
    private View mTvOk;
    private View mTvClose;
    private WheelView mWvLeftSelect;
    private WheelView mWvRightSelect;
    private LoadService mLoadService;
    private LinearLayout mLlLoading;
    private Context mContext;
    /**
     * Starts empty and is only replaced in onSuccess, so the first initData always takes the
     * network path.
     */
    private List<JobStatePopBean> mJobStateData = new ArrayList<>();


    /**
     * Shown in the header and appended to the placeholder toast in onClick.
     */
    private String title = "求职状态";
    /**
     * The selected label gets maxTextSize and every other label gets minTextSize, both in the
     * adapter and in setTextViewSize.
     */
    private int maxTextSize = 24;
    private int minTextSize = 14;

    private SelectAdapter leftSelectAdapter;

    private OnSelectedListener onSelectedListener;

    /**
     * Name of the chosen state; empty means no preselection, and initLeftData then falls back to
     * row 0.
     */
    private String mLeftSelectedText = "";

    /**
     * Stays -1 until initLeftData runs, and while it is -1 the range check in onClick skips the
     * callback.
     */
    private int mCurrentPosition = -1;


    public SelectJobStatusPopupWindow(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only read when initLeftData builds the wheel, so it moves the wheel only if set before then;
     * the text must equal a state name exactly, because setLeftSelected compares with equals.
     */
    public void setCurrentText(String mCurrentText) {
        this.mLeftSelectedText = mCurrentText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.select_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mTvTitle = findViewById(R.id.tv_title);

        mTvOk = findViewById(R.id.iv_ok);

        mTvClose = findViewById(R.id.iv_close);

        mWvLeftSelect = findViewById(R.id.wv_left_select);

        mWvRightSelect = findViewById(R.id.wv_right_select);

        mLlLoading = findViewById(R.id.ll_loading);


        //不需要右侧选择条
        mWvRightSelect.setVisibility(GONE);

        // The title also goes to onClick, but it matches neither branch there, so tapping it does
        // nothing.
        mTvTitle.setOnClickListener(this::onClick);

        mTvOk.setOnClickListener(this::onClick);

        mTvClose.setOnClickListener(this::onClick);

        initData();
    }

    private void initData() {
        mTvTitle.setText(title);
        // Fetches only when no items are held; otherwise the wheel is built from the list already
        // present.
        if (mJobStateData == null || mJobStateData.isEmpty()) {
            queryData();
        } else {
            initLeftData();
        }
    }

    private void queryData() {
        HttpManager.getPersonalApi()
                .getJobStateList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<JobStatePopBean>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWork) {
                        // A failure only shows the message; the wheel gets no adapter.
                        ToastUtils.showShort(message);
                    }

                    @Override
                    protected void onSuccess(List<JobStatePopBean> t) {
                        // mLlLoading is assigned in onCreate, so the result is applied only once
                        // the views are bound.
                        if (mLlLoading != null) {
                            mJobStateData = t;
                            initLeftData();
                        }
                    }
                });
    }


    /**
     * Builds the wheel from mJobStateData, picks the starting row from mLeftSelectedText and
     * attaches the listeners that track later scrolling.
     */
    private void initLeftData() {
        // The adapter holds this same list reference, so replacing mJobStateData later needs a new
        // adapter.
        leftSelectAdapter = new SelectAdapter(mContext, mJobStateData, setLeftSelected(mLeftSelectedText), maxTextSize, minTextSize);
        mWvLeftSelect.setViewAdapter(leftSelectAdapter);
        mWvLeftSelect.setVisibleItems(5);

        //设置默认值
        if (TextUtils.isEmpty(mLeftSelectedText)) {
            mWvLeftSelect.setCurrentItem(0);
            // The text becomes a fixed literal instead of being read from row 0. The OK callback
            // reads mCurrentPosition, though, so it still delivers row 0's bean.
            mLeftSelectedText = "离职";
            mCurrentPosition = 0;
        } else {
            // setLeftSelected returns 0 when no name matches, so an unknown text lands on the
            // first row.
            mWvLeftSelect.setCurrentItem(setLeftSelected(mLeftSelectedText));
            mCurrentPosition = setLeftSelected(mLeftSelectedText);
        }

        mWvLeftSelect.addChangingListener(new OnWheelChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The adapter's label for the new row becomes the selected text and its index
                // becomes the position, so OK reports whatever the wheel shows.
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                mLeftSelectedText = currentText;
                mCurrentPosition = wheel.getCurrentItem();
                setTextViewSize(currentText, leftSelectAdapter);
            }
        });

        mWvLeftSelect.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onScrollingFinished(WheelView wheel) {
                // Restyles once scrolling stops, using the same label lookup as onChanged but
                // leaving the selection fields untouched.
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, leftSelectAdapter);
            }
        });
    }

    /**
     * getColor(int, Theme) needs API 23. Every item view whose text equals selectItemText gets the
     * large black style and every other view gets the small gray one, so rows with equal labels
     * are all highlighted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setTextViewSize(String selectItemText, SelectAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            if (selectItemText.equals(currentText)) {
                textView.setTextSize(maxTextSize);
                textView.setTextColor(mContext.getResources().getColor(R.color.black,null));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.gray,null));
                textView.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Returns the index of the last state whose name equals compareText, or 0 when the text is
     * empty, the list is empty or nothing matches. For example, names [A, B, A] with "A" give 2,
     * and "C" gives 0.
     */
    private int setLeftSelected(String compareText) {
        if (TextUtils.isEmpty(compareText)) {
            return 0;
        }

        int position = 0;
        if (mJobStateData != null && !mJobStateData.isEmpty()) {
            for (int i = 0; i < mJobStateData.size(); i++) {
                if ((mJobStateData.get(i).getStateName()).equals(compareText)) {
                    position = i;
                }
            }
        }
        return position;
    }

    public interface OnSelectedListener {
        void onSelected(JobStatePopBean bean);
    }

    public void setSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_ok) {
            // A fixed placeholder literal blocks confirmation with a toast that puts the same
            // literal in front of the title.
            if (mLeftSelectedText.equals("请选择")) {
                ToastUtils.showShort("请选择" + title);
                return;
            }
            // The bean is looked up by position, not by text, and is skipped when no listener is
            // set or the index is out of range, such as -1; the popup closes either way.
            if (onSelectedListener != null && mJobStateData != null
                    && mCurrentPosition >= 0 && mCurrentPosition < mJobStateData.size()) {
                onSelectedListener.onSelected(mJobStateData.get(mCurrentPosition));
            }

            dismiss();
        } else if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Wheel adapter over the state list. Labels go into the R.id.tempValue view of each item
     * layout, and current, maxSize and minSize are handed to the base class as given.
     */
    static class SelectAdapter extends AbstractWheelTextAdapter2 {

        List<JobStatePopBean> list;

        protected SelectAdapter(Context context, List<JobStatePopBean> list, int current, int maxSize, int minSize) {
            super(context, R.layout.select_popup_item,
                    0, current, maxSize, minSize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        protected CharSequence getItemText(int index) {

            // The label is the raw state name, the same string that setLeftSelected and
            // setTextViewSize compare against.
            return list.get(index).getStateName();
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }

}
