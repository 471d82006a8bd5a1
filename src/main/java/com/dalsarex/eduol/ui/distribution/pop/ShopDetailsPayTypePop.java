/*
 * Shows a bottom popup where the buyer picks a product's spec and quantity before ordering. On
 * create, initData groups the product's spu entries by specification for the spec adapter.
 * initView then binds the views, loads the product image and, after a short delay, copies the
 * price, stock and id of the SKU whose specs string matches the adapter's selection. Picking a
 * spec updates the same fields, resets quantity to 1 and reports the spec and unit price to the
 * caller's callback, while the plus and minus buttons scale the shown total. Confirm sends the
 * product, unit price, quantity, SKU id and spec to WriteOrderAddressActivity and dismisses.
 */
package com.dalsarex.eduol.ui.distribution.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.distribution.bean.RowsDTO;
import com.dalsarex.eduol.ui.distribution.bean.SkuBean;
import com.dalsarex.eduol.ui.distribution.bean.SpuBean;
import com.dalsarex.eduol.ui.distribution.bean.SpuTempBean;
import com.dalsarex.eduol.ui.distribution.order.activity.WriteOrderAddressActivity;
import com.dalsarex.eduol.ui.distribution.order.adapter.ShopDetailSpecificationsAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:商城商品 选择规格  二次确认
 */
public class ShopDetailsPayTypePop extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private RowsDTO rowsDTO;
    private RecyclerView rvType;
    private ShopDetailSpecificationsAdapter shopDetailSpecificationsAdapter;
    private TextView tvStockSize, tvMoneyPrice;
    private RTextView rtvShowNumber;
    /**
     * Purchase quantity; starts at 1, is reset to 1 on every spec pick, and the minus button never
     * lowers it below 1.
     */
    private int showNumber = 1;
    /**
     * Unit price of the selected SKU; the plus and minus buttons multiply it for display but never
     * overwrite it, so it stays the per-item price sent on confirm.
     */
    private double priceTemp;
    private List<SkuBean> skuBean;
    private List<SpuTempBean> spuTempBeans;
    private LinearLayout llComfigpay;
    private onPopDismissCallBack onPopDismissCallBack;
    /**
     * Id of the SKU matching the current spec selection; stays null until some SKU's specs string
     * matches.
     */
    private Integer productid;

    public ShopDetailsPayTypePop(Context context, RowsDTO rowsDTO, onPopDismissCallBack onPopDismissCallBack) {
        super(context);
        this.mContext = context;
        this.rowsDTO = rowsDTO;
        this.onPopDismissCallBack = onPopDismissCallBack;
    }


    /**
     * Creates the spec adapter once and reuses it; rvType must already be bound, so this may only
     * run after the findViewById calls in initView.
     */
    protected BaseQuickAdapter getGuideAdapter() {
        if (shopDetailSpecificationsAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvType.setLayoutManager(linearLayoutManager);
            rvType.setNestedScrollingEnabled(false);
            shopDetailSpecificationsAdapter = new ShopDetailSpecificationsAdapter(null, new ShopDetailSpecificationsAdapter.OnItemClick() {
                @Override
                public void onItemClickListener(String tips, int postion) {
                    // Scans every SKU for the one whose specs string equals the picked spec text;
                    // if none matches, price, stock, quantity and productid keep their old values.
                    for (SkuBean skuBean : skuBean) {
                        if (skuBean.getProductSpecs().equals(tips)) {
                            //价格
                            BigDecimal b1 = new BigDecimal(Double.toString(skuBean.getProductPrice().intValue()));
                            BigDecimal b2 = new BigDecimal(Double.toString(0.01));
                            // Keeps the integer part of the SKU price and scales it by 0.01, e.g.
                            // a price of 1999 becomes 19.99.
                            priceTemp = b1.multiply(b2).doubleValue();
                            tvMoneyPrice.setText(String.valueOf(priceTemp));
                            //库存
                            tvStockSize.setText("库存：" + skuBean.getProductStock());
                            //数量
                            showNumber = 1;
                            //购买数量
                            rtvShowNumber.setText(String.valueOf(showNumber));
                            productid = skuBean.getId();

                        }
                    }
                    // Runs after every pick, matched or not, so the caller sees each change of
                    // selection with the current unit price.
                    onPopDismissCallBack.onDismissCallBack(shopDetailSpecificationsAdapter.getTabSeletePosition(), priceTemp);
                }
            });
            // Binding attaches the adapter to the list, so later setNewData calls show up without
            // a separate setAdapter.
            shopDetailSpecificationsAdapter.bindToRecyclerView(rvType);

        }
        return shopDetailSpecificationsAdapter;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_details_pay_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initData must run first because initView hands spuTempBeans to the adapter and iterates
        // skuBean.
        initData();
        initView();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // If the views were never built, no adapter exists and the callback is skipped.
        if (shopDetailSpecificationsAdapter != null) {
            String tabSeletePosition = shopDetailSpecificationsAdapter.getTabSeletePosition();
            onPopDismissCallBack.onDismissCallBack(tabSeletePosition, priceTemp);
        }
    }

    /**
     * Receives the selected spec string and unit price both on each spec pick and on dismiss.
     */
    public interface onPopDismissCallBack {
        void onDismissCallBack(String specs, Double price);
    }

    private void initView() {
        rvType = findViewById(R.id.rv_type);
        tvStockSize = findViewById(R.id.tv_stock_size);
        rtvShowNumber = findViewById(R.id.rtv_show_number);
        tvMoneyPrice = findViewById(R.id.tv_money_price);
        llComfigpay = findViewById(R.id.ll_comfigpay_bubtn);
        findViewById(R.id.comfigpay_bubtn).setOnClickListener(this);
        findViewById(R.id.rtv_add).setOnClickListener(this);
        findViewById(R.id.rtv_subtract).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        rtvShowNumber.setText(String.valueOf(showNumber));
        ImageView ivShopLogo = findViewById(R.id.iv_shop_logo);
        GlideUtils.loadRoundCircleImage(mContext, "https://static.example/" + rowsDTO.getProductImages(), ivShopLogo);

        // Feeds the grouped specifications into the adapter, which holds the selection later read
        // through getTabSeletePosition.
        getGuideAdapter().setNewData(spuTempBeans);


        for (SkuBean skuBean : skuBean) {
            // Each SKU check is posted with a 100 ms delay through a Handler on the current
            // thread's looper, so it reads the adapter's selection some time after setNewData
            // instead of immediately; only the SKU whose specs equal that selection writes price,
            // id and stock.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shopDetailSpecificationsAdapter.getTabSeletePosition().equals(skuBean.getProductSpecs())) {
                        BigDecimal b1 = new BigDecimal(skuBean.getProductPrice().intValue());
                        BigDecimal b2 = new BigDecimal(Double.toString(0.01));
                        priceTemp = b1.multiply(b2).doubleValue();
                        productid=skuBean.getId();
                        tvMoneyPrice.setText(String.valueOf(priceTemp));
                        tvStockSize.setText("库存：" + skuBean.getProductStock());
                    }
                }
            }, 100);
        }


    }

    /**
     * Groups spu entries by specification in first-seen order, e.g. Color/Red, Size/M, Color/Blue
     * become Color:[Red, Blue] and Size:[M]; repeated values under one specification are kept.
     */
    private void initData() {
        List<SpuBean> spu = rowsDTO.getSpu();
        skuBean = rowsDTO.getSku();
        spuTempBeans = new ArrayList<>();
        List<String> specification = new ArrayList<>();
        for (int i = 0; i < spu.size(); i++) {

            if (!specification.contains(spu.get(i).getSpecification())) {
                specification.add(spu.get(i).getSpecification());

            }
        }
        for (String s : specification) {
            List<String> value = new ArrayList<>();
            for (int i = 0; i < spu.size(); i++) {
                if (s.equals(spu.get(i).getSpecification())) {
                    spu.get(i).getValue();
                    value.add(spu.get(i).getValue());
                }
            }
            spuTempBeans.add(new SpuTempBean(s, value));

        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comfigpay_bubtn:
                Intent intent = new Intent(mContext, WriteOrderAddressActivity.class);
                // priceTemp here is the unit price, not the total shown after plus or minus.
                intent.putExtra("rowsDTO", rowsDTO);
                intent.putExtra("priceTemp", priceTemp);
                intent.putExtra("showNumber", showNumber);
                intent.putExtra("productid", productid);
                intent.putExtra("productSpecs", shopDetailSpecificationsAdapter.getTabSeletePosition());
                mContext.startActivity(intent);
                dismiss();

                break;

            case R.id.rtv_add:
                ++showNumber;
                rtvShowNumber.setText(String.valueOf(showNumber));
                // Total is unit price times quantity in BigDecimal, e.g. 19.99 with quantity 3
                // shows 59.97.
                BigDecimal b1 = new BigDecimal(Double.toString(priceTemp));
                BigDecimal b3 = new BigDecimal(Double.toString(showNumber));
                String price = String.valueOf(b1.multiply(b3).doubleValue());
                tvMoneyPrice.setText(price);
                break;
            case R.id.rtv_subtract:
                // Returns early at quantity 1, so the count and the total stay unchanged.
                if (showNumber <= 1) return;
                --showNumber;
                rtvShowNumber.setText(String.valueOf(showNumber));
                BigDecimal b12 = new BigDecimal(Double.toString(priceTemp));
                BigDecimal b31 = new BigDecimal(Double.toString(showNumber));
                String price2 = String.valueOf(b12.multiply(b31).doubleValue());
                tvMoneyPrice.setText(price2);

                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
