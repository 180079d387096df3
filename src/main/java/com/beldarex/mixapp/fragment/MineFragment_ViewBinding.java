/*
 * Binds views from MineFragment's layout to the fragment's fields, sends clicks on twelve of them
 * to target.doClick, and undoes all of it in unbind. The constructor looks up each id in source
 * and casts it to its field type. For each clickable view it also stores the view in a field of
 * its own, so unbind can remove the listener later. unbind may run only once, and a second call
 * throws.
 */
package com.beldarex.mixapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;
import com.beldarex.mixapp.customview.CircleImageView;
import com.beldarex.widget.SettingItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * class MineFragment_ViewBinding.
 * <p>
 * 我的页面的视图绑定.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as used.
     */
    private MineFragment target;
    /**
     * One field per clickable view, holding the exact view that got a listener, so unbind can
     * clear it even where the fragment has no field for that view.
     */
    private View viewSivSettingsMine;
    private View viewTvBaseInfoHeaderMine;
    private View viewTvAllOrderCardMine;
    private View viewTvApproveOrderCardMine;
    private View viewTvDealtOrderCardMine;
    private View viewTvUnpaidOrderCardMine;
    private View viewTvUnsubmittedOrderCardMine;
    private View viewSivPolicyMine;
    private View viewBtnLoginMine;
    private View viewClCustomerServiceMine;
    private View viewClFeedbackMine;
    private View viewSivTrainTicketMine;

    /**
     * Must run on the main thread, since it sets up views.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; its value is copied to a dedicated field before
        // the next lookup.
        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_header_mine, "field 'ivIcon'", CircleImageView.class);
        target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name_header_mine, "field 'tvComName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_header_mine, "field 'tvName'", TextView.class);
        target.tvTipsMine = Utils.findRequiredViewAsType(source, R.id.tv_tips_header_mine, "field 'tvTipsMine'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_mine, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tvPointUnPaid = Utils.findRequiredViewAsType(source, R.id.tv_point_unpaid_mine, "field 'tvPointUnPaid'", TextView.class);
        target.tvPointUnSumbitted = Utils.findRequiredViewAsType(source, R.id.tv_point_unsumbitted_mine, "field 'tvPointUnSumbitted'", TextView.class);
        // Settings has no fragment field, only a click handler, so the view is found with
        // findRequiredView and never cast.
        view = Utils.findRequiredView(source, R.id.siv_settings_mine, "method 'doClick'");
        viewSivSettingsMine = view;
        // DebouncingOnClickListener drops a click on any debounced view that comes before the main
        // thread runs the re-enable it posted after the last click, so a fast double tap calls
        // doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same target.doClick and passes the clicked view as its
                // argument.
                target.doClick(p0);
            }
        });
        // A view that is both a field and a click target is looked up once and then cast with
        // castView, which throws if its class does not match.
        view = Utils.findRequiredView(source, R.id.tv_base_info_header_mine, "field 'tvInfo' and method 'doClick'");
        target.tvInfo = Utils.castView(view, R.id.tv_base_info_header_mine, "field 'tvInfo'", TextView.class);
        viewTvBaseInfoHeaderMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The five order-card entries from here on follow the same steps, and each keeps its own
        // view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_all_order_card_mine, "field 'tvAllOrders' and method 'doClick'");
        target.tvAllOrders = Utils.castView(view, R.id.tv_all_order_card_mine, "field 'tvAllOrders'", TextView.class);
        viewTvAllOrderCardMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approve_order_card_mine, "field 'tvApproval' and method 'doClick'");
        target.tvApproval = Utils.castView(view, R.id.tv_approve_order_card_mine, "field 'tvApproval'", TextView.class);
        viewTvApproveOrderCardMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dealt_order_card_mine, "field 'tvDealt' and method 'doClick'");
        target.tvDealt = Utils.castView(view, R.id.tv_dealt_order_card_mine, "field 'tvDealt'", TextView.class);
        viewTvDealtOrderCardMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unpaid_order_card_mine, "field 'tvUnPaid' and method 'doClick'");
        target.tvUnPaid = Utils.castView(view, R.id.tv_unpaid_order_card_mine, "field 'tvUnPaid'", TextView.class);
        viewTvUnpaidOrderCardMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unsubmitted_order_card_mine, "field 'tvUnSubmitted' and method 'doClick'");
        target.tvUnSubmitted = Utils.castView(view, R.id.tv_unsubmitted_order_card_mine, "field 'tvUnSubmitted'", TextView.class);
        viewTvUnsubmittedOrderCardMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // sivPolicy and later sivTicket are SettingItemView fields, so a different class at those
        // ids makes castView throw.
        view = Utils.findRequiredView(source, R.id.siv_policy_mine, "field 'sivPolicy' and method 'doClick'");
        target.sivPolicy = Utils.castView(view, R.id.siv_policy_mine, "field 'sivPolicy'", SettingItemView.class);
        viewSivPolicyMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // Bound as a Button, so the layout view at this id must be a Button or a subclass of it.
        view = Utils.findRequiredView(source, R.id.btn_login_mine, "field 'btnLoginMine' and method 'doClick'");
        target.btnLoginMine = Utils.castView(view, R.id.btn_login_mine, "field 'btnLoginMine'", Button.class);
        viewBtnLoginMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // Customer service and feedback are click-only, like settings, and the fragment has no
        // fields for them.
        view = Utils.findRequiredView(source, R.id.cl_customer_service_mine, "method 'doClick'");
        viewClCustomerServiceMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_feedback_mine, "method 'doClick'");
        viewClFeedbackMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_train_ticket_mine, "field 'sivTicket' and method 'doClick'");
        target.sivTicket = Utils.castView(view, R.id.siv_train_ticket_mine, "field 'sivTicket'", SettingItemView.class);
        viewSivTrainTicketMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // target doubles as the used flag: the first call sets it to null, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets all sixteen bound fields to null so the fragment no longer points at views from
        // this layout.
        target.ivIcon = null;
        target.tvComName = null;
        target.tvInfo = null;
        target.tvName = null;
        target.tvTipsMine = null;
        target.mRefreshLayout = null;
        target.sivPolicy = null;
        target.tvUnPaid = null;
        target.tvPointUnPaid = null;
        target.tvUnSubmitted = null;
        target.tvPointUnSumbitted = null;
        target.tvDealt = null;
        target.tvApproval = null;
        target.tvAllOrders = null;
        target.btnLoginMine = null;
        target.sivTicket = null;

        // Each listener is removed from its kept view before the reference is dropped, because
        // every listener reaches the fragment through target.
        viewSivSettingsMine.setOnClickListener(null);
        viewSivSettingsMine = null;
        viewTvBaseInfoHeaderMine.setOnClickListener(null);
        viewTvBaseInfoHeaderMine = null;
        viewTvAllOrderCardMine.setOnClickListener(null);
        viewTvAllOrderCardMine = null;
        viewTvApproveOrderCardMine.setOnClickListener(null);
        viewTvApproveOrderCardMine = null;
        viewTvDealtOrderCardMine.setOnClickListener(null);
        viewTvDealtOrderCardMine = null;
        viewTvUnpaidOrderCardMine.setOnClickListener(null);
        viewTvUnpaidOrderCardMine = null;
        viewTvUnsubmittedOrderCardMine.setOnClickListener(null);
        viewTvUnsubmittedOrderCardMine = null;
        viewSivPolicyMine.setOnClickListener(null);
        viewSivPolicyMine = null;
        viewBtnLoginMine.setOnClickListener(null);
        viewBtnLoginMine = null;
        viewClCustomerServiceMine.setOnClickListener(null);
        viewClCustomerServiceMine = null;
        viewClFeedbackMine.setOnClickListener(null);
        viewClFeedbackMine = null;
        // The twelve kept views match the twelve listeners set in the constructor, one for one.
        viewSivTrainTicketMine.setOnClickListener(null);
        viewSivTrainTicketMine = null;
    }
}
