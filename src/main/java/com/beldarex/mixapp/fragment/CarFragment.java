/*
 * Builds the car-service tab for the trip pager. It reads the stored car permission and the cached
 * corporation authority, then inflates either a no-permission page or a tab bar with one tab per
 * allowed car product. Selecting a tab swaps that product's child fragment into the content area.
 * Each child fragment is created once and given the user info, token and other-authority data.
 * While its view exists, the fragment listens on the default EventBus to refresh the
 * approval-sheet line below the tabs. setPermissions, setPosition and setViewPager take effect
 * only if they are called before onCreateView.
 */
package com.beldarex.mixapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.customview.ApprovalSheetDialog;
import com.beldarex.mixapp.customview.TripViewPager;
import com.beldarex.mixapp.entity.SearchCarParamsMapEntity;
import com.beldarex.mixapp.entity.UserCarPermissionEntity;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.OutForceControlEvent;
import com.beldarex.mixapp.eventbusevent.TripControlEvent;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.beldarex.mixapp.utils.ApprovalSheetUtils;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TabUtils;
import com.beldarex.service.component.fragment.BaseFragment;
import com.beldarex.trip.QuickRecActivity;
import com.beldarex.trip.sms.SmsImportActivity;
import com.beldarex.utils.TrackUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CarFragment extends BaseFragment implements View.OnClickListener {
    ExpressCarFragment mExpressCarFragment;
    PickFlightFragment mPickFlightFragment;
    GiveFlightFragment mGiveFlightFragment;
    PickTrainFragment mPickTrainFragment;
    GiveTrainFragment mGiveTrainFragment;
    Context mContext;
    private TabLayout mTabLayout;
    private String token;
    /**
     * The default car flag is "0", so unless setPermissions supplies another entity, the
     * no-permission layout is inflated.
     */
    UserCarPermissionEntity userCarPermissionEntity = new UserCarPermissionEntity("0", "用车");
    /**
     * Index at which this fragment's root view is registered with the pager; set by setPosition.
     */
    int position = 0;
    /**
     * Index of the selected tab, which is also the index into carServiceProducts because tabs are
     * added in list order.
     */
    int currentPosition = 0;
    private UserInfoDetailResBody mUserInfoDetailResBody;
    TextView tvApprovalSheetBelow;
    private LinearLayout lrApproval;
    private RelativeLayout rlApproval;
    private TextView tvApproval;
    private View mView;
    private TripViewPager vp;
    /**
     * Car products the company allows, read from stored permissions; their order fixes the tab
     * order, and tab i shows product i.
     */
    List<GetCorporationAuthorityV2ResBody.CarServiceProductInfoDTO> carServiceProducts;
    GetCorporationAuthorityV2ResBody.OtherAuthorityDTO mOtherAuthorityDTO;

    public CarFragment() {
    }


    public void setPermissions(UserCarPermissionEntity userCarPermissionEntity) {
        this.userCarPermissionEntity = userCarPermissionEntity;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the onEvent handlers run only
        // while a view exists.
        EventBus.getDefault().register(this);
        // Builds mView; it must run before the pager call below, which stores that view.
        checkPermission(inflater, container);
        if (null != vp) {
            vp.setObjectForPosition(mView, position);
        }
        mContext = getActivity();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setPosition(int i) {
        position = i;
    }


    /**
     * Chooses one of three layouts: the no-permission page when the car flag is "0", the same page
     * with a custom message when the stored product list is empty, and the tab layout otherwise.
     * Only the last branch reads the token, wires views and builds tabs. In the other two branches
     * the tab fields and tvApprovalSheetBelow stay null, and in the first branch the user info
     * also stays null.
     */
    private void checkPermission(LayoutInflater inflater, ViewGroup container) {

        if (userCarPermissionEntity.car.equals("0")) {
            mView = inflater.inflate(R.layout.permission_no_result_layout, container, false);

        } else {
            mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
            // The authority object cached under "permissions" is shared: its other-authority part
            // goes into MemoryCache and is also kept here for the child fragments.
            GetCorporationAuthorityV2ResBody getCorporationAuthorityV2ResBody = (GetCorporationAuthorityV2ResBody) MySpUtils.getObjectFromSp("permissions");
            carServiceProducts = getCorporationAuthorityV2ResBody.carServiceProducts;
            MemoryCache.INSTANCE.mOtherAuthorityDTO = getCorporationAuthorityV2ResBody.otherAuthorityDTO;
            mOtherAuthorityDTO = getCorporationAuthorityV2ResBody.otherAuthorityDTO;
            if (carServiceProducts.size() == 0) {
                mView = inflater.inflate(R.layout.permission_no_result_layout, container, false);
                TextView tvNoAuthority = (TextView) mView.findViewById(R.id.tv_no_authority);
                tvNoAuthority.setText("您未开通用车权限，如需使用请联系差旅负责人！");
            } else {
                token = SPUtils.getInstance("tmcSP").getString("app_token");
                mView = inflater.inflate(R.layout.base_carview_layout, container, false);
                // initTabView must come before initTabs, so the tab-selected listener is attached
                // before any tab is added.
                initTabView();
                initTabs();
            }
        }


    }

    private void initTabView() {
        tvApprovalSheetBelow = (TextView) mView.findViewById(R.id.tv_approval_sheet_below);
        lrApproval = (LinearLayout) mView.findViewById(R.id.lr_approval);
        rlApproval = (RelativeLayout) mView.findViewById(R.id.rl_approval);
        rlApproval.setOnClickListener(this);
        tvApproval = (TextView) mView.findViewById(R.id.tv_approval_sheet);
        ((TextView) mView.findViewById(R.id.tv_add_task)).setOnClickListener(this);
        ((TextView) mView.findViewById(R.id.tv_message_leadin)).setOnClickListener(this);
        mTabLayout = ((TabLayout) mView.findViewById(R.id.tl_type));
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tcm_main_blue));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.main_black_66), getResources().getColor(R.color.tmc_main_blue));
        TabUtils.reflex(mTabLayout, 20);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Adding the first tab to an empty TabLayout selects it and fires this callback,
                // so the first product is shown without an explicit call; reselecting a tab does
                // nothing.
                currentPosition = tab.getPosition();
                showUI(currentPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The approval entry is visible only when forced control applies; its count comes from the
        // approval response cached in MemoryCache.
        if (ApprovalSheetUtils.isShowForceControl()) {
            lrApproval.setVisibility(View.VISIBLE);
            //审批单数量
            String approvalNum = "审批单(" + MemoryCache.INSTANCE.mGetApprovalResBody.approvalOrderNum + ")";
            int black = getResources().getColor(R.color.main_black_33);
            int gray = getResources().getColor(R.color.main_black_99);
            int color = getResources().getColor(R.color.color_f63);
            ForegroundColorSpan c_33 = new ForegroundColorSpan(black);
            ForegroundColorSpan c_16 = new ForegroundColorSpan(gray);
            ForegroundColorSpan c_f63 = new ForegroundColorSpan(color);


            SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                    .create()
                    .append(approvalNum);
            // Fixed offsets split the label: 0–3 is the three-character word, 3–4 the opening
            // bracket, 4 up to length−1 the count, and the last character the closing bracket. For
            // a count of 12 the text has 7 characters, so "12" spans 4–6 in the accent colour.
            // CharacterStyle.wrap gives every range its own span object, so the gray span can
            // cover both brackets; reusing one object would move it.
            spannableStringBuilder.setSpan(CharacterStyle.wrap(c_33), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(CharacterStyle.wrap(c_16), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(CharacterStyle.wrap(c_f63), 4, approvalNum.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(CharacterStyle.wrap(c_16), approvalNum.length() - 1, approvalNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvApproval.setText(spannableStringBuilder);
        } else {
            lrApproval.setVisibility(View.GONE);
        }

        // Under forced control, the line below the tabs is set to the current approval order
        // number; otherwise it keeps its layout text.
        if (MemoryCache.INSTANCE.isInForcedControl) {
            tvApprovalSheetBelow.setText(getString(R.string.approval_below) + MemoryCache.INSTANCE.approvalOrder);
        }


    }

    /**
     * Maps the product at the tab index to a slot through its service code, then creates that
     * slot's fragment on first use and replaces whatever is in lr_content. Fragments stay in
     * fields, so returning to a tab reuses the same instance. commitAllowingStateLoss lets the
     * swap run even after state was saved, and that transaction is then not restored.
     */
    private void showUI(int currentPosition) {
        switch (getPositionFromCode(carServiceProducts.get(currentPosition).serviceCode)) {
            case 0:
                if (null == mExpressCarFragment) {
                    mExpressCarFragment = new ExpressCarFragment();
                    mExpressCarFragment.setUserInfo(mUserInfoDetailResBody,token,mOtherAuthorityDTO);
                }

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.lr_content, mExpressCarFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                if (null == mPickFlightFragment) {
                    mPickFlightFragment = new PickFlightFragment();
                    mPickFlightFragment.setUserInfo(mUserInfoDetailResBody,token,mOtherAuthorityDTO);
                }
                FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
                transaction1.replace(R.id.lr_content, mPickFlightFragment);
                transaction1.commitAllowingStateLoss();
                break;
            case 2:
                if (null == mGiveFlightFragment) {
                    mGiveFlightFragment = new GiveFlightFragment();
                    mGiveFlightFragment.setUserInfo(mUserInfoDetailResBody,token,mOtherAuthorityDTO);
                }
                FragmentTransaction transaction2 = getChildFragmentManager().beginTransaction();
                transaction2.replace(R.id.lr_content, mGiveFlightFragment);
                transaction2.commitAllowingStateLoss();
                break;
            case 3:
                if (null == mPickTrainFragment) {
                    mPickTrainFragment = new PickTrainFragment();
                    mPickTrainFragment.setUserInfo(mUserInfoDetailResBody,token,mOtherAuthorityDTO);
                }
                FragmentTransaction transaction3 = getChildFragmentManager().beginTransaction();
                transaction3.replace(R.id.lr_content, mPickTrainFragment);
                transaction3.commitAllowingStateLoss();
                break;
            case 4:
                if (null == mGiveTrainFragment) {
                    mGiveTrainFragment = new GiveTrainFragment();
                    mGiveTrainFragment.setUserInfo(mUserInfoDetailResBody,token,mOtherAuthorityDTO);
                }
                FragmentTransaction transaction4 = getChildFragmentManager().beginTransaction();
                transaction4.replace(R.id.lr_content, mGiveTrainFragment);
                transaction4.commitAllowingStateLoss();
                break;
            default:
                break;

        }
    }

    /**
     * Slots 0–4 match the cases in showUI and the MemoryCache map keys set in initTabs; any
     * unrecognised code falls back to 0, the express car screen.
     */
    private int getPositionFromCode(String serviceCode) {
        if (serviceCode.equals("car")) {
            return 0;
        } else if (serviceCode.equals("pickFlight")) {
            return 1;
        } else if (serviceCode.equals("giveFlight")) {
            return 2;
        } else if (serviceCode.equals("pickTrain")) {
            return 3;
        } else if (serviceCode.equals("giveTrain")) {
            return 4;
        }
        return 0;
    }


    public void setViewPager(TripViewPager vp) {
        this.vp = vp;
    }


    private void initTabs() {
        // Each view creation replaces all five cached search-parameter entries with empty ones, so
        // child screens start without earlier input; ExpressCarFragment reads key 0.
        MemoryCache.INSTANCE.map.put(0, new SearchCarParamsMapEntity());
        MemoryCache.INSTANCE.map.put(1, new SearchCarParamsMapEntity());
        MemoryCache.INSTANCE.map.put(2, new SearchCarParamsMapEntity());
        MemoryCache.INSTANCE.map.put(3, new SearchCarParamsMapEntity());
        MemoryCache.INSTANCE.map.put(4, new SearchCarParamsMapEntity());
        //去掉接站界面的缓存的地址
        MemoryCache.INSTANCE.tvLocationNotePickTrain = "";
        // Time selection on the train pickup screen is re-enabled together with the address reset.
        MemoryCache.INSTANCE.canSelectTimePickTrain = true;
        //初始化组装出行tab



        for (int i = 0; i < carServiceProducts.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(gettabText(carServiceProducts.get(i).serviceCode)));
        }
    }

    /**
     * An unrecognised code gives an empty tab title, while showUI still routes that tab to slot 0.
     */
    public String gettabText(String code) {
        switch (code) {
            case "car":
                return "专快车";
            case "pickFlight":
                return "接机";
            case "giveFlight":
                return "送机";
            case "pickTrain":
                return "接站";
            case "giveTrain":
                return "送站";
        }
        return "";

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_approval:
                // The dialog opens only when the cached approval list has entries; an empty list
                // shows a toast instead.
                if (MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.size() == 0) {
                    ToastUtils.showShort("暂无审批单");
                    return;
                }
                ApprovalSheetDialog approvalSheetDialog = new ApprovalSheetDialog(getActivity());
                approvalSheetDialog.show();
                break;
            case R.id.tv_add_task:
                // Both quick actions log a tracking event under the same category before starting
                // their screen.
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "添加任务");
                startActivity(new Intent(getActivity(), QuickRecActivity.class));
                break;
            case R.id.tv_message_leadin:
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "短信导入");
                startActivity(new Intent(getActivity(), SmsImportActivity.class));
                break;

        }
    }

    /**
     * EventBus 2 delivers events to public methods named onEvent, matched by parameter type. The
     * null check skips the update when one of the no-permission layouts was inflated.
     */
    public void onEvent(TripControlEvent event) {
        if (event != null && tvApprovalSheetBelow != null) {
            tvApprovalSheetBelow.setText(getString(R.string.approval_below) + MemoryCache.INSTANCE.approvalOrder);
        }
    }

    /**
     * Does nothing unless the tab layout was built, since otherwise the text view is null. The
     * token and the official flag are read fresh from preferences on each event, not from the
     * cached token field.
     */
    public void onEvent(OutForceControlEvent event) {

        //已登录、userType 为 1 且 isOfficial 为 1 时提示选择审批单
        if (mUserInfoDetailResBody != null && tvApprovalSheetBelow != null && !SPUtils.getInstance("tmcSP").getString("app_token").isEmpty() && mUserInfoDetailResBody.userType.equals("1") && SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            tvApprovalSheetBelow.setText(getString(R.string.please_choose_oa));
        }
    }



}
