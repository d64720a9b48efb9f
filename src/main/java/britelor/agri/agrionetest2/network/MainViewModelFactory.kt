/*
 * Returns a MainViewModel built on the given repository for whatever class is requested, so the
 * unchecked cast holds only when MainViewModel is the class asked for.
 */
package britelor.agri.agrionetest2.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactory(private val repository: APIRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainViewModel(repository) as T
    }
}
