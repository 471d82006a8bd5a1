/*
 * Builds WeChat shares: a mini-program card for a question, sent through the Umeng ShareAction,
 * and a picture message sent straight through the WeChat API object kept on BaseApplication. Both
 * paths make their thumbnail the same way: changeColor lays the bitmap on white, then
 * createBitmapThumbnail shrinks it under a kilobyte limit. convertViewToBitmap supplies the
 * screenshot for the card, and getUrlBitMap fetches a remote picture that a caller can hand to
 * wechatPicShare.
 */
package com.dalsarex.eduol.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信分享：小程序、图片，以及分享用的图片处理
 */
public class ShareUtils {

    // 把当前题目以小程序分享到微信，缩略图取 view 的截图
    public static void shareApplet(Activity activity, String questionId, View view) {
        // Without an API object or an installed WeChat client, only a toast is shown and nothing
        // is shared.
        if (BaseApplication.mWxApi == null || !BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort(activity.getString(R.string.toast_insert_wechat));
            return;
        }
        // Null for a view that is not yet laid out; the card then goes out without a thumbnail.
        Bitmap bitmap = convertViewToBitmap(view);
        UMMin umMin = new UMMin("https://www.share-guide.example/");//兼容低版本的网页链接
        if (bitmap != null) {
            // Both helpers return new bitmaps, so the screenshot can be recycled right after.
            umMin.setThumb(new UMImage(activity, createBitmapThumbnail(changeColor(bitmap), 127)));
            bitmap.recycle();
        }
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");//小程序原始id
        umMin.setTitle("这道题你会做吗？");
        umMin.setDescription("这道题你会做吗？");
        // The question id is appended as is, without URL encoding.
        umMin.setPath("pages/exercise/assist/index?id=" + questionId);
        new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).share();
    }

    // scene：0 好友，1 朋友圈
    public static void wechatPicShare(Context context, Bitmap bitmap, int scene) {
        // Unlike shareApplet, there is no installed-client check and no toast.
        if (bitmap == null || BaseApplication.mWxApi == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The full bitmap is the message image; only the thumbnail is padded and held under 32 KB.
        msg.setThumbImage(createBitmapThumbnail(changeColor(bitmap), 32));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        BaseApplication.mWxApi.sendReq(req);
    }

    // 下载网络图片，失败返回 null（在子线程调用）
    public static Bitmap getUrlBitMap(String url) {
        try {
            // A 4xx or 5xx status makes getInputStream throw, and undecodable data makes
            // decodeStream return null, so both cases end as null.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            try (InputStream is = conn.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // view 的截图，尚未布局（宽高为 0）时返回 null
    public static Bitmap convertViewToBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // 透明处垫白底（微信缩略图的透明处会显示成黑色），返回新图
    public static Bitmap changeColor(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    // 等比缩小到不超过 maxKb 千字节，返回新图
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, int maxKb) {
        // Pixel bytes grow with area, hence the square root: a 1080×1920 ARGB bitmap is 8294400
        // bytes, so 127 KB gives a scale of about 0.125 and a 135×240 result of 129600 bytes.
        double scale = Math.sqrt(maxKb * 1024.0 / bitmap.getByteCount());
        if (scale >= 1) return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Math.max(1, ...) keeps a very thin image from scaling to a zero side, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
