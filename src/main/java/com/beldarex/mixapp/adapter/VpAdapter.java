/*
 * Builds the pages of a home banner ViewPager from one user-info response. Page 0 shows the
 * avatar, greeting name and company, and page 1, present only when showFinancial is non-zero,
 * shows credit, arrears and overdue days from financeDTO. instantiateItem inflates a page, adds it
 * to the container and returns the view itself as the page key, which isViewFromObject compares by
 * identity and destroyItem removes. Fields of data are read only when a page is built, and the
 * string fields used with isEmpty or equals must be non-null.
 */
package com.beldarex.mixapp.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.customview.CircleImageView;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.qualerel.lib.picasso.Picasso;

import java.util.Locale;

public class VpAdapter extends PagerAdapter {
    private UserInfoDetailResBody data;

    public VpAdapter(UserInfoDetailResBody data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // showFinancial 0 gives one page; any other value adds the finance page.
        return data.showFinancial == 0 ? 1 : 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its own view, so identity comparison matches them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        switch (position) {
            case 0:
                view = initUserPage(container);
                break;
            case 1:
                view = initFinancePage(container);
                break;
            // Used only if a position above 1 is requested, which getCount never allows.
            default:
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_home_img, null);
                break;
        }
        // The view must be added to the container before it is returned, because the pager
        // displays only the views added here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    private View initUserPage(@NonNull ViewGroup container) {
        // 轮播第一页
        View view0 = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_home_cl, null);
        CircleImageView iconView = (CircleImageView) view0.findViewById(R.id.iv_icon_banner_new_home);
        String mobileLogo = data.mobileLogo;
        // An empty logo is replaced by a default avatar chosen by sex: "1" selects the male image
        // and any other value the female one.
        if (mobileLogo.isEmpty()) {
            if (data.sex.equals("1")) {
                mobileLogo = "https://files.example/asset/app/face_man.png";
            } else {
                mobileLogo = "https://files.example/asset/app/face_woman.png";
            }
        }
        // Exceptions thrown while setting up the request are caught and printed; a failed load
        // shows icon_default.
        try {
            Picasso.with(container.getContext())
                    .load(mobileLogo)
                    .placeholder(R.drawable.icon_default)
                    .error(R.drawable.icon_default)
                    .into(iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvName = (TextView) view0.findViewById(R.id.tv_name_banner_new_home);
        String employeeChineseName = data.employeeChineseName;
        // The Chinese name is preferred, and the English name is used only when the Chinese name
        // is empty.
        String employeeName = employeeChineseName.isEmpty() ? data.employeeEnglishName : employeeChineseName;
        tvName.setText("尊敬的" + employeeName);
        TextView tvComName = (TextView) view0.findViewById(R.id.tv_com_name_banner_new_home);
        String corporationName = data.corporationName;
        // userType "0" leaves the company line blank; any other value shows corporationName.
        tvComName.setText(data.userType.equals("0") ? "" : corporationName);
        return view0;
    }

    @NonNull
    private View initFinancePage(@NonNull ViewGroup container) {
        // 轮播第二页
        View view1 = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_home_finance, null);
        TextView tvAvailableCredit = (TextView) view1.findViewById(R.id.tv_available_credit_banner_home);

        // The amounts are inserted with %s, so they appear in their plain string form; credit 100
        // and prepaid 50 give "可用额度:￥100(授信)      50(预存)".
        tvAvailableCredit.setText(
                String.format(Locale.getDefault(),
                        "可用额度:￥%s(授信)      %s(预存)",
                        data.financeDTO.currentMonthAvailableAmount, data.financeDTO.preReceiveAvailableAmount)
        );

        TextView tvAmountMonth = (TextView) view1.findViewById(R.id.tv_amount_last_month_banner_home);
        tvAmountMonth.setText(String.format(Locale.getDefault(), "￥%s", data.financeDTO.lastMonthBillsArrearsAmount));
        TextView tvAmountTotal = (TextView) view1.findViewById(R.id.tv_amount_all_banner_home);
        tvAmountTotal.setText(String.format(Locale.getDefault(), "￥%s", data.financeDTO.allBillsArrearsAmount));
        TextView tvBillMonth = (TextView) view1.findViewById(R.id.tv_bill_last_month_banner_home);
        // The overdue day counts are also inserted as plain strings, so 3 days gives "上月账单(逾期3天)".
        tvBillMonth.setText(String.format(Locale.getDefault(), "上月账单(逾期%s天)", data.financeDTO.lastMonthBillsOverDueDays));
        TextView tvBillAll = (TextView) view1.findViewById(R.id.tv_bill_total_banner_home);
        tvBillAll.setText(String.format(Locale.getDefault(), "汇总账单(逾期%s天)", data.financeDTO.allBillsOverDueDays));
        return view1;
    }
}
