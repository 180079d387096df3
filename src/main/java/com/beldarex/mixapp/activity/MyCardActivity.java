/*
 * Shows a business card for the user passed in through the launching intent and lets the user
 * share a picture of that card to WeChat. onCreate registers the WeChat API, then initUserInfo
 * reads the detail record, or an empty one when the extra is absent. initView then fills the name,
 * position, company and phone views from that record and ends with setHead, which picks the
 * avatar. Tapping share opens a choice dialog and, in the same click, turns the card layout into a
 * WeChat image request kept in req. The dialog's callback later sets that request's scene and
 * sends it.
 */
package com.beldarex.mixapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.beldarex.R;
import com.beldarex.mixapp.customview.ShareDialogFragment;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.utils.FileUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualerel.lib.picasso.Picasso;

/**
 * 个人名片
 */
public class MyCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created and registered in onCreate; used only when a share choice is sent.
     */
    private IWXAPI api;
    /**
     * Passed through the share callback as the WeChat scene; 0 and 1 match the SDK's chat-session
     * and timeline scenes.
     */
    public static final int SHARE_WX = 0;
    public static final int SHARE_WX_CIECLE = 1;
    Intent mItent;

    private UserInfoDetailResBody mUserInfoDetailResBody;
    private TextView tvName;
    private TextView tvPosition;
    private TextView tvPhoneNumber;
    private TextView tvCompanyName;
    private RelativeLayout rlShare;
    private ImageView ivHead;
    RelativeLayout rlBack;
    private RelativeLayout rlParentLayout;

    /**
     * Edge length in pixels of the square thumbnail attached to the shared image.
     */
    private static final int THUMB_SIZE = 150;
    Bitmap bmpShare;
    Bitmap thumbBmp;

    /**
     * Rebuilt on every share tap and read by the dialog callback, so it always holds the most
     * recent snapshot.
     */
    SendMessageToWX.Req req;

    public ShareDialogFragment.OnShareChooseLister mOnShareChooseLister = new ShareDialogFragment.OnShareChooseLister() {
        @Override
        public void share(int slectResult) {
            // the chosen value is used directly as the WeChat scene
            req.scene = slectResult;
            // req was assigned during the same onClick that showed the dialog, so it is set by the
            // time the user picks an option.
            api.sendReq(req);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any share request is sent through api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        setContentView(R.layout.activity_business_mycard_layout);
        // Runs before initView because initView reads the record's fields.
        initUserInfo();
        initView();
    }

    /**
     * 获取用户信息
     */
    private void initUserInfo() {
        mItent = getIntent();
        mUserInfoDetailResBody = (UserInfoDetailResBody) mItent.getSerializableExtra("app_userinfo");
        if (mUserInfoDetailResBody == null) {
            // Gives the view code a record to read when the intent carries no app_userinfo extra.
            mUserInfoDetailResBody = new UserInfoDetailResBody();
        }
    }

    private void initView() {
        rlBack = (RelativeLayout) this.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlParentLayout = (RelativeLayout) this.findViewById(R.id.ll_parent_layout);
        rlShare = (RelativeLayout) this.findViewById(R.id.rl_share);
        rlShare.setOnClickListener(this);
        ivHead = (ImageView) this.findViewById(R.id.iv_header);
        tvName = (TextView) this.findViewById(R.id.tv_name);
        tvPosition = (TextView) this.findViewById(R.id.tv_position);
        tvPhoneNumber = (TextView) this.findViewById(R.id.tv_phone_number);
        tvCompanyName = (TextView) this.findViewById(R.id.tv_company_name);

        // Sets a first avatar from the sex code; setHead at the end of this method replaces it.
        ivHead.setImageResource(mUserInfoDetailResBody.sex.equals("0") ? R.drawable.icon_head_picture_woman : R.drawable.icon_head_picture_man);

        String name = "";
        // The Chinese name is preferred; the English name is shown only when the Chinese name is
        // empty.
        if (!mUserInfoDetailResBody.employeeChineseName.isEmpty()) {
            name = mUserInfoDetailResBody.employeeChineseName;
        } else {
            name = mUserInfoDetailResBody.employeeEnglishName;
        }
        tvName.setText(name);

        tvPosition.setText(mUserInfoDetailResBody.positionName);

        // The company line appears only for user type "1"; every other type hides it.
        if (mUserInfoDetailResBody.userType.equals("1")) {
            tvCompanyName.setVisibility(View.VISIBLE);
            tvCompanyName.setText(mUserInfoDetailResBody.corporationName);
        } else {
            tvCompanyName.setVisibility(View.GONE);
        }

        tvPhoneNumber.setText(mUserInfoDetailResBody.usuallyMobile);
        // Hidden when empty so the card shows no blank phone line.
        if (mUserInfoDetailResBody.usuallyMobile.isEmpty()) {
            tvPhoneNumber.setVisibility(View.GONE);
        } else {
            tvPhoneNumber.setVisibility(View.VISIBLE);
        }

        setHead();
    }

    /**
     * 设置头像
     */
    private void setHead() {
        // Sex "1" uses the man drawable and any other value, including "0", uses the woman
        // drawable. When a logo URL is present, Picasso loads it and shows that drawable while
        // loading and on error.
        if (mUserInfoDetailResBody.sex.equals("1") && mUserInfoDetailResBody.mobileLogo.isEmpty()) {//男
            ivHead.setImageResource(R.drawable.icon_head_picture_man);
        } else if (mUserInfoDetailResBody.sex.equals("1") && !mUserInfoDetailResBody.mobileLogo.isEmpty()) {
            try {
                Picasso.with(this)
                        .load(mUserInfoDetailResBody.mobileLogo)
                        .placeholder(R.drawable.icon_head_picture_man)
                        .error(R.drawable.icon_head_picture_man)
                        .into(ivHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mUserInfoDetailResBody.mobileLogo.isEmpty()) {
            ivHead.setImageResource(R.drawable.icon_head_picture_woman);
        } else {
            try {
                Picasso.with(this)
                        .load(mUserInfoDetailResBody.mobileLogo)
                        .placeholder(R.drawable.icon_head_picture_woman)
                        .error(R.drawable.icon_head_picture_woman)
                        .into(ivHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_share:
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.setOnShareChooseListener(mOnShareChooseLister);
                shareDialogFragment.show(getSupportFragmentManager(), "share");
                // Captures the whole card layout as it is drawn at the moment of the tap.
                bmpShare = ImageUtils.view2Bitmap(rlParentLayout);
                WXImageObject imgObj = new WXImageObject(bmpShare);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // Scaled to 150 by 150 regardless of aspect ratio, so for example a 720 by 1000
                // snapshot is squeezed into a square.
                thumbBmp = Bitmap.createScaledBitmap(bmpShare, THUMB_SIZE, THUMB_SIZE, true);
                // The full-size bitmap is freed only after both the image object and the thumbnail
                // have been built from it.
                bmpShare.recycle();
                msg.thumbData = FileUtils.bmpToByteArray(thumbBmp, true);
                req = new SendMessageToWX.Req();
                // Tag identifying this request.
                req.transaction = "img";
                req.message = msg;
                break;
        }
    }

}
