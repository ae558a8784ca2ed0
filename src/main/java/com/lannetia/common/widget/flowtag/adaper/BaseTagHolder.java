/*
 * Holds one tag view and looks up its children by id through a per-holder cache. setText is built
 * on that lookup and returns the holder so that calls can be chained.
 */
package com.lannetia.common.widget.flowtag.adaper;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one tag view; caches the views it looks up.
 */
public class BaseTagHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseTagHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // An id that is not found caches null, which the check above treats as absent, so the
            // search repeats on the next call.
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseTagHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
