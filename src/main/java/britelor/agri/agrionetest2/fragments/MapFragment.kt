package britelor.agri.agrionetest2.fragments

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Private to this file, so same-named constants elsewhere don't clash.
 */
private const val ARG_PARAM2 = "param2"
