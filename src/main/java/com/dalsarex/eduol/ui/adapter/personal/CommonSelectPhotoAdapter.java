/*
 * Renders a list of picked media in which the item at the last adapter position is always drawn as
 * an add tile rather than as a photo, so the data list carries a trailing placeholder. Tapping the
 * add tile posts the string "selectPhoto" on the default EventBus, unless the photo limit is
 * reached. Tapping a photo's delete icon removes it from the data and refreshes the rows that
 * follow.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltevan.base.common.BaseActivity;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonSelectPhotoAdapter extends BaseRecycleAdapter<LocalMedia> {
    /**
     * Maximum number of photos, 5 unless the three-argument constructor sets it.
     */
    private int defultPhotoNums = 5;

    public CommonSelectPhotoAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }
    public CommonSelectPhotoAdapter(int layoutResId, List<LocalMedia> data,int defultPhotoNums) {
        super(layoutResId, data);
        this.defultPhotoNums=defultPhotoNums;
    }

    @Override
    protected void convert(final BaseViewHolder holder, LocalMedia item) {
        ImageView imgPhoto = holder.getView(R.id.img_photo);
        ImageView imgDelect = holder.getView(R.id.img_delect);
        // The last position is always treated as the add tile and never shows a delete icon.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            GlideUtils.loadImageAdd(mContext, "", imgPhoto,R.drawable.app_bg,R.drawable.bg_white_add);
            imgDelect.setVisibility(View.GONE);
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item count includes the add tile, so with a limit of 5 the toast appears
                    // once there are 6 positions: 5 photos plus the tile.
                    if (getItemCount() == defultPhotoNums + 1) {
                        ((BaseActivity) mContext).showToast("您已选择"+defultPhotoNums+"张图片");
                    } else{
                        EventBus.getDefault().post("selectPhoto");
                    }
                }
            });
        } else {
            GlideUtils.loadRoundCircleImage(mContext, item.getPath(), imgPhoto);
            imgDelect.setVisibility(View.VISIBLE);
            imgDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier removals shift positions
                    // after binding.
                    int position = holder.getAdapterPosition();
                    // Ignores positions that are no longer valid and the add tile itself.
                    if (position < 0 || position >= getItemCount() - 1) {
                        return;
                    }
                    mData.remove(position);
                    notifyItemRemoved(position);
                    // Rebinds every row from the removed position to the end so that each keeps a
                    // current position.
                    notifyItemRangeChanged(position, (getItemCount() - position));
                }
            });
            // Replaces any add-tile listener left on a recycled view, so tapping a photo does
            // nothing.
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
