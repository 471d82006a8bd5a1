/*
 * Shows the text of a type 2 system push. initData reads the JPush from the "Jpush" extra, puts
 * its content in a text view and wires the back view to finish the screen.
 */
package com.dalsarex.eduol.push;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.JPush;

public class SystemActivity extends BaseActivity {

    TextView sys_context;
    View sys_back;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_system;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sys_context = (TextView) findViewById(R.id.sys_context);
        sys_back = findViewById(R.id.sys_back);
        if (getIntent() != null) {
            // "Jpush" is the key MyReceiver uses for type 2 pushes.
            JPush jpush = (JPush) getIntent().getExtras().get("Jpush");
            if (jpush != null) {
                // The string concatenation always gives setText a String; a null content would
                // show as "null".
                sys_context.setText(jpush.getContent() + "");
            }
        }
        sys_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
