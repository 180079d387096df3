/*
 * Footer row with a progress spinner and a status text, switched between loading, no-network,
 * network-error and no-result looks. Each constructor inflates the layout into the footer and
 * looks up the two child views, so later calls can use them at once. Both switchState overloads
 * record the chosen state in loadingState, which getLoadingState returns. setStateText changes
 * only the text and leaves that state as it was.
 */
package com.beldarex.service.component.widget;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldarex.R;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.utils.ui.ViewHolder;

public class LoadingFooter extends LinearLayout {

    public static final int STATE_LOADING = 1;

    public static final int STATE_NO_NETWORK = 2;

    public static final int STATE_NETWORK_ERROR = 3;

    public static final int STATE_NO_RESULT = 4;

    private ProgressBar pbImage;

    private TextView tvText;

    /**
     * Starts as STATE_LOADING without touching the views, so the text shown is whatever the
     * inflated layout holds until switchState runs.
     */
    private int loadingState = STATE_LOADING;

    public LoadingFooter(Context context) {
        super(context);
        init();
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to the footer.
        LayoutInflater.from(getContext()).inflate(R.layout.loading_footer_layout, this);
        pbImage = ViewHolder.get(this, R.id.pb_loading_footer_image);
        tvText = ViewHolder.get(this, R.id.tv_loading_footer_text);
    }

    public void switchState(int state) {
        // The raw value is stored even when it matches no constant, while the default branch shows
        // the no-result text; switchState(99) gives the no-result look, but getLoadingState then
        // returns 99.
        loadingState = state;
        switch (state) {
            case STATE_LOADING:
                tvText.setText(R.string.pull_to_refresh_refreshing_label);
                pbImage.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_NETWORK:
                tvText.setText(R.string.pull_to_refresh_no_network);
                pbImage.setVisibility(View.GONE);
                break;
            case STATE_NETWORK_ERROR:
                tvText.setText(R.string.pull_to_refresh_network_error);
                pbImage.setVisibility(View.GONE);
                break;
            default:
                tvText.setText(R.string.pull_to_refresh_no_result);
                pbImage.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 根据错误信息切换状态
     *
     * @param errorInfo
     */
    public void switchState(ErrorInfo errorInfo) {
        // A null error leaves both the state and the views unchanged.
        if (errorInfo == null) {
            return;
        }
        // Code -50 maps to STATE_NO_NETWORK; any other code, such as 500, maps to
        // STATE_NETWORK_ERROR.
        if (errorInfo.getCode() == -50) {//暂无网络连接
            loadingState = STATE_NO_NETWORK;
            tvText.setText(R.string.pull_to_refresh_no_network);
            pbImage.setVisibility(View.GONE);
        } else {
            loadingState = STATE_NETWORK_ERROR;
            tvText.setText(R.string.pull_to_refresh_network_error);
            pbImage.setVisibility(View.GONE);
        }
    }

    public int getLoadingState() {
        return loadingState;
    }

    public void setStateText(CharSequence text) {
        tvText.setText(text);
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        tvText.setMovementMethod(movementMethod);
    }
}
