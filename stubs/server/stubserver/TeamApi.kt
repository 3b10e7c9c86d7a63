/* Part of the stand-in server: team and fans, captain, agent, video ads (JOBS K, L, M, N). */
package stubserver

object TeamApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
