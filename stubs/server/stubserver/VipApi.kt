/* Part of the stand-in server: VIP (JOBS I). */
package stubserver

object VipApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
