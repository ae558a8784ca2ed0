/*
 * Shows a list of image URLs as thumbnails, optionally followed by one add cell placed at index
 * images.size(). onBindViewHolder decides per position whether it is the add cell or an image and
 * wires clicks to OnImageActionListener: the delete icon calls onRemove, the add cell onAddClick,
 * and an image onImageClick with its view, URL and position. getItemCount caps the total at
 * maxCount when that is set.
 */
package com.normeno.app.crm.channel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.crm.channel.R;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectImgAdapter extends RecyclerView.Adapter<SelectImgAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<String> images;
    private OnImageActionListener listener;
    private boolean showAddButton;
    /**
     * Zero means no cap; any positive value limits how many cells are shown in total, the add cell
     * included.
     */
    private int maxCount = 0;

    /**
     * 图片源、回调
     */
    public SelectImgAdapter(List<String> images, Context context, boolean showAddButton, OnImageActionListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
        this.showAddButton = showAddButton;
        // A null list is replaced with an empty one so later size and get calls need no null
        // check; a non-null list is kept by reference.
        if ((this.images == null)) {
            this.images = new ArrayList();
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        if (this.images == null || this.images.size() == 0) {
            return showAddButton ? 1 : 0;
        }
        // Example with maxCount 9: 8 images plus the add cell gives 9, not above the cap, so 9
        // cells with the add cell last; 9 images gives 10, so only 9 cells and the add cell at
        // index 9 is never bound. showAddButton is not consulted in this branch.
        if (null != this.images && this.maxCount > 0 && this.images.size() + 1 > this.maxCount) {
            return maxCount;
        }
        return showAddButton ? images.size() + 1 : images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ImageView imageView = holder.imageView;
        ImageView deleteView = holder.deleteView;
        if (this.showAddButton) {
            // The add cell is the one slot past the last image; it shows a placeholder drawable
            // and hides the delete icon.
            if (position == this.images.size()) {
                ImageLoader imageLoader = ImageLoader.with(this.context);
                imageLoader.load(R.drawable.defaulttu);
                imageLoader.into(imageView);
                deleteView.setVisibility(View.GONE);
            } else {
                ImageLoader imageLoader = ImageLoader.with(this.context);
                imageLoader.load(this.images.get(position));
                imageLoader.into(imageView);
                deleteView.setVisibility(View.VISIBLE);
            }
            deleteView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemove(position);
                }
            });
        } else {
            ImageLoader imageLoader = ImageLoader.with(this.context);
            imageLoader.load(this.images.get(position));
            imageLoader.into(imageView);
            deleteView.setVisibility(View.GONE);
        }
        // The same test as above picks the add action, so the add cell never reaches images.get,
        // which would be out of range at that index.
        imageView.setOnClickListener(v -> {
            if (position == images.size() && showAddButton) {
                if (null != listener) {
                    listener.onAddClick();
                }
            } else {
                if (null != listener) {
                    listener.onImageClick(imageView, images.get(position), position);
                }
            }

        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_pic_select_item,
                parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onClick(View v) {

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            deleteView = itemView.findViewById(R.id.delete);
        }
    }

    public interface OnImageActionListener {

        void onRemove(int position);

        void onAddClick();

        void onImageClick(View prevImage, String url, int position);

    }
}
