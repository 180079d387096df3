/*
 * Drives the second step of password recovery: the user picks phone or email, and the screen
 * requests an SMS code, checks a typed code, or asks for a recovery email through
 * ReadyBackPresenter. Masked phone, masked email and login name arrive as intent extras from
 * actionActivity, and an empty phone or email hides that choice. isPhoneType is set by
 * doRadioChanged and decides which presenter call follows a tmc code delivered to
 * onTmcCodeSuccess. That code is kept in mTmcCode for the later verifySms call. Failure callbacks
 * end in viewStatus, and a 60-second CountDownTimer locks the code button after each SMS is sent.
 */
package com.beldarex.mixapp.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.contract.ReadyBackContract;
import com.beldarex.mixapp.network.res.VerifySmsRes;
import com.beldarex.mixapp.presenter.ReadyBackPresenter;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;

/**
 * Description : 准备找回密码页面
 */
public class ReadyBackActivity extends BaseActivity implements ReadyBackContract.View {

    /**
     * 登录名
     */
    private static final String INTENT_KEY_LOGIN_NAME = "login_name";
    /**
     * 遮挡的手机号
     */
    private static final String INTENT_KEY_MASK_PHONE = "mask_phone";
    /**
     * 遮挡的邮箱号
     */
    private static final String INTENT_KEY_MASK_EMAIL = "mask_email";
    @BindView(R.id.tv_tips_bottom_forgot)
    TextView tvBottomTips;
    @BindView(R.id.tv_sms_code_ready_forgot)
    TextView tvSmsCode;
    @BindView(R.id.tv_email_ready_forgot)
    TextView tvEmail;
    @BindView(R.id.et_sms_ready_forgot)
    TextInputEditText etSms;
    @BindView(R.id.til_account_ready_forgot)
    TextInputLayout tilAccount;
    @BindView(R.id.iv_clear_ready_forgot)
    ImageView ivClear;
    @BindView(R.id.tv_tips_send_sms_forgot)
    TextView tvPhoneTips;
    @BindView(R.id.v_line_forgot)
    View vLine;
    @BindView(R.id.v_vertical_forgot)
    View vLineDiv;
    @BindView(R.id.rb_phone_forgot)
    RadioButton rbPhone;
    @BindView(R.id.rb_email_forgot)
    RadioButton rbEmail;
    @BindView(R.id.tv_button_ready_forgot)
    TextView tvBtnReset;
    private ReadyBackPresenter mPresenter;
    /**
     * 是否是手机号码找回密码类型
     */
    private boolean isPhoneType = true;
    /**
     * Trimmed text of the code field, refreshed on each edit; whether it is empty drives the reset
     * button and the clear icon in phone mode.
     */
    private String mSmsCode = "";
    /**
     * Empty until onTmcCodeSuccess stores a code; the code field stays disabled until an SMS is
     * sent, which follows that callback, so verifySms normally receives a stored value.
     */
    private String mTmcCode = "";
    /**
     * Read from the intent in initData and passed to every presenter request.
     */
    private String loginName;
    /**
     * 获取验证码定时器
     */
    private CountDownTimer mTimer;
    /**
     * Shown when the reset button is pressed; it is dismissed in viewStatus, onVerifySuccess and
     * onEmailSuccess.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 跳转
     *
     * @param context   Context
     * @param phone     手机号
     * @param email     邮箱
     * @param loginName 登录名
     */
    public static void actionActivity(Context context, String phone, String email, String loginName) {
        // Extras may be null or empty; initData hides the matching option in that case.
        Intent intent = new Intent(context, ReadyBackActivity.class);
        intent.putExtra(INTENT_KEY_MASK_PHONE, phone);
        intent.putExtra(INTENT_KEY_MASK_EMAIL, email);
        intent.putExtra(INTENT_KEY_LOGIN_NAME, loginName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_back_forgot);
        ButterKnife.bind(this);

        mLoadingDialog = new LoadingDialog(this);
        // Not cancelable, so it stays up until a presenter callback dismisses it.
        mLoadingDialog.setCancelable(false);

        initData();
        // Counts down 60 seconds in one-second ticks. onTick keeps the button disabled and shows
        // the remaining seconds padded to two digits, so 59000 ms gives "59(s)" and 5400 ms gives
        // "05(s)". onFinish restores the button. It is created here but only started in
        // onSmsSuccess.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvSmsCode.setEnabled(false);
                String time = String.format("%02d(s)", l / 1000);
                tvSmsCode.setText(time);
            }

            @Override
            public void onFinish() {
                tvSmsCode.setEnabled(true);
                tvSmsCode.setText("获取验证码");
            }
        };
        // 这里需要加上，默认并未获取到验证码发送
        etSms.setEnabled(false);
    }

    private void initData() {
        // The reset button starts disabled; only the email layout or a typed code enables it.
        tvBtnReset.setEnabled(false);
        String phone = getIntent().getStringExtra(INTENT_KEY_MASK_PHONE);
        String email = getIntent().getStringExtra(INTENT_KEY_MASK_EMAIL);
        loginName = getIntent().getStringExtra(INTENT_KEY_LOGIN_NAME);
        // With no phone, the phone tab and underline are hidden and the email layout is applied by
        // calling doRadioChanged directly, which clears isPhoneType and enables the reset button.
        if (ObjectUtils.isEmpty(phone)) {
            rbPhone.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            vLineDiv.setVisibility(View.GONE);
            doRadioChanged(rbEmail, true);
            tvBtnReset.setEnabled(true);
        }

        // With no email only the email tab is hidden; phone mode stays because isPhoneType starts
        // true.
        if (ObjectUtils.isEmpty(email)) {
            rbEmail.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            vLineDiv.setVisibility(View.GONE);
        }
        tvPhoneTips.setText("验证码已发送至" + phone);
        tvEmail.setText("接收邮件地址: " + email);

        // The activity is passed both as the context and as the contract view that receives the
        // callbacks below.
        mPresenter = new ReadyBackPresenter(this, this);
        SpannableString string = new SpannableString(getString(R.string.str_customer_phone));
        // Characters 10 to 20 of the resource text become the link; SpannableString.setSpan throws
        // if the text is shorter than 20 characters.
        string.setSpan(clickableSpan, 10, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBottomTips.setText(string);
        tvBottomTips.setLinkTextColor(Color.parseColor("#00A0FF"));
        tvBottomTips.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick({R.id.tv_button_ready_forgot, R.id.tv_sms_code_ready_forgot, R.id.iv_clear_ready_forgot, R.id.iv_close_ready_back_forgot})
    public void doClick(View view) {
        // One handler for all four clickable views, dispatching by id.
        switch (view.getId()) {
            case R.id.tv_button_ready_forgot: { // 重置按钮
                mLoadingDialog.show();
                // Phone mode checks the typed code together with the stored tmc code. Email mode
                // makes a new request, and the tmc code that comes back through onTmcCodeSuccess
                // leads to sendEmail.
                if (isPhoneType) {
                    mPresenter.verifySms(loginName, mSmsCode, mTmcCode);
                } else {
                    mPresenter.start();
                }
                // Stops the countdown and re-enables the code button whichever branch ran.
                finishTimer();
                break;
            }
            case R.id.tv_sms_code_ready_forgot: { // 获取验证码
                mPresenter.start();
                break;
            }
            case R.id.iv_clear_ready_forgot: {
                // Clearing the text fires doSmsAfterTextChanged, which empties mSmsCode, disables
                // reset and hides this icon.
                etSms.setText("");
                break;
            }
            case R.id.iv_close_ready_back_forgot: { //关闭
                finish();
                break;
            }
            default:
        }
    }

    @OnCheckedChanged({R.id.rb_phone_forgot, R.id.rb_email_forgot})
    public void doRadioChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button reported as checked changes anything. Each branch swaps which inputs are
        // visible, sets isPhoneType and the reset label, and slides the underline.
        switch (buttonView.getId()) {
            case R.id.rb_phone_forgot: { // 选择电话
                if (isChecked) {
                    tvBottomTips.setText("如手机号停用，可致电4000123456联系客服处理");
                    tvEmail.setVisibility(View.INVISIBLE);
                    tilAccount.setVisibility(View.VISIBLE);
                    tvSmsCode.setVisibility(View.VISIBLE);
                    // The sent-code tip reappears only if a code was already sent, since etSms is
                    // enabled only in onSmsSuccess.
                    tvPhoneTips.setVisibility(etSms.isEnabled() ? View.VISIBLE : View.INVISIBLE);
                    ivClear.setVisibility(TextUtils.isEmpty(mSmsCode) ? View.INVISIBLE : View.VISIBLE);
                    int width1 = rbPhone.getWidth();
                    int width2 = rbEmail.getWidth();
                    int valueWidth = width1 + width2;
                    ObjectAnimator animator = new ObjectAnimator();
                    // Slides the underline from the email position back to 0. That position is
                    // (phone width + email width) / 2 + email width / 8, so widths of 200 and 200
                    // give 200 + 25 = 225 px. Both ends are fixed and are not read from the
                    // current translation.
                    animator = ObjectAnimator.ofFloat(vLine, "translationX", (float) valueWidth / 2f + (float) rbEmail.getWidth() / 8f, 0f);
                    animator.setDuration(200);
                    animator.start();
                    isPhoneType = true;
                    // Reset is enabled only if a code is already typed.
                    tvBtnReset.setEnabled(!TextUtils.isEmpty(mSmsCode));
                    tvBtnReset.setText("重置密码");
                }
                break;
            }
            case R.id.rb_email_forgot: { // 选择邮箱
                if (isChecked) {
                    tvBottomTips.setText("如邮箱停用，可致电4000123456联系客服处理");
                    tvEmail.setVisibility(View.VISIBLE);
                    tilAccount.setVisibility(View.INVISIBLE);
                    tvSmsCode.setVisibility(View.INVISIBLE);
                    ivClear.setVisibility(View.INVISIBLE);
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    int width1 = rbPhone.getWidth();
                    int width2 = rbEmail.getWidth();
                    int valueWidth = width1 + width2;
                    ObjectAnimator animator = new ObjectAnimator();
                    // Same offset as the phone branch, moving the other way.
                    animator = ObjectAnimator.ofFloat(vLine, "translationX", 0f, (float) valueWidth / 2f + (float) rbEmail.getWidth() / 8f);
                    animator.setDuration(200);
                    animator.start();
                    isPhoneType = false;
                    // Email mode needs no input, so reset is enabled at once.
                    tvBtnReset.setEnabled(true);
                    tvBtnReset.setText("发送找回密码邮件");
                }
                break;
            }
            default:
        }
    }

    @OnTextChanged(R.id.et_sms_ready_forgot)
    public void doSmsAfterTextChanged(Editable s) {
        // Trimming means " 123 " is stored as "123" and a field of spaces counts as empty.
        mSmsCode = s.toString().trim();
        tvBtnReset.setEnabled(!TextUtils.isEmpty(mSmsCode));
        if (mSmsCode.isEmpty()) {
            ivClear.setVisibility(View.INVISIBLE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTmcCodeSuccess(@NonNull String tmcCode) {
        mTmcCode = tmcCode;
        // Branches on the mode when the code arrives, so switching tabs while a request is pending
        // changes which call follows.
        if (isPhoneType) {
            mPresenter.getSmsCode(loginName, tmcCode);
        } else {
            mPresenter.sendEmail(loginName, tmcCode);
        }
    }

    @Override
    public void onTmcCodeFailed(@NonNull String msg) {
        viewStatus(msg);
    }

    @Override
    public void onSmsSuccess() {
        viewStatus("已经发送短信验证码");
        // Starts the countdown, opens code entry and shows the sent-to tip. The code button is
        // also disabled directly, so it does not wait for the first onTick.
        mTimer.start();
        tvPhoneTips.setVisibility(View.VISIBLE);
        etSms.setEnabled(true);
        tvSmsCode.setEnabled(false);
    }

    @Override
    public void onSmsFailed(String msg) {
        // One specific generic server message is replaced by a message about getting the code; any
        // other message is shown unchanged.
        if (TextUtils.equals(msg, "服务器偷懒了，去其他页面逛逛")) {
            msg = "获取验证码失败,请稍后重试";
        }
        viewStatus(msg);
    }

    @Override
    public void onEmailSuccess(String msg) {
        ToastUtils.showShort(msg);
        // FLAG_ACTIVITY_CLEAR_TOP means that, when LoginActivity is already in the task, the
        // activities above it are closed, this one included.
        Intent intent = new Intent(ReadyBackActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        mLoadingDialog.dismiss();
    }

    @Override
    public void onEmailFailed(String msg) {
        // Same replacement rule as onSmsFailed, with a message about the email.
        if (TextUtils.equals(msg, "服务器偷懒了，去其他页面逛逛")) {
            msg = "发送失败,请联系客服";
        }
        viewStatus(msg);
    }

    @Override
    public void onVerifySuccess(VerifySmsRes res) {
        mLoadingDialog.dismiss();
        // Hands the response's extra value to SetPwdActivity for the new-password step.
        SetPwdActivity.actionActivity(ReadyBackActivity.this, res.getExtra());
    }

    @Override
    public void onVerifyFailed(String msg) {
        if (TextUtils.equals(msg, "服务器偷懒了，去其他页面逛逛")) {
            // Same replacement rule, with a message about account verification.
            msg = "验证账户失败,请稍后重试";
        }
        viewStatus(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks no longer update the views.
        finishTimer();
    }

    @Override
    public void setPresenter(@NonNull ReadyBackContract.Presenter presenter) {

    }

    private void finishTimer() {
        if (mTimer != null) {
            // onFinish is called by hand because CountDownTimer.cancel does not run it; this
            // restores the button's label and enabled state before the timer stops.
            mTimer.onFinish();
            mTimer.cancel();
        }
    }

    /**
     * 提示信息
     *
     * @param msg msg
     */
    private void viewStatus(@NonNull String msg) {
        // Every failure path passes through here, so the loading dialog never stays up after an
        // error.
        mLoadingDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    /**
     * Link handler for the bottom tip. It ignores clicks from other views and opens a dialog whose
     * confirm button dials customer service through TmcUtils.callPhone.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (widget.getId() == R.id.tv_tips_bottom_forgot) {
                Spannable spannable = new SpannableString("联系客服4000-123-456");
                // Colours characters 4 to 16, the twelve-character number after the four-character
                // label; 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00A0FF")), 4, 16, 33);
                new MaterialDialog.Builder(ReadyBackActivity.this)
                        .title("联系客服")
                        .content(spannable)
                        .positiveText("联系客服")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                TmcUtils.callPhone(ReadyBackActivity.this,"4000123456");
                                dialog.dismiss();
                            }
                        })
                        .negativeText("算了吧")
                        .show();
            }
        }
    };
}
