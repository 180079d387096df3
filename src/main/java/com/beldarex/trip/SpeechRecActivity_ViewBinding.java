// ButterKnife's binding for SpeechRecActivity (the annotation processor's output, written from its @BindView and @OnClick).
package com.beldarex.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.beldarex.R;
import com.beldarex.widget.waveLineView.WaveLineView;

/**
 * Eleven view fields are filled, and three views send taps to onViewClicked: the play control and
 * the start and end time rows. onViewClicked receives the tapped view and must tell these apart,
 * for example by id.
 */
public class SpeechRecActivity_ViewBinding implements Unbinder {
    private SpeechRecActivity target;

    /**
     * Held only so unbind can clear the play view's listener.
     */
    private View viewVoicePlay;

    /**
     * The start and end time rows have no field on the activity, so these references are the only
     * handles unbind has to them.
     */
    private View viewStartTime;

    private View viewEndTime;

    @UiThread
    public SpeechRecActivity_ViewBinding(SpeechRecActivity target) {
        // Passing the decor view makes the whole window the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpeechRecActivity_ViewBinding(final SpeechRecActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout change surfaces here at bind time.
        target.voiceVave = Utils.findRequiredViewAsType(source, R.id.voice_wave, "field 'voiceVave'", WaveLineView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.allDaySwitch = Utils.findRequiredViewAsType(source, R.id.all_day_switch, "field 'allDaySwitch'", Switch.class);
        target.etVoiceContent = Utils.findRequiredViewAsType(source, R.id.et_voice_content, "field 'etVoiceContent'", EditText.class);
        // The play view is both a field and a click source, so it is found once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_voice_play, "field 'tvVoicePlay' and method 'onViewClicked'");
        target.tvVoicePlay = Utils.castView(view, R.id.tv_voice_play, "field 'tvVoicePlay'", TextView.class);
        viewVoicePlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
        target.llRecording = Utils.findRequiredViewAsType(source, R.id.ll_recording, "field 'llRecording'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llPopBg = Utils.findRequiredViewAsType(source, R.id.ll_popupbg, "field 'llPopBg'", LinearLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        // This row is looked up only to attach a listener; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeechRecActivity target = this.target;
        // A second unbind fails with "Bindings already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected while the activity object lives on.
        target.voiceVave = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.allDaySwitch = null;
        target.etVoiceContent = null;
        target.tvVoicePlay = null;
        target.tvVoiceTime = null;
        target.llRecording = null;
        target.llContent = null;
        target.llPopBg = null;
        target.tvStart = null;

        // Each listener is cleared before its reference is dropped, because afterwards unbind
        // could no longer reach the view.
        viewVoicePlay.setOnClickListener(null);
        viewVoicePlay = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
    }
}
