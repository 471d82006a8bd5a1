/*
 * Shows a centered, cancelable dialog with shipment tracking for one express number. The
 * constructor only stores the number, address, order id and avatar url. onCreate inflates the
 * layout, binds the views, wires the close, copy and retry controls, and starts the query. A query
 * shows a loading state first. On success it fills the tracking list and header fields, using the
 * constructor's order id and address when the response omits them. On failure it shows an error
 * view, and tapping that view queries again.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopExpressInfo;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 物流对应的ui
 * </pre>
 */
public class ShopExpressDialog extends Dialog {

    @BindView(R.id.shop_express_close)
    ImageView mExpressClose;
    @BindView(R.id.shop_express_copy)
    TextView mExpressCopy;
    @BindView(R.id.shop_express_head)
    ImageView mExpressHead;
    @BindView(R.id.shop_express_name)
    TextView mExpressName;
    @BindView(R.id.shop_express_id)
    TextView mExpressId;
    @BindView(R.id.shop_express_orderId)
    TextView mExpressOrderId;
    @BindView(R.id.shop_express_address)
    TextView mExpressAddress;
    @BindView(R.id.shop_express_title)
    TextView mExpressTitle;
    @BindView(R.id.shop_express_rv)
    RecyclerView mExpressRv;
    @BindView(R.id.shop_express_loading)
    CustomLoadingView loadingView;


    /**
     * Created in initView with an empty list; each successful query replaces its data.
     */
    private ShopExpressRvAdapter adapter;

    private Context mContext;
    private String headUrl;//头像地址
    private String expressNumber;//快递单号
    private String address;//地址
    private String orderId;//订单编号

    /**
     * Values are only stored here. Nothing is shown until onCreate runs.
     */
    public ShopExpressDialog(Context context, String expressNumber, String address, String orderId, String headUrl) {
        super(context, R.style.custom_share_dialog_theme);
        mContext = context;
        this.headUrl = headUrl;
        this.expressNumber = expressNumber;
        this.address = address;
        this.orderId = orderId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.view_shop_express_dialog, null));
        // The guard skips sizing and centering if the dialog has no window.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
        // Binding must follow setContentView so the annotated views can be found. initView and
        // queryExpressInfo both use these fields, so they must come after it.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        queryExpressInfo();

    }

    private void initView() {
        // The avatar is loaded as a round image into the header.
        GlideUtils.loadRoundCircleImage(mContext, headUrl, mExpressHead);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mExpressRv.setLayoutManager(manager);
        adapter = new ShopExpressRvAdapter(R.layout.item_shop_express_rv, new ArrayList<>());
        mExpressRv.setAdapter(adapter);
        mExpressClose.setOnClickListener(view -> dismiss());
        // Copies the express number, not the order id, under a fixed clip label, then confirms
        // with a toast.
        mExpressCopy.setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", expressNumber);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(mContext, "内容已复制到粘贴板", Toast.LENGTH_SHORT).show();
        });
        // A tap on the error view reruns the whole query, including the loading state.
        loadingView.setErrorListener(view -> queryExpressInfo());
    }

    private void queryExpressInfo() {
        // Loading is shown before every request, including retries.
        loadingView.setShowLoading();
        HttpManager.getIns().getEduolServer().queryExpressInfo(expressNumber, new BaseResponseCallback<ShopExpressInfo>() {
            @Override
            public void onSuccess(ShopExpressInfo shopExpressInfo) {
                loadingView.setVisibility(View.GONE);
                adapter.setNewData(shopExpressInfo.getList());
                mExpressName.setText(shopExpressInfo.getExpName());
                mExpressId.setText("快递单号：" + expressNumber);
                // Server values take priority. Example: if the response's orderId is null, the
                // dialog shows the order id given to the constructor instead.
                if (shopExpressInfo.getOrderId() == null) {
                    mExpressOrderId.setText("订单编号：" + orderId);
                } else {
                    mExpressOrderId.setText("订单编号：" + shopExpressInfo.getOrderId());
                }
                if (shopExpressInfo.getReceivingAddress() == null) {
                    mExpressAddress.setText("收货地址：" + address);
                } else {
                    mExpressAddress.setText("收货地址：" + shopExpressInfo.getReceivingAddress());
                }
                // The copy button is made visible only after tracking data has arrived.
                mExpressCopy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // The error view replaces the loading state; fields filled by an earlier success
                // keep their text.
                loadingView.setShowErrorView();

            }
        });
    }
}
