/* Part of the stand-in server: the merchant module's assets, withdrawals, marketing, short video and college (JOBS S, T, U). */
package stubserver

object MerchantAssetApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
