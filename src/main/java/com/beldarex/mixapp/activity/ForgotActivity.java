/*
 * Runs the first step of password recovery: the user types an account, and a chain of
 * ForgotPresenter callbacks checks it. Pressing the check button calls mPresenter.start().
 * onTmcCodeSuccess passes the returned code to checkAccount, and onVerifySuccess then asks for the
 * masked phone and email. onGetPhoneEmailSuccess either opens ReadyBackActivity or offers a call
 * to customer service. mAccount and mCode carry the account and the code between these callbacks,
 * while the loading dialog and the disabled check button stay up until a callback dismisses them.
 */
package com.beldarex.mixapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.contract.ForgotContract;
import com.beldarex.mixapp.network.res.GetPhoneEmailRes;
import com.beldarex.mixapp.network.res.StatusDataRes;
import com.beldarex.mixapp.presenter.ForgotPresenter;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;

public class ForgotActivity extends BaseActivity implements ForgotContract.View {

    @BindView(R.id.et_verify_account_forgot)
    AutoCompleteTextView etAccont;//登录账户编辑框
    @BindView(R.id.tv_check_account_forgot)
    TextView tvCheckAccount;//验证按钮
    @BindView(R.id.iv_clear_account_login)
    ImageView ivClear;//清除编辑框按钮

    private ForgotPresenter mPresenter;
    /**
     * Trimmed account text, kept current by doAccountAfterTextChanged; it starts empty, so goCheck
     * rejects a press made before any typing.
     */
    private String mAccount = "";
    /**
     * Code received in onTmcCodeSuccess, reused by onVerifySuccess for the phone and email lookup.
     */
    private String mCode;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mLoadingDialog = new LoadingDialog(ForgotActivity.this);
        // Not cancelable, so the user cannot dismiss it while a request runs; only the callbacks
        // close it.
        mLoadingDialog.setCancelable(false);
        mPresenter = new ForgotPresenter(this, this);
        // Stays disabled until the account field holds non-blank text.
        tvCheckAccount.setEnabled(false);
    }

    @OnClick({R.id.iv_back_forgot, R.id.tv_check_account_forgot, R.id.iv_clear_account_login})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_forgot://返回按钮
                finish();
                break;
            case R.id.iv_clear_account_login://清除登录账号编辑框内容
                etAccont.setText("");
                break;
            case R.id.tv_check_account_forgot://验证账户按钮
                goCheck();
                break;
        }
    }

    private void goCheck() {
        // Guards against an empty account, even though the button is normally disabled in that
        // case.
        if (ObjectUtils.isEmpty(mAccount)) {
            ToastUtils.showShort("请输入账户信息");
        } else {
            mPresenter.start();
            mLoadingDialog.show();
            // Disabled to block repeated presses while the request chain runs; buttonStatus
            // enables it again.
            tvCheckAccount.setEnabled(false);

        }

    }

    //登录账户编辑框
    @OnTextChanged(R.id.et_verify_account_forgot)
    public void doAccountAfterTextChanged(Editable editable) {
        // Trimmed, so an entry of only spaces counts as empty, which keeps the button disabled and
        // the clear icon hidden.
        mAccount = editable.toString().trim();//账户
        if (ObjectUtils.isNotEmpty(mAccount)) {
            tvCheckAccount.setEnabled(true);
        } else {
            tvCheckAccount.setEnabled(false);
        }
        if (mAccount.isEmpty()) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field does
            // not shift.
            ivClear.setVisibility(View.INVISIBLE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    @OnEditorAction(R.id.et_verify_account_forgot)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftInput(v);
            // Returning true consumes the Done action after hiding the keyboard; other actions
            // fall through to default handling.
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@NonNull ForgotContract.Presenter presenter) {

    }

    @Override
    public void onTmcCodeSuccess(@NonNull String code) {
        // Starts the account check with the fresh code; the code is also stored for the later
        // lookup in onVerifySuccess.
        mPresenter.checkAccount(mAccount, code);
        mCode = code;
    }

    @Override
    public void onTmcCodeFailed(@NonNull String errorMsg) {
        // One specific server message is swapped for a friendlier account-check message; any other
        // text is shown as received.
        if (TextUtils.equals(errorMsg, "服务器偷懒了，去其他页面逛逛")) {
            errorMsg = "验证账号失败,请稍后重试";
        }
        ToastUtils.showShort(errorMsg);
        // Closes the loading dialog and enables the button again, so the user can retry.
        buttonStatus();
    }

    @Override
    public void onVerifySuccess(StatusDataRes mTMCCodeBean) {

        // A data value of 1 continues the chain to the phone and email lookup; any other value
        // shows the no-such-account toast and stops.
        if (mTMCCodeBean.getData() == 1) {
            mPresenter.getPhoneEmail(mAccount, mCode);
        } else {
            ToastUtils.showShort("服务器查询并无此账号信息");
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onVerifyFailed(@NonNull String errorMsg) {
        if (TextUtils.equals(errorMsg, "服务器偷懒了，去其他页面逛逛")) {
            errorMsg = "验证账号失败,请稍后重试";
        }
        ToastUtils.showShort(errorMsg);
        buttonStatus();
    }

    @Override
    public void onGetPhoneEmailSuccess(GetPhoneEmailRes phoneEmailRes) {
        // A null response and a response whose masked phone and email are both empty both lead to
        // the customer-service dialog.
        if (phoneEmailRes == null) {
            initDialog();
        } else {
            String email = phoneEmailRes.getMaskEmail();//email
            String phone = phoneEmailRes.getMaskPhone();//手机号
            if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {//邮箱和手机号为空的都需要联系客服修改
                initDialog();
            } else {
                // Only one of phone or email has to be present to move on to ReadyBackActivity.
                ReadyBackActivity.actionActivity(this, phone, email, mAccount);
            }
        }
        // Runs on every path, so the button works again when the user comes back to this screen.
        buttonStatus();
    }

    @Override
    public void onGetPhoneEmailFailed(String errorMsg) {
        if (TextUtils.equals(errorMsg, "服务器偷懒了，去其他页面逛逛")) {
            errorMsg = "验证账号失败,请稍后重试";
        }
        ToastUtils.showShort(errorMsg);
        buttonStatus();
    }

    private void buttonStatus() {
        mLoadingDialog.dismiss();
        tvCheckAccount.setEnabled(true);
    }

    private void initDialog() {
        new AlertDialog.Builder(ForgotActivity.this)
                .setTitle("联系客服")
                .setMessage("请联系客服4000-123-456为您修改密码")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The positive button dials the support number through TmcUtils.callPhone;
                        // the negative button only closes the dialog.
                        TmcUtils.callPhone(ForgotActivity.this, "4000123456");
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
