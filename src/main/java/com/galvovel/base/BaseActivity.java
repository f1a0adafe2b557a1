/*
 * Subclasses supply only a layout id and init. Because init runs after setContentView and
 * ButterKnife binding, @BindView fields and findViewById are ready inside it.
 */
package com.galvovel.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the content view from setLayoutId(), binds the views, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the activity itself, set before init so subclasses can use it there.
        mContext = this;
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        init();
    }

    protected abstract int setLayoutId();

    protected abstract void init();
}
