/*
 * Hosts a RecyclerView bound from the fragment_address_one layout; creating the view does no
 * further setup and supplies no presenter, so the list shows only what the layout defines.
 */
package com.dalsarex.eduol.ui.distribution.order.dailog;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;

public class FragmentAddress1 extends BaseLazyFragment {

    @BindView(R.id.rv_address)
    RecyclerView rv_address;

    /**
     * Takes no arguments, so every instance is configured by its layout alone.
     */
    public static FragmentAddress1 getInstance() {
        return new FragmentAddress1();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_one;
    }

    @Override
    public void finishCreateView(Bundle state) {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

}
