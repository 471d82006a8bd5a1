/*
 * Bottom sheet built on XPopup's BottomPopupView that shows an optional title and one inflated
 * text row per string in data. Tapping a row dismisses the sheet, then reports that row's index to
 * the listener. The cancel row only dismisses. The listener is read at click time, so it may be
 * set after construction.
 */
package com.dalsarex.eduol.ui.activity.work.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalsarex.eduol.R;

import java.util.List;

/**
 * 底部弹出的文字列表，点一项把位置交给 OnSelectListener 并关闭；showCancel 时最下面有“取消”
 */
public class BottomListPopupWindow extends BottomPopupView {
    private final String title;
    private final List<String> data;
    private final boolean showCancel;
    private OnSelectListener onSelectListener;

    public BottomListPopupWindow(@NonNull Context context, String title, List<String> data, boolean showCancel) {
        super(context);
        this.title = title;
        this.data = data;
        this.showCancel = showCancel;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bottom_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_pop_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view rather than leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        LinearLayout llList = findViewById(R.id.ll_pop_list);
        // data must be non-null; an empty list shows no rows.
        for (int i = 0; i < data.size(); i++) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pop_bottom_list, llList, false);
            item.setText(data.get(i));
            // Copies the loop index into a final local so each click lambda captures its own row,
            // e.g. the third row reports 2.
            final int position = i;
            item.setOnClickListener(v -> {
                // Dismisses before calling back, so the sheet is already closing when the listener
                // runs; with no listener a tap just closes it.
                dismiss();
                if (onSelectListener != null) onSelectListener.onSelected(position);
            });
            llList.addView(item);
        }
        View cancel = findViewById(R.id.tv_pop_cancel);
        // A tap on cancel closes the sheet whenever it is shown; showCancel only decides its
        // visibility.
        cancel.setVisibility(showCancel ? VISIBLE : GONE);
        cancel.setOnClickListener(v -> dismiss());
    }

    public interface OnSelectListener {
        void onSelected(int position);
    }
}
