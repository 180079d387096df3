/*
 * Holds a hotel booking's room count, adult count and up to three child ages, lets bound controls
 * and an age picker edit them, and posts the result on RxBus. The plain ints adult and rooms are
 * the values save() sends; the Observable fields only mirror them for the layout. In childrenAges,
 * -1 means no child in that slot. The host sets the counts and calls initAges first; save() then
 * sends the event and fires closeCommand.
 */
package com.ly.tmc.biz.hotel

import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.bus.events.HotelRoomsEvent

/**
 * 预订间数人数
 */

class HotelRoomViewModel(application: Application) : AndroidViewModel(application) {

    //房间数
    var adult: Int =  1
    //房间数
    var rooms: Int = 1
    /**
     * Takes adult's starting value but is not tied to it; the plus and minus methods set both, so
     * code that changes adult elsewhere must also set adultNum.
     */
    var adultNum =  ObservableInt(adult)
    var roomsNum =  ObservableInt(rooms)

    var age1 = ObservableField<String>()
    var age2 = ObservableField<String>()
    var age3 = ObservableField<String>()

    /**
     * 儿童
     */
    var childNum = 0
    /**
     * One slot per child, shown through age1 to age3 and filled by the picker or initAges.
     */
    private val childrenAges = intArrayOf(-1, -1, -1)
    /**
     * 删除房间数
     *
     */
    fun minusRooms() {
        roomsNum.set(--rooms)
    }

    /**
     * 删除成人
     *
     */
    fun minusAdult() {
        adultNum.set(--adult)
    }

    /**
     * 添加房间数
     *
     */
    fun plusRooms() {
        roomsNum.set(++rooms)
    }

    /**
     * 添加成人
     *
     */
    fun plusAdult() {
        adultNum.set(++adult)
    }


    val closeCommand = SingleLiveEvent<Unit>()

    /**
     * 提交选择的入住人数
     */

    fun save() {
        // Example: ages 3, none and 0 give "3|-1|0" and childNum 2; -1 slots are kept, so the
        // string always has three parts.
        val ages = childrenAges.joinToString("|")
        // Reset first so repeated saves don't add to the previous count.
        childNum = 0
        childrenAges.forEach {
            if (it != -1) {
                childNum++
            }
        }
        RxBus.send(HotelRoomsEvent(adult.toString(), rooms.toString(), childNum.toString(), ages))
        closeCommand.call()
    }
    private val ageList = arrayListOf<AgeBean>()

    init {
        // Index i holds age i-1, with -1 for no child, 0 for under one and then 1 to 17, so
        // pickAge finds an age's row by adding 1.
        ageList.add(AgeBean(-1))
        ageList.add(AgeBean(0))
        (1..17).mapTo(ageList) {
            AgeBean(it)
        }
        age1.set(parseChildAge(childrenAges[0].toString()))
        age2.set(parseChildAge(childrenAges[1].toString()))
        age3.set(parseChildAge(childrenAges[2].toString()))

    }

    private var pickerView: OptionsPickerView<AgeBean>? = null

    fun pickAge(context: Context, position: Int) {
        initPicker(context, position)
        pickerView?.setPicker(ageList)
        // Example: age 5 selects row 6, and -1 selects the no-child row 0.
        pickerView?.setSelectOptions(childrenAges[position] + 1)
        pickerView?.show()
        // The shown picker stays attached to its window; the view model keeps no reference to it.
        pickerView = null
    }

    fun initPicker(context: Context, position: Int) {
        // The callback captures position and writes the chosen age to that slot's text and to
        // childrenAges; a position outside 0..2 changes nothing.
        val builder = OptionsPickerBuilder(context) { options1, _, _, _ ->
            val age = ageList[options1].age
            when (position) {
                0 -> {
                    age1.set(parseChildAge(age.toString()))
                    childrenAges[0] = age

                }
                1 -> {
                    age2.set(parseChildAge(age.toString()))
                    childrenAges[1] = age

                }
                2 -> {
                    age3.set(parseChildAge(age.toString()))
                    childrenAges[2] = age
                }
            }
        }
        builder.setTitleText("选择儿童年龄")
        builder.setTitleColor(Color.BLACK)
        builder.setOutSideCancelable(false)
        pickerView = builder.build()
        pickerView?.setPicker(ageList)
    }

    /**
     * 初始化页面年龄数据
     */
    fun initAges(list: List<String>?) {
        // Only sizes 1 to 3 are handled; null, empty or longer lists leave the slots unchanged.
        // Example: the string "" splits into one empty entry, which becomes -1 with the no-child
        // text.
        when (list?.size) {
            1 -> {
                age1.set(parseChildAge(list[0]))
                childrenAges[0] =  parseInt(list[0])
            }
            2 -> {
                age1.set(parseChildAge(list[0]))
                age2.set(parseChildAge(list[1]))
                childrenAges[0] =  parseInt(list[0])
                childrenAges[1] =  parseInt(list[1])
            }
            3 -> {
                age1.set(parseChildAge(list[0]))
                age2.set(parseChildAge(list[1]))
                age3.set(parseChildAge(list[2]))
                childrenAges[0] =  parseInt(list[0])
                childrenAges[1] =  parseInt(list[1])
                childrenAges[2] =  parseInt(list[2])
            }
        }
    }
    /**
     * Blank input maps to the -1 no-child marker; non-numeric text makes toInt throw.
     */
    private fun parseInt(str: String?): Int {
        return if(str.isNullOrEmpty()){
            -1
        }else{
            str.toInt()
        }
    }

    /**
     * Example: "0" gives "<1岁" and "12" gives "12岁"; "-1", blank input or 18 give the no-child
     * text.
     */
    private fun parseChildAge(ageStr: String?): String {
        return if(ageStr.isNullOrEmpty()){
            "不携带"
        }else{
            val age = ageStr.toInt()
            when {
                age == 0 -> "<1岁"
                (1..17).contains(age) -> "${age}岁"
                else -> "不携带"
            }
        }
    }
    /**
     * Picker row whose label follows the same rules as parseChildAge.
     */
    internal class AgeBean(var age: Int) : IPickerViewData {

        override fun getPickerViewText(): String {
            return when (age) {
                0 -> "<1岁"
                in 1..17 -> "${age}岁"
                else -> "不携带"
            }
        }
    }
}
