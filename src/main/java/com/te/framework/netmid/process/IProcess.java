/*
 * Single step that RequestOption.process runs on itself, with the implementation chosen by the
 * husky's request type.
 */
package com.te.framework.netmid.process;

import com.te.framework.netmid.request.RequestOption;

public interface IProcess {
    public void process(RequestOption req);
}
