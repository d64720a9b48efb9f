/*
 * Hosts the three top screens in the container fl_wrapper and swaps them from the bottom
 * navigation bar. Each tap builds a fresh fragment and replaces whatever the container held, so a
 * screen keeps no state across switches.
 */
package britelor.agri.agrionetest2

import britelor.agri.agrionetest2.fragments.ProjectsFragment
import britelor.agri.agrionetest2.fragments.SettingsFragment
import britelor.agri.agrionetest2.fragments.TasksFragment

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrilio.agrione.R

/**
 * Holds one of the Projects, Tasks and Settings screens; the bottom navigation switches them.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On a restore the fragment manager brings back the last screen itself, so a new Projects
        // screen is added only on first start.
        if (savedInstanceState == null) {
            show(ProjectsFragment())
        }
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.ic_projects -> show(ProjectsFragment())
                R.id.ic_tasks -> show(TasksFragment())
                R.id.ic_settings -> show(SettingsFragment())
            }
            // Returning true marks the tapped item as selected, including an id that matches none
            // of the branches above.
            true
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_wrapper, fragment).commit()
    }
}
