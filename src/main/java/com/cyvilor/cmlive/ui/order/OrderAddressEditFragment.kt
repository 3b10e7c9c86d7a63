/*
 * Lets the user edit a delivery address that is held in an OrderModel shared with the host
 * activity. On setup it parses a province, city and county tree from a JSON file in assets. Both
 * the address row and the address field open a three-level picker built from that tree. A pick
 * writes the region codes into the model and the joined names into the address field. The save
 * button stays dimmed and unclickable until all four address fields pass a check, and a save pops
 * back only once the model's update calls back.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.Province
import com.cyvilor.cmlive.common.ext.hideKeyboard
import com.cyvilor.cmlive.common.utils.GetJsonDataUtil
import com.cyvilor.cmlive.databinding.FragmentAddressEditBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.fast4android.arch.AbstractFragment

class OrderAddressEditFragment : AbstractFragment<FragmentAddressEditBinding>() {

    companion object {
        const val REQUESTCODE_AMAP = 256
    }

    /**
     * activityViewModels returns the instance owned by the host activity, so the values edited
     * here outlive this fragment being popped.
     */
    internal val model: OrderModel by activityViewModels()

    private val scope: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        val gson = Gson()
        val json = GetJsonDataUtil().getJson(requireContext(), "province.json")//获取assets目录下的json文件数据
        // A TypeToken subclass keeps the List<Province> element type, which generic erasure would
        // otherwise lose, so Gson builds Province objects rather than maps.
        val bean = gson.fromJson<List<Province>>(json, object : TypeToken<List<Province>>() {}.type)

        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        view!!.findViewById<TextView>(R.id.tvTitle).apply {
            text = "编辑收货地址"
        }

        dataBinding.model = model
        // The list parsed above is reused each time the picker opens, so the asset is read only
        // once per setup.
        dataBinding.llSelcetAddress.setOnClickListener {
            showPickerView(bean)
        }
        dataBinding.etAddressContent.setOnClickListener {
            showPickerView(bean)
        }

        dataBinding.tvSaveInfo.setChangeAlphaWhenPress(false)
        dataBinding.tvSaveInfo.setOnClickListener {
            // Navigation back happens only inside the update callback, so the screen stays open
            // until the model reports completion.
            model.updateReceiverAddr {
                findNavController().popBackStack()
            }
        }
        // One observer serves all four fields, so a change to any of them re-checks every field.
        // Each value is asserted non-null. A 10-digit mobile such as 1380013800 fails the exact-11
        // length test and leaves the button at half alpha.
        val preStatesInput = object : Observer<String> {
            override fun onChanged(t: String) {
                if (model.receiverName.value!!.isNotEmpty() && model.receiverMobile.value!!.isNotEmpty() && model.receiverMobile.value!!.length == 11 &&
                    model.receiverAddress.value!!.isNotEmpty() && model.receiverDetailedAddress.value!!.isNotEmpty()) {
                    dataBinding.tvSaveInfo.alpha = 1.0F
                    dataBinding.tvSaveInfo.isClickable = true
                } else {
                    dataBinding.tvSaveInfo.alpha = 0.5F
                    dataBinding.tvSaveInfo.isClickable = false

                }
            }
        }
        // Observing through viewLifecycleOwner stops updates when the view is destroyed; LiveData
        // also delivers the current value once the view starts, which sets the initial button
        // state.
        model.receiverName.observe(viewLifecycleOwner, preStatesInput)
        model.receiverMobile.observe(viewLifecycleOwner, preStatesInput)
        model.receiverAddress.observe(viewLifecycleOwner, preStatesInput)
        model.receiverDetailedAddress.observe(viewLifecycleOwner, preStatesInput)

    }

    private fun showPickerView(list: List<Province>) {
        dataBinding.etAddressContent.hideKeyboard()// 弹出省市县时隐藏键盘
        // The three lists mirror the Province tree index for index, so the positions the picker
        // returns can be looked up directly in list.
        val provinceList: List<String> = list.map { it.provinceName }
        val cityList: List<List<String>> = list.map { it.city.map { it.cityName } }
        val countyList: List<List<List<String>>> = list.map { it.city.map { city -> city.county.map { it.countyName } } }

        // options1, options2 and options3 are the selected positions at the province, city and
        // county levels.
        val pvOptions = OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { options1, options2, options3, v ->//返回的分别是三个级别的选中位置
            selectAddress(provinceList, list, options1, cityList, options2, countyList, options3)
        })
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.color_333))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
            .setDividerColor(ContextCompat.getColor(requireContext(), R.color.color_E5E5E5))
            .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.color_333))
            .setTextColorOut(ContextCompat.getColor(requireContext(), R.color.color_666666))
            .setContentTextSize(20)
            .build<String>()

        pvOptions.setPicker(provinceList, cityList, countyList)//三级选择器
        pvOptions.show()
    }

    private fun selectAddress(provinceList: List<String>, list: List<Province>, options1: Int, cityList: List<List<String>>,
                              options2: Int, countyList: List<List<List<String>>>, options3: Int) {
        // Each part stays empty unless its level has entries, so a province without cities yields
        // just the province name.
        var province = ""
        var city = ""
        var county = ""
        if (provinceList.isNotEmpty()) {
            model.provinceCode = list[options1].provinceCode
            province = provinceList[options1]
        }
        if (cityList.isNotEmpty() && cityList[options1].isNotEmpty()) {
            model.cityCode = list[options1].city[options2].cityCode
            city = cityList[options1][options2]
        }
        // If the chosen city has no counties, adCode is set to "0" and the text is then province
        // plus city only.
        if (cityList.isNotEmpty() && countyList[options1].isNotEmpty() && countyList[options1][options2].isNotEmpty()) {
            model.adCode = list[options1].city[options2].county[options3].countyCode
            county = countyList[options1][options2][options3]
        } else {
            model.adCode = "0"
        }
        // Names are joined with no separator; for example, province A, city B and county C give
        // ABC.
        val totalAddress = "$province$city$county"

        dataBinding.etAddressContent.setText(totalAddress)
    }

    override fun resId(): Int = R.layout.fragment_address_edit
}
