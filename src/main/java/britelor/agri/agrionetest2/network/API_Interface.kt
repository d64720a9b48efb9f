/*
 * Declares the server's Retrofit endpoints: login, fetching tasks and questions, posting answers
 * and uploading files. Gson converts the JSON bodies and replies. Only postData is a suspend call
 * returning a raw Response, so an HTTP error status comes back as a value rather than an
 * exception.
 */
package britelor.agri.agrionetest2.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface API_Interface {

    // The credentials go in the form body, so the password stays out of server, proxy and HTTP logs.
    @FormUrlEncoded
    @POST("api/MobileAPI/Login")
    fun Login(@Field("Username") username:String, @Field("Password") userpassword:String):Call<String>

    /**
     * Each Query value is appended to the URL as name=value, and the reply is parsed as a JSON
     * array of questions.
     */
    @GET("api/MobileAPI/GetDataCollectionQuestionApp?")
    fun getQuestionData(@Query("activityid") activityid:Int,@Query("datacollectionid")datacollectionid:Int,@Query("subprojectid")subprojectid:Int,@Query("duedate")duedate:String) : Call<List<QuestionDataItem>>

    @GET("api/MobileAPI/GetDataCollectionsApp?")
    fun getTaskData(@Query("userid") userid:String): Call<List<TaskDataItem>>

    /**
     * The list is sent as the JSON body while the three ids travel in the query string, so a null
     * id is left out of the URL.
     */
    @POST("api/MobileAPI/SetDataCollectionQuestionApp")
    suspend fun postData(
        @Body jsonData:List<QuestionDataItem>?,
        @Query("subprojectid") subprojectid:String?,
        @Query("activityid")activityid:String?,
        @Query("datacollectionid")datacollectionid:String?): Response<Void>

    /**
     * Each id part is sent as its own form-data field, and the reply is parsed into a
     * FileUploadItem.
     */
    @Multipart
    @POST("UploadHandler.ashx")
    fun  postFile(
        @Part("aactivityid") aactivityid: RequestBody?,
        @Part("asubprojectid") asubprojectid: RequestBody?,
        @Part("aquestionid") aquestionid: RequestBody?,
        @Part orgfilane:MultipartBody.Part): Call<FileUploadItem>

}
