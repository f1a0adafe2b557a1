/*
 * Fills each point-of-interest row of the search results list with the item's title and snippet
 * text, using the item_search_poi_list layout.
 */
package com.ft.location;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.ft.mapp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchPoiAdapter extends CommonAdapter<PoiItem> {

    public SearchPoiAdapter(Context context, int layoutId, List<PoiItem> list) {
        super(context, R.layout.item_search_poi_list, list);
    }


    /**
     * Runs for each visible row and overwrites both text views, so recycled rows never show stale
     * text.
     */
    @Override
    protected void convert(ViewHolder viewHolder, PoiItem poiItem, int position) {
        viewHolder.setText(R.id.tv_search_title,poiItem.getTitle());
        viewHolder.setText(R.id.tv_search_detail,poiItem.getSnippet());
    }



}
