/*
 * Sends a question set from a coroutine tied to the ViewModel and only logs the result, so callers
 * get nothing back.
 */
package britelor.agri.agrionetest2.network

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MainViewModel(private val repository: APIRepository):ViewModel() {

    fun postData(questionset:List<QuestionDataItem>?,activityid:String,subprojectid:String,datacollectionid:String) {
        // launch returns at once, and clearing the ViewModel cancels an upload that is still
        // running.
        viewModelScope.launch {
            // A failed upload, offline or refused by the server, is reported instead of crashing.
            try {
                val response = repository.postData(questionset, activityid, subprojectid, datacollectionid)
                // isSuccessful covers codes 200 to 299, so a 404 is only logged.
                if (!response.isSuccessful) Log.e("MainViewModel", "postData refused: HTTP ${response.code()}")
            } catch (e: Exception) {
                Log.e("MainViewModel", "postData failed", e)
            }
        }
    }

}
