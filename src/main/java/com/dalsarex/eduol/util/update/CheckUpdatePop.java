/*
 * Centered popup offering an app update. It shows the release notes and version name passed to the
 * constructor, and its confirm button dismisses the popup and then calls the listener. The
 * visibility flag decides whether a cancel button appears and whether tapping the background
 * layout dismisses the popup. The flag is read only in onCreate, so it must be set before the
 * popup is shown.
 */
package com.dalsarex.eduol.util.update;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class CheckUpdatePop extends CenterPopupView {

    private TextView tvContent;
    private TextView tvVersion;
    private RTextView rtvConfirm;
    private RTextView rtvCancle;
    private LinearLayout linearLayout;
    private String mVersionName;
    private String mVersionInfo;

    private OnConfirmListener onConfirmListener;
   private  Context mContext;
   private  boolean visiable ;
   public void  setVisiable(boolean visiable){
       this.visiable =visiable ;
   }

    public boolean isVisiable() {
        return visiable;
    }

    public CheckUpdatePop(Context context, String versionName, String versionInfo, OnConfirmListener listener) {
        super(context);
        mContext = context;
        mVersionName = versionName;
        mVersionInfo = versionInfo;
        // The listener is called without a null check, so callers must pass a non-null one.
        onConfirmListener = listener;

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_check_update;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tv_check_update_content);
        tvVersion = findViewById(R.id.tv_check_update_version);
        rtvConfirm = findViewById(R.id.rtv_check_update_confirm);
        rtvCancle = findViewById(R.id.rtv_check_update_cancle);
        linearLayout = findViewById(R.id.ll_check_update);

        tvContent.setText(mVersionInfo);
        // For example, versionName "2.1.0" is shown as "最新版本号:V 2.1.0".
        tvVersion.setText("最新版本号:V " + mVersionName);
        if (isVisiable()) {
            rtvCancle.setVisibility(View.VISIBLE);
        } else {
            rtvCancle.setVisibility(View.GONE);
        }

        rtvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissWith runs the callback only after this popup has finished dismissing, so
                // the listener acts once the popup is gone.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        onConfirmListener.onConfirm();
                    }
                });
            }
        });
        rtvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // This must follow setOnClickListener, which makes the view clickable. Resetting it to
        // false when the flag is off stops background taps from dismissing.
        linearLayout.setClickable(isVisiable());

    }
    /**
     * The caps are the full window width and screen height, so the popup's size is limited only by
     * its layout.
     */
    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(mContext);

    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getScreenHeight(mContext);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
