package britelor.agri.agrionetest2.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MainViewModel(private val repository: APIRepository):ViewModel() {

    fun postData(questionset:List<QuestionDataItem>?,activityid:String,subprojectid:String,datacollectionid:String) {
        viewModelScope.launch {
            val response = repository.postData(questionset, activityid, subprojectid, datacollectionid)
        }
    }

}
