/*
 * Shows a user's profile, received as the "app_userinfo" serialized extra, and lets the user edit
 * it and send the changes through UserPresenter. initUserInfo copies the received body into an
 * UpdateUserInfoReq. The radio group, the date picker, the name result and the save step all write
 * into that request. initView fills the views and builds stringList, the labels of the contact
 * rows that are hidden; the add dialog offers those labels and the delete buttons put them back.
 * The screen starts read-only: the first tap on tv_complete enables editing, and the second copies
 * the contact fields into the request and calls updateUserInfo. On success the body is updated
 * from the request, returned with setResult, stored with MySpUtils, and the activity finishes.
 */
package com.beldarex.mixapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.customview.BottomDialogFragment;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.minterface.IUpdateUserInfoView;
import com.beldarex.mixapp.network.req.UpdateUserInfoReq;
import com.beldarex.mixapp.presenter.UserPresenter;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.utils.BusinessTravelUtils;
import com.beldarex.utils.TimeLimitsUtils;
import com.beldarex.widget.DatePickerPopupWindow;
import com.qualerel.lib.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人资料界面
 */

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, IUpdateUserInfoView {

    private RelativeLayout rlBack;
    private TextView tvComplete;
    private TextView tvName;
    private RelativeLayout rlModifyName;
    private ImageView ivHead;
    private TextView tvGenerateCard;
    private RelativeLayout rlBirthDay;
    private TextView tvBirthDay;
    private LinearLayout llPopBg;
    private UserPresenter mUserPresenter;
    private RelativeLayout rlMobile;
    private RelativeLayout rlEMail;
    private RelativeLayout rlPhone;
    private EditText etMobile;
    private EditText etEMail;
    private EditText etPhone;
    /**
     * False until the first tap on tv_complete. It gates the birthday picker and the enabled state
     * of the fields, and no code here sets it back to false.
     */
    private boolean isEdit;
    private RelativeLayout rlAdd;
    /**
     * Labels of the contact rows that are currently hidden, in the order they were hidden. The add
     * dialog shows this list, so a dialog position is an index into it.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Called by BottomDialogFragment with the id given at registration (0) and the tapped index in
     * stringList. It shows the matching row and drops that label. Example: with the list ["邮箱",
     * "QQ"] and position 1, rlQQ is shown, the list becomes ["邮箱"], and the add row stays visible.
     */
    private BottomDialogFragment.OnSelectDialogPositionListener mOnSelectDialogPositionListener = new BottomDialogFragment.OnSelectDialogPositionListener() {
        @Override
        public void selectPosition(int id, int position) {
            if (id == 0) {
                // The dialog can only be opened in edit mode, so all delete buttons are shown
                // again and the row just revealed can be cleared.
                rlDeleteMobilde.setVisibility(View.VISIBLE);
                rlDeleteEMail.setVisibility(View.VISIBLE);
                rlDeleteQQ.setVisibility(View.VISIBLE);
                rlDeletePhone.setVisibility(View.VISIBLE);
                if (stringList.get(position).equals("手机")) {
                    rlMobile.setVisibility(View.VISIBLE);
                } else if (stringList.get(position).equals("邮箱")) {
                    rlEMail.setVisibility(View.VISIBLE);
                } else if (stringList.get(position).equals("固话")) {
                    rlPhone.setVisibility(View.VISIBLE);
                } else if (stringList.get(position).equals("QQ")) {
                    rlQQ.setVisibility(View.VISIBLE);
                }
                // Removal comes after the label comparisons because position refers to the list as
                // it was before removal.
                stringList.remove(position);
                if (stringList.size() == 0) {
                    // With nothing left to add, the add row is hidden until a delete button puts a
                    // label back.
                    rlAdd.setVisibility(View.GONE);
                }
            }
        }
    };
    private RelativeLayout rlDeleteMobilde;
    private RelativeLayout rlDeleteEMail;
    private RelativeLayout rlDeletePhone;
    private Intent mIntent;
    private RelativeLayout rlCompany;
    private RelativeLayout rlJob;
    private EditText etCompany;
    private EditText etJob;
    private RelativeLayout rlQQ;
    private TextView etQQ;
    private RelativeLayout rlDeleteQQ;
    private RadioGroup mRadioGroup;
    private TextView tvSex;
    /**
     * Last saved profile state, updated only after a successful save.
     */
    private UserInfoDetailResBody mUserInfoDetailResBody;
    /**
     * Pending edits; this whole object is what updateUserInfo sends.
     */
    private UpdateUserInfoReq mUpdateUserInfoReq;
    /**
     * Initial date shown when the birthday picker opens.
     */
    private Calendar selectedDate;
    private String token;
    DatePickerPopupWindow.DateTimeLimit maxLimit;
    DatePickerPopupWindow.DateTimeLimit minLimit;

    /**
     * Set in successUpdateUserInfo to true when the saved sex differs from the previous one.
     */
    boolean isModifyHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUserInfo has to run before initView, because initView reads mUserInfoDetailResBody.
        // initViewEnable comes last because it uses the views found by initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_detail_layout);
        initUserInfo();
        initView();
        initViewEnable(isEdit);
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        mIntent = getIntent();
        mUserPresenter = new UserPresenter(this, this);
        // Token comes from the "tmcSP" preferences and defaults to an empty string when none is
        // stored.
        token = SPUtils.getInstance("tmcSP").getString("app_token", "");
        mUserInfoDetailResBody = (UserInfoDetailResBody) mIntent.getSerializableExtra("app_userinfo");
        // With no extra, an empty body is used. initView calls isEmpty and equals directly on the
        // body's string fields, so those fields must not be null.
        if (mUserInfoDetailResBody == null){
            mUserInfoDetailResBody = new UserInfoDetailResBody();
        }

        // The request is seeded with the current values, so any field the user leaves untouched is
        // sent unchanged.
        mUpdateUserInfoReq = new UpdateUserInfoReq();
        mUpdateUserInfoReq.token = token;
        mUpdateUserInfoReq.name = mUserInfoDetailResBody.employeeChineseName;
        mUpdateUserInfoReq.sex = mUserInfoDetailResBody.sex;
        mUpdateUserInfoReq.birthday = mUserInfoDetailResBody.birthday;
        mUpdateUserInfoReq.telephone = mUserInfoDetailResBody.usuallyTelephone;
        mUpdateUserInfoReq.mobile = mUserInfoDetailResBody.usuallyMobile;
        mUpdateUserInfoReq.email = mUserInfoDetailResBody.usuallyEmail;
        mUpdateUserInfoReq.qq = mUserInfoDetailResBody.backQq;
    }

    private void initView() {
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvGenerateCard = (TextView) findViewById(R.id.tv_generate_card);
        tvGenerateCard.setOnClickListener(this);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        rlMobile = (RelativeLayout) findViewById(R.id.rl_mobile);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        rlDeleteMobilde = (RelativeLayout) findViewById(R.id.rl_delete_mobile);
        rlDeleteMobilde.setOnClickListener(this);
        rlEMail = (RelativeLayout) findViewById(R.id.rl_email);
        etEMail = (EditText) findViewById(R.id.et_email);
        rlDeleteEMail = (RelativeLayout) findViewById(R.id.rl_delete_email);
        rlDeleteEMail.setOnClickListener(this);
        rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        etPhone = (EditText) findViewById(R.id.et_phone);
        rlDeletePhone = (RelativeLayout) findViewById(R.id.rl_delete_phone);
        rlDeletePhone.setOnClickListener(this);
        rlQQ = (RelativeLayout) findViewById(R.id.rl_qq);
        etQQ = (TextView) findViewById(R.id.et_qq);
        rlDeleteQQ = (RelativeLayout) findViewById(R.id.rl_delete_qq);
        rlDeleteQQ.setOnClickListener(this);
        rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        rlAdd.setOnClickListener(this);
        rlCompany = (RelativeLayout) findViewById(R.id.rl_company);
        etCompany = (EditText) findViewById(R.id.et_company);
        rlJob = (RelativeLayout) findViewById(R.id.rl_job);
        etJob = (EditText) findViewById(R.id.et_job);
        // This visibility is overridden later by the userType branch.
        if (mUserInfoDetailResBody.corporationName.isEmpty()) {
            rlCompany.setVisibility(View.GONE);
        } else {
            etCompany.setText(mUserInfoDetailResBody.corporationName);
            rlCompany.setVisibility(View.VISIBLE);
        }
        // Each empty contact value hides its row and queues its label for the add dialog; a filled
        // one shows the row with its text. Example: if only the email is set, stringList becomes
        // ["手机", "固话", "QQ"].
        if (mUserInfoDetailResBody.usuallyMobile.isEmpty()) {
            rlMobile.setVisibility(View.GONE);
            stringList.add("手机");
        } else {
            rlMobile.setVisibility(View.VISIBLE);
            etMobile.setText(mUserInfoDetailResBody.usuallyMobile);
        }
        if (mUserInfoDetailResBody.usuallyEmail.isEmpty()) {
            rlEMail.setVisibility(View.GONE);
            stringList.add("邮箱");
        } else {
            rlEMail.setVisibility(View.VISIBLE);
            etEMail.setText(mUserInfoDetailResBody.usuallyEmail);
        }
        if (mUserInfoDetailResBody.usuallyTelephone.isEmpty()) {
            rlPhone.setVisibility(View.GONE);
            stringList.add("固话");
        } else {
            rlPhone.setVisibility(View.VISIBLE);
            etPhone.setText(mUserInfoDetailResBody.usuallyTelephone);
        }
        if (mUserInfoDetailResBody.backQq.isEmpty()) {
            rlQQ.setVisibility(View.GONE);
            stringList.add("QQ");
        } else {
            rlQQ.setVisibility(View.VISIBLE);
            etQQ.setText(mUserInfoDetailResBody.backQq);
        }
        llPopBg = (LinearLayout) findViewById(R.id.ll_popupbg);
        rlBirthDay = (RelativeLayout) findViewById(R.id.rl_birthday);
        tvBirthDay = (TextView) findViewById(R.id.tv_birthday);
        // The birthday label stays disabled until initViewEnable(true).
        tvBirthDay.setEnabled(false);

        // With no stored birthday, the picker starts at TimeLimitsUtils.getTimeLimit(-30).
        // Otherwise it starts at the parsed stored date.
        if (mUserInfoDetailResBody.birthday.equals("")) {
            tvBirthDay.setText("请选择");
            selectedDate = TimeLimitsUtils.getTimeLimit(-30);
        } else {
            tvBirthDay.setText(mUserInfoDetailResBody.birthday);
            selectedDate = TimeLimitsUtils.getCalendarFromStr(mUserInfoDetailResBody.birthday);
        }
        rlBirthDay.setOnClickListener(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        rlModifyName = (RelativeLayout) findViewById(R.id.rl_modify_name);
        tvName = (TextView) findViewById(R.id.tv_name);
        String name;
        // The Chinese name is preferred; the English name is used only when the Chinese one is
        // empty.
        if (!mUserInfoDetailResBody.employeeChineseName.isEmpty()) {
            name = mUserInfoDetailResBody.employeeChineseName;
        } else {
            name = mUserInfoDetailResBody.employeeEnglishName;
        }
        tvName.setText(name);

        mRadioGroup = (RadioGroup) findViewById(R.id.rg_sex);
        // For userType "1", sex is read-only text and the company and job rows are forced visible.
        // For any other type, the radio group is editable and both rows are hidden. The job row is
        // decided again below.
        if (mUserInfoDetailResBody.userType.equals("1")) {
            mRadioGroup.setVisibility(View.GONE);
            tvSex.setVisibility(View.VISIBLE);
            rlCompany.setVisibility(View.VISIBLE);
            rlJob.setVisibility(View.VISIBLE);
        } else {
            mRadioGroup.setVisibility(View.VISIBLE);
            tvSex.setVisibility(View.GONE);
            rlCompany.setVisibility(View.GONE);
            rlJob.setVisibility(View.GONE);
            // Checking a button writes "1" for man and "0" for woman straight into the request.
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_man:
                            mUpdateUserInfoReq.sex = "1";
                            break;
                        case R.id.rb_woman:
                            mUpdateUserInfoReq.sex = "0";
                            break;
                    }
                }
            });
        }
        // This runs after the userType branch. So for every user type, a non-empty positionName
        // shows the job row and an empty one hides it.
        if (mUserInfoDetailResBody.positionName.isEmpty()) {
            rlJob.setVisibility(View.GONE);
        } else {
            etJob.setText(mUserInfoDetailResBody.positionName);
            rlJob.setVisibility(View.VISIBLE);
        }
        // Any sex value other than "0" selects man. For types other than "1" the listener is
        // already registered, so these check calls can also write the request's sex.
        if (mUserInfoDetailResBody.sex.equals("0")) {
            mRadioGroup.check(R.id.rb_woman);
            tvSex.setText("女");
        } else {
            mRadioGroup.check(R.id.rb_man);
            tvSex.setText("男");
        }
        // Only users whose type is not "1" get the clickable name row and its arrow icon.
        if (mUserInfoDetailResBody.userType.equals("1")) {
            rlModifyName.setEnabled(false);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            rlModifyName.setEnabled(true);
            rlModifyName.setOnClickListener(this);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_function_darkto_rest);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        rlBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        // The avatar treats only sex "1" as male; every other value uses the female defaults.
        // Picasso shows the same default image as placeholder and on load error.
        if (mUserInfoDetailResBody.sex.equals("1") && mUserInfoDetailResBody.mobileLogo.isEmpty()) {
            ivHead.setImageResource(R.drawable.icon_head_picture_man);
        } else if (mUserInfoDetailResBody.sex.equals("1") && !mUserInfoDetailResBody.mobileLogo.isEmpty()) {
            Picasso.with(PersonalInfoActivity.this).load(mUserInfoDetailResBody.mobileLogo)
                    .placeholder(R.drawable.icon_head_picture_man)
                    .error(R.drawable.icon_head_picture_man)
                    .into(ivHead);
        } else if (mUserInfoDetailResBody.mobileLogo.isEmpty()) {
            ivHead.setImageResource(R.drawable.icon_head_picture_woman);
        } else {
            Picasso.with(PersonalInfoActivity.this).load(mUserInfoDetailResBody.mobileLogo)
                    .placeholder(R.drawable.icon_head_picture_woman)
                    .error(R.drawable.icon_head_picture_woman)
                    .into(ivHead);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.rl_back:
                // Leaving this way drops any pending edits held in the request.
                setResult(RESULT_CANCELED);
                finish();
                break;
            //生成名片
            case R.id.tv_generate_card:
                Intent intent = new Intent(this, MyCardActivity.class);
                // Passes the saved body, not the unsaved edits in the request.
                intent.putExtra("app_userinfo", mUserInfoDetailResBody);
                startActivity(intent);
                break;
            //修改姓名
            case R.id.rl_modify_name:
                Intent toModifyPersonalInfoActivity = new Intent(this, ModifyPersonalInfoActivity.class);
                toModifyPersonalInfoActivity.putExtra("name", tvName.getText().toString());
                // Request code 0 is matched in onActivityResult.
                startActivityForResult(toModifyPersonalInfoActivity, 0);
                break;
            //出生日期
            case R.id.rl_birthday:
                // In read-only mode a tap on the birthday row does nothing.
                if (!isEdit){
                    return;
                }
                Calendar today = Calendar.getInstance();
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                DatePickerPopupWindow datePickerPop = new DatePickerPopupWindow(PersonalInfoActivity.this,
                        "选择出生日期",
                        llPopBg,
                        selectedDate,
                        BusinessTravelUtils.createTimeLimitBithday(today, true),
                        BusinessTravelUtils.createTimeLimitBithday(today, false));
                datePickerPop.setOnDateTimeSetListener(new DatePickerPopupWindow.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(String title, long timeInMillis, boolean confirmed) {
                        // The chosen millis are formatted as yyyy-MM-dd; for example, a date in
                        // early March 1990 becomes "1990-03-01". The result goes to both the label
                        // and the request.
                        String time = sdf.format(new Date(timeInMillis));
                        tvBirthDay.setText(time);
                        mUpdateUserInfoReq.birthday = time;
                    }
                });
                datePickerPop.setIsAllDay(true);
                datePickerPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            //手机号清除
            case R.id.rl_delete_mobile:
                // Each delete hides its row, queues its label for the add dialog and clears the
                // text, so the next save sends an empty string for that field.
                rlMobile.setVisibility(View.GONE);
                stringList.add("手机");
                etMobile.setText("");
                rlAdd.setVisibility(View.VISIBLE);
                break;
            //邮箱清除
            case R.id.rl_delete_email:
                rlEMail.setVisibility(View.GONE);
                stringList.add("邮箱");
                etEMail.setText("");
                rlAdd.setVisibility(View.VISIBLE);
                break;
            //固话清除
            case R.id.rl_delete_phone:
                rlPhone.setVisibility(View.GONE);
                stringList.add("固话");
                etPhone.setText("");
                rlAdd.setVisibility(View.VISIBLE);
                break;
            //QQ 清除
            case R.id.rl_delete_qq:
                rlQQ.setVisibility(View.GONE);
                stringList.add("QQ");
                etQQ.setText("");
                rlAdd.setVisibility(View.VISIBLE);
                break;
            //保存 完成
            case R.id.tv_complete:
                // The first tap enters edit mode and relabels the button. Later taps save.
                if (!isEdit) {
                    isEdit = true;
                    tvComplete.setText("完成");
                    initViewEnable(isEdit);
                } else {
                    //保存
                    mUpdateUserInfoReq.qq = etQQ.getText().toString();
                    // Name, sex and birthday are already in the request from their own callbacks;
                    // only the four contact fields are read from the views at save time.
                    mUpdateUserInfoReq.mobile = etMobile.getText().toString();
                    mUpdateUserInfoReq.email = etEMail.getText().toString();
                    mUpdateUserInfoReq.telephone = etPhone.getText().toString();
                    // The result arrives through successUpdateUserInfo or failUpdateUserInfo.
                    mUserPresenter.updateUserInfo(mUpdateUserInfoReq);
                }
                break;
            case R.id.rl_add:
                //动态添加
                BottomDialogFragment bottomDialogFragment = new BottomDialogFragment();
                // Id 0 matches the id == 0 check in mOnSelectDialogPositionListener.
                bottomDialogFragment.setOnSelectDialogPositionListener(0, mOnSelectDialogPositionListener);
                bottomDialogFragment.setData(stringList);
                bottomDialogFragment.show(getSupportFragmentManager(), "bottom");
                break;
        }
    }

    /**
     * Toggles every contact field and the birthday label. In edit mode the add row is shown only
     * while stringList has labels; in read-only mode the add row and all delete buttons are
     * hidden.
     */
    private void initViewEnable(boolean isEdit) {
        etMobile.setEnabled(isEdit);
        etEMail.setEnabled(isEdit);
        etPhone.setEnabled(isEdit);
        etQQ.setEnabled(isEdit);
        tvBirthDay.setEnabled(isEdit);
        if (isEdit) {
            if (stringList.size() == 0) {
                rlAdd.setVisibility(View.GONE);
            } else {
                rlAdd.setVisibility(View.VISIBLE);
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_function_darkto_rest);
            tvBirthDay.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            rlDeleteMobilde.setVisibility(View.VISIBLE);
            rlDeleteEMail.setVisibility(View.VISIBLE);
            rlDeleteQQ.setVisibility(View.VISIBLE);
            rlDeletePhone.setVisibility(View.VISIBLE);
        } else {
            rlAdd.setVisibility(View.GONE);
            rlDeleteMobilde.setVisibility(View.GONE);
            rlDeleteEMail.setVisibility(View.GONE);
            rlDeleteQQ.setVisibility(View.GONE);
            rlDeletePhone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request code 0 updates the label and the request's name from
        // the "name" extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            tvName.setText(name);
            mUpdateUserInfoReq.name = name;
        }
    }

    @Override
    public void successUpdateUserInfo(String result) {
        // The token is set again on the request, which is otherwise left as sent.
        mUpdateUserInfoReq.token = token;
        mUserInfoDetailResBody.employeeChineseName = mUpdateUserInfoReq.name;
        // isModifyHead records whether the sex changed. The body takes the new value only in that
        // case.
        if (mUserInfoDetailResBody.sex.equals(mUpdateUserInfoReq.sex)) {
            isModifyHead = false;
        } else {
            isModifyHead = true;
            mUserInfoDetailResBody.sex = mUpdateUserInfoReq.sex;
        }
        // Re-syncs the radio group with the saved sex.
        if (mUserInfoDetailResBody.sex.equals("0")) {
            mRadioGroup.check(R.id.rb_woman);
        } else {
            mRadioGroup.check(R.id.rb_man);
        }
        mUserInfoDetailResBody.birthday = mUpdateUserInfoReq.birthday;
        mUserInfoDetailResBody.usuallyMobile = mUpdateUserInfoReq.mobile;
        mUserInfoDetailResBody.usuallyTelephone = mUpdateUserInfoReq.telephone;
        mUserInfoDetailResBody.backQq = mUpdateUserInfoReq.qq;
        mUserInfoDetailResBody.usuallyEmail = mUpdateUserInfoReq.email;
        // The launching intent is reused as the result, carrying the updated body back to the
        // caller.
        mIntent.putExtra("app_userinfo", mUserInfoDetailResBody);
        setResult(RESULT_OK, mIntent);
        // finish only schedules the close, so the local save and the toast below still run.
        finish();
        MySpUtils.saveUserInfo("app_userinfo", mUserInfoDetailResBody);
        ToastUtils.showShort("修改个人信息成功");
    }

    @Override
    public void failUpdateUserInfo(String result) {
        // On failure, edit mode and the request's edits are kept, so another tap on tv_complete
        // sends them again.
        ToastUtils.showShort("修改个人信息失败");
    }
}
