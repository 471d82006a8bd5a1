/*
 * Binds a list of picked media items into a two-type grid for a refund request: type 1 rows show a
 * chosen picture with a delete button, and type 2 rows use the add-picture layout with nothing
 * bound. For each picture, convert picks the cropped, compressed or original path from the item's
 * LocalMedia and passes it to Glide with options built once in the constructor. Taps on the delete
 * button are passed on through the adapter's child-click listener.
 */
package com.dalsarex.eduol.ui.activity.shop.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.MyLocalMediaBean;

import java.util.List;

/**
 * 申请退款添加图片适配器
 */
public class  PostRefundAdapter extends BaseMultiItemQuickAdapter<MyLocalMediaBean, BaseViewHolder> {

    private boolean isAndroidQ;
    private RequestOptions requestOptions;

    public PostRefundAdapter(List<MyLocalMediaBean> mLocalMediaBeans) {
        super(mLocalMediaBeans);
        addItemType(1, R.layout.item_rv_post_topic);
        addItemType(2, R.layout.item_rv_post_refund_add_pic);
        // Checked once here instead of on every bind, since the SDK level does not change while
        // the adapter is alive.
        isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        // Shared by every picture row: center crop, a black placeholder while loading, and disk
        // caching of both source and resized images.
        requestOptions = new RequestOptions().centerCrop().placeholder(R.color.black)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyLocalMediaBean item) {
        try {
            switch (holder.getItemViewType()) {
                case 1:
                    ImageView iv_pic = holder.getView(R.id.iv_item_post_topic_pic);
                    Object path;
                    // Worked cases: cut only takes the cut path; cut and compressed takes the
                    // second branch, so the compressed path wins; neither takes the original path,
                    // which is then parsed as a Uri on Android 10.
                    if (item.getLocalMedia().isCut() && !item.getLocalMedia().isCompressed()) {// 裁剪过
                        path = item.getLocalMedia().getCutPath();
                    } else if (item.getLocalMedia().isCompressed() || (item.getLocalMedia().isCut() && item.getLocalMedia().isCompressed())) {// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = item.getLocalMedia().getCompressPath();
                    } else {// 原图
                        path = item.getLocalMedia().getPath();
                    }
                    // Android 10 上未裁剪且未压缩的原图按 Uri 加载
                    Object newPath = isAndroidQ && !item.getLocalMedia().isCut() && !item.getLocalMedia().isCompressed() ? Uri.parse((String) path) : (String) path;
                    Glide.with(mContext)
                            .load(newPath)
                            .apply(requestOptions)
                            .into(iv_pic);
                    // Sends taps on the delete icon to the adapter's item-child click listener
                    // instead of handling them here.
                    holder.addOnClickListener(R.id.iv_item_post_topic_delete);
                    break;
                case 2:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
