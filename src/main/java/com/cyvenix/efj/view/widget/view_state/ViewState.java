/*
 * Stacks a content layout and lazily created state pages (empty, error, loading, default) in one
 * FrameLayout, so that either the content or one state page is visible. Build it in order:
 * register pages with addItemView, choose the default and loading classes, then call commit.
 * commit creates the root and inflates the content. Until commit runs, showItemView and
 * showSuccessful do nothing. Each switch reports the visible view's name to the listener. State
 * pages request reloads through ItemView.reload, which reaches the listener's onReload.
 */
package com.cyvenix.efj.view.widget.view_state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenix.efj.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面状态布局：把内容布局包在一个FrameLayout里，上面叠加 空/错误/加载中/默认 等状态布局，
 * 一次只显示一个状态（或内容）。
 * <pre>
 * new ViewState(context, layoutId)
 *     .addItemView(new EmptyView()) ...
 *     .setDefaultItem(DefaultView.class)
 *     .setLoadingItem(LoadIngView.class)
 *     .setOnStateChangeListener(listener)
 *     .commit(useState);
 * </pre>
 */
public class ViewState {

    /**
     * commit 时先显示默认布局
     */
    public static final int STATE_DEFAULT = 0;
    /**
     * commit 时先显示加载中布局
     */
    public static final int STATE_LOADING = 1;

    /**
     * 显示内容时回调 showView 用的名称
     */
    public static final String CONTENT = "content";

    private final Context mContext;
    private final int mLayoutId;
    /**
     * Pages are keyed by their concrete class, so adding a second instance of the same class
     * replaces the first.
     */
    private final Map<Class<? extends ItemView>, ItemView> mItems = new LinkedHashMap<>();
    private Class<? extends ItemView> mDefaultItem;
    private Class<? extends ItemView> mLoadingItem;
    private OnStateChangeListener mListener;

    private FrameLayout mRootView;
    /**
     * mCurrentItem is null while the content is shown. Otherwise it is the page that is on screen.
     */
    private View mContentLayout;
    private ItemView mCurrentItem;

    public ViewState(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public ViewState addItemView(ItemView itemView) {
        // The back-reference lets the page's reload reach this object's listener.
        itemView.mViewState = this;
        mItems.put(itemView.getClass(), itemView);
        return this;
    }

    public ViewState setDefaultItem(Class<? extends ItemView> itemClass) {
        mDefaultItem = itemClass;
        return this;
    }

    public ViewState setLoadingItem(Class<? extends ItemView> itemClass) {
        mLoadingItem = itemClass;
        return this;
    }

    public ViewState setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 生成布局
     *
     * @param useState {@link #STATE_DEFAULT} 先显示默认布局，{@link #STATE_LOADING} 先显示加载中，其它直接显示内容
     */
    public ViewState commit(int useState) {
        mRootView = new FrameLayout(mContext);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating with the root as parent but without attaching gives the content layout params
        // from the FrameLayout. It is then added as the bottom child.
        mContentLayout = LayoutInflater.from(mContext).inflate(mLayoutId, mRootView, false);
        mRootView.addView(mContentLayout);
        // If the requested class is unset, the content is shown. If it is set but was never
        // registered, showItemView returns early and the freshly inflated content stays visible.
        if (useState == STATE_DEFAULT && mDefaultItem != null) {
            showItemView(mDefaultItem);
        } else if (useState == STATE_LOADING && mLoadingItem != null) {
            showItemView(mLoadingItem);
        } else {
            showSuccessful();
        }
        return this;
    }

    /**
     * 包含内容和各状态布局的根布局
     */
    public View getContentView() {
        return mRootView;
    }

    /**
     * 显示某个状态布局（内容布局隐藏但保留大小）
     */
    public void showItemView(Class<? extends ItemView> itemClass) {
        ItemView item = mItems.get(itemClass);
        if (item == null || mRootView == null) {
            return;
        }
        // The previous page is hidden only when it differs, so showing the same page twice just
        // re-raises it.
        if (mCurrentItem != null && mCurrentItem != item && mCurrentItem.mView != null) {
            mCurrentItem.mView.setVisibility(View.GONE);
        }
        if (item.mView == null) {
            // A page is created on its first show, added once over the content, and reused
            // afterwards.
            item.mView = item.onCreateView(mContext, mRootView);
            // 拦截点击，不让事件传到下面的内容
            item.mView.setClickable(true);
            mRootView.addView(item.mView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        item.mView.setVisibility(View.VISIBLE);
        // bringToFront puts the page above the content and any earlier pages still in the frame.
        item.mView.bringToFront();
        mContentLayout.setVisibility(View.INVISIBLE);
        mCurrentItem = item;
        if (mListener != null) {
            // The name is the page's simple class name. For example, an EmptyView instance is
            // reported as "EmptyView".
            mListener.showView(item.getName(), item.mView);
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Does nothing when no loading class was set.
        if (mLoadingItem != null) {
            showItemView(mLoadingItem);
        }
    }

    /**
     * 显示内容布局
     */
    public void showSuccessful() {
        if (mRootView == null) {
            return;
        }
        if (mCurrentItem != null && mCurrentItem.mView != null) {
            mCurrentItem.mView.setVisibility(View.GONE);
        }
        mCurrentItem = null;
        // Content becomes visible again. Created pages stay in the frame but are hidden.
        mContentLayout.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.showView(CONTENT, mContentLayout);
        }
    }

    /**
     * 状态布局（如错误页的重试）请求重新加载
     */
    void reload(View view) {
        // Package-private; only reached through ItemView.reload.
        if (mListener != null) {
            mListener.onReload(view);
        }
    }

    /**
     * 一种状态的布局，第一次显示时创建
     */
    public abstract static class ItemView {
        ViewState mViewState;
        View mView;

        protected abstract View onCreateView(Context context, ViewGroup parent);

        /**
         * 居中的提示页：imageRes 为 0 时显示进度条
         */
        protected static View tip(Context context, ViewGroup parent, int imageRes, String text) {
            // The layout must contain pb_state, iv_state and tv_state. Only one of the progress
            // bar and the image is made visible here, so their starting visibility comes from the
            // layout.
            View view = LayoutInflater.from(context).inflate(R.layout.view_state_tip, parent, false);
            if (imageRes == 0) {
                view.findViewById(R.id.pb_state).setVisibility(View.VISIBLE);
            } else {
                ImageView image = (ImageView) view.findViewById(R.id.iv_state);
                image.setImageResource(imageRes);
                image.setVisibility(View.VISIBLE);
            }
            ((TextView) view.findViewById(R.id.tv_state)).setText(text);
            return view;
        }

        /**
         * 状态名称，回调 showView 时使用
         */
        public String getName() {
            return getClass().getSimpleName();
        }

        /**
         * 请求重新加载，回调 OnStateChangeListener.onReload
         */
        protected void reload(View view) {
            // A page not added through addItemView has no owner, and its reload requests are
            // dropped.
            if (mViewState != null) {
                mViewState.reload(view);
            }
        }
    }

    public interface OnStateChangeListener {
        /**
         * 点击重新加载
         */
        void onReload(View view);

        /**
         * 切换显示的布局
         *
         * @param itemName 状态名称（内容布局为 {@link #CONTENT}）
         * @param item     显示的布局
         */
        void showView(String itemName, View item);
    }
}
