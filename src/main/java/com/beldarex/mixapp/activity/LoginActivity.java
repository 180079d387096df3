/*
 * Runs a login screen with two modes, account plus password or phone plus SMS code, which the two
 * radio buttons switch and isEnterprise records. The text-change handlers copy each field into a
 * per-mode variable, and those variables decide whether the sign-in button is enabled. goLogin
 * validates the input, shows the loading state and starts the presenter. Its replies come back
 * through the View callbacks: a tmc code goes to toLogin, then the password path runs loginUsePwd,
 * getUserInfo and realLoginOK, and the SMS path runs queryCompany and then loginUseSms or a
 * company chooser. realLoginOK stores the token, posts a LoginEvent, sets the activity result and
 * opens the next screen. A 60-second countdown limits SMS requests, and EventBus stays registered
 * from initData until onDestroy.
 */
package com.beldarex.mixapp.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.contract.LoginContract;
import com.beldarex.mixapp.eventbusevent.LoginEvent;
import com.beldarex.mixapp.network.res.LoginRes;
import com.beldarex.mixapp.network.res.QueryCompanyRes;
import com.beldarex.mixapp.presenter.LoginPresenter;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.module.sp.AccountShare;
import com.tencent.android.tpush.XGPushManager;
import com.tinkerpatch.sdk.TinkerPatch;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.til_account_login)
    TextInputLayout tilAccount;
    @BindView(R.id.et_account_login)
    AutoCompleteTextView etAccount;
    @BindView(R.id.til_pwd_login)
    TextInputLayout tilPwd;
    @BindView(R.id.et_pwd_login)
    EditText etPwd;
    @BindView(R.id.rb_pwd_login)
    RadioButton rbPwd;
    @BindView(R.id.rb_sms_login)
    RadioButton rbSms;
    @BindView(R.id.cb_eye_pwd_login)
    CheckBox cbEye;
    @BindView(R.id.tv_tips_enterprise_login)
    TextView tvTipsEnterprise;
    @BindView(R.id.tv_sms_code_login)
    TextView tvSmsCode;
    @BindView(R.id.v_line_login)
    View vLine;
    @BindView(R.id.tv_sign_in_login)
    TextView tvSignIn;
    @BindView(R.id.iv_clear_account_login)
    ImageView ivClearAccount;
    @BindView(R.id.iv_clear_pwd_login)
    ImageView ivClearPwd;
    @BindView(R.id.tv_forgot_pwd_login)
    TextView tvForgot;
    @BindView(R.id.tv_agreement_login)
    TextView tvAgreement;

    /**
     * Blocks the form while a request runs; cancelling it aborts the login through the cancel
     * listener set in initView.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * True means account/password mode and false means phone/SMS mode; the text handlers use it to
     * choose which pair of fields to update.
     */
    private boolean isEnterprise = true;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * never exits.
     */
    private long mExitTime;
    private CountDownTimer mTimer;
    /**
     * mSmsCode, mPwd, mPhoneNumber and mAccount keep each mode's input separately, so switching
     * modes can restore what was typed before.
     */
    private String mSmsCode;
    private String mPwd;
    private String mPhoneNumber;
    private String mAccount;
    private SPUtils spUtils;
    /**
     * Holds the login response between onLoginSuccess and onUserInfoSuccess, because realLoginOK
     * needs it only after user info has loaded.
     */
    private LoginRes mLoginRes;

    private LoginPresenter mPresenter;

    public static final String KEY_LOGIN_SOURCE = "login_source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the TinkerPatch SDK to fetch a patch update before the screen is built.
        TinkerPatch.with().fetchPatchUpdate(true);
        setContentView(R.layout.activity_login);
        // Binding must come before initView and initData, since both use the bound views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(true);
        // Cancelling the loading dialog reports a cancelled login and cancels the presenter's HTTP
        // work; mPresenter is only read when the dialog is cancelled, after initData has created
        // it.
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onLoginFailed("您已取消登录");
                mPresenter.cancelHttp();
                mLoadingDialog.dismiss();
            }
        });
        // Sign-in stays disabled until changeViewStatus finds both fields of the current mode
        // non-empty.
        tvSignIn.setEnabled(false);
        /**
         * 内部的onTick和onFinish方法是在主线程中执行的
         * 参数1 最大时长 60秒
         * 参数2 每间隔多少时长提醒一次，1秒提醒一次
         */
        mTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
            //显示倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                // While counting down, the code button is both disabled and unclickable;
                // doAccountAfterTextChanged checks isClickable so typing a valid number cannot
                // re-enable it mid-countdown.
                tvSmsCode.setEnabled(false);
                tvSmsCode.setClickable(false);
                // Integer division of the remaining milliseconds, so 59500 ms displays as "59(s)".
                String time = String.format("%02d(s)", millisUntilFinished / 1000);
                tvSmsCode.setText(time);
            }

            @Override
            public void onFinish() {
                // Restores clickability first so later text changes can enable the button again.
                tvSmsCode.setClickable(true);
                tvSmsCode.setText("获取验证码");
                tvSmsCode.setEnabled(true);
            }
        };
    }

    private void initData() {
        mSmsCode = "";
        mPwd = "";
        mPhoneNumber = "";
        mAccount = "";
        mPresenter = new LoginPresenter(this, this);
        // Login data is written to the "tmcSP" preferences file in saveSp.
        spUtils = SPUtils.getInstance("tmcSP");
        // Registration lets onEvent close this screen; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_clear_account_login,
            R.id.iv_clear_pwd_login, R.id.tv_agreement_login,
            R.id.tv_forgot_pwd_login, R.id.tv_sign_in_login,
            R.id.tv_sms_code_login})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_account_login:
                etAccount.setText("");
                break;
            case R.id.iv_clear_pwd_login:
                etPwd.setText("");
                break;
            case R.id.tv_agreement_login:
                URLBridge
                        .withUrl(getString(R.string.str_url_agreement))
                        .bridge(this);
                break;
            case R.id.tv_forgot_pwd_login:
                startActivity(new Intent(this, ForgotActivity.class));
                break;
            case R.id.tv_sign_in_login:
                // finishTimer runs after the login attempt, stopping any countdown and restoring
                // the code button text.
                goLogin();
                finishTimer();
                break;
            case R.id.tv_sms_code_login:
                // A confirmation dialog opens only for a number that passes the simple mobile
                // check; otherwise the tap does nothing.
                if (RegexUtils.isMobileSimple(mPhoneNumber)) {
                    getVerificationCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 1、企业账户登录需要判空
     * 2、手机+验证码登录需要判空并验证手机号格式
     */
    private void goLogin() {
        // Password mode only checks that both fields are non-empty; SMS mode also checks the phone
        // format and shows the red hint on failure.
        if (isEnterprise) {
            if (TextUtils.isEmpty(mAccount) || TextUtils.isEmpty(mPwd)) {
                ToastUtils.showShort("账号和密码不能为空");
                return;
            }
        } else {
            if (TextUtils.isEmpty(mPhoneNumber) || TextUtils.isEmpty(mSmsCode)) {
                ToastUtils.showShort("手机号和验证码不能为空");
                return;
            }
            if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                phoneErrorTips();
                return;
            }
        }
        // Locks the form before the presenter starts; every failure callback calls
        // viewLoading(false) to unlock it.
        viewLoading(true);
        mPresenter.start();
    }

    private void phoneErrorTips() {
        // Turns the account hint red and moves focus there; doRadioChanged or doFocusChange later
        // restore the orange hint.
        tilAccount.setHint("请输入正确的手机号码");
        tilAccount.setHintTextAppearance(R.style.tv_hint_red_style);
        tilAccount.requestFocus();
    }

    @OnCheckedChanged({R.id.rb_sms_login, R.id.rb_pwd_login})
    public void doRadioChanged(CompoundButton compoundButton, boolean changed) {
        switch (compoundButton.getId()) {
            case R.id.rb_pwd_login:
                if (changed) {
                    tvForgot.setVisibility(View.VISIBLE);
                    // The leading-digit watcher applies only in SMS mode, so it is detached here
                    // and attached again in the SMS branch.
                    etAccount.removeTextChangedListener(mTextWatcher);
                    tilAccount.setHint("手机号/工号/邮箱");
                    tilPwd.setHint("密码");
                    tvSmsCode.setVisibility(View.GONE);
                    cbEye.setVisibility(View.VISIBLE);
                    cbEye.setChecked(false);
                    tvTipsEnterprise.setVisibility(View.VISIBLE);
                    etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                    etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                    // isEnterprise must change before setText, because setText fires
                    // doAccountAfterTextChanged, which uses the flag to decide which variable
                    // receives the restored text.
                    isEnterprise = true;

                    etAccount.setText(mAccount);
                    etPwd.setText(mPwd);

                    // Slides the underline between the two halves; with buttons 200 and 200 px
                    // wide it moves from 200 back to 0.
                    int width = rbPwd.getWidth() + rbSms.getWidth();
                    ObjectAnimator animator = new ObjectAnimator();
                    animator = ObjectAnimator.ofFloat(vLine, "translationX", width / 2f, 0);
                    animator.setDuration(200);
                    animator.start();
                }
                break;

            case R.id.rb_sms_login:
                if (changed) {
                    tvForgot.setVisibility(View.INVISIBLE);
                    etAccount.addTextChangedListener(mTextWatcher);
                    tilAccount.setHint("手机号");
                    tilPwd.setHint("验证码");
                    tvSmsCode.setVisibility(View.VISIBLE);
                    cbEye.setVisibility(View.GONE);
                    // Checking the eye box calls doEyeChanged, so the numeric code is shown as
                    // plain text.
                    cbEye.setChecked(true);
                    tvTipsEnterprise.setVisibility(View.INVISIBLE);
                    etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
                    // Limits the field to 11 characters, the length of a mobile number.
                    etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                    isEnterprise = false;

                    etAccount.setText(mPhoneNumber);
                    etPwd.setText(mSmsCode);

                    int width = rbPwd.getWidth() + rbSms.getWidth();
                    ObjectAnimator animator = new ObjectAnimator();
                    animator = ObjectAnimator.ofFloat(vLine, "translationX", 0f, width / 2f);
                    animator.setDuration(200);
                    animator.start();
                }
                break;
            default:
                break;
        }
        // Runs after either switch and resets both hints to orange, clearing any red error hint
        // left by phoneErrorTips.
        tilAccount.setHintTextAppearance(R.style.tv_hint_orange_style);
        tilPwd.setHintTextAppearance(R.style.tv_hint_orange_style);
        etAccount.clearFocus();
        etPwd.clearFocus();
    }

    @OnCheckedChanged(R.id.cb_eye_pwd_login)
    public void doEyeChanged(CompoundButton compoundButton, boolean changed) {
        if (changed) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        etPwd.setSelection(etPwd.getText().length());
    }

    /**
     * 验证码输入框获取焦点时，恢复手机号输入框的提示
     */
    @OnFocusChange({R.id.et_account_login, R.id.et_pwd_login})
    public void doFocusChange(View view, boolean changed) {
        switch (view.getId()) {
            case R.id.et_account_login:
                break;
            case R.id.et_pwd_login:
                if (changed) {
                    // Only SMS mode changes the hint, undoing the red error from phoneErrorTips
                    // once the user moves to the code field.
                    if (!isEnterprise) {
                        tilAccount.setHint("手机号");
                        tilAccount.setHintTextAppearance(R.style.tv_hint_orange_style);
                    }
                }
                break;
            default:
        }
    }

    @OnLongClick(R.id.tv_sign_in_login)
    public boolean doLongClick(View view) {
        // Returning true consumes the long press, so it does not also count as a click on sign-in.
        return true;
    }

    /**
     * 1、获取EditText内容
     * 2、根据手机号格式改变获取验证码按钮状态
     * 3、改变清除图标
     * 4、改变登录按钮状态
     */
    @OnTextChanged(R.id.et_account_login)
    public void doAccountAfterTextChanged(Editable editable) {
        if (isEnterprise) {
            // Input is trimmed, so text made only of spaces counts as empty for the clear icon and
            // the sign-in check.
            mAccount = editable.toString().trim();
            changeClear(mAccount, ivClearAccount);
        } else {
            mPhoneNumber = editable.toString().trim();
            changeClear(mPhoneNumber, ivClearAccount);
        }
        changeViewStatus();
        // The code button needs a valid number and no running countdown, which is why isClickable
        // is checked.
        tvSmsCode.setEnabled(RegexUtils.isMobileSimple(mPhoneNumber) && tvSmsCode.isClickable());
    }

    @OnTextChanged(R.id.et_pwd_login)
    public void doSmsAfterTextChanged(Editable editable) {
        if (isEnterprise) {
            mPwd = editable.toString().trim();
            changeClear(mPwd, ivClearPwd);
        } else {
            mSmsCode = editable.toString().trim();
            changeClear(mSmsCode, ivClearPwd);
        }
        changeViewStatus();
    }

    private void changeClear(String string, ImageView ivReset) {
        // Shows the clear icon only while the stored value is non-empty.
        if (string.isEmpty()) {
            ivReset.setVisibility(View.INVISIBLE);
        } else {
            ivReset.setVisibility(View.VISIBLE);
        }
    }

    @OnEditorAction({R.id.et_account_login, R.id.et_pwd_login})
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        switch (view.getId()) {
            case R.id.et_account_login:
                // Returning true consumes the IME action, so the keyboard's default next-field
                // behaviour does not also run.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etPwd.requestFocus();
                    if (!isEnterprise) {
                        tvSmsCode.setEnabled(RegexUtils.isMobileSimple(mPhoneNumber));
                    }
                    result = true;
                }
                break;
            case R.id.et_pwd_login:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(view);
                    // Recomputes the button state first, so Done logs in only when both fields of
                    // the current mode are filled.
                    changeViewStatus();
                    if (tvSignIn.isEnabled()) {
                        goLogin();
                    }
                    result = true;
                }
                break;
            default:
        }
        return result;
    }

    private void changeViewStatus() {
        if (isEnterprise) {
            tvSignIn.setEnabled(ObjectUtils.isNotEmpty(mAccount) && ObjectUtils.isNotEmpty(mPwd));
        } else {
            tvSignIn.setEnabled(ObjectUtils.isNotEmpty(mPhoneNumber) && ObjectUtils.isNotEmpty(mSmsCode));
        }
    }

    /**
     * In SMS mode the tmc code is ignored: the phone and code go to queryCompany, which decides in
     * onQuerySuccess whether a company must be chosen.
     */
    private void toLogin(@NonNull String tmcCode) {
        if (isEnterprise) {
            mPresenter.loginUsePwd(mAccount, mPwd, tmcCode);
        } else {
            mPresenter.queryCompany(mPhoneNumber, mSmsCode);
        }
    }

    /**
     * 获取短信验证码前增加二次确认
     */
    private void getVerificationCode() {
        // The number is shown in the dialog, and the SMS is requested only if the user confirms
        // it.
        String msg = "即将发送验证码到这个号码" + "\n" + mPhoneNumber;
        new MaterialDialog.Builder(this)
                .title("确认手机号码")
                .content(msg)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.getSmsCode(mPhoneNumber);
                        dialog.dismiss();
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**************************************** 网络请求后回调 ******************************************************/

    /**
     * 联网获取请求码成功后登录
     */
    @Override
    public void onTmcCodeSuccess(@NonNull String tmcCode) {
        // Continues the login that goLogin started once the tmc code is available.
        toLogin(tmcCode);
    }

    /**
     * 获取tmccode失败
     */
    @Override
    public void onTmcCodeFailed(@NonNull String message) {
        viewLoading(false);
        ToastUtils.showShort(message);
    }

    /**
     * 登录回调
     * 记录登录结果，并获取用户信息
     *
     * @param loginRes LoginRes
     */
    @Override
    public void onLoginSuccess(@NonNull LoginRes loginRes) {
        this.mLoginRes = loginRes;
        mPresenter.getUserInfo(loginRes.getToken());
    }

    /**
     * 失败处理，主要处理意外情况下的提示。
     * 如果登陆失败的提示信息存在特殊tips等，需要这样处理
     */
    @Override
    public void onLoginFailed(@NonNull String errMsg) {
        viewLoading(false);
        // One exact server message opens a dialog with the account-disabled text resource instead
        // of a toast.
        if (TextUtils.equals(errMsg, "抱歉，账号已失效，无法登录。您可以用【手机号验证码】登录，即可开启全新因私预订")) {
            new MaterialDialog.Builder(this)
                    .title("登录失败")
                    .content(R.string.str_account_disable)
                    .positiveText("知道了")
                    .show();
            return;
        }
        String msg = errMsg;
        // Another exact server message is replaced with a generic "login failed, please try later"
        // toast.
        if (TextUtils.equals(errMsg, "服务器偷懒了，去其他页面逛逛")) {
            msg = "登录失败,请稍后重试";
        }
        ToastUtils.showShort(msg);
    }

    /*
     * 真正的登录成功
     */
    private void realLoginOK(@NonNull LoginRes loginRes) {
        String token = loginRes.getToken();
        // Posting LoginEvent lets subscribers see the new login before this screen navigates away.
        EventBus.getDefault().post(new LoginEvent(loginRes));
        //发送登录事件
        ToastUtils.showShort("登录成功");
        //注册信鸽推送
        XGPushManager.registerPush(getApplication());
        //保存登录信息
        saveSp(loginRes);
        AccountShare.getInstance(this).putAppToken(token);//token
        AccountShare.getInstance(this).putMemberId(token);//memberId
        //返回登录结果，跳转界面
        Intent intent = new Intent();
        // The token is returned as the "token" extra with RESULT_OK, so a caller using
        // startActivityForResult receives it before finish in goOtherActivity.
        intent.putExtra("token", token);
        setResult(Activity.RESULT_OK, intent);
        goOtherActivity(loginRes);
    }

    /**************************************** 发短信验证码 ************************************************************/
    @Override
    public void onSmsSuccess() {
        // The countdown starts only after the server accepts the request, not when the button is
        // tapped.
        mTimer.start();
        tvSmsCode.setEnabled(false);
    }

    @Override
    public void onSmsFailed(String errMsg) {
        // The repeat-within-60-seconds message opens a dialog; any other error shows as a toast.
        if (TextUtils.equals(errMsg, "60s内重复获取验证码")) {
            new MaterialDialog.Builder(this)
                    .title("登录失败")
                    .content(errMsg)
                    .positiveText("知道了")
                    .show();
            return;
        }
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void onUserInfoSuccess() {
        viewLoading(false);
        // realLoginOK runs only when onLoginSuccess has stored a response first.
        if (mLoginRes != null) {
            realLoginOK(mLoginRes);
        }
    }

    @Override
    public void onUserInfoFailed(String errMsg) {
        viewLoading(false);
        ToastUtils.showShort(errMsg);
    }

    /**
     * 手机验证码登录时，需要检查账号总数.如果有多个账号需要选择登录
     */
    @Override
    public void onQuerySuccess(QueryCompanyRes queryCompanyRes) {
        viewLoading(false);
        List<QueryCompanyRes.CredentialListBean> list = queryCompanyRes.getCredentialList();
        // A null list or exactly one credential logs in directly with an empty tmcId; an empty
        // list or two or more open ChooseCompanyActivity.
        if (list == null || list.size() == 1) {
            String tmcId = "";
            mPresenter.loginUseSms(mPhoneNumber, mSmsCode, tmcId);
        } else {
            ChooseCompanyActivity.actionActivity(this, list, mPhoneNumber, mSmsCode);
        }
    }

    @Override
    public void onQueryFailed(String errMsg) {
        viewLoading(false);
        ToastUtils.showShort(errMsg);
    }

    private void saveSp(@NonNull LoginRes loginRes) {
        // Stores the token, a login flag and, when the employee data is present, its user type and
        // tmc id.
        spUtils.put("app_token", loginRes.getToken());
        spUtils.put("is_login", true);
        LoginRes.TokenEmployeeResponseDTOBean bean = loginRes.getTokenEmployeeResponseDTO();
        if (bean != null) {
            spUtils.put("user_type", bean.getUserType());
            spUtils.put("tmc_id", bean.getTmcId());
        }
    }

    private void goOtherActivity(@NonNull LoginRes loginRes) {
        /*
         *  getIsResetPwd() 为0时跳转修改密码界面，否则进入主界面
        */
        boolean preFlag = loginRes.getIsResetPwd() == 0;
        Intent intent = preFlag ? new Intent(LoginActivity.this, ModifyPwdActivity.class) :
                new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void viewLoading(boolean load) {

        //loading
        if (load) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }

        //loginButton
        tvSignIn.setEnabled(!load);

        //account
        etAccount.setEnabled(!load);

        //pwd
        etPwd.setEnabled(!load);

        //agreement
        tvAgreement.setClickable(!load);

        //forget
        tvForgot.setClickable(!load);

        //pwd and sms radioBtn
        rbPwd.setClickable(!load);
        rbSms.setClickable(!load);
    }

    private void finishTimer() {
        if (mTimer != null) {
            // onFinish is called directly to restore the code button's clickability and text, then
            // cancel stops further ticks.
            mTimer.onFinish();
            mTimer.cancel();
        }
    }

    @Override
    public void setPresenter(@NonNull LoginContract.Presenter presenter) {

    }

    public static void gotoLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void gotoLoginActivityFromFragment(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The result goes to the fragment's onActivityResult with the given requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * EventBus delivers String events to this onEvent method, and only "ChooseSuccess" closes the
     * screen.
     */
    public void onEvent(String event) {
        if (event != null && event.equals("ChooseSuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching the views, and cancels any pending
        // presenter HTTP call.
        finishTimer();
        EventBus.getDefault().unregister(this);
        mPresenter.cancelHttp();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits; a press at 1500 ms finishes, while one at 2500 ms
        // shows the toast again and resets the timer.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {  // 如果两次按键时间间隔大于2秒，则不退出
            ToastUtils.showShort("再按一次退出程序");
            mExitTime = System.currentTimeMillis(); // 将系统时间赋值给mExitTime
        } else {
            setResult(-1000);
            // Also finishes any open MainActivity before this screen closes.
            ActivityUtils.finishActivity(MainActivity.class);
            finish();
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString();
            // In SMS mode a first character other than "1" is cleared at once and the red phone
            // hint is shown; typing "5" leaves the field empty.
            if (str.length() == 1 && !str.equals("1")) {
                editable.clear();
                phoneErrorTips();
            }
        }
    };
}
