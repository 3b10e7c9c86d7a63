/*
 * Wraps a single generic backend entry point for goods, orders, captain and pick-up features. Each
 * public method hands its key/value arguments and an API path to commonRequest. commonRequest
 * packs them into an envelope map, turns it into a body string with
 * NetworkServiceProvider.buildRequest, and sends it through ProgramService.request. The raw JSON
 * reply is then parsed with Gson, and usually only the data part is emitted. The Gson instance,
 * the service and the repository itself are each created lazily once and shared by all callers
 * through getInstance.
 */
package com.cyvilor.lexiang.data.remote

import androidx.collection.ArrayMap

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.BaseCaptainFlowEntity
import com.cyvilor.lexiang.data.entity.captian.BaseCaptainGoodLogisticsInfoEntity
import com.cyvilor.lexiang.data.entity.captian.BaseCaptainOrderDetailEntity
import com.cyvilor.lexiang.data.entity.captian.BaseCaptainPerformanceEntity
import com.cyvilor.lexiang.data.entity.captian.BaseCaptainUserInfoEntity
import com.cyvilor.lexiang.data.entity.captian.BaseOrderIdByPickUpCodeEntity
import com.cyvilor.lexiang.data.entity.captian.BasePickUpOrderEntity
import com.cyvilor.lexiang.data.entity.captian.CaptainFlowEntity
import com.cyvilor.lexiang.data.entity.captian.CaptainGoodLogisticsInfoEntity
import com.cyvilor.lexiang.data.entity.captian.CaptainOrderDetailEntity
import com.cyvilor.lexiang.data.entity.captian.CaptainOrderEntity
import com.cyvilor.lexiang.data.entity.captian.CaptainOrderListEntity
import com.cyvilor.lexiang.data.entity.captian.CaptainPerformanceEntity
import com.cyvilor.lexiang.data.entity.captian.CaptainUserInfoEntity
import com.cyvilor.lexiang.data.entity.captian.OrderIdByPickUpCodeEntity
import com.cyvilor.lexiang.data.entity.captian.PickUpOrderEntity
import com.cyvilor.lexiang.data.entity.good.GoodCategoryItem
import com.cyvilor.lexiang.data.entity.good.GoodLibraryItem
import com.cyvilor.lexiang.data.entity.good.RespGoodLibrary
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable

import java.util.LinkedHashMap

class ProgramRepository private constructor() {

    /**
     * One Gson instance, created on the first parse and reused by every mapping lambda below.
     */
    private val gson by lazy { Gson() }

    /**
     * Obtained from the NetworkManager component service on first use; every request in this class
     * goes through this single service.
     */
    private val programService by lazy {
        getComponentService(NetworkManager::class.java).getService(
            ProgramService::class.java
        )
    }

    /**
     * 货源列表-列表
     */
    fun requestGoodWare(args: Array<Pair<String, Any>>): Observable<List<GoodLibraryItem>> {
        // The reply is parsed as BaseResponse wrapping RespGoodLibrary, and only goodsList is
        // emitted; requestGoodWareCategory reads the same payload shape but emits category
        // instead.
        return commonRequest(args = args, url = "goods/goods_ware").map {
            // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson can
            // build the nested BaseResponse<RespGoodLibrary>; a plain class literal would lose
            // them.
            val type = object : TypeToken<BaseResponse<RespGoodLibrary>>() {}.type
            gson.fromJson<BaseResponse<RespGoodLibrary>>(it, type).data.goodsList
        }
    }

    /**
     * 货源列表 分类
     */
    fun requestGoodWareCategory(): Observable<List<GoodCategoryItem>> {
        // No arguments are passed, so api_post_content is sent as an empty map.
        return commonRequest(url = "goods/goods_ware").map {
            val type = object : TypeToken<BaseResponse<RespGoodLibrary>>() {}.type
            gson.fromJson<BaseResponse<RespGoodLibrary>>(it, type).data.category
        }
    }

    /**
     * 商品上下架
     */
    fun requestShelfGood(goodId: String): Observable<BaseResponse<Any>> {
        // The given goods id is always sent together with a status of 1.
        val args = arrayOf<Pair<String, Any>>("goods_id" to goodId, "status" to 1)
        return commonRequest(args = args, url = "goods/goods_line").map {
            // With Any as the data type, Gson fills data with its untyped results, such as maps,
            // lists, strings or doubles, and callers must inspect these themselves.
            gson.fromJson(it, object : TypeToken<BaseResponse<Any>>() {}.type)
        }
    }

    /**
     * 订单列表
     */
    fun requestCaptainList(vararg args: Pair<String, Any>): Observable<List<CaptainOrderListEntity>> {
        // Inside the function the vararg is already an Array<out Pair>, so it is passed straight
        // to commonRequest. The response entity types here are not generic, so a class literal is
        // enough for Gson.
        return commonRequest(args, "/user/shopbranch_order")!!.map {
            gson.fromJson(it, CaptainOrderEntity::class.java).data
        }
    }

    /**
     * 订单详情
     */
    fun requestOrderDetails(vararg args: Pair<String, Any>): Observable<CaptainOrderDetailEntity> {
        return commonRequest(args, "orders/order_info")!!.map {
            gson.fromJson(it, BaseCaptainOrderDetailEntity::class.java).data
        }
    }

    /**
     * 流水明细
     */
    fun requestCaptainFlow(vararg args: Pair<String, Any>): Observable<List<CaptainFlowEntity>> {
        return commonRequest(args, "user/amount_log")!!.map {
            gson.fromJson(it, BaseCaptainFlowEntity::class.java).data
        }
    }

    /**
     * 查看物流信息
     */
    fun requestGoodLogisticsInfo(vararg args: Pair<String, Any>): Observable<CaptainGoodLogisticsInfoEntity> {
        return commonRequest(args, "logistics/show")!!.map {
            gson.fromJson(it, BaseCaptainGoodLogisticsInfoEntity::class.java).data
        }
    }

    /**
     * 获取队长信息
     */
    fun requestCaptainInfo(vararg args: Pair<String, Any>): Observable<CaptainUserInfoEntity> {
        return commonRequest(args, "user/shopbranch_info")!!.map {
            gson.fromJson(it, BaseCaptainUserInfoEntity::class.java).data
        }
    }

    /**
     * 获取队长业绩
     */
    fun requestCaptainPerformance(vararg args: Pair<String, Any>): Observable<CaptainPerformanceEntity> {
        return commonRequest(args, "shopbranch/statistics")!!.map {
            gson.fromJson(it, BaseCaptainPerformanceEntity::class.java).data
        }
    }

    /**
     * 根据取货码确定订单
     */
    fun requestGoodIdByPickUpCode(vararg args: Pair<String, Any>): Observable<OrderIdByPickUpCodeEntity> {
        return commonRequest(args, "orders/pick_by_code")!!.map {
            gson.fromJson(it, BaseOrderIdByPickUpCodeEntity::class.java).data
        }
    }

    /**
     * 扫描二维码识别 根据二维码查询商品接口
     */
    fun requestGoodIdByQRCode(vararg args: Pair<String, Any>): Observable<OrderIdByPickUpCodeEntity> {
        return commonRequest(args, "orders/pick_by_qrcode")!!.map {
            gson.fromJson(it, BaseOrderIdByPickUpCodeEntity::class.java).data
        }
    }

    // 提交申请信息
    fun requestCommitCaptain(vararg args: Pair<String, Any>): Observable<String> {
        // The reply string is emitted unparsed, so the caller must interpret it.
        return commonRequest(args, "user/register")
    }

    // 配送列表
    fun requestPickUpList(vararg args: Pair<String, Any>): Observable<List<PickUpOrderEntity>> {
        return commonRequest(args, "orders/pick_list")!!.map {
            gson.fromJson(it, BasePickUpOrderEntity::class.java).data
        }
    }

    // 发送验证码
    fun requestCaptainCode(vararg args: Pair<String, Any>): Observable<String> {
        return commonRequest(args, "user/sendsms")
    }

    /**
     * args defaults to null, which yields empty content, and apiType defaults to "post" when the
     * caller gives none.
     */
    private fun commonRequest(
        args: Array<out Pair<String, Any>>? = null, url: String, apiType: String = "post"
    ): Observable<String> {
        val params = ArrayMap<String, Any?>()
        // A LinkedHashMap keeps the order of the arguments. A repeated key keeps its first
        // position but takes the last value, so ("a" to 1, "b" to 2, "a" to 3) becomes {a=3, b=2}.
        val kv = LinkedHashMap<String, Any>()
        args?.forEach {
            kv[it.first] = it.second
        }
        // The path is placed in the envelope exactly as given, with or without a leading slash.
        params["api_name"] = url
        params["api_type"] = apiType
        params["api_rc4"] = "1"
        params["api_post_content"] = kv
        // The Observable is returned without subscribing. With Retrofit's RxJava adapter, the HTTP
        // call only happens when a caller subscribes.
        return programService.request(NetworkServiceProvider.buildRequest(params))
    }

    companion object {
        /**
         * The default synchronized lazy mode creates exactly one instance, even when getInstance
         * is first called from several threads.
         */
        private val INSTANCE by lazy {
            ProgramRepository()
        }

        @JvmStatic
        fun getInstance(): ProgramRepository {
            return INSTANCE
        }
    }

}
