/*
 * Wires JiangwenActivity's views from a layout root into its fields and sends taps on three views
 * to its onClick, then undoes both on unbind. The constructor looks each view up by id. It throws
 * when a required view is missing or has the wrong type. It also keeps its own references to the
 * views that got listeners. unbind may be called only once after construction; it clears the
 * activity's fields and detaches those listeners.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class JiangwenActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private JiangwenActivity target;

    /**
     * These three are kept only so unbind can remove the click listeners; views without a listener
     * need no reference here.
     */
    private View tvAllCleanView;
    private View tvCompleteTextView;
    private View ivBackView;

    /**
     * Uses the window's decor view as the search root, so every id must be inside the activity's
     * content, which must be set before this runs.
     */
    public JiangwenActivity_ViewBinding(JiangwenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JiangwenActivity_ViewBinding(final JiangwenActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class; the quoted text names the field in that error.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitleName'", TextView.class);
        target.circle1 = Utils.findRequiredViewAsType(source, R.id.circle1, "field 'circle1'", ImageView.class);
        target.circle2 = Utils.findRequiredViewAsType(source, R.id.circle2, "field 'circle2'", ImageView.class);
        target.circle3 = Utils.findRequiredViewAsType(source, R.id.circle3, "field 'circle3'", ImageView.class);
        target.circle4 = Utils.findRequiredViewAsType(source, R.id.circle4, "field 'circle4'", ImageView.class);
        target.checkView = Utils.findRequiredViewAsType(source, R.id.lin_layout, "field 'checkView'", LinearLayout.class);
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'flLayout'", FrameLayout.class);
        target.flCompleteView = Utils.findRequiredViewAsType(source, R.id.fl_complete, "field 'flCompleteView'", FrameLayout.class);
        target.ivScanImage = Utils.findRequiredViewAsType(source, R.id.iv_scan_image, "field 'ivScanImage'", ImageView.class);
        target.tv_appmanager_count = Utils.findRequiredViewAsType(source, R.id.tv_appmanager_count, "field 'tv_appmanager_count'", TextView.class);
        target.lv_appmanager_applications = Utils.findRequiredViewAsType(source, R.id.lv_appmanager_applications, "field 'lv_appmanager_applications'", ListView.class);
        target.layoutTemView = Utils.findRequiredViewAsType(source, R.id.layout_tem_view, "field 'layoutTemView'", LinearLayout.class);
        target.tvTem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'tvTem'", TextView.class);
        // A view that is both a field and a click target is fetched once as a plain View, then
        // cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_all_clean, "field 'tvAllClean' and method 'onClick'");
        target.tvAllClean = Utils.castView(view, R.id.tv_all_clean, "field 'tvAllClean'", TextView.class);
        tvAllCleanView = view;
        // The anonymous listener captures target, so the view holds on to the activity until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete_text, "field 'tvCompleteText' and method 'onClick'");
        target.tvCompleteText = Utils.castView(view, R.id.tv_complete_text, "field 'tvCompleteText'", TextView.class);
        tvCompleteTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back arrow's id comes from a different R class than the other lookups; it gets only
        // a listener, with no field on the activity.
        view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JiangwenActivity target = this.target;
        // A second call finds null here and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.tvTitleName = null;
        target.circle1 = null;
        target.circle2 = null;
        target.circle3 = null;
        target.circle4 = null;
        target.checkView = null;
        target.flLayout = null;
        target.flCompleteView = null;
        target.ivScanImage = null;
        target.tv_appmanager_count = null;
        target.lv_appmanager_applications = null;
        target.layoutTemView = null;
        target.tvTem = null;
        target.tvAllClean = null;
        target.tvCompleteText = null;

        // Removing each listener releases the activity reference the listener captured.
        tvAllCleanView.setOnClickListener(null);
        tvAllCleanView = null;
        tvCompleteTextView.setOnClickListener(null);
        tvCompleteTextView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
