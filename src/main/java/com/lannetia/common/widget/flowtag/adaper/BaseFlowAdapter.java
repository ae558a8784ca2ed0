/*
 * Base RecyclerView adapter for tag lists. Subclasses supply convert to bind one item, and this
 * class owns the item list, inflates every holder from the single layoutId and routes each bind
 * through getItem. Views are created as plain BaseTagHolder instances cast to H.
 */
package com.lannetia.common.widget.flowtag.adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of tag views, each inflated from layoutId and bound in {@link #convert}. Serves a {@link
 * com.lannetia.common.widget.flowtag.FlowTagLayout} or a RecyclerView.
 */
public abstract class BaseFlowAdapter<T, H extends BaseTagHolder> extends RecyclerView.Adapter<H> {

    protected final int layoutId;
    protected List<T> data;

    public BaseFlowAdapter(int layoutId, List<T> list) {
        this.layoutId = layoutId;
        // A null list becomes an empty list, so getItemCount and getItem never see null. A
        // non-null list is kept as given, so later changes to it reach the adapter.
        this.data = list == null ? new ArrayList<T>() : list;
    }

    public BaseFlowAdapter(int layoutId) {
        this(layoutId, null);
    }

    protected abstract void convert(H holder, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return (H) new BaseTagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        convert(holder, getItem(position));
    }
}
