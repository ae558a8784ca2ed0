// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator (not served by Maven Central): what an
// activity's onCreateFragmentAnimator returns; nothing here reads it, so it holds no animations.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
