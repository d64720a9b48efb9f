package britelor.agri.agrionetest2.data

import androidx.room.Entity

/**
 * fileName may be null; every other column is required.
 */
@Entity(tableName = "files")
data class FileEntity(
    val activityid: Int,
    val subProjectid: Int,
    val questionid: Int,
    val fileName: String?,
    val type: String,
    val duedate: String,
)
