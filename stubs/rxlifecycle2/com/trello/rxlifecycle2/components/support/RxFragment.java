// Stand-in for RxLifecycle2's com.trello.rxlifecycle2.components.support.RxFragment (the published one is built on the
// old support library). The project uses it only as a superclass (LazyFragment), with no bind* calls.
package com.trello.rxlifecycle2.components.support;

import androidx.fragment.app.Fragment;

public class RxFragment extends Fragment {
}
