/*
 * Shows a push message as an image dialog. initData reads a serialized JPush from the "Jpush"
 * extra and loads its image URL into the image view. Taps on the close text and on the image both
 * reach Clicked. Tapping the image opens AgreementWebView with the push's URL and the same JPush,
 * then finishes; the close text only finishes.
 */
package com.dalsarex.eduol.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.JPush;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;

public class DialogActivity extends BaseActivity {

    @BindView(R.id.push_allwlbg)
    ImageView push_allwlbg;
    @BindView(R.id.push_close)
    TextView push_close;
    JPush jpush;
    private ImageLoader imageLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_hdjpush;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        jpush = (JPush) getIntent().getSerializableExtra("Jpush");
        imageLoader = ImageLoader.getInstance();
        // The image is loaded only when both the JPush and its image URL are present; otherwise
        // the view keeps its layout default.
        if (jpush != null && jpush.getImgUrl() != null) {
            imageLoader.displayImage(jpush.getImgUrl(), push_allwlbg);
            // Runs the same load again from a task posted to the view's queue, so it happens after
            // the view has been attached and laid out.
            push_allwlbg.post(new Runnable() {
                @Override
                public void run() {
                    imageLoader.displayImage(jpush.getImgUrl(), push_allwlbg);
                }
            });
        }
    }

    @OnClick({R.id.push_close, R.id.push_allwlbg})
    void Clicked(View view) {
        if (view.getId() == R.id.push_close) {
            this.finish();
        } else if (view.getId() == R.id.push_allwlbg) {
            // The web page gets the URL under "Url" and the whole JPush under "Jpush". Finishing
            // afterwards removes the dialog from the back stack.
            startActivity(new Intent(this, AgreementWebView.class).putExtra("Url", jpush.getUrl()).putExtra("Jpush", jpush));
            this.finish();
        }
    }
}
