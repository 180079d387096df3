package com.ly.tmcservices.base

import androidx.fragment.app.Fragment
import app.track.TrackManager

/**
 * Base Fragment: reports its page name to tracking when it is shown, as BaseActivity does.
 */
abstract class BaseFragment : Fragment() {

    override fun onResume() {
        super.onResume()
        // Track Data
        activity?.let { TrackManager.getInstance(it).trackPage(getPageName()) }
    }

    open fun getPageName(): String {
        return this::class.simpleName ?: ""
    }
}
