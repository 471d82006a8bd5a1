/*
 * Shows a drop-down filter panel with two rows of choices: level tags in a flow layout and subject
 * buttons in a linear layout, both built from one ShopFilterInfoBean. The constructor only stores
 * the current filter, level and subject IDs with the listener, and the views are built in onCreate
 * once the popup inflates its layout. Tapping a level sets the level ID and clears the subject ID
 * to 0, while tapping a subject keeps the level ID. Either tap reports all three IDs through
 * OnTabSelectedListener and dismisses the popup, so the caller must build a new popup to show a
 * new selection.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopFilterInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopFilterInfoBean;
import com.dalsarex.eduol.widget.flowlayout.FlowLayout;
import com.dalsarex.eduol.widget.flowlayout.TagAdapter;
import com.dalsarex.eduol.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class ShopFilterPopup extends PartShadowPopupView {

    private Context mContext;
    /**
     * currentFilterID is never changed here and is handed back unchanged in every callback; the
     * level and subject IDs start from the constructor and are overwritten by taps.
     */
    private int currentFilterID, currentSecondID, currentThirdID;
    private TagFlowLayout mTagSecond;
    private LinearLayout mTagThirdLayout;
    private ShopFilterInfoBean filterInfoBean;
    private OnTabSelectedListener selectedListener;

    public ShopFilterPopup(Context context, ShopFilterInfoBean filterInfoBean, int filterID, int secondID, int thirdID, OnTabSelectedListener listener) {
        super(context);
        mContext = context;
        currentFilterID = filterID;
        currentSecondID = secondID;
        currentThirdID = thirdID;
        this.filterInfoBean = filterInfoBean;
        selectedListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With no level list, neither row is built and the popup stays empty, because the subject
        // row is built only inside this branch.
        if (filterInfoBean.getLevel() != null) {
            mTagSecond = findViewById(R.id.shop_popup_tags_second);
            mTagThirdLayout = findViewById(R.id.shop_filter_content);
            mTagSecond.setAdapter(initAdapter(filterInfoBean.getLevel(), currentSecondID));
            // The lambda reads getLevel() again at tap time, so it relies on the bean's level list
            // keeping the same order as when the adapter was built.
            mTagSecond.setOnTagClickListener((view, position, parent) -> {
                currentSecondID = filterInfoBean.getLevel().get(position).getId();
                // A subject chosen under a previous level may not belong to the new one, so the
                // subject ID is reset to 0 before reporting.
                currentThirdID = 0;
                if (selectedListener != null) {
                    selectedListener.onSelected(position, currentFilterID, currentSecondID, currentThirdID);
                }
                dismiss();
                // Returning false leaves the click unconsumed for the flow layout; the popup is
                // already dismissing at this point.
                return false;
            });
            // The subject row is filtered by the level ID, so with the level ID 3, only subjects
            // whose level ID is 3, plus entries with ID 0, stay visible.
            initFilterLayout(filterInfoBean.getSubject(), currentThirdID, currentSecondID);
        }
    }

    /**
     * Highlights one tag: with filterID 0 the first tag is marked whatever its ID; otherwise the
     * tag whose ID equals filterID is marked. For example, with filterID 5 and tag IDs [0, 3, 5],
     * only the third tag gets the framed background and red text, and with filterID 9 no tag is
     * marked.
     */
    private TagAdapter<ShopFilterInfo> initAdapter(List<ShopFilterInfo> filterInfoList, int filterID) {
        return new TagAdapter<ShopFilterInfo>(filterInfoList) {
            @Override
            public View getView(FlowLayout parent, int position, ShopFilterInfo shopFilterInfo) {
                TextView view = new TextView(mContext);
                view.setTextSize(13);
                view.setText(filterInfoList.get(position).getName());
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                view.setGravity(Gravity.CENTER);
                // setPadding takes raw pixels, so the spacing is not scaled by screen density,
                // unlike the 13sp text size.
                view.setPadding(45, 12, 45, 12);
                if (filterID == 0) {
                    if (position == 0) {
                        view.setBackgroundResource(R.drawable.shape_school_filter);
                        view.setTextColor(getResources().getColor(R.color.color_FF5354));
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        view.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                } else if (filterID == filterInfoList.get(position).getId()) {
                    view.setBackgroundResource(R.drawable.shape_school_filter);
                    view.setTextColor(getResources().getColor(R.color.color_FF5354));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                    view.setTextColor(getResources().getColor(R.color.color_000000));
                }
                return view;
            }
        };
    }

    private TagAdapter<ShopFilterInfo> initSubjectAdapter(List<ShopFilterInfo> filterInfoList, int filterID, int levelID) {
        return new TagAdapter<ShopFilterInfo>(filterInfoList) {
            @Override
            public View getView(FlowLayout parent, int position, ShopFilterInfo shopFilterInfo) {
                TextView view = new TextView(mContext);
                view.setTextSize(13);
                view.setText(filterInfoList.get(position).getName());
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                view.setGravity(Gravity.CENTER);
                view.setPadding(45, 12, 45, 12);
                if (filterID == 0) {
                    if (position == 0) {
                        view.setBackgroundResource(R.drawable.shape_school_filter);
                        view.setTextColor(getResources().getColor(R.color.color_31C8A8));
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        view.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                } else if (filterID == filterInfoList.get(position).getId()) {
                    view.setBackgroundResource(R.drawable.shape_school_filter);
                    view.setTextColor(getResources().getColor(R.color.color_31C8A8));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                    view.setTextColor(getResources().getColor(R.color.color_000000));
                }
                if (levelID != 0) {
                    if (levelID == filterInfoList.get(position).getLevelId()) {
                        view.setVisibility(VISIBLE);
                    } else if (filterInfoList.get(position).getId() != 0) {
                        view.setVisibility(GONE);
                    }
                }
                return view;
            }
        };
    }

    /**
     * Rebuilds the subject row from scratch; clearing the layout first keeps a repeated call from
     * stacking duplicate buttons.
     */
    private void initFilterLayout(List<ShopFilterInfo> filterInfoList, int filterID, int levelID) {
        mTagThirdLayout.removeAllViews();
        for (int i = 0; i < filterInfoList.size(); i++) {
            TextView view = new TextView(mContext);
            view.setBackgroundResource(R.drawable.filter_green_bg_selector);
            view.setTextColor(getResources().getColorStateList(R.drawable.filter_green_text_selector));
            view.setGravity(Gravity.CENTER);
            view.setPadding(45, 10, 45, 10);
            // Each button's view ID is set to the subject ID, so a subject can later be found in
            // the layout by its ID.
            view.setId(filterInfoList.get(i).getId());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setText(filterInfoList.get(i).getName());
            // Only the button whose ID equals filterID starts selected; with filterID 0 none is
            // selected unless a subject has ID 0.
            if (filterID == filterInfoList.get(i).getId()) view.setSelected(true);
            view.setOnClickListener(v -> {
                for (int j = 0; j < mTagThirdLayout.getChildCount(); j++) {
                    View vi = mTagThirdLayout.getChildAt(j);
                    vi.setSelected(vi == v);
                }
            });
            // Visibility filtering runs only when a level is chosen. Entries with ID 0 are never
            // hidden, and others are hidden unless their level ID matches, so with levelID 2 an
            // entry with ID 7 and level ID 4 is gone.
            if (levelID != 0) {
                if (levelID == filterInfoList.get(i).getLevelId()) {
                    view.setVisibility(VISIBLE);
                } else if (filterInfoList.get(i).getId() != 0) {
                    view.setVisibility(GONE);
                }
            }
            final int index = i;
            // The index is looked up in the bean's subject list, not in filterInfoList, which
            // matches only because onCreate passes getSubject() here.
            view.setOnClickListener(v -> {
                currentThirdID = filterInfoBean.getSubject().get(index).getId();
                if (selectedListener != null) {
                    selectedListener.onSelected(index, currentFilterID, currentSecondID, currentThirdID);
                }
                dismiss();
            });
            // Full-height, content-width buttons with 12 pixel side margins; adding at index i
            // keeps button order equal to list order.
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            flp.leftMargin = 12;
            flp.rightMargin = 12;
            mTagThirdLayout.addView(view, i, flp);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_shop_filter_popup;
    }

    public interface OnTabSelectedListener {
        /**
         * Arguments are the tapped position, then the filter, level and subject IDs. thirdID is 0
         * when a level tag was tapped.
         */
        void onSelected(int position, int filterID, int secondID, int thirdID);
    }
}
