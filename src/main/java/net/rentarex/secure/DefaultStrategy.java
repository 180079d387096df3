/*
 * Root of the signing strategies: request interception only delegates to Strategy.DEFAULT, and
 * subclasses call it first.
 */
package net.rentarex.secure;

import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.serv.Strategy;

public class DefaultStrategy implements Strategy {
    @Override
    public void interceptRequest(RealRequest request) throws HttpException {
        Strategy.DEFAULT.interceptRequest(request);
    }
}
