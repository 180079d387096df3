package com.ly.tmc.login.persistence.remote.rsp

/**
 * Answer of the company query: a token when the mobile number belongs to one account, otherwise
 * the accounts to pick from.
 */
class QueryComRsp {
    var token: String = ""
    var isResetPwd: Boolean = false
    var credentialList: List<CredentialListBean> = emptyList()

    /**
     * One account of the mobile number: its login name and its company's name and logo.
     */
    class CredentialListBean {
        var loginName: String = ""
        var desc: String = ""
        var logoUrl: String = ""
    }
}
