/*
 * Collects feedback text and a mobile number and sends them through UserPresenter.addFeedback,
 * with this activity getting the result back through IAddFeedback. onCreate fills the mobile field
 * from the "app_mobile" extra, caps the content at 200 characters, blocks the matched symbols, and
 * asks for the keyboard after a delay. A valid submit disables the button, and either result
 * callback enables it again.
 */
package com.beldarex.mixapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.minterface.IAddFeedback;
import com.beldarex.mixapp.presenter.UserPresenter;
import com.beldarex.service.component.activity.BaseActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity implements IAddFeedback {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_textnumber)
    TextView tvNumber;

    /**
     * Order matters: onCreate takes index 0 as the content field and index 1 as the mobile field.
     */
    @BindViews({R.id.et_feedback, R.id.et_mobile})
    List<EditText> editTextList;

    EditText etContent;
    EditText etMobile;
    String mobile = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_layout);
        ButterKnife.bind(this);
        etContent = editTextList.get(0);
        etMobile = editTextList.get(1);

        // If the extra is absent this is null, and setText then leaves the field empty.
        mobile = getIntent().getStringExtra("app_mobile");
        etMobile.setText(mobile);

        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();

        // The pattern filter runs before the 200-character length filter, and that cap matches the
        // "/200" counter.
        etContent.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(200)});

        // The keyboard request waits 500 ms and then runs on the Timer's own thread, not on the UI
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etContent.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etContent, 0);
            }
        }, 500);
    }

    InputFilter inputFilter = new InputFilter() {

        // Matches the listed surrogate-pair ranges and the U+2600–U+27FF block. The case flags do
        // not change matches in these ranges.
        Pattern emoji = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The whole inserted source is scanned, not just start..end. On any match, returning
            // "" drops the entire insertion and shows a toast. Returning null keeps the input as
            // typed.
            Matcher emojiMatcher = emoji.matcher(source);

            if (emojiMatcher.find()) {
                ToastUtils.showShort("不支持输入表情");
                return "";
            }
            return null;
        }
    };


    @OnClick({R.id.btn_submit, R.id.rl_back})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @OnTextChanged(R.id.et_feedback)
    public void afterFeedbackTextChanged(Editable editable) {
        // The binding calls this from onTextChanged, so the counter updates on every edit; for
        // example, 57 characters shows "57/200".
        int editLength = editable.length();
        tvNumber.setText(editLength + "/200");
    }

    @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterMobileTextChanged(Editable editable) {
        String str = editable.toString();
        // Only a one-character value is checked. For example, typing "5" into an empty field
        // clears it, but a non-1 first character that gets in another way (paste, or a prefilled
        // value) is caught only by doSubmit.
        if (str.length() == 1 && !str.equals("1")) {
            editable.clear();
            ToastUtils.showShort("请输入正确的手机号");
        }

    }


    private void doSubmit() {
        if (etContent.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入您的意见反馈");
            return;
        }
        if (etMobile.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入您的手机号");
            return;
        }
        // Accepts a trimmed value that starts with "1" and is exactly 11 characters long. A
        // 10-character value fails, and the characters are not checked to be digits.
        if (etMobile.getText().toString().trim().startsWith("1")
                && etMobile.getText().toString().trim().length() == 11) {
            UserPresenter presenter = new UserPresenter(this);
            // Disabled to block repeat submits until onSuccessAddFeedback or onFailAddFeedback
            // enables it again.
            btnSubmit.setEnabled(false);
            presenter.addFeedback(etContent.getText().toString().trim(),
                    etMobile.getText().toString().trim(), this);
        } else {
            ToastUtils.showShort("请输入正确的手机号");
        }
    }

    @Override
    public void onSuccessAddFeedback(String sucessObj) {
        btnSubmit.setEnabled(true);
        ToastUtils.showShort("成功提交，感谢您的反馈");
        finish();
    }

    @Override
    public void onFailAddFeedback() {
        btnSubmit.setEnabled(true);
        ToastUtils.showShort("提交反馈失败，请重新再试");
    }

}
