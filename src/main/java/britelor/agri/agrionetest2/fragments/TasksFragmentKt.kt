package britelor.agri.agrionetest2.fragments

/**
 * Package-level counters, reset to 0 whenever the process restarts.
 */
var downloadedData: Int = 0
var uploadedData: Int = 0

lateinit var switchBool: String

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
