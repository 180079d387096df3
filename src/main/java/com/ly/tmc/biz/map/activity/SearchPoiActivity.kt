/*
 * Screen where the user types a place name and picks one of the AMap input tips, which is returned
 * to the caller. There are two ways to start a search: the keyboard search action runs it at once,
 * and text changes run it after a 500 ms debounce through RxJava. Both paths end in getInputQuery,
 * which refills mSearchList. That list is the same object held by mAdapter, so every change is
 * followed by setNewData. Tapping a row returns the chosen Tip with RESULT_OK and closes the
 * screen.
 */
package com.ly.tmc.biz.map.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.blankj.utilcode.util.KeyboardUtils
import com.ly.tmc.biz.R
import com.ly.tmc.biz.map.adapter.SearchAdapter
import com.ly.tmcservices.base.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_search_poi.*
import java.util.concurrent.TimeUnit

/**
 * 搜索地点页面
 */
class SearchPoiActivity : BaseActivity() {
    /**
     * 当前操作控件的disposable
     */
    internal var disposable: Disposable? = null

    /**
     * 匹配的数据源
     */
    internal var mSearchList: MutableList<Tip> = ArrayList()
    /**
     * Created in initConfig before bindListener runs, because the listeners registered there call
     * into it.
     */
    internal lateinit var mAdapter: SearchAdapter

    /**
     * 搜索的城市
     */
    private var cityName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_poi)

        // The caller must pass the city name under INTENT_KEY_CITY_NAME, since it is stored in a
        // non-null String.
        cityName = intent.getStringExtra(INTENT_KEY_CITY_NAME)
        initConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending debounced search, so its subscriber does not touch the views after the
        // screen is gone.
        disposable?.dispose()
    }

    companion object {
        const val INTENT_KEY_CITY_NAME = "city_name"
    }

    override fun getPageName() = "sl_poiSearch"

    /**
     * 初始化配置
     */
    private fun initConfig() {
        rv_search_poi.layoutManager = LinearLayoutManager(this)
        mAdapter = SearchAdapter(mSearchList)
        // The empty view is attached but turned off until a search finishes, so an untouched
        // screen does not show "no data".
        mAdapter.setEmptyView(layoutInflater.inflate(R.layout.view_empty_data, rv_search_poi.parent as ViewGroup, false))
        mAdapter.isUseEmpty(false)
        rv_search_poi.adapter = mAdapter
        bindListener()

    }

    /**
     * 监听输入
     */
    private fun bindListener() {
        // For the search action, the list is cleared and queried at once, skipping the delay.
        // Returning false lets the editor keep its default handling.
        et_search_poi.setOnEditorActionListener { textView: TextView, i: Int, _: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                mSearchList.clear()
                mAdapter.setNewData(mSearchList)
                val inputQuery = et_search_poi.text.toString() //搜索词
                getInputQuery(inputQuery)//具体搜索
                //收起键盘
                KeyboardUtils.hideSoftInput(textView)
            }
            false
        }


        iv_back_search_poi.setOnClickListener {
            finish()
        }
        iv_clear_search_poi.setOnClickListener {
            et_search_poi.setText("")
        }

        et_search_poi.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val inputQuery = s.toString()
                //设置清除按钮是否可见
                iv_clear_search_poi.visibility = if (inputQuery.isEmpty()) View.GONE else View.VISIBLE
                // Each edit cancels the previous pending query, so only the last text in a 500 ms
                // window is searched. For example, typing "a" and then "ab" within 500 ms queries
                // only "ab". Empty text clears the list without a query.
                disposable?.dispose()
                disposable = Observable.just(inputQuery)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it.isNotEmpty()) {
                            getInputQuery(it)
                        } else {
                            mSearchList.clear()
                            mAdapter.setNewData(mSearchList)
                        }
                    }
            }
        })

        mAdapter.setOnItemClickListener { _, _, position ->
            val resultIntent = Intent()
            // position indexes mSearchList, which is the list the adapter shows.
            resultIntent.putExtra("selected_position", mSearchList[position])
            setResult(Activity.RESULT_OK,resultIntent)
            finish()
        }
    }

    /**
     * 搜索建议的具体实现
     */
    internal fun getInputQuery(keyWord: String) {
        val inputQuery = InputtipsQuery(keyWord, cityName)
        // With the limit off, cityName only biases the results and does not restrict them.
        inputQuery.cityLimit = false  //设置是否限制在该城市内搜索
        val inputTips = Inputtips(this, inputQuery)
        inputTips.setInputtipsListener(object : Inputtips.InputtipsListener {
            override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
                // The list is cleared on every callback, so a failed request leaves the list
                // empty.
                mSearchList.clear()
                //解析result获取提示列表
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {//返回成功
                    tipList!!.apply {
                        if (tipList.isNotEmpty()) {
                            // Keeps tips that have coordinates or a POI ID. Tips with neither are
                            // dropped.
                            tipList.filter {
                                val point: LatLonPoint? = it.point
                                point != null || it.poiID.isNotEmpty()
                            }.forEach {
                                mSearchList.add(it)
                            }

                        }
                    }
                }
                mAdapter.setKeyWord(keyWord)
                // The empty view is shown only when a search yields nothing.
                mAdapter.isUseEmpty(mSearchList.isEmpty())
                mAdapter.setNewData(mSearchList)
            }
        })
        inputTips.requestInputtipsAsyn()
    }

}
