/* Part of the stand-in server: sign-in, account, personal centre, wallet and settings (JOBS A, J). */
package stubserver

object AccountApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
    }
}
