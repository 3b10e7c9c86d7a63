/* Part of the stand-in server: the merchant module's ApiService (app_soft/...) and LiveApiService (live_room/zb/...). */
package stubserver

object MerchantApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
