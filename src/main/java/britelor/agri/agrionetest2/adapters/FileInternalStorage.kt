package britelor.agri.agrionetest2.adapters

import android.content.Context
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

class FileInternalStorage {
    fun PathToByteArray(path:String){
        val previewData = path.toByteArray(Charsets.UTF_8)
    }

    // Function to save a file to internal storage
    fun saveFileToInternalStorage(context: Context, fileName: String, content: ByteArray) {
        try {
            // MODE_PRIVATE overwrites any existing file of this name and keeps it readable only by
            // this app.
            val fileOutputStream: FileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            fileOutputStream.write(content)
            fileOutputStream.close()
        } catch (e: Exception) {
            // Failures are only printed, so callers get no signal that nothing was written.
            e.printStackTrace()
        }
    }

    // Function to read a file from internal storage
    fun readFileFromInternalStorage(context: Context, fileName: String): ByteArray? {
        try {
            val fileInputStream: FileInputStream = context.openFileInput(fileName)
            // Reads the whole file into memory at once.
            val fileData = fileInputStream.readBytes()
            fileInputStream.close()
            return fileData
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
