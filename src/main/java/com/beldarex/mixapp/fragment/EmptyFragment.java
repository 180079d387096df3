/*
 * Shows the no-permission page as a blank screen. Its only actions open the quick-task and
 * SMS-import screens, each after logging a tracking event. setViewPager and setPosition must be
 * called before onCreateView to register the view with the pager.
 */
package com.beldarex.mixapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.customview.TripViewPager;
import com.beldarex.service.component.fragment.BaseFragment;
import com.beldarex.trip.QuickRecActivity;
import com.beldarex.trip.sms.SmsImportActivity;
import com.beldarex.utils.TrackUtils;

/**
 * 空白界面，提供添加任务和短信导入入口
 *
 */
public class EmptyFragment extends BaseFragment implements View.OnClickListener {
    protected View mView;
    private TripViewPager vp;
    int position = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout parameters are not applied here.
        mView = inflater.inflate(R.layout.permission_no_result_layout, null);
        ((TextView) mView.findViewById(R.id.tv_add_task)).setOnClickListener(this);
        ((TextView) mView.findViewById(R.id.tv_message_leadin)).setOnClickListener(this);
        // The pager is optional. This view is registered at the index that setPosition
        // stored.
        if (null != vp) {
            vp.setObjectForPosition(mView, position);
        }
        return mView;
    }


    public void setViewPager(TripViewPager vp) {
        this.vp = vp;
    }

    public void setPosition(int i) {
        position = i;
    }

    @Override
    public void onClick(View v) {
        // Both branches send the same tracking category with a different label before starting
        // their activity; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_add_task:
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "添加任务");
                startActivity(new Intent(getActivity(), QuickRecActivity.class));
                break;
            case R.id.tv_message_leadin:
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "短信导入");
                startActivity(new Intent(getActivity(), SmsImportActivity.class));
                break;

        }
    }
}
