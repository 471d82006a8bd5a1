/*
 * Shows a page with one after-sales service entry; tapping it records a statistics click event and
 * opens the phone dialer with the service number filled in, without placing the call.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.ClickUtil;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

public class ShopAfterSalesFragment extends BaseLazyFragment {


    @BindView(R.id.shop_after_sale_service)
    TextView mAfterServiceTv;

    @Override
    public void finishCreateView(Bundle state) {

        mAfterServiceTv.setOnClickListener(v -> {
            // The event is logged on every tap, while ClickUtil.isFastClick gates only the dial,
            // so each tap is counted but only taps it accepts open the dialer.
            UmengStatisticsUtils.pushClickEvent("MY_MY_ORDER_LIST");
            if (ClickUtil.isFastClick()) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:000-0000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_after_sale;
    }


}
