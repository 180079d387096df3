/*
 * Lists company credentials as rows showing a logo and a description, and reports the chosen row's
 * login name through CompanyItemClickListener. setData replaces the list and redraws it.
 * setCompanyListener must be called before any row is clicked, because the click handler calls the
 * listener without a null check.
 */
package com.beldarex.mixapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.beldarex.R;
import com.beldarex.mixapp.adapter.holder.ChooseCompanyViewHolder;
import com.beldarex.mixapp.network.res.QueryCompanyRes;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyAdapter extends RecyclerView.Adapter<ChooseCompanyViewHolder> {
  private List<QueryCompanyRes.CredentialListBean> mList = new ArrayList<>();
  private String mCode;
  private String mPhone;
  private CompanyItemClickListener mListener;

  @NonNull
  @Override
  public ChooseCompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_rv_choose, parent, false);
    return new ChooseCompanyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull ChooseCompanyViewHolder holder, int position) {
    final QueryCompanyRes.CredentialListBean bean = mList.get(position);
    String logoUrl = bean.getLogoUrl();
    // setLogo is called only for a non-empty URL; otherwise this bind leaves the logo view
    // untouched.
    if (ObjectUtils.isNotEmpty(logoUrl)) {
      holder.setLogo(logoUrl);
    }
    String company = bean.getDesc();
    holder.setTitle(company);

    // Captured per bind so the click reports the login name of the bean at this position, passed
    // as the listener's phone argument.
    final String loginName = bean.getLoginName();
    holder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.onCompanyClicked(loginName);
      }
    });
  }

  @Override
  public int getItemCount() {
    return mList == null ? 0 : mList.size();
  }

  /**
   * Copies the elements into the adapter's own list, so later changes to the caller's list are not
   * shown until the next setData.
   */
  public void setData(@NonNull List<QueryCompanyRes.CredentialListBean> list) {
    mList.clear();
    mList.addAll(list);
    notifyDataSetChanged();
  }

  public void setCompanyListener(@NonNull CompanyItemClickListener listener) {
    mListener = listener;
  }

  public interface CompanyItemClickListener {
    void onCompanyClicked(@NonNull String phone);
  }
}
