/*
 * Shows the user's pending tasks in a list fed from the local task store, and on each press of the
 * sync button pulls tasks and their questions from the server and merges them with the answers
 * stored on the device. A sync runs updateTasks, whose callback hands the task list to saveTasks;
 * saveTasks stores each unfinished task and calls updateQuestions, whose callback hands that
 * task's questions to saveQuestions. saveQuestions compares each server question with the stored
 * row by timestamp, keeps the server copy when it is newer or equal, and queues activities whose
 * stored copy is newer. An IO coroutine then posts those queued answers back in batches, with any
 * attached file encoded in Base64. questionList is shared by these steps and is kept current by
 * LiveData observers, while the two top-level counters are reset on each sync and grow as rows are
 * saved or accepted.
 */
package britelor.agri.agrionetest2.fragments

import britelor.agri.agrionetest2.adapters.FileInternalStorage
import britelor.agri.agrionetest2.adapters.TasksAdapter
import britelor.agri.agrionetest2.capturedImage
import britelor.agri.agrionetest2.data.FileDatabase
import britelor.agri.agrionetest2.data.FileEntity
import britelor.agri.agrionetest2.data.QuestionEntity
import britelor.agri.agrionetest2.data.TaskEntity
import britelor.agri.agrionetest2.data.TaskViewModel
import britelor.agri.agrionetest2.network.APIRepository
import britelor.agri.agrionetest2.network.API_Interface
import britelor.agri.agrionetest2.network.FileUploadItem
import britelor.agri.agrionetest2.network.MainViewModel
import britelor.agri.agrionetest2.network.MainViewModelFactory
import britelor.agri.agrionetest2.network.QuestionDataItem
import britelor.agri.agrionetest2.network.RetrofitInstance
import britelor.agri.agrionetest2.network.TaskDataItem
import britelor.agri.agrionetest2.network.serverUrl
import britelor.agri.agrionetest2.savedPhotopath

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrilio.agrione.R

import java.io.ByteArrayOutputStream
import java.io.File
import java.sql.Timestamp
import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Shared at top level and reset to zero on every sync press. downloadedData grows by one for each
 * server question stored because it is newer than the local copy, or stored in reset mode.
 * uploadedData grows by one for each question in a batch the server accepted.
 */
var downloadedData: Int = 0
var uploadedData: Int = 0

/**
 * Being lateinit, reading this before anything assigns it throws
 * UninitializedPropertyAccessException.
 */
lateinit var switchBool: String

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TasksFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var mTaskViewModel: TaskViewModel
    /**
     * Set to true by updateTasks as soon as the task request is enqueued, before any response has
     * come back.
     */
    private var syncComplete = false
    /**
     * Non-cancelable progress dialog built in onCreate; only setDialog shows or hides it.
     */
    var dialog: Dialog? = null
    private lateinit var viewModel: MainViewModel
    private var questionsToSend: List<QuestionDataItem> = emptyList()
    /**
     * Latest snapshot of the stored question rows, replaced by the observers in onCreateView and
     * saveQuestions. It stays empty until the first emission, and an empty list makes a sync run
     * in reset mode.
     */
    private var questionList: List<QuestionEntity> = emptyList()
    private var lastUpdatedText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The dialog is built once per fragment instance, so every sync shows and hides the same
        // dialog.
        val builder = AlertDialog.Builder(context)
        builder.setView(R.layout.progressbar)
        dialog = builder.create()
        // The back key and outside taps can't close it, so the progress view stays until
        // setDialog(false) runs.
        dialog?.setCancelable(false)
    }

    /**
     * Uses null-safe calls, so it does nothing if the dialog has not been built.
     */
    private fun setDialog(show: Boolean) {
        if (show) {
            Log.i("dialogBar", "Showing")
            dialog?.show()
        } else {
            Log.i("dialogBar", "Hidden")
            dialog?.dismiss()
        }
    }

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tasks, container, false)
        // The "UserData" preferences hold LastUpdated, name, forceReset and the userGUID read by
        // updateTasks, which opens the same file.
        val sharedPrefs = requireActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE)

        // Without a stored value, the label keeps the text from its layout.
        if (sharedPrefs.all.containsKey("LastUpdated")) {
            view.findViewById<TextView>(R.id.lastUpdated).text =
                "Last updated:\n${sharedPrefs.getString("LastUpdated", "")}"
        }
        if (sharedPrefs.all.containsKey("name")) {
            val myName = sharedPrefs.getString("name", "").toString()
            view.findViewById<TextView>(R.id.welcomeText).text = "Here are your tasks, ${myName}."
        }

        // The provider is scoped to this fragment, so the same TaskViewModel is returned across
        // configuration changes while the fragment lives.
        mTaskViewModel = ViewModelProvider(this).get(TaskViewModel::class.java)
        val questionData = mTaskViewModel.getQuestionData
        // questionList follows the stored answers from the moment the screen is built, so a sync
        // pressed at any time sees them.
        questionData.observe(viewLifecycleOwner, Observer { question ->
            questionList = question
        })
        //RecyclerView
        val layoutManager = LinearLayoutManager(activity)

        // The adapter receives the question LiveData and the view model directly, while task rows
        // reach it through setData below.
        val adapter = TasksAdapter(questionData, mTaskViewModel)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager

        // The switch is read only when the task list emits, so toggling it alone does not call
        // setData from here.
        mTaskViewModel.getTaskData.observe(viewLifecycleOwner, Observer { taskdata ->
            val switchButton = view.findViewById<SwitchCompat>(R.id.switch_button)
            adapter.setData(taskdata, switchButton.isChecked)
        })

        val myButton = view.findViewById<Button>(R.id.syncButton)
        myButton.setOnClickListener {
            val context = requireContext()
            // When offline, only an alert is shown; counters, preferences and the timestamp stay
            // as they were.
            if (isOnline(context)) {

                setDialog(true)

                // The counters start from zero so they count only this sync.
                downloadedData = 0
                uploadedData = 0

                // Picks the mode. It merges when stored questions exist and forceReset is not
                // "true", and otherwise runs in reset mode. For example, on first launch
                // questionList is empty, its text is "[]", and the else branch runs.
                if (questionList.toString() != "[]" && sharedPrefs.getString("forceReset", "") != "true") {
                    // updateTasks only enqueues requests and returns, so this coroutine does not
                    // wait for the server.
                    GlobalScope.launch(Dispatchers.Main) {
                        setDialog(true)
                        updateTasks(questionData, false)
                        withContext(Dispatchers.IO) {
                            Log.i("progressB", "Started")
                            setDialog(true)

                            // The dialog is hidden after a fixed wait, whether or not the
                            // responses have arrived by then.
                            delay(5000)
                            setDialog(false)

                        }
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        setDialog(true)
                        updateTasks(questionData, true)
                        withContext(Dispatchers.IO) {
                            Log.i("progressB", "Started")
                            setDialog(true)

                            // Reset mode waits twice as long as merge mode before hiding the
                            // dialog.
                            delay(10000)
                            setDialog(false)

                        }
                    }
                    // forceReset is cleared as soon as the reset sync is launched, so the next
                    // press merges. commit writes the change before it returns.
                    val resetVar = sharedPrefs.edit()
                    resetVar.putString("forceReset", "false")
                    resetVar.commit()
                }
                // Timestamp text has the form "yyyy-mm-dd hh:mm:ss.fffffffff", and slice(0..18)
                // keeps the first 19 characters, which drops the fractional seconds. The time is
                // that of the press, not of the end of the sync.
                val time = Timestamp(System.currentTimeMillis()).toString()
                val lastUpdate = (time.slice(0..18))
                val editor = sharedPrefs.edit()
                editor.putString("LastUpdated", lastUpdate)
                editor.commit()
                view.findViewById<TextView>(R.id.lastUpdated).text = "Last updated:\n${lastUpdate}"
            } else {
                // The Ok button only shows a toast, and nothing is retried.
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("You are offline.")
                builder.setMessage("The page will load once you're connected to a network.")
                builder.setPositiveButton("Ok", DialogInterface.OnClickListener { _, _ ->
                    Toast.makeText(requireContext(), "Nothing has been updated.", Toast.LENGTH_SHORT).show()
                })
                val alertDialog = builder.create()
                alertDialog.show()
            }
        }
        return view
    }

    /**
     * The file table is read directly, so callers must be off the main thread, as the upload loop
     * is. The app's context comes from the view model, so this works after the fragment is detached.
     */
    fun fetchFileNameFromDatabase(): List<FileEntity> {
        // Uses the application held by the view model instead of the fragment's context.
        val context = mTaskViewModel.getApplication<Application>()
        val db = FileDatabase.getDatabase(context)
        return db.FileDao().getFileData()
    }

    /**
     * Tasks whose QuestionsDone is below 100 are stored and have their questions fetched, and the
     * rest are removed by activity and subproject id. For example, QuestionsDone 40 is stored and
     * fetched, while 100 is removed.
     */
    private fun saveTasks(
        responseBody: List<TaskDataItem>,
        questionList: LiveData<List<QuestionEntity>>,
        reset: Boolean
    ) {
        for (task in responseBody) {
            if (task.QuestionsDone < 100) {
                val taskitem = TaskEntity(
                    0,
                    task.aactivity_id,
                    task.QuestionsDone,
                    task.activityname,
                    task.aprocess_id,
                    task.astartdate,
                    task.collectionmethodid,
                    task.datacollectionid,
                    task.processname,
                    task.projectname,
                    task.subproject_id,
                    task.duedate
                )
                mTaskViewModel.addTask(taskitem)
                // One question request is enqueued per unfinished task, all at once, so
                // saveQuestions calls for different tasks can finish in any order.
                updateQuestions(
                    task.aactivity_id,
                    task.datacollectionid,
                    task.subproject_id,
                    task.duedate,
                    questionList,
                    reset
                )
            } else {
                mTaskViewModel.removeTask(task.aactivity_id, task.subproject_id)
            }
        }
    }

    /**
     * Copies plane 0 and then plane 2 into one array that is treated as NV21. The array is
     * compressed to JPEG at quality 50 over the full width and height, and those bytes are decoded
     * back into a Bitmap.
     */
    fun Image.toBitmap(): Bitmap {
        val yBuffer = planes[0].buffer // Y
        val vuBuffer = planes[2].buffer // VU

        val ySize = yBuffer.remaining()
        val vuSize = vuBuffer.remaining()

        val nv21 = ByteArray(ySize + vuSize)

        // Y bytes fill the start of the array and the VU bytes follow at offset ySize, which is
        // the layout NV21 expects.
        yBuffer.get(nv21, 0, ySize)
        vuBuffer.get(nv21, ySize, vuSize)

        val yuvImage = YuvImage(nv21, ImageFormat.NV21, this.width, this.height, null)
        val out = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)
        val imageBytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    /**
     * Posts the file of the given name from the app's cache directory. It goes as part "fileTest"
     * with ".jpg" appended to the name, together with the three ids as form parts. name must be
     * non-null, because the body is built with file!!.
     */
    private fun uploadCamera(activityID: Int, projectID: Int, questionID: Int, name: String?) {
        var file: File? = null
        name?.let {
            val path = context?.applicationContext?.cacheDir
            file = File(path?.absolutePath, name)
        }
        capturedImage?.image?.toBitmap()
        ByteArrayOutputStream()
        Log.i("Path1", savedPhotopath.toString())
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val activity = activityID.toString().toRequestBody(mediaType)
        val subProject = projectID.toString().toRequestBody(mediaType)
        val question = questionID.toString().toRequestBody(mediaType)
        val requestFile: RequestBody = file!!.asRequestBody(mediaType)
        val body = MultipartBody.Part.createFormData("fileTest", name + ".jpg", requestFile)
        val repository = APIRepository()
        val viewModelFactory = MainViewModelFactory(repository)
        val retrofitService = RetrofitInstance.api
        // enqueue already runs the call asynchronously, and its reply is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            retrofitService.postFile(activity, subProject, question, body)
                .enqueue(object : Callback<FileUploadItem> {
                    override fun onResponse(
                        call: Call<FileUploadItem>,
                        response: Response<FileUploadItem>
                    ) {
                        Log.i("API", "${response.body()}")
                    }

                    override fun onFailure(call: Call<FileUploadItem>, t: Throwable) {
                        Log.i("APIFailure", "$t")
                    }
                })
        }
        // Closing the captured image frees its buffers. The posted bytes come from the cache file,
        // not from the image.
        capturedImage?.close()
    }

    /**
     * Posts the file at the given path as part "file" under its own file name, with the three ids
     * as form parts. An empty string skips the upload, and a null path passes that check and
     * reaches uri!!. The reply is only logged.
     */
    fun fileAPI(activityid: Int, subProjectId: Int, questionId: Int, uri: String?) {
        Log.i("URI", "$uri")
        if (uri != "") {
            Log.i("API", "Hi")
            val file = File(uri!!)
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            val activity = activityid.toString().toRequestBody(mediaType)
            val subProject = subProjectId.toString().toRequestBody(mediaType)
            val question = questionId.toString().toRequestBody(mediaType)
            val repository = APIRepository()
            val viewModelFactory = MainViewModelFactory(repository)
            val retrofitService = RetrofitInstance.api
            val requestFile: RequestBody = file.asRequestBody(mediaType)
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
            CoroutineScope(Dispatchers.IO).launch {
                retrofitService.postFile(activity, subProject, question, body)
                    .enqueue(object : Callback<FileUploadItem> {
                        override fun onResponse(
                            call: Call<FileUploadItem>,
                            response: Response<FileUploadItem>
                        ) {
                            Log.i("API", "${response.body()}")
                        }

                        override fun onFailure(call: Call<FileUploadItem>, t: Throwable) {
                            Log.i("APIFailure", "$t")
                        }
                    })
            }
        }
    }

    /**
     * Builds a fresh Retrofit service and asks for the task list of the stored userGUID, which is
     * an empty string when none is stored. It returns right after enqueueing, and on Android
     * Retrofit runs the callback on the main thread, so saveTasks runs there.
     */
    internal fun updateTasks(
        questionData: LiveData<List<QuestionEntity>>,
        reset: Boolean
    ) {
        val service = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(serverUrl("https://www.fieldtasks.example/"))
            .build()
            .create(API_Interface::class.java)

        val sharedPrefs =
            requireActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE)
        val request = service.getTaskData(sharedPrefs?.getString("userGUID", "").toString())
        request.enqueue(object : Callback<List<TaskDataItem>> {
            override fun onResponse(
                call: Call<List<TaskDataItem>>,
                response: Response<List<TaskDataItem>>
            ) {
                // A response with no body, such as an error status, saves nothing.
                val taskData = response.body() ?: return
                saveTasks(taskData, questionData, reset)
            }

            override fun onFailure(call: Call<List<TaskDataItem>>, t: Throwable) {
                Log.d("ProjectsFragment", "onFailure: " + t.message)
            }
        })
        // This runs before the callback, so it marks that the request was sent, not that it
        // finished.
        syncComplete = true
    }

    /**
     * Merges one task's server questions into the local store. The row key joins activity id and
     * question id as text: activity 12 with question 7 gives "127". Activities whose stored
     * answers are newer than the server's are collected in toSend and posted afterwards.
     */
    private fun saveQuestions(
        responseBody: List<QuestionDataItem>,
        activityID: Int,
        projectID: Int,
        collectionID: Int,
        questionData: LiveData<List<QuestionEntity>>,
        reset: Boolean,
        duedate: String
    ) {
        // The fragment, not its view, owns this observer: the answer can arrive after the user has
        // left the screen.
        questionData.observe(this, Observer { question ->
            questionList = question
        })
        // txdatetime must match this pattern; text that does not fit makes parse throw
        // ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        var toSend = mutableListOf<Int>()
        var questionListToSubmit: MutableMap<Int, ArrayList<QuestionDataItem>> = mutableMapOf()
        Log.i("RESPONSE", responseBody.toString())
        // In merge mode a server question matches a stored row only when question id, value id,
        // subproject, activity and due date are all equal.
        for (question in responseBody) {
            var questionAdded = false

            if (!reset) {
                for (oldQuestion in questionList) {
                    if ((question.questionid == oldQuestion.questionid) && (question.valueid == oldQuestion.valueid) && (projectID == oldQuestion.subproject_id) && (activityID == oldQuestion.activityid) && (duedate == oldQuestion.duedate)) {
                        val a = sdf.parse(question.txdatetime)
                        val b = sdf.parse(oldQuestion.txdatetime)
                        // The server copy is newer, so it overwrites the stored row and counts as
                        // a download. For example, server 10:05:00 against stored 10:00:00 takes
                        // this branch.
                        if (a > b) {
                            Log.i("checkOutput", "$b | $a")
                            val questionItem = QuestionEntity(
                                "$activityID${question.questionid}",
                                question.questionid,
                                activityID,
                                question.question,
                                question.dataname,
                                question.completed,
                                question.questiontypeid,
                                question.value,
                                question.valueid,
                                question.textvalue,
                                question.selectoptions,
                                question.fileid,
                                question.arrlist,
                                question.extObj,
                                question.txdatetime,
                                projectID,
                                question.attachedFile,
                                question.fileName,
                                question.ord,
                                question.duedate
                            )
                            mTaskViewModel.addQuestionSet(questionItem)
                            downloadedData += 1
                            questionAdded = true
                            // This continue moves to the next stored row, not the next server
                            // question, because it sits in the inner loop.
                            continue
                        } else if (a == b) {
                            val questionItem = QuestionEntity(
                                "$activityID${question.questionid}",
                                question.questionid,
                                activityID,
                                question.question,
                                question.dataname,
                                question.completed,
                                question.questiontypeid,
                                question.value,
                                question.valueid,
                                question.textvalue,
                                question.selectoptions,
                                question.fileid,
                                question.arrlist,
                                question.extObj,
                                question.txdatetime,
                                projectID,
                                question.attachedFile,
                                question.fileName,
                                question.ord,
                                question.duedate
                            )
                            mTaskViewModel.addQuestionSet(questionItem)
                            questionAdded = true
                            continue
                        } else if (a < b) {
                            toSend.add(oldQuestion.activityid)
                            questionAdded = true
                        }
                        // Any match marks the question handled, whichever branch ran.
                        questionAdded = true
                    }
                }
            } else {
                // Reset mode stores every server question as it came and counts each one.
                val questionItem = QuestionEntity(
                    "$activityID${question.questionid}",
                    question.questionid,
                    activityID,
                    question.question,
                    question.dataname,
                    question.completed,
                    question.questiontypeid,
                    question.value,
                    question.valueid,
                    question.textvalue,
                    question.selectoptions,
                    question.fileid,
                    question.arrlist,
                    question.extObj,
                    question.txdatetime,
                    projectID,
                    question.attachedFile,
                    question.fileName,
                    question.ord,
                    question.duedate
                )
                downloadedData += 1
                mTaskViewModel.addQuestionSet(questionItem)
            }
            // In merge mode, a question with no matching stored row is saved as new and is not
            // counted in downloadedData.
            if (!questionAdded) {
                val questionItem = QuestionEntity(
                    "$activityID${question.questionid}",
                    question.questionid,
                    activityID,
                    question.question,
                    question.dataname,
                    question.completed,
                    question.questiontypeid,
                    question.value,
                    question.valueid,
                    question.textvalue,
                    question.selectoptions,
                    question.fileid,
                    question.arrlist,
                    question.extObj,
                    question.txdatetime,
                    projectID,
                    question.attachedFile,
                    question.fileName,
                    question.ord,
                    question.duedate
                )
                mTaskViewModel.addQuestionSet(questionItem)
            }
        }
        // The database read, the file reads and the posts run on the IO dispatcher. They read
        // questionList as it stands when this block runs, and only its rows of this call's
        // subproject and due date.
        CoroutineScope(Dispatchers.IO).launch {

            // Only rows of queued activities with this call's subproject and due date are
            // gathered. For example, with toSend [12] and projectID 3, a stored row of activity 12
            // and subproject 4 is skipped.
            for (fullQuestion in questionList) {
                if (fullQuestion.activityid in toSend && fullQuestion.subproject_id == projectID && fullQuestion.duedate == duedate) {
                    var completed = fullQuestion.completed
                    // The file table is read again for each gathered row.
                    val myList = fetchFileNameFromDatabase()
                    var selectedFileName: String? = null
                    var base64File: String? = null
                    // Looks for a saved file for the same activity, subproject, question and due
                    // date. The last match wins, its bytes go out as Base64, and its presence
                    // marks the question completed.
                    for (file in myList) {
                        if (file.activityid == fullQuestion.activityid && file.subProjectid == fullQuestion.subproject_id && file.questionid == fullQuestion.questionid && file.duedate == fullQuestion.duedate) {
                            selectedFileName = file.fileName
                            selectedFileName?.let {
                            val filePath = FileInternalStorage().readFileFromInternalStorage(mTaskViewModel.getApplication(), it)
                            // Base64.DEFAULT inserts line breaks into long output.
                            base64File = Base64.encodeToString(filePath, Base64.DEFAULT)
                            completed = 1
                            }
                        }
                    }

                    // fileid is sent as 0, and the file travels only as Base64 text with its name.
                    val questionItem = QuestionDataItem(
                        fullQuestion.ord, fullQuestion.questionid, fullQuestion.question,
                        fullQuestion.dataname, completed, fullQuestion.questiontypeid,
                        fullQuestion.value, fullQuestion.valueid, fullQuestion.textvalue,
                        fullQuestion.selectoptions, 0, fullQuestion.arrlist, fullQuestion.extObj,
                        fullQuestion.txdatetime.toString(), base64File, selectedFileName, fullQuestion.duedate
                    )
                    // Groups the gathered answers by activity id into one batch each.
                    if (questionListToSubmit[fullQuestion.activityid].isNullOrEmpty()) {
                        questionListToSubmit[fullQuestion.activityid] = arrayListOf(questionItem)
                    } else {
                        questionListToSubmit[fullQuestion.activityid]?.add(questionItem)
                    }

                }
            }
            // toSet drops repeated activity ids, since one activity can be queued once for each
            // newer stored row. Activities without a batch, and activity 246, are skipped.
            for (taskToSend in toSend.toSet()) {
                if (questionListToSubmit.keys.contains(taskToSend) && taskToSend != 246) {
                    val questionToSend = questionListToSubmit[taskToSend]
                    try {
                        val repository = APIRepository()
                        // The batch is posted under this call's activity, project and collection
                        // ids. A status that is not successful is thrown as an HttpException, so
                        // the counter and the removal below do not run.
                        repository.postData(
                            questionToSend,
                            activityID.toString(),
                            projectID.toString(),
                            collectionID.toString(),
                        ).also { if (!it.isSuccessful) throw HttpException(it) }
                        // The upload counter grows by the number of questions in the batch,
                        // counted only after the server accepted it. Uploads of several tasks run
                        // at once, so each increment holds the lock.
                        for (question in questionToSend!!) {
                            synchronized(TasksFragment) { uploadedData += 1 }
                        }
                        // The task for this due date is removed only when every question in the
                        // batch is completed. For example, three questions all marked 1 remove it,
                        // but a single 0 keeps it.
                        if (questionToSend.all { it.completed == 1 }) {
                            mTaskViewModel.removeTaskwDueDate(activityID, projectID, duedate)
                        }
                    } catch (e: Exception) {
                        Log.i("repository postData", e.toString())
                    }

                    Log.i(
                        "checkOutput",
                        "$projectID | $activityID | $collectionID | $questionToSend"
                    )
                }
            }
        }

    }

    /**
     * Builds a fresh Retrofit service and asks for the questions of one task, keyed by activity,
     * collection, subproject and due date. The callback hands them to saveQuestions on the main
     * thread.
     */
    private fun updateQuestions(
        activityID: Int,
        collectionID: Int,
        projectID: Int,
        dueDate: String,
        questionData: LiveData<List<QuestionEntity>>,
        reset: Boolean
    ) {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(serverUrl("https://www.fieldtasks.example/"))
            .build()
            .create(API_Interface::class.java)
            .getQuestionData(activityID, collectionID, projectID, dueDate)
            .enqueue(object : Callback<List<QuestionDataItem>> {
                override fun onResponse(
                    call: Call<List<QuestionDataItem>>,
                    response: Response<List<QuestionDataItem>>
                ) {
                    // Same rule as for tasks: a response with no body saves nothing.
                    val responseData = response.body() ?: return
                    saveQuestions(
                        responseData,
                        activityID,
                        projectID,
                        collectionID,
                        questionData,
                        reset,
                        dueDate
                    )
                }

                override fun onFailure(call: Call<List<QuestionDataItem>>, t: Throwable) {
                    Log.d("ProjectsFragment", "onFailure: " + t.message)
                }
            })

    }

    /**
     * Returns true only when the active network reports a cellular, Wi-Fi or Ethernet transport.
     * No active network, or any other transport, gives false.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TODO("VERSION.SDK_INT < M")
        } else {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    return true
                } else {
                    return false
                }
            }
        }
        return false
    }

    /**
     * substr is used as a regex pattern, so characters such as "." match as in a regex, and
     * matching ignores case by default. A null receiver gives an empty list. For example,
     * "abAB".indexesOf("ab") gives [0, 2].
     */
    fun String?.indexesOf(substr: String, ignoreCase: Boolean = true): List<Int> =
        this?.let {
            (if (ignoreCase) Regex(substr, RegexOption.IGNORE_CASE) else Regex(substr))
                .findAll(it)
                .map { result -> result.range.first }
                .toList()
        } ?: listOf()

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        val recview = requireView().findViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * The two strings are placed in the arguments Bundle, which the system restores when it
     * recreates the fragment, and onCreate reads them back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TasksFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
