/*
 * Full-screen popup that shows one of three share cards and lets the user send the card as a
 * picture to WeChat, save it to the gallery, or share a link through the Umeng API. The
 * constructor builds the card for the given type and sizes it to the screen. One of the show
 * methods then stores the share texts and displays the inner popupWindow; the six-argument one
 * also captures the card into shareBitmap after a delay. onClick routes button taps, saveBitmap
 * writes shareBitmap (or a fresh capture) to DCIM, and SharActioin picks a Umeng share call from
 * whichever texts were stored.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseApplication;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.ShareUtils;
import com.dalsarex.eduol.util.anim.TouchDark;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 分享图片弹窗
 */
public class LRSharePop extends PopupWindow implements View.OnClickListener {

    /**
     * Activity hosting the popup, used for inflation, the window manager, app-installed checks and
     * toasts.
     */
    Activity context;
    View cView;
    /**
     * Window that is actually shown and dismissed; the show methods and close buttons all act on
     * this field, not on the PopupWindow this class extends.
     */
    PopupWindow popupWindow;
    RelativeLayout linearLayout1;
    TextView share_close;
    TextView wx_py;
    TextView wx_hy;
    /**
     * Card kind fixed in the constructor: 0 is the default card with a visible close text, 1 the
     * evaluation card, and 2 the sign card with its own img_dissmiss button.
     */
    int type;
    /**
     * Card image cached either by the delayed capture in the six-argument show or by saveBitmap;
     * while it is null, saveBitmap captures the card on demand.
     */
    Bitmap shareBitmap;
    /**
     * 目标url 链接
     */
    String TargetUrl;

    String Mediaurl;

    String Title;

    String Content;

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    /**
     * Leaves every field unset, so the show methods and onClick depend on the other constructor
     * having run.
     */
    public LRSharePop(){

    }
    public LRSharePop(final Activity context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        // 屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen pixel size is used for both the popup window and the card layout, so the popup
        // covers the whole display.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        View view = View.inflate(context, R.layout.lr_share_pop, null);
        linearLayout1 = (RelativeLayout) view.findViewById(R.id.linearLayout1);
        share_close = (TextView) view.findViewById(R.id.share_close);
        wx_py = (TextView) view.findViewById(R.id.wx_py);
        wx_hy = (TextView) view.findViewById(R.id.wx_hy);

        wx_py.setOnClickListener(this);
        wx_hy.setOnClickListener(this);
        // TouchDark darkens the close text while it is pressed; the click listener below dismisses
        // the shown window.
        share_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, width, height);

        popupWindow.setAnimationStyle(R.style.PopXkb);

        // A non-null background lets outside touches and back presses dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // type must be 0, 1 or 2, because any other value leaves cView null before it is laid out
        // and added.
        if (type == 0) {
            cView = ShareViewUtil.getInstance().createLRShareView(context);
            share_close.setVisibility(View.VISIBLE);
        }else if(type ==1){
            cView = ShareViewUtil.getInstance().createEvalShareView(context);
            share_close.setVisibility(View.GONE);

        }else if(type==2){
            cView = ShareViewUtil.getInstance().createSignShareView(context);
            // Sign cards carry their own dismiss button, so the shared close text is hidden for
            // this type.
            cView.findViewById(R.id.img_dissmiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            share_close.setVisibility(View.GONE);
        }

        // Card is laid out at the screen size before it is attached to the popup's container.
        ShareImageUtils.layoutView(cView, width, height);
        linearLayout1.addView(cView);
    }

    /**
     * Set only by the six-argument show; when it equals the hd_share_type string, SharActioin
     * tries the link share with share_context first.
     */
    private String typefrom;

    @Override
    public void onClick(View view) {

        // Each branch first checks that the target app is installed and shows a toast otherwise;
        // QQ branches go through SharActioin, while WeChat branches send a picture directly.
        switch (view.getId()) {
            case R.id.qq:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
                    share_media = SHARE_MEDIA.QQ;
                    SharActioin();
                }else{
                    ToastUtils.showShort(BaseApplication.getAppContext().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.qq_zone:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
                    // Qzone is also gated on the QQ app being installed.
                    share_media = SHARE_MEDIA.QZONE;
                    SharActioin();
                }else{
                    ToastUtils.showShort(BaseApplication.getAppContext().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.wx_py:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {

                    // img_dissmiss exists only on some cards, so it is hidden only when found and
                    // restored after the capture, which keeps it out of the shared picture.
                    View dismissView = cView.findViewById(R.id.img_dissmiss);
                    if( dismissView != null){
                        dismissView.setVisibility(View.GONE);
                    }
                    // The picture is captured from the live card at click time rather than taken
                    // from shareBitmap.
                    ShareUtils.wechatPicShare(context,ShareImageUtils.loadBitmapFromView(cView),1);
                    if( dismissView != null){
                        dismissView.setVisibility(View.VISIBLE);
                    }
                   // Reported right after the picture is handed to WeChat, whether or not the user
                   // completes the share.
                   TaskSucDialogUtil.missionOtherTask(13,2,0);
                }else{
                    ToastUtils.showShort(BaseApplication.getAppContext().getString(R.string.toast_insert_wechat));
                }

                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                    View dismissView = cView.findViewById(R.id.img_dissmiss);
                    if( dismissView != null){
                        dismissView.setVisibility(View.GONE);
                    }
                    ShareUtils.wechatPicShare(context,ShareImageUtils.loadBitmapFromView(cView),0);
                    if( dismissView != null){
                        dismissView.setVisibility(View.VISIBLE);
                    }
                    TaskSucDialogUtil.missionOtherTask(13,2,0);
                }else{
                    ToastUtils.showShort(BaseApplication.getAppContext().getString(R.string.toast_insert_wechat));
                }

                break;
            default:
                break;
        }

    }

    /**
     * Target platform for SharActioin; the QQ branches overwrite this default before calling it.
     */
    SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;

    /**
     * Umeng callbacks: starting a share closes the popup, and each outcome shows a toast, with the
     * throwable's message appended on error.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 图片保存
     * @param bitName 文件名
     */

    public void saveBitmap(String bitName) {
        String path = null;
        // With no cached image, the card is captured now with its dismiss button hidden. If
        // capture throws, the save is retried after 1500 ms under a new name made of the current
        // milliseconds plus .JPEG, and this call returns.
        if (shareBitmap == null) {
            try {
                View dismissView = cView.findViewById(R.id.img_dissmiss);
                if (dismissView != null) {
                    dismissView.setVisibility(View.GONE);
                }
                shareBitmap = ShareImageUtils.loadBitmapFromView(cView);
            } catch (Throwable throwable) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap(System.currentTimeMillis()+".JPEG");
                    }
                },1500);
                return;
            }
        }
        // Xiaomi devices save into DCIM/Camera and others into DCIM directly; for example, bitName
        // "a.JPEG" becomes <external storage>/DCIM/a.JPEG on other brands.
        if (Build.BRAND.equals("Xiaomi")) {
            // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/"+bitName;
        } else {
            // 其他手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"+bitName;
        }
        File file = new File(path);
        // Any existing file with the same name is removed first so that the new image replaces it.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream outputStream = null;
        boolean saved = false;
        try {
            outputStream = new FileOutputStream(file);
            // Gallery insertion happens only when compression succeeds; a false return skips it
            // and reports the failure.
            if (shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                // 插入图库
                outputStream.flush();
                outputStream.close();
                // insertImage copies the file into the media store, with bitName as the title and
                // an empty description.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), bitName, "");
                saved = true;
            } else {
                ToastUtils.showShort("保存失败！");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ToastUtils.showShort("保存失败！");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }

        // The scan broadcast and success toast follow only a completed write and gallery insert;
        // both failure paths have already shown their own toast.
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            ToastUtils.showShort("图片已保存，请从相册中选择图片进行分享。");
        }
        // Restores the sign card's dismiss button, which the on-demand capture above may have
        // hidden.
        if(type==2){
            cView.findViewById(R.id.img_dissmiss).setVisibility(View.VISIBLE);
        }
    }

    private void SharActioin() {
        // For the hd share type, a link with share_context as its text and the app icon is
        // preferred. If any of those three texts is empty, the cached card image is used as the
        // thumbnail instead. If there is no cached image either, the general chain below runs.
        if(context.getString(R.string.hd_share_type).equals(typefrom)){
            if(!TextUtils.isEmpty(TargetUrl)&&!TextUtils.isEmpty(Title)&&!TextUtils.isEmpty(share_context)){
                EduolGetUtil.ShareActionforlink(share_media, context, new UMImage(BaseApplication.getAppContext(), R.drawable.ic_launcher), TargetUrl, Title, share_context, umShareListener);
                return;
            }

            if(getShareBitmap()!=null){
                EduolGetUtil.ShareActionforlink(share_media, context, new UMImage(BaseApplication.getAppContext(), getShareBitmap()), TargetUrl, Title, share_context, umShareListener);
                return;
            }
        }

         // The first match wins: explicit Content; then Mediaurl as the thumbnail with Title plus
         // a download suffix as the text; then Title with a stock text; then TargetUrl alone with
         // a stock title and text; otherwise the stock download link. For example, TargetUrl and
         // Title set with Content and Mediaurl null lands in the third branch.
         if ((TargetUrl!=null&&Title!=null&&Content!=null)){
            EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), TargetUrl, Title, Content, umShareListener);
        }
        else if(TargetUrl!=null&&Mediaurl!=null&&Title!=null){
            EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, Mediaurl), TargetUrl, Title, Title + BaseApplication.getAppContext().getString(R.string.share_download_content2), umShareListener);
        }else if(TargetUrl!=null&&Title!=null){
            EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher),TargetUrl,Title, BaseApplication.getAppContext().getString(R.string.share_content2), umShareListener);
        }else if(TargetUrl!=null){
            EduolGetUtil.ShareActionforvideo(share_media,context,new UMImage(context,R.drawable.ic_launcher),TargetUrl, BaseApplication.getAppContext().getString(R.string.share_download_title1),
                BaseApplication.getAppContext().getString(R.string.share_content2),umShareListener);
        }else{
            EduolGetUtil.ShareActionforlink(share_media,context,new UMImage(context,R.drawable.ic_launcher),
                BaseApplication.getAppContext().getString(R.string.share_download_url),BaseApplication.getAppContext().getString(R.string.share_download_content1),BaseApplication.getAppContext().getString(R.string.share_content2),umShareListener);
        }

    }

    /**
     * Runs only with a stored account and a network connection. The action name is "articleShare"
     * when TargetUrl, Mediaurl and Title are all set and "peopleInvite" otherwise, and it is put
     * into a local map.
     */
    public void XkbRtu(){
        if (ACacheUtils.getInstance().getAccount() != null && EduolGetUtil.isNetWorkConnected(context)) {
            String from="peopleInvite";
            if (TargetUrl!=null&&Mediaurl!=null&&Title!=null) {
                from = "articleShare";
            }
            HashMap<String ,Object> map =new HashMap<>();
            map.put("actionName",from);
        }

    }


  /**
   * Stores the share texts and centres the full-screen popup over parent; Content, share_context
   * and typefrom keep their earlier values.
   */
  public void showAsDropDown(View parent,String Title,String TargetUrl,String Mediaurl){
      this.TargetUrl=TargetUrl;
      this.Mediaurl=Mediaurl;
      this.Title=Title;
          popupWindow.showAtLocation(parent, Gravity.CENTER,0,0);

        // The outside-touch, focus and touch flags are set after showing, so update() is needed to
        // apply them to the window that is already displayed.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();


    }

    /**
     * Same as the four-argument show but also stores Content, which SharActioin prefers over
     * Mediaurl.
     */
    public void showAsDropDown(View parent,String Title,String TargetUrl,String Content,String Mediaurl){
        this.TargetUrl=TargetUrl;
        this.Mediaurl=Mediaurl;
        this.Title=Title;
        this.Content=Content;
        popupWindow.showAtLocation(parent, Gravity.CENTER,0,0);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

    }
    private String share_context;
    /**
     * Only show method that sets share_context and typefrom, and the only one that fills
     * shareBitmap from the card.
     */
    public void showAsDropDown(View parent,String Title,String TargetUrl, String Mediaurl, String share_context,String typefrom){
        this.TargetUrl=TargetUrl;
        this.Mediaurl=Mediaurl;
        this.Title=Title;
        this.share_context=share_context;
        this.typefrom=typefrom;
        popupWindow.showAtLocation(parent, Gravity.CENTER,0,0);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
        // 1500 ms after showing, the card is rendered into shareBitmap; for type 0, lr_share_del
        // is hidden during the capture and then shown again. If scheduling throws, the same
        // capture is scheduled once more.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(type==0){
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.GONE);
                        shareBitmap = ShareImageUtils.loadBitmapFromView(cView);
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                    }else{
                        shareBitmap = ShareImageUtils.loadBitmapFromView(cView);

                    }
                }
            },1500);
        } catch (Throwable throwable) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(type==0){
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.GONE);
                        shareBitmap = ShareImageUtils.loadBitmapFromView(cView);
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                    }else{
                        shareBitmap = ShareImageUtils.loadBitmapFromView(cView);

                    }
                }
            },1500);
        }

    }

    /**
     * Sets only TargetUrl and Title; the other share fields keep their earlier values.
     */
    public void showAsLiveDown(View parent,String TargetUrl,String Title){
        this.TargetUrl=TargetUrl;
        this.Title=Title;
        popupWindow.showAtLocation(parent, Gravity.CENTER,0,0);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();


    }



}
