/*
 * Result of TokenParser: the decoded timestamp and a validity flag that stays false unless parsing
 * passes both length checks.
 */
package app.token.parse;

public class ParsedToken {
    public long timestamp;
    public boolean valid = false;

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isValid() {
        return valid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    // the level is not stored
    public void setLevel(int level) {
    }
}
