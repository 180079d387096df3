/*
 * Screen for choosing room, adult and child counts. It takes its starting values from the route
 * extras, hands them to HotelRoomViewModel, and finishes when closeCommand fires after save.
 */
package com.ly.tmc.biz.hotel

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ly.tmc.biz.R
import com.ly.tmc.biz.databinding.ActivityHotelSelectRoomsBinding
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding

/**
 * 入住人数选择
 */
@Route(path = "/biz/choose_room_activity")
class HotelSelectRoomActivity : BaseToolbarActivity() {

    private lateinit var binding: ActivityHotelSelectRoomsBinding

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        // onCreate reads binding after super.onCreate, so this method must have run by then to set
        // the lateinit.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hotel_select_rooms)
        binding.lifecycleOwner = this
        return binding.layoutToolbar
    }

    @Autowired
    @JvmField
    var roomNum: Int = 1
    @Autowired
    @JvmField
    var personNum: Int = 1
    @Autowired
    @JvmField
    var childNum: Int = 0
    @Autowired
    @JvmField
    var childAges: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Must come before the reads below, or the fields still hold their defaults.
        ARouter.getInstance().inject(this)
        setCenterTitle("选择房间数及入住人数")
        // The view model outlives configuration changes, so every onCreate pushes the intent
        // values again and replaces earlier edits.
        val vm = ViewModelProviders.of(this).get(HotelRoomViewModel::class.java)

        binding.vm = vm
        vm.closeCommand.observe(this, Observer { finish() })
        // The observables and the plain ints are set separately because the view model doesn't
        // link them, and save() sends the ints.
        vm.roomsNum.set(roomNum)
        vm.adultNum.set(personNum)
        vm.childNum = childNum
        vm.adult = personNum
        vm.rooms = roomNum
        // Splits save()'s format back into three strings, e.g. "3|-1|0".
        vm.initAges(childAges?.split("|"))
    }

    override fun getPageName(): String {
        return "sl_selectHotelRooms"
    }
}
