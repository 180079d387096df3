/*
 * Implements the main data resource by forwarding token checks and update checks, unchanged, to a
 * MainNetRepo that each instance creates for itself.
 */
package app.data.main

import app.data.main.remote.MainNetRepo
import com.ly.tmc.main.persistence.IMainDataResource
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.req.TokenReq

class MainDataRepo : IMainDataResource {
    private val remote = MainNetRepo()

    override fun checkToken(body: TokenReq, callback: IMainDataResource.ICheckTokenCallback) {
        remote.checkToken(body, callback)
    }

    override fun checkUpdate(body: Any, callback: IHttpCallBack) {
        remote.checkUpdate(body, callback)
    }
}
