package britelor.agri.agrionetest2.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(serverUrl("https://api.fieldsurvey.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api by lazy {
        retrofit.create(API_Interface::class.java)
    }
}

/**
 * The office server's address: the system property "agrione.server" where it is set (the server
 * stand-in on this machine), else the given URL.
 */
fun serverUrl(url: String): String = System.getProperty("agrione.server") ?: url
