/*
 * Wires the widgets of a QuickRecActivity screen into that activity's fields. The constructor
 * looks up each view by id under a root view, casts it to the field's type and stores it in the
 * activity. It gives ten of those views a click listener that calls target.onViewClicked. It also
 * keeps its own reference to each of those ten views so that unbind can later detach the
 * listeners. unbind clears every field and listener, and it may run only once per instance.
 */
package com.beldarex.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.beldarex.R;
import com.beldarex.widget.waveLineView.WaveLineView;

/**
 * QuickRecActivity_ViewBinding
 *
 * 描述: View注入
 */
public class QuickRecActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private QuickRecActivity target;

    /**
     * This and the following nine fields each hold one view that received a click listener, kept
     * only so unbind can remove that listener.
     */
    private View view2131297117;

    private View view2131296935;

    private View view2131296894;

    private View view2131296726;

    private View view2131297414;

    private View view2131296922;

    private View view2131296643;

    private View view2131296897;

    private View view2131296911;

    private View view2131296590;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs, or the required lookups below fail.
     */
    @UiThread
    public QuickRecActivity_ViewBinding(QuickRecActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below is searched under source, and each lookup passes a description naming the
     * field or method it serves, for use in the failure message when a required view is absent.
     */
    @UiThread
    public QuickRecActivity_ViewBinding(final QuickRecActivity target, View source) {
        this.target = target;

        // Scratch variable for views that need both a field and a listener, so the very same
        // instance is stored and listened to.
        View view;
        target.etTripContent = Utils.findRequiredViewAsType(source, R.id.et_trip_content, "field 'etTripContent'", EditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
        // For example, the view found under tv_add_image is cast to TextView for tvAddImage,
        // remembered in view2131297117 and given the listener, all through this one local.
        view = Utils.findRequiredView(source, R.id.tv_add_image, "field 'tvAddImage' and method 'onViewClicked'");
        target.tvAddImage = Utils.castView(view, R.id.tv_add_image, "field 'tvAddImage'", TextView.class);
        view2131297117 = view;
        // The debouncing base class filters rapid repeated clicks before doClick is invoked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener in this constructor forwards to the same onViewClicked with the
                // clicked view, so that method must tell the views apart, for instance by id.
                target.onViewClicked(clicked);
            }
        });
        // Views bound here without a listener are only looked up, cast and stored.
        target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_iamges, "field 'llImages'", LinearLayout.class);
        target.llPopBg = Utils.findRequiredViewAsType(source, R.id.ll_popupbg, "field 'llPopBg'", LinearLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
        target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
        view2131296935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onViewClicked'");
        target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The Switch, the text views and the image below only receive a field and no listener.
        target.allDaySwitch = Utils.findRequiredViewAsType(source, R.id.all_day_switch, "field 'allDaySwitch'", Switch.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.ivTalk = Utils.findRequiredViewAsType(source, R.id.iv_talk, "field 'ivTalk'", ImageView.class);
        target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tvTalk'", TextView.class);
        target.llTalk = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llTalk'", LinearLayout.class);
        target.llSpeechContent = Utils.findRequiredViewAsType(source, R.id.ll_speech_content, "field 'llSpeechContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_voice_play, "field 'tvVoicePlay' and method 'onViewClicked'");
        target.tvVoicePlay = Utils.castView(view, R.id.tv_voice_play, "field 'tvVoicePlay'", TextView.class);
        view2131297414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
        target.etVoiceContent = Utils.findRequiredViewAsType(source, R.id.et_voice_content, "field 'etVoiceContent'", EditText.class);
        // WaveLineView is a custom widget, and the cast requires the layout's view under
        // voice_wave to be that class or a subclass.
        target.voiceWave = Utils.findRequiredViewAsType(source, R.id.voice_wave, "field 'voiceWave'", WaveLineView.class);
        target.voiceToastContent = Utils.findRequiredViewAsType(source, R.id.rl_voice_toast, "field 'voiceToastContent'", RelativeLayout.class);
        target.voiceToastTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_toast, "field 'voiceToastTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_voice_del, "field 'delvoiceIv' and method 'onViewClicked'");
        target.delvoiceIv = Utils.castView(view, R.id.iv_voice_del, "field 'delvoiceIv'", ImageView.class);
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_get_location, "field 'rlGetLocation' and method 'onViewClicked'");
        target.rlGetLocation = Utils.castView(view, R.id.rl_get_location, "field 'rlGetLocation'", RelativeLayout.class);
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tv_location_title, "field 'tvLocationTitle'", TextView.class);
        target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131296590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_location_info, "field 'rlLocationInfo' and method 'onViewClicked'");
        target.rlLocationInfo = Utils.castView(view, R.id.rl_location_info, "field 'rlLocationInfo'", RelativeLayout.class);
        view2131296911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The map view is also made clickable through the shared handler, so taps on it reach
        // onViewClicked too.
        view = Utils.findRequiredView(source, R.id.map_view, "field 'mapView' and method 'onViewClicked'");
        target.mapView = Utils.castView(view, R.id.map_view, "field 'mapView'", MapView.class);
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Typed as ViewGroup, so any layout class under rl_root passes the cast.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootLayout'", ViewGroup.class);
        // rl_remind gets a listener but no field in the activity, so this binding's field is its
        // only stored reference here.
        view = Utils.findRequiredView(source, R.id.rl_remind, "method 'onViewClicked'");
        view2131296922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Releases everything the constructor attached; a subclass overriding it must call this
     * version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and nulls the field first, so a second call finds null and
        // throws instead of clearing twice.
        QuickRecActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets each bound field in the activity to null, so after unbind the activity holds no
        // reference to these views and code reading them gets null.
        target.etTripContent = null;
        target.tvTextLength = null;
        target.tvAddImage = null;
        target.llImages = null;
        target.llPopBg = null;
        target.tvStartTime = null;
        target.rlStartTime = null;
        target.tvEndTime = null;
        target.rlEndTime = null;
        target.allDaySwitch = null;
        target.tvRemind = null;
        target.ivTalk = null;
        target.tvTalk = null;
        target.llTalk = null;
        target.llSpeechContent = null;
        target.tvVoicePlay = null;
        target.tvVoiceTime = null;
        target.etVoiceContent = null;
        target.voiceWave = null;
        target.voiceToastContent = null;
        target.voiceToastTv = null;
        target.delvoiceIv = null;
        target.rlGetLocation = null;
        target.tvLocationTitle = null;
        target.tvLocationDetail = null;
        target.ivClose = null;
        target.rlLocationInfo = null;
        target.mapView = null;
        target.rootLayout = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which holds the activity; the stored view reference is then dropped as well.
        view2131297117.setOnClickListener(null);
        view2131297117 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131297414.setOnClickListener(null);
        view2131297414 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131296590.setOnClickListener(null);
        view2131296590 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        // The rl_remind view can only be reached through this binding's own field, since the
        // activity has no field for it.
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
    }
}
