/*
 * Activity that shows a VIP interests order form and submits it for preview. initVariables follows
 * a fixed order: it parses the entity from the "vipInterests" JSON extra into the model, closes
 * the screen on a pay-finish broadcast, builds the views, attaches observers, binds the model and
 * finally requests pack goods. The entity must be set first because initView and the list callback
 * both read model.vipInterestsEntity. Observers switch sections on bugVipType and rebuild the gift
 * text when pack goods arrive. The address picker writes region names into the model, and the
 * apply button calls previewVipOrder.
 */
package com.cyvilor.lexiang.module.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.vip.PackGoodEntity
import com.cyvilor.lexiang.databinding.ActivityVipInterestsProductionOrderBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.google.gson.Gson
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnListChangedCallback
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.pineapple.ImageLoaderManager

class VipInterestsProductionOrderActivity :
  AbstractSwipeBackActivity<ActivityVipInterestsProductionOrderBinding>() {

  /**
   * Created on first access through a factory that receives this activity as its lifecycle owner.
   */
  val model: VipInterestsProductionOrderModel by lazy {
    ViewModelProviders.of(this, LifecycleViewModelFactory(this))
      .get(VipInterestsProductionOrderModel::class.java)
  }

  override fun getResId(): Int = R.layout.activity_vip_interests_production_order

  override fun initVariables(savedInstanceState: Bundle?) {
    // The extra must hold valid JSON for VipInterestsEntity; the parsed entity is passed straight
    // to the model.
    Gson().fromJson(intent.getStringExtra("vipInterests"), VipInterestsEntity::class.java)
      .let {
        model.initVipInterestsEntity(it)
      }

    // Once payment finishes elsewhere and this broadcast arrives, the order form closes.
    RxBroadcast(this).register("action_pay_finish")
      .subscribe {
        when (it.action) {
          "action_pay_finish" -> {
            finish()
          }
          else -> {
            // do nothing
          }
        }
      }
    initView()
    subscribeOnUI()
    dataBinding.model = model
    // Pack goods are requested last, so the list-change callback is already registered when
    // results are inserted.
    model.requestPackGoods()
  }

  private fun subscribeOnUI() {
    model.bugVipType.addOnPropertyChangedCallback(this, object :
      Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Type 1 shows the receiver-count block, and type 2 shows the specification block; any
        // other value leaves visibility as it was.
        when (model.bugVipType.get()) {
          1 -> {
            dataBinding.conReceiverCount.visibility = View.VISIBLE
            dataBinding.conSpecification.visibility = View.GONE
          }
          2 -> {
            dataBinding.conReceiverCount.visibility = View.GONE
            dataBinding.conSpecification.visibility = View.VISIBLE
          }
        }
      }
    })
    // Firing the callback at once applies the current type's visibility without waiting for a
    // change.
    model.bugVipType.notifyChange()
    model.packGoodsList.addOnListChangedCallback(this,
      object : ObservableList.OnListChangedCallback<ObservableList<PackGoodEntity>>() {
        override fun onItemRangeInserted(
          sender: ObservableList<PackGoodEntity>?,
          positionStart: Int,
          itemCount: Int
        ) {
          // The text is rebuilt from the whole list, not only the inserted range, so repeated
          // inserts don't duplicate lines; gifts "A" and "B" join to "A\nB".
          model.packGoodsList.map {
            it.gifts
          }.run {
            reduce { acc, item ->
              "$acc\n$item"
            }
          }.run {
            // This replaces the plain gifts text set in initView: the entity's gifts appear in
            // grey, and the pack-good gift lines follow on a new line in a red tone.
            dataBinding.tvGoodExp.text = SpanUtils(this@VipInterestsProductionOrderActivity)
              .append(model.vipInterestsEntity.gifts)
              .setForegroundColor(Color.parseColor("#999999"))
              .append("\n$this")
              .setForegroundColor(Color.parseColor("#EB2F5D"))
              .create()
          }
        }

        // Only insertions update the gift text; changes, moves and removals leave the last
        // rendered text in place.
        override fun onChanged(sender: ObservableList<PackGoodEntity>?) {

        }

        override fun onItemRangeMoved(
          sender: ObservableList<PackGoodEntity>?,
          fromPosition: Int,
          toPosition: Int,
          itemCount: Int
        ) {

        }

        override fun onItemRangeChanged(
          sender: ObservableList<PackGoodEntity>?,
          positionStart: Int,
          itemCount: Int
        ) {

        }

        override fun onItemRangeRemoved(
          sender: ObservableList<PackGoodEntity>?,
          positionStart: Int,
          itemCount: Int
        ) {
        }
      }
    )
  }

  private fun initView() {
    setStateTextColor(true)

    // Freight starts as a placeholder label, since nothing on this screen computes it.
    dataBinding.tvTransport.text = SpanUtils(this@VipInterestsProductionOrderActivity)
      .append("运费：").setForegroundColor(Color.parseColor("#999999"))
      .append("待计算").setForegroundColor(Color.parseColor("#333333"))
      .create()
    // 地址选择
    dataBinding.conReceiverAddress.setOnClickListener {
      // A new picker is built on each tap and set to province-city-district mode, so one selection
      // yields all three names.
      JDCityPicker().apply {
        val cityConfig = JDCityConfig.Builder().build()
        cityConfig.showType = JDCityConfig.ShowType.PRO_CITY_DIS
        init(this@VipInterestsProductionOrderActivity)
        setConfig(cityConfig)
        setOnCityItemClickListener(object : OnCityItemClickListener() {

          override fun onSelected(
            province: ProvinceBean,
            city: CityBean,
            district: DistrictBean
          ) {
            model.receiverProvince.set(province.name)
            model.receiverCity.set(city.name)
            model.receiverArea.set(district.name)
            // The full address joins the three names with single spaces, for example "P C D" for
            // province P, city C and district D.
            model.receiverAddress.set("${province.name} ${city.name} ${district.name}")
          }
        })
        showCityPicker()
      }
    }
    // The adapter is given the model's own list instance, the same one that requestPackGoods
    // fills.
    dataBinding.recyclerPackGood.adapter = PackGoodAdapter(model.packGoodsList)
    dataBinding.recyclerPackGood.layoutManager = LinearLayoutManager(this)

    ImageLoaderManager.getInstance().showImageView(
      dataBinding.ivGoodImg,
      model.vipInterestsEntity.goodImg
    )
    dataBinding.tvGoodName.text = model.vipInterestsEntity.goodName
    dataBinding.tvGoodExp.text = model.vipInterestsEntity.gifts

    // Only the first child is shown: with salePrice 99 and count 2, both unit lines read "¥99 x2".
    // The count is read once here and is not observed afterwards.
    model.vipInterestsEntity.childs?.let {
      if (it.isNotEmpty()) {
        dataBinding.tvVipUnit.text = "¥${it[0].salePrice} x${it[0].observableCount!!.get()}"
        dataBinding.tvPartnerUnit.text = "¥${it[0].salePrice} x${it[0].observableCount!!.get()}"
        dataBinding.tvSpecification.text = it[0].attributeValue
      }
    }

    // Tapping the background layout dismisses the soft keyboard.
    dataBinding.conLayout.setOnClickListener { hideKeyboard(this) }

    dataBinding.tvApply.setOnClickListener {
      // The activity is passed along as the context for the preview request.
      model.previewVipOrder(this@VipInterestsProductionOrderActivity)
    }
  }
}
