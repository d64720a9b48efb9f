package britelor.agri.agrionetest2.adapters

import android.content.Context
import java.io.InputStream
import java.util.UUID

class FileInternalStorage {
    fun PathToByteArray(path:String){
        val previewData = path.toByteArray(Charsets.UTF_8)
    }

    // Function to save a file to internal storage, copied from content in chunks so that a large
    // file is never held in memory whole; true once it is all written
    fun saveFileToInternalStorage(context: Context, fileName: String, content: InputStream): Boolean {
        try {
            // MODE_PRIVATE overwrites any existing file of this name and keeps it readable only by
            // this app. Both streams are closed, also when the copy fails.
            content.use { input -> context.openFileOutput(fileName, Context.MODE_PRIVATE).use { input.copyTo(it) } }
            return true
        } catch (e: Exception) {
            // The caller learns from false that the file was not saved.
            e.printStackTrace()
        }
        return false
    }

    // Function to read a file from internal storage
    fun readFileFromInternalStorage(context: Context, fileName: String): ByteArray? {
        try {
            // Reads the whole file into memory at once; the stream is closed, also when reading fails.
            return context.openFileInput(fileName).use { it.readBytes() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the file is missing or cannot be read.
        return null
    }

    // Function to generate a random file name
    fun generateRandomFileName(extension: String): String {
        val randomUUID = UUID.randomUUID().toString()
        // For example, extension "png" gives "<uuid>.png".
        return "$randomUUID.$extension"
    }
}
