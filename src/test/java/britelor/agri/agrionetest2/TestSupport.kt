package britelor.agri.agrionetest2

import android.os.Looper
import androidx.lifecycle.LiveData
import britelor.agri.agrionetest2.data.FileDatabase
import britelor.agri.agrionetest2.data.TaskDatabase
import org.robolectric.Shadows.shadowOf

/** Robolectric keeps statics between tests: each test opens its own databases. */
fun resetDatabases() {
    for (database in listOf(TaskDatabase::class.java, FileDatabase::class.java)) {
        database.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the main looper until the condition holds, as the phone would while work ends elsewhere. */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The newest value that the LiveData delivered. */
fun <T> LiveData<T>.latest(): () -> T? {
    var value: T? = null
    observeForever { value = it }
    return { value }
}
