/*
 * Drives one overlay inside a caller's root view through four states: loading, error, empty and
 * hidden. Each Show method picks one of two inner panels. It sets the progress bar, the prompt
 * text and the image view, then records the state in cuState. The overlay's click handler reads
 * cuState and calls the retry listener only in the Error state. The constructor must receive a
 * non-null root, otherwise every view field stays null and any later call throws
 * NullPointerException.
 */
package com.dalsarex.eduol.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppGuidMenu;
import com.dalsarex.eduol.util.anim.TouchDark;

public class LoadingHelper {

    /**
     * Activity given to the constructor, used here only to read string resources for the prompt
     * text.
     */
    public Context context;

    public LinearLayout promptLayout;
    /**
     * Panel holding the progress bar, prompt text and image; the one-argument Show methods make it
     * visible, and the two-argument ShowEmptyData hides it.
     */
    View edu_inloadview;
    ProgressBar prBar;
    TextView promptText;

    TextView edu_fbu_title,edu_fbu_price,edu_fbu_context,edu_fbu_phone,prompt_fabu;
    LoadingListener mlistener;
    /**
     * Alternative panel with title, price and summary texts; it becomes visible only through
     * ShowEmptyData(String, AppGuidMenu).
     */
    View loading_yushou;
    /**
     * 监听重试点击
     *
     * @param listener
     */
    public void SetListener(LoadingListener listener) {
        // Only one listener is kept, so a later call replaces the earlier one; it is called only
        // when the overlay is clicked in the Error state.
        mlistener = listener;
    }

    /***
     * 更改加载信息为xxString
     */
    public void SetLoadingTxt(String xxString) {
        // Changes only the text, not the state or visibility, so nothing shows while the overlay
        // is hidden.
        promptText.setText(xxString);
    }

    /**
     * 加载
     */
    public void ShowLoading() {
        // Hiding the alternative panel first keeps exactly one of the two panels visible.
        loading_yushou.setVisibility(View.GONE);
        edu_inloadview.setVisibility(View.VISIBLE);
        // In the Loading state, clicks on the overlay do nothing.
        cuState = State.Loading;
        prBar.setVisibility(View.VISIBLE);
        promptLayout.setVisibility(View.VISIBLE);
        promptText.setText(context.getString(R.string.lh_effort_load));
        emptyRetryBtn.setVisibility(View.GONE);
    }

    /**
     * The image is not given its own click listener; retry clicks come through promptLayout.
     * Images set by ShowError_shoucang and ShowEmptyData stay on it for later calls, which change
     * only its visibility.
     */
    ImageView emptyRetryBtn;

    /**
     * 失败
     */
    public void ShowError(String message) {
        loading_yushou.setVisibility(View.GONE);
        edu_inloadview.setVisibility(View.VISIBLE);
        cuState = State.Error;
        promptLayout.setVisibility(View.VISIBLE);
        // A null message throws here; an empty one falls back to the generic retry string.
        if (message.isEmpty())
            promptText.setText(context.getString(R.string.main_retry));
        else
            promptText.setText(message);
        prBar.setVisibility(View.GONE);
        emptyRetryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 收藏失败
     */
    public void ShowError_shoucang(String message) {
        loading_yushou.setVisibility(View.GONE);
        edu_inloadview.setVisibility(View.VISIBLE);
        cuState = State.Error;
        promptLayout.setVisibility(View.VISIBLE);
        if (message.isEmpty())
            promptText.setText(context.getString(R.string.main_retry));
        else
            promptText.setText(message);
        prBar.setVisibility(View.GONE);
        // Sets both the image and the background to the same drawable.
        emptyRetryBtn.setImageResource(R.drawable.no_zuotijilu);
        emptyRetryBtn.setBackgroundResource(R.drawable.no_zuotijilu);
        emptyRetryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Same as ShowError but without the empty-message fallback, so "" leaves the prompt text
     * blank.
     */
    public void ShowErrors(String message) {
        loading_yushou.setVisibility(View.GONE);
        edu_inloadview.setVisibility(View.VISIBLE);
        cuState = State.Error;
        promptLayout.setVisibility(View.VISIBLE);
        promptText.setText(message);
        prBar.setVisibility(View.GONE);
        emptyRetryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 数据为空
     */
    public void ShowEmptyData(String message) {
        loading_yushou.setVisibility(View.GONE);
        edu_inloadview.setVisibility(View.VISIBLE);
        cuState = State.EMPTY;
        promptLayout.setVisibility(View.VISIBLE);
        promptText.setText(message);
        prBar.setVisibility(View.GONE);
        // Only the background changes; an image resource set earlier by ShowError_shoucang stays
        // in front of it.
        emptyRetryBtn.setBackgroundResource(R.drawable.eduol_no_data);
        emptyRetryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the alternative panel instead of the loading panel, and the state string is not read.
     * With a null appgchd, the three texts keep whatever they showed before.
     */
    public void ShowEmptyData(String state, AppGuidMenu appgchd) {
        edu_inloadview.setVisibility(View.GONE);
        loading_yushou.setVisibility(View.VISIBLE);
        promptLayout.setVisibility(View.VISIBLE);
        cuState = State.EMPTY;

        if (appgchd != null) {
            edu_fbu_title.setText("" + appgchd.getTitle());
            // String concatenation turns a null field into the text "null"; a price of 99 displays
            // as "￥99".
            edu_fbu_price.setText("￥" + appgchd.getPrice());
            edu_fbu_context.setText("" + appgchd.getSummary());

        }
    }

    /**
     * 隐藏
     */
    public void HideLoading(int vis) {
        // Sets the state to Hide, which disables retry clicks, whatever vis is; passing
        // View.VISIBLE leaves the overlay shown while in the Hide state.
        cuState = State.Hide;
        promptLayout.setVisibility(vis);
    }

    /**
     * With a null root the constructor returns before assigning anything, including context.
     */
    public LoadingHelper(final Activity context, View root) {
        if (root == null) {
            return;
        }
        this.context = context;
        // Each ID must exist under root, because listeners are attached below without null checks.
        promptLayout =  root.findViewById(R.id.load_view);
        edu_inloadview=  root.findViewById(R.id.edu_inloadview);
        prBar =  root.findViewById(R.id.loading_prompt_p);
        promptText =  root.findViewById(R.id.loading_prompt_text);
        emptyRetryBtn =  root.findViewById(R.id.prompt_refresh);

        loading_yushou=   root.findViewById(R.id.loading_yushou);
        edu_fbu_title= root.findViewById(R.id.edu_fbu_title);
        edu_fbu_price= root.findViewById(R.id.edu_fbu_price);
        edu_fbu_context= root.findViewById(R.id.edu_fbu_context);
        edu_fbu_phone= root.findViewById(R.id.edu_fbu_phone);
        prompt_fabu= root.findViewById(R.id.prompt_fabu);
       //点击发布课程
        prompt_fabu.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        edu_fbu_phone.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        prompt_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        edu_fbu_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CALL_PHONE granted, the number is called directly via ACTION_CALL;
                // otherwise the dialer opens with the number filled in via ACTION_DIAL, which
                // needs no permission.
                boolean canCall = v.getContext().checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED;
                Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                v.getContext().startActivity(intent);

            }
        });


        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cuState == State.EMPTY) {
                }
            }
        });

        // 替换上面的监听，只有失败状态才触发重试
        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry fires only in the Error state and only if a listener has been set;
                // Loading, EMPTY and Hide ignore the click.
                if (cuState == State.Error) {
                    if (mlistener != null) {
                        mlistener.OnRetryClick();
                    }
                }
            }
        });

        // Starts invisible in the Hide state until a Show method is called.
        HideLoading(View.INVISIBLE);
    }

    /**
     * 当前状态
     */
    State cuState;

    /**
     * Values stored in cuState; only Error is acted on by the click handler.
     */
    enum State {
        Loading, EMPTY, Error, Hide
    }

    public interface LoadingListener {
        void OnRetryClick();

    }

    /**
     * Reports only promptLayout's visibility, not cuState, so it returns true after
     * HideLoading(View.VISIBLE).
     */
    public boolean getShwoState() {
        return promptLayout.getVisibility() == View.VISIBLE;
    }
}
