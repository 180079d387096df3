/*
 * Shows the home screen by binding a HomeViewModel to the layout, a pull-to-refresh list, a banner
 * ad and four product header tiles. The view model is created in onCreate and bound in
 * onCreateView. It is first refreshed in onViewCreated, which also builds the banner and the
 * refresh listeners. After that, onStart and onStop run as a pair: they start and stop the banner
 * and the two-minute refresh timer, and use lastMillis to decide whether data is stale. Navigation
 * commands from the view model open screens for a result, and onActivityResult maps each request
 * code back to a targeted re-query.
 */
package com.ly.tmc.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ly.tmcservices.utils.image.PhotoImageLoader
import app.utils.Tracker
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.tools.android.util.DensityUtils
import com.tools.android.util.ScreenUtils
import ad.view.AdController as AdCommonView
import cn.bingoogolapple.photopicker.imageloader.BGAImage
import com.google.android.material.appbar.AppBarLayout
import com.ly.tmc.home.R
import com.ly.tmc.home.databinding.FragmentHomeBinding
import com.ly.tmc.home.ui.task.RecordActivity
import com.ly.tmc.home.viewmodel.HomeViewModel
import com.ly.tmcservices.base.BaseFragment
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.webapp.WebActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.te.advertisement.entity.AdEntity
import com.te.advertisement.entity.AdViewTypeEnum
import com.te.advertisement.interfaces.IAdListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment() {
    lateinit var viewModel: HomeViewModel
    lateinit var binding: FragmentHomeBinding
    /**
     * Holds the current refresh timer; onStart replaces it and onStop disposes it, so at most one
     * timer runs while the fragment is started.
     */
    var disposable: Disposable? = null
    /**
     * Request codes passed to startActivityForResult in bindVm; onActivityResult uses them to tell
     * which screen returned.
     */
    val REQUEST_CODE_MSG_CENTER = 100
    val REQUEST_CODE_TASK = 200
    val REQUEST_CODE_TODO = 300

    override fun getPageName(): String {
        return "sl_shouye"
    }

    /**
     * The message and task screens re-query their counts whatever the result code, but the trip
     * list is reloaded only when the record screen returns RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_MSG_CENTER) {
            viewModel.queryUnReadMsgCount()
        } else if (requestCode == REQUEST_CODE_TASK) {
            viewModel.queryTodoNum()
        }else if (requestCode == REQUEST_CODE_TODO) {
            if (resultCode == Activity.RESULT_OK){
                viewModel.getTripList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        // Sets the image loader that the photo picker library uses.
        BGAImage.setImageLoader(PhotoImageLoader())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData used by the layout's binding expressions
        // update the views.
        binding.lifecycleOwner = this
        binding.vm = viewModel
        bindVm(viewModel)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // bannerView is assigned in initAds from onViewCreated, which runs before onStart, so the
        // lateinit is set here.
        bannerView.show()
        val currentMillis = System.currentTimeMillis()
        // 2 * 60 * 1000 = 120000 ms; after a 3-minute stop the gap is 180000, which is more than
        // the limit, so data reloads. On the first start lastMillis holds the construction time,
        // so the gap is small and the reload from onViewCreated is the only one.
        if (currentMillis - lastMillis > 2 * 60 * 1000) {
            viewModel.refresh()
        }
        timerRefresh()
    }

    override fun onStop() {
        super.onStop()
        bannerView.stop()
        disposable?.dispose()
        // Stamps the stop time that the next onStart compares against.
        lastMillis = System.currentTimeMillis()
    }

    var lastMillis = System.currentTimeMillis()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refresh()
        initAds()
        configRv()

        // Replaces the app bar's drag callback so that it refuses drags on the bar itself; if the
        // layout sets no behavior, a default one is created first.
        val abl_home = requireView().findViewById<AppBarLayout>(R.id.abl_home)
        val params = abl_home.layoutParams as CoordinatorLayout.LayoutParams
        if (params.behavior == null)
            params.behavior = AppBarLayout.Behavior()
        val behavior = params.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(NoDragCallback())
    }

    fun bindVm(viewModel: HomeViewModel) {
        viewModel.msgCommand.observe(viewLifecycleOwner, object : Observer<Unit> {
            override fun onChanged(value: Unit) {
                val postcard =
                    ARouter.getInstance().build("/home/msg_activity").withInt("tab_type", 1)
                LogisticsCenter.completion(postcard)
                startActivityForResult(Intent(context, postcard.destination).putExtras(postcard.extras), REQUEST_CODE_MSG_CENTER)
            }
        })

        viewModel.todoCommand.observe(viewLifecycleOwner, object : Observer<Unit> {
            override fun onChanged(value: Unit) {
                val postcard =
                    ARouter.getInstance().build("/home/msg_activity").withInt("tab_type", 0)
                LogisticsCenter.completion(postcard)
                startActivityForResult(Intent(context, postcard.destination).putExtras(postcard.extras), REQUEST_CODE_TASK)
            }
        })

        viewModel.taskCommand.observe(viewLifecycleOwner, object : Observer<Unit> {
            override fun onChanged(value: Unit) {
                startActivityForResult(Intent(context, RecordActivity::class.java), REQUEST_CODE_TODO)
            }
        })

        // On true, the frame is cleared before the banner view is added, so the banner is not
        // attached twice across repeated emissions; on false, the banner is removed.
        viewModel.adsCommand.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    requireView().findViewById<FrameLayout>(R.id.fr_banner_header_home).removeAllViews()
                    requireView().findViewById<FrameLayout>(R.id.fr_banner_header_home)
                        .addView(bannerView.view)
                    bannerView.reloadAd()
                } else {
                    requireView().findViewById<FrameLayout>(R.id.fr_banner_header_home).removeAllViews()
                }
            }
        })
        // The flight, hotel, train and car observers follow one pattern. On true, the tile gets
        // the product colour and full opacity; on false, it is dimmed to 0.7 alpha.
        viewModel.hasFlight.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_flight_header_home_title)
                        .setTextColor(resources.getColor(R.color.selector_product_bg))
                    requireView().findViewById<AppCompatImageView>(R.id.tv_flight_header_home_imageview)
                        .setAlpha(1f)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_flight_header_home_title)
                        .setAlpha(1f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_flight_lite_home)
                        .setAlpha(1f)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.tv_flight_header_home_imageview)
                        .setAlpha(0.7f)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_flight_header_home_title)
                        .setAlpha(0.7f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_flight_lite_home)
                        .setAlpha(0.7f)
                }
            }
        })
        viewModel.hasHotel.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_hotel_header_home_title)
                        .setTextColor(resources.getColor(R.color.selector_product_bg))
                    requireView().findViewById<AppCompatImageView>(R.id.tv_hotel_header_home_imageview)
                        .setAlpha(1f)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_hotel_header_home_title)
                        .setAlpha(1f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_hotel_lite_home)
                        .setAlpha(1f)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.tv_hotel_header_home_imageview)
                        .setAlpha(0.7f)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_hotel_header_home_title)
                        .setAlpha(0.7f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_hotel_lite_home)
                        .setAlpha(0.7f)
                }
            }
        })
        viewModel.hasTrain.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_train_header_home_title)
                        .setTextColor(resources.getColor(R.color.selector_product_bg))
                    requireView().findViewById<AppCompatImageView>(R.id.tv_train_header_home_imageview)
                        .setAlpha(1f)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_train_header_home_title)
                        .setAlpha(1f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_train_lite_home)
                        .setAlpha(1f)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.tv_train_header_home_imageview)
                        .setAlpha(0.7f)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_train_header_home_title)
                        .setAlpha(0.7f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_train_lite_home)
                        .setAlpha(0.7f)
                }
            }
        })
        viewModel.hasCar.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_car_header_home_title)
                        .setTextColor(resources.getColor(R.color.selector_product_bg))
                    requireView().findViewById<AppCompatImageView>(R.id.tv_car_header_home_imageview)
                        .setAlpha(1f)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_car_header_home_title)
                        .setAlpha(1f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_car_lite_home)
                        .setAlpha(1f)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.tv_car_header_home_imageview)
                        .setAlpha(0.7f)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_car_header_home_title)
                        .setAlpha(0.7f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_car_lite_home)
                        .setAlpha(0.7f)
                }
            }
        })
    }

    /**
     * 下拉刷新及上拉加载
     */
    fun configRv() {
        // The refresh and load-more spinners stop only on a true emission; false leaves them
        // running.
        viewModel.refreshOK.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    binding.refreshLayout.finishRefresh()
                }
            }
        })
        viewModel.loadMoreOK.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        })
        // A pull-down reloads everything through refresh, and a pull-up appends the next page
        // through getMoreTrip.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getMoreTrip()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })
    }

    /**
     * Set in initAds; show, stop, reloadAd and view all need it assigned first.
     */
    private lateinit var bannerView: AdCommonView
    fun initAds() {
        // Needs the fragment's view, so it must run after onCreateView; the frame starts hidden or
        // shown only as the listener reports.
        val frameBanner = requireView().findViewById<FrameLayout>(R.id.fr_banner_header_home)
         bannerView = AdCommonView(
            activity,
            "",
            "YOUR_AD_APP_ID",
            "14",
            AdViewTypeEnum.AD_TYPE_BANNER
        )
        bannerView.setMargins(
            DensityUtils.dp(10f),
            DensityUtils.dp(15f),
            DensityUtils.dp(10f),
            0
        )
        bannerView.setRadius(DensityUtils.dp(12f))
        bannerView.setAdListener(object : IAdListener {
            override fun onAdClick(adEntity: AdEntity?) {
                // The page opens only for a non-empty URL, but the click is tracked in every case.
                // For name "A" at position 2 the label is "^A^2^"; a null entity gives
                // "^null^null^".
                adEntity?.adUrl?.let {
                    if (!it.isNullOrEmpty()) {
                        WebActivity.openPage(it, false);
                    }
                }
                Tracker.trackEvent(
                    activity,
                    getPageName(),
                    "banner",
                    "^${adEntity?.advertisementName}^${adEntity?.positionSeq}^"
                )
            }

            // On a load error the frame collapses; a later successful show makes it visible again.
            override fun onError() {
                frameBanner.visibility = View.GONE
            }

            override fun onShow(adEntity: AdEntity?) {
                frameBanner.visibility = View.VISIBLE
            }
        })

        // The width leaves room for the 10 dp side margins, and the height keeps a 4:1 ratio; for
        // example, if dp(20f) is 60 on a 1080-pixel screen, the banner is 1020 by 255.
        val width = ScreenUtils.getScreenWidth() - DensityUtils.dp(20f)
        bannerView.setSize(width, width / 4)
        // The banner view is attached only when the controller has one; adsCommand may add it
        // later.
        if (bannerView.view != null) {
            frameBanner.addView(bannerView.view)
        }

    }

    /**
     * 2分钟刷新一次
     */
    fun timerRefresh() {
        // Interval waits 120 seconds before its first tick and then ticks every 120 seconds; ticks
        // are handled on the main thread, and disposing in onStop ends them.
        disposable =
            Observable.interval(2 * 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(object :
                    Consumer<Long> {
                    override fun accept(t: Long?) {
                        var isLogin = false
                        // The login status is read on each tick; a null status counts as logged
                        // out.
                        val status = LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()
                        // A tick reloads data only while the fragment is resumed and the user is
                        // logged in; otherwise it does nothing and waits for the next tick.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            if (status != null) {
                                isLogin = status.isLogged
                            }
                            if (isLogin) {
                                viewModel.refresh()
                            }
                        }
                    }
                })
    }

}
