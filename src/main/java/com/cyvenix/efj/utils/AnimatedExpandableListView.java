/*
 * Extends ExpandableListView so that expanding a group fades and slides its child rows in, and
 * collapsing fades and slides them out before the group actually closes. Both directions find a
 * group's on-screen child views by mapping each child's packed position to a flat list position
 * and then to an index among attached views. Expansion happens at once and the animation runs in a
 * posted runnable; collapse waits until the last child's exit animation ends. The adapter base
 * class clears leftover animations from recycled rows, because exit animations keep their end
 * state.
 */
package com.cyvenix.efj.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：展开/收起时子项带动画的 ExpandableListView。
 * 展开：子项自上而下淡入滑出；收起：可见的子项淡出上滑，动画结束后再收起。
 * 适配器需继承 {@link AnimatedExpandableListAdapter}，实现 getRealChildView / getRealChildrenCount。
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Duration in milliseconds of every child animation, entering and leaving.
     */
    private static final long DURATION = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 展开分组，并让刚出现的子项播放进入动画
     */
    public boolean expandGroupWithAnimation(final int groupPos) {
        // Child views are looked up in a posted runnable rather than here, so the list can first
        // lay out the newly shown rows.
        boolean expanded = expandGroup(groupPos);
        post(new Runnable() {
            @Override
            public void run() {
                for (View child : visibleChildren(groupPos)) {
                    child.startAnimation(childAnimation(true, null));
                }
            }
        });
        // Returns expandGroup's result; the animation is posted regardless, so on an already
        // expanded group it replays on the visible children.
        return expanded;
    }

    /**
     * 子项播放退出动画后收起分组；子项都不可见时直接收起
     */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        // A group that is not expanded returns false at once with no animation.
        if (!isGroupExpanded(groupPos))
            return false;
        List<View> children = visibleChildren(groupPos);
        // With no child row on screen, e.g. the header sits at the bottom edge, the group is
        // collapsed without waiting for an animation.
        if (children.isEmpty())
            return collapseGroup(groupPos);
        Animation.AnimationListener onEnd = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The collapse is posted rather than done inside onAnimationEnd, so it runs after
                // this callback has returned.
                post(new Runnable() {
                    @Override
                    public void run() {
                        collapseGroup(groupPos);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        // All rows start together with one duration, so only the last carries the end listener and
        // the collapse follows once all have finished; e.g. with three visible rows only the third
        // gets onEnd.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).startAnimation(childAnimation(false, i == children.size() - 1 ? onEnd : null));
        }
        return true;
    }

    /**
     * Maps each child to its flat list position and subtracts the first visible position to index
     * attached views; e.g. first visible 5 and a child at flat position 8 use getChildAt(3).
     */
    private List<View> visibleChildren(int groupPos) {
        List<View> views = new ArrayList<>();
        // Without an adapter there are no children, so an empty list is returned.
        if (getExpandableListAdapter() == null)
            return views;
        int count = getExpandableListAdapter().getChildrenCount(groupPos);
        int first = getFirstVisiblePosition();
        for (int i = 0; i < count; i++) {
            int flat = getFlatListPosition(getPackedPositionForChild(groupPos, i));
            // Rows scrolled off screen give an index outside the attached range, where getChildAt
            // returns null, so they are skipped.
            View view = getChildAt(flat - first);
            if (view != null)
                views.add(view);
        }
        return views;
    }

    private Animation childAnimation(boolean in, Animation.AnimationListener listener) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
        // Moves by 30% of the row's own height: from above into place when entering, from place
        // upward when leaving.
        set.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, in ? -0.3f : 0f, Animation.RELATIVE_TO_SELF, in ? 0f : -0.3f));
        set.setDuration(DURATION);
        set.setFillAfter(!in);// 收起时保持消失状态直到分组真正收起
        if (listener != null)
            set.setAnimationListener(listener);
        return set;
    }

    /**
     * 配合 AnimatedExpandableListView 的适配器：子项相关方法用 getReal* 实现
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Subclasses supply child rows through the getReal* methods; the framework overrides below
         * are final and delegate to them, so the animation cleanup in getChildView cannot be
         * bypassed.
         */
        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * The defaults describe a single child view type; override this together with
         * getRealChildTypeCount when rows differ.
         */
        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        public int getRealChildTypeCount() {
            return 1;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            if (convertView != null)
                convertView.clearAnimation();// 复用的视图不带上次的退出动画
            // The subclass receives the recycled view only after its animation is cleared, so it
            // starts fully opaque and in place.
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            return getRealChildType(groupPosition, childPosition);
        }

        @Override
        public final int getChildTypeCount() {
            return getRealChildTypeCount();
        }
    }
}
