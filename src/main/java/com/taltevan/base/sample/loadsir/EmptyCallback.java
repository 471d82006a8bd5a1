/*
 * Supplies the empty-state layout to LoadSir and keeps the default reload handling.
 */
package com.taltevan.base.sample.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

/**
 * 空白视图
 */

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_empty;
    }
}
