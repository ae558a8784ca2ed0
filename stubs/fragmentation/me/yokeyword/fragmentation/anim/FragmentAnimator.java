// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator (not served by Maven Central): the four
// animation resources used when fragments are shown and popped.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    protected int enter, exit, popEnter, popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
