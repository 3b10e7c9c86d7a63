/*
 * Edits a shipping address held in the activity-scoped MineModel. initVariables loads a province
 * list from the asset JSON, sets up the title bar, and wires the back, save and address-picker
 * clicks. It also keeps the default checkbox in sync with model.isDefault. Tapping the address row
 * or field opens a three-level province/city/county picker built by showPickerView. Its selection
 * goes to selectAddress, which writes the region codes into the model and the joined names into
 * the text field. Save calls model.shopDeliverySave with a callback that pops the back stack.
 */
package com.cyvilor.cmlive.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.Province
import com.cyvilor.cmlive.common.ext.hideKeyboard
import com.cyvilor.cmlive.common.utils.GetJsonDataUtil
import com.cyvilor.cmlive.databinding.FragmentMineAddressEditBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineAddressEditFragment : AbstractFragment<FragmentMineAddressEditBinding>() {

    /**
     * Being scoped to the activity, the same model instance is shared with other fragments of that
     * activity, so the fields set here reach whichever screen reads them.
     */
    private val model: MineModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {
        // Parsed once per initVariables and captured by both click lambdas, so every picker
        // opening reuses this list instead of reading the asset again.
        val jsonBean = Gson().fromJson<List<Province>>(
            GetJsonDataUtil().getJson(requireContext(), "province.json"),
            object : TypeToken<List<Province>>() {}.type
        )

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<TextView>(R.id.tvTitle).text = "发货地址"
        requireView().findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvRight).text = "保存"

        dataBinding.model = model
        dataBinding.llSelcetAddress.setOnClickListener {
            showPickerView(jsonBean)
        }

        dataBinding.etAddressContent.setOnClickListener {
            showPickerView(jsonBean)
        }

        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener {
            model.shopDeliverySave {
                findNavController().popBackStack()
            }
        }

        // The checked state is set before the listener is attached, so this initial sync does not
        // write back into model.isDefault.
        dataBinding.cbCheck.setChecked(model.isDefault == 1)
        dataBinding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
            model.isDefault = if (isChecked) 1 else 0
        }

        // When the address is already the default, the container holding the checkbox is hidden,
        // so the flag cannot be cleared from this screen.
        if (model.isDefault == 1) {
            requireView().findViewById<LinearLayout>(R.id.llDefaultAddressCheckContainer).setVisibility(
                View.GONE)
        }
    }

    /**
     * 选择地址
     */
    private fun showPickerView(jsonBean: List<Province>) {
        // The address field opens the picker on click, so the keyboard is dismissed first to keep
        // it from covering the picker.
        dataBinding.etAddressContent.hideKeyboard()


        //选项1
        val options1Items = jsonBean.map { it.provinceName }
        //选项2
        val options2Items: List<List<String>> = jsonBean.map { province ->
            province.city.map {
                it.cityName
            }
        }
        //选项3
        val options3Items: List<List<List<String>>> = jsonBean.map { province ->
            province.city.map { city ->
                city.county.map {
                    it.countyName
                }
            }
        }

        val pvOptions = OptionsPickerBuilder(requireContext(),
            OnOptionsSelectListener { options1, option2, options3, v ->
                selectAddress(options1Items, jsonBean, options1, options2Items, option2, options3Items, options3)
            })
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.color_333))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
            .setDividerColor(ContextCompat.getColor(requireContext(), R.color.color_E5E5E5))
            .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.color_333))
            .setTextColorOut(ContextCompat.getColor(requireContext(), R.color.color_666666))
            .setContentTextSize(20)
            .build<String>()

        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    private fun selectAddress(
        options1Items: List<String>,
        jsonBean: List<Province>,
        options1: Int,
        options2Items: List<List<String>>,
        option2: Int,
        options3Items: List<List<List<String>>>,
        options3: Int,
    ) {
        // Codes are read from jsonBean at the same indices as the names, which holds because every
        // name list was mapped from jsonBean in order.
        val province = if (options1Items.isNotEmpty()) {
            model.provinceCode = (jsonBean[options1].provinceCode)
            options1Items[options1]
        } else {
            ""
        }

        val city = if (options2Items.isNotEmpty() && options2Items[options1].isNotEmpty()) {

            model.cityCode = (jsonBean[options1].city[option2].cityCode)
            options2Items[options1][option2]
        } else {
            ""
        }

        // Example: if the chosen city has no counties, adCode becomes "0" and district is empty,
        // so the address is just province plus city.
        val district =
            if ((options2Items.isNotEmpty() && options3Items[options1].isNotEmpty()
                        && options3Items[options1][option2].isNotEmpty())
            ) {
                model.adCode = (jsonBean[options1].city[option2].county[options3].countyCode)
                options3Items[options1][option2][options3]
            } else {
                model.adCode = ("0")
                ""
            }

        // The names are joined with no separator before being shown in the field.
        val address = province + city + district
        dataBinding.etAddressContent.setText(address)
    }

    /**
     * Layout resource that AbstractFragment uses for dataBinding.
     */
    override fun resId(): Int {
        return R.layout.fragment_mine_address_edit
    }


}
