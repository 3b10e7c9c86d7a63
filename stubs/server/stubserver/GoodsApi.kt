/* Part of the stand-in server: goods detail, purchase, addresses, orders and after-sales (JOBS D, E, F). */
package stubserver

object GoodsApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
