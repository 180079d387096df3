package com.beldarex.fragment;

import android.app.Fragment;

/**
 * The mine tab of TcslMainActivity; its page is shown in the shared web view (userCenter).
 */
public class MineFragment extends Fragment {
}
