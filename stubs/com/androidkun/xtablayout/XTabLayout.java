// Stand-in for the XTabLayout library's tab strip (com.androidkun.xtablayout.XTabLayout): a row of
// equally wide tabs, each shown by the custom layout given to Tab.setCustomView. Written from how
// MainActivity calls it. A tab's layout holds an ImageView with id @android:id/icon and a TextView
// with id @android:id/text1; setIcon and setText fill those. Tapping a tab selects it; the selected
// tab's views get the selected state, so selector drawables and colours follow it.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * No selection indicator is drawn and the row never scrolls, unlike the library's tab strip.
 */
public class XTabLayout extends LinearLayout {
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelectedTab;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adding the first tab selects nothing here, unlike the library, which selects the first tab
     * added; until select() is called, no tab is selected and no listener hears anything.
     */
    public void addTab(Tab tab) {
        if (tab.mView == null) {
            TextView textView = new TextView(getContext());
            textView.setId(android.R.id.text1);
            tab.mView = textView;
            tab.updateView();
        }
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        tab.mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        addView(tab.mView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    void selectTab(Tab tab) {
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (tab == mSelectedTab) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = mSelectedTab;
        mSelectedTab = tab;
        if (old != null) {
            old.mView.setSelected(false);
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(old);
            }
        }
        tab.mView.setSelected(true);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final XTabLayout mParent;
        private View mView;
        private int mIcon;
        private CharSequence mText;
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
        }

        public Tab setCustomView(int layoutResId) {
            mView = LayoutInflater.from(mParent.getContext()).inflate(layoutResId, mParent, false);
            updateView();
            return this;
        }

        public Tab setIcon(int resId) {
            mIcon = resId;
            updateView();
            return this;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            updateView();
            return this;
        }

        public void select() {
            mParent.selectTab(this);
        }

        public int getPosition() {
            return mPosition;
        }

        void updateView() {
            if (mView == null) {
                return;
            }
            ImageView icon = mView.findViewById(android.R.id.icon);
            if (icon != null && mIcon != 0) {
                icon.setImageResource(mIcon);
            }
            TextView text = mView.findViewById(android.R.id.text1);
            if (text != null) {
                text.setText(mText);
            }
        }
    }
}
