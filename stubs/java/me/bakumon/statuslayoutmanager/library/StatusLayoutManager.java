// Stands in for StatusLayoutManager (bakumon): swaps a content view, in its parent, for a loading, empty or error layout and back.
package me.bakumon.statuslayoutmanager.library;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StatusLayoutManager {
    private final Builder builder;
    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;
    private View shownLayout;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        shownLayout = builder.contentLayout;
    }

    /**
     * The loading layout comes only from the id passed to setLoadingLayout. The library falls back
     * to a default loading layout of its own when none is set.
     */
    public void showLoadingLayout() {
        if (loadingLayout == null) loadingLayout = inflate(builder.loadingLayoutResId);
        show(loadingLayout);
    }

    /**
     * With no empty layout set, this stub shows a bare centred TextView of the default text, and
     * any click on it counts. The library's default empty layout also has an image and a click
     * view of its own.
     */
    public void showEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = builder.emptyLayout;
            if (emptyLayout == null) {
                TextView text = new TextView(builder.contentLayout.getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(builder.defaultEmptyText);
                emptyLayout = text;
            }
            clickable(emptyLayout, builder.emptyClickViewId, v -> {
                if (builder.onStatusChildClickListener != null) builder.onStatusChildClickListener.onEmptyChildClick(v);
            });
        }
        show(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = builder.errorLayout;
            clickable(errorLayout, builder.errorClickViewId, v -> {
                if (builder.onStatusChildClickListener != null) builder.onStatusChildClickListener.onErrorChildClick(v);
            });
        }
        show(errorLayout);
    }

    public void showSuccessLayout() {
        show(builder.contentLayout);
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(builder.contentLayout.getContext()).inflate(layoutId, null);
    }

    private void clickable(View layout, int clickViewId, View.OnClickListener listener) {
        View clickView = clickViewId == 0 ? null : layout.findViewById(clickViewId);
        (clickView != null ? clickView : layout).setOnClickListener(listener);
    }

    /** puts layout where the shown one is, with its layout params */
    private void show(View layout) {
        if (layout == null || layout == shownLayout) return;
        ViewGroup parent = (ViewGroup) shownLayout.getParent();
        if (parent == null) return;
        if (layout != builder.contentLayout) layout.setBackgroundColor(builder.defaultLayoutsBackgroundColor);
        int index = parent.indexOfChild(shownLayout);
        ViewGroup.LayoutParams params = builder.contentLayout.getLayoutParams();
        parent.removeViewAt(index);
        if (layout.getParent() != null) ((ViewGroup) layout.getParent()).removeView(layout);
        parent.addView(layout, index, params);
        shownLayout = layout;
    }

    public static class Builder {
        private final View contentLayout;
        private int loadingLayoutResId;
        private View emptyLayout;
        private View errorLayout;
        private int emptyClickViewId;
        private int errorClickViewId;
        private int defaultLayoutsBackgroundColor = 0xFFFFFFFF;
        private String defaultEmptyText;
        private OnStatusChildClickListener onStatusChildClickListener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(int loadingLayoutResId) {
            this.loadingLayoutResId = loadingLayoutResId;
            return this;
        }

        public Builder setEmptyLayout(View emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public Builder setErrorLayout(View errorLayout) {
            this.errorLayout = errorLayout;
            return this;
        }

        /** the text of the empty layout shown when no empty layout is set */
        public Builder setDefaultEmptyText(String defaultEmptyText) {
            this.defaultEmptyText = defaultEmptyText;
            return this;
        }

        public Builder setEmptyClickViewID(int emptyClickViewId) {
            this.emptyClickViewId = emptyClickViewId;
            return this;
        }

        public Builder setErrorClickViewID(int errorClickViewId) {
            this.errorClickViewId = errorClickViewId;
            return this;
        }

        public Builder setDefaultLayoutsBackgroundColor(int defaultLayoutsBackgroundColor) {
            this.defaultLayoutsBackgroundColor = defaultLayoutsBackgroundColor;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener onStatusChildClickListener) {
            this.onStatusChildClickListener = onStatusChildClickListener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
