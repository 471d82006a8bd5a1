/*
 * Shows a full-screen two-pane category picker, with top-level categories on the left and their
 * subcategories in a two-column grid on the right. onCreate flattens the three-level category tree
 * into the left and right lists before the adapters are built, because each adapter is filled from
 * those lists at construction time. A left click moves the single selected flag and tells the left
 * adapter the chosen category's id. A right click posts the clicked row's id as a
 * "ShoppingMallTypeId" event through EventBusUtils and closes the popup.
 */
package com.dalsarex.eduol.ui.distribution.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.taltevan.base.util.EventBusUtils;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.LeftVo;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.entity.home.RightVo;
import com.dalsarex.eduol.ui.adapter.home.LeftAdapter;
import com.dalsarex.eduol.ui.adapter.home.RightAdapter;
import com.dalsarex.eduol.ui.distribution.bean.ChildListDTO;
import com.dalsarex.eduol.ui.distribution.bean.ChildListDTOX;
import com.dalsarex.eduol.ui.distribution.bean.ZkShoppingMallTypeBean;
import com.dalsarex.eduol.util.CenterLayoutManager;
import com.dalsarex.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc: 左右联动商品分类
 */

public class ZkShopingMallTypePop extends FullScreenPopupView {
    private Context mContext;
    private List<LeftVo> leftData;
    private List<RightVo> rightData;
    private RecyclerView mRvLeft, mRvRight;
    private OnCourseSelectListener onCourseSelectListener;
    private LeftAdapter mLeftAdapter;
    private RightAdapter mRightAdapter;
    /**
     * Index into leftData of the entry currently flagged selected; starts at the first entry.
     */
    int mPosition = 0;
    private List<ZkShoppingMallTypeBean> allData;


    public ZkShopingMallTypePop(Context context, List<ZkShoppingMallTypeBean> allData, OnCourseSelectListener onCourseSelectListener) {
        super(context);
        this.mContext = context;
        this.allData = allData;
        this.onCourseSelectListener = onCourseSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_show_back).setOnClickListener(v -> dismiss());
        mRvLeft = findViewById(R.id.rv_course_filter_left);
        mRvRight = findViewById(R.id.rv_course_filter_right);
        getTypeData();
        initLeftRv();
        initRighRv();
    }

    /**
     * Builds fresh lists on each call; with null or empty allData both stay empty, so both panes
     * show nothing.
     */
    public void getTypeData() {
        leftData = new ArrayList<>();
        rightData = new ArrayList<>();
        if (StringUtils.isListEmpty(allData)) {
            return;
        }
        for (int i = 0; i < allData.size(); i++) {
            //外层为id、name
            leftData.add(new LeftVo(allData.get(i).getId().intValue(), allData.get(i).getName()));
            for (int j = 0; j < allData.get(i).getChildList().size(); j++) {
                // Second-level nodes become title rows whose id is taken from the node's parentId
                // rather than its own id.
                int id1 = allData.get(i).getChildList().get(j).getParentId();
                String name1 = allData.get(i).getChildList().get(j).getName();
                rightData.add(createTitle(id1, name1));
                // Third-level nodes follow their title as content rows, e.g. A{B{c1, c2}} yields
                // left [A] and right [title B, c1, c2].
                for (int k = 0; k < allData.get(i).getChildList().get(j).getChildList().size(); k++) {
                    int id2 = allData.get(i).getChildList().get(j).getChildList().get(k).getId();
                    String name2 =allData.get(i).getChildList().get(j).getChildList().get(k).getName() ;
                    int parentId = allData.get(i).getChildList().get(j).getChildList().get(k).getParentId();
                    rightData.add(createContent(id2, name2,parentId));
                }
            }

        }
    }


    private static RightVo createTitle(int id, String title) {
        RightVo model = new RightVo();
        model.setId(id);
        model.setTitle("" + title);
        // Item type 0x01 marks section titles and 0x02 marks selectable content; RightAdapter
        // receives both kinds in one list.
        model.setItemType(0x01);
        return model;
    }

    private static RightVo createContent(int id, String title,int parentId) {
        RightVo model = new RightVo();
        model.setId(id);
        model.setParentId(parentId);
        model.setTitle(title);
        model.setItemType(0x02);
        return model;
    }

    private void initLeftRv() {
        mLeftAdapter = new LeftAdapter(mContext);
        mRvLeft.setLayoutManager(new CenterLayoutManager(mContext));
        mRvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.addData(leftData);
        // Restores the left position saved under "LEFT_POSITION" in SharedPreferences, defaulting
        // to 0, while the selected flag below is still set from mPosition.
        int leftPostion = SPUtils.getInstance().getInt("LEFT_POSITION", 0);
        mLeftAdapter.notifyGlobal(leftPostion);
        // Guard keeps an empty category list from throwing on get(0).
        if (mPosition < leftData.size()) {
            leftData.get(mPosition).setSelected(true);
        }
        //左
        mLeftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int leftPostion) {
                Log.d("TAG", "onItemClick: " + leftPostion);
                // Clearing the old flag before setting the new one keeps exactly one entry
                // selected; a repeat click just re-sets the same flag.
                if (mPosition == leftPostion) {
                    leftData.get(leftPostion).setSelected(true);
                } else {
                    leftData.get(mPosition).setSelected(false);
                    leftData.get(leftPostion).setSelected(true);
                }
                mPosition = leftPostion;
                // This call passes the category's id, whereas the initial call passes the stored
                // position.
                mLeftAdapter.notifyGlobal(leftData.get(leftPostion).getId());

            }
        });
    }

    private void initRighRv() {
        mRightAdapter = new RightAdapter(mContext);
        mRvRight.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvRight.setAdapter(mRightAdapter);
        mRightAdapter.addData(rightData);
        /**
         * 右边设置值
         */
        mRightAdapter.setOnItemClickListener(new RightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int rightPostion) {
                //最终结果的处理模型
                Map<String, String> map = new HashMap<>();
                // The id is sent as a string inside the map, so receivers must parse it; any row
                // position, title or content, produces an event.
                map.put("ShoppingMallTypeId", "" + rightData.get(rightPostion).getId());
                EventBusUtils.sendEvent(new MessageEvent("ShoppingMallTypeId", map));
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_zkshopping_mall_filter;
    }

    /**
     * Callback type for a chosen major, taken in the constructor and stored in
     * onCourseSelectListener.
     */
    public interface OnCourseSelectListener {
        void onCourseSelect(MajorListByMajorTypeBean.VBean.MajorListBean majorId);
    }


}
