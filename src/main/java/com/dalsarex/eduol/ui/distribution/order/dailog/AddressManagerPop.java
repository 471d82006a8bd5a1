/*
 * Shows a bottom popup for picking an address from a four-level tree of province, city, area and
 * village, with one tab and one list page per level. The pager has as many pages as there are
 * titles in strings, so each pick names its own tab, adds a placeholder tab for the next level and
 * switches to it. A pick marks the item through setStatus, clears the flags along the previously
 * picked path kept in the old indices, and refills the child lists behind the lower adapters. When
 * the picked item has no children, or a village is picked, the popup dismisses and hands the
 * chosen indices to the callback. setSelect seeds the titles and the selection from outside.
 */
package com.dalsarex.eduol.ui.distribution.order.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerPop extends BottomPopupView {


    /**
     * Used to inflate the four page views and to build their layout managers.
     */
    private final Context mContext;

    /**
     * Gets the picked indices when a pick ends the selection; it is called with no null check, so
     * set it before the user can finish a pick.
     */
    private AreaPickerViewCallback areaPickerViewCallback;


    /**
     * Tab titles, one per visible page; index i is the title of level i, and a level not yet
     * chosen shows the placeholder title. setSelect replaces this list with a new one.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * The four page views in fixed level order, province first; a page index, a title index and a
     * list index all refer to the same level.
     */
    private List<View> views = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Kept as fields so the page listener and setSelect can scroll them to the remembered pick.
     */
    private RecyclerView cityRecyclerView, areaRecyclerView, villageRecyclerView;

    /**
     * Set only after initView has run, so setSelect with null touches the views only once they
     * exist.
     */
    private boolean isCreate;

    /**
     * Current pick at each level, -1 meaning none.
     */
    private int provinceSelected = -1;
    private int citySelected = -1;
    private int areaSelected = -1;
    private int villageSelected = -1;

    /**
     * The last committed path, -1 meaning none; handlers read it to clear the status flags of the
     * picks they replace and to scroll pages, then overwrite it.
     */
    private int oldProvinceSelected = -1;
    private int oldCitySelected = -1;
    private int oldAreaSelected = -1;
    private int oldVillageSelected = -1;
    /**
     * The tree held as given, not copied; selection flags are set on these beans, and the lower
     * levels are reached through getChildren.
     */
    private final List<AddressBean> addressBeans;
    private ProvinceAdapter provinceAdapter = null;
    private VillageAdapter villageAdapter = null;
    private AreaAdapter areaAdapter = null;
    private CityAdapter cityAdapter = null;

    /**
     * Child lists behind the city, area and village adapters; they are emptied and refilled in
     * place on each pick.
     */
    private List<AddressBean.CityBean> cityBeans;
    private List<AddressBean.CityBean.AreaBean> areaBeans;
    private List<AddressBean.CityBean.AreaBean.VillageBean> villageBeans;

    /**
     * Only stores its arguments; the views and adapters are built later in onCreate.
     */
    public AddressManagerPop(Context context, List<AddressBean> addressBeans) {
        super(context);
        mContext = context;
        this.addressBeans = addressBeans;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_address_manager;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        isCreate = true;
    }


    private void initView() {
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tabLayout = findViewById(R.id.tl);
        viewPager = findViewById(R.id.vp);
        // The same layout is inflated once per level, each page getting its own RecyclerView with
        // the id rv_address.
        View province = LayoutInflater.from(mContext).inflate(R.layout.fragment_address_one, null, false);
        View cityView = LayoutInflater.from(mContext).inflate(R.layout.fragment_address_one, null, false);
        View areaView = LayoutInflater.from(mContext).inflate(R.layout.fragment_address_one, null, false);
        View villageView = LayoutInflater.from(mContext).inflate(R.layout.fragment_address_one, null, false);

        RecyclerView provinceRV = province.findViewById(R.id.rv_address);
        cityRecyclerView = cityView.findViewById(R.id.rv_address);
        areaRecyclerView = areaView.findViewById(R.id.rv_address);
        villageRecyclerView = villageView.findViewById(R.id.rv_address);


        // The order here fixes which level each pager position shows.
        views.add(province);
        views.add(cityView);
        views.add(areaView);
        views.add(villageView);

        // The adapter reads strings on each call, so the page count follows the current number of
        // titles.
        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setTextSize2(14, 14);
        tabLayout.setViewPager(viewPager);

        // 省
        provinceAdapter = new ProvinceAdapter(R.layout.item_address_manage_pop, addressBeans);
        // The province list is backed directly by addressBeans.
        provinceRV.setAdapter(provinceAdapter);
        provinceRV.setLayoutManager(new LinearLayoutManager(mContext));
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // cityBeans and the other child lists are assigned further down in initView; this
                // listener runs only on a click, after initView has returned, so they exist by
                // then.
                cityBeans.clear();
                areaBeans.clear();
                villageBeans.clear();
                // 选中状态
                addressBeans.get(position).setStatus(true);
                // The old province flag is cleared only when a different row was picked, so
                // tapping the same province again leaves it marked.
                provinceSelected = position;
                if (oldProvinceSelected != -1 && oldProvinceSelected != provinceSelected) {
                    addressBeans.get(oldProvinceSelected).setStatus(false);
                }
                // 点击其他省份
                if (position != oldProvinceSelected) {

                    // 选中状态
                    if (oldCitySelected != -1)
                        addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).setStatus(false);

                    // These clears walk the old province's path, so they must run before
                    // oldProvinceSelected is updated at the end of this handler.
                    if (oldAreaSelected != -1)
                        addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).getChildren().get(oldAreaSelected).setStatus(false);

                    if (oldAreaSelected != -1 && oldVillageSelected != -1)
                        addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).getChildren().get(oldAreaSelected).getChildren().get(oldVillageSelected).setStatus(false);

                    // A new province invalidates every deeper pick.
                    oldCitySelected = oldAreaSelected = oldVillageSelected = -1;
                }

                // Cities of the picked province fill the city page; areas and villages stay empty
                // until a city is picked.
                cityBeans.addAll(addressBeans.get(position).getChildren());
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                villageAdapter.notifyDataSetChanged();


                // This needs at least one title in strings, which setSelect supplies. Example:
                // ["A"] becomes ["A", "请选择"], so the city tab appears. Picking another province
                // resets the city title and drops any area and village titles.
                strings.set(0, addressBeans.get(position).getName());
                if (strings.size() == 1) {
                    strings.add("请选择");
                } else if (strings.size() > 1 && position != oldProvinceSelected) {
                    strings.set(1, "请选择");
                    while (strings.size() > 2)
                        strings.remove(strings.size() - 1);
                }
                // After the titles change, the tab strip is bound to the pager again and the pager
                // is told its page count changed, then the city tab is opened.
                tabLayout.setViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.setCurrentTab(1);
                // Updated last because the clearing above needs the previous value.
                oldProvinceSelected = provinceSelected;
            }
        });

        // 市
        cityBeans = new ArrayList<>();
        cityAdapter = new CityAdapter(R.layout.item_address_manage_pop, cityBeans);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(mContext);
        cityRecyclerView.setLayoutManager(cityLayoutManager);
        cityRecyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any earlier area and village lists belong to the old city, so they are emptied
                // first.
                areaBeans.clear();
                villageBeans.clear();
                // 选中状态
                cityBeans.get(position).setStatus(true);

                citySelected = position;
                if (oldCitySelected != -1 && oldCitySelected != citySelected) {
                    // oldProvinceSelected is the current province here, so this path reaches the
                    // row being replaced in the current city list.
                    addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).setStatus(false);
                }

                // Only a different city discards the area and village picks; a repeat tap keeps
                // them.
                if (position != oldCitySelected) {

                    if (oldAreaSelected != -1) {
                        addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).getChildren().get(oldAreaSelected).setStatus(false);
                    }
                    if (oldAreaSelected != -1 && oldVillageSelected != -1)
                        addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).getChildren().get(oldAreaSelected).getChildren().get(oldVillageSelected).setStatus(false);
                    oldAreaSelected = oldVillageSelected = -1;
                }
                // Recorded before the leaf check, so both branches below see the new city as
                // committed.
                oldCitySelected = citySelected;

                // A city whose getChildren returns null is treated as a leaf and ends the pick
                // here.
                if (cityBeans.get(position).getChildren() != null) {
                    areaBeans.addAll(cityBeans.get(position).getChildren());
                    cityAdapter.notifyDataSetChanged();

                    areaAdapter.notifyDataSetChanged();
                    villageAdapter.notifyDataSetChanged();

                    strings.set(1, cityBeans.get(position).getName());
                    // Two titles grow to three. Otherwise the area title reverts to the
                    // placeholder and any village title is dropped.
                    if (strings.size() == 2) {
                        strings.add("请选择");
                    } else {
                        strings.set(2, "请选择");
                        if (strings.size() == 4)
                            strings.remove(3);
                    }
                    tabLayout.setViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    // Opens the area tab that was just added or reset.
                    tabLayout.setCurrentTab(2);
                } else {
                    //点击到第二个地址就结束
                    oldAreaSelected = oldVillageSelected = -1;

                    cityAdapter.notifyDataSetChanged();

                    areaAdapter.notifyDataSetChanged();
                    villageAdapter.notifyDataSetChanged();

                    // Only the city title changes; the title list is not resized in this branch.
                    strings.set(1, cityBeans.get(position).getName());
                    tabLayout.setViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();

                    dismiss();
                    // Dismisses first, then reports two indices: province, then city.
                    areaPickerViewCallback.callback(provinceSelected, citySelected);
                }
            }
        });


        // 区
        areaBeans = new ArrayList<>();
        areaAdapter = new AreaAdapter(R.layout.item_address_manage_pop, areaBeans);
        LinearLayoutManager areaLayoutManager = new LinearLayoutManager(mContext);
        areaRecyclerView.setLayoutManager(areaLayoutManager);
        areaRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Villages of the old area are emptied before the new ones are added.
                villageBeans.clear();
                areaBeans.get(position).setStatus(true);

                areaSelected = position;
                if (oldAreaSelected != -1 && oldAreaSelected != areaSelected) {
                    // oldProvinceSelected and oldCitySelected are the current path here, so this
                    // clears the replaced area row.
                    addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).getChildren().get(oldAreaSelected).setStatus(false);
                }

                if (position != oldAreaSelected) {

                    if (oldVillageSelected != -1 && areaBeans.get(position).getChildren() != null) {
                        addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).getChildren().get(oldAreaSelected).getChildren().get(oldVillageSelected).setStatus(false);
                    }
                    // A different area voids the old village index, which keeps oldVillageSelected
                    // pointing into the current villageBeans.
                    oldVillageSelected = -1;
                }
                oldAreaSelected = areaSelected;

                // A null child list marks the area as a leaf.
                if (areaBeans.get(position).getChildren() != null) {
                    villageBeans.addAll(areaBeans.get(position).getChildren());

                    areaAdapter.notifyDataSetChanged();
                    villageAdapter.notifyDataSetChanged();

                    // Example: with titles P, C and the placeholder, the area name goes into index
                    // 2 and a placeholder is appended, giving four tabs; with four titles the
                    // village title reverts to the placeholder.
                    strings.set(2, areaBeans.get(position).getName());
                    if (strings.size() == 3) {
                        strings.add("请选择");
                    } else if (strings.size() == 4) {
                        strings.set(3, "请选择");
                    }
                    tabLayout.setViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    // Opens the village tab.
                    tabLayout.setCurrentTab(3);
                } else {
                    // 没有乡村
                    villageSelected = -1;

                    areaAdapter.notifyDataSetChanged();
                    villageAdapter.notifyDataSetChanged();

                    strings.set(2, areaBeans.get(position).getName());
                    tabLayout.setViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();

                    dismiss();
                    // Reports three indices: province, city, area.
                    areaPickerViewCallback.callback(provinceSelected, citySelected, areaSelected);
                }
            }
        });

        // 镇
        villageBeans = new ArrayList<>();
        villageAdapter = new VillageAdapter(R.layout.item_address_manage_pop, villageBeans);
        LinearLayoutManager villageLayoutManager = new LinearLayoutManager(mContext);
        villageRecyclerView.setLayoutManager(villageLayoutManager);
        villageRecyclerView.setAdapter(villageAdapter);
        villageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Needs four titles, which the area branch above always leaves when it shows the
                // village page.
                strings.set(3, villageBeans.get(position).getName());
                tabLayout.setViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();

                villageBeans.get(position).setStatus(true);
                villageSelected = position;
                if (oldVillageSelected != -1 && oldVillageSelected != position) {
                    // The old index refers to the current village list, because every change of
                    // area, city or province resets it to -1.
                    villageBeans.get(oldVillageSelected).setStatus(false);
                }
                oldVillageSelected = villageSelected;

                villageAdapter.notifyDataSetChanged();
                dismiss();
                // Reports all four indices, each an index into its level's child list.
                areaPickerViewCallback.callback(provinceSelected, citySelected, areaSelected, villageSelected);
            }
        });

        // Only page selection matters; scroll events are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Scrolls each level to its remembered pick, or to the top when none is
                        // recorded.
                        provinceRV.scrollToPosition(oldProvinceSelected != -1 ? oldProvinceSelected : 0);
                        break;
                    case 1:
                        cityRecyclerView.scrollToPosition(oldCitySelected != -1 ? oldCitySelected : 0);
                        break;
                    case 2:
                        areaRecyclerView.scrollToPosition(oldAreaSelected != -1 ? oldAreaSelected : 0);
                        break;
                    case 3:
                        villageRecyclerView.scrollToPosition(oldVillageSelected != -1 ? oldVillageSelected : 0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must be called before a pick can end the selection, since the handlers call the callback
     * directly.
     */
    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * The varargs carry 2, 3 or 4 indices: province, city, then area and village when those levels
     * were picked.
     */
    public interface AreaPickerViewCallback {
        void callback(int... positions);
    }


    /**
     * Serves the prebuilt level views as pages; only the first strings.size() views are ever
     * shown.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Grows from 1 to 4 as levels are picked, so deeper pages stay hidden until their
            // level opens.
            return strings.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is the page key, which isViewFromObject checks by identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container without discarding it, so it can be added again
            // later.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * 设置默认选择值
     * @param positions
     */
    public void setSelect(int... positions) {

        // A fresh list is assigned; the pager adapter reads the field on each call, so it sees the
        // new titles.
        strings = new ArrayList<>();

        // Only a null array takes this branch; a call with no arguments passes an empty array,
        // matches none of the branches below and leaves the titles empty.
        if (positions == null) {
            strings.add("请选择");
            // Before onCreate, only the placeholder title is stored and the views are left alone.
            if (isCreate) {
                tabLayout.setViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.setCurrentTab(0);
                //选中状态
                if (provinceSelected != -1)
                    addressBeans.get(provinceSelected).setStatus(false);
                if (citySelected != -1)
                    addressBeans.get(provinceSelected).getChildren().get(citySelected).setStatus(false);

                cityBeans.clear();
                areaBeans.clear();
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
            }
            return;
        }

        // The 2, 3 and 4 branches need the views built in initView, so call them only after
        // onCreate.
        if (positions.length == 4) {

            strings.add(addressBeans.get(positions[0]).getName());
            strings.add(addressBeans.get(positions[0]).getChildren().get(positions[1]).getName());
            strings.add(addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getName());
            strings.add(addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getChildren().get(positions[3]).getName());
            tabLayout.setViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            // positions.length - 1 is 3, so the village tab opens.
            tabLayout.setCurrentTab(positions.length - 1);

            //选中状态
            if (oldProvinceSelected != -1)
                addressBeans.get(oldProvinceSelected).setStatus(false);
            if (oldCitySelected != -1)
                addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).setStatus(false);
            if (oldAreaSelected != -1)
                addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).getChildren().get(oldAreaSelected).setStatus(false);
            if (oldAreaSelected != -1 && oldVillageSelected != -1)
                addressBeans.get(oldProvinceSelected).getChildren().get(oldCitySelected).getChildren().get(oldAreaSelected).getChildren().get(oldVillageSelected).setStatus(false);

            // Marks every level of the given path.
            addressBeans.get(positions[0]).setStatus(true);
            addressBeans.get(positions[0]).getChildren().get(positions[1]).setStatus(true);
            addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).setStatus(true);
            addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getChildren().get(positions[3]).setStatus(true);

            // The child lists are refilled from the given path so every page matches the preset.
            cityBeans.clear();
            cityBeans.addAll(addressBeans.get(positions[0]).getChildren());
            areaBeans.clear();

            areaBeans.addAll(addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren());
            villageBeans.clear();
            villageBeans.addAll(addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getChildren());
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
            villageAdapter.notifyDataSetChanged();

            // Stored as the committed path so later clicks clear the right flags and pages scroll
            // to it.
            oldProvinceSelected = positions[0];
            oldCitySelected = positions[1];
            oldAreaSelected = positions[2];
            oldVillageSelected = positions[3];

            villageRecyclerView.scrollToPosition(oldVillageSelected != -1 ? oldVillageSelected : 0);


        }
        // Same as the four-index branch one level shallower; the current province and city flags
        // are cleared, and the village index is reset.
        if (positions.length == 3) {

            strings.add(addressBeans.get(positions[0]).getName());
            strings.add(addressBeans.get(positions[0]).getChildren().get(positions[1]).getName());
            strings.add(addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getName());
            tabLayout.setViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            // Opens tab 2, the area level.
            tabLayout.setCurrentTab(positions.length - 1);

            //选中状态
            if (provinceSelected != -1)
                addressBeans.get(provinceSelected).setStatus(false);
            if (citySelected != -1)
                addressBeans.get(provinceSelected).getChildren().get(citySelected).setStatus(false);

            addressBeans.get(positions[0]).setStatus(true);
            addressBeans.get(positions[0]).getChildren().get(positions[1]).setStatus(true);
            addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).setStatus(true);

            cityBeans.clear();
            cityBeans.addAll(addressBeans.get(positions[0]).getChildren());
            areaBeans.clear();
            areaBeans.addAll(addressBeans.get(positions[0]).getChildren().get(positions[1]).getChildren());
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();

            oldProvinceSelected = positions[0];
            oldCitySelected = positions[1];
            oldAreaSelected = positions[2];
            oldVillageSelected = -1;
            // Brings the preset area into view.
            areaRecyclerView.scrollToPosition(oldAreaSelected != -1 ? oldAreaSelected : 0);

        }
        // Example: setSelect(2, 5) gives the titles of province 2 and its city 5, opens tab 1 and
        // fills the city list with province 2's cities.
        if (positions.length == 2) {

            strings.add(addressBeans.get(positions[0]).getName());
            strings.add(addressBeans.get(positions[0]).getChildren().get(positions[1]).getName());
            tabLayout.setViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.setCurrentTab(positions.length - 1);


            //选中状态
            if (provinceSelected != -1)
                addressBeans.get(provinceSelected).setStatus(false);
            // The city flag is cleared only when both the current province and the current city
            // are set.
            if (provinceSelected != -1 && citySelected != -1)
                addressBeans.get(provinceSelected).getChildren().get(citySelected).setStatus(false);


            addressBeans.get(positions[0]).setStatus(true);
            addressBeans.get(positions[0]).getChildren().get(positions[1]).setStatus(true);


            cityBeans.clear();
            cityBeans.addAll(addressBeans.get(positions[0]).getChildren());

            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();

            oldProvinceSelected = positions[0];
            oldCitySelected = positions[1];
            oldAreaSelected = -1;
            // Brings the preset city row into view on the city page.
            cityRecyclerView.scrollToPosition(oldCitySelected != -1 ? oldCitySelected : 0);
        }
    }
}
