/*
 * Displays one image with PhotoView and, when there is more than one page, a "current/total"
 * counter. newInstance packs the URL, the one-based page number and the total into the arguments
 * as strings. onViewCreated reads them back, loads the image and closes the host activity when the
 * photo is tapped.
 */
package com.normeno.app.crm.ui.activity;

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
import com.normeno.app.crm.platform.R;

import app.util.ImageLoader;

/**
 * 图片预览
 */
public class PhotoViewFragment extends Fragment {
    public static PhotoViewFragment newInstance(String url,int index,int total) {

        Bundle args = new Bundle();
        PhotoViewFragment fragment = new PhotoViewFragment();
        args.putString("url",url);
        // Stored one-based, so index 0 of 5 becomes "1".
        args.putString("currPage",String.valueOf(index + 1));
        args.putString("total",String.valueOf(total));
        fragment.setArguments(args);
        return fragment;
    }

    public int getLayoutId(){
        return R.layout.fragment_photo_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(),container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        TextView tvCount = view.findViewById(R.id.tv_count);
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            String currPage = getArguments().getString("currPage");
            String total = getArguments().getString("total");
            ImageLoader.loadImage(getActivity(),photoView,url);
            //判断页码是否有效，大于一张则显示页码
            if (TextUtils.isEmpty(currPage)||TextUtils.isEmpty(total)|| "1".equals(total)){
                tvCount.setVisibility(View.GONE);
            }else {
                tvCount.setText(currPage.concat("/").concat(total));
                tvCount.setVisibility(View.VISIBLE);
            }
            // A tap on the photo closes the whole activity, not just this page; getActivity is
            // null once the fragment is detached.
            photoView.setOnClickListener((view1) -> {
                if (null!= getActivity()) {
                    getActivity().finish();
                }
            });
        }else{
            // With no arguments there is nothing to show, so the host activity is closed.
            if (null!= getActivity()) {
                getActivity().finish();
            }
        }
    }
}
