/*
 * Supplies the no-network layout to LoadSir and keeps the default reload click behaviour.
 */
package com.taltevan.base.sample.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

/**
 * 没有网络视图
 */

public class NetWorkErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_network_error;
    }
}
