package britelor.agri.agrionetest2.fragments

import britelor.agri.agrionetest2.data.TaskViewModel
import britelor.agri.agrionetest2.network.MainViewModel

private var numTasksInt: Int = 0

/**
 * Set in SettingsFragment.onCreateView; reading it before then throws
 * UninitializedPropertyAccessException.
 */
lateinit var mTaskViewModel: TaskViewModel
private lateinit var viewModel: MainViewModel



// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
