/*
 * Holds the reply to postFile, with fields mirroring the upload's parts.
 */
package britelor.agri.agrionetest2.network

data class FileUploadItem (
    val aactivityid:String?,
    val asubprojectid:String?,
    val aquestionid:String?,
    val orgfilane:ByteArray?
)
