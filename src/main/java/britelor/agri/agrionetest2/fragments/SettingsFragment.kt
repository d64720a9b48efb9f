package britelor.agri.agrionetest2.fragments

import britelor.agri.agrionetest2.data.TaskViewModel
import britelor.agri.agrionetest2.network.MainViewModel
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renrilio.agrione.R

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

/**
 * A simple [Fragment] subclass.
 * Use the [SettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingsFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Set up onclicklisteners
        val sharedPreferences = requireActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE)
        // Missing keys fall back to "", so the fields show blank instead of failing.
        val username = sharedPreferences.getString("username", "").toString()
        val lastsync = sharedPreferences.getString("LastUpdated", "").toString()

        view.findViewById<TextView>(R.id.username).text = username
        view.findViewById<TextView>(R.id.lastSync).text = lastsync

        // Package-level counters from TasksFragment.kt, read once here; later changes appear only
        // after the view is rebuilt.
        view.findViewById<TextView>(R.id.numDownloaded).text = downloadedData.toString()
        view.findViewById<TextView>(R.id.numUploaded).text = uploadedData.toString()

        // Scoped to this fragment, and stored in the package-level mTaskViewModel that other files
        // in the package can reach.
        mTaskViewModel = ViewModelProvider(this).get(TaskViewModel::class.java)
        // viewLifecycleOwner stops updates when the view is destroyed and avoids stacking
        // observers when the view is recreated.
        mTaskViewModel.getNumTasks.observe(viewLifecycleOwner,{
            view.findViewById<TextView>(R.id.numTasks).text = it.toString()})

        view.findViewById<Button>(R.id.deleteLocalCache).setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("Are you sure?")
            builder.setMessage("This feature will delete all of the local task and question data in your app, and is only recommended to be used if you have corrupted your local cache.")
            // Cancel only shows a toast; no data or preferences are touched.
            builder.setNegativeButton("Cancel") {_,_ -> Toast.makeText(requireContext(),"Don't worry, nothing has been deleted!",Toast.LENGTH_SHORT).show()}
            // deleteAll returns at once and deletes on a background thread; the flag and toast
            // below do not wait for it.
            builder.setPositiveButton("Continue") {_,_ -> mTaskViewModel.deleteAll()
                val editor = sharedPreferences.edit()
                // Stored as the string "true", not a boolean, so readers must compare strings.
                editor.putString("forceReset","true")
                // commit writes synchronously, so the flag is on disk before the toast shows.
                editor.commit()
                Toast.makeText(requireContext(),"Successfully removed local cache.",Toast.LENGTH_SHORT).show()}
            val dialog = builder.create()
            dialog.show()
        }
        return view
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettingsFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingsFragment().apply {
                // Keys must match the ARG_PARAM1/ARG_PARAM2 keys read back in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
