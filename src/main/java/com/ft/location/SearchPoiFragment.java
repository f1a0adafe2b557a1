/*
 * Full-screen dialog that searches points of interest with the AMap search service and shows past
 * searches as chips. Submitting from the button or the keyboard's search action starts an
 * asynchronous query, and the result arrives in onPoiSearched, which fills the shared result list.
 * Tapping a result posts a SearchClickEvent on RxBus and dismisses the dialog. Past searches are
 * stored through SearchHelper and mirrored in flSearchHistory, and upDate shows the history panel
 * only while stored history is non-empty.
 */
package com.ft.location;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ft.mapp.R;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索poi
 */

public class SearchPoiFragment extends DialogFragment implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.dialog_search_et)
    EditText etSearch;
    @BindView(R.id.dialog_serach_btn_search)
    TextView btnSearch;
    @BindView(R.id.dialog_search_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_search_history)
    LinearLayout layoutSearchHistory;
    @BindView(R.id.fl_search_history)
    FlowLayout flSearchHistory;
    @BindView(R.id.iv_clear_search_history)
    ImageView ivClear;
    @BindView(com.rongcyl.ysgj.R.id.iv_back)
    ImageView ivBack;

    private SearchPoiAdapter searchPoiAdapter;
    /**
     * One list object is reused for every search. Each successful non-empty result set replaces
     * its contents and is handed to a new adapter.
     */
    private List<PoiItem> list;

    ArrayAdapter<String> adapter;

    /**
     * Replaced on each search. The listener is this fragment, so results arrive in onPoiSearched.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    private SearchHelper searchHelper;
    private List<String> searchHistoryList;

    public SearchPoiFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A normal-style dialog with a light, title-less theme fills the screen instead of
        // floating.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        View view = inflater.inflate(R.layout.fragment_dialog_poi_search, null);
        // Binding must come before initSearchHistory and the listener setup, since both use the
        // bound fields.
        ButterKnife.bind(this, view);


        initSearchHistory();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Starts the search, then records non-blank text in stored history and as a chip, then
        // shows or hides the history panel. The chip is added even when the text was already
        // stored.
        btnSearch.setOnClickListener(v -> {
            searchLocationPoi();
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                if (!hasExist(etSearch.getText().toString()))//判断是否存在，如果不存在就添加
                    searchHelper.save(getActivity(), etSearch.getText().toString());
                addSearchHistory(etSearch.getText().toString().trim());

            }
            upDate();

        });


        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // 搜索结果列表
        list = new ArrayList<>();

        // Performs the same steps as the search button when the keyboard's search action is
        // pressed. It returns true to consume that action and false for any other action so
        // default handling continues.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    etSearch.getText().toString().trim();
                    searchLocationPoi();

                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        if (!hasExist(etSearch.getText().toString())) //判断是否存在，如果不存在就添加
                            searchHelper.save(getActivity(), etSearch.getText().toString());
                        addSearchHistory(etSearch.getText().toString().trim());
                    }
                    upDate();
                    return true;
                }
                return false;
            }
        });

        // Removes the stored history and all chips. upDate then hides the panel, because stored
        // history is now empty.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchHelper.cleanHistory(getActivity());
                flSearchHistory.removeAllViews();
                upDate();
            }
        });

        return view;

    }

    // 搜索定位位置
    private void searchLocationPoi() {
        // For blank input it only shows a toast and starts no query. Otherwise it asks for the
        // first page, which is page 0, with at most 20 items, using the trimmed text as the
        // keyword and empty category and city strings.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim()))
            ToastUtils.show(getActivity(), "内容为空!");
        else {
            query = new PoiSearch.Query(etSearch.getText().toString().trim(), "", "");
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页

            poiSearch = new PoiSearch(getActivity(), query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    //poi的返回结果的回调
    @Override
    public void onPoiSearched(PoiResult pois, int rCode) {
        // Returns before touching pois on any non-success code, since the result cannot be relied
        // on then.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) return; // 搜索失败时结果为null
        Log.e("searchResult", pois.getPois().toString() + rCode);

        // An empty result shows the no-data text. A non-empty one hides it.
        if(pois.getPois().size() == 0){
            tvNodata.setVisibility(View.VISIBLE);
            list.clear();
        }else tvNodata.setVisibility(View.GONE);


        if(list.size() > 0){
            list.clear();
        }
        if (pois.getPois().size() > 0) {
            list.addAll(pois.getPois());
            // A new adapter and item listener are created for each non-empty result. The click
            // reads the item from the adapter's data at the tapped position.
            searchPoiAdapter = new SearchPoiAdapter(getActivity(), 0, list);

            recyclerView.setAdapter(searchPoiAdapter);
            searchPoiAdapter.notifyDataSetChanged();

            searchPoiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    RxBus.getDefault().post(new SearchClickEvent(searchPoiAdapter.getDatas().get(position)));
                    dismiss(); // 返回

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else if (searchPoiAdapter != null) {
            searchPoiAdapter.getDatas().clear();
            searchPoiAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the stored terms, sets the panel's visibility from their count and builds one chip per
     * term. Tapping a chip fills the text box and searches, but it neither saves the term nor adds
     * a chip.
     */
    private void initSearchHistory(){
        searchHelper = new SearchHelper();
        searchHistoryList = searchHelper.getSearchHistory(getActivity());
        if(searchHistoryList.size() == 0){
            layoutSearchHistory.setVisibility(View.GONE);
        }else {
            layoutSearchHistory.setVisibility(View.VISIBLE);

        }
        flSearchHistory.setFlowLayout(searchHistoryList, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {
                etSearch.setText(data);
                searchLocationPoi();
            }
        });
    }


    /**
     * Appends a chip without checking whether one with the same text is already shown, then
     * refreshes the panel's visibility.
     */
    private void addSearchHistory(String data){
        flSearchHistory.addView(data, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {
                etSearch.setText(data);
                searchLocationPoi();

            }
        });
        upDate();
    }

    /**
     * Reads preferences on every call, so visibility follows the stored history and not the number
     * of chips shown.
     */
    private void upDate(){
        if(searchHelper.getSearchHistory(getActivity()).size() == 0){
            layoutSearchHistory.setVisibility(View.GONE);
        }else {
            layoutSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True if any stored entry contains the text as a substring. With "city park" stored, "park"
     * counts as existing and is not saved again.
     */
    private boolean hasExist(String data){
        boolean isExist = false;
        List<String> searchHistory = searchHelper.getSearchHistory(getActivity());
        for(int i = 0; i<searchHistory.size();i++){
            if(searchHistory.get(i).contains(data)){
                isExist = true;
            }
        }

        return isExist;
    }


}
