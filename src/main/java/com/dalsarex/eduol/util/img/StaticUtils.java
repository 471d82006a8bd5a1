/*
 * Static helpers that fill an ImageView in several ways: from drawable resources, from remote
 * paths through Universal Image Loader, or through Glide with center-crop and rounded corners.
 * Resources always come from the BaseApplication instance, not from the view's own context. Other
 * helpers check whether the WeChat package is installed and whether the theme defines
 * colorPrimary. The three mini-program methods share one flow: a confirm dialog whose cancel
 * button only dismisses, and whose confirm button sends a WeChat launch request when WeChat is
 * available and then dismisses in either case.
 */
package com.dalsarex.eduol.util.img;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.glide.GlideRoundTransform;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

/**
 * 图片加载工具类
 */
public class StaticUtils {

    /**
     * Toggles between two images by comparing ConstantState objects, which match when both
     * drawables come from the same resource state; e.g. showing drawable1 switches to drawable2,
     * while showing drawable2, anything else or nothing switches back to drawable1.
     */
    public static void setImageDrawabltwo(ImageView view, int drawable1, int drawable2) {
        // getCurrent yields the frame actually shown by a container drawable such as a state list;
        // an empty view gives null and so takes the else branch.
        Drawable drawable = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
        ConstantState constantState =
                BaseApplication.getApplication().getResources().getDrawable(drawable1).getConstantState();
        ConstantState constantStateTwo =
                drawable == null ? null : drawable.getConstantState();
        if (constantStateTwo != null && constantStateTwo.equals(constantState)) {
            view.setImageDrawable(BaseApplication.getApplication().getResources().getDrawable(drawable2));
        } else {
            view.setImageDrawable(BaseApplication.getApplication().getResources().getDrawable(drawable1));
        }
    }

    /**
     * Sets drawable1 only if the view is not already showing it, so a repeated call leaves the
     * image untouched.
     */
    public static void setImageDrawablone(ImageView view, int drawable1) {
        Drawable drawable = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
        ConstantState constantState =
                BaseApplication.getApplication().getResources().getDrawable(drawable1).getConstantState();
        ConstantState constantStateTwo =
                drawable == null ? null : drawable.getConstantState();
        if (constantStateTwo == null || !constantStateTwo.equals(constantState)) {
            view.setImageDrawable(BaseApplication.getApplication().getResources().getDrawable(drawable1));
        }
    }

    public static void setImageDrawabl(ImageView imageview, int drawable1) {
        if (null == imageview) return;
        imageview.setImageDrawable(BaseApplication.getApplication().getResources().getDrawable(drawable1));
    }

    /**
     * Sets the view's background, leaving its image content as it is.
     */
    public static void setImageBackground(ImageView imageview, int drawable1) {
        if (null == imageview) return;
        imageview.setBackground(BaseApplication.getApplication().getResources().getDrawable(drawable1));
    }

    /**
     * userImage is a relative path appended to a fixed base URL; display options come from
     * GlideImageLoader.options().
     */
    public static void setImageViewimg(ImageView avatarIv, String userImage) {
        if (null == avatarIv) return;
        ImageLoader.getInstance().displayImage("https://files.example/" + userImage,
                avatarIv, GlideImageLoader.options());
    }

    //加载圆角图片
    public static void setRoundImage(Context context, ImageView imageView, String url) {
        // Uses a default corner radius of 4 dp.
        setRoundImage(context, imageView, url, 4);
    }

    public static void setRoundImage(Context context, ImageView imageView, String url, int dp) {
        RequestOptions options = new RequestOptions();
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap; app_bg is shown
        // both while loading and on failure.
        options.placeholder(R.drawable.app_bg).error(R.drawable.app_bg).transforms(new CenterCrop(), new GlideRoundTransform(dp));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setImageViewimgForUrlImgs(ImageView avatarIv, String userImage) {
        if (null == avatarIv) return;
        // Same as setImageViewimg except for the base URL the path is appended to.
        ImageLoader.getInstance().displayImage("https://images.example/" + userImage,
                avatarIv, GlideImageLoader.options());
    }

    public static void setLocalImage(int resId, ImageView avatarIv) {
        if (null == avatarIv) return;
        ImageLoader.getInstance().displayImage("drawable://" + resId, avatarIv);
    }

    public static void setImageViewimgForAvatar(RoundImageView avatarIv, String userImage) {
        if (null == avatarIv) return;
        // A null or empty path returns early, leaving whatever image the view already shows.
        if (TextUtils.isEmpty(userImage)) return;
        ImageLoader.getInstance().displayImage("https://files.example/" + userImage,
                avatarIv, GlideImageLoader.optionsAvatar());
    }


    /**
     * 判断手机是否安装了微信app
     */
    public static boolean isWeixinAvilible() {
        final PackageManager packageManager = BaseApplication.getApplication().getPackageManager();// 获取packagemanager
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                // Exact match on the WeChat package name; the list is scanned linearly, and a null
                // result counts as not installed.
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) return true;
            }
        }
        return false;
    }

    /**
     * 检查主题是否是AppCompat主题或其子类
     */
    private static final int[] APPCOMPAT_CHECK_ATTRS = {
            R.attr.colorPrimary
    };

    public static void checkAppCompatTheme(Context context) {
        // The returned array follows APPCOMPAT_CHECK_ATTRS, so index 0 is colorPrimary; a theme
        // that does not define it has no value there.
        TypedArray a = context.obtainStyledAttributes(APPCOMPAT_CHECK_ATTRS);
        final boolean failed = !a.hasValue(0);
        // Recycled before the possible throw, so the TypedArray is released on both paths.
        a.recycle();

        if (failed) {
            throw new IllegalArgumentException("You need to use a Theme.AppCompat theme "
                    + "(or descendant) with the design library.");
        }
    }

    /**
     * 确认后跳转《自考报名网》小程序
     */
    public static void toApplet(Context context, String path) {
        // The first lambda is the cancel button and only dismisses; the second is the confirm
        // button.
        EduolGetUtil.EduAlertDialog(context, "温馨提示", "即将跳转《自考报名网》小程序", "取消", "确定",
                dialog -> dialog.dismiss(), dialog -> {
                    // Uses EduolGetUtil's own availability check rather than this class's
                    // isWeixinAvilible; without WeChat nothing is sent.
                    if (EduolGetUtil.isWeixinAvilible(context)) {
                        final String APP_ID = "YOUR_WECHAT_APP_ID";   // 填应用AppId
                        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID_1"; // 填小程序原始id
                        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        // The request names the target mini program by the userName set above;
                        // path may carry query parameters.
                        api.sendReq(req);
                    }
                    // Dismisses whether or not a request was sent.
                    dialog.dismiss();
                }).show();
    }

    /**
     * 确认后跳转《成人高考学考网》小程序
     */
    public static void toCKApplet(Context context, String path) {
        // Same flow as toApplet, written with anonymous listeners; only the message and the
        // mini-program id differ.
        EduolGetUtil.EduAlertDialog(context, "温馨提示", "即将跳转《成人高考学考网》小程序", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (EduolGetUtil.isWeixinAvilible(context)) {
                    final String APP_ID = "YOUR_WECHAT_APP_ID";   // 填应用AppId
                    IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // This id is what sets this target apart from toApplet and toOtherApplet.
                    req.userName = "YOUR_MINI_PROGRAM_ID_2"; // 填小程序原始id
                    req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                }
                // Runs after any launch attempt, so the dialog always closes on confirm.
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * 确认后跳转《相片采集》小程序
     */
    public static void toOtherApplet(Context context, String path) {
        // Same flow as toCKApplet, differing only in the message and the mini-program id.
        EduolGetUtil.EduAlertDialog(context, "温馨提示", "即将跳转《相片采集》小程序", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Without WeChat the confirm button only closes the dialog.
                if (EduolGetUtil.isWeixinAvilible(context)) {
                    final String APP_ID = "YOUR_WECHAT_APP_ID";   // 填应用AppId
                    IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID_3"; // 填小程序原始id
                    req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                }
                // Dismissal follows the send, as in the other two launchers.
                sweetAlertDialog.dismiss();
            }
        }).show();
    }
}
