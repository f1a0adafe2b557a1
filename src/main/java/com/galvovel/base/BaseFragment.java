/*
 * Fragment counterpart of BaseActivity. Each view creation inflates the layout without attaching
 * it to the container, binds the @BindView fields into the new view, and only then calls init.
 * Subclasses can therefore use the bound views inside init.
 */
package com.galvovel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates setLayoutId(), binds the views, then calls init().
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the host activity again on every view creation.
        mContext = getActivity();
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected abstract int setLayoutId();

    protected abstract void init();
}
