// Stand-in for RxDownload3 (zlc.season.rxdownload3), which no registry serves: downloads a
// Mission's file over the served OkHttp on a background thread and reports its Status through an
// RxJava 2 Flowable (one stream per URL, replaying the latest status).
package zlc.season.rxdownload3

import android.app.Application
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Normal
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.core.Suspend
import zlc.season.rxdownload3.core.Waiting
import zlc.season.rxdownload3.extension.Extension
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Downloads each mission's file over one shared OkHttp client on three worker threads and
 * publishes its progress on a per-URL status stream that replays the latest value to new
 * subscribers. create and start register a Task under the mission's URL, and start queues download
 * only when the task is not already running. stop clears the running flag and cancels the call, so
 * download returns without a Failed status. download writes into a sibling ".download" file and
 * appends only when the server answers 206 to its Range request. It renames that file to the
 * target when finished, and an existing target counts as done unless overwrite is set.
 */
object RxDownload {

    private val client = OkHttpClient()
    private val executor = Executors.newFixedThreadPool(3)
    private val tasks = ConcurrentHashMap<String, Task>()

    private class Task(val mission: Mission) {
        val processor: FlowableProcessor<Status> = BehaviorProcessor.createDefault<Status>(Normal(Status())).toSerialized()
        @Volatile var call: Call? = null
        @Volatile var running = false
        @Volatile var status: Status = Status()
    }

    private fun task(mission: Mission): Task =
        tasks.getOrPut(mission.url) { Task(mission) }

    /**
     * The status stream of mission (registered on first use). With autoStart the download starts
     * at once, unless it is already running.
     */
    @JvmStatic
    fun create(mission: Mission, autoStart: Boolean = false): Flowable<Status> {
        val task = task(mission)
        if (autoStart) start(task)
        return task.processor
    }

    /** Starts (or resumes) the download of mission. */
    @JvmStatic
    fun start(mission: Mission): Maybe<Any> = Maybe.fromCallable<Any> {
        start(task(mission))
        Any()
    }

    /** Stops the download of mission; it can be started again. */
    @JvmStatic
    fun stop(mission: Mission): Maybe<Any> = Maybe.fromCallable<Any> {
        tasks[mission.url]?.let { task ->
            task.running = false
            task.call?.cancel()
            task.processor.onNext(Suspend(task.status))
        }
        Any()
    }

    /** Runs an extension (such as ApkInstallExtension) on the downloaded file of the mission of url. */
    @JvmStatic
    fun extension(url: String, type: Class<out Extension>): Maybe<Any> = Maybe.fromCallable<Any> {
        val mission = tasks[url]?.mission ?: throw IllegalStateException("No mission for $url")
        val context = application() ?: throw IllegalStateException("No application context")
        type.getDeclaredConstructor().newInstance().action(context, mission, file(mission))
        Any()
    }

    /** The file a mission downloads into. */
    @JvmStatic
    fun file(mission: Mission): File = File(mission.savePath, mission.saveName.ifEmpty { mission.url.substringAfterLast('/') })

    private fun start(task: Task) {
        synchronized(task) {
            if (task.running) return
            task.running = true
        }
        task.processor.onNext(Waiting(task.status))
        executor.execute { download(task) }
    }

    private fun download(task: Task) {
        val mission = task.mission
        val target = file(mission)
        val partial = File(target.path + ".download")
        try {
            if (target.exists() && !mission.overwrite) {
                val size = target.length()
                task.status = Status(size, size)
                task.processor.onNext(Succeed(task.status))
                return
            }
            target.parentFile?.mkdirs()
            if (mission.rangeFlag != true) partial.delete()
            val offset = if (partial.exists()) partial.length() else 0L
            val request = Request.Builder().url(mission.url)
                .apply { if (offset > 0) header("Range", "bytes=$offset-") }
                .build()
            val call = client.newCall(request)
            task.call = call
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${mission.url}")
                val body = response.body ?: throw IOException("Empty body for ${mission.url}")
                val append = offset > 0 && response.code == 206
                var done = if (append) offset else 0L
                val length = body.contentLength()
                val total = if (length >= 0) done + length else -1L
                task.status = Status(done, total, total < 0)
                FileOutputStream(partial, append).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        var lastReport = 0L
                        while (true) {
                            if (!task.running) return
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            done += read
                            val now = System.currentTimeMillis()
                            if (now - lastReport > 100) {
                                lastReport = now
                                task.status = Status(done, total, total < 0)
                                task.processor.onNext(Downloading(task.status))
                            }
                        }
                    }
                }
                if (target.exists()) target.delete()
                if (!partial.renameTo(target)) throw IOException("Cannot move the download to $target")
                task.status = Status(done, if (total < 0) done else total)
                task.processor.onNext(Succeed(task.status))
            }
        } catch (e: Throwable) {
            if (task.running) task.processor.onNext(Failed(task.status, e))
        } finally {
            task.running = false
            task.call = null
        }
    }

    private fun application(): Application? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
    } catch (e: Exception) {
        null
    }
}
