/*
 * Shows one selectable company row with a title and a logo loaded from a URL. ButterKnife binds
 * both views in the constructor, and the row's click listener is set from outside through
 * setOnClickListener.
 */
package com.beldarex.mixapp.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarex.R;
import com.qualerel.lib.picasso.Picasso;

public class ChooseCompanyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_logo_item_choose)
    ImageView ivLogo;
    @BindView(R.id.tv_title_item_choose)
    TextView tvTitle;

    public ChooseCompanyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setTitle(@NonNull String title) {
        tvTitle.setText(title);
    }

    /**
     * Picasso loads the image asynchronously and shows icon_default while loading and on failure.
     * The catch covers only exceptions thrown while the request is built, which are printed
     * instead of stopping the bind.
     */
    public void setLogo(@NonNull String url) {
        try {
            Picasso.with(ivLogo.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_default)
                    .error(R.drawable.icon_default)
                    .into(ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
