/*
 * Handles a JavaScript call from a web page for the one product action this instance was built
 * with. It parses the call's JSON into the parameter class for that action, publishes the parsed
 * object on RxBus for any listener, and then closes the hosting web activity. The self-register
 * action is different: it saves the token from the page, records the user as logged in and
 * restarts the main screen as a new task, then posts an empty string. An instance only ever
 * handles the type it was given, so the same JSON is read differently depending on that type.
 */
package app.web.plugin

import android.content.Intent
import app.web.bridge.WebPluginBase
import app.web.util.JsonUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.database.other.TokenEntity
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.entity.tmc.FlightCityH5Param
import com.ly.tmcservices.webapp.entity.tmc.HotelBizCircleH5Param
import com.ly.tmcservices.webapp.entity.tmc.HotelCityH5Param
import com.ly.tmcservices.webapp.entity.tmc.PassengerH5Param
import com.ly.tmcservices.webapp.entity.tmc.SelfRegisterH5Param
import com.ly.tmcservices.webapp.entity.tmc.TrainCityH5Param
import com.ly.tmcservices.webapp.entity.tmc.TripCityH5Param

class ProductPlugin(type: String) : WebPluginBase() {

    /**
     * Fixed at construction and matched against the companion constants in subHandler; any other
     * value falls to the else branch.
     */
    private val productType = type

    /**
     * String keys that select a branch in subHandler; the constructor argument must equal one of
     * them exactly to be parsed.
     */
    companion object {
        const val TYPE_SELECT_FLIGHT_CITY = "type_select_flight_city"
        const val TYPE_SELECT_HOTEL_CITY = "type_select_hotel_city"
        const val TYPE_SELECT_TRIP_CITY = "type_select_trip_city"
        const val TYPE_SELECT_HOTEL_BIZ_CIRCLE = "type_select_hotel_biz_circle"
        const val TYPE_SELECT_TRAIN_CITY = "type_select_train_city"
        const val TYPE_SELECT_CAR_CITY = "type_select_car_city"

        const val TYPE_SELF_REGISTER = "type_self_register"

        const val TYPE_SELECT_PASSENGER = "type_select_passenger"

        const val TYPE_SELECT_SEAT_NUMBER = "type_select_seat_number"
    }

    override fun subHandler(_json: String, jsAssist: IWebJsAssist) {
        val webActivity = jsAssist.webActivity

       // Typed Any because the branches yield different parameter classes or an empty string, so
       // RxBus subscribers have to tell results apart by their class.
       val result :Any = when (productType) {

            TYPE_SELECT_PASSENGER -> {
                JsonUtil.parseJson(_json,PassengerH5Param::class.java)
            }

           TYPE_SELECT_SEAT_NUMBER -> {
               JsonUtil.parseJson(_json,PassengerH5Param::class.java)
           }

            TYPE_SELECT_FLIGHT_CITY -> {
                JsonUtil.parseJson(_json,FlightCityH5Param::class.java)
            }

            TYPE_SELECT_HOTEL_CITY -> {
                JsonUtil.parseJson(_json,HotelCityH5Param::class.java)
            }

            TYPE_SELECT_TRIP_CITY -> {
                JsonUtil.parseJson(_json,TripCityH5Param::class.java)
            }

            TYPE_SELECT_HOTEL_BIZ_CIRCLE -> {
                JsonUtil.parseJson(_json,HotelBizCircleH5Param::class.java)
            }

            TYPE_SELECT_TRAIN_CITY -> {
               JsonUtil.parseJson(_json,TrainCityH5Param::class.java)
            }
            TYPE_SELECT_CAR_CITY -> {
                JsonUtil.parseJson(_json,HotelBizCircleH5Param::class.java)
            }
            TYPE_SELF_REGISTER -> {
                val param = JsonUtil.parseJson(_json,SelfRegisterH5Param::class.java)
                // A missing token shows a toast and returns from subHandler at once, so nothing is
                // sent on RxBus and the web activity stays open.
                if (param.param.token == null) {
                    ToastUtils.showShort("自助注册的js回调 token为空，错误信息!")
                    return
                }
                // store the token, mark the user as logged in and open the main screen
                val token =  TokenEntity()
                token.token =  param.param.token
                LocalDatabaseHelper.getTokenDao().insertTokenEntity(token)

                // A new entity with only isLogged set to true is written through
                // updateLoginStatus.
                val loginStatusEntity = LoginStatusEntity()
                loginStatusEntity.isLogged = true
                LocalDatabaseHelper.getLoginStatusDao().updateLoginStatus(loginStatusEntity)

                // NEW_TASK together with CLEAR_TASK removes the current task's activities, so the
                // main activity becomes the root and Back does not return to the web page.
                ARouter.getInstance()
                    .build("/main/main_activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()

              ""
            }
            else ->{
                ""
            }
        }

        // Sent for every type that reaches this line, including the empty string from
        // self-register and unknown types.
        RxBus.send(result)
        // Closes the page only after the result is posted; the safe call skips finish when no
        // activity is attached.
        webActivity?.finish()
        LogUtils.d("subHandler ${productType}")
    }
}
