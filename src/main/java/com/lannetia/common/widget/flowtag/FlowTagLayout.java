/*
 * Turns a RecyclerView-style adapter into plain child views, one per item, and rebuilds all of
 * them whenever the adapter reports any change. A tap applies the check rules to the items, then
 * notifies the adapter, which through the registered observer triggers a full reload, so each
 * view's selected state is taken from its item's checked flag. Measuring and layout share
 * arrange(), which walks the visible children in order; measure uses it only for the size, layout
 * also to place them.
 */
package com.lannetia.common.widget.flowtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetia.common.widget.flowtag.adaper.BaseFlowAdapter;
import com.lannetia.common.widget.flowtag.adaper.BaseTagHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the adapter's tag views in wrapping lines (show mode 1) or in spanCount equal columns (show mode 2). A tap
 * on a tag whose item is an {@link OptionCheck} changes the check state by the checked mode: 1 single choice (a
 * checked tag is unchecked again only when cancelable), 2 multiple choice (checking a mutual tag clears the others,
 * checking a plain tag clears the mutual ones). {@link #getSelects()} gives the checked items.
 */
public class FlowTagLayout<T extends OptionCheck> extends ViewGroup {

    /**
     * Checked modes for setTagCheckedMode; in NONE mode taps change no flags and reload leaves the
     * views' selected state as created.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;
    /**
     * Show modes for setTagShowMode: FLOW wraps by measured width, SPAN uses equal columns.
     */
    public static final int FLOW_TAG_SHOW_FLOW = 1;
    public static final int FLOW_TAG_SHOW_SPAN = 2;

    public interface OnTagClickListener {
        void onItemClick(FlowTagLayout parent, View view, int position);
    }

    /**
     * Null until setAdapter; count() treats null as zero items, so the loops below never reach it
     * then.
     */
    private BaseFlowAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private int mTagCheckedMode = FLOW_TAG_CHECKED_NONE;
    private int mTagShowMode = FLOW_TAG_SHOW_FLOW;
    private int mSpanCount = 1;
    private boolean mTagCancelable;

    /**
     * Every kind of change, whatever its range, rebuilds all children, so the positions captured
     * in click listeners stay in step with the adapter.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            reloadData();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            reloadData();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            reloadData();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseFlowAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(BaseFlowAdapter adapter) {
        // Unregistering the old adapter stops its notifications from rebuilding this layout after
        // a swap; setting null just clears the children.
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerAdapterDataObserver(mObserver);
        reloadData();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public int getTagCheckedMode() {
        return mTagCheckedMode;
    }

    public void setTagCheckedMode(int tagCheckedMode) {
        // No reload here, so views keep their current selected state until the next adapter
        // notification.
        mTagCheckedMode = tagCheckedMode;
    }

    public int getTagShowMode() {
        return mTagShowMode;
    }

    public void setTagShowMode(int tagShowMode) {
        mTagShowMode = tagShowMode;
        requestLayout();
    }

    public void setSpanCount(int spanCount) {
        // Clamped to at least 1 because the column width is divided by it.
        mSpanCount = Math.max(1, spanCount);
        requestLayout();
    }

    public void setTagCancelable(boolean tagCancelable) {
        mTagCancelable = tagCancelable;
    }

    /** The checked items, in list order. */
    @SuppressWarnings("unchecked")
    public List<T> getSelects() {
        List<T> selects = new ArrayList<>();
        // With no adapter count() is 0, so an empty list comes back; items are cast to T after
        // only the OptionCheck check.
        for (int i = 0; i < count(); i++) {
            Object item = mAdapter.getItem(i);
            if (item instanceof OptionCheck && ((OptionCheck) item).isChecked()) selects.add((T) item);
        }
        return selects;
    }

    /** Back to the first tag alone checked (for groups whose tags are all mutual). */
    public void resetAllMutualStatus() {
        for (int i = 0; i < count(); i++) {
            OptionCheck tag = tagAt(i);
            // Index 0 is checked and all other tags unchecked, whatever their mutual flags; items
            // that are not OptionCheck are skipped.
            if (tag != null) tag.setChecked(i == 0);
        }
        // The notification reaches the observer, which reloads the views so their selected state
        // follows the new flags.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /** Back to the mutual tags alone checked. */
    public void resetStatus() {
        for (int i = 0; i < count(); i++) {
            OptionCheck tag = tagAt(i);
            // Mutual tags end up checked and all plain tags unchecked.
            if (tag != null) tag.setChecked(tag.isMutual());
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    private OptionCheck tagAt(int position) {
        Object item = mAdapter.getItem(position);
        return item instanceof OptionCheck ? (OptionCheck) item : null;
    }

    @SuppressWarnings("unchecked")
    private void reloadData() {
        // Each reload discards the old views and creates fresh holders; nothing is recycled.
        removeAllViews();
        for (int i = 0; i < count(); i++) {
            final int position = i;
            BaseTagHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i));
            mAdapter.onBindViewHolder(holder, i);
            final View view = holder.itemView;
            OptionCheck tag = tagAt(i);
            // The selected state mirrors the checked flag only while a checked mode is active, so
            // state selectors in tag backgrounds can show it.
            if (tag != null && mTagCheckedMode != FLOW_TAG_CHECKED_NONE) view.setSelected(tag.isChecked());
            // position is fixed per view; it stays valid because any data change reloads and sets
            // new listeners.
            view.setOnClickListener(v -> onTagClick(position, view));
            // addView runs the holder's params through checkLayoutParams, and params of another
            // type are converted to MarginLayoutParams, which measure and arrange cast to.
            addView(view);
        }
    }

    private void onTagClick(int position, View view) {
        OptionCheck tag = tagAt(position);
        if (tag != null && mTagCheckedMode != FLOW_TAG_CHECKED_NONE) {
            if (tag.isChecked()) {
                // Already checked: multi mode always unchecks it, single mode only when
                // cancelable; otherwise the tap leaves it checked.
                if (mTagCheckedMode == FLOW_TAG_CHECKED_MULTI || mTagCancelable) tag.setChecked(false);
            } else {
                // Before checking the tapped tag: single mode clears every other tag; multi mode
                // clears all others if the tapped tag is mutual, else only the mutual ones.
                // Example in multi mode with A mutual and checked, B and C plain: tapping B clears
                // A and checks B; tapping A then clears B and C.
                for (int i = 0; i < count(); i++) {
                    OptionCheck other = tagAt(i);
                    if (other != null && i != position
                            && (mTagCheckedMode == FLOW_TAG_CHECKED_SINGLE || tag.isMutual() || other.isMutual())) {
                        other.setChecked(false);
                    }
                }
                tag.setChecked(true);
            }
            // The observer reloads synchronously, so the tapped view is already removed from this
            // layout when the listener below receives it.
            mAdapter.notifyDataSetChanged();
        }
        // Fires on every tap, also in NONE mode and for items that are not OptionCheck.
        if (mOnTagClickListener != null) mOnTagClickListener.onItemClick(this, view, position);
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children get margin-aware params so measure and arrange can count their margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED width means no wrapping: available becomes Integer.MAX_VALUE, so x + w never
        // passes it and all tags stay on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        boolean span = mTagShowMode == FLOW_TAG_SHOW_SPAN && widthMode != MeasureSpec.UNSPECIFIED;
        // Width 400 with padding 20 and 20 leaves 360; with spanCount 3 each cell is 120, and a
        // child with 10 px side margins is measured at exactly 100 px wide. A remainder of the
        // division is left unused.
        int cell = span ? available / mSpanCount : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (span) {
                int w = Math.max(0, cell - lp.leftMargin - lp.rightMargin);
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            } else {
                // Flow mode measures each child against the full spec with nothing used yet;
                // wrapping is decided later in arrange.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // Measure-only walk: positions are computed but not applied, to get the content width and
        // height.
        int[] size = arrange(available, cell, false);
        // EXACTLY keeps the given width; otherwise the widest line plus padding, capped by an
        // AT_MOST bound.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : size[0] + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) width = Math.min(width, widthSize);
        setMeasuredDimension(width, resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        // The cell is worked out the same way as in onMeasure, so layout matches a measure pass
        // that had a bounded width.
        arrange(available, mTagShowMode == FLOW_TAG_SHOW_SPAN ? available / mSpanCount : 0, true);
    }

    /** Walks the children line by line; lays them out when layout is set. Returns the used width and height. */
    private int[] arrange(int available, int cell, boolean layout) {
        int x = 0, y = 0, lineHeight = 0, maxWidth = 0, column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // In span mode every child takes one whole cell including margins, so columns line up
            // whatever the child's own width.
            int w = cell > 0 ? cell : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Flow wraps when the child would pass the edge, but not for a line's first child (x >
            // 0), so a tag wider than the line sits alone on its own line. Available 300 with tags
            // 120 wide: the third would end at 360, so it starts a new line. Span wraps after
            // spanCount children.
            boolean newLine = cell > 0 ? column == mSpanCount : x > 0 && x + w > available;
            if (newLine) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
                column = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin, top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            column++;
            // Line widths include the margins of each line's last child.
            maxWidth = Math.max(maxWidth, x);
            lineHeight = Math.max(lineHeight, h);
        }
        return new int[]{maxWidth, y + lineHeight};
    }
}
