/*
 * Bottom sheet with two WheelViews side by side, each filled from its own copied list through the
 * nested TextAdapter. setCurrentText and addUntilNowData change state that onCreate reads, so both
 * must be called before the sheet is shown. On confirm, each wheel's current index and its string
 * go to onSelectedListener. Both buttons then dismiss.
 */
package com.dalsarex.eduol.ui.activity.work.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.pop.wheelview.WheelView;
import com.dalsarex.eduol.ui.activity.work.pop.wheelview.adapter.AbstractWheelTextAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的两列滚轮（如年、月）；确定时把两列选中的文字和位置交给 onSelectedListener。
 * addUntilNowData 在左列末尾加“至今”
 */
public class SelectTwoPopupWindow extends BottomPopupView implements View.OnClickListener {
    private final String title;
    private final List<String> leftData, rightData;
    private String leftText = "", rightText = "";
    private WheelView mWvLeftSelect, mWvRightSelect;
    private onSelectedListener onSelectedListener;

    public SelectTwoPopupWindow(@NonNull Context context, String title, List<String> leftData, List<String> rightData) {
        super(context);
        this.title = title;
        // Copies the lists so addUntilNowData can append without touching the caller's lists,
        // which may be unmodifiable.
        this.leftData = new ArrayList<>(leftData);
        this.rightData = new ArrayList<>(rightData);
    }

    /**
     * 打开时滚到这两项（创建前设置）
     */
    public void setCurrentText(String left, String right) {
        leftText = left;
        rightText = right;
    }

    public void addUntilNowData() {
        // Appends to the left list only; each call appends another entry.
        leftData.add("至今");
    }

    public void setOnSelectedListener(onSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.select_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_ok).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ll_loading).setVisibility(GONE);
        mWvLeftSelect = findViewById(R.id.wv_left_select);
        mWvRightSelect = findViewById(R.id.wv_right_select);
        initWheel(mWvLeftSelect, leftData, leftText);
        initWheel(mWvRightSelect, rightData, rightText);
    }

    private void initWheel(WheelView wheel, List<String> data, String current) {
        // indexOf returns -1 when the text is absent or unset, and max turns that into 0, so e.g.
        // a current text missing from the list starts the wheel on its first item.
        int index = Math.max(0, data.indexOf(current));
        // The same index goes to the adapter, which draws that item in the large font, and to the
        // wheel as its starting position.
        wheel.setViewAdapter(new TextAdapter(getContext(), data, index));
        wheel.setVisibleItems(5);
        wheel.setCurrentItem(index);
    }

    @Override
    public void onClick(View view) {
        // Close, or confirm with no listener, only dismisses; the selected strings are looked up
        // by the wheels' current indices.
        if (view.getId() == R.id.iv_ok && onSelectedListener != null) {
            int left = mWvLeftSelect.getCurrentItem(), right = mWvRightSelect.getCurrentItem();
            onSelectedListener.onSelected(leftData.get(left), left, rightData.get(right), right);
        }
        dismiss();
    }

    public interface onSelectedListener {
        void onSelected(String leftStr, int leftIndex, String rightStr, int rightIndex);
    }

    static class TextAdapter extends AbstractWheelTextAdapter2 {
        private final List<String> list;

        TextAdapter(Context context, List<String> list, int current) {
            // The starting item is drawn at text size 20 and all others at 14.
            super(context, R.layout.select_popup_item, R.id.tempValue, current, 20, 14);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }
}
