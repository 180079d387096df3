/*
 * Shows a load-failure placeholder built from two panels inflated from layout_err: a no-result
 * panel with title, tips, retry button and a condition area, and a no-network panel with title,
 * tips and refresh button. The show methods pick one panel, hide the other and fill in text, icons
 * and sizes; showError and the deprecated errShow overloads choose the panel and messages from an
 * ErrorInfo code. setMiddleMode records a compact mode that later showError calls read when
 * deciding whether to draw the no-network icon. Clicks on the two buttons reach an
 * ErrorClickListener by view id. Most methods dereference child views found in initView without
 * null checks, so they need the inflated layout.
 */
package com.beldarex.service.component.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.utils.ui.DimenUtils;
import com.qualerel.utils.ui.UiKit;

/**
 * 联网加载失败后提示框
 *
 */
public class LoadErrLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * 错误的Code码(0001代表没有数据)
     */
    public static final String ERROR_CODE_NO_RESULT = "0001";

    /**
     * Sibling panels that the show methods toggle so that normally only one of them is visible.
     */
    private View include_noresult;
    private View include_nowifi;

    /**
     * 加载错误的监听事件
     */
    private ErrorClickListener errorClickListener;

    private View norsult_margin_top_view, nowifi_margin_top_view;
    private TextView load_tv_noresult, load_tv_noresult_tips;
    private TextView load_tv_nowifi, load_tv_nowifi_tips;
    private Button load_btn_refresh_net, load_btn_retry;
    private LinearLayout ll_noresult_conditions;
    /**
     * Read by showError to leave out the no-network icon; changed only through setMiddleMode.
     */
    private boolean isMiddleMode = false;

    public LoadErrLayout(Context context) {
        super(context);
        initView();
    }

    public LoadErrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadErrLayout(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public Button getLoad_btn_refresh_net() {
        return load_btn_refresh_net;
    }

    public Button getLoad_btn_retry() {
        return load_btn_retry;
    }

    public TextView getLoad_tv_nowifi() {
        return load_tv_nowifi;
    }

    public TextView getLoad_tv_noresult() {
        return load_tv_noresult;
    }

    public void setErrorClickListener(ErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    private void initView() {
        // In the layout editor preview nothing is inflated, so every child field stays null.
        if (isInEditMode()) {
            return;
        }
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflated with a null root, so the layout's root params are dropped; addView below gives
        // the child RelativeLayout's default wrap-content params, and the horizontal center
        // gravity set above then centers it.
        View view = inflate(getContext(), R.layout.layout_err, null);

        if (view != null) {
            include_noresult = view.findViewById(R.id.include_noresult);
            include_nowifi = view.findViewById(R.id.include_nowifi);
        }

        if (include_noresult != null) {
            load_tv_noresult = (TextView) include_noresult
                    .findViewById(R.id.load_tv_noresult);

            norsult_margin_top_view = include_noresult.findViewById(R.id.margin_top_view);

            load_tv_noresult_tips = (TextView) include_noresult.findViewById(R.id.load_tv_tips);

            load_btn_retry = (Button) include_noresult
                    .findViewById(R.id.load_btn_retry);

            ll_noresult_conditions = (LinearLayout) include_noresult.findViewById(R.id.ll_noresult_conditions);
        }

        if (include_nowifi != null) {
            load_tv_nowifi = (TextView) include_nowifi
                    .findViewById(R.id.load_tv_nowifi);

            nowifi_margin_top_view = include_nowifi.findViewById(R.id.nowifi_margin_top_view);

            load_tv_nowifi_tips = (TextView) include_nowifi.findViewById(R.id.load_tv_nowifi_tips);

            load_btn_refresh_net = (Button) include_nowifi
                    .findViewById(R.id.load_btn_refresh_net);
        }
        // Both buttons share this view as listener; onClick tells them apart by id.
        if (load_btn_refresh_net != null) {
            load_btn_refresh_net.setOnClickListener(this);
        }

        if (load_btn_retry != null) {
            load_btn_retry.setOnClickListener(this);
        }

        addView(view);
    }

    /**
     * 中间显示模式
     *
     * @return 控件未初始化时返回false
     */
    public boolean setMiddleMode(boolean isMiddleMode) {
        // Returns false when these views were never found, for example in edit mode, leaving the
        // mode flag unchanged.
        if (load_btn_refresh_net == null || load_tv_nowifi == null) return false;

        this.isMiddleMode = isMiddleMode;

        // Edits the button's existing params in place and re-applies them below so the new size
        // takes effect.
        ViewGroup.LayoutParams layoutParams = load_btn_refresh_net.getLayoutParams();

        /**
         * 针对不同布局层级进行布局优化
         */
        if (isMiddleMode) {//中间模式
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.load_btn_refresh_net_width);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.load_btn_refresh_net_height);
            load_btn_refresh_net.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_hint));
        } else {//默认模式(全屏)
            layoutParams.width = LayoutParams.MATCH_PARENT;
            // Full width with a 48dp height, converted to pixels by DimenUtils.dip2px, plus the
            // larger title text size.
            layoutParams.height = DimenUtils.dip2px(getContext(), 48);
            load_btn_refresh_net.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        }
        load_btn_refresh_net.setLayoutParams(layoutParams);

        if (isMiddleMode) {//中间模式
            // Only middle mode clears the icon; switching back does not restore it here, but a
            // later showError call draws it again because isMiddleMode is then false.
            load_tv_nowifi.setCompoundDrawables(null, null, null, null);
        }

        return true;
    }

    /**
     * 显示没有结果
     *
     * @param resultStr
     */
    public void errShow(String resultStr) {

        // A null or empty string keeps the previous title text while still switching panels.
        if (!TextUtils.isEmpty(resultStr))
            load_tv_noresult.setText(resultStr);

        include_noresult.setVisibility(View.VISIBLE);
        include_nowifi.setVisibility(View.GONE);
    }
    public void errShowIconGone() {

        // Hides the no-result title entirely and restyles the tips line as the heading with title
        // size, fake bold and the main_hint color; these changes persist for later calls that show
        // the panel again.
        load_tv_noresult.setVisibility(View.GONE);
        include_noresult.setVisibility(View.VISIBLE);
        include_nowifi.setVisibility(View.GONE);
        load_tv_noresult_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_title));
        load_tv_noresult_tips.getPaint().setFakeBoldText(true);
        load_tv_noresult_tips.setTextColor(getResources().getColor(R.color.main_hint));
    }

    /**
     * 显示没有结果
     *
     * @param resultStr
     * @param resId
     */
    public void errShow(String resultStr, int resId) {
        errShow(resultStr);
        setNoResultIcon(resId);
    }

    /**
     * 显示没有结果
     *
     * @param resultStrId
     * @param resId
     */
    public void errShow(int resultStrId, int resId) {
        errShow(getResources().getString(resultStrId), resId);
    }

    /**
     * 设置没有网络文字内容
     *
     * @param content
     */
    public void setNoWifiContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Content passes through Html.fromHtml, so markup in it is rendered rather than shown
            // literally; empty content keeps the old text but still switches to the no-network
            // panel.
            load_tv_nowifi.setText(Html.fromHtml(content));
        }
        include_noresult.setVisibility(View.GONE);
        include_nowifi.setVisibility(View.VISIBLE);
    }

    /**
     * 设置没有结果文字内容
     *
     * @param content
     */
    public void setResultContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Same HTML handling as setNoWifiContent, applied to the no-result title.
            load_tv_noresult.setText(Html.fromHtml(content));
        }
        include_noresult.setVisibility(View.VISIBLE);
        include_nowifi.setVisibility(View.GONE);
    }

    /**
     * 显示错误信息
     * <p>
     * Code码以0开始表示业务层面的错误（eg:访问成功,但提示没有数据,0001）
     * code码以-开始表示网络层面的错误(eg:访问失败和服务器超时)
     *
     * @param info
     */
    public void showError(ErrorInfo info, String defaultMsg) {
        // Unlike the deprecated errShow(ErrorInfo, String), this first makes the whole layout
        // visible.
        setVisibility(View.VISIBLE);
        // Any non-null info, whatever its code, shows the no-network panel with tips; only -50
        // gets the disconnect texts, and every other code gets the generic network-error texts, so
        // -51, for example, takes the else branch.
        if (info != null) {//有错误码
            include_noresult.setVisibility(View.GONE);
            include_nowifi.setVisibility(View.VISIBLE);
            setNoWifiTipsVisible();
            if (info.getCode() == -50) {//-50断开连接
                load_tv_nowifi.setText(R.string.common_nowifi_disconnect_title);
                // In middle mode the top drawable is null, so no icon is drawn; otherwise
                // icon_no_network is used.
                load_tv_nowifi.setCompoundDrawables(null, isMiddleMode ? null : UiKit.getBoundsDrawable(getContext(), R.drawable.icon_no_network, 0, 0), null, null);
                load_tv_nowifi_tips.setText(R.string.common_nowifi_disconnect_tips);
            } else {//其他错误
                load_tv_nowifi.setText(R.string.common_nowifi_networkerror_title);
                load_tv_nowifi.setCompoundDrawables(null, isMiddleMode ? null : UiKit.getBoundsDrawable(getContext(), R.drawable.icon_no_network, 0, 0), null, null);
                load_tv_nowifi_tips.setText(R.string.common_nowifi_networkerror_tips);
            }
            // Only the button text is set, not its visibility, so a refresh button hidden earlier
            // by setNoWifiBtnGone or the -51 branch of errShow stays hidden.
            load_btn_refresh_net.setText(R.string.common_nowifi_button_retry);//重新点击文字
        } else {//没有错误码
            // With no info, the no-result panel shows defaultMsg, or the network-error title when
            // defaultMsg is empty.
            include_nowifi.setVisibility(GONE);
            include_noresult.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(defaultMsg)) {
                load_tv_noresult.setText(defaultMsg);
            } else {
                load_tv_noresult.setText(R.string.common_nowifi_networkerror_title);
            }
        }
    }

    /**
     * 根据错误码 显示错误信息
     * <p>
     * Code码以0开始表示业务层面的错误（eg:访问成功,但提示没有数据,0001）
     * code码以-开始表示网络层面的错误(eg:访问失败和服务器超时)
     *
     * @param info
     */
    @Deprecated
    public void errShow(ErrorInfo info, String defaultMsg) {
        if (info != null) {
            // Both panels are hidden first so each case below turns on only the one it needs.
            include_noresult.setVisibility(View.GONE);
            include_nowifi.setVisibility(View.GONE);
            // Codes other than -50, -2 and -51 are treated as business-level results and go to the
            // no-result panel with defaultMsg or, failing that, the description carried in info.
            switch (info.getCode()) {
                /** 如果是网络连接失败 */
                case -50://-50联网失败
                    include_nowifi.setVisibility(View.VISIBLE);
                    load_tv_nowifi.setText(getResources().getString(
                            R.string.common_network_connect_failed_msg));
                    // Icons in this method ignore isMiddleMode, and the method never changes this
                    // layout's own visibility.
                    load_tv_nowifi.setCompoundDrawables(
                            null,
                            UiKit.getBoundsDrawable(getContext(),
                                    R.drawable.icon_no_network, 0, 0), null, null);
                    break;
                case -2://-2无网络信号
                    include_nowifi.setVisibility(View.VISIBLE);
                    load_tv_nowifi.setText(getResources().getString(
                            R.string.common_no_network_msg));
                    load_tv_nowifi.setCompoundDrawables(
                            null,
                            UiKit.getBoundsDrawable(getContext(),
                                    R.drawable.icon_no_network, 0, 0), null, null);
                    break;
                case -51://-51服务器错误
                    include_nowifi.setVisibility(View.VISIBLE);
                    load_tv_nowifi.setText(getResources().getString(
                            R.string.common_server_error_msg));
                    load_tv_nowifi.setCompoundDrawables(
                            null,
                            UiKit.getBoundsDrawable(getContext(),
                                    R.drawable.icon_no_service, 0, 0), null, null);
                    //服务器错误时不显示重试按钮
                    load_btn_refresh_net.setVisibility(View.GONE);
                    break;
                default:
                    /** 其他无异常情况(eg:没有任何数据),部分页面需要点击重新获取 */
                    if (!TextUtils.isEmpty(defaultMsg)) {
                        load_tv_noresult.setText(defaultMsg);
                    } else {
                        load_tv_noresult.setText(info.getDesc());
                    }
                    include_nowifi.setVisibility(View.GONE);
                    include_noresult.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Null info shows the server-error message in the no-result panel unless defaultMsg is
            // given.
            if (!TextUtils.isEmpty(defaultMsg)) {
                load_tv_noresult.setText(defaultMsg);
            } else {
                load_tv_noresult.setText(getResources().getString(
                        R.string.common_server_error_msg));
            }
            include_nowifi.setVisibility(View.GONE);
            include_noresult.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示错误信息 根据返回码处理错误信息(为空则不处理)
     *
     * @param header
     */
    @Deprecated
    public void errShow(ResponseContent.Header header, String errTostr) {

        setVisibility(View.VISIBLE);

        // Only whether header is null is checked; its contents are never read, and a null header
        // leaves the retry button's visibility as it was.
        if (header != null) {
            load_btn_retry.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(errTostr)) {
            load_tv_noresult.setText(errTostr);
        }

        include_nowifi.setVisibility(View.GONE);
        include_noresult.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误信息 根据返回码处理错误信息(为空则不处理)
     *
     * @param header
     * @param resId
     */
    @Deprecated
    public void errShow(ResponseContent.Header header, int resId) {
        errShow(header, getResources().getString(resId));
    }

    /**
     * 不展示任何东西
     */
    public void setViewGone() {

        // Hides both panels but not the layout itself, which keeps its own visibility.
        include_noresult.setVisibility(View.GONE);
        include_nowifi.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set.
        int viewId = v.getId();
        if (viewId == R.id.load_btn_retry) {
            if (this.errorClickListener != null)
                errorClickListener.noResultState();

        } else if (viewId == R.id.load_btn_refresh_net) {
            if (this.errorClickListener != null)
                this.errorClickListener.noWifiState();

        }
    }

    /**
     * 设置网络层重试按钮文字
     *
     * @param str
     */
    public void setNoWifiBtnText(String str) {
        // Empty strings are ignored, keeping the current button text.
        if (!TextUtils.isEmpty(str)) {
            load_btn_refresh_net.setText(str);
        }
    }

    /**
     * 设置网络层重试按钮资源文字
     *
     * @param resId
     */
    public void setNoWifiBtnText(int resId) {
        setNoWifiBtnText(getResources().getString(resId));
    }

    /**
     * 设置无结果层重试按钮文字
     *
     * @param str
     */
    public void setNoResultBtnText(String str) {
        if (!TextUtils.isEmpty(str)) {
            load_btn_retry.setText(str);
        }
    }

    /**
     * 设置无结果层重试按钮资源文字
     *
     * @param resId
     */
    public void setNoResultBtnText(int resId) {
        setNoResultBtnText(getResources().getString(resId));
    }

    /**
     * 无网络层重新点击按钮消失
     */
    public void setNoWifiBtnGone() {
        load_btn_refresh_net.setVisibility(View.GONE);
    }

    /**
     * 无网络层重新点击按钮显示
     */
    public void setNoWifiBtnVisible() {
        load_btn_refresh_net.setVisibility(View.VISIBLE);
    }

    /**
     * 无网络层文字提示显示
     */
    public void setNoWifiTipsVisible() {
        // Visibility and title size change together: with tips the no-network title uses
        // text_size_title, without them text_size_list.
        load_tv_nowifi_tips.setVisibility(View.VISIBLE);
        load_tv_nowifi.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_title));
    }

    public void setNoWifiTipsGone() {
        load_tv_nowifi_tips.setVisibility(View.GONE);
        load_tv_nowifi.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_list));
    }

    /**
     * 无结果层重试按钮消失
     */
    public void setNoResultBtnGone() {
        load_btn_retry.setVisibility(View.GONE);
    }

    /**
     * 无结果层重试按钮显示
     */
    public void setNoResultBtnVisible() {
        load_btn_retry.setVisibility(View.VISIBLE);
    }

    public void setNoResultIcon(int resId) {
        try {
            // Any exception from building or setting the drawable is caught and ignored, leaving
            // the current icon unchanged.
            load_tv_noresult.setCompoundDrawables(null, UiKit.getBoundsDrawable(getContext(), resId, 0, 0), null, null);
        } catch (Exception e) {
        }
    }

    /**
     * 设置提示文本
     *
     * @param resultStrId
     */
    public void setNoResultTips(int resultStrId) {
        try {
            // A missing string resource throws inside getString; the catch then hides the
            // no-result title rather than the tips line.
            setNoResultTips(getResources().getString(resultStrId));
        } catch (Exception e) {
            load_tv_noresult.setVisibility(GONE);
        }
    }
    public void setNoResultTips(String tipsStr) {
        try {
            // Empty tips change nothing; otherwise the tips line is shown and the title is
            // enlarged to text_size_title.
            if (TextUtils.isEmpty(tipsStr))
                return;
            load_tv_noresult_tips.setVisibility(VISIBLE);
            load_tv_noresult_tips.setText(tipsStr);
            load_tv_noresult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_title));
        } catch (Exception e) {
            load_tv_noresult.setVisibility(GONE);
        }
    }
    public void setNoWifiTips(int tipsId) {
        try {
            setNoWifiTips(getResources().getString(tipsId));
        } catch (Exception e) {
            load_tv_nowifi.setVisibility(GONE);
        }
    }
    public void setNoWifiTips(String tipStr) {
        try {
            if (TextUtils.isEmpty(tipStr))
                return;
            // Only the text changes; whether the tips line is visible is left to
            // setNoWifiTipsVisible and setNoWifiTipsGone.
            load_tv_nowifi_tips.setText(tipStr);
        } catch (Exception e) {
            load_tv_nowifi.setVisibility(GONE);
        }
    }
    public TextView getLoadNoReslutTipTextView(){
        return load_tv_noresult_tips;
    }

    /**
     * 获取中间线性布局layout
     *
     * @return
     */
    public LinearLayout getNoresultConditionLayout() {
        return ll_noresult_conditions;
    }

    /*
     * 按钮被点击的回调
     */
    public interface ErrorClickListener {
        /**
         * 无数据状态
         */
        abstract public void noResultState();

        /**
         * 无网络状态
         */
        abstract public void noWifiState();
    }

    /**
     * 设置内部顶部间距高度
     *
     * @param height
     */
    public void setInnerMarginTopHeight(int height) {
        if (norsult_margin_top_view != null) {
            // Each spacer gets new LinearLayout params with width 0 and the given height in
            // pixels, so it must sit inside a LinearLayout; for height 40 each spacer becomes 40
            // px tall, and null spacers, as in edit mode, are skipped.
            norsult_margin_top_view.setLayoutParams(new LinearLayout.LayoutParams(0, height));
        }
        if(nowifi_margin_top_view != null){
            nowifi_margin_top_view.setLayoutParams(new LinearLayout.LayoutParams(0, height));

        }
    }
}
