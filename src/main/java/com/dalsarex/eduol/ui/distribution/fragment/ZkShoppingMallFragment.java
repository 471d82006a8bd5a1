/*
 * Shows a tabbed product mall. One request loads the child classifications and turns them into
 * pager tabs, each backed by a ZkShoppingMallTypeFragment. A second request loads the full
 * classification list, which feeds a popup opened from the more icon. Both requests start together
 * from finishCreateView, may finish in either order, and send the stored application serial
 * through CommonEncryptionUtils. The first tab shows every class with id 0, so child
 * classification i sits at page i + 1, and an EventBus event carrying a classification id moves
 * the pager to the matching page once the tabs exist.
 */
package com.dalsarex.eduol.ui.distribution.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.tencent.mmkv.MMKV;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.adapter.home.HomePagerAdapter;
import com.dalsarex.eduol.ui.distribution.bean.CommoditClassChildBean;
import com.dalsarex.eduol.ui.distribution.bean.ZkShoppingMallTypeBean;
import com.dalsarex.eduol.ui.distribution.pop.ZkShopingMallTypePop;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZkShoppingMallFragment extends BaseLazyFragment {

    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_shoping_type_more)
    ImageView ivShopingTypeMore;
    /**
     * fragments and tabNames run in parallel: entry k of one is the page and entry k of the other
     * is its title. Both are rebuilt together on each child-classification success.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    /**
     * Null until the classification request succeeds, so the more-icon click does nothing until
     * then.
     */
    private List<ZkShoppingMallTypeBean> allData;
    /**
     * Holds the child classifications in tab order, without the leading all tab. The event handler
     * indexes into it to find a page.
     */
    private List<CommoditClassChildBean> tabChildBean;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zk_shoppingmall;
    }

    @Override
    public void finishCreateView(Bundle state) {

        initData();
        initShoppingMallTypeData();
    }

    private void initShoppingMallTypeData() {


        Map<String, Object> map = new HashMap<>();
        map.put("applicationSn", MMKV.defaultMMKV().decodeString("MMKV_APPLICATION_SN"));

        HttpManager.getPersonalApi().getCommodityClassification(CommonEncryptionUtils.getEncryptionMap(map)).compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<ZkShoppingMallTypeBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        Log.d("TAG", code + "onFail1111: " + errorMsg);
                    }

                    @Override
                    protected void onSuccess(List<ZkShoppingMallTypeBean> response) {
                        // The list is only stored here; the popup reads it on the next tap of the
                        // more icon.
                        allData = response;
                    }
                });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("applicationSn", MMKV.defaultMMKV().decodeString("MMKV_APPLICATION_SN"));
        HttpManager.getPersonalApi().getCommodityClassificationChild(CommonEncryptionUtils.getEncryptionMap(map)).compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<CommoditClassChildBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        Log.d("TAG", "onFail: " + errorMsg);
                    }

                    @Override
                    protected void onSuccess(List<CommoditClassChildBean> response) {

                        tabChildBean = response;
                        // Clearing first keeps a repeated success from appending a second set of
                        // tabs after the first.
                        tabNames.clear();
                        fragments.clear();
                        // Index 0 is the all tab with classId 0, which ZkShoppingMallTypeFragment
                        // sends as an empty classId.
                        tabNames.add("全部");
                        fragments.add(new ZkShoppingMallTypeFragment(0));
                        for (CommoditClassChildBean bean : response) {
                            tabNames.add("" + bean.getName());
                            fragments.add(new ZkShoppingMallTypeFragment(bean.getId()));
                        }
                        // A new adapter is built each time over the lists just filled, and the tab
                        // strip is bound only after the pager has that adapter.
                        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), tabNames, fragments);
                        vp.setAdapter(adapter);
                        stl.setTextSize2(16, 16);
                        stl.setViewPager(vp);
                    }
                });
    }

    @OnClick({R.id.iv_shoping_type_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shoping_type_more:
                // Before the classification list has loaded, the tap is ignored instead of opening
                // a popup.
                if (StringUtils.isListEmpty(allData))
                    return;
                new XPopup.Builder(mContext)
                        .isRequestFocus(false)
                        .popupAnimation(PopupAnimation.TranslateAlphaFromRight) //设置窗体动画
                        .asCustom(new ZkShopingMallTypePop(mContext, allData, new ZkShopingMallTypePop.OnCourseSelectListener() {
                            @Override
                            public void onCourseSelect(MajorListByMajorTypeBean.VBean.MajorListBean marjorList) {

                            }
                        }))
                        .show();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "ShoppingMallTypeId":
                String shoppingMallTypeId = (String) messageEvent.getEventMap().get("ShoppingMallTypeId");
                // The null check makes an event that arrives before the tabs load do nothing. The
                // value must be a numeric string, since Integer.parseInt throws otherwise. For
                // example, an id matching tabChildBean index 2 selects page 3, because page 0 is
                // the all tab.
                for (int i = 0; tabChildBean != null && i < tabChildBean.size(); i++) {
                    if (Integer.parseInt(shoppingMallTypeId) == tabChildBean.get(i).getId()) {
                        vp.setCurrentItem(i + 1);
                    }
                }
                break;
        }
    }
}
