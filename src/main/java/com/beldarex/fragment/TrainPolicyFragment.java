/*
 * Inflates the shared policy layout and titles it with the train string; only that title differs
 * from the air ticket and hotel pages.
 */
package com.beldarex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;

/**
 * One page of MyBusinesstravelPolicyActivity: the travel policy for trains.
 */
public class TrainPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // container.
        View view = inflater.inflate(R.layout.tcsl_fragment_policy, container, false);
        ((TextView) view.findViewById(R.id.tv_policy_title)).setText(R.string.str_train);
        return view;
    }
}
