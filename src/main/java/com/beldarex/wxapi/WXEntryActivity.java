/*
 * Receives callbacks from the WeChat open SDK: onCreate and onNewIntent pass the current intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp maps the
 * response's error code to a short toast and a log line, then finishes the activity, so the screen
 * closes after every response.
 */
package com.beldarex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    //IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI api;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNewIntent uses this object without a null check; that works because onCreate has
        // always run on this instance first.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent, which handleIntent then
        // parses.
        setIntent(intent);
        api.handleIntent(intent, this);// 必须调用此句话
    }

    @Override
    public void onReq(BaseReq req) {

        System.out.println();

    }

    @Override
    public void onResp(BaseResp resp) {

        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showShort("分享成功");
                Log.i("savedInstanceState", "发送成功ERR_OKERR_OK");
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShort("分享取消");
                Log.i("savedInstanceState", "发送取消ERR_USER_CANCEL");

                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showShort("分享被拒绝");
                Log.i("savedInstanceState", "发送取消ERR_AUTH_DENIEDERR_AUTH_DENIEDERR_AUTH_DENIED");
                break;

            // Any other error code shows the same toast text as a user cancel.
            default:
                ToastUtils.showShort("分享取消");
                Log.i("savedInstanceState", "发送返回breakbreakbreak");

                break;
        }

        finish();
    }
}
