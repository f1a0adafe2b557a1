/*
 * Wires the activity's view fields and its single onClick handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each id, stores the view in the
 * matching field of the target, and gives four views a listener that forwards to target.onClick.
 * It keeps its own references to those four views so that unbind can detach their listeners after
 * nulling the target's fields.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class ClearFragmentActivity_ViewBinding implements Unbinder {
    private ClearFragmentActivity target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View ivAllSelectView;
    private View tvActionView;
    private View ivBackView;
    private View tvCompleteView;

    public ClearFragmentActivity_ViewBinding(ClearFragmentActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ClearFragmentActivity_ViewBinding(final ClearFragmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error that names the given field when the id is
        // missing or its view is not of the given class.
        target.tvTotalFragmentNum = Utils.findRequiredViewAsType(source, R.id.tv_num_fragment, "field 'tvTotalFragmentNum'", TextView.class);
        target.tvScanInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_info, "field 'tvScanInfo'", TextView.class);
        target.tvScaningInfo = Utils.findRequiredViewAsType(source, R.id.tv_scaning_info, "field 'tvScaningInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect' and method 'onClick'");//找到了控件id
        target.ivAllSelect = Utils.castView(view, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);//注入控件到field变量
        ivAllSelectView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {//注入对应的点击事件
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitleName'", TextView.class);
        target.fragmentList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'fragmentList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClick'");
        target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
        tvActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.layoutScan = Utils.findRequiredViewAsType(source, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
        target.layoutComplete = Utils.findRequiredViewAsType(source, R.id.layout_complete, "field 'layoutComplete'", LinearLayout.class);
        target.tvCompleteContent = Utils.findRequiredViewAsType(source, R.id.tv_complete_content, "field 'tvCompleteContent'", TextView.class);
        // iv_back and tv_complete have no field; they are looked up only to attach the click
        // listener, and iv_back comes from a different R class.
        view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ClearFragmentActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalFragmentNum = null;
        target.tvScanInfo = null;
        target.tvScaningInfo = null;
        target.ivAllSelect = null;
        target.tvTitleName = null;
        target.fragmentList = null;
        target.tvAction = null;
        target.layoutScan = null;
        target.layoutComplete = null;
        target.tvCompleteContent = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        ivAllSelectView.setOnClickListener(null);
        ivAllSelectView = null;
        tvActionView.setOnClickListener(null);
        tvActionView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
