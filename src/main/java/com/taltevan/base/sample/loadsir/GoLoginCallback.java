/*
 * LoadSir state callback whose view comes from the go_login_callback layout resource.
 */
package com.taltevan.base.sample.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

public class GoLoginCallback extends Callback{
    @Override
    protected int onCreateView() {
        return R.layout.go_login_callback;
    }
}
