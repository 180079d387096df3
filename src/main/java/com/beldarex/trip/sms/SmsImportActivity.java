/*
 * Lets the user paste copied SMS text and send it to the server for itinerary parsing. Clicks on
 * the three bound views all go through doClick: pasting fills the text view and enables import,
 * the delete icon returns the screen to its empty state, and import sends the text. The delete
 * icon, paste button and import button change together between an empty state and a filled state,
 * so import is only enabled once text has been pasted. A successful import closes the screen and
 * posts a TripEvent, while a failure shows a toast, records a tracking event and clears the text.
 */
package com.beldarex.trip.sms;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.entity.reqbody.SmsReqBody;
import com.beldarex.mixapp.eventbusevent.TripEvent;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.utils.TrackUtils;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.UiKit;

import de.greenrobot.event.EventBus;

public class SmsImportActivity extends ActionBarActivity {

    @BindView(R.id.tv_sms)
    TextView tvSms;
    @BindView(R.id.btn_paste)
    Button btnPaste;
    @BindView(R.id.btn_import)
    Button btnImport;
    @BindView(R.id.iv_del)
    ImageView ivDel;

    @Override
    protected String getTrackName() {
        return "sl_dxdr";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_import);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("短信导入");
        // Starts with the delete icon hidden; the paste and import buttons keep the state the
        // layout gives them.
        ivDel.setVisibility(View.GONE);
        setBackEnabled();
        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
    }

    @OnClick({R.id.iv_del, R.id.btn_paste, R.id.btn_import})
    public void doClick(View view) {
        switch (view.getId()) {
            // Returns to the empty state; the error callbacks reach this branch through
            // ivDel.performClick(), so a failed parse also clears the text.
            case R.id.iv_del:
                tvSms.setText("");
                ivDel.setVisibility(View.GONE);
                btnPaste.setVisibility(View.VISIBLE);
                btnImport.setEnabled(false);
                break;
            case R.id.btn_paste:
                pasteClip();
                break;
            case R.id.btn_import:
                importSms();
                break;
            default:
                break;
        }
    }

    private void importSms() {
        // Sends the stored app token with the text now shown, which pasteClip has cut to at most
        // 200 characters.
        SmsReqBody smsReqBody = new SmsReqBody(SPUtils.getInstance("tmcSP").getString("app_token"), "2", "0", tvSms.getText().toString(), 0);
        // Disabled while the request is pending so a second tap cannot send the same text twice;
        // onSuccess enables it again, and the error paths leave it disabled through the delete
        // branch.
        btnImport.setEnabled(false);
        sendRequest(RequesterFactory.create(new WebService(RequestParam.CREATE_PARSE_ITINERARY), smsReqBody), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                btnImport.setEnabled(true);
                ToastUtils.showShort("导入成功");
                finish();
                // Posted after finish() so subscribers on the default EventBus learn of the
                // import.
                EventBus.getDefault().post(new TripEvent(1));
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                UiKit.showToast("未在您的短信中找到行程信息，无法导入", mActivity);
                ivDel.performClick();
                TrackUtils.setTrackEventWithValue(mActivity, "sl_duanxindr", "提示", "^解析不成功^");
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Runs the default handling first, then treats a business error the same way as
                // onError.
                super.onBizError(jsonResponse, requestInfo);
                UiKit.showToast("未在您的短信中找到行程信息，无法导入", mActivity);
                ivDel.performClick();
                TrackUtils.setTrackEventWithValue(mActivity, "sl_duanxindr", "提示", "^解析不成功^");
            }
        });
    }

    private void pasteClip() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Needs a primary clip with a plain-text MIME type; otherwise the views stay unchanged and
        // only a toast and tracking event result.
        if (!clipboardManager.hasPrimaryClip() || !clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
            UiKit.showToast("请先复制您的行程确认短信", mActivity);
            TrackUtils.setTrackEventWithValue(mActivity, "sl_duanxindr", "提示", "^无内容^");
            return;
        }
        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
        //限制字数在200
        if (item.getText().length() > 200) {
            // For example, 350 copied characters keep indices 0 to 199, so 200 reach the text view
            // and the request.
            CharSequence sequence = item.getText().subSequence(0, 200);
            tvSms.setText(sequence);
        } else {
            tvSms.setText(item.getText());
        }
        // Switches to the filled state: paste hidden, delete icon shown, import enabled.
        btnPaste.setVisibility(View.GONE);
        ivDel.setVisibility(View.VISIBLE);
        btnImport.setEnabled(true);
    }


    @Override
    protected void onNavigationClick() {
        super.onNavigationClick();
        // Closes the screen after the base class has handled the navigation click.
        finish();
    }
}
