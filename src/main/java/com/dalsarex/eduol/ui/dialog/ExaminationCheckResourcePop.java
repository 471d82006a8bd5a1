/*
 * Shows a side drawer that renders a question's situation content as rich text. onCreate hands the
 * content to XRichText with textCallback, which centers each image. Tapping an image opens its
 * cached file in ImageDialog, anchored to the text view.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.core.DrawerPopupView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.util.rictextview.XRichText;

import java.util.ArrayList;
import java.util.List;

public class ExaminationCheckResourcePop extends DrawerPopupView {

    private Context mContext;

    private XRichText xRichText;
    private QuestionLib questionLib;
    /**
     * Shared ImageLoader instance whose disk cache supplies the file paths for tapped images.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 监听图片
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            //设置图片的展示居中
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> list = new ArrayList<>();
            // Looks up the tapped URL in the disk cache and expects the image to have been cached
            // already when the text was rendered.
            list.add(imageLoader.getDiskCache().get(urlList.get(position)).getPath());
            // The cast means the drawer must be built with an Activity context.
            new ImageDialog((Activity) mContext, list).showAsDropDown(xRichText);
        }
    };

    public ExaminationCheckResourcePop(Context context, QuestionLib questionLib) {
        super(context);
        this.mContext = context;
        this.questionLib = questionLib;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_examination_check_resource;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        xRichText = findViewById(R.id.xrt_pop_examination_check_resource);
        // A null question or null situation data leaves the drawer empty.
        if (questionLib != null && questionLib.getSituationData() != null) {
            xRichText.callback(textCallback)
                    .text("" + questionLib.getSituationData().getContent());
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
