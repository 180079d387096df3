package com.ly.tmcservices.webapp.entity.user

/**
 * H5 call of _tc_ntv_user.user_login: the callback plugin and tag the login answer goes to.
 */
data class LoginH5Param(val param: Any?, val CBPluginName: String?, val CBTagName: String?)
