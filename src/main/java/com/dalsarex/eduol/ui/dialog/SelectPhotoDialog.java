/*
 * Bottom popup offering photo, video or cancel. Photo and video first call the matching
 * OnSelectClick method and then dismiss; cancel only dismisses. Views are wired in
 * initPopupContent once the layout has been inflated.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalsarex.eduol.R;

public class SelectPhotoDialog extends BottomPopupView {

    private OnSelectClick mOnSelectClick;

    /**
     * The listener is called without a null check, so a non-null OnSelectClick must be passed.
     */
    public SelectPhotoDialog(@NonNull Context context, OnSelectClick onSelectClick) {
        super(context);
        mOnSelectClick = onSelectClick;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView tvSelectPhoto = findViewById(R.id.pop_tv_select_photo);
        TextView tvSelectVideo = findViewById(R.id.pop_tv_select_video);
        TextView tvCancel = findViewById(R.id.pop_tv_cancle);
        tvSelectPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the popup is still attached.
                mOnSelectClick.onPhotoSelect();
                dismiss();
            }
        });

        tvSelectVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSelectClick.onVideoSelect();
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.choose_media_ppw;
    }

    /**
     * Receiver of the user's choice; each method is called at most once per tap, and cancel calls
     * neither.
     */
    public interface OnSelectClick {

        void onPhotoSelect();

        void onVideoSelect();
    }
}
