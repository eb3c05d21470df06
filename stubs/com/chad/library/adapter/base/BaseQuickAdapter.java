/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library), which no registry here serves:
 * a RecyclerView.Adapter over a list, one layout per row, with item and child clicks, footer views,
 * a load-more row and a scale-in animation, as far as this app calls them.
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SCALEIN = 0x00000002;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 0x00000333;
    private static final int TYPE_LOAD_MORE = 0x00000546;

    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private LinearLayout mFooterLayout;
    private RequestLoadMoreListener mLoadMoreListener;
    private int mLoadStatus = LOAD_DEFAULT;
    private boolean mLoadEndGone;
    private BaseAnimation mAnimation;
    private int mLastAnimatedPosition = -1;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** the app only asks for SCALEIN */
    public void openLoadAnimation(int animationType) {
        // Whatever animationType is passed, this stub always builds the scale-in pair (scaleX and
        // scaleY from 0.5 to 1); the library instead picks the animation by type, with alpha and
        // slide-in variants for its other constants.
        openLoadAnimation(new BaseAnimation() {
            @Override
            public Animator[] getAnimators(View view) {
                return new Animator[]{ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f)};
            }
        });
    }

    /** null：不用动画 */
    public void openLoadAnimation(BaseAnimation animation) {
        mAnimation = animation;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadStatus = LOAD_DEFAULT;
        mLoadEndGone = false;
    }

    /** 本次加载完成，还可以继续加载；loadMoreEnd(true) 之后只有 setNewData 才重新打开加载 */
    public void loadMoreComplete() {
        if (mLoadStatus == LOAD_END && mLoadEndGone) {
            return;
        }
        mLoadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** 换一份数据，加载更多重新打开 */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadStatus = LOAD_DEFAULT;
        mLoadEndGone = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** 没有更多数据；gone 为 true 时不显示加载行 */
    public void loadMoreEnd(boolean gone) {
        mLoadStatus = LOAD_END;
        mLoadEndGone = gone;
        notifyDataSetChanged();
    }

    private boolean hasLoadMoreRow() {
        return mLoadMoreListener != null && !mData.isEmpty() && !(mLoadStatus == LOAD_END && mLoadEndGone);
    }

    private int footerCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mData.size() + footerCount() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return TYPE_ITEM;
        }
        return position - mData.size() < footerCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_FOOTER) {
            if (mFooterLayout.getParent() != null) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            view = mFooterLayout;
        } else if (viewType == TYPE_LOAD_MORE) {
            // The load-more row here is a plain centred TextView with two fixed texts and no
            // failed state; the library shows its own load-more view, which also has a failed
            // state that can be tapped to retry.
            TextView loadView = new TextView(mContext);
            loadView.setGravity(Gravity.CENTER);
            loadView.setPadding(0, 24, 0, 24);
            loadView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = loadView;
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == TYPE_ITEM) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (onItemClickListener != null && position >= 0 && position < mData.size()) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    return onItemLongClickListener != null && position >= 0 && position < mData.size()
                            && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            convert(holder, mData.get(position));
            if (mAnimation != null && position > mLastAnimatedPosition) {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(mAnimation.getAnimators(holder.itemView));
                set.setDuration(300).start();
                mLastAnimatedPosition = position;
            }
        } else if (type == TYPE_LOAD_MORE) {
            ((TextView) holder.itemView).setText(mLoadStatus == LOAD_END ? "没有更多了" : "正在加载...");
            if (mLoadStatus == LOAD_DEFAULT) {
                mLoadStatus = LOAD_LOADING;
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
