// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivity (not served by Maven Central): an
// AppCompatActivity whose subclasses name the fragment animator they want.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
