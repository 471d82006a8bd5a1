/*
 * Controls a loading overlay inside a given layout and switches it between three states: loading,
 * error with retry, and empty. The error and empty states can also show a jump button. The
 * constructor binds the views and the overlay click. Each Show method records the current state,
 * and that state decides whether a tap on the overlay reaches the load callback. HideLoading only
 * hides the overlay.
 */
package com.dalsarex.eduol.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.img.StaticUtils;

public class LoadingUtils {
    private Context context;
    private LinearLayout promptLayout;
    private LinearLayout load_ing;
    private ImageView load_ing_refresh;
    private ProgressBar load_ing_progressbar;
    private TextView load_ing_error_text;
    private TextView load_jump;


    private LoadingListenerCallBack loadingListenerCallBack;

    public void setLoadingListenerCallBack(LoadingListenerCallBack loadingListenerCallBack){
        this.loadingListenerCallBack = loadingListenerCallBack;
    }

    private JumpListenerCallBack jumpListenerCallBack;
    public void setJumpListenerCallBack(JumpListenerCallBack jumpListenerCallBack){
        this.jumpListenerCallBack = jumpListenerCallBack;
    }

    /**
     * mView must contain the overlay views under their ids; the views are bound before initData so
     * the click listener has a layout to attach to.
     */
    public LoadingUtils(Context context, View mView) {
        this.context = context;
        initView(mView);
        initData();
    }

    private void initData() {
        promptLayout.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Taps reach the load callback in the error state, and also before any
                        // Show call because cuState starts as null; while loading or empty they
                        // are ignored.
                        if (cuState != States.LOAD && cuState != States.EMPTY){
                            if (loadingListenerCallBack != null){
                                loadingListenerCallBack.OnCallBackLoadClick();
                            }
                        }
                    }
                });
    }

    private void initView(View mView) {
        promptLayout = (LinearLayout) mView.findViewById(R.id.load_view_all);

        load_ing = (LinearLayout) mView.findViewById(R.id.load_ing);
        load_ing_progressbar = (ProgressBar) mView.findViewById(R.id.load_ing_progressbar);
        load_ing_error_text = (TextView) mView.findViewById(R.id.load_ing_error_text);
        load_ing_refresh = (ImageView) mView.findViewById(R.id.load_ing_refresh);

        load_jump = (TextView) mView.findViewById(R.id.load_jump);
    }



    /**
     * The last state shown; HideLoading leaves it unchanged, so it still decides overlay taps
     * after the overlay is hidden.
     */
    private States cuState;
    enum States {
        /**
         * load-提示加载中图层
         */
        LOAD,
        /**
         * empty-提示加载空白视图图层
         */
        EMPTY,
        /**
         * error-提示加载失败重试图层
         */
        ERROR
    }

    /**
     * Shows the spinner with the loading text and hides the image and the jump button; taps on the
     * overlay are ignored from now on.
     */
    public void ShowLoading() {
        cuState = States.LOAD;
        promptLayout.setVisibility(View.VISIBLE);
        load_ing_progressbar.setVisibility(View.VISIBLE);
        load_ing_error_text.setVisibility(View.VISIBLE);
        load_ing_error_text.setText(context.getString(R.string.lh_effort_load));
        load_ing_refresh.setVisibility(View.GONE);
        load_jump.setVisibility(View.GONE);
    }

    public void HideLoading() {
        promptLayout.setVisibility(View.GONE);
    }

    public void ShowError(String info, int image,boolean isjump, String jumptxt) {
        cuState = States.ERROR;
        promptLayout.setVisibility(View.VISIBLE);

        load_ing_progressbar.setVisibility(View.GONE);
        load_ing_error_text.setVisibility(View.VISIBLE);
        // An empty info falls back to the default retry text.
        if (info.isEmpty()) {
            load_ing_error_text.setText(context.getString(R.string.main_retry));
        } else {
            load_ing_error_text.setText(info);
        }
        // -1 means no image was given and selects the default no-data drawable.
        if (image != -1) {
            StaticUtils.setImageDrawabl(load_ing_refresh,image);
        } else {
            StaticUtils.setImageDrawabl(load_ing_refresh,R.drawable.eduol_no_data);
        }


        load_ing_refresh.setVisibility(View.VISIBLE);
        if (isjump){
            load_jump.setVisibility(View.VISIBLE);
            // An empty jumptxt keeps whatever text the button already had.
            if (!TextUtils.isEmpty(jumptxt)){
                load_jump.setText(jumptxt);
            }
            // The listener is set again on every call and removed when isjump is false, so a
            // hidden button keeps no click handler.
            load_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListenerCallBack != null){
                        jumpListenerCallBack.OnCallBackJumpClick();
                    }
                }
            });
        }else {
            load_jump.setVisibility(View.GONE);
            load_jump.setOnClickListener(null);
        }
    }

    /**
     * Works like ShowError, but the text line is hidden. Because the state becomes EMPTY, taps on
     * the overlay no longer trigger the load callback, and only the jump button stays clickable.
     */
    public void ShowEmpty(int imageId,boolean isjump, String jumptxt) {
        cuState = States.EMPTY;
        promptLayout.setVisibility(View.VISIBLE);

        load_ing_progressbar.setVisibility(View.GONE);
        load_ing_error_text.setVisibility(View.GONE);
        if (imageId != -1) {
            StaticUtils.setImageDrawabl(load_ing_refresh,imageId);
        } else {
            StaticUtils.setImageDrawabl(load_ing_refresh,R.drawable.eduol_no_data);
        }
        load_ing_refresh.setVisibility(View.VISIBLE);

        if (isjump){
            load_jump.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jumptxt)){
                load_jump.setText(jumptxt);
            }
            load_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListenerCallBack != null){
                        jumpListenerCallBack.OnCallBackJumpClick();
                    }

                }
            });
        }else {
            load_jump.setVisibility(View.GONE);
            load_jump.setOnClickListener(null);
        }
    }



    public interface LoadingListenerCallBack{
        void OnCallBackLoadClick();
    }

    public interface JumpListenerCallBack{
        void OnCallBackJumpClick();
    }
}
