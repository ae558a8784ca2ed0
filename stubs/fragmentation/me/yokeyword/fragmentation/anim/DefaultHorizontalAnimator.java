// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator (not served by Maven Central):
// horizontal slides, from Android's own animation resources.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
