/* Part of the stand-in server: nearby stores, the red-envelope mall, community and content (JOBS G, H). */
package stubserver

object ShopApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
