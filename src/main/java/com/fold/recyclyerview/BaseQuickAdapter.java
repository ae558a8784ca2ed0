/*
 * Maps adapter positions onto up to four kinds of row: one header row, the data rows, one footer
 * row and one load-more row, or, while the list is empty and an empty view is set, onto the empty
 * row with an optional header and footer. getItemCount, getItemViewType and the position helpers
 * all derive from the same counts (header 0/1, data size, footer 0/1, load-more 0/1), so every
 * notify call made here uses positions from those helpers. Binding a position near the end calls
 * autoLoadMore, which asks the listener for the next page. The caller then reports back through
 * loadMoreComplete, loadMoreEnd or loadMoreFail, and those calls set the row's text.
 */
package com.fold.recyclyerview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.crm.channel.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: rows inflate layoutResId and are bound in {@link #convert}. Supports a header
 * and a footer block, an empty view shown while the list is empty, and a load-more row at the end.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Row types for the non-data rows; data rows use type 0, so these must stay distinct from 0
     * and from each other because onCreateViewHolder and onBindViewHolder switch on them.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * Load-more row states: DEFAULT shows the loading text and lets autoLoadMore fire, LOADING
     * blocks further requests, FAIL shows the retry text, and END shows the end text.
     */
    private static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;

    /**
     * mContext and mLayoutInflater are set in onCreateViewHolder, so they are null until the first
     * holder is created.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    /**
     * Each added header or footer view goes into one shared LinearLayout, so all headers together
     * take one adapter position, and so do all footers.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    /**
     * mNextLoadEnable goes false after loadMoreEnd; mLoading is true from a request until
     * complete, end or fail; mLoadMoreEndGone makes the row disappear after the end.
     */
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoading;
    private boolean mLoadMoreEndGone;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    /**
     * autoLoadMore fires when the bound position is at least getItemCount() - mPreLoadNumber; e.g.
     * 10 data rows plus the load-more row give a count of 11, so a value of 1 fires at position 10
     * and a value of 3 fires at position 8.
     */
    private int mPreLoadNumber = 1;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        // The caller's list is kept by reference, not copied, so later outside changes show up
        // only after a notify call.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    @NonNull
    public List<T> getData() {
        // Returns the live backing list; structural changes to it need a matching notify call.
        return mData;
    }

    /** Replaces the list (null gives an empty list) and resets the load-more state. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Load-more state is reset only when a load-more listener is set; otherwise these flags
        // are left alone.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    // ---------------------------------------------------------------- header, footer, empty view

    public void addHeaderView(View header) {
        // The container is created on the first call with that header's context, vertical and full
        // width, and is reused for every later header.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // Only the first child creates a new adapter row; later headers just grow the existing
        // row. No insert is reported while the empty view hides the header (position -1).
        if (mHeaderLayout.getChildCount() == 1 && getHeaderViewPosition() != -1) notifyItemInserted(getHeaderViewPosition());
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1 && getFooterViewPosition() != -1) notifyItemInserted(getFooterViewPosition());
    }

    public void removeAllHeaderView() {
        // The layout object is kept with no children, so a later addHeaderView reuses it and
        // reports a fresh insert.
        if (getHeaderLayoutCount() == 0) return;
        int position = getHeaderViewPosition();
        mHeaderLayout.removeAllViews();
        if (position != -1) notifyItemRemoved(position);
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        int position = getFooterViewPosition();
        mFooterLayout.removeAllViews();
        if (position != -1) notifyItemRemoved(position);
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    /**
     * Returns 1 however many views were added and 0 when the container is missing or empty.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** The view shown in place of the rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        // The container is built once, with the first empty view's width and height if it had
        // layout params, or MATCH_PARENT both ways otherwise; later calls only swap its child.
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            if (given != null) {
                lp.width = given.width;
                lp.height = given.height;
            }
            mEmptyLayout.setLayoutParams(lp);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        // Refreshes only when the container was just created and the empty row is actually shown,
        // that is, while the data list is empty.
        if (insert && getEmptyViewCount() == 1) notifyDataSetChanged();
    }

    /** Whether the header / footer stay shown beside the empty view. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
    }

    /**
     * This does not notify; getEmptyViewCount reads the flag the next time counts are taken.
     */
    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
    }

    private int getEmptyViewCount() {
        // The empty row counts only when the container has a child, use-empty is on and there is
        // no data.
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty || mData.size() != 0) return 0;
        return 1;
    }

    /**
     * -1 means the header is not shown, because the empty row is showing without header; otherwise
     * 0, even when no header exists, so callers also check the header count.
     */
    private int getHeaderViewPosition() {
        return getEmptyViewCount() == 1 && !mHeadAndEmptyEnable ? -1 : 0;
    }

    /**
     * With the empty row showing, the footer follows the empty row and the optional header: 1
     * without a shown header, 2 with one. Otherwise it follows header and data: e.g. 1 header and
     * 5 rows put it at 6.
     */
    private int getFooterViewPosition() {
        if (getEmptyViewCount() == 1) {
            if (!mFootAndEmptyEnable) return -1;
            return 1 + (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0 ? 1 : 0);
        }
        return getHeaderLayoutCount() + mData.size();
    }

    // ---------------------------------------------------------------- load more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * The RecyclerView is kept only to post the request to a later frame. Nothing is notified, so
     * the row appears at the next count change.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
    }

    /** Rows left below the visible one when the next page is asked for. */
    public void setPreLoadNumber(int preLoadNumber) {
        // Values of 1 or less are ignored, so the threshold never drops below 1.
        if (preLoadNumber > 1) mPreLoadNumber = preLoadNumber;
    }

    public void setEnableLoadMore(boolean enable) {
        // Counts are taken before and after the change so that only a real appearance or
        // disappearance of the row is notified; the row's position does not depend on this flag.
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** The page asked for has arrived: the load-more row goes back to waiting. */
    public void loadMoreComplete() {
        // Does nothing when the row is not shown: no listener, load-more disabled, ended-and-gone,
        // or empty data.
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages: the row says so, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        // With mNextLoadEnable false and gone true, getLoadMoreViewCount already returns 0, so the
        // removal notify matches the new count.
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreStatus = STATUS_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page failed: the row offers a retry tap. */
    public void loadMoreFail() {
        // mNextLoadEnable is left true, so a tap on the row (see onCreateViewHolder) returns the
        // status to DEFAULT and the rebind lets autoLoadMore ask again.
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) return 0;
        if (!mNextLoadEnable && mLoadMoreEndGone) return 0;
        // The row is never shown for an empty list, so the first page cannot be triggered from
        // here.
        return mData.size() == 0 ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        // The load-more row sits after the footer, so its position is header + data + footer.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - mPreLoadNumber) return;
        // Only the DEFAULT status starts a request; LOADING, FAIL and END wait for
        // loadMoreComplete, a retry tap, or setEnableLoadMore re-inserting the row.
        if (mLoadMoreStatus != STATUS_DEFAULT) return;
        mLoadMoreStatus = STATUS_LOADING;
        // mLoading stops a second call while a request is still open, even if the status was reset
        // meanwhile, e.g. by setEnableLoadMore.
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // Posting keeps the listener call, and any notify calls it makes, out of the
                // running onBindViewHolder.
                mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    private void bindLoadMoreView(BaseViewHolder holder) {
        TextView text = (TextView) holder.itemView;
        // DEFAULT and LOADING both show the loading text.
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                text.setText(R.string.h2_load_more_fail);
                break;
            case STATUS_END:
                text.setText(R.string.h2_load_more_end);
                break;
            default:
                text.setText(R.string.h2_load_more_loading);
                break;
        }
    }

    // ---------------------------------------------------------------- listeners

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) count++;
            if (mFootAndEmptyEnable && getFooterLayoutCount() != 0) count++;
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            if (position == 0) return header ? HEADER_VIEW : EMPTY_VIEW;
            if (position == 1) return header ? EMPTY_VIEW : FOOTER_VIEW;
            return FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int adjusted = position - headers;
        if (adjusted < mData.size()) return 0;
        adjusted -= mData.size();
        return adjusted < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                // The same header, footer or empty container is handed to every new holder of that
                // type, so it is first taken out of any earlier parent, because a view can have
                // only one parent.
                view = detach(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                view = detach(mFooterLayout);
                break;
            case EMPTY_VIEW:
                view = detach(mEmptyLayout);
                break;
            case LOADING_VIEW:
                TextView loadMore = new TextView(mContext);
                loadMore.setGravity(Gravity.CENTER);
                // 14 dp of vertical padding in pixels; e.g. a density of 2.0 gives 28.
                int padding = (int) (14 * mContext.getResources().getDisplayMetrics().density);
                loadMore.setPadding(0, padding, 0, padding);
                loadMore.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = loadMore;
                break;
            default:
                view = mLayoutInflater.inflate(mLayoutResId, parent, false);
        }
        K holder = createHolder(view);
        holder.adapter = this;
        // A tap on the load-more row acts only in the FAIL state, resetting it to DEFAULT so the
        // rebind can request again.
        if (viewType == LOADING_VIEW) {
            view.setOnClickListener(v -> {
                if (mLoadMoreStatus == STATUS_FAIL) {
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            });
        } else if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW) {
            view.setOnClickListener(v -> {
                // Subtracting the header row gives the data index; a negative result, which would
                // mean the header, is ignored. The listener is read at click time, so it can be
                // set after rows exist.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0) mOnItemClickListener.onItemClick(this, v, position);
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        // Walks up from the concrete subclass to the class declared directly as
        // BaseQuickAdapter<..., K> and uses its second type argument; e.g. a subclass of
        // BaseQuickAdapter<Item, RowHolder> yields RowHolder.
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            // Intermediate classes not directly parameterised on BaseQuickAdapter are skipped and
            // the walk goes on up.
            if (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseQuickAdapter.class) continue;
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
            // An unresolved type variable, or BaseViewHolder itself, stops the search and falls
            // back to a plain BaseViewHolder.
            if (!(arg instanceof Class) || arg == BaseViewHolder.class) break;
            Class<?> holderClass = (Class<?>) arg;
            try {
                // A non-static inner holder needs its enclosing instance; the adapter itself is
                // passed, which works when the holder is declared inside the adapter subclass, and
                // otherwise newInstance fails.
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> ctor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    // setAccessible lets private or package-private holder constructors be used.
                    ctor.setAccessible(true);
                    return (K) ctor.newInstance(this, view);
                }
                Constructor<?> ctor = holderClass.getDeclaredConstructor(View.class);
                ctor.setAccessible(true);
                return (K) ctor.newInstance(view);
            } catch (Exception e) {
                // Any reflection failure becomes an IllegalStateException that names the holder
                // class.
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Runs for every bound position, including header, footer and empty rows, since only the
        // position matters to the threshold.
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            default:
                // Data rows follow the single header row, so the data index is position minus 0 or
                // 1.
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }
}
