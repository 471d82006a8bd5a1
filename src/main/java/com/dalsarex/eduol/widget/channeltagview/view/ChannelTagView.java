/*
 * Editable tag picker inside a scroll view. It shows a header with a finish button, a wrapping box
 * of added tags, then one titled box for each group of tags not yet added. initChannels copies the
 * caller's lists into the view's own state. Every change edits that state and then calls refresh,
 * which discards and rebuilds all child views: tapping to add, removing by tap in edit mode or by
 * horizontal swipe, and reordering by long press then drop. Listeners are told only after the
 * state has changed, and removal is refused while only one added tag remains.
 */
package com.dalsarex.eduol.widget.channeltagview.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.WordWrapView;
import com.dalsarex.eduol.widget.channeltagview.bean.ChannelItem;
import com.dalsarex.eduol.widget.channeltagview.bean.GroupItem;
import com.dalsarex.eduol.widget.channeltagview.listener.OnChannelItemClicklistener;
import com.dalsarex.eduol.widget.channeltagview.listener.OnPopItemClickListener;
import com.dalsarex.eduol.widget.channeltagview.listener.UserActionListener;

import java.util.ArrayList;

/**
 * 频道标签编辑控件：上面是已添加的标签（编辑状态点一下删除，长按拖到另一个标签上排序，横向滑出删除），下面按分组列出未添加的标签（点一下添加）
 */
public class ChannelTagView extends ScrollView {
    /**
     * The single direct child of the scroll view; refresh empties and refills it on every change.
     */
    private final LinearLayout content;
    // 控件自己的数据副本，调用方在回调里自己维护它的集合
    private final ArrayList<ChannelItem> added = new ArrayList<>();
    /**
     * Private copies of the groups of tags not yet added; removed tags are appended to these.
     */
    private final ArrayList<GroupItem> groups = new ArrayList<>();
    /**
     * When true, tapping an added tag removes it instead of only reporting the click.
     */
    private boolean editable;
    private RedDotRemainderListener redDotListener;
    private OnChannelItemClicklistener channelItemClicklistener;
    private UserActionListener userActionListener;
    private OnPopItemClickListener popItemClickListener;
    /**
     * The tag lifted by a long press; cleared on release or when the gesture is cancelled.
     */
    private View dragging;
    /**
     * Raw x of the last touch-down on an added tag, used to measure swipe distance on release.
     */
    private float downX;

    public ChannelTagView(Context context) {
        this(context, null);
    }

    public ChannelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        content.setPadding(pad, pad, pad, pad);
        // A ScrollView accepts only one direct child, so every section goes into content.
        addView(content);
    }

    // 标签变动时是否带过渡动画
    public void showPahtAnim(boolean show) {
        // Animates changes to content's direct children (header, titles and tag boxes); null turns
        // the animation off.
        content.setLayoutTransition(show ? new LayoutTransition() : null);
    }

    public void initChannels(ArrayList<ChannelItem> addedChannels, ArrayList<GroupItem> unAddedItems, boolean editable, RedDotRemainderListener listener) {
        this.editable = editable;
        this.redDotListener = listener;
        added.clear();
        // The list is copied, so later edits here leave the caller's list unchanged, but the
        // ChannelItem objects themselves are shared.
        added.addAll(addedChannels);
        groups.clear();
        // Each group gets its own list too, so moving a tag out of a group here does not change
        // the caller's GroupItem lists.
        for (GroupItem item : unAddedItems) {
            GroupItem copy = new GroupItem();
            copy.category = item.category;
            copy.channelItems.addAll(item.channelItems);
            groups.add(copy);
        }
        refresh();
    }

    public void setOnChannelItemClicklistener(OnChannelItemClicklistener listener) {
        this.channelItemClicklistener = listener;
    }

    public void setUserActionListener(UserActionListener listener) {
        this.userActionListener = listener;
    }

    public void setBackFinishListener(OnPopItemClickListener listener) {
        this.popItemClickListener = listener;
    }

    /**
     * Rebuilds the whole view tree from added and groups. The positions captured by the listeners
     * match the lists as they stood when the views were built, and each change calls this again
     * before those positions could go stale.
     */
    private void refresh() {
        content.removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        TextView title = new TextView(getContext());
        title.setText("已选专业");
        header.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView finish = new TextView(getContext());
        finish.setText("完成");
        finish.setOnClickListener(v -> {
            if (popItemClickListener != null) popItemClickListener.BackFinish();
        });
        header.addView(finish);
        content.addView(header);

        WordWrapView addedBox = newBox();
        for (int i = 0; i < added.size(); i++) {
            // Copied index used by the lambdas below; it is valid until the next refresh replaces
            // these views.
            final int position = i;
            BGABadgeTextView tag = newTag(added.get(i).title);
            // The badge is shown only when the red-dot listener says so for this position.
            if (redDotListener != null && redDotListener.showAddedChannelBadge(tag, i)) {
                redDotListener.handleAddedChannelReddot(tag, i);
            }
            if (redDotListener != null) {
                // Dragging the badge away reports this tag and its position to the red-dot
                // listener.
                tag.setDragDismissDelegage(badge -> redDotListener.OnDragDismiss(tag, position));
            }
            tag.setOnClickListener(v -> {
                // Outside edit mode a tap is only reported. In edit mode the tag is removed, and
                // the listener is told only if the removal succeeded.
                if (!editable) {
                    if (channelItemClicklistener != null) channelItemClicklistener.onAddedChannelItemClick(v, position);
                } else if (removeAdded(position) && channelItemClicklistener != null) {
                    channelItemClicklistener.onItemDrawableClickListener(v, position);
                }
            });
            // A long press marks the tag as dragged, dims it, and asks its parents, including this
            // scroll view, not to intercept the moves that follow.
            tag.setOnLongClickListener(v -> {
                dragging = v;
                v.setAlpha(0.5f);
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true consumes the long press, so releasing the finger does not also
                // count as a click.
                return true;
            });
            // The touch listener runs before the tag's own touch handling; returning false there
            // lets taps and long presses work as usual.
            tag.setOnTouchListener((v, e) -> onAddedTouch(addedBox, v, e, position));
            addedBox.addView(tag);
        }
        content.addView(addedBox);

        // Positions of tags not yet added run on across all groups, e.g. with groups of 3 and 2
        // tags, the second group's tags get 3 and 4.
        int position = 0;
        for (GroupItem group : groups) {
            TextView category = new TextView(getContext());
            category.setText(group.category);
            category.setPadding(0, dp(16), 0, 0);
            content.addView(category);
            WordWrapView box = newBox();
            for (ChannelItem item : group.channelItems) {
                final int p = position++;
                BGABadgeTextView tag = newTag(item.title);
                if (redDotListener != null && redDotListener.showUnAddedChannelBadge(tag, p)) {
                    redDotListener.handleUnAddedChannelReddot(tag, p);
                }
                tag.setOnClickListener(v -> {
                    // Moves the item from its group to the end of the added list; a group left
                    // empty keeps its title with an empty box.
                    group.channelItems.remove(item);
                    added.add(item);
                    refresh();
                    // The listener fires after refresh, so the view it receives belongs to the
                    // discarded tree.
                    if (channelItemClicklistener != null) channelItemClicklistener.onUnAddedChannelItemClick(v, p);
                });
                box.addView(tag);
            }
            content.addView(box);
        }
    }

    // 长按后松手落在哪个标签上就移到哪里；没长按时横向滑过一个标签宽度就删除
    private boolean onAddedTouch(WordWrapView box, View v, MotionEvent e, int position) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Record where the finger went down so the release can measure the horizontal travel.
            downX = e.getRawX();
        } else if (e.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture ends any drag and restores full opacity without moving anything.
            dragging = null;
            v.setAlpha(1f);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // Only the long-pressed tag completes a drag; its release point is checked against the
            // on-screen rectangles of the added tags.
            if (dragging == v) {
                dragging = null;
                v.setAlpha(1f);
                int target = childAt(box, e.getRawX(), e.getRawY());
                // Dropping outside every tag (-1) or onto the tag itself changes nothing, but the
                // release is still consumed.
                if (target >= 0 && target != position) {
                    // Removing and then inserting moves the item, e.g. moving 0 to 2 in [A,B,C,D]
                    // gives [B,C,A,D]; the target index comes from the box, whose child order
                    // matches added.
                    added.add(target, added.remove(position));
                    refresh();
                    if (userActionListener != null) userActionListener.onMoved(position, target, added);
                }
                return true;
            }
            // Without a drag, horizontal travel greater than the tag's own width counts as a
            // swipe, e.g. a tag 100px wide needs more than 100px.
            if (Math.abs(e.getRawX() - downX) > v.getWidth()) {
                if (removeAdded(position) && userActionListener != null) {
                    ArrayList<ChannelItem> unAdded = new ArrayList<>();
                    // Flattens all groups, in order, into one list of tags not yet added for the
                    // callback.
                    for (GroupItem group : groups) unAdded.addAll(group.channelItems);
                    userActionListener.onSwiped(position, v, added, unAdded);
                }
                return true;
            }
        }
        // Other events and short releases fall through so normal click and long-click handling
        // still run.
        return false;
    }

    /**
     * Returns the index of the child whose on-screen rectangle contains the raw point, or -1 if
     * none does.
     */
    private int childAt(WordWrapView box, float x, float y) {
        int[] p = new int[2];
        for (int i = 0; i < box.getChildCount(); i++) {
            View child = box.getChildAt(i);
            child.getLocationOnScreen(p);
            // Left and top edges are inclusive and right and bottom edges exclusive, so two tags
            // that touch never both match.
            if (x >= p[0] && x < p[0] + child.getWidth() && y >= p[1] && y < p[1] + child.getHeight()) {
                return i;
            }
        }
        return -1;
    }

    // 至少保留一个已添加的标签；删掉的标签回到同名分组的末尾
    private boolean removeAdded(int position) {
        // Refuses when one or no items remain and notifies the pop listener instead; callers check
        // the result before reporting.
        if (added.size() <= 1) {
            if (popItemClickListener != null) popItemClickListener.LastItemToast();
            return false;
        }
        ChannelItem item = added.remove(position);
        GroupItem target = null;
        // There is no break, so if several groups share the category, the last one receives the
        // item.
        for (GroupItem group : groups) {
            // Groups with a null category never match, so each removed item with a null category
            // starts another new group.
            if (group.category != null && group.category.equals(item.category)) target = group;
        }
        if (target == null) {
            target = new GroupItem();
            target.category = item.category;
            groups.add(target);
        }
        // The item goes to the end of the group, not back to its former place.
        target.addChanelItem(item);
        refresh();
        return true;
    }

    private WordWrapView newBox() {
        WordWrapView box = new WordWrapView(getContext());
        box.setPadding(0, dp(8), 0, 0);
        return box;
    }

    private BGABadgeTextView newTag(String text) {
        BGABadgeTextView tag = new BGABadgeTextView(getContext());
        tag.setId(R.id.item_tv);
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setBackgroundColor(0xFFF2F2F2);
        tag.setPadding(dp(12), dp(6), dp(12), dp(6));
        return tag;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 12dp at density 2.75 gives 33.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * 标签红点：show…Badge 返回 true 时交给 handle…Reddot 显示，拖掉红点时回调 OnDragDismiss
     */
    public interface RedDotRemainderListener {
        void handleAddedChannelReddot(BGABadgeTextView addedChannel, int position);

        void handleUnAddedChannelReddot(BGABadgeTextView unAddChannel, int position);

        boolean showAddedChannelBadge(BGABadgeTextView addedChannel, int position);

        boolean showUnAddedChannelBadge(BGABadgeTextView unAddChannel, int position);

        void OnDragDismiss(BGABadgeTextView addedChannel, int position);
    }
}
