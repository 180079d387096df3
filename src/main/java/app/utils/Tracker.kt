/*
 * Forwards activity events to TrackManager and does nothing when no activity is given.
 */
package app.utils

import android.app.Activity
import app.track.TrackManager

object Tracker {

  fun trackEvent(activity: Activity?, id: String?, lab: String?, vararg args: String) {
    activity ?: return
    TrackManager.getInstance(activity).trackActivityEvent(activity, "318", id, lab, TrackManager.joinWithCaret(args))
  }

}
