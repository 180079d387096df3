package request.core;

import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.chain.ChainContext;

/**
 * Gateway wrapper of the Request2 generation on the foreground dispatcher; needs
 * ChainContext.initContext and initWrapperConfig first.
 */
public class ForegroundTasks {

    public static TaskWrapper foreground() {
        return ChainContext.getWrapperConfig().getTaskWrapper(ChainContext.Type.FOREGROUND);
    }
}
