/*
 * Shows a bottom sheet of course names as single-choice tags, built from the course list passed to
 * the constructor, with the first tag preselected. Confirming closes the sheet and passes the
 * `Credential` at the selected tag's index to the fragment's `onConfirm`. The close icon only
 * dismisses. `credentialList` and `courseString` are filled together, so a tag's position is also
 * its credential's index.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.ui.activity.home.fragment.CourseCatalogFragment;
import com.dalsarex.eduol.widget.flowlayout.FlowLayout;
import com.dalsarex.eduol.widget.flowlayout.TagAdapter;
import com.dalsarex.eduol.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChooseCoursePopup extends BottomPopupView {

    private ImageView ivDismiss;
    private Context mContext;
    private TagFlowLayout tflChooseCourse;
    private RTextView rtvConfirm;
    private List<CourseSetList> crlist;
    private CourseCatalogFragment courseCatalogFragment;
    /**
     * Keyed by course id so duplicate ids collapse into one tag; insertion order keeps the tags in
     * the list's order.
     */
    private Map<Integer, String> submap = new LinkedHashMap<>();
    private List<Credential> credentialList = new ArrayList<>();
    private List<String> courseString = new ArrayList<>();

    public ChooseCoursePopup(Context context, List<CourseSetList> crlists, CourseCatalogFragment cf) {
        super(context);
        this.mContext = context;
        this.crlist = crlists;
        this.courseCatalogFragment = cf;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rtvConfirm = findViewById(R.id.rtv_ppw_choose_course_confirm);
        ivDismiss = findViewById(R.id.iv_ppw_choose_course_dismiss);
        tflChooseCourse = findViewById(R.id.tfl_ppw_choose_course);
        rtvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseCoursePopup.this.dismiss();
                // The selection is copied into a list so its first (and, with a maximum of 1,
                // only) index can be read.
                List<Integer> integ = new ArrayList<>(tflChooseCourse.getSelectedList());
                // nothing to confirm when no tag is selected
                if (integ.isEmpty()) {
                    return;
                }
                courseCatalogFragment.onConfirm(credentialList.get(integ.get(0)));
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseCoursePopup.this.dismiss();
            }
        });
        tflChooseCourse.setAdapter(new TagAdapter<String>(courseString) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // Inflating through the Activity's inflater requires the popup's context to be an
                // Activity.
                TextView tv = (TextView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_tfl_ppw_choose_course,
                        tflChooseCourse, false);
                tv.setText(t);
                return tv;
            }
        });
        tflChooseCourse.setMaxSelectCount(1);
        getCourseList();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ppw_choose_course;
    }


    private void getCourseList() {
        // A repeated id keeps its first position but takes the later name: ids 5, 3, 5 give tags
        // for 5 then 3, with 5 named by the last entry.
        for (CourseSetList cl : crlist) {
            submap.put(cl.getId().intValue(), cl.getName());
        }
        for (Map.Entry<Integer, String> entry : submap.entrySet()) {
            Credential credential = new Credential(entry.getKey(), entry.getValue());
            credentialList.add(credential);
            courseString.add(entry.getValue());
        }
        // The adapter was created over the then-empty `courseString`, so it is told the data
        // changed after filling.
        tflChooseCourse.getAdapter().notifyDataChanged();
        //默认选中第一项
        if (courseString.size() > 0)
            tflChooseCourse.getAdapter().setSelectedList(new int[]{0});
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    /**
     * Caps the sheet at 70% of the screen height, e.g. 1400 px on a 2000 px screen.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }
}
