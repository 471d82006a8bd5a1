/*
 * Builds the refund request screen for one book order. It shows the order's cover, title and price
 * from the launching intent, and lets the user pick up to three images, choose a reason and type
 * up to 200 characters before submitting. Picked images live in localMedias, while myLocalMedias
 * mirrors them as grid items plus an add tile of type 2. Submitting uploads the images first; the
 * upload callback joins the returned links and passes them to postRefundInfo, which sends the
 * refund with the DisLikePop position plus one as the reason. On success it opens
 * RevokeRefundActivity and finishes.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.lxj.xpopup.XPopup;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.shop.adapter.PostRefundAdapter;
import com.dalsarex.eduol.ui.activity.shop.bean.MyLocalMediaBean;
import com.dalsarex.eduol.ui.activity.shop.bean.PostRefundInfoBean;
import com.dalsarex.eduol.ui.activity.shop.net.BookShopStoreService;
import com.dalsarex.eduol.ui.activity.shop.pop.DisLikePop;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.NiceImageView;
import com.dalsarex.eduol.ui.activity.work.base.RxBaseActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.GlideEngine;
import com.dalsarex.eduol.util.PermissionUtils;
import com.dalsarex.eduol.widget.CustomToolBar;
import com.dalsarex.eduol.widget.group.ShadowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplyRefundActivity extends RxBaseActivity {
    @BindView(R.id.ctb_title)
    CustomToolBar ctbTitle;
    @BindView(R.id.pay_confirm_detail_icon)
    NiceImageView payConfirmDetailIcon;
    @BindView(R.id.pay_confirm_detail_title)
    TextView payConfirmDetailTitle;
    @BindView(R.id.pay_confirm_detail_hint)
    TextView payConfirmDetailHint;
    @BindView(R.id.pay_confirm_detail_price)
    TextView payConfirmDetailPrice;
    @BindView(R.id.pay_confirm_detail_layout)
    RelativeLayout payConfirmDetailLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_tip)
    TextView tvMoneyTip;
    @BindView(R.id.sl_refund_book)
    ShadowLayout slRefundBook;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_reason_money)
    TextView tvReasonMoney;
    @BindView(R.id.v_refund_line)
    View vRefundLine;
    @BindView(R.id.rl_reson)
    RelativeLayout rlReson;
    @BindView(R.id.sl_refund_info)
    ShadowLayout slRefundInfo;
    @BindView(R.id.tv_refund_info)
    TextView tvRefundInfo;
    @BindView(R.id.tv_add_info)
    TextView tvAddInfo;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.et_instruction)
    EditText etInstruction;
    @BindView(R.id.sl_add_refund)
    ShadowLayout slAddRefund;
    @BindView(R.id.rtv_post_refund)
    RTextView rtvPostRefund;
    @BindView(R.id.tv_apply_refund)
    TextView tvApplyRefund;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.tv_refund_question)
    TextView tvRefundQuestion;
    private String question;
    /**
     * Created on the first getAdapter call; every other use goes through getAdapter, so the grid
     * is configured once.
     */
    private PostRefundAdapter mPostRefundAdapter;
    private RequestOptions requestOptions;
    private boolean isAndroidQ;
    /**
     * Filled by uploadPicture with one "width*height" entry per picked image, e.g. "1080*1920",
     * and cleared before each upload.
     */
    private List<String> sizeList = new ArrayList<>();
    /**
     * Grid items in display order: type 1 wraps a picked LocalMedia, and type 2 is the add tile
     * with no media.
     */
    private List<MyLocalMediaBean> myLocalMedias = new ArrayList<>();
    /**
     * The picker's current selection. Its indices match the type 1 grid items, so grid positions
     * can index it directly.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Order details taken from the launching intent and forwarded unchanged to
     * RevokeRefundActivity on success.
     */
    private String orderId;
    private String mainUrl;
    private String bookMoney;
    private String bookName;

    /**
     * Lays the grid out three columns wide, matching the three-image limit. A tap on the add tile
     * opens the picker; a tap on any other tile previews that image.
     */
    private PostRefundAdapter getAdapter() {
        if (mPostRefundAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
            rvPic.setLayoutManager(layoutManager);
            rvPic.setNestedScrollingEnabled(false);
            mPostRefundAdapter = new PostRefundAdapter(null);
            mPostRefundAdapter.bindToRecyclerView(rvPic);
            mPostRefundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Type 2 marks the add tile. Other positions are images, whose order matches
                    // localMedias.
                    if (mPostRefundAdapter.getData().get(position).getItemType() == 2) {
                        openPhotoAlbum();
                    } else {
                        openPreview(position);
                    }
                }
            });
            mPostRefundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // With three images there is no add tile, so after one is removed an add tile
                    // is appended to keep a way to pick more. For example, three images become two
                    // images plus the tile. The grid and the list lose the same position, so their
                    // indices stay aligned.
                    if (localMedias.size() == 3) {
                        mPostRefundAdapter.remove(position);
                        localMedias.remove(position);
                        mPostRefundAdapter.addData(new MyLocalMediaBean(2, null));
                    } else {
                        mPostRefundAdapter.remove(position);
                        localMedias.remove(position);
                    }

                }
            });
        }
        return mPostRefundAdapter;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST is the request code passed to forResult in openPhotoAlbum.
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the whole selection, which replaces the old list instead
                    // of adding to it, because openPhotoAlbum passes the current picks back in as
                    // preselected.
                    localMedias = PictureSelector.obtainMultipleResult(data);
                    myLocalMedias.clear();
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准
                    if (localMedias.isEmpty()) {
                        return;
                    }
                    // Only the first item's type decides how the selection is shown.
                    LocalMedia localMedia = localMedias.get(0);
                    int itemType = getType(localMedia);
                    // The grid is rebuilt from the selection for type 1.
                    if (itemType == PictureConfig.TYPE_IMAGE) {
                        rvPic.setVisibility(View.VISIBLE);
                        for (LocalMedia media : localMedias) {
                            myLocalMedias.add(new MyLocalMediaBean(1, media));
                        }
                        // An add tile follows the images only while fewer than three are picked:
                        // two picks give three cells with the tile, and three picks give three
                        // cells without it.
                        if (localMedias.size() < 3) {
                            myLocalMedias.add(new MyLocalMediaBean(2, null));
                        }
                        getAdapter().setNewData(myLocalMedias);
                    } else {
                        // A selection that is not an image hides the grid.
                        rvPic.setVisibility(View.GONE);
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            // 裁剪过
                            String path = localMedia.getCutPath();
                        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准

                            String path = localMedia.getCompressPath();
                        } else {
                            // 原图
                            String path = localMedia.getPath();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Maps the media's MIME string to a PictureConfig type constant such as TYPE_IMAGE or
     * TYPE_VIDEO.
     */
    private int getType(LocalMedia media) {
        return PictureMimeType.getMimeType(media.getMimeType());
    }

    /**
     * position is a grid position, which works here because image tiles come first, in the same
     * order as localMedias. Video and audio open in external players; everything else opens in the
     * image previewer, starting at that picture.
     */
    private void openPreview(int position) {
        LocalMedia media = localMedias.get(position);
        int type = PictureMimeType.getMimeType(media.getMimeType());
        switch (type) {
            case PictureConfig.TYPE_VIDEO:
                // 预览视频
                PictureSelector.create(ApplyRefundActivity.this).externalPictureVideo(media.getPath());
                break;
            case PictureConfig.TYPE_AUDIO:
                // 预览音频
                PictureSelector.create(ApplyRefundActivity.this).externalPictureAudio(media.getPath());
                break;
            default:
                // 预览图片
                PictureSelector.create(ApplyRefundActivity.this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .isCamera(false)// 是否显示拍照按钮
                        .openExternalPreview(position, localMedias);
                break;
        }
    }

    /**
     * Asks for storage permission first, and opens the picker only once it is granted. The picker
     * is limited to images, at most three, compressed at quality 50, and preselected with
     * localMedias so its result can replace the list wholesale. Results arrive in onActivityResult
     * under CHOOSE_REQUEST.
     */
    private void openPhotoAlbum() {
        PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, "自考网想获取您的存储权限，来为您提供打开相册功能", new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void onRequestSucc() {
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .maxSelectNum(3)// 最大图片选择数量
                        .isCamera(false)// 是否显示拍照按钮
                        .compress(true)// 是否压缩
                        .compressQuality(50)
                        .queryMaxFileSize(15)
                        .recordVideoSecond(15)
                        .selectionMedia(localMedias)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onRequestFail() {
                // A denial only shows a toast; the grid and the selection stay as they were.
                ToastUtils.showShort("您拒绝了存储权限可能会导致文件无法正常展示!");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    /**
     * initData must run first, because initView displays the order fields that initData reads from
     * the intent.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initData();
        initView();
    }

    private void initData() {
        isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.black)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The grid starts with only the add tile, so the first tap opens the picker.
        myLocalMedias.add(new MyLocalMediaBean(2, null));
        getAdapter().setNewData(myLocalMedias);

        orderId = getIntent().getStringExtra("orderId");
        mainUrl = getIntent().getStringExtra("mainUrl");
        bookMoney = getIntent().getStringExtra("bookMoney");
        bookName = getIntent().getStringExtra("bookName");
    }

    private void initView() {
        // The intent's mainUrl is a relative path appended to the image host.
        GlideUtils.loadImage(mContext, "https://img.example/" + mainUrl, payConfirmDetailIcon);
        payConfirmDetailTitle.setText(bookName + "");
        payConfirmDetailPrice.setText("¥" + bookMoney);
        tvMoney.setText(bookMoney + "");
        // The refund amount is the full book price and cannot be edited, and postage is shown as
        // zero.
        tvMoneyTip.setText("不可修改，最多¥" + bookMoney + "元，含发货邮费¥0.00");
        etInstruction.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the current text so afterTextChanged can count it; the counter reads
                // "n/200".
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = etInstruction.getSelectionStart();
                editEnd = etInstruction.getSelectionEnd();
                tvTextNum.setText(temp.length() + "/" + 200);
                // Past 200 characters, the character before the cursor is deleted, the field is
                // rewritten with the trimmed text and the counter is held at 200/200. For example,
                // typing a 201st character at the end deletes it again.
                if (temp.length() > 200) {
                    Toast.makeText(ApplyRefundActivity.this,
                            "你输入的字数已经超过了限制！",
                            Toast.LENGTH_SHORT).show();
                    // 删除多余的输入的字
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etInstruction.setText(s);
                    etInstruction.setSelection(tempSelection);
                    tvTextNum.setText("200/" + 200);
                }
            }
        });

    }

    /**
     * Precondition: localMedias holds at least one item, which onViewClicked checks. Images, and
     * any type other than video, go to uploadPicture; a video selection sends nothing.
     */
    private void postWithPicRefundInfo() {
        int type = getType(localMedias.get(0));
        switch (type) {
            case PictureConfig.TYPE_IMAGE:
                uploadPicture();
                break;
            case PictureConfig.TYPE_VIDEO:
                break;
            default:
                uploadPicture();
                break;
        }
    }

    private void uploadPicture() {
        Map<String, RequestBody> maps = new HashMap<>();
        sizeList.clear();
        // Each image contributes its size and one file part. The compressed file is sent when the
        // picker produced one, otherwise the original.
        for (LocalMedia media : localMedias) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(media.getWidth()).append("*").append(media.getHeight());
            sizeList.add(stringBuffer.toString());
            String path = "";
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-searchText"), file);
            // The key closes the quoted field name and adds a filename attribute, so each part is
            // named myFile and carries the file's own name. Files with the same name share one
            // key, so only the last of them is kept.
            maps.put("myFile\";filename=\"" + file.getName(), requestBody);
        }
        // The progress bar stays up through the refund request and is hidden by whichever callback
        // ends the chain.
        showProgressBar("图片上传中");
        RetrofitHelper.getUploadService().uploadPictures(maps)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    try {
                        String picUrl = "";
                        if (bean.getV().size() > 1) {
                            for (int i = 0; i < bean.getV().size(); i++) {
                                String path = bean.getV().get(i).getLinkimageUrl();
                                String url = "https://upload.example/" + path;
                                picUrl += url + ",";
                            }
                            picUrl = picUrl.substring(0, picUrl.length() - 1);
                        } else {
                            String path = bean.getV().get(0).getLinkimageUrl();
                            String url = "https://upload.example/" + path;
                            picUrl = url;
                        }

                        Log.d("TAG", "uploadPicture: " + picUrl);
                        // Runs on the main thread, where postRefundInfo reads the instruction
                        // field.
                        postRefundInfo(picUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressBar();
                        ToastUtils.showShort("上传图片失败，请重试");
                    }
                }, e -> {
                    // Network or server errors end here with the same retry message as a failed
                    // parse.
                    hideProgressBar();
                    ToastUtils.showShort("上传图片失败，请重试");
                });

    }

    /**
     * Sends the refund for orderId with the signed-in account, the reason code, the instruction
     * text and the comma-joined image links.
     */
    private void postRefundInfo(String picUrl) {
        // 获取申请理由
        String instructionInfo = etInstruction.getText().toString();
        // The reason code is the DisLikePop position plus one, so the first reason sends "1" and
        // the sixth sends "6". With no reason chosen, the default 0 also sends "1".
        int oldPostion = SPUtils.getInstance().getInt("dislikePosition", 0);
        StringUtils.isEmpty(instructionInfo);
        String account = ACacheUtils.getInstance().getAccount().getAccount();
        // Builds a separate Retrofit client on this base URL with Gson parsing. On Android,
        // Retrofit delivers Callback methods on the main thread, so views and toasts can be
        // touched there.
        new Retrofit.Builder()
                .baseUrl("https://api.example/crgk/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BookShopStoreService.class)
                .getPostRefundInfo(account, orderId, (oldPostion + 1) + "", instructionInfo, picUrl)
                .enqueue(new Callback<PostRefundInfoBean>() {
                    @Override
                    public void onResponse(Call<PostRefundInfoBean> call, Response<PostRefundInfoBean> response) {
                        hideProgressBar();
                        PostRefundInfoBean body = response.body();
                        // A missing body or any status other than 200 counts as failure. The toast
                        // appends the status, or the HTTP code when there is no body.
                        if (body == null || body.getStatus() != 200) {
                            ToastUtils.showShort("处理失败，请稍后重试" + (body == null ? response.code() : body.getStatus()));
                        } else {
                            // On success, the app moves to RevokeRefundActivity with refundType
                            // "5" and the same order details. This screen finishes, so going back
                            // does not return to the filled form.
                            mContext.startActivity(new Intent(mContext, RevokeRefundActivity.class)
                                    .putExtra("refundType", "5")
                                    .putExtra("mainUrl", mainUrl + "")
                                    .putExtra("bookMoney", bookMoney + "")
                                    .putExtra("bookName", bookName + "")
                                    .putExtra("orderId", orderId + ""));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<PostRefundInfoBean> call, Throwable t) {
                        hideProgressBar();
                        ToastUtils.showShort("申请失败，请稍后处理" + t.getMessage());
                    }
                });
    }

    /**
     * Submitting needs at least one picked image. The reason row opens DisLikePop, whose choice is
     * shown in tvRefundQuestion while its position is saved for postRefundInfo.
     */
    @OnClick({R.id.rtv_post_refund, R.id.rl_reson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_post_refund:

                if (localMedias.isEmpty()) {
                    ToastUtils.showShort("请提供支付截图");
                } else {
                    postWithPicRefundInfo();
                }
                break;
            case R.id.rl_reson:
                new XPopup.Builder(mContext)
                        .asCustom(new DisLikePop(mContext, new DisLikePop.OnSelectQuestionOnclick() {
                            @Override
                            public void setquestionSelectData(String questionText) {
                                tvRefundQuestion.setText(questionText);
                            }
                        })).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the saved reason so the next refund screen and its DisLikePop start without a
        // previous choice.
        SPUtils.getInstance().remove("dislikePosition");
    }
}
