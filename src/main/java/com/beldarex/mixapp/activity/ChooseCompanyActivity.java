/*
 * Shows the companies passed in the launching intent and logs in to the one the user taps, using
 * the phone number and SMS code from the same intent. actionActivity packs the extras and onCreate
 * reads them to fill the adapter. A tap calls loginUseSms; onLoginSuccess keeps the response and
 * asks for user info, and onUserInfoSuccess saves the token, posts events and finishes. A failure
 * at either network step dismisses the loading dialog and shows a toast. mLoginRes carries the
 * login response from the first step to the second.
 */
package com.beldarex.mixapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.adapter.ChooseCompanyAdapter;
import com.beldarex.mixapp.contract.ChooseCompanyContract;
import com.beldarex.mixapp.eventbusevent.LoginEvent;
import com.beldarex.mixapp.network.res.LoginRes;
import com.beldarex.mixapp.network.res.QueryCompanyRes;
import com.beldarex.mixapp.presenter.ChoosePresenter;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.module.sp.AccountShare;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出用户绑定的企业，供用户选择要登录的公司
 */

public class ChooseCompanyActivity extends BaseActivity implements ChooseCompanyContract.View,
        ChooseCompanyAdapter.CompanyItemClickListener {
    @BindView(R.id.rv_choose)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_choose)
    TextView title;

    /**
     * These keys are shared by actionActivity and onCreate, so both must use the same constants.
     */
    private static final String INTENT_KEY_COMPANY_LIST = "companies";
    private static final String INTENT_KEY_PHONE = "mPhone";
    private static final String INTENT_KEY_SMS_CODE = "mSmsCode";


    private ChoosePresenter mPresenter;
    private ChooseCompanyAdapter mAdapter;
    private String mPhone;
    private String mSmsCode;

    private LoadingDialog mLoadingDialog;

    /**
     * Set in onLoginSuccess and read in onUserInfoSuccess; it stays null until a login succeeds.
     */
    private LoginRes mLoginRes;


    /**
     * The list is cast to ArrayList, so a caller must pass an ArrayList or null; any other List
     * implementation throws ClassCastException here.
     */
    public static void actionActivity(Context context, List<QueryCompanyRes.CredentialListBean> companies, @NonNull String phone, @NonNull String smsCode) {
        Intent intent = new Intent(context, ChooseCompanyActivity.class);
        intent.putExtra(INTENT_KEY_PHONE, phone);
        intent.putExtra(INTENT_KEY_SMS_CODE, smsCode);
        intent.putParcelableArrayListExtra(INTENT_KEY_COMPANY_LIST, (ArrayList<? extends Parcelable>) companies);
        context.startActivity(intent);
    }

    /**
     * Left empty because the presenter is created directly in initData.
     */
    @Override
    public void setPresenter(@NonNull ChooseCompanyContract.Presenter presenter) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        ArrayList<QueryCompanyRes.CredentialListBean> list = intent.getParcelableArrayListExtra(INTENT_KEY_COMPANY_LIST);
        mPhone = intent.getStringExtra(INTENT_KEY_PHONE);
        mSmsCode = intent.getStringExtra(INTENT_KEY_SMS_CODE);
        // Must run before mAdapter is used below, since initData is what creates it.
        initData();
        // If the list, the phone or the SMS code extra is missing, setData is skipped and the
        // adapter gets no companies from this intent.
        if (null != list && mPhone != null && mSmsCode != null) {
            mAdapter.setData(list);
        }
        mAdapter.setCompanyListener(this);

    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ChooseCompanyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL));
        mPresenter = new ChoosePresenter(this, this);
        mLoadingDialog = new LoadingDialog(this);
    }

    @OnClick(R.id.iv_back_choose)
    public void doClick(View view) {
        finish();
    }

    @Override
    public void onCompanyClicked(@NonNull String companyId) {
        // The dialog stays up across both network steps. It is dismissed only in onLoginFailed,
        // onUserInfoFailed or goOtherActivity.
        mLoadingDialog.show();
        mPresenter.loginUseSms(mPhone, mSmsCode, companyId);
    }

    @Override
    public void onLoginSuccess(@NonNull LoginRes res) {
        mLoginRes = res;
        // Nothing is saved yet. The token from this response is used to fetch user info, and it is
        // persisted only once that fetch succeeds.
        mPresenter.getUserInfo(res.getToken());
    }

    @Override
    public void onLoginFailed(@NonNull String errorMsg) {
        mLoadingDialog.dismiss();
        ToastUtils.showShort("登录失败" + errorMsg);

    }

    @Override
    public void onUserInfoSuccess() {
        // If mLoginRes is null, nothing is saved and the loading dialog is left showing.
        if (mLoginRes != null) {
            saveSp(mLoginRes);
            AccountShare.getInstance(this).putAppToken(mLoginRes.getToken());
            AccountShare.getInstance(this).putMemberId(mLoginRes.getToken());
            goOtherActivity(mLoginRes);
        }
    }

    private void saveSp(@NonNull LoginRes res) {
        // Writes to the "tmcSP" preferences file. user_type is written only when the response
        // carries an employee DTO.
        SPUtils sp = SPUtils.getInstance("tmcSP");
        sp.put("app_token", res.getToken());
        sp.put("is_login", true);
        LoginRes.TokenEmployeeResponseDTOBean bean = res.getTokenEmployeeResponseDTO();
        if (bean != null) {
            sp.put("user_type", bean.getUserType());
        }
    }

    private void goOtherActivity(@NonNull LoginRes res) {
        // Only a value of exactly 0 sets needSetNewPwd. For example, 0 opens ModifyPwdActivity and
        // 1 skips it. In both cases this activity still finishes below.
        boolean needSetNewPwd = 0 == res.getIsResetPwd() ? true : false;
        if (needSetNewPwd) {
            startActivity(new Intent(this, ModifyPwdActivity.class));
        }
        ToastUtils.showShort("登录成功");
        mLoadingDialog.dismiss();
        this.finish();
        // Two events go out after finish(): a LoginEvent carrying the stored response, and the
        // plain string "ChooseSuccess" for subscribers that take a String.
        EventBus.getDefault().post(new LoginEvent(mLoginRes));
        EventBus.getDefault().post("ChooseSuccess");
    }

    @Override
    public void onUserInfoFailed(String errorMsg) {
        mLoadingDialog.dismiss();
        ToastUtils.showShort("用户信息获取失败" + errorMsg);

    }
}
