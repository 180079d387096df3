/*
 * Main screen that hosts one WebFragment with a FileChooserChromeClient and handles the back key
 * and the top back area. onCreate must create the fragment before initViews gives it the chrome
 * client and commits it. The back key exits with a two-press confirmation when the page is at the
 * site root or has no history. onActivityResult answers the chrome client's pending upload
 * callback with the picked file or photo, then clears it.
 */
package com.beldarex.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.TcslApplication;
import com.beldarex.customsView.FileChooserChromeClient;
import com.beldarex.fragment.WebFragment;
import com.beldarex.util.FileUtils;
import com.beldarex.util.ResourceUtils;
import com.beldarex.util.ToastUtils;
import com.beldarex.util.ViewUtils;

import java.io.File;

public class Last_TcslMainActivity extends BaseActivity implements View.OnClickListener{
    private WebFragment webFragment;
    private FragmentManager fragmentManager;
    private long lastBackTime;
    protected RelativeLayout topBackLayout;
    protected TextView titleView;

    private String[] tabTitles;
    public FileChooserChromeClient mLastWebChromeClient;
    public static Uri mUri;

    public Last_TcslMainActivity() {
        this.webFragment = null;
        this.lastBackTime = 0;
        // Built in the constructor, before onCreate, in the order home, trip, order, mine.
        this.tabTitles = new String[]{ResourceUtils.getString(R.string.app_name), ResourceUtils.getString(R.string.trip), ResourceUtils.getString(R.string.order), ResourceUtils.getString(R.string.mine)};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_last_main_layout;
    }

    private void initFragments() {
        this.fragmentManager = this.getFragmentManager();
        this.webFragment = new WebFragment();
    }

    private void initViews() {
        this.titleView = (TextView) ViewUtils.findView(activity, R.id.tv_title);
        this.topBackLayout = (RelativeLayout) ViewUtils.findView(activity, R.id.rl_topback);
        this.topBackLayout.setOnClickListener(this);

        mLastWebChromeClient = new FileChooserChromeClient(this, titleView, topBackLayout);
        webFragment.setChromeClient(mLastWebChromeClient);
        this.fragmentManager.beginTransaction().add(R.id.fragment_content, webFragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (webFragment.getWebView() != null && webFragment.getWebView().canGoBack()) {
            webFragment.getWebView().goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment's web view decides whether to go back, but the step back below is taken
            // on the application-wide shared X5WebView.
            if (webFragment.getWebView() != null && webFragment.getWebView().canGoBack()) {
                // At the site root, the back key goes to the exit prompt instead of stepping back.
                if (webFragment.getWebView().getUrl().equals("https://travel.example/touch/")) {
                    this.exitApp();
                } else {
                    TcslApplication.getInstance().getX5WebView().goBack();
                }
            } else {
                this.exitApp();
            }

            // The back key is always consumed, so the default finish never runs.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    private void exitApp() {
        // Two presses within 2000 ms exit. For example, a press at 10,000 ms shows the toast, a
        // press at 11,500 ms (1,500 apart) finishes, and one at 12,500 ms would show the toast
        // again. lastBackTime starts at 0, so the first press always shows the toast.
        if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
            ToastUtils.show(this.activity, "再点击一次退出应用程序");
            this.lastBackTime = System.currentTimeMillis();
        } else {
            this.finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the local file picker. uploadMessage takes one Uri and
        // uploadMessageAboveL takes an array; whichever is non-null is answered.
        if (requestCode == 1 && resultCode == RESULT_OK) { // 选择本地文件返回
            if (mLastWebChromeClient.uploadMessage != null) { // Android<5.0系统的处理
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                //向用户发送回调
                if (result != null) {
                    //将URI转为绝对路径
                    String filePath = FileUtils.getFilePathFromUri(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(filePath));
                    mLastWebChromeClient.uploadMessage.onReceiveValue(uri);
                } else {
                    mLastWebChromeClient.uploadMessage.onReceiveValue(null);
                }
            }
            if (mLastWebChromeClient.uploadMessageAboveL != null) {
                // Android>=5.0系统的处理
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();

                //向用户发送回调
                if (result != null) {
                    //将URI转为绝对路径
                    String filePath = FileUtils.getFilePathFromUri(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(filePath));
                    mLastWebChromeClient.uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                } else {
                    mLastWebChromeClient.uploadMessageAboveL.onReceiveValue(null);
                }
            }
            // Clearing both callbacks after use keeps a later result from answering the same
            // request again.
            mLastWebChromeClient.uploadMessage = null;
            mLastWebChromeClient.uploadMessageAboveL = null;
        }

        // Request code 2 is the camera. The photo's location is the static mUri, which must
        // already hold the capture target when the result arrives.
        if (requestCode == 2 && resultCode == RESULT_OK) { // 拍照返回
            if (mLastWebChromeClient.uploadMessage != null) {
                mLastWebChromeClient.uploadMessage.onReceiveValue(mUri);
            }
            if (mLastWebChromeClient.uploadMessageAboveL != null) {
                mLastWebChromeClient.uploadMessageAboveL.onReceiveValue(new Uri[]{mUri});
            }
            mLastWebChromeClient.uploadMessage = null;
            mLastWebChromeClient.uploadMessageAboveL = null;
        }
        // 取消选择时回调空值
        if (resultCode == RESULT_CANCELED) {
            // A cancel answers any pending callback with null, so the page's file request is
            // completed rather than left waiting.
            if (mLastWebChromeClient.uploadMessage != null) {
                mLastWebChromeClient.uploadMessage.onReceiveValue(null);
            }
            if (mLastWebChromeClient.uploadMessageAboveL != null) {
                mLastWebChromeClient.uploadMessageAboveL.onReceiveValue(null);
            }
        }
    }

}
