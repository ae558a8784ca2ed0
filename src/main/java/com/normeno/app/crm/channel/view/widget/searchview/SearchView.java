/*
 * Inflates view_search and wires its back button, search button and keyboard search action. Both
 * search paths run search(), which trims the input, records it in a per-key history, hides the
 * keyboard and passes the trimmed text to the listener. The history is stored in the
 * search_history SharedPreferences file. Each key's history is one JSON array string, which
 * getSearchHistory reads back and saveSearchHistory rewrites whole.
 */
package com.normeno.app.crm.channel.view.widget.searchview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.common.util.KeyboardUtils;
import com.normeno.app.crm.channel.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search bar: back button, input box and search button. A search started here is saved in the
 * history of the current search type key (most recent first) before the listener is told.
 */
public class SearchView extends FrameLayout {

    /**
     * One preferences file serves all types; each search type key is a separate entry in it.
     */
    private static final String PREFS = "search_history";

    public interface OnClickBackListener {
        void onClickBack();
    }

    private final EditText etSearch;
    private String searchTypeKey;
    private OnClickBackListener backListener;
    private OnSearchListener searchListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_search, this, true);
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onClickBack();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Consumes only the search action; other editor actions go on to default handling.
                return true;
            }
            return false;
        });
    }

    private void search() {
        String text = getText().trim();
        // With no type key set nothing is stored, but the listener still gets the text, even when
        // it is empty.
        if (!TextUtils.isEmpty(text) && searchTypeKey != null) {
            saveSearchHistory(searchTypeKey, text);
        }
        KeyboardUtils.hideSoftInput(etSearch);
        if (searchListener != null) {
            searchListener.onSearch(text);
        }
    }

    public String getText() {
        return etSearch.getText().toString();
    }

    public void setText(String text) {
        etSearch.setText(text);
        // Moves the cursor after the set text so typing continues from its end.
        etSearch.setSelection(etSearch.getText().length());
    }

    public String getTextHint() {
        CharSequence hint = etSearch.getHint();
        return hint == null ? null : hint.toString();
    }

    public void setTextHint(String hint) {
        etSearch.setHint(hint);
    }

    public String getSearchTypeKey() {
        return searchTypeKey;
    }

    public void setSearchTypeKey(String searchTypeKey) {
        this.searchTypeKey = searchTypeKey;
    }

    public void setOnClickBack(OnClickBackListener listener) {
        this.backListener = listener;
    }

    public void setOnClickSearch(OnSearchListener listener) {
        this.searchListener = listener;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Saved terms of one search type, most recent first. */
    public List<String> getSearchHistory(String key) {
        List<String> list = new ArrayList<>();
        try {
            // A key never saved reads as "[]", an empty list. Stored text that fails to parse ends
            // in the catch, leaving whatever was read before the error.
            JSONArray array = new JSONArray(prefs().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    /** Puts the term first in the history of this type; an older copy of it is dropped. */
    public void saveSearchHistory(String key, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> list = getSearchHistory(key);
        // Every save removes the earlier copy first, so each term appears at most once; the list
        // has no length limit.
        list.remove(keyword);
        list.add(0, keyword);
        // apply() writes to disk in the background, but a getSearchHistory call right after
        // already sees the new list in memory.
        prefs().edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public void removeSearchHistory(String key) {
        // Drops the whole history of one type key.
        prefs().edit().remove(key).apply();
    }
}
