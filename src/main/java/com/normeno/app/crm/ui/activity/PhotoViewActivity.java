/*
 * Shows one or more images full screen in a swipeable pager. start launches it with a single "url"
 * extra, optionally with a shared-element transition from the tapped view. onCreate prefers a
 * "urlArray" extra and falls back to a one-item list built from "url". Each page is a
 * PhotoViewFragment that receives its URL plus its position and the total for the page counter.
 * The lifecycle overrides only report each step to ActivityEvent around the super call.
 */
package com.normeno.app.crm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lannetia.apm.lifecycle.ActivityEvent;
import com.normeno.app.crm.platform.R;

import java.util.ArrayList;

/**
 * 图片预览
 */

public class PhotoViewActivity extends AppCompatActivity {
    private String url;
    /**
     * Not null after onCreate; the pager adapter reads its size and entries.
     */
    private ArrayList<String> urls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityEvent.Companion.beforeOnCreate(this, "com.normeno.app.crm.ui.activity.PhotoViewActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        url = getIntent().getStringExtra("url");
        urls = getIntent().getStringArrayListExtra("urlArray");
        // Without urlArray the single url is wrapped, so the pager has at least one page; if url
        // is also absent, that page gets a null URL.
        if (urls == null) {
            urls = new ArrayList<>();
            urls.add(url);
        }
        CustomerViewpager viewpager = findViewById(R.id.viewPage);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Pages are built on demand; for example, with three URLs the second page is
                // created with index 1 and total 3, which the fragment shows as "2/3".
                return PhotoViewFragment.newInstance(urls.get(position),position,urls.size());
            }
        };
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Only the single "url" extra is sent, so activities started this way show one page.
     */
    public static void start(Activity activity, String url, View action) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra("url", url);
        // Shared-element transitions need API 21 (Lollipop) and a source view, otherwise a plain
        // start is used; the transition name comes from a string resource and is matched against
        // the transition name in the opened layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && action != null) {
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, action, activity.getResources().getString(R.string.photo_view_transition_img));
            Bundle transitionBundle = transitionActivityOptions.toBundle();
            activity.startActivity(intent, transitionBundle);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this, "com.normeno.app.crm.ui.activity.PhotoViewActivity");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this, "com.normeno.app.crm.ui.activity.PhotoViewActivity");
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this, "com.normeno.app.crm.ui.activity.PhotoViewActivity");
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Here super runs first and the event is reported after it, unlike the other lifecycle
        // methods in this class.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this, "com.normeno.app.crm.ui.activity.PhotoViewActivity");
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this, "com.normeno.app.crm.ui.activity.PhotoViewActivity");
        super.onStart();
    }

    @Override
    public void onStop() {
        ActivityEvent.Companion.beforeOnStop(this, "com.normeno.app.crm.ui.activity.PhotoViewActivity");
        super.onStop();
    }
}
