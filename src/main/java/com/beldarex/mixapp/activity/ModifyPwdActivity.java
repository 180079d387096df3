/*
 * Drives a change-password screen with old, new and confirm fields. Each field's text listener
 * caches the trimmed text, shows or hides that field's clear icon, and re-evaluates whether the
 * submit button is enabled; the eye checkboxes switch a field between masked and plain text.
 * checkPwd is reached from the button or from the done key on the confirm field. It checks
 * completeness, equality and format before asking ModifyPresenter to update. The presenter's
 * success or failure callbacks close the loading dialog and re-enable the button. The new-password
 * hint moves between the EditText and its TextInputLayout as focus changes.
 */
package com.beldarex.mixapp.activity;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.contract.ModifyPwdContract;
import com.beldarex.mixapp.presenter.ModifyPresenter;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdContract.View {

    @BindView(R.id.et_old_pwd_modify)
    EditText etOld;
    @BindView(R.id.et_new_pwd_modify)
    EditText etNew;
    @BindView(R.id.til_new_pwd_modify)
    TextInputLayout tilNew;
    @BindView(R.id.til_verify_modify)
    TextInputLayout tilVerify;
    @BindView(R.id.et_verify_pwd_modify)
    EditText etVerify;
    @BindView(R.id.tv_btn_reset_modify)
    TextView tvBtnModifyPwd;

    //清空操作
    @BindView(R.id.iv_clear_old_pwd_modify)
    ImageView ivOldClear;
    @BindView(R.id.iv_clear_new_pwd_modify)
    ImageView ivNewClear;
    @BindView(R.id.iv_clear_verify_modify)
    ImageView ivVerifyClear;

    private String mOldPwd;
    private String mNewPwd;
    private String mVerifyKey;
    private ModifyPresenter mPresenter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Binding must come before initData, which uses tvBtnModifyPwd, tilNew and etNew; until
        // bind runs those fields are null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mLoadingDialog = new LoadingDialog(this);
        // Not cancelable, so the dialog stays up until viewStatus dismisses it once the presenter
        // reports back.
        mLoadingDialog.setCancelable(false);

        // The cached values start empty so enableButton and checkPwd treat untouched fields as
        // missing.
        mVerifyKey = "";
        mNewPwd = "";
        mOldPwd = "";

        mPresenter = new ModifyPresenter(this, this);
        // Starts disabled; only enableButton turns it on, once all three fields hold text.
        tvBtnModifyPwd.setEnabled(false);
        etNewHint();
    }

    private void etNewHint() {
        //设置复杂的hint
        SpannableString sp = new SpannableString("新密码(6-20位字母、数字及符号组合)");
        // The 20-character hint gets two sizes in dip: characters 0 to 3, the "新密码" label, at 18,
        // and the remaining 17 characters (the rule in parentheses) at 14.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        sp.setSpan(ass, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ass = new AbsoluteSizeSpan(14, true);
        sp.setSpan(ass, 3, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clearing the layout hint leaves the styled hint only on the EditText, so it is not also
        // drawn as a floating label.
        tilNew.setHint("");
        etNew.setHint(sp);
    }

    @OnClick({R.id.iv_close_modify, R.id.iv_clear_new_pwd_modify, R.id.iv_clear_old_pwd_modify,
            R.id.iv_clear_verify_modify, R.id.tv_btn_reset_modify})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_modify:
                finish();
                break;
            case R.id.iv_clear_new_pwd_modify:
                etNew.setText("");
                // Clearing the new password also resets the hint colour from the red error style
                // that checkPwd may have set.
                tilNew.setHintTextAppearance(R.style.tv_hint_orange_style);
                break;
            case R.id.iv_clear_old_pwd_modify:
                etOld.setText("");
                break;
            case R.id.iv_clear_verify_modify:
                etVerify.setText("");
                break;
            case R.id.tv_btn_reset_modify:
                checkPwd();
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_eye_verify_pwd_modify, R.id.cb_eye_new_pwd_modify, R.id.cb_eye_old_pwd_modify})
    public void doEyeChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_eye_new_pwd_modify:
                changeEditTextStatus(isChecked, etNew);
                break;
            case R.id.cb_eye_old_pwd_modify:
                changeEditTextStatus(isChecked, etOld);
                break;
            case R.id.cb_eye_verify_pwd_modify:
                changeEditTextStatus(isChecked, etVerify);
                break;
        }
    }

    //状态变更
    private void changeEditTextStatus(boolean isChecked, EditText et) {
        if (isChecked) {
            // 显示
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏 密码
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back after the last
        // character.
        Editable etB = et.getText();
        et.setSelection(etB.length());
    }

    @OnFocusChange({R.id.et_old_pwd_modify, R.id.et_new_pwd_modify, R.id.et_verify_pwd_modify})
    public void doFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_new_pwd_modify:
                // While the field has focus, the plain hint moves up into the TextInputLayout and
                // the EditText hint is cleared. Losing focus restores the two-size hint inside the
                // field.
                if (hasFocus) {
                    tilNew.setHint("新密码(6-20位字母、数字及符号组合)");
                    etNew.setHint("");
                } else {
                    etNewHint();
                }
                break;
        }
    }

    //软键盘操作
    @OnEditorAction({R.id.et_old_pwd_modify, R.id.et_new_pwd_modify, R.id.et_verify_pwd_modify})
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
            case R.id.et_old_pwd_modify:
                // The old field moves on to the new field only on the NEXT action; for other
                // actions it returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etNew.requestFocus();
                    return true;
                }
                break;
            case R.id.et_new_pwd_modify:
                // Moves to the confirm field for any action, but still returns false, so the
                // keyboard's own handling of that action also runs.
                etVerify.requestFocus();
                break;
            case R.id.et_verify_pwd_modify:
                // Done on the confirm field hides the keyboard and submits through the same
                // checkPwd as the button, whether or not the button is enabled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(v);
                    checkPwd();
                    return true;
                }
        }
        return false;
    }

    /**
     * 监听旧密码
     */
    @OnTextChanged(R.id.et_old_pwd_modify)
    public void doOldTextChanged(Editable editable) {
        // The value is trimmed, so a field holding only spaces counts as empty. INVISIBLE keeps
        // the icon's space in the layout.
        mOldPwd = editable.toString().trim();
        if (mOldPwd.isEmpty()) {
            ivOldClear.setVisibility(View.INVISIBLE);
        } else {
            ivOldClear.setVisibility(View.VISIBLE);
        }
        enableButton();
    }

    /**
     * 监听新密码
     */
    @OnTextChanged(R.id.et_new_pwd_modify)
    public void doNewTextChanged(Editable editable) {
        mNewPwd = editable.toString().trim();
        if (mNewPwd.isEmpty()) {
            ivNewClear.setVisibility(View.INVISIBLE);
        } else {
            ivNewClear.setVisibility(View.VISIBLE);
        }
        enableButton();
    }

    /**
     * 监听确认密码
     */
    @OnTextChanged(R.id.et_verify_pwd_modify)
    public void doVerifyTextChanged(Editable editable) {
        mVerifyKey = editable.toString().trim();
        if (mVerifyKey.isEmpty()) {
            ivVerifyClear.setVisibility(View.INVISIBLE);
        } else {
            ivVerifyClear.setVisibility(View.VISIBLE);
        }
        enableButton();
    }

    //按钮状态是否可按
    private void enableButton() {
        // The button is enabled only while all three cached values are non-empty; blanking any
        // field disables it again.
        if (ObjectUtils.isNotEmpty(mOldPwd) && ObjectUtils.isNotEmpty(mNewPwd) && ObjectUtils.isNotEmpty(mVerifyKey)) {
            tvBtnModifyPwd.setEnabled(true);
        } else {
            tvBtnModifyPwd.setEnabled(false);
        }
    }

    //检查密码
    private void checkPwd() {
        //判空
        if (TextUtils.isEmpty(mOldPwd) || TextUtils.isEmpty(mNewPwd) || TextUtils.isEmpty(mVerifyKey)) {
            // The completeness check is repeated here because the done-key path reaches checkPwd
            // without the button's enabled state gating it.
            ToastUtils.showShort("请输入完整信息");
            return;
        }

        //验证是否一致
        if (!TextUtils.equals(mNewPwd, mVerifyKey)) {
            // The two values are compared exactly after trimming; for example "abc123" and "abc123
            // " match, but "abc123" and "Abc123" do not.
            ToastUtils.showShort("确认密码与新密码不一致");
            return;
        }

        //验证密码格式
        if (!TmcUtils.matchPwd(mNewPwd)) {
            // On a format failure the hint turns red, focus goes to the new-password layout, the
            // hint shows the rule, and no request is sent.
            tilNew.setHintTextAppearance(R.style.tv_hint_red_style);
            tilNew.requestFocus();
            tilNew.setHint("密码须为6-20位数字、字母、符号的组合");
            return;
        }

        //向服务端发起修改密码
        mLoadingDialog.show();
        // The button is disabled while the request is in flight so a second tap cannot start
        // another; viewStatus re-enables it.
        tvBtnModifyPwd.setEnabled(false);
        // At this point mVerifyKey equals mNewPwd, so either one would send the same value.
        mPresenter.updatePwd(mOldPwd, mVerifyKey);
    }

    @Override
    public void setPresenter(@NonNull ModifyPwdContract.Presenter presenter) {

    }

    @Override
    public void onUpdatePwdSuccess() {
        viewStatus("密码修改成功");
        // viewStatus runs first, so the toast is shown and the dialog dismissed before the
        // activity closes.
        finish();
    }

    @Override
    public void onUpdatePwdFailed(String message) {
        // This one server message is swapped for a generic retry message; any other message is
        // shown as received.
        if (TextUtils.equals(message, "服务器偷懒了，去其他页面逛逛")) {
            message = "修改失败,请稍后重试";
        }
        viewStatus(message);
    }

    private void viewStatus(String message) {
        ToastUtils.showShort(message);
        mLoadingDialog.dismiss();
        tvBtnModifyPwd.setEnabled(true);
    }

}
