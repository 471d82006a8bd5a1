/*
 * Binds the views of a PersonalConfirmActivity layout into the activity's fields and sends clicks
 * on nine of them to the activity's single Clicked(View) method. The constructor looks up each id
 * under the source view, casting where the field is typed, and keeps each clickable view in its
 * own field so unbind can detach its listener later. Lookups use ButterKnife's required helpers,
 * so a layout lacking any of these ids fails while binding instead of leaving a field null. unbind
 * clears the activity's fields and the listeners, then marks the binding as spent; a second call
 * throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class PersonalConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind sets it to null and uses that null as its
     * already-unbound marker.
     */
    private PersonalConfirmActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners; for the last three (back,
     * coupons layout, order back) these are the only references kept, since the activity has no
     * field for them.
     */
    private View mainTopAdvisoryView;
    private View comfigpayBubtnView;
    private View comfigpayXkbView;
    private View comfigpayTypeWxinView;
    private View comfigpayTypeZfbView;
    private View comfigpayCustomerView;
    private View mainTopBackView;
    private View counponsLayoutView;
    private View ivOrderBackView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * when this runs or the required lookups throw.
     */
    public PersonalConfirmActivity_ViewBinding(PersonalConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup gets a description naming the field or method it serves; that text appears in
     * the exception thrown when the id is missing or the view has the wrong type.
     */
    public PersonalConfirmActivity_ViewBinding(final PersonalConfirmActivity target, View source) {
        this.target = target;

        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        // Fetched as a plain View first so the same object can be cast into the field, saved for
        // unbind and given a listener; the local view is reused for every clickable id below.
        View view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'Clicked'");
        target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
        mainTopAdvisoryView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset is posted back to
        // the main thread, so a quick double tap reaches Clicked once; all nine listeners call the
        // same Clicked, which must tell sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // Bound as a plain View with no click listener, so taps on it never reach Clicked.
        target.comfigpay_close = Utils.findRequiredView(source, R.id.comfigpay_close, "field 'comfigpay_close'");
        view = Utils.findRequiredView(source, R.id.comfigpay_bubtn, "field 'comfigpay_bubtn' and method 'Clicked'");
        target.comfigpay_bubtn = Utils.castView(view, R.id.comfigpay_bubtn, "field 'comfigpay_bubtn'", TextView.class);
        comfigpayBubtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.comfigpay_price = Utils.findRequiredViewAsType(source, R.id.comfigpay_price, "field 'comfigpay_price'", TextView.class);
        target.comfigpay_date = Utils.findRequiredViewAsType(source, R.id.comfigpay_date, "field 'comfigpay_date'", TextView.class);
        target.comfigpay_jg = Utils.findRequiredViewAsType(source, R.id.comfigpay_jg, "field 'comfigpay_jg'", TextView.class);
        target.comfigpay_ordername = Utils.findRequiredViewAsType(source, R.id.comfigpay_ordername, "field 'comfigpay_ordername'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comfigpay_xkb, "field 'comfigpay_xkb' and method 'Clicked'");
        // A CheckBox toggles its checked state before its click listener runs, so Clicked already
        // sees the new state for this view and the two below.
        target.comfigpay_xkb = Utils.castView(view, R.id.comfigpay_xkb, "field 'comfigpay_xkb'", CheckBox.class);
        comfigpayXkbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comfigpay_type_wxin, "field 'comfigpay_type_wxin' and method 'Clicked'");
        target.comfigpay_type_wxin = Utils.castView(view, R.id.comfigpay_type_wxin, "field 'comfigpay_type_wxin'", CheckBox.class);
        comfigpayTypeWxinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comfigpay_type_zfb, "field 'comfigpay_type_zfb' and method 'Clicked'");
        target.comfigpay_type_zfb = Utils.castView(view, R.id.comfigpay_type_zfb, "field 'comfigpay_type_zfb'", CheckBox.class);
        comfigpayTypeZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.comfigpay_edtext = Utils.findRequiredViewAsType(source, R.id.comfigpay_edtext, "field 'comfigpay_edtext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.comfigpay_customer, "field 'comfigpay_customer' and method 'Clicked'");
        target.comfigpay_customer = Utils.castView(view, R.id.comfigpay_customer, "field 'comfigpay_customer'", TextView.class);
        comfigpayCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // From here field names often differ from layout ids (order_recycleview binds
        // rv_order_list, fuhao binds textview_fuhao), so match by id when changing the layout.
        target.order_recycleview = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'order_recycleview'", RecyclerView.class);
        target.couponsContent = Utils.findRequiredViewAsType(source, R.id.tv_coupons_content, "field 'couponsContent'", TextView.class);
        target.textView_moneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'textView_moneyNumber'", TextView.class);
        target.counpons_content = Utils.findRequiredViewAsType(source, R.id.counpon_content_below, "field 'counpons_content'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.sb_xuekaobi, "field 'switchButton'", Switch.class);
        target.textView_xuekaobi = Utils.findRequiredViewAsType(source, R.id.tv_xuekaobi_percent, "field 'textView_xuekaobi'", TextView.class);
        target.rTextVieheji = Utils.findRequiredViewAsType(source, R.id.rtv_heji, "field 'rTextVieheji'", RTextView.class);
        target.rl_xuekaobi = Utils.findRequiredViewAsType(source, R.id.rl_xuekaobi, "field 'rl_xuekaobi'", RelativeLayout.class);
        target.xiaoji = Utils.findRequiredViewAsType(source, R.id.tv_ic_money, "field 'xiaoji'", TextView.class);
        target.TextView_xuekaobi_dikou = Utils.findRequiredViewAsType(source, R.id.xukaobidikou_money, "field 'TextView_xuekaobi_dikou'", TextView.class);
        target.fuhao = Utils.findRequiredViewAsType(source, R.id.textview_fuhao, "field 'fuhao'", RTextView.class);
        // These three ids are bound only for their click, with no activity field behind them.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
        mainTopBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.counpons_layout, "method 'Clicked'");
        counponsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order_back, "method 'Clicked'");
        ivOrderBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalConfirmActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail here instead of
        // running on a binding that is already spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor filled is nulled, so activity code that touches one of these
        // views after unbind gets a NullPointerException rather than a stale view.
        target.main_top_title = null;
        target.main_top_advisory = null;
        target.comfigpay_close = null;
        target.comfigpay_bubtn = null;
        target.comfigpay_price = null;
        target.comfigpay_date = null;
        target.comfigpay_jg = null;
        target.comfigpay_ordername = null;
        target.comfigpay_xkb = null;
        target.comfigpay_type_wxin = null;
        target.comfigpay_type_zfb = null;
        target.comfigpay_edtext = null;
        target.comfigpay_customer = null;
        target.order_recycleview = null;
        target.couponsContent = null;
        target.textView_moneyNumber = null;
        target.counpons_content = null;
        target.switchButton = null;
        target.textView_xuekaobi = null;
        target.rTextVieheji = null;
        target.rl_xuekaobi = null;
        target.xiaoji = null;
        target.TextView_xuekaobi_dikou = null;
        target.fuhao = null;

        // Each listener holds the activity through the target captured in the constructor, so
        // removing it breaks the path from these views back to the activity.
        mainTopAdvisoryView.setOnClickListener(null);
        mainTopAdvisoryView = null;
        comfigpayBubtnView.setOnClickListener(null);
        comfigpayBubtnView = null;
        comfigpayXkbView.setOnClickListener(null);
        comfigpayXkbView = null;
        comfigpayTypeWxinView.setOnClickListener(null);
        comfigpayTypeWxinView = null;
        comfigpayTypeZfbView.setOnClickListener(null);
        comfigpayTypeZfbView = null;
        comfigpayCustomerView.setOnClickListener(null);
        comfigpayCustomerView = null;
        mainTopBackView.setOnClickListener(null);
        mainTopBackView = null;
        counponsLayoutView.setOnClickListener(null);
        counponsLayoutView = null;
        ivOrderBackView.setOnClickListener(null);
        ivOrderBackView = null;
    }
}
