package app.track;

import com.qualerel.track.ITrackSender;

/** Sends nothing: every batch counts as not delivered. */
public class NullSender implements ITrackSender {

    @Override
    public String send(String url, String data) {
        return null;
    }
}
