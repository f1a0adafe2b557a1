/*
 * Connects LoginActivity's fourteen view fields to views under a layout root and sends taps on
 * eight views to its onClick, then reverses both on unbind. A view that is both a field and a tap
 * target is looked up once, cast for the field and kept here for unbinding. btn_login,
 * tv_forget_password and tv_back get only listeners. A missing or mistyped view makes construction
 * throw, and unbind may be called only once.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private LoginActivity target;

    /**
     * One reference for each of the eight views with a click listener, held only so unbind can
     * remove those listeners.
     */
    private View ibPolicyCheckView;
    private View tvLoginTypeCodeView;
    private View btnSendCodeView;
    private View tvLoginTypePassView;
    private View ivHideView;
    private View btnLoginView;
    private View tvForgetPasswordView;
    private View tvBackView;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the order written; if one throws, the fields assigned before it stay set on
     * the activity.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'etUserPassword'", EditText.class);
        target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_chekc_code, "field 'etCheckCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_policy_check, "field 'ibPolicyCheck' and method 'onClick'");
        target.ibPolicyCheck = Utils.castView(view, R.id.ib_policy_check, "field 'ibPolicyCheck'", ImageButton.class);
        ibPolicyCheckView = view;
        // Every listener forwards to the same onClick, which tells views apart by id; a view whose
        // id has no case there does nothing on tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutLoginByCode = Utils.findRequiredViewAsType(source, R.id.layout_login_by_code, "field 'layoutLoginByCode'", LinearLayout.class);
        target.layoutLoginByUsername = Utils.findRequiredViewAsType(source, R.id.layout_login_by_username, "field 'layoutLoginByUsername'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_type_code, "field 'tvLoginTypeCode' and method 'onClick'");
        target.tvLoginTypeCode = Utils.castView(view, R.id.tv_login_type_code, "field 'tvLoginTypeCode'", TextView.class);
        tvLoginTypeCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPolicyString = Utils.findRequiredViewAsType(source, R.id.tv_policy_string, "field 'tvPolicyString'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendCode' and method 'onClick'");
        target.btnSendCode = Utils.castView(view, R.id.btn_sendcode, "field 'btnSendCode'", TextView.class);
        btnSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutLoginTypeCode = Utils.findRequiredViewAsType(source, R.id.layout_login_type_code, "field 'layoutLoginTypeCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_type_pass, "field 'tvLoginTypePass' and method 'onClick'");
        target.tvLoginTypePass = Utils.castView(view, R.id.tv_login_type_pass, "field 'tvLoginTypePass'", TextView.class);
        tvLoginTypePassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_hide, "field 'ivHide' and method 'onClick'");
        target.ivHide = Utils.castView(view, R.id.iv_hide, "field 'ivHide'", ImageView.class);
        ivHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The login button, forgot-password link and back link have no fields on the activity, so
        // they are looked up only to attach a listener.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A repeated call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the layout's views.
        target.etUserName = null;
        target.etUserPassword = null;
        target.etUserPhone = null;
        target.etCheckCode = null;
        target.ibPolicyCheck = null;
        target.layoutLoginByCode = null;
        target.layoutLoginByUsername = null;
        target.tvLoginTypeCode = null;
        target.tvPolicyString = null;
        target.btnSendCode = null;
        target.layoutLoginTypeCode = null;
        target.tvLoginTypePass = null;
        target.tvLoginTitle = null;
        target.ivHide = null;

        // Detaching each listener releases the activity reference it captured.
        ibPolicyCheckView.setOnClickListener(null);
        ibPolicyCheckView = null;
        tvLoginTypeCodeView.setOnClickListener(null);
        tvLoginTypeCodeView = null;
        btnSendCodeView.setOnClickListener(null);
        btnSendCodeView = null;
        tvLoginTypePassView.setOnClickListener(null);
        tvLoginTypePassView = null;
        ivHideView.setOnClickListener(null);
        ivHideView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
