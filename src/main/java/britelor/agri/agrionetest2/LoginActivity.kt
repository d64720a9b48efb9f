/*
 * Shows the login form and, when the button is tapped, sends the trimmed user name and the
 * password through RetrofitInstance.api.Login, whose callback runs later. A successful answer with
 * a body is taken as the user's id. That id and the user name go into the "UserData" preferences
 * before MainActivity starts and this screen finishes. A failed response, an empty body or a
 * transport error only shows a toast, and the form stays open for another try.
 */
package britelor.agri.agrionetest2

import britelor.agri.agrionetest2.network.RetrofitInstance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.renrilio.agrione.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher: logs the worker in and stores who they are in the "UserData" preferences that the
 * other screens read, then opens the main screen.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // Only the user name is trimmed; the password is sent exactly as typed, so spaces in
            // it count.
            val username = findViewById<EditText>(R.id.edt_email).text.toString().trim()
            val password = findViewById<EditText>(R.id.edt_password).text.toString()
            RetrofitInstance.api.Login(username, password).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // The answer is the user's id, which the sync sends as userid.
                    val userGUID = response.body()
                    // A non-2xx status and a missing body both count as failure, so nothing is
                    // stored and the screen stays.
                    if (!response.isSuccessful || userGUID == null) {
                        Toast.makeText(this@LoginActivity, "Login failed: wrong user name or password.", Toast.LENGTH_LONG).show()
                        return
                    }
                    val editor = getSharedPreferences("UserData", Context.MODE_PRIVATE).edit()
                    editor.putString("userGUID", userGUID)
                    editor.putString("username", username)
                    // name holds the same text as username, which is what LoginActivityTest
                    // expects for both keys.
                    editor.putString("name", username)
                    // commit writes synchronously, so the values are saved before the next screen
                    // starts and can read them.
                    editor.commit()
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    // Finishing removes the login screen from the back stack, so Back from the
                    // main screen does not return to it.
                    finish()
                }

                // Network and conversion errors land here; a null t.message shows in the toast as
                // the text null.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Toast.makeText(this@LoginActivity, "Login failed: ${t.message}", Toast.LENGTH_LONG).show()
                }
            })
        }
    }
}
