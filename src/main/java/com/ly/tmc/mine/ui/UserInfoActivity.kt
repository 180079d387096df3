/*
 * Shows the user's profile screen, bound to UserInfoViewModel, and switches it between viewing and
 * editing from the toolbar. The edit action sets the view model's isLoading flag, and the save
 * action clears it and calls updateUserInfo. That flag decides which of the two actions is
 * visible. The isEditing stream shows or hides a loading dialog and enables or disables the edit
 * action, and updateInfoOk closes the screen.
 */
package com.ly.tmc.mine.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ly.tmc.mine.R
import com.ly.tmc.mine.databinding.ActivityUserInfoBinding
import com.ly.tmc.mine.viewmodel.UserInfoViewModel
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding
import com.ly.tmcservices.widgets.LoadingDialog

class UserInfoActivity : BaseToolbarActivity() {
    private lateinit var binding: ActivityUserInfoBinding
    private lateinit var vm: UserInfoViewModel
    override fun getPageName(): String {
        return "sl_gerenziliao"
    }

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        // Stores the binding that initConfig reads later, so this must run first or the lateinit
        // access throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info)
        return binding.toolbar
    }

    private fun initConfig() {
        vm = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        binding.vm = vm;
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this

        vm.updateInfoOk.observe(this, Observer { finish() })
        // One dialog instance serves every isEditing change, so alternating true and false values
        // show and dismiss that same dialog.
        val loading = LoadingDialog(this)
        vm.isEditing.observe(this, Observer { isLoading ->
            if (isLoading) {
                loading.show()
            } else {
                loading?.dismiss()
            }
            val menu = binding.toolbar.toolbar.menu
            menu.findItem(com.ly.tmc.mine.R.id.edit_user_info).isEnabled = !isLoading
        })

        mToolbar.inflateMenu(com.ly.tmc.mine.R.menu.menu_user_info)
        mToolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                var itemId = item?.itemId
                if (itemId == com.ly.tmc.mine.R.id.edit_user_info) {
                    vm.isLoading.value = true
                } else if (itemId == com.ly.tmc.mine.R.id.save_user_info) {
                    vm.isLoading.value = false
                    // The flag is cleared before the save request starts, so the menu switches
                    // back to the edit action at once, not when the update finishes.
                    vm.updateUserInfo()
                }
                // Only one of the edit/save actions is shown at a time
                mToolbar.menu.findItem(com.ly.tmc.mine.R.id.edit_user_info).isVisible = !vm.isLoading.value!!
                mToolbar.menu.findItem(com.ly.tmc.mine.R.id.save_user_info).isVisible = vm.isLoading.value!!


                // Every item click counts as handled, including items other than edit and save.
                return true
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCenterTitle(getString(com.ly.tmc.mine.R.string.str_user_info_title))
        initConfig()
    }

}
