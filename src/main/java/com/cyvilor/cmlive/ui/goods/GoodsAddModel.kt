/*
 * ViewModel that holds the state of a goods add/edit form (title, subtitle, four image slots,
 * attribute list, SKU list and pickup template) and exchanges it with the backend. Every request
 * follows one chain: call the shared service, run it through ioAsyncScheduler, unwrap the payload
 * with mapData, bind it to this ViewModel with autoDisposable so it is disposed with it, and hand
 * the result to a callback. The loaders detail, attributeDetail and skuDetail fill the fields that
 * add, attributeSave and saveSku later serialize to JSON. pid picks the goods for every call, and
 * valueClear resets the form contents between uses.
 */
package com.cyvilor.cmlive.ui.goods

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.cyvilor.cmlive.common.bean.AttributeDetailBean
import com.cyvilor.cmlive.common.bean.AttributeSaveBean
import com.cyvilor.cmlive.common.bean.AttributeSkuBean
import com.cyvilor.cmlive.common.bean.AttributeSkuDetailBean
import com.cyvilor.cmlive.common.bean.GoodsAddBean
import com.cyvilor.cmlive.common.bean.GoodsDetailBean
import com.cyvilor.cmlive.common.bean.LeGoodsAddBean
import com.cyvilor.cmlive.common.bean.ShopInfo
import com.cyvilor.cmlive.common.ext.encodeUTF_8
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.utils.TecentUploadUtil
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose.autoDisposable

import io.github.evnevan.base.Toaster

/**
 * 添加商品
 */
class GoodsAddModel : AutoDisposeViewModel() {
    var isXuanpin = false
    var ispopSkuDetail = false
    //小商(非大买家)看到的规格单价提示
    var isNotBigBuyer = true
    var isNeedResetData = false
    var aliSkuId = ""
    //物品自提Id
    var mFreightTempId: Int = 0
    //物品Id
    var pid: String? = null
    //添加为true 编辑为false
    var isAdd = true
    /**
     * One API service instance shared by every request method below.
     */
    private val service = RetrofitHelper.getApiService()
    //图片列表 第一个为封面 其他为图片
    var imageUrls: MutableList<String> = mutableListOf("", "", "", "")
    /**
     * Starts as an empty string so the non-null assertions in add do not throw before the user
     * types.
     */
    val name = MutableLiveData<String>().apply {
        value = ""
    }
    val intro = MutableLiveData<String>().apply {
        value = ""
    }

    //规格数据
    var attributeData: ArrayList<AttributeSaveBean> = arrayListOf()

    //sku数据
    var skuData: ArrayList<AttributeSkuBean> = arrayListOf()
    //自提文字描述
    val mFreightTempNameLiveData = MutableLiveData<String>().apply { value = ""}

    /**
     * 创建商品
     */
    fun add(
        status: Int,
        integrals_popt: String,
        successCallback: (GoodsAddBean) -> Unit
    ) {
        // Checks run in order (title, subtitle, cover, first photo); the first failure shows a
        // toast and returns without sending anything.
        if (name.value!!.isEmpty()) {
            Toaster.s("请输入商品标题")
            return
        }
        if (intro.value!!.isEmpty()) {
            Toaster.s("请输入商品副标")
            return
        }
        if (imageUrls[0].isEmpty()) {
            Toaster.s("请上传商品封面")
            return
        }
        if (imageUrls[1].isEmpty()) {
            Toaster.s("请上传商品照片")
            return
        }
        // A null pid sends a null id, and a non-numeric pid makes toInt throw here. The previews
        // are slots 1 to 3 serialized as one JSON array, empty slots included, so ["a","",""] is
        // sent when only one photo exists, then passed through encodeUTF_8.
        service
            .add(
                pid?.toInt(),
                name.value!!,
                intro.value!!,
                imageUrls[0],
                status,
                mFreightTempId,
                Gson().toJson(imageUrls.subList(1, imageUrls.size)).encodeUTF_8(),
                integrals_popt
            )
            .ioAsyncScheduler()
            .mapData()
            .`as`(autoDisposable(this))
            .subscribe(
                AndroidSubscriber<GoodsAddBean> {
                    // Only success is handled here, so a failed request never reaches
                    // successCallback.
                    onSuccess = {
                        successCallback(it)
                    }
                }
            )
    }

    fun detail(successCallback: (GoodsDetailBean) -> Unit) {
        service
            .detail(pid?.toInt())
            .ioAsyncScheduler()
            .mapData()
            .`as`(autoDisposable(this))
            .subscribe(
                AndroidSubscriber<GoodsDetailBean> {
                    onSuccess = {
                        name.value = it.name
                        intro.value = it.intro
                        imageUrls[0] = it.coverPic
                        if (it.previewPicture.isNotEmpty()) {
                            // The slot is the position in previewPicture plus one: previews
                            // [a,b,c,d] go to slots 1, 2 and 3, and d (index 4) is dropped because
                            // it is not below the list size of 4. indexOf returns the first match,
                            // so a repeated URL lands in the same slot again.
                            it.previewPicture.forEach { url ->
                                val index = it.previewPicture.indexOf(url) + 1
                                if (index < imageUrls.size) {
                                    imageUrls[index] = url
                                }
                            }
                        }
                        mFreightTempId = it.freightTempId
                        mFreightTempNameLiveData.postValue(it.freightTempName)
                        successCallback(it)
                    }
                    // Errors are only logged, so the caller's callback is not invoked on failure.
                    onError = {
                        Log.e("Fq", it.toString())
                    }
                }
            )
    }

    fun attributeDetail(successCallback: (AttributeSaveBean) -> Unit) {
        service
            .attributeDetail(pid?.toInt())
            .ioAsyncScheduler()
            .mapData()
            .`as`(autoDisposable(this))
            .subscribe(
                AndroidSubscriber<AttributeDetailBean> {
                    // An empty list keeps the previous attributeData and skips the callback;
                    // otherwise the whole list is stored and only its first entry is passed on.
                    onSuccess = {
                        if (it.list.isNotEmpty()) {
                            attributeData = it.list as ArrayList<AttributeSaveBean>
                            successCallback(it.list[0])
                        }
                    }
                }
            )
    }

    fun attributeSave(successCallback: (String) -> Unit) {
        // Falls back to 0 when pid is null or parses to 0, so pid "15" gives 15 and a null pid
        // gives 0; a non-numeric pid throws.
        val goodsId: Int = (if (pid?.toInt() != 0 && pid?.toInt() != null) pid?.toInt() else 0)!!
        service
            .attributeSave(goodsId, Gson().toJson(attributeData))
            .ioAsyncScheduler()
            .mapData()
            .`as`(autoDisposable(this))
            .subscribe(
                AndroidSubscriber<String> {
                    onSuccess = {
                        successCallback(it)
                    }
                }
            )
    }

    fun skuDetail(successCallback: (AttributeSkuBean) -> Unit) {
        service
            .skuDetail(pid?.toInt())
            .ioAsyncScheduler()
            .mapData()
            .`as`(autoDisposable(this))
            .subscribe(
                AndroidSubscriber<AttributeSkuDetailBean> {
                    onSuccess = {
                        if (it.list.isNotEmpty()) {
                            // Same rule as attributeDetail: an empty list leaves skuData as it was
                            // and no callback fires.
                            skuData = it.list as ArrayList<AttributeSkuBean>
                            successCallback(it.list[0])
                        }
                    }
                }
            )
    }

    fun saveSku(successCallback: (String) -> Unit) {
        // Same id rule as attributeSave, with the full skuData list sent as JSON.
        val goodsId: Int =
            (if (pid?.toInt() != 0 && pid?.toInt() != null) pid?.toInt() else 0)!!
        service
            .saveSku(goodsId, Gson().toJson(skuData))
            .ioAsyncScheduler()
            .mapData()
            .`as`(autoDisposable(this))
            .subscribe(
                AndroidSubscriber<String> {
                    onSuccess = {
                        successCallback(it)
                    }
                }
            )
    }

    /**
     * 上传图片
     */
    fun uploadImage(
        activity: Activity,
        photoPath: String,
        successCallback: (String) -> Unit
    ) {
        // The upload runs through TecentUploadUtil bound to this ViewModel, and whatever string it
        // reports is forwarded unchanged.
        TecentUploadUtil().uploadImag(
            this,
            photoPath
        ) {
            successCallback(it)
        }
    }

    /**
     * Resets only the form contents; pid, isAdd, mFreightTempId and the freight name keep their
     * values. imageUrls gets a fresh four-slot list rather than being cleared.
     */
    fun valueClear() {
        name.value = ""
        intro.value = ""
        imageUrls = mutableListOf("", "", "", "")
        attributeData.clear()
        skuData.clear()
        isXuanpin =false
    }

    fun productaDelete(block:(String) -> Unit) {
         // With a null pid no request is made and block is never called.
         pid?.let {
             service
                 .productaDelete(it.toInt())
                 .ioAsyncScheduler()
                 .mapData()
                 .`as`(autoDisposable(this))
                 .subscribe(
                     AndroidSubscriber<String> {
                         onSuccess = block
                     }
                 )
         }
    }

    fun shopInfo(successCallback: (ShopInfo) -> Unit) {
        service
            .shopInfo()
            .ioAsyncScheduler()
            .mapData()
            .`as`(autoDisposable(this))
            .subscribe(
                AndroidSubscriber<ShopInfo> {
                    onSuccess = {
                        successCallback(it)
                    }
                }
            )
    }

    fun leGoodsAdd(status: Int, successCallback: (String) -> Unit) {
        // pid must be set, or the assertion throws before any request. On success, the first succ
        // message is toasted and passed to the callback. Otherwise the first fail message is only
        // toasted, and if both lists are empty nothing happens.
        service
            .leGoodsAdd(pid!!, status)
            .ioAsyncScheduler()
            .mapData()
            .`as`(autoDisposable(this))
            .subscribe(
                AndroidSubscriber<LeGoodsAddBean> {
                    onSuccess = {
                        if(it.succ.isNotEmpty()){
                            Toaster.s(it.succ[0].msg)
                            successCallback(it.succ[0].msg)
                        }else if(it.fail.isNotEmpty()){
                            Toaster.s(it.fail[0].msg)
                        }
                    }
                }
            )
    }
}
