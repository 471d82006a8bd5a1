/*
 * Looks up thirty views of the order detail layout in source and stores each one in the matching
 * ShopOrderDetialActivity field. It then attaches a debounced listener that calls target.onClick
 * to each of four clickable ids: the toolbar back icon, both action buttons and the copy view. All
 * four are also bound as fields, so each of them is looked up twice. unbind clears every field and
 * listener once, and a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.distribution.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.widget.cn.pedant.imagview.RoundImageView;
import com.dalsarex.eduol.R;

/**
 * Connects ShopOrderDetialActivity's view fields and its onClick method to the views of its layout.
 */
public class ShopOrderDetialActivity_ViewBinding implements Unbinder {
  private ShopOrderDetialActivity target;

  /**
   * Sized for the four clickable ids below; if ids grows without this array growing too, the loop
   * throws ArrayIndexOutOfBoundsException.
   */
  private View[] clicked = new View[4];

  public ShopOrderDetialActivity_ViewBinding(ShopOrderDetialActivity target) {
    // Searches the decor view, so the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrderDetialActivity_ViewBinding(final ShopOrderDetialActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type; the string
    // only names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_custom_tool_bar_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_custom_tool_bar_title, "field 'title'", TextView.class);
    target.tv_wraite_pay = Utils.findRequiredViewAsType(source, R.id.tv_wraite_pay, "field 'tv_wraite_pay'", TextView.class);
    target.tv_wraite_time = Utils.findRequiredViewAsType(source, R.id.tv_wraite_time, "field 'tv_wraite_time'", TextView.class);
    target.rl_dfk = Utils.findRequiredViewAsType(source, R.id.rl_dfk, "field 'rl_dfk'", RelativeLayout.class);
    target.rl_yfh = Utils.findRequiredViewAsType(source, R.id.rl_yfh, "field 'rl_yfh'", RelativeLayout.class);
    target.tv_fh_state = Utils.findRequiredViewAsType(source, R.id.tv_fh_state, "field 'tv_fh_state'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // pic must be a RoundImageView and the two action buttons RTextView, or a subclass of each, or
    // the lookup throws.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RoundImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_content = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tv_goods_content'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_send_time = Utils.findRequiredViewAsType(source, R.id.tv_order_send_time, "field 'tv_order_send_time'", TextView.class);
    target.tv_order_yh = Utils.findRequiredViewAsType(source, R.id.tv_order_yh, "field 'tv_order_yh'", TextView.class);
    // The only editable view bound here.
    target.ev_bz_content = Utils.findRequiredViewAsType(source, R.id.ev_bz_content, "field 'ev_bz_content'", EditText.class);
    target.rl_buyer = Utils.findRequiredViewAsType(source, R.id.rl_buyer, "field 'rl_buyer'", RelativeLayout.class);
    target.ll_buyer = Utils.findRequiredViewAsType(source, R.id.ll_buyer, "field 'll_buyer'", LinearLayout.class);
    target.kd_name = Utils.findRequiredViewAsType(source, R.id.kd_name, "field 'kd_name'", TextView.class);
    target.kd_nuber = Utils.findRequiredViewAsType(source, R.id.kd_nuber, "field 'kd_nuber'", TextView.class);
    target.tv_action_left = Utils.findRequiredViewAsType(source, R.id.tv_action_left, "field 'tv_action_left'", RTextView.class);
    target.tv_action_right = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'tv_action_right'", RTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv_copy_kd_number = Utils.findRequiredViewAsType(source, R.id.tv_copy_kd_number, "field 'tv_copy_kd_number'", TextView.class);
    // The order in ids matches the indexes of clicked. All four views call the same target.onClick
    // with the clicked view, so the view's id is all that tells them apart.
    int[] ids = {R.id.iv_custom_tool_bar_back, R.id.tv_action_left, R.id.tv_action_right, R.id.tv_copy_kd_number};
    for (int i = 0; i < ids.length; i++) {
      // If an id is missing, this throws partway through the loop, and the entries of clicked
      // filled before it keep their listeners.
      clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // A debounced listener filters out rapid repeated clicks before they reach onClick.
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is the final constructor parameter, so this listener keeps a reference to the
          // activity until unbind removes it.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ShopOrderDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above instead of
    // running twice.
    this.target = null;

    target.back = null;
    target.title = null;
    target.tv_wraite_pay = null;
    target.tv_wraite_time = null;
    target.rl_dfk = null;
    target.rl_yfh = null;
    target.tv_fh_state = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.pic = null;
    target.tv_goods_name = null;
    target.tv_goods_content = null;
    target.tv_money = null;
    target.tv_order_num = null;
    target.tv_order_time = null;
    target.tv_order_send_time = null;
    target.tv_order_yh = null;
    target.ev_bz_content = null;
    target.rl_buyer = null;
    target.ll_buyer = null;
    target.kd_name = null;
    target.kd_nuber = null;
    target.tv_action_left = null;
    target.tv_action_right = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv_copy_kd_number = null;

    // Removes the listeners from all four views and then drops the array, so this object no longer
    // refers to them.
    for (View view : clicked) view.setOnClickListener(null);
    clicked = null;
  }
}
