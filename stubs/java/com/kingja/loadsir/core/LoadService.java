// Stands in for LoadSir's LoadService: the layout put in place of a registered view, showing the view (showSuccess) or one state page (showCallback).
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final List<Callback> callbacks;
    private final View successView;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    LoadService(List<Callback> callbacks, Class<? extends Callback> defaultCallback, Object target, Callback.OnReloadListener onReloadListener) {
        this.callbacks = callbacks;
        // Only a View target works here: LoadSir also accepts an Activity and wraps its content
        // view, but this cast throws ClassCastException for one.
        this.successView = (View) target;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(successView.getContext());
        ViewGroup parent = (ViewGroup) successView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(successView);
            ViewGroup.LayoutParams params = successView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(successView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        boolean success = callbackClass == SuccessCallback.class;
        View shown = success ? successView : stateView(callbackClass);
        for (View view : views.values()) {
            if (view != shown) view.setVisibility(View.GONE);
        }
        successView.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
        shown.setVisibility(View.VISIBLE);
        for (Callback callback : callbacks) if (!success && callback.getClass() == callbackClass) callback.onAttach(shown.getContext(), shown);
    }

    private View stateView(Class<? extends Callback> callbackClass) {
        View view = views.get(callbackClass);
        if (view != null) return view;
        for (final Callback callback : callbacks) {
            if (callback.getClass() != callbackClass) continue;
            view = LayoutInflater.from(loadLayout.getContext()).inflate(callback.getLayoutId(), loadLayout, false);
            view.setOnClickListener(v -> {
                if (!callback.keepsClick(v.getContext(), v) && onReloadListener != null) onReloadListener.onReload(v);
            });
            loadLayout.addView(view);
            views.put(callbackClass, view);
            return view;
        }
        throw new IllegalArgumentException("The Callback (" + callbackClass.getName() + ") is nonexistent.");
    }
}
