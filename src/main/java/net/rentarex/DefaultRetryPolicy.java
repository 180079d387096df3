/*
 * Volley retry policy that grows the timeout after each failed attempt and rethrows the error once
 * more than maxRetries retries have been requested.
 */
package net.rentarex;

import com.elong.volley.RetryPolicy;
import com.elong.volley.VolleyError;

public class DefaultRetryPolicy implements RetryPolicy {
    public int currentTimeout;
    public int retryCount;
    public final int maxRetries;
    public final float backoffMultiplier;

    public DefaultRetryPolicy(int timeout, int maxRetries, float backoffMultiplier) {
        this.currentTimeout = timeout;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
    
    public boolean hasAttemptRemaining() {
        return this.retryCount <= this.maxRetries;
    }
    
    @Override
    public int getCurrentRetryCount() {
        return this.retryCount;
    }

    @Override
    public int getCurrentTimeout() {
        return this.currentTimeout;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        ++this.retryCount;
        // The timeout grows by itself times backoffMultiplier, so 2500 with multiplier 1.0 becomes
        // 5000. With maxRetries 1, the second retry brings retryCount to 2 and throws.
        this.currentTimeout = (int) ((float) this.currentTimeout + (float) this.currentTimeout * this.backoffMultiplier);
        if (!this.hasAttemptRemaining()) {
            throw error;
        }
    }
}
