/*
 * Shipping template row whose getExpressInfo turns the is_express flag into a label telling who
 * pays shipping.
 */
package com.cyvilor.cmlive.common.bean

data class ShipTemplateItem(
    val id: String,
    val name: String,
    val is_express: Int,
    val first_price: Double,
    val extend_price: Double,
    val status: Int
){
    /**
     * Only 1 yields the merchant-pays label; any other value, including 0, yields buyer-pays.
     */
    fun getExpressInfo():String{
        return if (is_express==1){
            "商家承担运费"
        }else{
            "买家承担运费"
        }
    }
}
