/*
 * Passes answers to the shared Retrofit API's postData, reordering arguments to the interface's
 * parameter order.
 */
package britelor.agri.agrionetest2.network

import retrofit2.Response

class APIRepository {

    suspend fun postData(questionset:List<QuestionDataItem>?,activityid:String?,subprojectid:String?,datacollectionid:String?):Response<Void>{

        return RetrofitInstance.api.postData(questionset, subprojectid, activityid, datacollectionid)
    }

}
