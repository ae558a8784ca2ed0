/*
 * Full-screen photo viewer: start launches it with one URL, optionally animating a shared view
 * into it, and onCreate builds a ViewPager with one PhotoViewFragment per URL. The page list comes
 * from the urlArray extra when present, else from the single url extra. Every lifecycle override
 * reports to ActivityEvent before calling super, except onResume, which reports after.
 */
package com.normeno.app.crm.channel.view.activity;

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
import androidx.viewpager.widget.ViewPager;

import com.lannetia.apm.lifecycle.ActivityEvent;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.PhotoViewFragment;

import java.util.ArrayList;

public class PhotoViewActivity extends AppCompatActivity {
    public static void start(Activity activity, String photoUrl, View shareElement) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra("url", photoUrl);
        // The shared-element transition is used only on Lollipop and later and only when a view is
        // given; the transition name read from resources has to match the one set on the receiving
        // view for the animation to pair them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != shareElement) {
            activity.startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, shareElement,
                            activity.getResources().getString(R.string.transitionName_share_photo)).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    private String url;
    private ArrayList<String> urls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityEvent.Companion.beforeOnCreate(this, PhotoViewActivity.class.getCanonicalName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_container);
        url = getIntent().getStringExtra("url");
        // start never puts urlArray, so intents from it always show one page; several pages need
        // an intent that sets this extra with the list of URLs.
        urls = getIntent().getStringArrayListExtra("urlArray");
        if (urls == null) {
            urls = new ArrayList<>();
            urls.add(url);
        }
        ViewPager viewPager = findViewById(R.id.viewPage);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Each page receives its index and the list size so the fragment can show a
                // counter such as 2/5.
                return urls.size();
            }

            @Override
            public Fragment getItem(int i) {
                return PhotoViewFragment.newInstance(urls.get(i), i, urls.size());
            }
        });
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this, PhotoViewActivity.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this, PhotoViewActivity.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this, PhotoViewActivity.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Unlike the other callbacks, the event is sent after super here, once the activity is
        // resumed.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this, PhotoViewActivity.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this, PhotoViewActivity.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        ActivityEvent.Companion.beforeOnStop(this, PhotoViewActivity.class.getCanonicalName());
        super.onStop();
    }
}
