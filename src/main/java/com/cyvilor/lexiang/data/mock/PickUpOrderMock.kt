/*
 * Answers every ProgramService request with one fixed JSON list of pick-up orders, whatever body
 * is passed. Nothing is parsed here, so the subscriber receives the raw string and must decode it
 * itself.
 */
package com.cyvilor.lexiang.data.mock

import com.cyvilor.lexiang.data.remote.ProgramService

import io.reactivex.Observable

/**
 * Holds no state, so one instance can serve any number of requests, and each request gets
 * identical content.
 */
class PickUpOrderMock : ProgramService {
    /**
     * The body argument is never read, so a request for any order, member or page yields the same
     * payload.
     */
    override fun request(body: String): Observable<String> {
        // The payload has code 0, an empty msg and a data array of seven orders holding 7, 3, 1,
        // 1, 1, 1 and 1 goods entries, fifteen in all. Every order shares one order_no and qrcode,
        // so a list keyed or deduplicated by order_no would show a single order. Each num is a
        // JSON string, not a number, so the consumer's model must accept text there.
        val response =
            "{\"code\":0,\"msg\":\"\",\"data\":[{\"order_no\":\"2019061927436\",\"qrcode\":\"eg76x\",\"rece_member\":\"demo_member\",\"goods_list\":[{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"},{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"},{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"},{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"},{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"},{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"},{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"}]},{\"order_no\":\"2019061927436\",\"qrcode\":\"eg76x\",\"rece_member\":\"demo_member\",\"goods_list\":[{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"},{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"},{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"}]},{\"order_no\":\"2019061927436\",\"qrcode\":\"eg76x\",\"rece_member\":\"demo_member\",\"goods_list\":[{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"}]},{\"order_no\":\"2019061927436\",\"qrcode\":\"eg76x\",\"rece_member\":\"demo_member\",\"goods_list\":[{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"}]},{\"order_no\":\"2019061927436\",\"qrcode\":\"eg76x\",\"rece_member\":\"demo_member\",\"goods_list\":[{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"}]},{\"order_no\":\"2019061927436\",\"qrcode\":\"eg76x\",\"rece_member\":\"demo_member\",\"goods_list\":[{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"}]},{\"order_no\":\"2019061927436\",\"qrcode\":\"eg76x\",\"rece_member\":\"demo_member\",\"goods_list\":[{\"title\":\"悦典澳洲原肉整切菲力牛排套餐团购黑椒10片家庭新鲜儿童牛扒家用\",\"short_title\":\"菲力牛排\",\"goods_unit\":\"10片\",\"num\":\"2\"}]}]}"
        // Observable.just emits the string once on the subscribing thread and then completes, with
        // no delay and no error path.
        return Observable.just(response)
    }
}
