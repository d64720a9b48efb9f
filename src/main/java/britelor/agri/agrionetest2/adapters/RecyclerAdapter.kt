/*
 * Shows fixed project cards in a RecyclerView from in-memory arrays. getItemCount takes the length
 * of names, and onBindViewHolder reads names, desc, dates and images at the same position into a
 * ViewHolder whose views are looked up once when the frame_textview layout is inflated.
 */
package britelor.agri.agrionetest2.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrilio.agrione.R

class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>(){
    /**
     * Every array is read at the same position, so each must hold at least as many entries as
     * names, which alone sets the card count.
     */
    private val names = arrayOf("My Farm")

    private val desc = arrayOf("Subprojects: Farm level.")
    //dates for subprojects in specific project
    private val dates = arrayOf("2023-9-13")
//images for project cards
    private val images = intArrayOf(R.drawable.project3, R.drawable.project1,
        R.drawable.project2, R.drawable.project4,
        R.drawable.project5, R.drawable.project6,R.drawable.project7
        ,R.drawable.project8)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so the layout root's params apply.
        val linearOneView = LayoutInflater.from(viewGroup.context).inflate(R.layout.frame_textview, viewGroup,false)
        return ViewHolder(linearOneView)
    }

    @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            // Position runs from 0 to getItemCount minus 1, so with one name only 0 occurs, giving
            // My Farm with project3.
            viewHolder.itemName.text = names[position]
            viewHolder.itemDesc.text = desc[position]
            viewHolder.itemDate.text = dates[position]
            viewHolder.itemImage.setImageResource(images[position])
    }

    override fun getItemCount(): Int {
    return names.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var itemName: TextView
        var itemDesc: TextView
        var itemDate: TextView
        lateinit var itemImage: ImageView
        /**
         * Each of these ids must exist in frame_textview for its view to be found.
         */
        init {
            itemName = itemView.findViewById(R.id.projectName)
            itemDesc = itemView.findViewById(R.id.projectDesc)
            itemImage = itemView.findViewById(R.id.imageCard)
            itemDate = itemView.findViewById(R.id.startDate)

            itemView.setOnClickListener{
                val position: Int = adapterPosition
                val context = itemView.context
            }

        }
    }
}
