/*
 * Supplies the profile screen's data calls. Three reads build a TokenReq from the token stored in
 * the local database. The other calls forward requests built by the caller to MineNetRepo, and
 * every call hands the caller's callback on unchanged.
 */
package app.data.mine

import app.data.mine.remote.MineNetRepo
import app.data.mine.stub.MineDataPlaceholder
import com.ly.tmc.mine.persistence.IMineDataResource
import com.ly.tmc.mine.persistence.remote.req.FeedbackReq
import com.ly.tmc.mine.persistence.remote.req.UpdateUserInfoReq
import com.ly.tmc.mine.persistence.remote.req.UpdateUserLanguageReq
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.req.AppUpgradeReq
import com.ly.tmcservices.network.req.TokenReq

class MineDataRepo : IMineDataResource {
    private val placeholder: MineDataPlaceholder = MineDataPlaceholder()
    private val remote: MineNetRepo = MineNetRepo()

    fun getMileageInfo(callback: IHttpCallBack) {
        // The token is queried from the database on every call, so a newly saved token is used
        // without recreating the repository.
        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity()
        // A missing token row and a null token both become an empty string, so the request is
        // still sent instead of throwing locally.
        val token = if (null == tokenEntity) "" else tokenEntity.token ?: ""
        remote.getMileageInfo(TokenReq(token), callback)
    }

    fun getApprovalNumber(callback: IHttpCallBack) {
        // Uses the same token lookup as getMileageInfo, with the same empty-string fallback.
        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity()
        val token = if (null == tokenEntity) "" else tokenEntity.token ?: ""
        remote.getApprovalNumber(TokenReq(token), callback)
    }

    fun getUserInfo(callback: IHttpCallBack) {
        // Uses the same token lookup again, so all three reads send the same stored token.
        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity()
        val token = if (null == tokenEntity) "" else tokenEntity.token ?: ""
        remote.getUserInfo(TokenReq(token), callback)
    }

    /**
     * Unlike the three reads above, the calls from here on send the body exactly as the caller
     * built it and add nothing from local storage.
     */
    fun submitFeedback(body: FeedbackReq, callback: IHttpCallBack) {
        remote.submitFeedback(body, callback)
    }

    fun checkAppUpgrade(body: AppUpgradeReq, callback: IHttpCallBack) {
        remote.checkAppUpgrade(body, callback)
    }

    fun logOut(body: TokenReq, callback: IHttpCallBack) {
        remote.logOut(body, callback)
    }

    fun updateUserInfo(body: UpdateUserInfoReq, callback: IHttpCallBack) {
        remote.updateUserInfo(body, callback)
    }

    fun updateUserLanguage(body: UpdateUserLanguageReq, callback: IHttpCallBack) {
        remote.updateUserLanguage(body, callback)
    }
}
