package britelor.agri.agrionetest2.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is supplied by the caller, not generated; TaskDao_Impl inserts OR REPLACE, so a second row with
 * the same id replaces the stored one.
 */
@Entity(tableName = "questionset")
data class QuestionEntity(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val questionid: Int,
    val activityid: Int,
    val question: String,
    val dataname: String,
    val completed: Int,
    val questiontypeid: Int,
    val value: String?,
    val valueid: Int,
    val textvalue: String?,
    val selectoptions: String?,
    val fileid: Int?,
    val arrlist: String?,
    val extObj: String?,
    val txdatetime: String?,
    val subproject_id: Int,
    val attachedFile: String?,
    val fileName: String?,
    val ord: Int,
    val duedate: String?
)
