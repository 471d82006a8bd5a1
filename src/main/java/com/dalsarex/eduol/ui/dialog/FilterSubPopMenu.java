/*
 * Full-screen popup that lets the user pick and order course majors. It reads the major list from
 * a local cache and the saved selection, a list of titles, from shared preferences. It then splits
 * the majors into selected and unselected ChannelItem lists and hands them to a ChannelTagView.
 * Click, swipe and drag callbacks from that view move items between the lists and write the
 * selected titles back to preferences on each change, keeping addedChannels, unAddedChannels and
 * selecttabNames in step. Closing posts event-bus messages. The constructor must run initPop,
 * initView and initData in that order, because initData uses the loading helper and tag view that
 * initView sets up.
 */
package com.dalsarex.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.channeltagview.bean.ChannelItem;
import com.dalsarex.eduol.widget.channeltagview.bean.GroupItem;
import com.dalsarex.eduol.widget.channeltagview.listener.OnChannelItemClicklistener;
import com.dalsarex.eduol.widget.channeltagview.listener.OnPopItemClickListener;
import com.dalsarex.eduol.widget.channeltagview.listener.UserActionListener;
import com.dalsarex.eduol.widget.channeltagview.view.ChannelTagView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The content lives in the inner popupWindow field rather than in this instance; the overrides
 * below route show and dismiss to it.
 */
public class FilterSubPopMenu extends PopupWindow {
    private Activity context;
    /**
     * Inner full-screen window that holds the inflated layout; created in initPop and used by
     * showAsDropDown, dismiss and BackFinish.
     */
    private PopupWindow popupWindow;
    /**
     * Filled in initPop with the current window's display metrics.
     */
    private DisplayMetrics outMetrics;
    private LoadingHelper lohelper;
    // 已选（频道组名称，专业）
    private List<String> selecttabNames = new ArrayList<>();
    // 选择专业集合数据
    private List<MajorLocalBean> majorLocalBeanList;
    private ChannelTagView pop_channel_tag_view;
    // 已添加专业集合
    private ArrayList<ChannelItem> addedChannels = new ArrayList<>();
    // 未选择专业集合
    private ArrayList<ChannelItem> unAddedChannels = new ArrayList<>();
    /**
     * Groups handed to the tag view as the unselected side; initAdapterForRecycleView adds one
     * group holding the same unselected items that go into unAddedChannels.
     */
    private ArrayList<GroupItem> unAddedItems = new ArrayList<>();
    /**
     * Optional callback run from the inner window's onDismiss, before the refresh event is posted;
     * null until setDismissListener is called.
     */
    private OnDismissClickListener dismissClickListener;

    public FilterSubPopMenu(Activity context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_filter_sub, null);
        initPop(context, view);
        initView(view);
        initData();
    }

    @Override
    public void dismiss() {
        // The course-choice event is sent before the inner window closes, so it goes out even when
        // the window is not showing; closing the inner window then triggers the listener set in
        // initPop.
        EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setDismissListener(OnDismissClickListener dismissClickListener) {
        this.dismissClickListener = dismissClickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Outside touch and focus are enabled at show time, so a tap outside the content can close
        // the inner window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The anchor supplies only the window token; the inner window is placed with bottom
        // gravity and fills the screen.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        // The outer instance is then also shown as a dropdown on the same anchor.
        super.showAsDropDown(anchor);
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        int height;
        height = 0;
        Resources resources = this.context.getResources();
        // Looks up the system dimension by name; when the platform has none, the id is 0 and the
        // height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = this.context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;

    }

    /**
     * 获取底部虚拟按键栏高度
     * v=真实高度-窗口高度
     *
     * @param activity
     * @return
     */
    public static int getBottomKeyboardHeight(Activity activity) {

        // Difference between the real display height and the app window height, e.g. 2400 real and
        // 2280 window gives 120 px. If the reflective lookup fails, the real height is 0 and the
        // result is the negated window height.
        int[] screenDpi = getAccurateScreenDpi(activity);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return screenDpi[1] - dm.heightPixels;
    }

    /**
     * 获取精精确的手机尺寸
     *
     * @param activity
     * @return int[] 0  宽度 ;  1 高度
     */
    public static int[] getAccurateScreenDpi(Activity activity) {
        int[] screenDpi = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            // getRealMetrics is reached by reflection; it reports the full display size including
            // system bars, unlike getMetrics.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenDpi[0] = dm.widthPixels;
            screenDpi[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenDpi;
    }

    @SuppressLint("ResourceAsColor")
    private void initPop(Activity activity, View view) {
        WindowManager wm = activity.getWindowManager();
        this.outMetrics = new DisplayMetrics();
        // 将当前窗口的一些信息放在DisplayMetrics类中
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.eduol_select_teach)));
        // Runs whenever the inner window closes, whether through dismiss(), BackFinish or an
        // outside touch, so the caller's listener and the subject refresh event fire on each of
        // these paths.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (dismissClickListener != null) {
                    dismissClickListener.dismiss();
                }
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_SUBJECT_REFRESH", null));
            }
        });
    }

    private void initView(View view) {
        majorLocalBeanList = new ArrayList<>();
        this.pop_channel_tag_view = view.findViewById(R.id.pop_channel_tag_view);
        // Retry from the error view reruns initData, which reloads the saved names and the cache.
        this.lohelper = new LoadingHelper(FilterSubPopMenu.this.context, view.findViewById(R.id.load_view));
        this.lohelper.SetListener(new LoadingHelper.LoadingListener() {
            public void OnRetryClick() {
                FilterSubPopMenu.this.initData();
            }
        });
    }

    private void initData() {
        // Saved selection: a list of major titles whose order is the user's chosen order.
        selecttabNames = SharedPreferencesUtil.getStringList(context, BaseConstant.SELECT_COURSE_SUBJECT);
        if (this.lohelper != null) {
            this.lohelper.ShowLoading();
        }
        // The majors come only from the local cache; a missing or empty cache shows the error text
        // instead of building the lists.
        majorLocalBeanList = ACacheUtils.getInstance().getMajorList();
        if (majorLocalBeanList != null && majorLocalBeanList.size() > 0) {
            // lohelper is used here without a null check, so initView must have run first.
            lohelper.HideLoading(View.GONE);
            initAdapterForRecycleView();
        } else {
            this.lohelper.ShowError(this.context.getString(R.string.home_content_examination_no));
        }
    }

    /**
     * 初始化recycleview适配器
     */
    private void initAdapterForRecycleView() {
        if (majorLocalBeanList != null && majorLocalBeanList.size() > 0) {

            GroupItem groupItem = new GroupItem();
            groupItem.category = "推荐专业";
            // i numbers the items from 0, and after the post-increment it also tells the
            // no-selection branch when it is on the first major.
            int i = 0;
            for (MajorLocalBean majorLocalBean : majorLocalBeanList) {
                ChannelItem channelItem = new ChannelItem();
                channelItem.id = i++;
                channelItem.subId = majorLocalBean.getId();
                channelItem.title = majorLocalBean.getName();
                channelItem.category = "推荐专业";
                // Selection is decided by title match against the saved names, so the selected
                // list follows the cache's order, not the saved order. E.g. cache [A, B, C] with
                // saved [C, A] gives added [A, C] and unselected [B].
                if (selecttabNames != null && selecttabNames.size() > 0) {
                    if (selecttabNames.indexOf(majorLocalBean.getName()) != -1) {
                        addedChannels.add(channelItem);
                    } else {
                        unAddedChannels.add(channelItem);
                        groupItem.addChanelItem(channelItem);
                    }
                } else {
                    // 默认设置第一个为已选中
                    if (i == 1) {
                        addedChannels.add(channelItem);
                        selecttabNames.add(channelItem.title);
                        SharedPreferencesUtil.saveStringList(context, BaseConstant.SELECT_COURSE_SUBJECT, selecttabNames);
                    } else {
                        unAddedChannels.add(channelItem);
                        groupItem.addChanelItem(channelItem);
                    }
                }
            }
            // The single group is added even when every major is selected; in that case it holds
            // no items.
            unAddedItems.add(groupItem);
        }
        setDataForView();
    }

    /**
     * 填充数据，并设置标签的点击监听
     */
    private void setDataForView() {
        pop_channel_tag_view.showPahtAnim(false);
        // Both show* callbacks return false for every position; the handle* callbacks draw a dot
        // and OnDragDismiss hides it.
        pop_channel_tag_view.initChannels(addedChannels, unAddedItems, true, new ChannelTagView.RedDotRemainderListener() {
            @Override
            public void handleAddedChannelReddot(BGABadgeTextView addedChannel, int position) {
                addedChannel.showCirclePointBadge();
            }

            @Override
            public void handleUnAddedChannelReddot(BGABadgeTextView unAddChannel, int position) {
                unAddChannel.showCirclePointBadge();
            }

            @Override
            public boolean showAddedChannelBadge(BGABadgeTextView addedChannel, int position) {
                return false;
            }

            @Override
            public boolean showUnAddedChannelBadge(BGABadgeTextView unAddChannel, int position) {
                return false;
            }

            @Override
            public void OnDragDismiss(BGABadgeTextView addedChannel, int position) {
                addedChannel.hiddenBadge();
            }
        });

        pop_channel_tag_view.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {

            /**
             * 添加到已选择的专业位置
             * @param view
             * @param position
             */
            @Override
            public void onUnAddedChannelItemClick(View view, int position) {
                // The tapped item is first found by its visible text; the position is the fallback
                // when no title matches.
                BGABadgeTextView txt = view.findViewById(R.id.item_tv);
                String result = null;
                if (txt != null && txt.getText() != null)
                    result = txt.getText().toString();
                ChannelItem m_channelItem = null;
                if (result != null && unAddedChannels != null && !unAddedChannels.isEmpty()) {
                    // The loop does not stop at a hit, so with duplicate titles the last match is
                    // taken.
                    for (ChannelItem channelItem : unAddedChannels) {
                        if (channelItem != null && channelItem.title != null && result.equals(channelItem.title)) {
                            m_channelItem = channelItem;
                        }
                    }
                }
                if (m_channelItem == null)
                    m_channelItem = unAddedChannels.remove(position);
                else
                    unAddedChannels.remove(m_channelItem);
                // The new choice is appended, so it goes to the end of the saved order;
                // preferences are rewritten on every change.
                addedChannels.add(m_channelItem);
                selecttabNames.add(m_channelItem.title);
                SharedPreferencesUtil.saveStringList(context, BaseConstant.SELECT_COURSE_SUBJECT, selecttabNames);
            }

            /**
             * 从已选择的专业位置删除
             * @param view
             * @param position
             */
            @Override
            public void onItemDrawableClickListener(View view, int position) {
                // position indexes addedChannels. The item moves to the end of the unselected
                // list, and the first matching title leaves the saved names.
                ChannelItem m_channelItem = addedChannels.remove(position);
                unAddedChannels.add(m_channelItem);
                selecttabNames.remove(m_channelItem.title);
                SharedPreferencesUtil.saveStringList(context, BaseConstant.SELECT_COURSE_SUBJECT, selecttabNames);
            }

            /**
             * 已选择专业位置
             * @param view
             * @param position
             */
            @Override
            public void onAddedChannelItemClick(View view, int position) {

            }
        });
        pop_channel_tag_view.setUserActionListener(new UserActionListener() {
            /**
             * 拖拽顺序保存
             * @param oldPosition
             * @param newPosition
             * @param TuiJian 当前操作数据源集合
             */
            @Override
            public void onMoved(int oldPosition, int newPosition, ArrayList<ChannelItem> TuiJian) {
                // The in-memory list, selecttabNames and the saved preference all take the new
                // drag order.
                selecttabNames.clear();
                // If TuiJian holds [B, C, A], the saved names become [B, C, A] and addedChannels
                // is replaced with the same items in that order.
                for (ChannelItem item : TuiJian) {
                    selecttabNames.add(item.title);
                }
                SharedPreferencesUtil.saveStringList(context, BaseConstant.SELECT_COURSE_SUBJECT, selecttabNames);
                addedChannels.clear();
                addedChannels.addAll(TuiJian);
            }

            @Override
            public void onSwiped(int position, View view, ArrayList<ChannelItem> addedChannels, ArrayList<ChannelItem> unAddedChannels) {
                // The view's parameters shadow the fields, hence the explicit
                // FilterSubPopMenu.this. The selected item is removed from this class's list by
                // position, while the unselected list is copied wholesale from the view's.
                ChannelItem channelItem = FilterSubPopMenu.this.addedChannels.remove(position);
                FilterSubPopMenu.this.unAddedChannels.clear();
                FilterSubPopMenu.this.unAddedChannels.addAll(unAddedChannels);
                FilterSubPopMenu.this.selecttabNames.remove(channelItem.title);
                SharedPreferencesUtil.saveStringList(context, BaseConstant.SELECT_COURSE_SUBJECT, selecttabNames);
            }
        });
        pop_channel_tag_view.setBackFinishListener(new OnPopItemClickListener() {
            @Override
            public void BackFinish() {
                // Closes the inner window directly and skips the dismiss() override, so
                // TO_CHOICE_COURSE is not sent on this path; the onDismiss listener from initPop
                // still runs.
                FilterSubPopMenu.this.popupWindow.dismiss();
            }

            @Override
            public void LastItemToast() {
                ToastUtils.showShort("已经是最后一个了");
            }
        });
    }

    /**
     * Implemented by the caller to learn that the popup closed; invoked from the inner window's
     * onDismiss before the refresh event.
     */
    public interface OnDismissClickListener {

        void dismiss();

    }
}
