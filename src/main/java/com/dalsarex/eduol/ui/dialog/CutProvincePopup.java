/*
 * Shows a bottom sheet that lists provinces in a four-column staggered grid, lets the user select
 * one and confirms it back into the fragment. initView finds the views and then calls getAdapter,
 * which builds the layout manager and adapter on first use. Selection is kept as a flag on each
 * province bean. A tap selects only that item, and confirm hands the first selected bean to
 * fragment.setAddress. The sheet is at most 60% of the screen height.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorInformationRsBean;
import com.dalsarex.eduol.ui.activity.home.fragment.CourseIntroduceFragment;
import com.dalsarex.eduol.ui.adapter.home.CutProvinceAdapter;
import com.dalsarex.eduol.util.listview.ExStaggeredGridLayoutManager;

import java.util.List;

/**
 * 切换省份弹框
 */
public class CutProvincePopup extends BottomPopupView {

    private RecyclerView recyclerView;
    private ImageView ivDismiss;
    private RTextView rtvConfirm;
    private CourseIntroduceFragment fragment;

    private Context mContext;
    private List<MajorInformationRsBean.VBean.ProvinceBean> provinces;
    private CutProvinceAdapter cutProvinceAdapter;

    /**
     * The list is handed to the adapter as given, so selection flags live on these beans and carry
     * over if the same list is shown again.
     */
    public CutProvincePopup(Context context, List<MajorInformationRsBean.VBean.ProvinceBean> provinces,
                            CourseIntroduceFragment fragment) {
        super(context);
        this.mContext = context;
        this.provinces = provinces;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        ivDismiss = findViewById(R.id.iv_ppw_cut_province_dismiss);
        recyclerView = findViewById(R.id.rv_ppw_cut_province);
        rtvConfirm = findViewById(R.id.rtv_ppw_cut_province_confirm);

        // This first getAdapter call builds the adapter, so it has to come after recyclerView is
        // found.
        getAdapter().setNewData(provinces);

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rtvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 遍历判断哪个地区被选中
                for (int i = 0; i < getAdapter().getData().size(); i++) {
                    if (getAdapter().getData().get(i).isSelect()) {
                        fragment.setAddress(getAdapter().getData().get(i));
                        // Clearing the flag makes the next opening start with no selection.
                        getAdapter().getData().get(i).setSelect(false);
                        dismiss();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Lazily creates the adapter once. The first call needs recyclerView assigned, since it sets
     * the layout manager and binds to it.
     */
    private CutProvinceAdapter getAdapter() {
        if (cutProvinceAdapter == null) {
            ExStaggeredGridLayoutManager layoutManager = new ExStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            cutProvinceAdapter = new CutProvinceAdapter(null);
            cutProvinceAdapter.bindToRecyclerView(recyclerView);
            cutProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection: tapping position 2 of 5 sets item 2 true and items 0, 1, 3
                    // and 4 false.
                    for (int i = 0; i < getAdapter().getData().size(); i++) {
                        if (i == position) {
                            getAdapter().getData().get(i).setSelect(true);
                        } else {
                            getAdapter().getData().get(i).setSelect(false);
                        }
                    }
                    // A full refresh, so the previously selected cell redraws unselected.
                    getAdapter().notifyDataSetChanged();
                }
            });
        }
        return cutProvinceAdapter;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px tall screen caps the sheet at 1200 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ppw_cut_province;
    }

}
