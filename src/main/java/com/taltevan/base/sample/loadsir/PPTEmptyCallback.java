/*
 * LoadSir state callback whose view comes from the loadsir_ppt_empty layout resource.
 */
package com.taltevan.base.sample.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

public class PPTEmptyCallback extends Callback{
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_ppt_empty;
    }
}
