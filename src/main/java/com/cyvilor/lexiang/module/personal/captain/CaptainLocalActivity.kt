/*
 * Lets the user pick a place on an AMap map and hands it back to the calling screen as JSON. The
 * first location fix does three things: it centres the camera at zoom 15, runs a 5000 m nearby POI
 * search and reverse-geocodes the city that later keyword searches use. Each finished camera move
 * searches around the new centre again, and once the centre marker exists it also makes that
 * marker bounce. Typed text brings up input tips, and choosing a tip or pressing search runs a
 * keyword search in that city. Both kinds of search end in onPoiSearched, which refills aroundPoi
 * for the list; tapping an item records currentLocal, which the title bar's right button returns
 * with result code 101.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.MapPoiAdapter
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.widget.UITitleBar
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.ToastUtil

@StatusColor(value = R.color.ui_colorWhite, isTrans = false, isDarkMode = true, isFitSystem = true)
class CaptainLocalActivity : AbstractActivity<ViewDataBinding>(), AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    private val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)
    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)
    private val keyWord: AutoCompleteTextView by FindViewById(R.id.keyWord)
    private val mapView: MapView by FindViewById(R.id.map)

    /**
     * Assigned from mapView in setUpMap, so every other map call depends on initVariables having
     * run setUpMap.
     */
    private lateinit var aMap: AMap
    private lateinit var adapter: MapPoiAdapter
    /**
     * Null until a list item is tapped; while it is null, the confirm button only shows a toast
     * and does not finish.
     */
    private var currentLocal: PoiItem? = null
    private lateinit var myLocationStyle: MyLocationStyle

    /**
     * Created only when the map reports it has loaded, so the camera-finish handler checks
     * isInitialized before animating it.
     */
    private lateinit var screenMarker: Marker

    /**
     * Lets only the first location fix move the camera, search and geocode; later fixes arrive
     * every 2000 ms and are only logged.
     */
    private var isFirstLocal = true

    /**
     * Shared with MapPoiAdapter; onPoiSearched clears and refills it, and the item click handler
     * indexes it by position, so positions always refer to the latest results.
     */
    private val aroundPoi = ObservableArrayList<PoiItem>()

    /*当前定位城市名*/
    private var currentCity = ""

    override fun getResId(): Int = R.layout.activity_captain_local

    override fun initVariables(savedInstanceState: Bundle?) {
        setUpMap()
        setUpRecyclerView()
        setUpSearch()

        titleBar.setReghtTextClickListener {
            if (currentLocal == null) {
                ToastUtil.S("请点击列表选择位置")
            } else {
                val intent = Intent()
                // Gson serialises the whole PoiItem under the key "local", so the caller has to
                // parse that extra back with Gson.
                intent.putExtra("local", Gson().toJson(currentLocal))
                setResult(101, intent)
                finish()
            }
        }
    }

    private fun setUpSearch() {
        keyWord.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Trimming every char up to ' ' strips spaces and control characters at both ends,
                // so whitespace-only input sends no tip request.
                val keyword = text.trim { it <= ' ' }
                if (!TextUtils.isEmpty(keyword)) {
                    // Each keystroke with non-blank text starts its own asynchronous tip request,
                    // and whichever response arrives last sets the dropdown.
                    val inputquery = InputtipsQuery(keyword, "")
                    val inputTips = Inputtips(this@CaptainLocalActivity, inputquery)
                    inputTips.setInputtipsListener(object : Inputtips.InputtipsListener {
                        override fun onGetInputtips(tipList: List<Tip>, rcode: Int) {
                            if (rcode == 1000) {// 正确返回
                                val listString = ArrayList<String>()
                                val size = tipList.size
                                var i = 0
                                while (i < size) {
                                    listString.add(tipList[i].name)
                                    i++
                                }
                                // Each successful response builds a new adapter and a new click
                                // listener, so a click always resolves against the latest tip
                                // names.
                                val aAdapter = ArrayAdapter(
                                        this@CaptainLocalActivity.applicationContext,
                                        R.layout.item_map_key_word_search, listString)
                                keyWord.setAdapter(aAdapter)

                                keyWord.onItemClickListener = object : AdapterView.OnItemClickListener {
                                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                        // The position indexes the adapter's filtered items, so the
                                        // name is read back from the adapter.
                                        doSearchByKeyWord(aAdapter.getItem(position) ?: listString[position])
                                    }
                                }
                                aAdapter.notifyDataSetChanged()
                            } else {
                                ToastUtil.S("搜索失败")
                            }
                        }
                    })
                    inputTips.requestInputtipsAsyn()
                }
            }
        })
        keyWord.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // IME_NULL covers the enter key on hardware keyboards; returning false on empty
                // input leaves the event to default handling after the toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    val text = keyWord.getText().toString()
                    val keyWord = text.trim { it <= ' ' }
                    if (TextUtils.isEmpty(keyWord)) {
                        Toast.makeText(this@CaptainLocalActivity, "请输入搜索关键字", Toast.LENGTH_SHORT).show()
                        return false
                    }
                    // The city defaults to currentCity, which keeps its initial value until the
                    // reverse geocode succeeds.
                    doSearchByKeyWord(keyWord)
                    return true
                }
                return false
            }
        })
    }

    private fun setUpRecyclerView() {
        adapter = MapPoiAdapter(this, aroundPoi)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        // Moving the camera ends in onCameraChangeFinish, which starts a nearby search around this
        // POI and replaces aroundPoi; currentLocal still keeps the tapped item.
        adapter.onItemClickListener = { view, position ->
            val poiItem = aroundPoi[position]
            val lng = LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 15f))

            currentLocal = poiItem
            Logger.d(poiItem)
        }
    }

    private fun setUpMap() {
        aMap = mapView.map
        myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ui_ic_location_gps_point))
        myLocationStyle.strokeColor(Color.TRANSPARENT)// 设置圆形的边框颜色
        myLocationStyle.myLocationType(6)
        myLocationStyle.strokeWidth(1f)// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)// 设置圆形的填充颜色
        myLocationStyle.myLocationType(0)

        // Location updates come every 2000 ms, and each one calls onMyLocationChange.
        myLocationStyle.interval(2000)
        aMap.setMyLocationStyle(myLocationStyle)

        val uiSettings = aMap.uiSettings
        uiSettings.isMyLocationButtonEnabled = true // 显示默认的定位按钮
        aMap.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.setOnMyLocationChangeListener(this)
        // The centre marker is made here, once the map has loaded; until then screenMarker stays
        // uninitialised.
        aMap.setOnMapLoadedListener(object : AMap.OnMapLoadedListener {
            override fun onMapLoaded() {
                addMarkersToMap()
            }
        })

        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
            }

            override fun onCameraChangeFinish(position: CameraPosition) {
                if (::screenMarker.isInitialized) {
                    startJumpAnimation()
                }
                // This runs on every finished camera move, including ones caused by the first fix
                // or a list tap, so the list always follows the map centre.
                doSearchQuery(LatLonPoint(position.target.latitude, position.target.longitude))
            }
        })
    }

    /**
     * 屏幕中心marker 跳动
     */
    private fun startJumpAnimation() {
        val marker = screenMarker
        val latLng = marker.position
        // Screen y grows downward, so subtracting 125 dp gives a point above the marker, and
        // converting it back to a LatLng gives the animation target.
        val screenPosition = aMap.projection.toScreenLocation(latLng)
        screenPosition.y -= dp2px(125)
        val target = aMap.projection.fromScreenLocation(screenPosition)
        val animation = TranslateAnimation(target)
        // The curve rises from 0 to 0.5 and falls back to 0, so the marker climbs half the 125 dp
        // and drops back; for example, input 0.25 gives 0.5 - 2·0.0625 = 0.375, and input 1 gives
        // 0.5 - sqrt(0.5·0.5) = 0.
        animation.setInterpolator { input ->
            // 模拟重加速度的interpolator
            if (input <= 0.5) {
                (0.5f - 2 * (0.5 - input) * (0.5 - input)).toFloat()
            } else {
                (0.5f - Math.sqrt(((input - 0.5f) * (1.5f - input)).toDouble())).toFloat()
            }
        }
        //整个移动所需要的时间
        animation.setDuration(600)
        //设置动画
        marker.setAnimation(animation)
        //开始动画
        marker.startAnimation()
    }

    private fun addMarkersToMap() {

        screenMarker = aMap.addMarker(MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ui_ic_purple_pin)))

        // The camera target is the screen centre, so pinning the marker to its pixel keeps the pin
        // centred while the map pans under it.
        val screenPosition = aMap.projection.toScreenLocation(aMap.cameraPosition.target)
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y)
    }

    /**
     * 查词（可指定城市）
     */
    private fun doSearchByKeyWord(keyWord: String, city: String = currentCity) {
        if (!TextUtils.isEmpty(keyWord)) {
            // The result list holds at most 20 items, since only page 0 with a page size of 20 is
            // requested.
            val query = PoiSearch.Query(keyWord, "", city)
            query.setPageSize(20)// 设置每页最多返回多少条poiItem
            query.setPageNum(0)// 设置查第一页
            val poiSearch = PoiSearch(this, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()// 异步搜索

            hideKeyboard()
        } else {
            ToastUtil.S("请输入关键字")
        }
    }

    /**
     * 周边搜索
     */
    private fun doSearchQuery(lp: LatLonPoint) {
        // A blank keyword with a bound returns any POI type within the circle; the true flag in
        // SearchBound asks for results sorted by distance.
        val query = PoiSearch.Query("", "", "")
        query.setPageSize(20)// 设置每页最多返回多少条poiItem
        query.setPageNum(0)// 设置查第一页
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.bound = PoiSearch.SearchBound(lp, 5000, true)// 设置搜索区域为以lp点为圆心，其周围5000米范围
        poiSearch.searchPOIAsyn()// 异步搜索
    }

    /** 搜索相关回调 */
    override fun onPoiSearched(result: PoiResult, code: Int) {
        // The result code is not checked: any result with a query clears the list, and a null or
        // empty pois leaves it empty. Keyword and nearby searches share this callback, so
        // whichever finishes last decides what is shown.
        if (result.query != null) {// 搜索poi的结果
            val poiItems = result.pois// 取得第一页的poiitem数据，页数从数字0开始
            aroundPoi.clear()
            if (poiItems != null && !poiItems.isEmpty()) {
                aroundPoi.addAll(poiItems)
            }
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) {

    }

    override fun onMyLocationChange(local: Location) {
        Logger.d(local.toString())

        if (isFirstLocal) {
            // 移动到当前定位位置
            val lng = LatLng(local.latitude, local.longitude)
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 15f))

            // This search starts right away instead of waiting for the camera move to finish.
            doSearchQuery(LatLonPoint(local.latitude, local.longitude))

            isFirstLocal = false

            val mGeocoderSearch = GeocodeSearch(this)
            mGeocoderSearch.setOnGeocodeSearchListener(this)

            // Looks up the address within 200 m of the fix, with the coordinates given in AMap's
            // autonavi system.
            val query = RegeocodeQuery(LatLonPoint(local.latitude, local.longitude), 200f, "autonavi")
            mGeocoderSearch.getFromLocationAsyn(query)
        }
    }

    /** 逆地理编码相关回调 */
    override fun onRegeocodeSearched(result: RegeocodeResult, code: Int) {
        // 1000 is AMap's success code; on any other code, currentCity stays at its previous value.
        if (code == 1000) {
            val districtSearchAddress = result.regeocodeAddress

            currentCity = districtSearchAddress.city!!
        }
    }

    /** 地理编码相关回调 */
    override fun onGeocodeSearched(result: GeocodeResult, rCode: Int) {
    }

    /**
     * The MapView gets each lifecycle call right after the activity's own super call; it must be
     * created here before the map is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause()
    }

    /**
     * Hands the map's own state to the same bundle so the MapView can restore it when onCreate
     * receives that bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState)
    }
}
