/*
 * Parameter object adding one public projectTag string to BaseParamsObject.
 */
package com.beldarex.service.module.webapp.core.entity.test.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class TestParamsObject extends BaseParamsObject {
    public String projectTag;
}
