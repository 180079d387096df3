/*
 * Builds the notice strip item for a home list: a scroller of notice titles, a more link to the
 * notice index page, and a container that noticeShow shows or hides. setNotice and setNoticeShow
 * are called before binding. Binding rebuilds one row per notice and hands the rows to
 * UPMarqueeView. operateFlipper then pauses or resumes scrolling through the shared handler, with
 * mRunnable doing the delayed restart.
 */
package com.beldarex.mixapp.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.customview.UPMarqueeView;
import com.beldarex.mixapp.fragment.HomeFragment;
import com.beldarex.mixapp.network.res.TmcNewsResBody;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.mixapp.utils.ViewFinder;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;
import java.util.List;

public class MessageCell extends RVBaseCell implements View.OnClickListener {
    RelativeLayout rlWithNotice;
    UPMarqueeView mUPMarqueeView;
    TextView tvMore;
    List<View> viewList = new ArrayList<>();
    HomeFragment.MyHandler myHandler;
    /**
     * Read on each bind to show or hide the notice container.
     */
    boolean noticeShow;
    /**
     * After a bind this holds at least one item, because setViews adds a disabled placeholder when
     * the list is empty.
     */
    private List<TmcNewsResBody.TmcNewsDTOListBean> tmcNewsDTOList = new ArrayList<>();
    Context mContext;


    public MessageCell(Context mContext, HomeFragment.MyHandler myHandler) {
        this.mContext = mContext;
        this.myHandler = myHandler;
    }

    @Override
    public int getItemType() {
        // The layout resource id doubles as the view type.
        return R.layout.item_message_cell_layout;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_cell_layout, parent, false));
    }
    public void setNotice(List<TmcNewsResBody.TmcNewsDTOListBean> tmcNewsDTOList){
        this.tmcNewsDTOList=tmcNewsDTOList;
    }

    public void setNoticeShow(boolean noticeShow) {
        this.noticeShow = noticeShow;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        rlWithNotice = (RelativeLayout) holder.bindView(R.id.rl_notice);
        mUPMarqueeView = (UPMarqueeView) holder.bindView(R.id.upmview);
        tvMore = (TextView) holder.bindView(R.id.tv_more);
        tvMore.setOnClickListener(this);
        if (noticeShow) {
            rlWithNotice.setVisibility(View.VISIBLE);
        } else {
            rlWithNotice.setVisibility(View.GONE);
        }
        // Rows are rebuilt on every bind before being handed to the marquee, so notices set since
        // the last bind are shown.
        setViews();
        mUPMarqueeView.setViews(viewList);
        mUPMarqueeView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position is the row index and follows tmcNewsDTOList order. The placeholder's
                // notEnable flag makes clicks on it do nothing, and an empty newsUrl falls back to
                // the base H5 URL plus index/notice/ plus newsNo.
                TmcNewsResBody.TmcNewsDTOListBean mTmcNewsDTOListBean = tmcNewsDTOList.get(position);
                if (!mTmcNewsDTOListBean.notEnable) {
                    URLBridge.withUrl(mTmcNewsDTOListBean.newsUrl.isEmpty() ? TmcUtils.getBaseH5Url() + "index/notice/" + mTmcNewsDTOListBean.newsNo : mTmcNewsDTOListBean.newsUrl).bridge(mContext);
                }
            }
        });
    }

    private void setViews() {
        viewList.clear();
        // Empty input gets one placeholder row. Because it is added to the list itself, a later
        // bind sees size 1 and adds no second one.
        if (tmcNewsDTOList.size() == 0) {
            TmcNewsResBody.TmcNewsDTOListBean mTmcNewsDTOListBean = new TmcNewsResBody.TmcNewsDTOListBean();
            mTmcNewsDTOListBean.newsTitle = "暂无更新，祝您旅途愉快!";
            mTmcNewsDTOListBean.notEnable = true;
            tmcNewsDTOList.add(mTmcNewsDTOListBean);
        }
        for (int i = 0; i < tmcNewsDTOList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tmcnews_layout, null);
            TextView tvTitle = (TextView) ViewFinder.findViewById(view, R.id.tv_news_title);
            TextView tvType = (TextView) ViewFinder.findViewById(view, R.id.tv_news_type);
            tvTitle.setText(tmcNewsDTOList.get(i).newsTitle);
            tvType.setText(tmcNewsDTOList.get(i).newsType);
            if (tmcNewsDTOList.get(i).newsType.isEmpty()) {
                tvType.setVisibility(View.GONE);
            }
            viewList.add(view);
        }
    }

    /**
     * Needs a prior bind, since mUPMarqueeView is set there, and does nothing with fewer than two
     * rows. Pausing removes any pending mRunnable before stopping, so a queued restart cannot undo
     * the stop. Resuming only posts mRunnable, so both the next row and automatic flipping begin
     * 5000 ms later.
     */
    public void operateFlipper(boolean hidden) {
        if (viewList.size() >= 2) {
            if (hidden) {
                myHandler.removeCallbacks(mRunnable);
                mUPMarqueeView.stopFlipping();
            } else {
                myHandler.postDelayed(mRunnable, 5000);
            }
        }
    }

    /**
     * Advances one row at once, then lets the marquee flip on its own.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mUPMarqueeView.showNext();
            mUPMarqueeView.startFlipping();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "index/notice").bridge(mContext);
                break;
        }
    }
}
