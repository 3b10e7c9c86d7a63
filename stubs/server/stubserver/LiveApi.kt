/* Part of the stand-in server: the merchant module's live commerce (JOBS P). */
package stubserver

object LiveApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
