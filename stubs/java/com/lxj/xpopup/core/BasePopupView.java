// Stands in for XPopup 2.x's BasePopupView: a popup laid over the activity's content view; show() inflates getImplLayoutId() into it once (initPopupContent, onCreate), then onShow; dismiss() removes it and calls onDismiss and the callback.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout container;
    private boolean isCreated;
    private boolean isShow;
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
        container = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()));
            }
        };
        container.setClickable(true);
        addView(container);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed
                    && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed(this))) {
                dismiss();
            }
            return true;
        });
    }

    private static int cap(int measureSpec, int max) {
        if (max <= 0) return measureSpec;
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** the content is inflated when this runs */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isDismiss() {
        return !isShow;
    }

    public BasePopupView show() {
        if (isShow) return this;
        final Activity activity = findActivity(getContext());
        if (activity == null) return this;
        isShow = true;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.post(() -> {
            if (!isShow) return;
            if (!isCreated) {
                if (getImplLayoutId() != 0) {
                    LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
                }
                initPopupContent();
                isCreated = true;
                onCreate();
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
            }
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
            place(content);
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            content.addView(this);
            if (popupInfo.isRequestFocus) {
                setFocusableInTouchMode(true);
                requestFocus();
            }
            // Runs as soon as the view is added, since nothing animates here; XPopup calls onShow
            // and the callback's onShow once its show animation has ended.
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        });
        return this;
    }

    /** lays the popup out by its kind: centred, at the bottom, full screen, a drawer, or under popupInfo.atView */
    private void place(ViewGroup content) {
        LayoutParams self = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        Rect at = new Rect();
        if (popupInfo.atView != null) {
            popupInfo.atView.getGlobalVisibleRect(at);
            Rect origin = new Rect();
            content.getGlobalVisibleRect(origin);
            at.offset(-origin.left, -origin.top);
        }
        if (this instanceof FullScreenPopupView) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else if (this instanceof BottomPopupView) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else if (this instanceof DrawerPopupView) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START);
        } else if (this instanceof PartShadowPopupView) {
            self.topMargin = at.bottom;
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        } else if (this instanceof AttachPopupView) {
            // under the atView, or above it when it does not fit below
            container.measure(MeasureSpec.makeMeasureSpec(content.getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = container.getMeasuredHeight();
            boolean up = at.bottom + height > content.getHeight() && at.top >= height;
            ((AttachPopupView) this).isShowUp = up;
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = Math.max(0, Math.min(at.left, content.getWidth() - container.getMeasuredWidth()));
            params.topMargin = up ? at.top - height : at.bottom;
        }
        setLayoutParams(self);
        container.setLayoutParams(params);
        setBackgroundColor(popupInfo.hasShadowBg && !(this instanceof AttachPopupView) ? 0x7F000000 : 0);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void dismiss() {
        if (!isShow) return;
        isShow = false;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        // Removed at once with no dismiss animation, so onDismiss and the callback's onDismiss
        // follow in this same call; XPopup calls them only after its dismiss animation ends.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (dismissWithRunnable != null) {
            Runnable runnable = dismissWithRunnable;
            dismissWithRunnable = null;
            // Runs synchronously inside dismiss(); XPopup runs the dismissWith runnable only after
            // the dismiss animation has finished.
            runnable.run();
        }
    }

    /** dismisses, then runs runnable */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }
}
