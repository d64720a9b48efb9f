package britelor.agri.agrionetest2.fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * BASE_URL ends with "/" and BASE_URL2 does not; join paths accordingly.
 */
const val BASE_URL = "https://www.farmapp.example/"
const val BASE_URL2 = "https://test-post.farmapp.example"
