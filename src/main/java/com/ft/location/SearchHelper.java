/*
 * Keeps the recent search terms as one comma-joined string in shared preferences under a single
 * key, with the newest term first. The getter splits that string back into a list, save prepends
 * new terms, and cleanHistory removes the key.
 */
package com.ft.location;

import android.content.Context;
import android.text.TextUtils;

import com.ft.mapp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索帮助类
 */

public class SearchHelper {
    private static final String SEARCH_HISTORY = "search_history";
    private static final String PRE_SEARCH_HISTORY = "pre_search_history";

    public final static String EXTRA_KEY_TYPE = "extra_key_type";

    public SearchHelper() {

    }

    /**
     * Returns an empty list when nothing is stored or the stored string is empty. Otherwise it
     * splits on commas, so "b,a" yields [b, a], and a term that itself contains a comma comes back
     * as two entries.
     */
    public List<String> getSearchHistory(Context context) {
        List<String> searchHistoryList = new ArrayList<>();
        String storedHistory = PreferenceUtils.getPrefString(context, SEARCH_HISTORY, null);
        if (!TextUtils.isEmpty(storedHistory)) {
            searchHistoryList = new ArrayList<>();
            String[] entries = storedHistory.split(",");
            for (String entry : entries) {
                searchHistoryList.add(entry);
            }
        }
        return searchHistoryList;
    }

    /**
     * When no history is stored, the value is written exactly as given. Otherwise it is prepended
     * only if it is non-empty and not already a substring of the whole stored string: with
     * "parking" stored, "park" is not added.
     */
    public void save(Context context, String searchHistory) {
        String storedHistory = PreferenceUtils.getPrefString(context, SEARCH_HISTORY, null);
        if (storedHistory == null) {
            PreferenceUtils.setPrefString(context, SEARCH_HISTORY, searchHistory);
        } else if (!TextUtils.isEmpty(searchHistory) && !storedHistory.contains(searchHistory)) {
            storedHistory = searchHistory + "," + storedHistory;
            PreferenceUtils.setPrefString(context, SEARCH_HISTORY, storedHistory);
        }
    }

    public void cleanHistory(Context context) {
        PreferenceUtils.removePreference(context, SEARCH_HISTORY);
    }


}
