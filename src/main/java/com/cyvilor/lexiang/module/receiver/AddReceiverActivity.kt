/*
 * Form screen for creating or editing one receiver address, backed by a ReceiverMode view model
 * whose observable fields the layout binds to. The intent's "type" extra decides the mode both at
 * setup and again when Save is tapped. In edit mode a JSON "receiver" extra is parsed with Gson
 * and copied field by field into the model, including its id. Region choice comes from a
 * three-level picker that writes province, city and district texts into the model, while a
 * callback on pcaText rebuilds the shown region string. An "action_add_receiver" broadcast closes
 * the screen.
 */
package com.cyvilor.lexiang.module.receiver

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.user.ReceiverInfo
import com.cyvilor.lexiang.databinding.ActivityAddReceiverBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback

class AddReceiverActivity : AbstractActivity<ActivityAddReceiverBinding>(), View.OnClickListener {
    companion object {
        /**
         * Values of the "type" extra; a missing extra reads as 0, so the screen opens in add mode.
         */
        const val TYPE_ADD = 0
        const val TYPE_EDIT = 1
    }

    /**
     * Created on first access through the lifecycle-aware factory, then reused for the rest of the
     * activity.
     */
    val model: ReceiverMode by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(ReceiverMode::class.java)
    }

    override fun getResId(): Int = R.layout.activity_add_receiver

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.model = model

        // HistoryReceiverActivity listens on the same action to reload its list; here the
        // broadcast just takes the user back.
        RxBroadcast(this)
            .register("action_add_receiver")
            .subscribe {
                when (it.action) {
                    "action_add_receiver" -> {
                        onBackPressed()
                    }
                }
            }

        ImmersionBar.with(this)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        dataBinding.btnSave.setOnClickListener(this)
        dataBinding.etReceiverCity.setOnClickListener(this)
        dataBinding.tvDelete.setOnClickListener(this)

        // Joins the three region texts with single spaces, e.g. "A B C", and puts the result into
        // the region field.
        model.pcaText.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                dataBinding.etReceiverCity.setText("${model.provinceText.get()} ${model.cityText.get()} ${model.areaText.get()}")
            }
        })

        // A type other than 0 or 1 leaves both the title and the delete button's visibility
        // untouched.
        when (intent.getIntExtra("type", 0)) {
            TYPE_ADD -> {
                dataBinding.titleBar.setTitle("添加收货地址")
                // INVISIBLE keeps the delete button's space in the layout, so the layout does not
                // shift between modes.
                dataBinding.tvDelete.visibility = View.INVISIBLE
            }
            TYPE_EDIT -> {
                dataBinding.titleBar.setTitle("修改收货地址")
                dataBinding.tvDelete.visibility = View.VISIBLE

                // Expects the "receiver" extra to hold a ReceiverInfo as JSON, the form
                // HistoryReceiverActivity writes.
                val info = Gson().fromJson(intent.getStringExtra("receiver"), ReceiverInfo::class.java)
                model.name.set(info.fullName)
                // The switch reads true only for sex 0 or 1; any other value reads false.
                model.sex.set(info.sex == 0 || info.sex == 1)
                model.phone.set(info.mobile)
                model.addressInfo.set(info.info)
                model.provinceText.set(info.provinceText)
                model.cityText.set(info.cityText)
                model.areaText.set(info.areaText)
                // Only isDefault equal to 1 turns the default switch on.
                model.isSwitch.set(info.isDefault == 1)
                model.receiverId = info.id
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSave -> {
                // The type extra is read again here, so Save follows the same mode chosen during
                // setup.
                when (intent.getIntExtra("type", 0)) {
                    TYPE_ADD -> {
                        model.requestAddReceiver()
                    }
                    TYPE_EDIT -> {
                        model.editAddress()
                    }
                }
            }
            R.id.etReceiverCity -> {
                // A new picker and config are built on every tap; PRO_CITY_DIS asks for province,
                // city and district levels.
                val cityPicker = JDCityPicker()
                val cityConfig = JDCityConfig.Builder().build()
                cityConfig.showType = JDCityConfig.ShowType.PRO_CITY_DIS
                cityPicker.init(this)
                cityPicker.setConfig(cityConfig)

                cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                    override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                        model.provinceText.set(province.name)
                        model.cityText.set(city.name)
                        model.areaText.set(district.name)
                    }
                })
                cityPicker.showCityPicker()
                // The region field is clickable and can raise the soft keyboard, so it is hidden
                // after the picker opens.
                hideKeyboard(this)
            }
            R.id.tvDelete -> {
                // The delete button is only visible in edit mode.
                model.deleteAddress()
            }
        }
    }
}
