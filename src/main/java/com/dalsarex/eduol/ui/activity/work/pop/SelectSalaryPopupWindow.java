/*
 * Shows a bottom sheet with one wheel of salary ranges from the personal API and passes the chosen
 * SalaryBean to a listener. onCreate binds the views, hides the second wheel and calls initData,
 * which requests the list when none is held; a successful request stores it and builds the wheel
 * through initLeftData. The request's Disposable is kept so that onDismiss can cancel it and
 * onShow can issue it again if a disposed request left no data. Wheel listeners keep
 * mLeftSelectedText and mCurrentPosition in step with the wheel, and OK passes the bean at
 * mCurrentPosition to the listener before dismissing.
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
import com.dalsarex.eduol.ui.activity.work.ui.bean.SalaryBean;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectSalaryPopupWindow extends BottomPopupView implements View.OnClickListener {


    private TextView mTvTitle;
    private View mTvOk;
    private View mTvClose;
    private WheelView mWvLeftSelect;
    private WheelView mWvRightSelect;
    private LoadService mLoadService;
    private LinearLayout mLlLoading;
    private Context mContext;
    /**
     * Starts empty and is only replaced in onSuccess, so the first initData always fetches.
     */
    private List<SalaryBean> mSalaryData = new ArrayList<>();
    /**
     * Handle of the latest getSalaryList subscription; onDismiss disposes it and onShow checks it
     * to decide whether to fetch again.
     */
    private Disposable mDisposable;


    private String title = "期望薪资";
    private int maxTextSize = 24;
    private int minTextSize = 14;

    private SelectAdapter leftSelectAdapter;

    private OnSelectedListener onSelectedListener;

    /**
     * Preselection key, compared by setLeftSelected against getStartSalary, "-" and getEndSalary
     * joined as text. After a scroll, onChanged stores the adapter's display label here instead.
     */
    private String mLeftSelectedText = "";

    /**
     * Stays -1 until initLeftData runs, and while it is -1 the range check in onClick skips the
     * callback.
     */
    private int mCurrentPosition = -1;

    public SelectSalaryPopupWindow(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only read when initLeftData builds the wheel. For integer amounts pass the start-end form,
     * e.g. "5-8" for start 5 and end 8.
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

        mTvTitle.setOnClickListener(this::onClick);

        mTvOk.setOnClickListener(this::onClick);

        mTvClose.setOnClickListener(this::onClick);

        initData();
    }

    private void initData() {
        mTvTitle.setText(title);
        // Fetches when nothing is held; otherwise the stored list is reused.
        if (mSalaryData == null || mSalaryData.isEmpty()) {
            queryData();
        } else {
            initLeftData();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Fetches again only when a request was made, has been disposed (for example by onDismiss
        // while loading) and left no data. A popup that already holds salaries is shown as it is.
        if (mDisposable != null && mDisposable.isDisposed() && (mSalaryData == null || mSalaryData.isEmpty())) {
            queryData();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing stops an unfinished request from delivering, so onSuccess will not build the
        // wheel after the popup is gone. This also sets up the isDisposed check in onShow.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void queryData() {
        mDisposable = HttpManager.getPersonalApi()
                .getSalaryList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<SalaryBean>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWork) {
                        // The code is appended straight after the message, e.g. "timeout" and 500
                        // give "timeout500".
                        ToastUtils.showShort(message + code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<SalaryBean> t) {
                        // The result is applied only after onCreate has bound mLlLoading.
                        if (mLlLoading != null) {
                            mSalaryData = t;
                            initLeftData();
                        }
                    }
                });
    }

    /**
     * Builds the adapter with the preselected row, shows five rows and attaches the listeners that
     * track the selection.
     */
    private void initLeftData() {
        leftSelectAdapter = new SelectAdapter(mContext, mSalaryData, setLeftSelected(mLeftSelectedText), maxTextSize, minTextSize);
        mWvLeftSelect.setViewAdapter(leftSelectAdapter);
        mWvLeftSelect.setVisibleItems(5);

        //设置默认值
        if (TextUtils.isEmpty(mLeftSelectedText)) {
            mWvLeftSelect.setCurrentItem(0);
            // This branch reads item 0, so it needs at least one salary. The text is set in the
            // start-end form, e.g. start 0 and end 3 give "0-3", not the label the wheel shows.
            mLeftSelectedText = mSalaryData.get(0).getStartSalary() + "-" + mSalaryData.get(0).getEndSalary();
            mCurrentPosition = 0;
        } else {
            // setLeftSelected falls back to row 0 when the text matches nothing.
            mWvLeftSelect.setCurrentItem(setLeftSelected(mLeftSelectedText));
            mCurrentPosition = setLeftSelected(mLeftSelectedText);
        }

        mWvLeftSelect.addChangingListener(new OnWheelChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // From here on mLeftSelectedText holds the display label, such as "5K" and "8K"
                // with tabs around the dash, rather than the start-end form.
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
                // Restyles once scrolling stops without changing the selection fields.
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, leftSelectAdapter);
            }
        });
    }

    /**
     * getColor(int, Theme) needs API 23. Every item view whose text equals selectItemText gets the
     * large black style and every other view gets the small gray one.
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
     * Returns the last index whose joined start, "-" and end text equals compareText, or 0 for an
     * empty text, an empty list or no match. With integer ranges (0,3) and (5,8), "5-8" gives 1;
     * display labels from getItemText never match and give 0.
     */
    private int setLeftSelected(String compareText) {
        if (TextUtils.isEmpty(compareText)) {
            return 0;
        }

        int position = 0;
        if (mSalaryData != null && !mSalaryData.isEmpty()) {
            for (int i = 0; i < mSalaryData.size(); i++) {
                if ((mSalaryData.get(i).getStartSalary() + "-" + mSalaryData.get(i).getEndSalary()).equals(compareText)) {
                    position = i;
                }
            }
        }
        return position;
    }

    public interface OnSelectedListener {
        void onSelected(SalaryBean bean);
    }

    public void setSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_ok) {
            // A fixed placeholder literal blocks confirmation with a toast that puts that literal
            // in front of the title.
            if (mLeftSelectedText.equals("请选择")) {
                ToastUtils.showShort("请选择" + title);
                return;
            }
            // The bean is taken by position, so it follows the wheel whichever text form
            // mLeftSelectedText holds. It is skipped when no listener is set or the index is out
            // of range.
            if (onSelectedListener != null && mSalaryData != null
                    && mCurrentPosition >= 0 && mCurrentPosition < mSalaryData.size()) {
                onSelectedListener.onSelected(mSalaryData.get(mCurrentPosition));
            }

            dismiss();
        } else if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Wheel adapter over the salary list; labels go into the R.id.tempValue view of each item
     * layout.
     */
    static class SelectAdapter extends AbstractWheelTextAdapter2 {

        List<SalaryBean> list;

        protected SelectAdapter(Context context, List<SalaryBean> list, int current, int maxSize, int minSize) {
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
            // When both amounts are zero the label is "不限". With a zero start it is end plus "K以下"
            // (3 gives "3K以下"), and with a zero end it is start plus "K以上" (20 gives "20K以上").
            // Otherwise both amounts get "K", with tab, dash and tab between them.
            if (list.get(index).getStartSalary() == 0 && list.get(index).getEndSalary() == 0) {
                return "不限";
            } else if (list.get(index).getStartSalary() == 0 && list.get(index).getEndSalary() != 0) {
                return list.get(index).getEndSalary() + "K以下";
            } else if (list.get(index).getStartSalary() != 0 && list.get(index).getEndSalary() == 0) {
                return list.get(index).getStartSalary() + "K以上";
            } else {
                return list.get(index).getStartSalary() + "K\t-\t" + list.get(index).getEndSalary() + "K";
            }
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }

}
