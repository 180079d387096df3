/*
 * List footer view with a progress bar and a status text that switches between loading,
 * no-network, network-error and default states. Callers can override the error and default texts
 * through map under KEY_ERROR and KEY_DEFAULT. switchState reads those overrides each time it
 * runs, so a change applies from the next switch onward.
 */
package com.qualerel.rn.widget.loadcontrol;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.view.ViewUtils;

import com.qualerel.rn.widget.R$id;
import com.qualerel.rn.widget.R$layout;
import com.qualerel.rn.widget.R$string;

import java.util.HashMap;
import java.util.Map;

/**
 * 负责控制加载更多的视图状态
 */
public class LoadingFooter extends LinearLayout {

    public ProgressBar pbImage;
    public TextView tvText;

    public static final String KEY_DEFAULT = "default";
    public static final String KEY_ERROR = "error";


    /**
     * Any value other than 1, 3 or 4 falls into the default branch of switchState, STATE_NO_RESULT
     * included.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_RESULT = 2;
    public static final int STATE_NO_NETWORK = 3;
    public static final int STATE_NETWORK_ERROR = 4;

    /**
     * The last state is kept so that a later rebind can apply it again.
     */
    public int loadingState = STATE_LOADING;
    public Map<String, CharSequence> map = new HashMap<>();

    /**
     * Every constructor calls this. The layout is inflated into this view first, so the two child
     * lookups that follow can find their views.
     */
    private void init() {
        setOrientation(VERTICAL);
        View.inflate(getContext(), R$layout.rnw__loading_footer_layout, this);

        pbImage = (ProgressBar) ViewUtils.findViewCached(this, R$id.pb_loading_footer_image);
        tvText = (TextView) ViewUtils.findViewCached(this, R$id.tv_loading_footer_text);
    }

    public LoadingFooter(Context context) {
        super(context);
        init();
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getLoadingState() {
        return loadingState;
    }


    /**
     * The new entries are merged in, and existing keys are replaced. Values are expected to be
     * CharSequence texts.
     */
    public void putMap(Map map) {
        this.map.putAll(map);
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        tvText.setMovementMethod(movementMethod);
    }

    /**
     * This leaves loadingState unchanged, so the next switchState call overwrites the text.
     */
    public void setStateText(CharSequence s) {
        tvText.setText(s);
    }

    public void switchState(int state) {
        loadingState = state;
        switch (state) {
            case STATE_LOADING:
                tvText.setText(R$string.rnw__refreshing_label);
                pbImage.setVisibility(VISIBLE);
                break;
            case STATE_NO_NETWORK:
                tvText.setText(R$string.rnw__no_network);
                pbImage.setVisibility(GONE);
                break;
            case STATE_NETWORK_ERROR:
                // containsKey is used instead of a null check, so a key mapped to null gives an
                // empty text rather than the default resource.
                tvText.setText(map.containsKey(KEY_ERROR) ? map.get(KEY_ERROR) : getResources().getText(R$string.rnw__network_error));
                pbImage.setVisibility(GONE);
                break;
            default:
                tvText.setText(map.containsKey(KEY_DEFAULT) ? map.get(KEY_DEFAULT) : getResources().getText(R$string.rnw__no_result));
                pbImage.setVisibility(GONE);
                break;
        }
    }
}
