/*
 * Gives a list of TaskDataItem its own type name, adding no members.
 */
package britelor.agri.agrionetest2.network

class TaskData : ArrayList<TaskDataItem>()
