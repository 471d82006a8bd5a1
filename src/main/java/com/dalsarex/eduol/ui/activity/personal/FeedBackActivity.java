/*
 * Collects a feedback type, some text and either images or one video, uploads any media, then
 * submits the form. onViewClicked starts the submission and picks one of three paths: submit at
 * once; upload images one at a time through uploadImg and upLoadImageSucc; or size-check and
 * compress the video in videoCompress before uploadVideo and upLoadVideoSucc. Each successful
 * upload chain ends in submit, which builds the parameters from the shared fields mUploadImg and
 * mUploadVideoPath. Picking media goes through an event bus message "selectPhoto", a storage
 * permission request and the picture selector, whose result comes back in onActivityResult.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.vincent.videocompressor.VideoCompress;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;
import com.dalsarex.eduol.mvp.presenter.FeedBackPresenter;
import com.dalsarex.eduol.mvp.view.IFeedBackView;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.adapter.personal.CommonSelectPhotoAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.FileTool;
import com.dalsarex.eduol.util.GlideEngine;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.PermissionUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//意见反馈
public class FeedBackActivity extends BaseActivity<FeedBackPresenter>
        implements IFeedBackView {
    /*返回*/
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    /*标题*/
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /*流式布局*/
    @BindView(R.id.tl_type)
    TagFlowLayout tlType;
    /*文本域*/
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;
    /*选择图片*/
    @BindView(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    private String TAG = FeedBackActivity.class.getSimpleName();
    /**
     * Tag labels; their position maps to the state value that submit sends (see the tag click
     * listener in initFlowLayout).
     */
    private String[] mVals = new String[]
            {
                    "支付问题", "账号问题", "页面优化", "课程质量", "功能与意见", "其他"
            };
    /**
     * Value sent as the state parameter. The default "5" matches tag position 4, which
     * initFlowLayout preselects.
     */
    private String seleteFeedPosition = "5";//反馈类型
    private CommonSelectPhotoAdapter mPhotoAdapter;
    /**
     * Picked images plus one placeholder entry with an empty path. New images are inserted in
     * front, so the placeholder stays the last element and the size is the image count plus one.
     */
    private LinkedList<LocalMedia> mPhotoList;
    /**
     * Number of images the picture selector may return; onEvent recomputes it before each
     * selection.
     */
    private int maxPhoto = 9;
    /*反馈的意见类型*/
    private int erroType = 2;
    /*加载提示框*/
    private SpotsDialog mSpotsDialog;
    /**
     * Server URL of the uploaded video, empty until upLoadVideoSucc stores one; submit sends it
     * only when non-empty.
     */
    private String mUploadVideoPath = "";
    /**
     * URLs returned by the image uploads, in upload order, joined by submit.
     */
    private List<String> mUploadImg=new ArrayList<>();
    /**
     * Position in mPhotoList of the image currently being uploaded.
     */
    private int indexImg = 0;
    /*视频缓存*/
    private String destPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected FeedBackPresenter getPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("意见反馈");
        initFlowLayout();
        initRv();
    }

    /*初始化图片recyclerView*/
    private void initRv() {
        rvSelectPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPhotoList = new LinkedList<>();
        // The empty-path entry is the extra slot that onEvent and upLoadImageSucc subtract from
        // the list size.
        LocalMedia media = new LocalMedia();
        media.setPath("");
        mPhotoList.add(media);
        mPhotoAdapter = new CommonSelectPhotoAdapter(R.layout.common_select_photo_item, mPhotoList, 9);
        rvSelectPhoto.setAdapter(mPhotoAdapter);

    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // The gallery opens only after both storage permissions are granted; a refusal shows a
        // message and leaves the list unchanged.
        PermissionUtils.requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                "自考网想获取您的存储权限，为您提供打开相册的功能", new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                        // The request code must match the case in onActivityResult. maxSelectNum
                        // uses the remaining count that onEvent has just set.
                        PictureSelector.create(FeedBackActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxPhoto)
                                .minSelectNum(1)
                                .recordVideoSecond(30)
                                .videoQuality(1)
                                .isCamera(false)
                                .videoMaxSecond(30)
                                .compress(true)
                                .minimumCompressSize(1024)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onRequestFail() {
                        showToast("您拒绝了存储权限，我们将无法为您提供打开相册的功能,您可以在应用设置-应用权限中打开存储权限！");
                    }
                });

    }

    /**
     * 初始化流失布局
     */
    private void initFlowLayout() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter<String> mAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.feed_back_flowlayout_item,
                        tlType, false);
                tv.setText(s);
                return tv;
            }
        };
        // Preselects position 4 so the screen agrees with the default state value "5".
        mAdapter.setSelectedList(4);
        tlType.setAdapter(mAdapter);
        tlType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions 0 to 4 map to "1" to "5". The last tag, position 5, would give "6" and
                // is sent as "0" instead. Returning true marks the click as handled.
                seleteFeedPosition = String.valueOf(position + 1);
                if (seleteFeedPosition.equals("6")) {
                    seleteFeedPosition = "0";
                }

                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("selectPhoto")) {
            // The size includes the placeholder. With no images yet, 10 - 1 = 9 may be chosen;
            // with four already picked, 10 - 5 = 5.
            maxPhoto = 10 - mPhotoList.size();
            selectPhoto();
        }
    }

    private LocalMedia mLocalMedia;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片、视频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {

                        // Only the first item's choose model decides whether the whole result is
                        // treated as images or as a video.
                        LocalMedia localMedia = selectList.get(0);
                        if (Integer.valueOf(localMedia.getChooseModel()) != PictureMimeType.ofVideo()) {
                            for (int i = 0; i < selectList.size(); i++) {
                                // addFirst keeps the placeholder last. Because each item goes to
                                // the front, a selection [a, b] ends up as b, a ahead of earlier
                                // picks.
                                mPhotoList.addFirst(selectList.get(i));
                                Log.e(TAG, selectList.get(i).getCompressPath() + selectList.get(i).getPath());
                            }

                            mPhotoAdapter.notifyDataSetChanged();
                        } else {

                            // Only the first video is kept. The grid is hidden and the preview
                            // shown until the delete button clears it.
                            mLocalMedia = selectList.get(0);
                            rvSelectPhoto.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.VISIBLE);
                            GlideUtils.loadRoundCircleImage(mContext, mLocalMedia.getPath(), imgVideo);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.img_finish, R.id.tv_submit, R.id.img_delect})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Delete resets the video state and shows the grid again, and back closes the screen.
        // Submit first checks the type, then non-empty text, then at least five characters, before
        // choosing an upload path.
        if (id != R.id.img_delect) {
            if (id != R.id.img_finish) {
                if (id == R.id.tv_submit) {
                    /*提交*/
                    if (StringUtils.isEmpty(seleteFeedPosition)) {
                        showToast("请选择意见反馈类型");
                        return;
                    }
                    if (StringUtils.isEmpty(etFeedBack.getText().toString())) {
                        showToast("请填写您的意见!");
                        return;
                    }
                    if (etFeedBack.getText().toString().length() < 5) {
                        showToast("请最少填写五个字");
                        return;
                    }
                    // A list holding only the placeholder, with no video, has nothing to upload,
                    // so it is submitted at once. More than one entry means images exist, and that
                    // branch is tested before the video. The remaining case is a set video, which
                    // goes through compression first.
                    if (mPhotoList.size() == 1 && mLocalMedia == null) {
                        submit();
                    } else if (mPhotoList.size() > 1) {
                        indexImg = 0;
                        mUploadImg.clear();
                        // Starts again from position 0 with an empty URL list. upLoadImageSucc
                        // advances the index and calls uploadImg again until every image is done.
                        uploadImg(indexImg);
                    } else {
                        videoCompress();
                    }
                }
            } else {
                /*返回*/
                finish();
            }
        } else {
            mLocalMedia = null;
            mUploadVideoPath = "";
            rlVideo.setVisibility(View.GONE);
            rvSelectPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Clears any earlier URL, so a failed upload leaves nothing for submit to send.
        mUploadVideoPath = "";
        mSpotsDialog = new SpotsDialog(this, "正在上传视频");
        mSpotsDialog.show();
        File videoPath;
        // destPath is either the original file (10 MB or less) or the compressor's output;
        // videoCompress sets it before calling this.
        try {
            videoPath = new File(destPath);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("视频压缩失败,请重试");
            mSpotsDialog.dismiss();
            return;
        }
        //传递形参类型和参数
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), videoPath);
        MultipartBody.Part uploadFIle = MultipartBody.Part.createFormData("file", videoPath.getName(), requestBody);
        mPresenter.uploadVideo(uploadFIle);
    }

    /**
     * 视频压缩
     */
    private void videoCompress() {
        //拼接压缩输出路径
        File mFile = new File(FileTool.getVideoPath());
        if (!mFile.mkdirs()) {
            mFile.mkdirs();
        }
        // The output name gets a yyyyMMdd_HHmmss timestamp formatted with the locale from
        // getLocale.
        destPath = FileTool.getVideoPath() + "zkw_fb_VIDEO_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date())
                + ".mp4";
        try {
            String mpp = mLocalMedia.getPath();
            if (mpp == null) {
                show("视频错误,请重新选择视频");
                return;
            }
            File file = new File(mpp);
            long length = file.length();
            // Size in whole megabytes, truncated. A 10.9 MB file gives 10 and is uploaded as is, a
            // 30 MB file gets medium compression, and 50 MB or more gets low compression.
            int mbSize = (int) length / 1024 / 1024;
            if (mbSize <= 10) {
                // Small files skip compression, so destPath is pointed back at the source file.
                destPath = mLocalMedia.getPath();
                uploadVideo();
            } else if (mbSize < 50) {
                //中分辨率，中等质量压缩
                VideoCompress.compressVideoMedium(mLocalMedia.getPath(), destPath,
                        new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {
                                // The dialog is created in onStart and dismissed in onSuccess or
                                // onFail. onSuccess hands the compressed file at destPath to
                                // uploadVideo.
                                mSpotsDialog = new SpotsDialog(FeedBackActivity.this, "正在压缩视频...");
                                mSpotsDialog.show();
                            }

                            @Override
                            public void onSuccess() {
                                mSpotsDialog.dismiss();
                                uploadVideo();
                            }

                            @Override
                            public void onFail() {
                                mSpotsDialog.dismiss();
                                show("视频压缩失败,请重试");
                            }

                            @Override
                            public void onProgress(float percent) {
                                Log.e(TAG, "当前:" + percent);
                            }
                        });

            } else {
                //小分辨率，低等质量压缩
                VideoCompress.compressVideoLow(mLocalMedia.getPath(), destPath,
                        new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {
                                mSpotsDialog = new SpotsDialog(FeedBackActivity.this, "正在压缩视频..");
                                mSpotsDialog.show();
                            }

                            @Override
                            public void onSuccess() {
                                mSpotsDialog.dismiss();
                                uploadVideo();
                            }

                            @Override
                            public void onFail() {
                                mSpotsDialog.dismiss();
                                show("视频压缩失败,请重试");
                            }

                            @Override
                            public void onProgress(float percent) {
                                Log.e(TAG, "当前:" + percent);
                            }
                        });

            }
        } catch (Exception e) {
            // The null check covers an exception thrown before any dialog was created.
            if (mSpotsDialog != null) mSpotsDialog.dismiss();
            showToast("视频压缩失败:" + e.getMessage());
        }

    }

    /**
     * Returns the system locale for the file timestamp: the first entry of the locale list on API
     * 24 and later, or the deprecated single locale field before that.
     */
    private Locale getLocale() {

        Configuration config = this.getResources().getConfiguration();

        Locale sysLocale = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            sysLocale = getSystemLocale(config);

        } else {

            sysLocale = getSystemLocaleLegacy(config);

        }

        return sysLocale;

    }


    @SuppressWarnings("deprecation")
    static public Locale getSystemLocaleLegacy(Configuration config) {

        return config.locale;

    }

    @TargetApi(Build.VERSION_CODES.N)
    static public Locale getSystemLocale(Configuration config) {

        return config.getLocales().get(0);

    }

    /**
     * 上传视频接口返回
     *
     * @param resonseStr
     */
    @Override
    public void upLoadVideoSucc(String resonseStr) {
        // A non-empty body is taken as the video URL. runOnUiThread runs the dialog change and
        // submit on the main thread, whichever thread delivers this callback.
        if (resonseStr!=null&&!StringUtils.isEmpty(resonseStr)){
            //上传成功了
            mUploadVideoPath = resonseStr;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSpotsDialog.dismiss();
                    submit();
                }
            });
        }else {
            //上传失败,请重试
            mSpotsDialog.dismiss();
            show("上传失败,请重试");
        }
    }

    @Override
    public void upLoadVideoFail(String msg, int code) {
        Log.e("feedback", "onFailure: " + msg);
        mSpotsDialog.dismiss();
        show("上传失败,请重试");
    }

    /**
     * 传图，根据长度循环上传
     */
    private void uploadImg(int position) {
        // Creates a new dialog for each image, labelled with its 1-based number; the success
        // callback dismisses the previous one before calling again.
        mSpotsDialog = new SpotsDialog(this, "正在上传第" + (position + 1) + "张图片");
        mSpotsDialog.show();
        if (position < mPhotoList.size()) {
            File mFileUpload;
            try {
                // Uses the compressed file when the selector produced one, else the original path.
                if (mPhotoList.get(position).getCompressPath() != null) {
                    mFileUpload = new File(mPhotoList.get(position).getCompressPath());
                } else {
                    mFileUpload = new File(mPhotoList.get(position).getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("图片压缩失败,请重试");
                mSpotsDialog.dismiss();
                return;
            }
            // File names containing Chinese characters are URL-encoded as UTF-8 before they go
            // into the multipart header. Both branches send field "myFile" as image/png.
            boolean containChinese = MyUtils.isContainChinese(mFileUpload.getName());
            MultipartBody.Part uploadFIle;
            if (containChinese) {
                try {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), mFileUpload);
                    uploadFIle = MultipartBody.Part.createFormData("myFile",
                            URLEncoder.encode(mFileUpload.getName(), "utf-8"), requestBody);
                    mPresenter.uploadImage(uploadFIle);

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                //传递形参类型和参数
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), mFileUpload);
                uploadFIle = MultipartBody.Part.createFormData("myFile",
                        mFileUpload.getName(), requestBody);
                mPresenter.uploadImage(uploadFIle);
            }

        }
    }

    /**
     * 多图上传接口返回
     *
     * @param
     */
    @Override
    public void upLoadImageSucc(UploadPhotoBean response) {
        if (response != null) {
            //上传成功了
            mUploadImg.add(response.getBigImageUrl());
            //注意，此处长度包含第一个空白路径
            int size = mPhotoList.size() - 1;
            // Example: three images give size 3. After the upload at index 2, 2 + 1 == 3, so all
            // are done and submit runs; otherwise the next index is uploaded.
            if ((indexImg + 1) == size) {
                mSpotsDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FeedBackActivity.this.submit();
                    }
                });
            } else {
                mSpotsDialog.dismiss();
                uploadImg(++indexImg);
            }

        } else {
            //上传失败,请重试
            show("第" + (indexImg + 1) + "张图片上传失败,请重试");
            mSpotsDialog.dismiss();
        }
    }

    @Override
    public void upLoadImageFail(String msg, int code) {
        // A failure stops the chain. indexImg and mUploadImg keep their values until the next
        // submit click resets them.
        show(msg + code);
        mSpotsDialog.dismiss();
    }

    /*提交*/
    private void submit() {
        // Builds the form from the shared fields, encrypts the map with CommonEncryptionUtils and
        // hands it to the presenter. The answer comes back in commitFeedBackSucc or
        // commitFeedBackFail.
        mSpotsDialog = new SpotsDialog(this, "正在提交数据");
        mSpotsDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // errorType always carries the fixed erroType value; the chosen tag goes in state.
        params.put("errorType", "" + erroType);
        params.put("errorContent", etFeedBack.getText().toString().trim());
        params.put("state", seleteFeedPosition);
        params.put("Phone", ACacheUtils.getInstance().getAccount().getAccount());
        params.put("operatingSystem", "android");
        params.put("operatingModel", android.os.Build.MODEL);
        params.put("portType", "1");

        params.put("versionNumber", EduolGetUtil.getVersion(this));
        params.put("source", "8");
        params.put("sourceType", "3");
        // Joins the URLs with commas and no trailing comma, so [u1, u2, u3] becomes "u1,u2,u3"; a
        // single URL is sent alone.
        if (!StringUtils.isListEmpty(mUploadImg)) {
            StringBuilder stringBuilder=new StringBuilder();
            for (int i = 0; i <mUploadImg.size() ; i++) {
                stringBuilder.append(mUploadImg.get(i));
                if (i!=(mUploadImg.size()-1)&&mUploadImg.size()>1){
                    stringBuilder.append(",");
                }
            }
            params.put("errorIconUrl", stringBuilder.toString());
        }
        // The video URL is present only after a successful video upload.
        if (!StringUtils.isEmpty(mUploadVideoPath)) {
            params.put("ErrorVideoUrl", mUploadVideoPath);
        }
        Log.e("参数", params.toString());
        mPresenter.commitFeedBack(CommonEncryptionUtils.getEncryptionMap(params));
    }

    @Override
    public void commitFeedBackSucc(String reponseStr) {
        // Success needs a non-empty body whose EduolGetUtil.ReJsonStr result is 1, and then the
        // screen closes. Any other result keeps the screen open so the user can retry.
        if (!StringUtils.isEmpty(reponseStr) && EduolGetUtil.ReJsonStr(reponseStr) == 1) {
            showToast("谢谢提交，您的反馈我们会尽快修改！");
            mSpotsDialog.dismiss();
            finish();
        } else {
            showToast("服务器或接口异常，请联系客服");
            mSpotsDialog.dismiss();
        }
    }

    @Override
    public void commitFeedBackFail(String msg, int code) {
        showToast("服务器或接口异常，请联系客服");
        mSpotsDialog.dismiss();
    }


    /**
     * Tries a plain toast first. If that throws, it prepares a Looper on the current thread, shows
     * the toast and enters Looper.loop, which does not return until that looper quits.
     */
    public void show(String s) {
        try {
            showToast(s);
        } catch (Exception e) {
            Looper.prepare();
            showToast(s);
            Looper.loop();
        }
    }
}
