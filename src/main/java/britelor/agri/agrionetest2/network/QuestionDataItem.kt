/*
 * Holds one question and its answer as Gson maps it; completed, value and textvalue are var so
 * answers are set in place before postData.
 */
package britelor.agri.agrionetest2.network

data class QuestionDataItem(
   val ord:Int,
   val questionid:Int,
   val question:String,
   val dataname:String,
   var completed:Int,
   val questiontypeid:Int,
   var value:String?,
   val valueid:Int,
   var textvalue:String?,
   val selectoptions:String?,
   val fileid:Int,
   val arrlist:String?,
   val extObj:String?,
   val txdatetime:String,
   val attachedFile:String?,
   val fileName:String?,
   val duedate:String?
   )
