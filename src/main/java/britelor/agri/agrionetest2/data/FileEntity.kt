package britelor.agri.agrionetest2.data

import androidx.room.Entity

/**
 * fileName may be null; every other column is required. One file is kept per question of a task's
 * due date: a file chosen again for it replaces the row.
 */
@Entity(tableName = "files", primaryKeys = ["activityid", "subProjectid", "questionid", "duedate"])
data class FileEntity(
    val activityid: Int,
    val subProjectid: Int,
    val questionid: Int,
    val fileName: String?,
    val type: String,
    val duedate: String,
)
