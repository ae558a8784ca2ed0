// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivity (not served by Maven Central): an
// AppCompatActivity that asks its subclass for the fragment animator once and keeps it.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator fragmentAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentAnimator = onCreateFragmentAnimator();
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }
}
