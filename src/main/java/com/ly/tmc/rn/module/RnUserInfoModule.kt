/*
 * Builds a React Native native module that hands JavaScript the current user's profile, token,
 * product booking authority, cached approval data and trip number as module constants.
 * getConstants creates one map and posts a runnable to the UI thread, which registers LiveData
 * observers on three database queries. The calling thread meanwhile adds the approval data and
 * trip number, waits 100 ms, and returns a copy. Every write to the shared map, from either
 * thread, happens inside synchronized(map), and that map object is the lock.
 */
package com.ly.tmc.rn.module

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.LogUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.ly.tmc.rn.RNActivity
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.user.ApprovalEntity
import com.ly.tmcservices.database.user.DbUserEntity
import com.ly.tmcservices.database.user.ProductEntity
import com.ly.tmcservices.database.other.TokenEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class RnUserInfoModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript finds this module through the returned name, so changing it breaks every
     * script-side lookup.
     */
    override fun getName(): String {
        return "TCBUserInfo"
    }

    /**
     * The result is a snapshot taken after a fixed wait: observer callbacks that arrive after the
     * copy still update the original map, but never the map JavaScript received.
     */
    override fun getConstants(): MutableMap<String, Any>? {
        val map = HashMap<String, Any>()
        // The cast throws if there is no current activity or it is not an RNActivity, so this must
        // only run while an RNActivity is in front.
        val activity: RNActivity = currentActivity as RNActivity
        // The observers have to be registered on the main thread, because LiveData.observe
        // requires it, so registration is handed to the activity instead of being done here.
        activity.runOnUiThread(ConstantsRunnable(activity, map))

        // The approval key is added only when the cache holds an entry; otherwise the key is
        // simply missing.
        val approvalData: ApprovalEntity? = CacheDoubleStaticUtils.getSerializable("cache_approval_data") as ApprovalEntity?
        if (approvalData != null) {
            synchronized(map) { map[APPROVAL_ORDER] = approvalData.toHashMap() }
        }

        // A null trip number becomes an empty string, so this key is always present.
        synchronized(map) { map[TRIPNO] = activity.tripNo ?: "" }

        // Only data whose observer fires within this window reaches the result; for example, a
        // token query that answers after 150 ms is left out.
        runBlocking {
            //避免调用页面还没有查询到数据先被退出的
            delay(100)
        }

        // The copy is made under the lock so an observer cannot change the map halfway through the
        // copy.
        return synchronized(map) { HashMap(map) }
    }

    /**
     * Holds the activity that serves as lifecycle owner and the map shared with getConstants; the
     * nested observers are inner classes so they can write to that map.
     */
    inner class ConstantsRunnable(val activity: RNActivity,val map: HashMap<String, Any>) : Runnable{
        override fun run() {
            // The activity is the lifecycle owner, so these observers stop when it is destroyed,
            // and each getConstants call registers a fresh set.
            LocalDatabaseHelper.getUserDatabase().queryFirstUser().observe(activity, UserObserver())
            LocalDatabaseHelper.getTokenDao().queryUserToken().observe(activity, TokenObserver())
            LocalDatabaseHelper.getProduceDao().queryAuthority().observe(activity, AuthorityObserver())
        }

        inner class UserObserver:Observer<DbUserEntity?>{
            override fun onChanged(t: DbUserEntity?) {
                //用户信息
                synchronized(map) { parseUser(map,t) }
            }
        }

        inner class TokenObserver:Observer<TokenEntity?>{

            /**
             * A missing token entity or a null token is stored as an empty string.
             */
            override fun onChanged(t: TokenEntity?) {
                //token
                synchronized(map) { map[TOKEN] = t?.token ?: "" }
            }
        }

        inner class AuthorityObserver:Observer<ProductEntity?>{

            override fun onChanged(t: ProductEntity?) {
                //产品预订权限
                synchronized(map) { inflateData(map,t) }
            }
        }
    }

    /**
     * A null entity only logs and leaves the map as it is. Otherwise the four authority keys are
     * overwritten on every change.
     */
    fun inflateData(map: MutableMap<String, Any>,it:ProductEntity?){
        if (it == null) {
            LogUtils.e("产品预订权限数据null")
            return
        } else {
            val carService = parseCarService(it.carServiceProducts)
            val privateMap = parsePrivate(it.privateBookAuthority)
            val publicMap = parsePublic(it.publicBookAuthority)
            val otherMap = otherAuMap(it.otherAuthorityDTO)
            map[CAR_SERVICE_PRODUCTS] = carService
            map[PUBLIC_AUTHORITY] = publicMap
            map[PRIVATE_AUTHORITY] = privateMap
            map[OTHER_AUTHORITY] = otherMap
        }
    }

    /**
     * Kotlin's toString on a null-safe chain yields the text "null", so a null DTO produces three
     * entries whose value is "null" rather than dropping the entries.
     */
    private fun otherAuMap(otherAuthorityDTO: ProductEntity.OtherAuthorityDTO?): WritableMap {
        val map = Arguments.createMap()
        map.putString("airportTransferMatchFlight",otherAuthorityDTO?.airportTransferMatchFlight.toString())
        map.putString("commonUseMatchFlight",otherAuthorityDTO?.commonUseMatchFlight.toString())
        map.putString("stationTransferMatchFlight",otherAuthorityDTO?.stationTransferMatchFlight.toString())
        return map
    }

    /**
     * A null product list gives an empty list. Each product becomes one map holding its service
     * code and name, in list order.
     */
    private fun parseCarService(carServiceProducts: MutableList<ProductEntity.CarServiceProduct>?): ArrayList<WritableMap> {
        val list = arrayListOf<WritableMap>()

        carServiceProducts?.forEach {
            val writableMap = Arguments.createMap()
            writableMap.putString("serviceCode",it.serviceCode)
            writableMap.putString("serviceName",it.serviceName)
            list.add(writableMap)
        }

        return list
    }

    /**
     * The keys carry a "Private" suffix to keep them apart from the public set; any missing field
     * or entity is sent as "null".
     */
    private fun parsePrivate(privateAuthority: ProductEntity.PrivateBookAuthority?): WritableMap {
        val map = Arguments.createMap()
        map.putString("carPrivate",privateAuthority?.car.toString())
        map.putString("domesticAirportPrivate",privateAuthority?.domesticAirport.toString())
        map.putString("domesticHotelPrivate",privateAuthority?.domesticHotel.toString())
        map.putString("hotelProtocolPrivate",privateAuthority?.hotelProtocol.toString())
        map.putString("internationalAirportPrivate",privateAuthority?.internationalAirport.toString())
        map.putString("internationalHotelPrivate",privateAuthority?.internationalHotel.toString())
        map.putString("trainPrivate",privateAuthority?.train.toString())
        return map
    }

    /**
     * The keys are unsuffixed except hotelProtocolPublic, and missing values become the text
     * "null".
     */
    private fun parsePublic(publicAuthority: ProductEntity.PublicBookAuthority?): WritableMap {
        val map = Arguments.createMap()
        map.putString("car",publicAuthority?.car.toString())
        map.putString("domesticAirport",publicAuthority?.domesticAirport.toString())
        map.putString("internationalAirport",publicAuthority?.internationalAirport.toString())
        map.putString("domesticHotel",publicAuthority?.domesticHotel.toString())
        map.putString("internationalHotel",publicAuthority?.internationalHotel.toString())
        map.putString("train",publicAuthority?.train.toString())
        map.putString("hotelProtocolPublic",publicAuthority?.hotelProtocol.toString())
        return map
    }

    /**
     * A null user leaves the map unchanged. Otherwise entity fields are copied under script-facing
     * keys, with employeeId sent as userID and the Chinese name sent as userName.
     */
    fun parseUser(map: MutableMap<String, Any>, it: DbUserEntity?) {
        if (it == null){
            LogUtils.e("User == null")
            return
        } else {
            map[TMC_ID] = it.tmcId
            map[TMC_CODE] = it.tmcCode
            map[USER_ID] = it.employeeId
            map[USER_NAME] = it.employeeChineseName
            map[USER_TYPE] = it.userType
            map[ENGLISH_NAME] = it.employeeEnglishName
            map[SEX] = it.sex
            map[BIRTHDAY] = it.birthday
            map[TELEPHONE] = it.usuallyTelephone
            map[MOBILE] = it.usuallyMobile
            map[TC_MEMBER_ID] = it.tcMemberId
            map[EMAIL] = it.usuallyEmail
            map[QQ] = it.backQq
            map[COMPANY_ID] = it.corporationId
            map[COMPANY_NAME] = it.corporationName
            map[COMPANY_LOGO] = it.mobileLogo
            map[POSITIO_NNAME] = it.positionName
            map[BOOKTYPE_ID] = it.bookTypeId
            map[PROCUDT_TYPE_ID] = it.productTypeId

            map[TICKET_UPLOAD_SWITCH] = it.ticketUploadSwitch
        }
    }

    /**
     * These values are the property names scripts read, and some differ from the constant names,
     * for example POSITIO_NNAME maps to "position" and OTHER_AUTHORITY maps to "othersAuthority".
     */
    companion object{
        //token
        const val TOKEN = "token"

        const val TMC_ID = "tmcID"
        const val TMC_CODE = "tmcCode"
        const val USER_ID = "userID"
        const val USER_NAME = "userName"
        //用户类型
        const val USER_TYPE = "userType"
        const val POSITIO_NNAME = "position"
        const val ENGLISH_NAME = "englishName"
        const val SEX = "sex"
        const val BIRTHDAY = "birthday"
        const val TELEPHONE = "telephone"
        const val MOBILE = "mobile"
        const val TC_MEMBER_ID = "tcMemberId"
        const val EMAIL = "email"
        const val QQ = "qq"
        const val COMPANY_ID = "companyID"
        const val COMPANY_NAME = "companyName"
        const val COMPANY_LOGO = "companyLogo"
        //卡券上传
        const val TICKET_UPLOAD_SWITCH = "ticketUpload"
        //车服务.权限
        const val CAR_SERVICE_PRODUCTS = "carServiceProducts"
        //公务产品
        const val PUBLIC_AUTHORITY = "publicAuthority"
        //因私产品
        const val PRIVATE_AUTHORITY = "privateAuthority"
        //其他权限
        const val OTHER_AUTHORITY = "othersAuthority"
        const val BOOKTYPE_ID = "bookTypeID"
        //产品类型
        const val PROCUDT_TYPE_ID = "productTypeID"
        //审批单
        const val APPROVAL_ORDER = "approvalOrder"
        //行程号
        const val TRIPNO = "tripNo"
    }
}
