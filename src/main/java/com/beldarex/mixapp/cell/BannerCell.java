/*
 * Builds the top block of a home list: an image pager whose first page can be a greeting card for
 * the user, and, depending on bannerType, either booking tabs alone or booking tabs plus a
 * vertically scrolling notice marquee, followed by an approval-count card. Callers hand in data
 * through setData, setNotice and setBannerType before binding. onBindViewHolder then reads the
 * stored user info, picks the layout, wires the listeners and builds a fresh BannerAdapter from
 * that user info and the banner count. operateFlipper drives the marquee through the fragment's
 * handler and mRunnable. Tab taps go to OnPublicOrPrivateTypeListener as "1" (left) or "2"
 * (right), and links open through URLBridge on the H5 base URL.
 */
package com.beldarex.mixapp.cell;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.customview.CircleImageView;
import com.beldarex.mixapp.customview.UPMarqueeView;
import com.beldarex.mixapp.entity.BannerEntity;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.fragment.HomeFragment;
import com.beldarex.mixapp.network.res.TmcNewsResBody;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.qualerel.lib.picasso.Picasso;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;
import java.util.List;

public class BannerCell extends RVBaseCell implements View.OnClickListener {
    Context mContext;
    private View mView;
    /**
     * Handler from HomeFragment that operateFlipper uses to post or cancel mRunnable.
     */
    HomeFragment.MyHandler myHandler;
    BannerAdapter mBannerAdapter;
    List<BannerEntity> bannerEntityList;
    /**
     * Notice entries shown in the marquee; starts as an empty list so setViews can run even if
     * setNotice was never called.
     */
    List<TmcNewsResBody.TmcNewsDTOListBean> tmcNewsDTOList = new ArrayList<>();
    UserInfoDetailResBody mUserInfoDetailResBody;

    private LinearLayout lrLeftTabWithNoNotice, lrRightTabWithNoNotice, lrLeftTabWithNotice, lrRightTabWithNotice;
    private TextView tvLeftTabWithNoNotice, tvRightTabWithNoNotice, tvLeftTabWithNotice, tvRighttTabWithNotice, tvMore, tvNumApproval, tvGoApproval;
    private RelativeLayout rlBottomWithNoNotice, rlBottomWithNotice;
    private LinearLayout llApprovalCard;
    private UPMarqueeView mUPMarqueeView;
    RelativeLayout rlWithNoNotice, rlWithNotice;

    /**
     * Marquee item views built by setViews; operateFlipper only acts when this holds two or more.
     */
    List<View> viewList = new ArrayList<>();

    /**
     * 0 selects the layout without the notice marquee; any other value selects the layout with it.
     */
    int bannerType;

    /**
     * Banner image count captured in setData; BannerAdapter creates one image page per entry.
     */
    private int size = 0;

    private OnPublicOrPrivateTypeListener mOnPublicOrPrivateTypeListener;

    /**
     * Keeps the context, the tab listener and the handler; views are bound later, in
     * onBindViewHolder.
     */
    public BannerCell(Context context, OnPublicOrPrivateTypeListener onPublicOrPrivateTypeListener, HomeFragment.MyHandler myHandler) {
        mContext = context;
        mOnPublicOrPrivateTypeListener = onPublicOrPrivateTypeListener;
        this.myHandler = myHandler;

        }

    /**
     * Does nothing while fewer than two notice views exist, so a single item or the placeholder
     * never scrolls.
     */
    public void operateFlipper(boolean isStart){
        if (viewList.size() <2){
            return;
        }
        // When isStart is true, the pending mRunnable is removed and the marquee stops flipping.
        if (isStart){
            myHandler.removeCallbacks(mRunnable);
            mUPMarqueeView.stopFlipping();
        }else {
            // When isStart is false, mRunnable is scheduled to run after 5000 ms, which advances
            // the marquee and starts flipping.
            myHandler.postDelayed(mRunnable, 5000);

        }
    }


    /**
     * Must be called before the cell is bound, because the adapter built in onBindViewHolder reads
     * size and bannerEntityList.
     */
    public void setData(List<BannerEntity> bannerEntityList, UserInfoDetailResBody userInfoDetailResBody, OnPublicOrPrivateTypeListener onPublicOrPrivateTypeListener) {
        mOnPublicOrPrivateTypeListener = onPublicOrPrivateTypeListener;
        this.bannerEntityList = bannerEntityList;
        // Only the count is fixed here; if the list later grows or shrinks, the adapter still
        // makes this many pages until setData is called again.
        size = bannerEntityList.size();
        mUserInfoDetailResBody = userInfoDetailResBody;
    }

    /**
     * Stores the list reference as given; setViews reads it on the next bind and may add a
     * placeholder entry to it.
     */
    public void setNotice(List<TmcNewsResBody.TmcNewsDTOListBean> tmcNewsDTOList) {
        this.tmcNewsDTOList = tmcNewsDTOList;
    }

    @Override
    public void onClick(View view) {
        // Both tab layouts share these handlers: a left tab sends "1" and a right tab sends "2" to
        // the listener.
        switch (view.getId()) {
            case R.id.tv_left_tab:
                //左边
                mOnPublicOrPrivateTypeListener.setTab("1");
                break;
            case R.id.tv_right_tab:
                //右边
                mOnPublicOrPrivateTypeListener.setTab("2");
                break;
            case R.id.tv_left_tab_with_notice:
                //左边
                mOnPublicOrPrivateTypeListener.setTab("1");
                break;
            case R.id.tv_right_tab_with_notice:
                //右边
                mOnPublicOrPrivateTypeListener.setTab("2");
                break;
            // Opens the notice list page built from the H5 base URL plus "index/notice".
            case R.id.tv_more:
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "index/notice").bridge(mContext);
                break;
        }
    }


    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Keeps the inflated root in mView, which the bannerType 0 branch of onBindViewHolder uses
        // for its view lookups.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    public void setBannerType(int type) {
        bannerType = type;
    }

    /**
     * Works only after onBindViewHolder has bound tvNumApproval; before that the call has no
     * effect.
     */
    public void setApprovalNum(String num) {
        if (tvNumApproval != null) {
            // A null, empty or "0" count hides the whole card; any other text is shown as it is,
            // for example "3".
            if (num == null || TextUtils.isEmpty(num) || num.equals("0")) {
                llApprovalCard.setVisibility(View.GONE);
            } else {
                llApprovalCard.setVisibility(View.VISIBLE);
                tvNumApproval.setText(num);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position) {
        rlWithNoNotice = (RelativeLayout) holder.bindView(R.id.rl_with_no_notice);
        rlWithNotice = (RelativeLayout) holder.bindView(R.id.rl_with_notice);
        // The user info is reread from storage on every bind and replaces whatever setData or
        // setNUserInfo stored; if nothing is stored, an empty object is used.
        mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        if (mUserInfoDetailResBody == null){
            mUserInfoDetailResBody = new UserInfoDetailResBody();
        }
        // Built only after the user info is loaded, because the adapter constructor reads userType
        // and size to decide its pages.
        mBannerAdapter = new BannerAdapter();
        if (bannerType == 0) {
            //广告图在最上面
            rlWithNoNotice.setVisibility(View.VISIBLE);
            rlWithNotice.setVisibility(View.GONE);
            // In this branch the views are found through mView, the root most recently inflated in
            // onCreateViewHolder, not through holder.
            lrLeftTabWithNoNotice = (LinearLayout) mView.findViewById(R.id.lr_left_tab);
            lrRightTabWithNoNotice = (LinearLayout) mView.findViewById(R.id.lr_right_tab);
            tvLeftTabWithNoNotice = (TextView) mView.findViewById(R.id.tv_left_tab);
            tvRightTabWithNoNotice = (TextView) mView.findViewById(R.id.tv_right_tab);
            rlBottomWithNoNotice = (RelativeLayout) mView.findViewById(R.id.rl_bottom);
            tvRightTabWithNoNotice.setOnClickListener(this);
            tvLeftTabWithNoNotice.setOnClickListener(this);


            // Only userType "1" shows the tab bar; the stored isOfficial flag then decides which
            // side shows a tab text and which shows its container.
            if (mUserInfoDetailResBody.userType.equals("1")) {
                String isOfficial = SPUtils.getInstance("tmcSP").getString("isOfficial");
                if (isOfficial.equals("1")) {
                    rlBottomWithNoNotice.setVisibility(View.VISIBLE);
                    tvRightTabWithNoNotice.setVisibility(View.VISIBLE);
                    lrLeftTabWithNoNotice.setVisibility(View.VISIBLE);
                    // With isOfficial "1", the right tab text and the left container are visible;
                    // the else branch shows the opposite pair.
                    tvLeftTabWithNoNotice.setVisibility(View.GONE);
                    lrRightTabWithNoNotice.setVisibility(View.GONE);
                } else {
                    rlBottomWithNoNotice.setVisibility(View.VISIBLE);
                    tvLeftTabWithNoNotice.setVisibility(View.VISIBLE);
                    lrRightTabWithNoNotice.setVisibility(View.VISIBLE);
                    tvRightTabWithNoNotice.setVisibility(View.GONE);
                    lrLeftTabWithNoNotice.setVisibility(View.GONE);

                }
            } else {
                rlBottomWithNoNotice.setVisibility(View.GONE);
                lrLeftTabWithNoNotice.setVisibility(View.GONE);
                lrRightTabWithNoNotice.setVisibility(View.GONE);
                tvLeftTabWithNoNotice.setVisibility(View.GONE);
                tvRightTabWithNoNotice.setVisibility(View.GONE);
            }

            // A new adapter is set on each bind, so pages and images are rebuilt from the current
            // data.
            ViewPager pagerBanner = (ViewPager) holder.bindView(R.id.vp_banner);
            pagerBanner.setAdapter(mBannerAdapter);
        } else {
            rlWithNoNotice.setVisibility(View.GONE);
            rlWithNotice.setVisibility(View.VISIBLE);
            mUPMarqueeView = (UPMarqueeView) holder.bindView(R.id.upmview);
            //垂直滚动的公告
            setViews();

            // setViews has just filled viewList with at least one item, because it adds a
            // placeholder when there is no news.
            mUPMarqueeView.setViews(viewList);

            mUPMarqueeView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // position indexes tmcNewsDTOList, which matches viewList because setViews
                    // builds one view per entry in the same order.
                    TmcNewsResBody.TmcNewsDTOListBean tmcNewsDTOListBean = tmcNewsDTOList.get(position);
                    // Entries with isEnable "0", including the placeholder, do not react to taps.
                    if (tmcNewsDTOListBean.isEnable.equals("0")){
                        return;
                    }
                    // An empty newsUrl falls back to the notice page for that entry, for example
                    // newsNo "N1" gives the base URL plus "index/notice/N1".
                    String url = tmcNewsDTOListBean.newsUrl.isEmpty() ? TmcUtils.getBaseH5Url() + "index/notice/" + tmcNewsDTOListBean.newsNo : tmcNewsDTOListBean.newsUrl;
                    URLBridge.withUrl(url).bridge(mContext);
                }
            });
            lrLeftTabWithNotice = (LinearLayout) holder.bindView(R.id.lr_left_tab_with_notice);
            lrRightTabWithNotice = (LinearLayout) holder.bindView(R.id.lr_right_tab_with_notice);
            tvLeftTabWithNotice = (TextView) holder.bindView(R.id.tv_left_tab_with_notice);
            tvRighttTabWithNotice = (TextView) holder.bindView(R.id.tv_right_tab_with_notice);
            rlBottomWithNotice = (RelativeLayout) holder.bindView(R.id.rl_bottom_with_notice);
            tvMore = (TextView) holder.bindView(R.id.tv_more);
            tvMore.setOnClickListener(this);
            tvRighttTabWithNotice.setOnClickListener(this);
            tvLeftTabWithNotice.setOnClickListener(this);

            // Same visibility rules as the layout without the notice, applied to the views of the
            // layout with the notice.
            if (mUserInfoDetailResBody.userType.equals("1")) {
                String isOfficial = SPUtils.getInstance("tmcSP").getString("isOfficial");
                if (isOfficial.equals("1")) {
                    rlBottomWithNotice.setVisibility(View.VISIBLE);
                    tvRighttTabWithNotice.setVisibility(View.VISIBLE);
                    lrLeftTabWithNotice.setVisibility(View.VISIBLE);
                    tvLeftTabWithNotice.setVisibility(View.GONE);
                    lrRightTabWithNotice.setVisibility(View.GONE);

                } else {
                    rlBottomWithNotice.setVisibility(View.VISIBLE);
                    tvLeftTabWithNotice.setVisibility(View.VISIBLE);
                    lrRightTabWithNotice.setVisibility(View.VISIBLE);
                    tvRighttTabWithNotice.setVisibility(View.GONE);
                    lrLeftTabWithNotice.setVisibility(View.GONE);
                }
            } else {
                rlBottomWithNotice.setVisibility(View.GONE);
                lrLeftTabWithNotice.setVisibility(View.GONE);
                lrRightTabWithNotice.setVisibility(View.GONE);
                tvLeftTabWithNotice.setVisibility(View.GONE);
                tvRighttTabWithNotice.setVisibility(View.GONE);
            }

            ((ViewPager) holder.bindView(R.id.vp_banner_with_notice)).setAdapter(mBannerAdapter);
        }

        // The approval card is bound in both layouts, and setApprovalNum only works once these
        // fields are set.
        llApprovalCard = (LinearLayout) holder.bindView(R.id.ll_approval_notice_card_home);
        tvNumApproval = (TextView) holder.bindView(R.id.tv_num_approval_card_home);
        tvGoApproval = (TextView) holder.bindView(R.id.tv_go_approval_card_home);
        // The approval button opens the H5 "itinerary/approveList" page.
        tvGoApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = TmcUtils.getBaseH5Url() + "itinerary/approveList";
                URLBridge.withUrl(url).bridge(mContext);
            }
        });


    }

    /**
     * Posted by operateFlipper; it advances the marquee one item and then lets the marquee keep
     * flipping.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //控制向上滚
            mUPMarqueeView.showNext();
            mUPMarqueeView.startFlipping();
        }
    };

    /**
     * Rebuilds the marquee views from tmcNewsDTOList; it is called on each bind, so clearing first
     * prevents duplicates.
     */
    private void setViews() {

        viewList.clear();
        // An empty list gets one placeholder entry with isEnable "0", so the marquee always has
        // something to show and taps on it do nothing.
        if (tmcNewsDTOList.size() == 0){
            TmcNewsResBody.TmcNewsDTOListBean tmcNewsDTOListBean = new TmcNewsResBody.TmcNewsDTOListBean();
            tmcNewsDTOListBean.newsTitle="暂无更新，祝您旅途愉快!";
            tmcNewsDTOListBean.isEnable="0";
            tmcNewsDTOList.add(tmcNewsDTOListBean);
        }

        // Each entry gets its own inflated row that shows the title and type.
        for (int i = 0; i < tmcNewsDTOList.size(); i++) {
            //设置滚动的单个布局
            View moreView = LayoutInflater.from(mContext).inflate(R.layout.item_tmcnews_layout, null);
            TextView tv1 = (TextView) moreView.findViewById(R.id.tv_news_title);
            TextView tvType = (TextView) moreView.findViewById(R.id.tv_news_type);
            tv1.setText(tmcNewsDTOList.get(i).newsTitle);
            tvType.setText(tmcNewsDTOList.get(i).newsType);
            // An empty newsType hides the type label, so only the title shows.
            if (tmcNewsDTOList.get(i).newsType.isEmpty()){
                tvType.setVisibility(View.GONE);
            }
            //添加到循环滚动数组里面
            viewList.add(moreView);
        }
    }


    /**
     * Pager for the banner area: an optional user card first, then one ImageView per banner entry;
     * for example userType "1" with size 3 gives 4 pages.
     */
    public class BannerAdapter extends PagerAdapter {
        /**
         * Holds the pages and shadows the outer viewList, which holds the marquee views.
         */
        private List<View> viewList = new ArrayList<>();
        private LayoutInflater mLayoutInflater = LayoutInflater.from(BusinessTravelApplication.getInstance());
        private View mView;

        public BannerAdapter() {
            // Only userType "1" gets the greeting card as page 0; other users get banner images
            // only.
            if (mUserInfoDetailResBody.userType.equals("1")) {
                mView = mLayoutInflater.inflate(R.layout.item_home_firstbanner_layout, null);
                TextView tvCompany = (TextView) mView.findViewById(R.id.tv_company);
                TextView tvName = (TextView) mView.findViewById(R.id.tv_name);
                CircleImageView ivHead = (CircleImageView) mView.findViewById(R.id.iv_head);
                //名字
                if (mUserInfoDetailResBody.employeeChineseName.isEmpty() && mUserInfoDetailResBody.employeeEnglishName.isEmpty()) {
                    // With both names empty, a generic greeting is shown; otherwise the Chinese
                    // name is preferred and the English name is the fallback.
                    tvName.setText("尊敬的会员");
                } else {
                    tvName.setText("尊敬的" + (mUserInfoDetailResBody.employeeChineseName.isEmpty() ? mUserInfoDetailResBody.employeeEnglishName : mUserInfoDetailResBody.employeeChineseName));
                }
                //企业名称
                tvCompany.setText(mUserInfoDetailResBody.corporationName);
                // sex "1" uses the man head image and any other value uses the woman one; with no
                // mobileLogo the drawable is set directly, otherwise Picasso loads the logo with
                // that drawable as placeholder and error image.
                if (mUserInfoDetailResBody.sex.equals("1") && mUserInfoDetailResBody.mobileLogo.isEmpty()) {
                    ivHead.setImageResource(R.drawable.icon_head_picture_man);
                } else if (mUserInfoDetailResBody.sex.equals("1") && !mUserInfoDetailResBody.mobileLogo.isEmpty()) {
                    try {
                        Picasso.with(mContext)// 传入Context
                                .load(mUserInfoDetailResBody.mobileLogo) // 传入图片路径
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
                        Picasso.with(mContext)// 传入Context
                                .load(mUserInfoDetailResBody.mobileLogo) // 传入图片路径
                                .placeholder(R.drawable.icon_head_picture_woman)
                                .error(R.drawable.icon_head_picture_woman)
                                .into(ivHead);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                viewList.add(mView);
            }


            // Image pages start empty; the image is loaded in instantiateItem when the page is
            // created.
            for (int i = 0; i < size; i++) {
                ImageView relativeLayout = new ImageView(mContext);
                //每个图片居中剪切
                relativeLayout.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewList.add(relativeLayout);
            }

        }

        @Override
        public int getCount() {
            // Count is card (0 or 1) plus size, fixed when the adapter was built.
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page 0 is the user card when userType is "1", so banner pages are shifted by one:
            // page 2 loads bannerEntityList index 1.
            boolean hasUserCard = mUserInfoDetailResBody.userType.equals("1");
            if (!hasUserCard || position > 0) {
                try {
                    Picasso.with(BusinessTravelApplication.getInstance())
                            .load(bannerEntityList.get(hasUserCard ? position - 1 : position).imageUrl)
                            .into((ImageView) viewList.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Pages are built once in the constructor and reused: each page is added when the
            // pager needs it and removed in destroyItem.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing identities is
            // enough.
            return view == object;
        }
    }

    @Override
    public int getItemType() {
        // View type id that this cell reports for the list.
        return 1;
    }

    /**
     * onBindViewHolder replaces this value with the stored user info, so it only affects reads of
     * the field made before the next bind.
     */
    public void setNUserInfo(UserInfoDetailResBody userInfoDetailResBody) {
        mUserInfoDetailResBody = userInfoDetailResBody;
    }
}
