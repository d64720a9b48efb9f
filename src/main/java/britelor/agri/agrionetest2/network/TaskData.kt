package britelor.agri.agrionetest2.network

class TaskData : ArrayList<TaskDataItem>(){
    override fun contains(element: TaskDataItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TaskDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TaskDataItem): Int {
        return super.lastIndexOf(element)
    }

    fun remove_2(i:Int): TaskDataItem {
        return removeAt(i)
    }

    override fun remove(element: TaskDataItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TaskDataItem {
        return super.removeAt(index)
    }
}
