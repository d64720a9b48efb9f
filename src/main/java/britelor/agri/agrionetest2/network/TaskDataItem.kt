/*
 * Holds one task's values as immutable fields: integer ids and QuestionsDone, name strings, and
 * start and due dates kept as unparsed strings.
 */
package britelor.agri.agrionetest2.network

data class TaskDataItem(
    val aactivity_id: Int,
    val QuestionsDone: Int,
    val activityname: String,
    val aprocess_id: Int,
    val astartdate: String,
    val collectionmethodid: Int,
    val datacollectionid: Int,
    val processname: String,
    val projectname: String,
    val subproject_id: Int,
    val duedate:String
)
