/*
 * Hosts the three bottom-navigation tabs and offers an app upgrade. Menu selections map to indexes
 * 0–2, and showTab turns each index into a single fragment transaction keyed by the tags in tabs.
 * The fragment manager restores these tagged fragments after recreation. MainViewModel posts an
 * update answer, which showUpgrade compares with the installed version code. The download it
 * starts reports progress into a dialog through DownloadProgressObserver.
 */
package com.ly.tmc.main.ui

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.ly.tmc.R
import com.ly.tmc.databinding.ActivityMainBinding
import com.ly.tmc.home.ui.HomeFragment
import com.ly.tmc.main.viewmodel.MainViewModel
import com.ly.tmc.mine.persistence.remote.rsp.AppUpdateRsp
import com.ly.tmc.mine.ui.DownloadProgressObserver
import com.ly.tmc.mine.ui.MineFragment
import com.ly.tmc.orders.ui.OrdersFragment
import com.ly.tmcservices.base.BaseActivity

/**
 * 主页面：首页、订单、我的三个标签；启动时检查升级
 */
@Route(path = "/main/main_activity")
class MainActivity : BaseActivity() {

    override fun getPageName(): String = "sl_zhuye"

    private lateinit var binding: ActivityMainBinding
    private lateinit var vm: MainViewModel
    /**
     * The order matters: index i in showTab and in newTab means the same entry, so "orders" must
     * stay at index 1.
     */
    private val tabs = arrayOf("home", "orders", "mine")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        vm = ViewModelProvider(this).get(MainViewModel::class.java)
        binding.vm = vm

        // Unknown item ids fall back to home. Returning true marks the item as selected.
        binding.bottomNavigation.setOnItemSelectedListener {
            showTab(
                when (it.itemId) {
                    R.id.menu_orders_main -> 1
                    R.id.menu_mine_main -> 2
                    else -> 0
                }
            )
            true
        }
        // After recreation the restored fragments keep their shown or hidden state, and forcing
        // tab 0 would override it.
        if (savedInstanceState == null) {
            showTab(0)
        }

        vm.updateRsp.observe(this, Observer { if (it != null) showUpgrade(it) })
        // The dialog is built once and shows progress on a 0–100 scale. Back cannot dismiss it.
        val progressDialog = ProgressDialog(this)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setCancelable(false)
        progressDialog.max = 100
        vm.downloadProgress.observe(this, DownloadProgressObserver<Float>(progressDialog))
    }

    /**
     * Each tab's fragment is created once and then shown or hidden.
     */
    private fun showTab(index: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // The chosen tag is added on first use or else shown, and every other existing fragment is
        // hidden. Tabs that were never opened stay absent.
        tabs.forEachIndexed { i, tag ->
            val fragment = fm.findFragmentByTag(tag)
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_container_main, newTab(i), tag)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // The commit runs synchronously, so the next findFragmentByTag already sees a fragment
        // added here.
        transaction.commitNow()
    }

    /**
     * Any index other than 1 or 2 gives home, matching the menu mapping's default.
     */
    private fun newTab(index: Int): Fragment = when (index) {
        1 -> OrdersFragment()
        2 -> MineFragment()
        else -> HomeFragment()
    }

    /**
     * A newer version is offered; a forced upgrade (upgradeType 1) cannot be put off.
     */
    private fun showUpgrade(rsp: AppUpdateRsp) {
        // For example, installed 12 and latest 12 shows nothing, while latest 13 shows the dialog.
        if (rsp.latestVersionCode <= AppUtils.getAppVersionCode()) {
            return
        }
        // Any upgradeType other than 1 counts as optional.
        val cancelable = rsp.upgradeType != 1
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.str_upgrade)
            .setMessage(rsp.upgradeTips)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.str_update_now) { _: DialogInterface, _: Int ->
                vm.downloadApk(rsp.downloadUrl)
            }
        if (cancelable) {
            builder.setNegativeButton(R.string.str_next_time, null)
        }
        val dlg = builder.create()
        // setCancelable covers back only. Touching outside the dialog is set separately here.
        dlg.setCanceledOnTouchOutside(cancelable)
        dlg.show()
        // getButton only returns the button once the dialog is shown, so the colour is set after
        // show().
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
    }
}
