/*
 * Connects the pending-shipment order activity to its layout. The two-argument constructor finds
 * seventeen views by id and stores them in the activity's fields, and it attaches click listeners
 * to four views that all call the activity's onViewClicked. Two of the clicked views have no
 * activity field and are kept only in this binding. unbind clears the activity fields and detaches
 * all four listeners; it may run once, and a second call throws.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.NiceImageView;
import com.dalsarex.eduol.widget.group.ShadowLayout;

public class ShopBooksForwardingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what makes a second unbind throw.
   */
  private ShopBooksForwardingDetailActivity target;

  /**
   * This and the three view fields below hold the clickable views so that unbind can remove their
   * listeners, each of which captures target.
   */
  private View rlAddressDetailView;

  private View tvBookStoreView;

  private View rlSellerMsgView;

  private View rtvApplyRefundView;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity.
   */
  public ShopBooksForwardingDetailActivity_ViewBinding(ShopBooksForwardingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopBooksForwardingDetailActivity_ViewBinding(final ShopBooksForwardingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivAddressLocation = Utils.findRequiredViewAsType(source, R.id.iv_address_location, "field 'ivAddressLocation'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Fetched as a plain View first because the same object is both cast into the activity field
    // and given a listener. The description names both uses, for the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_address_detail, "field 'rlAddressDetail' and method 'onViewClicked'");
    target.rlAddressDetail = Utils.castView(view, R.id.rl_address_detail, "field 'rlAddressDetail'", RelativeLayout.class);
    rlAddressDetailView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. A fast double tap therefore calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slAddress = Utils.findRequiredViewAsType(source, R.id.sl_address, "field 'slAddress'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_book_store, "field 'tvBookStore' and method 'onViewClicked'");
    target.tvBookStore = Utils.castView(view, R.id.tv_book_store, "field 'tvBookStore'", TextView.class);
    tvBookStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a type cast, because only a plain View is needed for this field.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.payConfirmDetailIcon = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_icon, "field 'payConfirmDetailIcon'", NiceImageView.class);
    target.payConfirmDetailTitle = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_title, "field 'payConfirmDetailTitle'", TextView.class);
    target.payConfirmDetailHint = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_hint, "field 'payConfirmDetailHint'", TextView.class);
    target.payConfirmDetailPrice = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_price, "field 'payConfirmDetailPrice'", TextView.class);
    target.payConfirmDetailLayout = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_layout, "field 'payConfirmDetailLayout'", RelativeLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvDelivered = Utils.findRequiredViewAsType(source, R.id.tv_delivered, "field 'tvDelivered'", TextView.class);
    // Only a listener is needed here, since the activity has no field for this view. The
    // description therefore mentions just the method.
    view = Utils.findRequiredView(source, R.id.rl_seller_msg, "method 'onViewClicked'");
    rlSellerMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_apply_refund, "method 'onViewClicked'");
    rtvApplyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopBooksForwardingDetailActivity target = this.target;
    // After the first call target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddressLocation = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.rlAddressDetail = null;
    target.slAddress = null;
    target.tvBookStore = null;
    target.vLine = null;
    target.payConfirmDetailIcon = null;
    target.payConfirmDetailTitle = null;
    target.payConfirmDetailHint = null;
    target.payConfirmDetailPrice = null;
    target.payConfirmDetailLayout = null;
    target.tvOrderNumber = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvDelivered = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity. Nulling the field then drops this binding's hold on the view.
    rlAddressDetailView.setOnClickListener(null);
    rlAddressDetailView = null;
    tvBookStoreView.setOnClickListener(null);
    tvBookStoreView = null;
    rlSellerMsgView.setOnClickListener(null);
    rlSellerMsgView = null;
    rtvApplyRefundView.setOnClickListener(null);
    rtvApplyRefundView = null;
  }
}
