/*
 * Drives a screen's view through account-recovery network calls: fetching a code on start,
 * requesting an SMS code or a password-change email for a phone and email, and verifying an SMS
 * code. Every request is built from a WebService endpoint and a request object, then sent through
 * the host activity. Each response reaches the view as a success or failed callback. All handlers
 * share one error policy: business errors pass the server's description, and transport errors pass
 * the error's own description only for code -50, otherwise a generic server-error string from
 * resources.
 */
package com.beldarex.mixapp.presenter;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.beldarex.R;
import com.beldarex.mixapp.contract.ReadyBackContract;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.GetPhoneEmailSmsReq;
import com.beldarex.mixapp.network.req.TmcCodeReq;
import com.beldarex.mixapp.network.req.VerifySmsCodeReq;
import com.beldarex.mixapp.network.res.SendEmailRes;
import com.beldarex.mixapp.network.res.TmcCodeRes;
import com.beldarex.mixapp.network.res.VerifySmsRes;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class ReadyBackPresenter implements ReadyBackContract.Presenter {
	private BaseActivity mActivity;
	private ReadyBackContract.View mView;
	/**
	 * Holds only the endpoint of the most recent request; each method replaces it before sending,
	 * so it is not tied to any one pending call.
	 */
	private IService mService;

	public ReadyBackPresenter(BaseActivity activity, ReadyBackContract.View view) {
		mView = view;
		mActivity = activity;
	}

	@Override
	public void start() {
		// start sends the code request at once, so the view gets onTmcCodeSuccess or
		// onTmcCodeFailed without any further call.
		getTmcCode();
	}

	private void getTmcCode() {
		String url = TmcUtils.getTmcCodeUrl();
		TmcCodeReq tmcCodeReq = new TmcCodeReq(url);
		mService = new WebService(RequestParam.GET_URL_CODE);
		mActivity.sendRequest(RequesterFactory.create(mService, tmcCodeReq), new IRequestCallback() {
			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				TmcCodeRes tmcCodeRes = jsonResponse.getResponseBody(TmcCodeRes.class);
				// A missing body or an empty code is not treated as an error: the view still gets
				// onTmcCodeSuccess, with the literal fallback "tctmc".
				String tmcCode = tmcCodeRes != null ? tmcCodeRes.getTmcCode() : null;
				if (ObjectUtils.isEmpty(tmcCode)) {
					tmcCode = "tctmc";
				}
				mView.onTmcCodeSuccess(tmcCode);
			}

			@Override
			public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
				// The base handler runs before the view is told, as in every error callback in
				// this class.
				super.onBizError(jsonResponse, requestInfo);
				mView.onTmcCodeFailed(jsonResponse.getRspDesc());
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				super.onError(errorInfo, requestInfo);
				String errorDesc = "";
				// Code -50 is the only transport error whose own description reaches the view;
				// every other code is replaced by the str_server_error resource.
				if (errorInfo.getCode() == -50) {
					errorDesc = errorInfo.getDesc();
				} else {
					errorDesc = mActivity.getString(R.string.str_server_error);
				}
				mView.onTmcCodeFailed(errorDesc);
			}
		});
	}

	/**
	 * 获取验证码
	 */
	public void getSmsCode(@NonNull String phone, String email) {
		mService = new WebService(RequestParam.GET_SMS_CODE_FOR_RESET);
		// Phone and email travel together in one request body; sendEmail reuses the same body type
		// with a different endpoint.
		GetPhoneEmailSmsReq getSmsCodeReq = new GetPhoneEmailSmsReq(phone, email);
		Requester requester = RequesterFactory.create(mService, getSmsCodeReq);
		mActivity.sendRequest(requester, new IRequestCallback() {
			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				// Success carries no data here; the response body is not read.
				mView.onSmsSuccess();
			}

			@Override
			public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
				super.onBizError(jsonResponse, requestInfo);
				mView.onSmsFailed(jsonResponse.getRspDesc());
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				super.onError(errorInfo, requestInfo);
				String errorDesc = "";
				if (errorInfo.getCode() == -50) {
					errorDesc = errorInfo.getDesc();
				} else {
					errorDesc = mActivity.getString(R.string.str_server_error);
				}
				mView.onSmsFailed(errorDesc);
			}
		});
	}

	/**
	 * 发送邮件
	 */
	public void sendEmail(String phone, String email) {
		mService = new WebService(RequestParam.SEND_CHANGE_PWD_EMAIL);
		GetPhoneEmailSmsReq getSmsCodeReq = new GetPhoneEmailSmsReq(phone, email);
		Requester requester = RequesterFactory.create(mService, getSmsCodeReq);
		mActivity.sendRequest(requester, new IRequestCallback() {
			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				SendEmailRes sendEmailRes = jsonResponse.getResponseBody(SendEmailRes.class);
				// The view always receives a non-null string: the body's data when both the body
				// and its data exist, otherwise an empty string.
				if (sendEmailRes != null && sendEmailRes.getData() != null) {
					mView.onEmailSuccess(sendEmailRes.getData());
				} else {
					mView.onEmailSuccess("");
				}
			}

			@Override
			public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
				super.onBizError(jsonResponse, requestInfo);
				mView.onEmailFailed(jsonResponse.getRspDesc());
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				super.onError(errorInfo, requestInfo);
				String errorDesc = "";
				if (errorInfo.getCode() == -50) {
					errorDesc = errorInfo.getDesc();
				} else {
					errorDesc = mActivity.getString(R.string.str_server_error);
				}
				mView.onEmailFailed(errorDesc);
			}
		});
	}

	/**
	 * 校验验证码
	 *
	 * @param phone
	 * @param smsCode
	 */
	public void verifySms(String phone, String smsCode, String type) {
		mService = new WebService(RequestParam.VERIFY_SMS_CODE);
		// type is forwarded to the request unchanged, and on success the view receives the whole
		// parsed VerifySmsRes rather than a single field.
		VerifySmsCodeReq verifySmsCodeReq = new VerifySmsCodeReq(phone, smsCode, type);
		Requester requester = RequesterFactory.create(mService, verifySmsCodeReq);
		mActivity.sendRequest(requester, new IRequestCallback() {
			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				VerifySmsRes verifySmsRes = jsonResponse.getResponseBody(VerifySmsRes.class);
				mView.onVerifySuccess(verifySmsRes);
			}

			@Override
			public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
				super.onBizError(jsonResponse, requestInfo);
				mView.onVerifyFailed(jsonResponse.getRspDesc());
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				super.onError(errorInfo, requestInfo);
				String errorDesc = "";
				if (errorInfo.getCode() == -50) {
					errorDesc = errorInfo.getDesc();
				} else {
					errorDesc = mActivity.getString(R.string.str_server_error);
				}
				mView.onVerifyFailed(errorDesc);
			}
		});
	}
}
