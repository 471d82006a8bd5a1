/*
 * Shows one shop product. The id from an incoming RowsDTO extra is used to fetch the full record,
 * whose fields then fill the banner, price, tags, spec row and an HTML description WebView.
 * initData stores the extra and starts the request. onSuccess replaces rowsDTO and calls initView,
 * so until the reply arrives the views stay unfilled and click handlers read the intent's copy.
 * Clicks open a chat web page, the phone dialer, the spec/pay popup or the order-address screen,
 * and each of them reads the shared rowsDTO field. ArticleWebViewClient keeps links inside the
 * WebView and, after each load, runs a script that shrinks images to the page width.
 */
package com.dalsarex.eduol.ui.distribution.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.ui.activity.work.ImagePagerAdapter;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.distribution.adapter.ZkShoppingMallTagAdapter;
import com.dalsarex.eduol.ui.distribution.bean.RowsDTO;
import com.dalsarex.eduol.ui.distribution.order.activity.WriteOrderAddressActivity;
import com.dalsarex.eduol.ui.distribution.pop.ShopDetailsPayTypePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZkShoppingMallDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_original_cost)
    TextView tvOriginalCost;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;
    @BindView(R.id.rv_shopping_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_online_consultation)
    TextView tvOnlineConsulTation;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.tv_money_price)
    TextView tvMoenyPrice;
    @BindView(R.id.tv_details_title)
    TextView tvDatailsTitle;
    @BindView(R.id.tv_specifications_model)
    TextView tvSpecificationsModel;
    @BindView(R.id.rtv_sales_volume)
    RTextView rtvSalesVolume;
    @BindView(R.id.rl_specifications_model)
    RelativeLayout rlSpecificationsModel;
    @BindView(R.id.ll_call_phone_no_buy)
    LinearLayout llCallPhoneNoBuy;
    @BindView(R.id.ll_buy_now)
    LinearLayout llBuyNow;

    /**
     * Created on the first getAdapter call, so it stays null until initView runs.
     */
    private ZkShoppingMallTagAdapter zkShoppingMallTagAdapter;
    /**
     * Holds the intent's copy until getZkqueryById succeeds, then the server's record; every view
     * fill and click reads this field.
     */
    private RowsDTO rowsDTO;
    /**
     * Cached so that repeated clicks show the same ShopDetailsPayTypePop instead of building a new
     * one.
     */
    private BasePopupView basePopupView;

    /**
     * Lazily builds the tag adapter and, in the same step, gives rvTag a horizontal
     * LinearLayoutManager, so the list is wired up only once however often initView runs.
     */
    private ZkShoppingMallTagAdapter getAdapter() {
        if (zkShoppingMallTagAdapter == null) {
            zkShoppingMallTagAdapter = new ZkShoppingMallTagAdapter(null);
            rvTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvTag.setAdapter(zkShoppingMallTagAdapter);
        }
        return zkShoppingMallTagAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zk_shopping_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only this extra's id is sent to the server; getZkShopQueryById dereferences it, so the
        // extra must be present.
        rowsDTO = (RowsDTO) getIntent().getSerializableExtra("ShopingMallRowsDTOData");
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        getZkShopQueryById();
    }

    private void getZkShopQueryById() {
        // Request parameters are the product id as a string, two fixed source ids and the cached
        // account name; the map is passed through CommonEncryptionUtils.getEncryptionMap before
        // sending.
        Map<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(rowsDTO.getId()));
        map.put("flowSourceId", "5");
        map.put("accessSourceId", "6");
        map.put("account", ACacheUtils.getInstance().getAccount().getAccount());
        HttpManager.getPersonalApi()
                .getZkqueryById(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<RowsDTO>() {
                    @Override
                    protected void onSuccess(RowsDTO result) {
                        // The fetched record replaces the intent's copy before initView, so the
                        // views show server data.
                        rowsDTO = result;
                        initView();
                    }

                    @Override
                    protected void onFail(String message, int errorCode, boolean netError) {

                    }
                });
    }

    private void initView() {
        List<String> tagData = new ArrayList<>();
        // The spec row is kept only when both the spu and sku lists are non-empty, and it then
        // shows the first spu value; the same test in onClick decides between the popup and a
        // direct order.
        if (!StringUtils.isListEmpty(rowsDTO.getSpu()) && !StringUtils.isListEmpty(rowsDTO.getSku())) {
            tvSpecificationsModel.setText(rowsDTO.getSpu().get(0).getValue() + "");
        } else {
            rlSpecificationsModel.setVisibility(View.GONE);
        }
        initBannerView();
        rtvSalesVolume.setText("已售" + rowsDTO.getCustomSales());
        tvDatailsTitle.setText("" + rowsDTO.getName());
        // A range price keeps its lower bound: "￥10-￥20" splits into "￥10" and "￥20", and the
        // first becomes "10" once the currency sign is removed.
        if (rowsDTO.getRetailStrPrice().contains("-")) {
            String[] split = rowsDTO.getRetailStrPrice().split("-");
            tvMoenyPrice.setText("" + split[0].replace("￥", ""));
        } else {
            tvMoenyPrice.setText("" + rowsDTO.getRetailStrPrice().replace("￥", ""));
        }
        // marketPrice is in fen, like the other whole-number prices of a product.
        tvOriginalCost.setText("原价￥" + rowsDTO.getMarketPrice() / 100.0);
        // setFlags replaces all of the paint's existing flags, so anti-aliasing is set again
        // alongside the strike-through.
        tvOriginalCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Tags come from one comma-separated string: "a,b" gives two tags and "a" gives one. A
        // trailing comma adds nothing because String.split drops trailing empty pieces, and an
        // empty string hides the list.
        if (StringUtils.isEmpty(rowsDTO.getProductTag())) {
            rvTag.setVisibility(View.GONE);
        } else if (rowsDTO.getProductTag().contains(",")) {
            String[] split = rowsDTO.getProductTag().split(",");
            for (int i = 0; i < split.length; i++) {
                tagData.add(split[i]);
            }
        } else {
            tagData.add(rowsDTO.getProductTag());
        }
        // Called on every path, so an empty list still reaches the adapter when the tag list is
        // hidden.
        getAdapter().setNewData(tagData);

        // JavaScript must be on for the javascript: URL in imgReset to run after the page loads.
        cdailt_wv.getSettings().setJavaScriptEnabled(true);
        cdailt_wv.setWebViewClient(new ArticleWebViewClient());
        // A null description leaves the WebView empty.
        if (rowsDTO.getDescription() != null) {
            cdailt_wv.loadDataWithBaseURL(null, rowsDTO.getDescription(), "text/html", "utf-8", null);
        }
    }

    /**
     * Builds full image URLs in list order by prefixing each product image path with a fixed host,
     * then hands them to ImagePagerAdapter.
     */
    private void initBannerView() {
        List<String> urlData = new ArrayList<>();
        for (int i = 0; i < rowsDTO.getShopProductImgList().size(); i++) {
            urlData.add("https://images.example/"
                    + rowsDTO.getShopProductImgList().get(i).getProductImages());
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(mContext, urlData, null);
        vpBanner.setAdapter(adapter);
        // Opens on index 1 rather than the first page, with no scroll animation.
        vpBanner.setCurrentItem(1, false);
    }

    /**
     * Guarded because the binding's unbind sets cdailt_wv to null; a call after that returns
     * instead of throwing.
     */
    private void imgReset() {
        if (null == cdailt_wv)
            return;
        // The injected script caps each img at full container width and lets its height follow the
        // aspect ratio.
        cdailt_wv.loadUrl(
                "javascript:(function(){"
                        + "var objs = document.getElementsByTagName('img'); "
                        + "for(var i=0;i<objs.length;i++) {"
                        + "var img = objs[i];  "
                        + "img.style.maxWidth = '100%'; img.style.height = 'auto'; " + "" +
                        "}})()");
    }

    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();//页面加载完成后调整网页中img控件的大小，否则可能出现大小不合适问题
        }
    }

    /**
     * One handler serves seven ids; the binding class forwards debounced clicks from each of them.
     */
    @OnClick({R.id.iv_back, R.id.tv_nobuy_online_consultation, R.id.tv_nobuy_call_phone, R.id.tv_call_phone, R.id.tv_online_consultation, R.id.rl_specifications_model, R.id.rtv_buy_now})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_nobuy_online_consultation:
            case R.id.tv_online_consultation:
                // Both consultation buttons open the same fixed chat page in
                // CommonWebViewActivity, with a title extra.
                intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("Url", "https://chat2445.talk99.cn/chat/chat/p.do?_server=0&encrypt=1&c=YOUR_COMPANY_ID&f=YOUR_FORM_ID&g=YOUR_GROUP_ID&refer=zikaoapp").putExtra("Title", "咨询客服");
                mContext.startActivity(intent);
                break;
            case R.id.tv_nobuy_call_phone:
            case R.id.tv_call_phone:
                //跳转拨号盘
                intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills the dialer with the product's phone number; the user
                // still places the call.
                intent.setData(Uri.parse("tel:" + rowsDTO.getProductInformation().getPhone()));
                mContext.startActivity(intent);
                break;
            case R.id.rtv_buy_now:
                // A false isLogin ends the click, and nothing else is done here.
                if (!MyUtils.isLogin(mContext)) return;
                if (!StringUtils.isListEmpty(rowsDTO.getSpu()) && !StringUtils.isListEmpty(rowsDTO.getSku())) {
                    showPayTypePop();
                } else {
                    //立即购买没有规则的商品
                    intent = new Intent(mContext, WriteOrderAddressActivity.class);
                    intent.putExtra("rowsDTO", rowsDTO);
                    // Products without specs go straight to ordering one unit at the listed price,
                    // so "￥99" is parsed to 99.0 for priceTemp.
                    intent.putExtra("priceTemp", Double.valueOf(rowsDTO.getRetailStrPrice().replace("￥", "")));
                    intent.putExtra("showNumber", 1);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_specifications_model:
                // Uses the same login gate as buy now. Tapping the spec row always opens the popup
                // without rechecking spu and sku.
                if (!MyUtils.isLogin(mContext)) return;
                showPayTypePop();
                break;
        }
    }

    private void showPayTypePop() {
        // Built once with the rowsDTO that is current at the first click; later calls only show it
        // again.
        if (basePopupView == null)
            basePopupView = new XPopup.Builder(mContext)
                    .enableDrag(false)
                    .isRequestFocus(false)
                    .asCustom(new ShopDetailsPayTypePop(mContext, rowsDTO, new ShopDetailsPayTypePop.onPopDismissCallBack() {
                        @Override
                        public void onDismissCallBack(String rulesItem, Double priceTemp) {
                            // The popup's selection overwrites the header price and spec text;
                            // rowsDTO itself is not changed here.
                            tvMoenyPrice.setText(String.valueOf(priceTemp));
                            tvSpecificationsModel.setText(rulesItem);
                        }
                    }));
        basePopupView.show();
    }
}
