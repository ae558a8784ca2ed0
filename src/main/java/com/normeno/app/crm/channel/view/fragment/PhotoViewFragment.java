/*
 * One page of the photo viewer: newInstance packs the URL, a 1-based page number and the total
 * into arguments, and onViewCreated loads the image into a zoomable PhotoView, shows a page
 * counter when there is more than one page, and closes the host activity on tap.
 */
package com.normeno.app.crm.channel.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.normeno.app.crm.channel.R;

import app.util.ImageLoader;

public class PhotoViewFragment extends Fragment {
    public static PhotoViewFragment newInstance(String photoUrl, int currentPage, int total) {
        Bundle bundle = new Bundle();
        PhotoViewFragment mFragment = new PhotoViewFragment();

        bundle.putString("url", photoUrl);
        // Stored as strings and shifted to 1-based, so page index 1 of 5 becomes currPage "2" and
        // total "5", shown as 2/5.
        bundle.putString("currPage", String.valueOf(currentPage + 1));
        bundle.putString("total", String.valueOf(total));

        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        TextView pageTv = view.findViewById(R.id.tv_count);
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            String currentPage = getArguments().getString("currPage");
            String total = getArguments().getString("total");

            ImageLoader imageLoader = ImageLoader.with(getActivity());
            imageLoader.load(url);
            imageLoader.into(photoView);
            // The counter is hidden when either value is missing or the total is "1", so a single
            // photo shows no 1/1.
            if (!TextUtils.isEmpty(currentPage) && !TextUtils.isEmpty(total) && !"1".equals(total)) {
                pageTv.setText(currentPage + "/" + total);
                pageTv.setVisibility(View.VISIBLE);
            } else {
                pageTv.setVisibility(View.GONE);
            }
            photoView.setOnClickListener(v -> {
                if (null != getActivity()) {
                    getActivity().finish();
                }
            });
        } else if (null != getActivity()) {
            getActivity().finish();
        }
    }

    /**
     * A subclass overriding this must supply a layout with photo_view and tv_count, which
     * onViewCreated looks up.
     */
    public int getLayoutId() {
        return R.layout.fragment_photo_view;
    }
}
