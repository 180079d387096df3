/*
 * Builds a home-list item with three parts: a swipeable banner pager, a vertical scroller of
 * notice titles and, for one user type, a pair of tabs that report a choice through
 * OnPublicOrPrivateTypeListener. Notices arrive through setNotice. During binding, setViews turns
 * them into one inflated row per title and hands the rows to UPMarqueeView. Code outside this
 * class then calls operateFlipper to start or stop scrolling through the shared
 * HomeFragment.MyHandler and mRunnable. User info is reloaded from stored preferences on every
 * bind before BannerAdapter is created, because the adapter's constructor and instantiateItem both
 * branch on its userType.
 */
package com.beldarex.mixapp.cell;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.customview.CircleImageView;
import com.beldarex.mixapp.customview.UPMarqueeView;
import com.beldarex.mixapp.entity.BannerEntity;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.fragment.HomeFragment;
import com.beldarex.mixapp.network.res.TmcNewsResBody;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.mixapp.utils.ViewFinder;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.qualerel.lib.picasso.Picasso;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;
import java.util.List;

public class BannerWithMessageCell extends RVBaseCell implements View.OnClickListener {
    private UPMarqueeView mUPMarqueeView;
    private OnPublicOrPrivateTypeListener mOnPublicOrPrivateTypeListener;
    private View mView;
    private LinearLayout lrLeftTab, lrRightTab;
    private TextView tvLeftTab, tvRighttTab, tvMore;
    private RelativeLayout rlBottom;
    private int size = 0;
    /**
     * Banner images; BannerAdapter makes one image page for each entry.
     */
    List<BannerEntity> bannerEntityList = new ArrayList<>();
    /**
     * Replaced on every bind by the stored copy, so a value passed to setNUserInfo is overwritten
     * before the adapter reads it.
     */
    UserInfoDetailResBody mUserInfoDetailResBody;
    /**
     * Notice items shown by the marquee; setViews adds a placeholder to this same list object when
     * it is empty.
     */
    List<TmcNewsResBody.TmcNewsDTOListBean> tmcNewsDTOList = new ArrayList<>();
    /**
     * Marquee rows, rebuilt on each bind; their count decides whether operateFlipper does
     * anything.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Used to delay the start of automatic flipping and to cancel that delayed start.
     */
    HomeFragment.MyHandler myHandler;
    Context mContext;

    public void setNotice(List<TmcNewsResBody.TmcNewsDTOListBean> tmcNewsDTOList) {
        this.tmcNewsDTOList = tmcNewsDTOList;
    }

    public void setNUserInfo(UserInfoDetailResBody mUserInfoDetailResBody) {
        this.mUserInfoDetailResBody = mUserInfoDetailResBody;
    }

    public BannerWithMessageCell(Context mContext, OnPublicOrPrivateTypeListener mOnPublicOrPrivateTypeListener, HomeFragment.MyHandler myHandler) {
        this.mContext = mContext;
        this.mOnPublicOrPrivateTypeListener = mOnPublicOrPrivateTypeListener;
        this.myHandler = myHandler;
    }

    @Override
    public int getItemType() {
        // Fixed view type 1 for this cell.
        return 1;
    }


    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in mView; the holder later looks up child views from this root.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_with_message_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    private void setViews() {
        viewList.clear();
        // An empty list gets one placeholder item with notEnable set, so the marquee always has a
        // row and clicks on it are ignored. Because the placeholder is added to the list itself, a
        // later bind sees size 1 and does not add a second one.
        if (tmcNewsDTOList.size()==0){
            TmcNewsResBody.TmcNewsDTOListBean mTmcNewsDTOListBean=new TmcNewsResBody.TmcNewsDTOListBean();
            mTmcNewsDTOListBean.newsTitle="暂无更新，祝您旅途愉快!";
            mTmcNewsDTOListBean.notEnable=true;
            tmcNewsDTOList.add(mTmcNewsDTOListBean);
        }
        for (int i = 0; i < tmcNewsDTOList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tmcnews_layout, null);
            TextView tvTitle = (TextView) ViewFinder.findViewById(view, R.id.tv_news_title);
            TextView tvType = (TextView) ViewFinder.findViewById(view, R.id.tv_news_type);
            tvTitle.setText(tmcNewsDTOList.get(i).newsTitle);
            tvType.setText(tmcNewsDTOList.get(i).newsType);
            // Rows without a type hide the type label instead of showing an empty one.
            if (tmcNewsDTOList.get(i).newsType.isEmpty()) {
                tvType.setVisibility(View.GONE);
            }
            viewList.add(view);
        }
    }

    /**
     * Pass true to pause and false to resume; this needs a prior bind, because mUPMarqueeView is
     * set there. With fewer than two rows there is nothing to flip, so nothing happens. Resuming
     * advances one row at once and posts mRunnable to start automatic flipping 3000 ms later.
     * Pausing removes any pending post first, so a queued start cannot restart flipping after the
     * stop.
     */
    public void operateFlipper(boolean hidden) {
        if (viewList.size() >= 2) {
            if (hidden) {
                myHandler.removeCallbacks(mRunnable);
                mUPMarqueeView.stopFlipping();
            } else {
                mUPMarqueeView.showNext();
                myHandler.postDelayed(mRunnable, 3000);
            }
        }
    }


    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        mUPMarqueeView = (UPMarqueeView) holder.bindView(R.id.upmview);
        // Rows must be rebuilt before they are handed to the marquee, so that it shows the current
        // notices.
        setViews();
        mUPMarqueeView.setViews(viewList);
        mUPMarqueeView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes tmcNewsDTOList in the same order that setViews used to build
                // the rows.
                TmcNewsResBody.TmcNewsDTOListBean mTmcNewsDTOListBean = tmcNewsDTOList.get(position);
                if (!mTmcNewsDTOListBean.notEnable) {
                    // When newsUrl is empty, the link is built from the notice number as the base
                    // H5 URL plus index/notice/ plus newsNo.
                    URLBridge.withUrl(mTmcNewsDTOListBean.newsUrl.isEmpty() ? TmcUtils.getBaseH5Url() + "index/notice/" + mTmcNewsDTOListBean.newsNo : mTmcNewsDTOListBean.newsUrl).bridge(mContext);
                }
            }
        });
        lrLeftTab = (LinearLayout) holder.bindView(R.id.lr_left_tab);
        lrRightTab = (LinearLayout) holder.bindView(R.id.lr_right_tab);
        tvLeftTab = (TextView) holder.bindView(R.id.tv_left_tab);
        tvRighttTab = (TextView) holder.bindView(R.id.tv_right_tab);
        rlBottom = (RelativeLayout) holder.bindView(R.id.rl_bottom);
        tvMore = (TextView) holder.bindView(R.id.tv_more);
        tvMore.setOnClickListener(this);
        // Stored user info replaces any value given through setNUserInfo; it must be loaded before
        // BannerAdapter is created below.
        mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        tvRighttTab.setOnClickListener(this);
        tvLeftTab.setOnClickListener(this);
        // Only userType 1 shows tabs, and the isOfficial flag picks which pair is visible. When it
        // is 1, the right tab text and the left tab layout show; otherwise the mirrored pair
        // shows.
        if (mUserInfoDetailResBody.userType.equals("1")) {
            if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
                tvRighttTab.setVisibility(View.VISIBLE);
                lrLeftTab.setVisibility(View.VISIBLE);
                tvLeftTab.setVisibility(View.GONE);
                lrRightTab.setVisibility(View.GONE);
            } else {
                tvLeftTab.setVisibility(View.VISIBLE);
                lrRightTab.setVisibility(View.VISIBLE);
                tvRighttTab.setVisibility(View.GONE);
                lrLeftTab.setVisibility(View.GONE);
            }
        } else {
            // Any other user type hides the bottom bar and all four tab views.
            rlBottom.setVisibility(View.GONE);
            lrLeftTab.setVisibility(View.GONE);
            lrRightTab.setVisibility(View.GONE);
            tvLeftTab.setVisibility(View.GONE);
            tvRighttTab.setVisibility(View.GONE);
        }
        ViewPager vpBanner = (ViewPager) holder.bindView(R.id.vp_banner);
        // A new adapter is built on each bind, so its pages reflect the current user info and
        // banner list.
        BannerAdapter mBannerAdapter = new BannerAdapter();
        vpBanner.setAdapter(mBannerAdapter);

    }

    public interface OnTypeChangeListener {
        void setTab(String isPublic);
    }

    /**
     * Posted by operateFlipper with a delay, and removed again when flipping is paused.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mUPMarqueeView.startFlipping();
        }
    };


    @Override
    public void onClick(View v) {
        // The left tab reports "1" and the right tab reports "2" to the listener; the more link
        // opens the notice index page.
        switch (v.getId()) {
            case R.id.tv_left_tab:
                mOnPublicOrPrivateTypeListener.setTab("1");
                break;
            case R.id.tv_right_tab:
                mOnPublicOrPrivateTypeListener.setTab("2");
                break;
            case R.id.tv_more:
                Log.e("more", TmcUtils.getBaseH5Url() + "index/notice");
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "index/notice").bridge(mContext);
                break;
        }
    }

    /**
     * Creates every page view up front in its constructor and keeps them in its own viewList,
     * which shadows the outer field of the same name. For userType 1, page 0 is a greeting card
     * with the user's name, company and head image, and banner image pages follow it; for other
     * types, pages match bannerEntityList one to one.
     */
    public class BannerAdapter extends PagerAdapter {
        private View mView;
        private LayoutInflater mLayoutInflater;
        private List<View> viewList = new ArrayList<>();

        public BannerAdapter() {
            mLayoutInflater = LayoutInflater.from(BusinessTravelApplication.getInstance());

            if (mUserInfoDetailResBody.userType.equals("1")) {
                View viewInfo = mLayoutInflater.inflate(R.layout.item_home_firstbanner_layout, null);
                TextView tvName = (TextView) ViewFinder.findViewById(viewInfo, R.id.tv_name);
                TextView tvCompany = (TextView) ViewFinder.findViewById(viewInfo, R.id.tv_company);
                CircleImageView cvHead = (CircleImageView) ViewFinder.findViewById(viewInfo, R.id.iv_head);
                // If both names are empty, a generic greeting is used; otherwise the Chinese name
                // is preferred and the English name is the fallback.
                if (mUserInfoDetailResBody.employeeChineseName.isEmpty() && mUserInfoDetailResBody.employeeEnglishName.isEmpty()) {
                    tvName.setText("尊敬的会员");
                } else {
                    tvName.setText("尊敬的" + (mUserInfoDetailResBody.employeeChineseName.isEmpty() ? mUserInfoDetailResBody.employeeEnglishName : mUserInfoDetailResBody.employeeChineseName));
                }
                tvCompany.setText(mUserInfoDetailResBody.corporationName);
                // sex "1" picks the man drawable and any other value picks the woman drawable.
                // With an empty mobileLogo that drawable is set directly; otherwise Picasso loads
                // the logo URL and shows the same drawable while loading or on error.
                if (mUserInfoDetailResBody.sex.equals("1") && mUserInfoDetailResBody.mobileLogo.isEmpty()) {
                    cvHead.setImageResource(R.drawable.icon_head_picture_man);
                } else if (mUserInfoDetailResBody.sex.equals("1") && !mUserInfoDetailResBody.mobileLogo.isEmpty()) {
                    Picasso.with(mContext).load(mUserInfoDetailResBody.mobileLogo).placeholder(R.drawable.icon_head_picture_man).error(R.drawable.icon_head_picture_man).into(cvHead);
                } else if (mUserInfoDetailResBody.mobileLogo.isEmpty()) {
                    cvHead.setImageResource(R.drawable.icon_head_picture_woman);
                } else {
                    Picasso.with(mContext).load(mUserInfoDetailResBody.mobileLogo).placeholder(R.drawable.icon_head_picture_woman).error(R.drawable.icon_head_picture_woman).into(cvHead);
                }
                viewList.add(viewInfo);
            }
            // Images are not loaded here; instantiateItem fills each ImageView when its page is
            // created.
            for (int i = 0; i < bannerEntityList.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewList.add(imageView);
            }
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page positions map to banners directly for userType 0, and shifted by one past the
            // greeting page for userType 1. Example: userType 1 with three banners gives four
            // pages, and position 2 loads bannerEntityList.get(1), while position 0 loads nothing.
            // Other user types get no image loaded.
            if (mUserInfoDetailResBody.userType.equals("0")) {
                Picasso.with(BusinessTravelApplication.getInstance()).load(bannerEntityList.get(position).imageUrl).into((ImageView) viewList.get(position));
            }
            if (mUserInfoDetailResBody.userType.equals("1") && position > 0) {
                Picasso.with(BusinessTravelApplication.getInstance()).load(bannerEntityList.get(position - 1).imageUrl).into((ImageView) viewList.get(position));
            }
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in viewList, so a later instantiateItem for the same position adds
            // the same view back.
            container.removeView(viewList.get(position));
        }

    }

}
