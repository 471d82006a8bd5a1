/*
 * FlowLayout that fills itself from a TagAdapter and toggles each tag's selected state when it is
 * tapped. setAdapter registers the layout as the adapter's change listener and rebuilds. Every
 * rebuild drops all tag views and the current selection, then re-selects the adapter's pre-checked
 * positions. The selection is kept as a set of child positions, which match adapter positions
 * because the tags are added in order.
 */
package com.dalsarex.eduol.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局：点击标签切换选中（View.setSelected），最多选 maxSelectCount 个（布局的 max_select 或 setMaxSelectCount；-1 不限；为 1 时点别的标签即换选）
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Looks for an attribute named max_select in any namespace and takes its int value.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) mSelectedMax = attrs.getAttributeIntValue(i, -1);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the internal selection.
        return new HashSet<>(mSelectedView);
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tag);
            // Pre-checked positions ignore the maximum, so more than mSelectedMax tags can start
            // out selected.
            if (preChecked.contains(i)) setChecked(position, tag, true);
            tag.setOnClickListener(v -> {
                doSelect(tag, position);
                // The click listener runs after the selection has already changed, and its return
                // value is ignored.
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tag, position, this);
            });
        }
    }

    private void doSelect(View tag, int position) {
        if (tag.isSelected()) {
            setChecked(position, tag, false);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int pre = mSelectedView.iterator().next();
            setChecked(pre, getChildAt(pre), false);
            setChecked(position, tag, true);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            setChecked(position, tag, true);
        }
    }

    private void setChecked(int position, View tag, boolean checked) {
        tag.setSelected(checked);
        if (checked) {
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, tag);
        } else {
            mSelectedView.remove(position);
            mTagAdapter.unSelected(position, tag);
        }
    }
}
