package britelor.agri.agrionetest2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import britelor.agri.agrionetest2.data.FileDatabase
import britelor.agri.agrionetest2.data.TaskDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrilio.agrione.R
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Robolectric keeps statics between tests: each test opens its own databases, and its screens'
 * view models get its own application, not the one the shared view model factory first saw.
 */
fun resetDatabases() {
    for (database in listOf(TaskDatabase::class.java, FileDatabase::class.java)) {
        database.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}

/** Runs the main looper (and its frames) until the condition holds, as the phone would while work ends elsewhere. */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets background work run for a while, then runs what it left for the main looper. */
fun settle(millis: Long) {
    Thread.sleep(millis)
    shadowOf(Looper.getMainLooper()).idle()
}

/** What the login screen stores for the worker of the server's data file. */
fun loggedIn(name: String = "worker") {
    RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE).edit()
        .putString("userGUID", OfficeServer.WORKER).putString("username", "worker").putString("name", name).commit()
}

/** Picks a screen in the bottom navigation, as the user taps it. */
fun MainActivity.show(screen: Int) {
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = screen
    shadowOf(Looper.getMainLooper()).idle()
}

/** The main screen, on the given screen of its bottom navigation. */
fun openMain(screen: Int): MainActivity = mainController(screen).get()

/** The same, with its controller, for a test that rebuilds the activity. */
fun mainController(screen: Int): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().apply { get().show(screen) }

/** The phone on Wi-Fi, or with no network. */
fun online(on: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, if (on) capabilities else null)
}

/** The newest value that the LiveData delivered. */
fun <T> LiveData<T>.latest(): () -> T? {
    var value: T? = null
    observeForever { value = it }
    return { value }
}

/**
 * The office server stand-in (stubs/office_server.py), started anew with its data file for each
 * test that calls it, on one port for the whole run: the app keeps the address it first reads.
 */
object OfficeServer {
    private var process: Process? = null
    const val WORKER = "3f2b9c1e-7d4a-4e8b-9a61-5c0d2e8f4b17"

    /** The port of the app's server address. */
    val port: String
        get() = System.getProperty("agrione.test.port") ?: java.net.ServerSocket(0).use { it.localPort.toString() }.also {
            System.setProperty("agrione.test.port", it)
            System.setProperty("agrione.server", "http://127.0.0.1:$it/")
        }

    fun start(port: String = this.port) {
        stop()
        process = ProcessBuilder("python3", "stubs/office_server.py", port, "stubs/office-data.json")
            .redirectErrorStream(true).redirectOutput(java.io.File("target/office-server.log")).start()
        waitUntil { runCatching { java.net.Socket("127.0.0.1", port.toInt()).close() }.isSuccess }
    }

    fun stop() {
        process?.destroy()
        process?.waitFor()
        process = null
    }

    /** The "Soil check" task's questions as the server holds them. */
    fun soilCheck(): String =
        call("api/MobileAPI/GetDataCollectionQuestionApp?activityid=101&datacollectionid=501&subprojectid=11&duedate=2026-12-24T00:00:00")

    /** A call made as another device would, straight to the stand-in. */
    fun call(path: String, method: String = "GET", body: String? = null): String {
        val connection = java.net.URL(System.getProperty("agrione.server") + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }
}

/**
 * In the stand-in's place at the app's server address: answers 500 to the posts, and to every call
 * while [refuseAll] is set; the other calls pass on to the stand-in, which runs behind it.
 */
class RefusingServer(var refuseAll: Boolean) : AutoCloseable {
    val refused = java.util.concurrent.atomic.AtomicInteger()
    private val behind = java.net.ServerSocket(0).use { it.localPort.toString() }
    private val server: HttpServer

    init {
        OfficeServer.start(behind)
        server = HttpServer.create(java.net.InetSocketAddress("127.0.0.1", OfficeServer.port.toInt()), 0)
        server.createContext("/") { exchange ->
            if (refuseAll || exchange.requestMethod == "POST") {
                exchange.sendResponseHeaders(500, -1)
                refused.incrementAndGet()
            } else {
                val body = java.net.URL("http://127.0.0.1:$behind${exchange.requestURI}").readBytes()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        server.start()
    }

    override fun close() {
        server.stop(0)
        OfficeServer.stop()
    }
}
