/*
 * Lets the user fill a grid of up to imgCount photos from the camera or a gallery picker, uploads
 * them through a view model, and returns the uploaded file URLs as JSON. onCreate injects
 * imgCount, sizes the grid, and observes two view-model LiveData values: isLoading drives a
 * loading dialog, and liveCount is compared with the grid size to decide when to finish. Grid
 * callbacks open a bottom sheet, a previewer, or delete an item. Camera and picker results come
 * back through onActivityResult, keyed by request code, and are merged into the grid.
 */
package com.ly.tmcservices.webapp.uploadphoto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.PathUtils

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.imageloader.BGAImage
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.ly.tmcservices.R
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.ActivityWebUploadPhotoBinding
import com.ly.tmcservices.databinding.DialogBottomSheetUploadBinding
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding
import com.ly.tmcservices.widgets.LoadingDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import com.ly.tmcservices.utils.image.PhotoImageLoader

import io.reactivex.disposables.CompositeDisposable

class WebUploadPhotoActivity : BaseToolbarActivity(),
    BGASortableNinePhotoLayout.Delegate {

    /**
     * Set from the launch intent by ARouter's injector in onCreate. If no extra is given it stays
     * 0, and the add-photo handler then refuses to open the sheet.
     */
    @Autowired
    @JvmField
    var imgCount = 0

    /**
     * The three request codes select the onActivityResult branches, so they must stay distinct.
     */
    private val REQUEST_CODE_PICK_PHOTO = 100
    private val REQUEST_CODE_PHOTO_PREVIEW = 200
    private val REQUEST_CODE_TAKE_PHOTO = 300


    /**
     * Lazy, so the lookup runs on first use, after the layout has been set in initToolbarBinding.
     */
    private val mPhotoLayout by lazy {
        findViewById<BGASortableNinePhotoLayout>(R.id.snpl_web_upload)
    }


    private val takePhotoDir = java.io.File(PathUtils.getExternalAppPicturesPath(), "tmcPickPhoto")


    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {

    }

    /**
     * The same helper instance builds the camera intent and later supplies cameraFilePath, so the
     * path read in onActivityResult matches the photo just taken.
     */
    private val photoHelper = BGAPhotoHelper(takePhotoDir)

    private val rxPermission by lazy {
        RxPermissions(this)
    }
    /**
     * Collects the permission-request subscriptions from takePhoto and choicePhotoWrapper.
     */
    private val disposes = CompositeDisposable()

    /**
     * Bound to the bottom-sheet layout. Position 0 opens the camera, 1 opens the picker, and any
     * other position only logs.
     */
    interface BottomSheetItemClick {
        fun onItemClick(position: Int)
    }

    private lateinit var binding: ActivityWebUploadPhotoBinding

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {

        // Example: a launch without imgCount leaves maxItemCount at 0, so only the toast appears.
        if (mPhotoLayout.maxItemCount <= 0) {
            ToastUtils.showShort("设置maxItemCount必须大于0")
            return
        }
        // A new sheet is built on every tap of the add item.
        val dialog = BottomSheetDialog(this)
        val sheetBinding = DataBindingUtil.inflate<DialogBottomSheetUploadBinding>(
            layoutInflater,
            R.layout.dialog_bottom_sheet_upload,
            null, false
        )
        sheetBinding.handler = object : BottomSheetItemClick {
            override fun onItemClick(position: Int) {
                when (position) {
                    0 -> {
                        takePhoto()
                    }
                    1 -> {
                        choicePhotoWrapper()
                    }
                    else -> {
                        LogUtils.d("")
                    }
                }
                // The sheet is dismissed for every position, including unknown ones.
                dialog.dismiss()
            }
        }
        dialog.setContentView(sheetBinding.root)
        dialog.show()

    }

    internal fun takePhoto() {
        // The emitted Boolean is true only when both permissions are granted. A single denial
        // shows the toast instead of the camera.
        rxPermission.request(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        ).subscribe {
            if (it) {
                startActivityForResult(
                    photoHelper.takePhotoIntent,
                    REQUEST_CODE_TAKE_PHOTO
                )
            } else {
                ToastUtils.showShort(resources.getString(R.string.str_common_need_permission))
            }
        }.run {
            // Stored so this subscription can be disposed together with the others.
            disposes.add(this)
        }
    }

    internal fun choicePhotoWrapper() {
        rxPermission.request(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        ).subscribe {
            if (it) {
                val takePhotoDir = java.io.File(PathUtils.getExternalAppPicturesPath(), "tmcPickPhoto")
                LogUtils.i("appPicPath " + PathUtils.getExternalAppPicturesPath())
                // The picker is limited to the remaining slots. With maxItemCount 9 and 4 photos
                // already in the grid, it allows 5 more.
                val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mPhotoLayout.maxItemCount - mPhotoLayout.itemCount)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build()
                startActivityForResult(photoPickerIntent, REQUEST_CODE_PICK_PHOTO)
            } else {
                ToastUtils.showShort(resources.getString(R.string.str_common_need_permission))
            }
        }.run {
            disposes.add(this)
        }
    }


    /**
     * Previews the whole current list with every photo pre-selected. Its result replaces the grid
     * data, so photos deselected in the previewer drop out of the grid.
     */
    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) = startActivityForResult(
        BGAPhotoPickerPreviewActivity.IntentBuilder(this)
            .previewPhotos(models) // 当前预览的图片路径集合
            .selectedPhotos(models) // 当前已选中的图片路径集合
            .maxChooseCount(mPhotoLayout.maxItemCount) // 图片选择张数的最大值
            .currentPosition(position) // 当前预览图片的索引
            .isFromTakePhoto(false) // 是否是拍完照后跳转过来
            .build(),
        REQUEST_CODE_PHOTO_PREVIEW
    )

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {

        mPhotoLayout.removeItem(position)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results fall through, leaving the grid unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_PICK_PHOTO) {
                // Picked photos are appended after the existing ones.
                mPhotoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                // The whole list is replaced by what stayed selected in the previewer.
                mPhotoLayout.data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                LogUtils.d("camera file path " + photoHelper.cameraFilePath)
                mPhotoLayout.addLastItem(photoHelper.cameraFilePath)
            }
        }

    }

    /**
     * binding is lateinit and onCreate reads binding.vm right after super.onCreate, so it must be
     * assigned here before then, or that access throws.
     */
    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        binding = DataBindingUtil.setContentView<ActivityWebUploadPhotoBinding>(
            this,
            R.layout.activity_web_upload_photo
        )
        // Lets the layout's bindings to vm LiveData update with this activity's lifecycle.
        binding.lifecycleOwner = this
        return binding.toolbarLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before imgCount is read on the next lines, or the grid would get the
        // default of 0.
        ARouter.getInstance().inject(this)
        setCenterTitle("选择图片上传")
        mPhotoLayout.maxItemCount = imgCount
        val vm = ViewModelProviders.of(this)[WebUploadPhotoViewModel::class.java]
        binding.vm = vm
        // Return the result once the count matches the number of photos in the layout
        vm.liveCount.observe(this, Observer { integer: Int? ->
            val dataSize = mPhotoLayout.data.size
            // Example: with 3 photos in the grid, the activity finishes only when liveCount emits
            // 3. A null never matches.
            if (integer == dataSize) {
                val intent = Intent()
                // The caller receives vm.fileUrls serialized by Gson under the key "json".
                intent.putExtra("json", Gson().toJson(vm.fileUrls))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        // One dialog instance serves this activity and is shown or dismissed each time isLoading
        // changes.
        vm.isLoading.observe(this, LoadingObserver<Boolean>(LoadingDialog(this@WebUploadPhotoActivity)))

        mToolbar.inflateMenu(R.menu.menu_upload_photo)
        mToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.upload_photo_web -> {
                    // Hands the grid's current list to the view model. Completion is detected by
                    // the liveCount observer above, not here.
                    vm.uploadImageWithCompress(mPhotoLayout.data)
                }
                else -> {
                }
            }
            // Returning true marks every menu click as handled, including unmatched items.
            true
        }
        // Routes the grid's add, click, delete and exchange callbacks to this activity.
        mPhotoLayout.delegate = this
        // setImageLoader is called on BGAImage itself, so the loader applies to every use of that
        // class, not just this screen.
        BGAImage.setImageLoader(PhotoImageLoader())

    }
}
