/*
 * Shows the user's visiting card bound to a MineViewModel and adds a toolbar share action. On tap,
 * the action renders the card view to a bitmap and writes it as a PNG into the external app cache.
 * It then sends an ACTION_SEND image intent with a caption through a system chooser.
 */
package com.ly.tmc.mine.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ImageUtils
import com.ly.tmc.mine.R
import com.ly.tmc.mine.databinding.ActivityQrcodeCardBinding
import com.ly.tmc.mine.viewmodel.MineViewModel
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding
import java.io.File

class ShareCardActivity : BaseToolbarActivity(){
    lateinit var binding: ActivityQrcodeCardBinding
    /**
     * Unlike the other pages, the page name comes from a localized string resource.
     */
    override fun getPageName() = getString(R.string.str_share)

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_card)
        return binding.layoutToolbarBase
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageTitle = getString(R.string.str_title_visiting_card) //"名片"
        setCenterTitle(pageTitle)

        binding.lifecycleOwner = this
        val vm =  ViewModelProviders.of(this).get(MineViewModel::class.java)

        binding.vm = vm

        mToolbar.inflateMenu(R.menu.menu_share_card)
        mToolbar.setOnMenuItemClickListener (object:Toolbar.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // A null item matches no branch, so nothing is shared.
                when (item?.getItemId()) {
                    R.id.it_share_card -> {
                        var share_intent = Intent()
                        share_intent.setAction(Intent.ACTION_SEND)
                        share_intent.setType("image/*")
                        share_intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_subtitle_qrcode_share))
                        // Captures binding.root, which includes the toolbar layout as well as the
                        // card content.
                        val bitmap = ImageUtils.view2Bitmap(binding.root)
                        // The fixed file name means each share overwrites the previous image.
                        val fileDir = PathUtils.getExternalAppCachePath() + "/share.png"
                        // The file is written before the intent is launched, so it exists when the
                        // chosen app reads the stream.
                        ImageUtils.save(bitmap, File(fileDir), Bitmap.CompressFormat.PNG)
                        val filePath = File(fileDir)
                        val uri = Uri.fromFile(filePath)
                        share_intent.putExtra(Intent.EXTRA_STREAM, uri)//传输图片或者文件 采用流的方式
                        startActivity(Intent.createChooser(share_intent,getString(R.string.str_share)))
                    }
                }

                // Returns true for every item, so the click is reported as handled even when the
                // id is not it_share_card.
                return true
            }
        })

    }
}
