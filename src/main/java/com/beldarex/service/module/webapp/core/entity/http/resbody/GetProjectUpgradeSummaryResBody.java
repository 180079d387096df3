/*
 * Response giving an upgrade type and a list of package summaries.
 */
package com.beldarex.service.module.webapp.core.entity.http.resbody;

import java.util.ArrayList;

public class GetProjectUpgradeSummaryResBody {

    public String upgradeType;

    public ArrayList<UpgradePackageInfoObject> upgradeSummary;

}
