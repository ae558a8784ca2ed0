package com.normeno.app.crm.channel.view.widget.searchview;

/**
 * Called when the user starts a search from a {@link SearchView} (search key or keyboard action).
 */
public interface OnSearchListener {
    void onSearch(String text);
}
