/*
 * Adds a toolbar to the base screen. After the base onCreate, the subclass's binding supplies the
 * toolbar, which gets a white back arrow that finishes the screen.
 */
package com.ly.tmcservices.base

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.ly.tmcservices.R
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding

/**
 * Base Toolbar Activity
 */

abstract class BaseToolbarActivity : BaseActivity() {

    /**
     * Lazy, so the debug flag view is looked up only after toolbarBinding is assigned.
     */
    private val tvFlag: AppCompatTextView by lazy {
        toolbarBinding.debugFlagTextView
    }

    lateinit var mToolbar: Toolbar

    private lateinit var toolbarBinding: LayoutToolbarBaseBinding

    abstract fun initToolbarBinding(): LayoutToolbarBaseBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    private fun initConfig() {
        toolbarBinding = initToolbarBinding()
        mToolbar = toolbarBinding.toolbar
        mToolbar.setNavigationIcon(R.drawable.ic_back_arrow_20dp)
        mToolbar.navigationIcon!!.setTint(Color.WHITE)
        mToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Only valid after onCreate, since toolbarBinding is lateinit and assigned in initConfig.
     */
    fun setCenterTitle(title: String) {
        toolbarBinding.centerTitleTextView.text = title
    }
}
