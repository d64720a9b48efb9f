/*
 * Saves a three-byte stream under a name in internal storage through FileInternalStorage and
 * expects the same bytes read back, and null for a name that was never saved.
 */
package britelor.agri.agrionetest2.adapters

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileInternalStorageTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun savedFileReadsBackAndMissingOneIsNull() {
        val storage = FileInternalStorage()
        storage.saveFileToInternalStorage(context, "a.jpg", byteArrayOf(1, 2, 3).inputStream())
        assertArrayEquals(byteArrayOf(1, 2, 3), storage.readFileFromInternalStorage(context, "a.jpg"))
        assertNull(storage.readFileFromInternalStorage(context, "missing.jpg"))
    }
}
