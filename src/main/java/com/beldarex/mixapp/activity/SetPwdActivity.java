/*
 * Screen where the user types a new password twice and submits it to a presenter, together with a
 * value carried in the launching intent. Text-change handlers keep trimmed copies of both fields
 * in mNewKey and mVerifyKey and refresh the submit button and clear icons from them. checkForSet
 * validates those copies, then shows a non-cancelable loading dialog and calls the presenter. The
 * presenter answers through onSetPwdSuccess or onSetPwdFailed, and both go through viewStatus;
 * success then opens the login screen. The new-password hint moves between the field and its
 * floating label as focus changes.
 */
package com.beldarex.mixapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.contract.SetPwdContract;
import com.beldarex.mixapp.presenter.SetPwdPresenter;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;

/**
 * 设置新密码页面
 *
 */

public class SetPwdActivity extends BaseActivity implements SetPwdContract.View {

    /**
     * Extra key written by actionActivity and read back in initData.
     */
    private static final String INTENT_KEY_SMS_EXTRA = "sms_extra";

    @BindView(R.id.til_new_get_back_pwd)
    TextInputLayout tilNew;
    @BindView(R.id.et_new_pwd_get_back_pwd)
    EditText etNew;
    @BindView(R.id.et_verify_pwd_get_back_pwd)
    EditText etVerify;
    @BindView(R.id.tv_button_get_back_pwd)
    TextView tvBtnGetBack;
    @BindView(R.id.iv_clear_new_pwd_get_back_pwd)
    ImageView ivNewClear;
    @BindView(R.id.iv_clear_verify_get_back_pwd)
    ImageView ivVerifyClear;

    /**
     * Trimmed field contents, updated on every text change; starting as empty strings lets
     * changeView and checkForSet call isEmpty before any typing.
     */
    private String mNewKey = "";
    private String mVerifyKey = "";
    private SetPwdPresenter mPresenter;
    /**
     * Passed unchanged to the presenter on submit; null if the launching intent had no such extra.
     */
    private String extraSms;
    private LoadingDialog mLoadingDialog;

    /**
     * Starts this screen with ext stored under INTENT_KEY_SMS_EXTRA.
     */
    public static void actionActivity(Context context, String ext) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra(INTENT_KEY_SMS_EXTRA, ext);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_back_pwd);
        // Binding must come before initData, which uses the bound tvBtnGetBack, tilNew and etNew.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Non-cancelable, so it stays up until viewStatus dismisses it when the presenter calls
        // back.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        extraSms = getIntent().getStringExtra(INTENT_KEY_SMS_EXTRA);
        mPresenter = new SetPwdPresenter(this, this);
        // Both fields start empty; changeView enables the button once both hold non-blank text.
        tvBtnGetBack.setEnabled(false);
        etNewHint();
    }

    @OnClick({R.id.iv_close_get_back_pwd, R.id.tv_button_get_back_pwd, R.id.iv_clear_new_pwd_get_back_pwd,
            R.id.iv_clear_verify_get_back_pwd})
    public void doClick(View v) {
        // Clearing a field with setText("") fires its text watcher, so the cached value and clear
        // icon update as if the user had deleted the text.
        switch (v.getId()) {
            case R.id.iv_close_get_back_pwd:
                finish();
                break;
            case R.id.tv_button_get_back_pwd:
                checkForSet();
                break;
            case R.id.iv_clear_new_pwd_get_back_pwd:
                etNew.setText("");
                break;
            case R.id.iv_clear_verify_get_back_pwd:
                etVerify.setText("");
                break;
            default:
        }
    }

    @OnFocusChange(R.id.et_new_pwd_get_back_pwd)
    public void doFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_new_pwd_get_back_pwd:
                // On focus the full hint moves to the floating label and the inline hint is
                // blanked so the two don't show at once; losing focus restores the sized inline
                // hint.
                if (hasFocus) {
                    tilNew.setHint("新密码(6-20位字母、数字及符号组合)");
                    etNew.setHint("");
                } else {
                    etNewHint();
                }
                break;
            default:
        }
    }

    /**
     * Rules are checked in order and only the first failure is reported: both non-empty, then
     * equal, then TmcUtils.matchPwd. For example, "abc123" and "abc124" toast the mismatch message
     * without a format check. A format failure turns the floating label red and focuses the field
     * instead of toasting.
     */
    private void checkForSet() {
        if (TextUtils.isEmpty(mNewKey) || TextUtils.isEmpty(mVerifyKey)) {
            ToastUtils.showShort("请输入新密码和确认密码");
        } else if (!TextUtils.equals(mNewKey, mVerifyKey)) {
            ToastUtils.showShort("两次输入密码不一致，请重新输入");
        } else if (!TmcUtils.matchPwd(mNewKey)) {
            tilNew.setHint("密码须为6-20位数字、字母、符号的组合");
            tilNew.setHintTextAppearance(R.style.tv_hint_red_style);
            tilNew.requestFocus();
        } else {
            // 请求重置密码
            mLoadingDialog.show();
            // The confirmed value is sent; at this point it equals mNewKey.
            mPresenter.setPwd(extraSms, mVerifyKey);
        }
    }

    @OnTextChanged(R.id.et_new_pwd_get_back_pwd)
    public void doNewPwdAfterChanged(Editable s) {
        // Trimming means spaces alone count as empty: "   " becomes "" and keeps the button
        // disabled. changeView then recomputes the button and icons from both cached values.
        mNewKey = s.toString().trim();
        changeView();
    }

    @OnTextChanged(R.id.et_verify_pwd_get_back_pwd)
    public void doVerifyPwdAfterChanged(Editable s) {
        mVerifyKey = s.toString().trim();
        changeView();
    }

    /**
     * Shared handler for both eye toggles: checked shows plain text, unchecked masks it again.
     */
    @OnCheckedChanged({R.id.cb_new_pwd_eye_get_back_pwd, R.id.cb_verify_pwd_eye_get_back_pwd})
    public void doEyeChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_new_pwd_eye_get_back_pwd:
                if (isChecked) {
                    etNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // setTransformationMethod 后一定要 setSelection(可改变光标)
                etNew.setSelection(etNew.getText().length());
                break;
            case R.id.cb_verify_pwd_eye_get_back_pwd:
                if (isChecked) {
                    etVerify.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etVerify.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // setTransformationMethod 后一定要 setSelection(可改变光标)
                etVerify.setSelection(etVerify.getText().length());
                break;
            default:
        }
    }

    @Override
    public void onSetPwdSuccess() {
        // Dismisses the dialog and toasts before navigating.
        viewStatus("密码重置成功");
        //回到登录界面
        Intent intent = new Intent(this, LoginActivity.class);
        // If a LoginActivity is already in the task, CLEAR_TOP finishes the screens above it, this
        // one included; otherwise a new one is stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onSetPwdFailed(String msg) {
        // Only this exact server text is swapped for a reset-specific retry message; any other
        // message is shown as received.
        if (TextUtils.equals(msg, "服务器偷懒了，去其他页面逛逛")){
            msg = "重置失败,请稍后重试";
        }
        viewStatus(msg);
    }

    /**
     * Left empty because the presenter is created in initData instead of being handed in here.
     */
    @Override
    public void setPresenter(@NonNull SetPwdContract.Presenter presenter) {

    }

    /**
     * Common end state for both presenter callbacks, which also re-enables the submit button.
     */
    private void viewStatus(String msg) {
        mLoadingDialog.dismiss();
        tvBtnGetBack.setEnabled(true);
        ToastUtils.showShort(msg);
    }

    private void etNewHint() {
        // Span offsets are character indexes in this 20-character string: 0 to 3 covers the
        // three-character label at 18dp, and 3 to 20 covers the bracketed rule at 14dp. The true
        // argument makes the sizes dp.
        SpannableString hint = new SpannableString("新密码(6-20位字母、数字及符号组合)");
        // 新密码：大字体
        hint.setSpan(new AbsoluteSizeSpan(18, true), 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 括号内容：小字体
        hint.setSpan(new AbsoluteSizeSpan(14, true), 3, 20,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With the label blank, only the sized inline hint shows while the field is unfocused.
        tilNew.setHint("");
        etNew.setHint(hint);
    }

    /**
     * 更改各edit对应view的显示状态
     */
    private void changeView() {
        // 按钮可用
        tvBtnGetBack.setEnabled(!TextUtils.isEmpty(mNewKey) &&
                !TextUtils.isEmpty(mVerifyKey));
        // 清空icon显示
        if (mNewKey.isEmpty()) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout doesn't shift as
            // text appears or disappears.
            ivNewClear.setVisibility(View.INVISIBLE);
        } else {
            ivNewClear.setVisibility(View.VISIBLE);
        }
        if (mVerifyKey.isEmpty()) {
            ivVerifyClear.setVisibility(View.INVISIBLE);
        } else {
            ivVerifyClear.setVisibility(View.VISIBLE);
        }
    }
}
