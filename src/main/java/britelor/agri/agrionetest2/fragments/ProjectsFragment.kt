package britelor.agri.agrionetest2.fragments

import britelor.agri.agrionetest2.adapters.RecyclerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrilio.agrione.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * BASE_URL ends with "/" and BASE_URL2 does not; join paths accordingly.
 */
const val BASE_URL = "https://www.farmapp.example/"
const val BASE_URL2 = "https://test-post.farmapp.example"

/**
 * A simple [Fragment] subclass.
 * Use the [ProjectsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ProjectsFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: RecyclerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is made without newInstance; both params then stay
        // null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        layoutManager = LinearLayoutManager(activity)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_projects, container, false)

        // Same "UserData" file SettingsFragment reads. A missing name gives "", so the greeting
        // reads "Hi , what project...".
        val sharedPreferences = requireActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE)
        val name = sharedPreferences.getString("name", "").toString()
        view.findViewById<TextView>(R.id.welcomeText).text = "Hi " + name + ", what project would you like to work on today?"

        return view
    }
    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        // view is non-null here because onCreateView returned the inflated layout; it is the same
        // object as itemView.
        val rcView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        rcView.layoutManager = LinearLayoutManager(activity)
        // A fresh adapter is built on each view creation, so none outlives its view.
        rcView.adapter = RecyclerAdapter()
    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ProjectsFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProjectsFragment().apply {
                // Keys must match the ARG_PARAM1/ARG_PARAM2 keys read back in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
