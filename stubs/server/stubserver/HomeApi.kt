/* Part of the stand-in server: home, discovery and search (JOBS B, C). */
package stubserver

object HomeApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
