package app.databinding.flight

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.ly.tmc.home.R
import com.ly.tmc.home.persistence.rsp.MsgListRsp
import com.ly.tmc.home.persistence.rsp.TodoListRsp
import com.ly.tmcservices.database.user.DbUserEntity
import com.ly.tmcservices.webapp.WebActivity

/**
 * 首页展示
 */
object HomeDisplayUtils {
    /**
     * Returns the str_com_name string in two cases: when no user is given, and when
     * corporationName is empty.
     */
    @JvmStatic
    fun getCompanyName(dbUserEntity: DbUserEntity?): String {
        val defaultValue = ActivityUtils.getTopActivity().getString(R.string.str_com_name)
        return if (dbUserEntity == null) {
            defaultValue
        } else {
            if (!TextUtils.isEmpty(dbUserEntity.corporationName))
                dbUserEntity.corporationName
            else
                defaultValue
        }
    }

    /**
     * Prefers the Chinese name, then the English name. A null entity or two empty names give an
     * empty string.
     */
    @JvmStatic
    fun getEmployeeName(dbUserEntity: DbUserEntity?): String {
        return if (!TextUtils.isEmpty(dbUserEntity?.employeeChineseName)) {
            dbUserEntity?.employeeChineseName ?: ""
        } else if (!TextUtils.isEmpty(dbUserEntity?.employeeEnglishName)) {
            dbUserEntity?.employeeEnglishName ?: ""
        } else {
            ""
        }
    }


    /**
     * 标题 消息盒子消息提醒类型
     * 1:行程提醒
     * 2:火车提醒
     * 3:审批提醒
     */
    @JvmStatic
    fun getMessageTitle(type: String?): String {
        return when (type) {
            "1" -> {
                Utils.getApp().resources.getString(R.string.str_message_trip_alert)
            }
            "2" -> {
                Utils.getApp().resources.getString(R.string.str_message_train_alert)
            }
            "3" -> {
                Utils.getApp().resources.getString(R.string.str_message_approval_alert)
            }
            else -> Utils.getApp().resources.getString(R.string.str_message_alert)
        }
    }


    @JvmStatic
    fun buildTodoTitle(dtos: TodoListRsp.TodoResponseDTOS?): String {
        return if (dtos != null && dtos.todoListCode == "2") {
            dtos.depCity + " - " + dtos.arrCity + " " +
                    Utils.getApp().resources.getString(R.string.str_prefix_order_num) + " " +
                    dtos.orderId
        } else {
            dtos?.itineraryName.toString() + ' ' +
                    Utils.getApp().resources.getString(R.string.str_prefix_trip_num) + ' ' +
                    dtos?.itineraryNo
        }
    }

    @JvmStatic
    fun openTodoLink(dtos: TodoListRsp.TodoResponseDTOS?) {
        // A null item or a null link returns without opening a page; openMsgLink below follows the
        // same rule.
        val link = dtos?.link ?: return
        WebActivity.openPage(link)
    }

    @JvmStatic
    fun openMsgLink(dtos: MsgListRsp.MsgPageQueryDetailDTOS?) {
        val link = dtos?.link ?: return
        WebActivity.openPage(link)
    }

    /**
     * Shows the view when the three counts sum above zero. For example, (0, 2, 0) gives VISIBLE
     * and (0, 0, 0) gives GONE.
     */
    @JvmStatic
    fun getVisibility(num1: Int, num2: Int, num3: Int): Int {
        return if (num1 + num2 + num3 > 0) View.VISIBLE else View.GONE
    }
}
