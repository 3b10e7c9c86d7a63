/* Part of the stand-in server: the merchant module's goods and orders (JOBS Q, R). */
package stubserver

object MerchantGoodsApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
