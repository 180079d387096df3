package com.ly.tmcservices.webapp.config

/**
 * htmlconfig.json of the H5 resource package: each rule (a path under the H5 base url) names the
 * page of the package that answers it.
 */
class HtmlConfig {
    var ruleList: List<Rule> = emptyList()

    class Rule {
        var rule: String = ""
        var page: String = ""
    }
}
