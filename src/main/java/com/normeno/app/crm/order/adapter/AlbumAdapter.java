/*
 * Backs a RecyclerView grid of folder images in which the user ticks pictures up to a limit.
 * setPhotos replaces the list and wipes any selection, and then the RecyclerView binds each row
 * from photos and selectedPhotos. The adapter is itself the click listener for every row: a tap
 * toggles the selection and reports the new count through OnSelectListener. Selections are keyed
 * by adapter position, so they only stay meaningful while the photo list is unchanged.
 */
package com.normeno.app.crm.order.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannetia.common.util.ToastUtils;
import com.normeno.app.crm.platform.R;

import app.model.folder.FolderItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.PhotoViewHolder> implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    /**
     * When true, the item count is one more than the photo count, and that extra trailing position
     * has no photo, so it is left unbound.
     */
    private boolean showCameraItem;
    //最多选择数量
    private int maxSelectCount;
    private List<FolderItem> photos;//文件夹内的图片们
    /**
     * Keys are photo positions and values are the FolderItem at that position; SparseArray keeps
     * keys sorted, so getSelectedPhotos returns items in list order rather than tap order.
     */
    private SparseArray<FolderItem> selectedPhotos;//用来存放被选择的图片信息
    /**
     * onClick calls this after every handled tap without a null check, so it has to be set before
     * rows can be clicked.
     */
    private OnSelectListener listener;//一个一定要实现的监听器，用来被告知有变动

    /**
     * Defaults are the extra item shown and a single selection.
     */
    public AlbumAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        photos = new ArrayList<>();
        selectedPhotos = new SparseArray<>();
        showCameraItem = true;
        maxSelectCount = 1;

    }

    /**
     * maxCount is used as given; with 0 or less, the limit branch in onClick is always taken, so
     * no photo can ever be selected.
     */
    public AlbumAdapter(Context context,int maxCount,boolean canShowCameraItem) {
        this(context);
        maxSelectCount = maxCount;
        showCameraItem = canShowCameraItem;

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.listener = onSelectListener;
    }

    /**
     * Selection is cleared along with the list because it is keyed by position, so old keys would
     * point at different photos; a null list leaves only the extra item, if it is shown.
     */
    public void setPhotos(List<FolderItem> imagesInFolder) {
        selectedPhotos.clear();//先清理掉已有的选择信息
        photos.clear();
        if (imagesInFolder != null) {
            photos.addAll(imagesInFolder);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 10 photos with the extra item shown give 11 items at positions 0–10, and
        // position 10 has no photo.
        return showCameraItem?photos.size() + 1:photos.size();
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Positions past the photo list (the extra item) get null, and their holder is left
        // untouched.
        final FolderItem photo = position < photos.size() ? photos.get(position) : null;
        if (photo != null) {
            // Selection state is re-read on every bind, because a recycled holder may still show
            // the marker of another photo.
            FolderItem result = selectedPhotos.get(position);
            holder.markerView.setVisibility(result == null ? View.GONE : View.VISIBLE);
            holder.selectIcon.setImageResource(result == null ? R.drawable.checkbox_normal : R.drawable.checkbox_check);
            Glide.with(context).load(photo.path).into(holder.photoView);
            // The holder is stored as the tag so that onClick can get back from the clicked view
            // to its holder and its current position.
            holder.root.setTag(holder);
            holder.root.setOnClickListener(null);//先解绑以应对复用
            holder.root.setOnClickListener(this);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        return new PhotoViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
    }



    /**
     * 选择到的图片们
     */
    public ArrayList<FolderItem> getSelectedPhotos() {
        // Returns null rather than an empty list when nothing is selected, so callers must check
        // for null.
        if (selectedPhotos.size() <= 0) {
            return null;
        }
        ArrayList<FolderItem> selectedPhotoList = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            selectedPhotoList.add(selectedPhotos.valueAt(i));
        }
        return selectedPhotoList;
    }



    @Override
    public void onClick(View view) {
        // The position is read at click time rather than captured at bind, so it reflects where
        // the row sits now.
        int position = ((PhotoViewHolder)view.getTag()).getAdapterPosition();//通过附着在view上的tag拿到holder
        PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
        // Taps on the extra item (position equal to photos.size()) stop here without calling the
        // listener.
        if (holder == null || photos == null || position >= photos.size()) {
            return;
        }
        FolderItem result = selectedPhotos.get(position);
        // At the limit only deselection is allowed. With maxSelectCount 3 and three photos chosen,
        // tapping a chosen one removes it, while tapping another shows a toast and changes
        // nothing.
        if (maxSelectCount <= selectedPhotos.size()) {
            if (result != null) {//说明这张图是被选中的，此时要把该图移除出去
                holder.markerView.setVisibility(View.GONE);
                holder.selectIcon.setImageResource(R.drawable.checkbox_normal);
                selectedPhotos.remove(position);
            } else {
                ToastUtils.showShortSafe("最多只能选" + maxSelectCount+"张");
            }
        } else {//可选择的数量还有剩余空间
            // Below the limit the tap toggles. The marker and checkbox are flipped on the holder
            // directly and the map is updated to match, so no notify call is made.
            holder.markerView.setVisibility(result == null ? View.VISIBLE : View.GONE);
            holder.selectIcon.setImageResource(result == null ? R.drawable.checkbox_check : R.drawable.checkbox_normal);
            if (result == null) {//说明这张图没有被选中，所以要标记为已选择
                selectedPhotos.put(position, photos.get(position));
            } else {
                selectedPhotos.remove(position);
            }
        }
        // Runs after every tap that passed the guard, including the toast case where nothing
        // changed, and passes the total after the change.
        listener.onSelectChanged(position, selectedPhotos.size());
    }

    public interface OnSelectListener {//用来告知点击选择的情况
        void onSelectChanged(int changedPosition, int selectedTotalCount);
    }


    /**
     * Caches the four views of item_photo so that binds and clicks do not look them up again.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;
        ImageView photoView;
        View markerView;
        View root;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            root = itemView.findViewById(R.id.root);
            markerView = itemView.findViewById(R.id.view_marker);
        }
    }
}
