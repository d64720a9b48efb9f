/*
 * Shows a dialog that turns the question rows for one activity and subproject into a form, and
 * saves the answers back through the task view model. onCreateView walks data_list and adds a
 * spinner, a text field or an upload button to the textGroup layout according to question type.
 * For each input it records the generated view id and the type in fields, and option questions
 * also push their one-character codes into dropdownValues. On Submit, fields is read twice in the
 * same order: once to fill validatedFields and validatedReasons, and then, if nothing failed, to
 * fill values, which the save loop consumes in data_list order. Upload buttons open a content
 * picker, and onActivityResult copies the chosen file to internal storage off the main thread and
 * records it in FileDatabase under the question whose button was pressed last.
 */
package britelor.agri.agrionetest2.adapters

import britelor.agri.agrionetest2.data.FileDatabase
import britelor.agri.agrionetest2.data.FileEntity
import britelor.agri.agrionetest2.data.QuestionEntity
import britelor.agri.agrionetest2.data.TaskViewModel
import britelor.agri.agrionetest2.getPathToPhoto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.renrilio.agrione.R
import com.vmadalin.easypermissions.EasyPermissions

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The upload button uses this request code when it starts the picker, and onActivityResult accepts
 * only results that carry it.
 */
private const val PICK_FILE_REQUEST_CODE = 1001

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that the fragment framework can call when it rebuilds the dialog. Such an instance has an empty
 * data_list, which is why onCreate dismisses a restored dialog.
 */
class CustomDialogFragment(data: List<QuestionEntity> = emptyList(), subproject_id: Int = 0, activityid: Int = 0, duedate: String = "", mTaskViewModel: TaskViewModel? = null) : DialogFragment(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Together with activityid, this selects which rows of data_list become inputs and which rows
     * are saved. It is also written into saved answers and file records.
     */
    var subproject_id: Int = subproject_id
    var activityid: Int = activityid
    var duedate: String = duedate
    private val data_list: List<QuestionEntity> = data
    /**
     * Holds the answers gathered by the second pass of the Submit handler, in fields order. The
     * save loop reads them by the running index in_check.
     */
    private var values = ArrayList<String>()
    /**
     * This list and validatedReasons are filled in step by validateEntries. Question types outside
     * the checked sets add a false here but no reason there, so the two lists can differ in
     * length.
     */
    private var validatedFields = ArrayList<Boolean>()
    private var validatedReasons = ArrayList<String>()
    /**
     * Each entry is [view id, question type] in the order the inputs were added to the layout.
     * Submit finds every input again by that id.
     */
    private var fields = ArrayList<ArrayList<Any>>()
    /**
     * Holds one list of option codes per type 7 question, in creation order. Submit indexes it
     * with a counter that advances only on type 7 entries, so its order must match the order of
     * those entries in fields.
     */
    private var dropdownValues = ArrayList<ArrayList<String>>()
    /**
     * setOf keeps insertion order, so spinner positions are 0 None, 1 Yes and 2 No.
     * getBooleanValues and addBooleanDropdown both rely on these positions.
     */
    private var dropdownBooleanValues: ArrayList<String> = ArrayList(
        setOf(
            "None",
            "Yes",
            "No"
        )
    ) // list with boolean values as strings "None"/"Yes"/"No"

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val MY_REQUEST_CODE_PERMISSION = 1000
    private val MY_RESULT_CODE_FILECHOOSER = 2000

    var mCurrentPhotoPath: String? = null

    /**
     * When this is null, Submit still builds the rows but stores none of them.
     */
    private var mTaskViewModel = mTaskViewModel

    private var type: String = ""

    val REQUEST_IMAGE_CAPTURE = 100
    val CAPTURE_IMAGE_REQUEST = 1

    lateinit var cameraProviderResult: ActivityResultLauncher<String>

// Upload files

    private var path: String? = null
    var photoFile: File? = null


    var fileUploadItemBool = false


    /**
     * Set by an upload button's click just before the picker opens, and read back in
     * onActivityResult. The button pressed last therefore decides which question a picked file is
     * filed under.
     */
    private var questionId = 0

    /**
     * Registered while the fragment is constructed, since registerForActivityResult has to be
     * called before the fragment is created. The callback only keeps a non-null URI in uri1.
     */
    private val getContent = registerForActivityResult(ActivityResultContracts.GetContent())
    { uri ->
        uri?.let { uri1 = it
        }
    }

    private var uri1: Uri? = null

    private val KEY_TITLE = "KEY_TITLE"
    private val KEY_SUBTITLE = "KEY_SUBTITLE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The copy that the system rebuilds after a rotation or process death has none of the
        // questions it was opened with, so it closes; the task's row opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.popup_dialog, container, false)

        // add one input per question of this activity, chosen by question type
        for (da in data_list) {
            // Same rows as Submit takes, so each answer lands on the question it was typed for.
            if (da.activityid == activityid && da.subproject_id == subproject_id) {
                // Types 1 and 11 get a Yes/No spinner, 2, 3, 4, 8 and 12 a text field, 6 an upload
                // button and 7 an option spinner. Any other type gets no input and no entry in
                // fields.
                when (da.questiontypeid) {
                    1, 11 -> addBooleanDropdown(
                        view,
                        inflater,
                        da.question,
                        dropdownBooleanValues,
                        da.questiontypeid,
                        da.value
                    )

                    2, 3, 4, 8, 12 -> {
                        addEditText(view, inflater, da.question, da.questiontypeid, da.value, da.textvalue)
                    }

                    6 -> addUploadButton(view, inflater, da.question, da.questiontypeid, da.questionid)

                    7 -> addDropdown(
                        view,
                        inflater,
                        da.question,
                        da.selectoptions.toString(),
                        da.questiontypeid,
                        da.value
                    )
                }
            }
        }

        return view

    }

    // each option line is "<code> <label>"; returns the labels, the index matching the stored value (or null) and an empty string
    private fun parseOptions(selectoptions: String, questionvalue: String?): Triple<ArrayList<String>,Int?,String> {
        // For example, options "1 Low\n2 High" with a stored value "2" give the labels [Low,
        // High], the codes [1, 2] and the index 1. Only the first character is taken as the code,
        // and drop(2) removes it together with the space after it.
        val stringArray = selectoptions.split("\n")
        val arrayList = arrayListOf<String>()
        val optionCodes = arrayListOf<String>()
        // 9999 marks "no option matched" and is turned into null before the result is returned.
        var newDefault: Int? = 9999


        var i = 0
        stringArray.forEach {
            // The stored value is compared by its first character only. If several lines share
            // that first character, the last one wins.
            if(questionvalue?.slice(0..0) == it[0].toString()){
                newDefault = i

            }


            optionCodes.add(it[0].toString())

            arrayList.add(it.drop(2))
            i++
        }
        // Must run once per option question so that dropdownValues stays in step with the type 7
        // entries in fields.
        dropdownValues.add(optionCodes)
        if(newDefault == 9999){newDefault = null}


        return Triple(arrayList,newDefault,"")
    }

    private fun addUploadButton(
        rootView: View,
        inflater: LayoutInflater,
        hintText: String,
        questiontypeid: Int,
        questionId: Int
    ) {
        // The view is inflated without a parent, so its layout params are set by hand here, with a
        // fixed height of 150 pixels.
        val uploadButtonView: View = inflater.inflate(R.layout.upload, null, false)
        val displayText: View = inflater.inflate(R.layout.tasktext, null, false)

        displayText.findViewById<TextView>(R.id.taskTextView).text = hintText
        uploadButtonView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            150
        )
        uploadButtonView.setId(View.generateViewId())
        // Storing this button's question before the picker opens is what lets onActivityResult
        // file the picked document under the right question.
        uploadButtonView.findViewById<Button>(R.id.choose_file_button).setOnClickListener {
            this@CustomDialogFragment.questionId = questionId
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*" // accept any file type
            // The request code must match the check in onActivityResult.
            startActivityForResult(
                intent,
                PICK_FILE_REQUEST_CODE
            )

            FileInternalStorage()
        }
                            // This id replaces the one assigned above. fields records the later
                            // id.
                            uploadButtonView.setId(View.generateViewId())
            // Type 6 entries have no branch in the validation pass and are skipped in the value
            // pass, so uploads never add to validatedFields or values.
            fields.add(arrayListOf(uploadButtonView.id, questiontypeid))

        rootView.findViewById<LinearLayout>(R.id.textGroup).addView(displayText)
        rootView.findViewById<LinearLayout>(R.id.textGroup).addView(uploadButtonView)

    }

    private fun addEditText(
        rootView: View,
        inflater: LayoutInflater,
        hintText: String,
        questiontypeid: Int,
        questionvalue: String?,
        questiontextvalue: String?
    ) {
        val displayText: View = inflater.inflate(R.layout.tasktext, null, false)

        displayText.findViewById<TextView>(R.id.taskTextView).text = hintText
        val extraText: View = inflater.inflate(R.layout.edit_text, null, false)
        extraText.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            150
        )
        // The generated id is the only link between this EditText and its entry in fields. Submit
        // looks it up again with view.findViewById.
        extraText.setId(View.generateViewId())
        fields.add(arrayListOf(extraText.id, questiontypeid))
        rootView.findViewById<LinearLayout>(R.id.textGroup).addView(displayText)
        rootView.findViewById<LinearLayout>(R.id.textGroup).addView(extraText)
        // prefill with the stored text value, else the stored value
        if(!questiontextvalue.isNullOrEmpty()){
            // The lookup through rootView works only because the view was added to textGroup just
            // above.
            rootView.findViewById<EditText>(extraText.id).setText(questiontextvalue)

        }
        else if (!questionvalue.isNullOrEmpty()) {
            Log.i("checkOutput",questionvalue+" | "+questiontextvalue)
            rootView.findViewById<EditText>(extraText.id).setText(questionvalue)
        }
        else{
            rootView.findViewById<EditText>(extraText.id).setText("")
        }

    }



    private fun addDropdown(
        rootView: View,
        inflater: LayoutInflater,
        questionText: String,
        rawlistItems: String,
        questiontypeid: Int,
        questionvalue: String?
    ){
        // parseOptions fills dropdownValues as a side effect, so this call also fixes the position
        // of this question's codes.
        val (listItems, newDefaultInt,newDefaultBool) = parseOptions(rawlistItems,questionvalue)


        val displayText: View = inflater.inflate(R.layout.tasktext, null, false)
        displayText.findViewById<TextView>(R.id.taskTextView).text = questionText
        val dropDownList: View = inflater.inflate(R.layout.dropdown, null, false)

        // Define the layout parameters for the dropdown
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            150
        )
        dropDownList.layoutParams = params

        val editText : Spinner = dropDownList.findViewById(R.id.dropdownList)


        // Adapter positions line up with the codes that parseOptions stored, so Submit can turn a
        // selected position into a code.
        val adaptors = ArrayAdapter<String>(
            rootView.context,
            android.R.layout.simple_spinner_dropdown_item,
            listItems
        )

        editText.setAdapter(adaptors)
        // With no match, the spinner stays on its first option, and that option's code is what
        // Submit saves.
        if(newDefaultInt != null) {
            editText.setSelection(newDefaultInt)
            Log.i("SpinnerTest","Drop down made "+newDefaultInt)
        }
        dropDownList.setId(View.generateViewId())
        fields.add(arrayListOf(dropDownList.id,questiontypeid))

        rootView.findViewById<LinearLayout>(R.id.textGroup).addView(displayText)
        rootView.findViewById<LinearLayout>(R.id.textGroup).addView(dropDownList)

    }

    private fun addBooleanDropdown(
        rootView: View,
        inflater: LayoutInflater,
        questionText: String,
        listItems: ArrayList<String>,
        questiontypeid: Int,
        questionvalue: String?
    ){

        // stored "1" selects "Yes", "0" selects "No", nothing selects "None"
        var newDefault: Int
        // A null value selects position 0, None. A value that starts with anything other than "1"
        // or "0" gets 9999, and the selection is left unchanged.
        if(questionvalue == null){newDefault = 0} else{
            newDefault = when (questionvalue.slice(0..0)){
                "1" -> 1
                "0" -> 2
                else -> 9999
            }
        }



        val displayText: View = inflater.inflate(R.layout.tasktext, null, false)
        displayText.findViewById<TextView>(R.id.taskTextView).text = questionText
        val dropDownList: View = inflater.inflate(R.layout.dropdown, null, false)
        dropDownList.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            150
        )
        val editText : Spinner = dropDownList.findViewById(R.id.dropdownList)
        val adaptors = ArrayAdapter<String>(
            rootView.context,
            android.R.layout.simple_spinner_dropdown_item,
            listItems
        )

        editText.setAdapter(adaptors)
        if(newDefault != 9999) {
            editText.setSelection(newDefault)
        }
        dropDownList.setId(View.generateViewId())
        fields.add(arrayListOf(dropDownList.id,questiontypeid))

        rootView.findViewById<LinearLayout>(R.id.textGroup).addView(displayText)
        rootView.findViewById<LinearLayout>(R.id.textGroup).addView(dropDownList)

    }


    /**
     * Buttons are wired here because the inflated view, with its submit and cancel buttons, exists
     * only from this point on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners(view)
    }

    //records an uploaded file in the file database
    fun fileToDatabase(
        activityid: Int,
        subProjectId: Int,
        questionId: Int,
        uri: String,
        dueDate: String
    ) {
                // The context is read on the calling thread before the coroutine starts. The
                // insert itself then runs on Dispatchers.IO in a scope not bound to the fragment,
                // so it is not cancelled when the dialog closes.
                val AppDatabase = FileDatabase.getDatabase(requireContext()) //passes in the context of the whole app
        Log.i("This is running", "Hi")

                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.let {
                            // Dao = file data access
                                val Dao = AppDatabase.FileDao()
                                // The uri argument receives the generated file name passed by
                                // onActivityResult, not the content URI. The kind is recorded as
                                // "file".
                                val file = FileEntity(activityid, subProjectId, questionId, uri, "file", dueDate)
                                Dao.addFile(file)
                            }
                            Log.i("This is running", "Hi2")
                        }

    }

    //records the latest camera photo in the file database
    fun cameraToDatabase(
        activityid: Int,
        subProjectId: Int,
        questionId: Int,
        dueDate: String) {

            val database = FileDatabase.getDatabase(requireContext())

            CoroutineScope(Dispatchers.IO).launch {
            // The stored path comes from getPathToPhoto at the moment the row is built on the IO
            // thread, and the kind is recorded as "photo".
            val file = FileEntity(activityid,subProjectId,questionId,getPathToPhoto(),"photo",dueDate)
            database.FileDao().addFile(file)
            }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {//basic checks
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request from the upload button is handled here.
        if(requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK){//result from the file chooser, ensuring it succeeded
            val fileuri =  data?.data

            val contentResolver = requireContext().contentResolver

            fileuri!!.let { uri ->
                val inputStream = contentResolver.openInputStream(uri)

                // this is the extension for the file: the one of its content type where the
                // provider names it, else videos are mp4, anything else jpg
                var fileExtension = "jpg"
                // Without a content type the extension is taken from the URI text. "mp4" is used
                // when the URI contains "/video" but not "/image"; for example,
                // ".../video/media/5" gives mp4 and ".../document/5" gives jpg.
                if (uri.toString().indexOf("/image") < 0 && uri.toString().indexOf("/video") >= 0){
                    fileExtension = "mp4"
                }
                // For example, a provider type of application/pdf gives pdf. A missing or unknown
                // type leaves the guess from the URI text in place.
                MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))?.let { fileExtension = it }

                // openInputStream can return null, and then nothing is copied or recorded.
                if (inputStream != null) {
                    val internalStorage = FileInternalStorage()
                    // A random UUID name keeps copies of several picks from overwriting one
                    // another.
                    val fileName = generateRandomFileName(fileExtension)
                    val context = requireContext()
                    // Copied into a local value so that a button pressed while the copy runs
                    // cannot change the question this file is recorded for.
                    val question = questionId
                    // The file is copied off the main thread, so a large video neither fills the
                    // memory nor freezes the dialog, and it is recorded once it is all written.
                    lifecycleScope.launch {
                        // The database row is written only when the save reports true. A failed
                        // copy leaves no record.
                        if (withContext(Dispatchers.IO) { internalStorage.saveFileToInternalStorage(context, fileName, inputStream) }) {
                            fileToDatabase(activityid,subproject_id,question,fileName,duedate)
                        }
                    }
                }
            }
        }
    }


    // current time as yyyy-MM-ddTHH:mm:ss
    fun now(): String {
        val timeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
            Date())
        // With the pattern "yyyy-MM-dd HH:mm:ss", characters 0 to 9 are the date, index 10 is the
        // space, and everything from index 11 on is the time. The space is replaced by "T".
        val timeStamptDate = timeStamp.slice(0..9)
        val timeStampTrunc = timeStamp.slice(11..timeStamp.length-1)
        return "$timeStamptDate"+"T"+"$timeStampTrunc"
    }

    /**
     * For example, "3.5" and "-2" pass, while "", "Yes" and "null" fail.
     */
    fun isNumericToX(toCheck: String): Boolean {
        return toCheck.toDoubleOrNull() != null
    }

    /**
     * Appends one verdict to validatedFields per call and, in most cases, one reason to
     * validatedReasons. Callers read the two lists by the same index.
     */
    fun validateEntries(entry: String, questiontypeid: Any){
        var isValidated = true
        // For types 1 and 11, the entry is getBooleanValues(...).toString(). Leaving None selected
        // gives the string "null", which fails this check with the numerical-answer reason.
        if (questiontypeid == 1 || questiontypeid == 2 ||
            questiontypeid ==3 || questiontypeid == 4||
            questiontypeid==11||questiontypeid==7){
            val entryIsValid = isNumericToX(entry)
            if (!entryIsValid){
                isValidated = false
                validatedReasons.add(" requires a numerical answer.")
            } else{validatedReasons.add(" ")}
        } else if (questiontypeid ==8 || questiontypeid == 6||questiontypeid==12){
            validatedReasons.add(" ")
        } else{
            // An unlisted type is marked invalid without adding a reason.
            isValidated = false
        }
        validatedFields.add(isValidated)


    }

    fun generateRandomFileName(extension: String): String {
        return UUID.randomUUID().toString() + "." + extension
    }


    // Set up click listeners for buttons
    private fun setupClickListeners(view: View) {
        // The handler checks every input first and reads the answers only when all checks pass.
        // Both passes walk fields in the same order.
        view.findViewById<Button>(R.id.submitButton).setOnClickListener {
            // Handle button click
            var in_check = 0
            // Counts the type 7 entries seen so far, which is the index of their codes in
            // dropdownValues.
            var ddFieldNo = 0
            for (iteration in fields){

                    when(iteration[1]){
                        1, 11 -> validateEntries(getBooleanValues(view.findViewById<Spinner>(iteration[0].toString().toInt()).selectedItemPosition).toString(),iteration[1])
                        2, 3, 4,8,12 -> validateEntries(view.findViewById<EditText>(iteration[0].toString().toInt()).text.trim().toString(),iteration[1])
                        7 -> if (ddFieldNo < dropdownValues.size){
                            validateEntries(dropdownValues[ddFieldNo][view.findViewById<Spinner>(iteration[0].toString().toInt()).selectedItemPosition],iteration[1])
                            ddFieldNo++}
                    }



            }

            Log.i("checkOutput", validatedFields.toString())
            Log.i("checkOutput", validatedReasons.toString())
            // Only the first failure is shown. Its number counts validated inputs, not all inputs:
            // with a text field, an upload and an unanswered Yes/No, the message says "Field 2".
            if(validatedFields.contains(false)){
                val failedIndex = validatedFields.indexOf(false)
                if (failedIndex < validatedReasons.size) {
                    val setSnackMessage = validatedReasons[failedIndex]
                    Toast.makeText(requireContext(),"Sorry! Field ${failedIndex+1}${setSnackMessage}",Toast.LENGTH_LONG ).show()
                }
                // Clearing both lists lets the next press start from an empty set of verdicts.
                validatedFields.clear()
                validatedReasons.clear()

            }else{


                // Reads the inputs again in fields order, so values lines up with the question
                // rows that the save loop visits.
                var ddValueNo = 0
                for (iteration in fields) {
                    when (iteration[1]) {
                        1, 11 -> values.add(getBooleanValues(view.findViewById<Spinner>(iteration[0].toString().toInt()).selectedItemPosition).toString())
                        2, 3, 4,8,12 -> values.add(view.findViewById<EditText>(iteration[0].toString().toInt()).text.toString().trim())
                        7 -> if (ddValueNo < dropdownValues.size){values.add(dropdownValues[ddValueNo][view.findViewById<Spinner>(iteration[0].toString().toInt()).selectedItemPosition])
                            ddValueNo++}
                        5, 6, 9, 10 -> {} // uploads are saved when the file is chosen
                    }
                }

                val current_time = now()//to give timestamp
                Log.i("timeCheck", current_time)

                // question types whose answer goes into value
                val list_questiontypes = listOf(
                    "1",
                    "2",
                    "3",
                    "4",
                    "7",
                    "11"
                )
                // question types whose answer goes into textvalue
                val list_questiontypes2 = listOf(
                    "8",
                    "12"
                )
                // The filter matches the one in onCreateView, and both type sets cover exactly the
                // types that add to values. Each row therefore consumes the answer that was
                // entered for it.
                for (da in data_list) { //for every row in the database table
                    if (da.activityid == activityid && da.subproject_id == subproject_id) {
                        Log.i("questionid", da.questionid.toString())//store each answer of this activity as value or textvalue by question type
                        Log.i("questiontypeid", da.questiontypeid.toString())

                        if (da.questiontypeid.toString() in list_questiontypes) {
                            // The key joins the two numbers as text; for example, activity 12 and
                            // question 3 give "123". If values runs out, the value falls back to
                            // "0".
                            val item = QuestionEntity(
                                "" + activityid + da.questionid,
                                da.questionid,
                                activityid,
                                da.question,
                                da.dataname,
                                1,
                                da.questiontypeid,
                                if(in_check < values.size) {values[in_check++]} else {"0"},//value:
                                da.valueid,
                                da.textvalue,
                                da.selectoptions,
                                da.fileid,
                                da.arrlist,
                                da.extObj,
                                current_time,
                                subproject_id,
                                da.attachedFile,
                                da.fileName,
                                da.ord,
                                da.duedate
                            )

                            mTaskViewModel?.addQuestionSet(item)

                        } else if (da.questiontypeid.toString() in list_questiontypes2) {
                            // Types 8 and 12 keep "1" as their value and store the typed answer in
                            // textvalue, which falls back to "" if values runs out.
                            val item = QuestionEntity(
                                "" + activityid + da.questionid, //unique id combines activityid and questionid
                                da.questionid,
                                activityid,
                                da.question,
                                da.dataname,
                                1,
                                da.questiontypeid,
                                "1",//value:
                                da.valueid,
                                if(in_check < values.size) {values[in_check++]} else {""},
                                da.selectoptions,
                                da.fileid,
                                da.arrlist,
                                da.extObj,
                                current_time,
                                subproject_id,
                                da.attachedFile,
                                da.fileName,
                                da.ord,
                                da.duedate
                            )

                            mTaskViewModel?.addQuestionSet(item)
                        }

                    }
                    dismiss()
                }


                }}


        // Closes without reading any input, so nothing is validated or saved.
        view.findViewById<Button>(R.id.cancelButton).setOnClickListener {
            // Handle button click
            dismiss()


        }
    }


    //to assign boolean values to how they're listed in database

    private fun getBooleanValues(integer: Int) : String? {
        // Position 0 gives null, 1 gives "1" and 2 gives "0". Any other position keeps the initial
        // "1".
        var booleanValue: String? = "1"
        if(integer == 0) {
            booleanValue = null
        } else if(integer == 1) {
            booleanValue = "1"
        } else if(integer == 2) {
            booleanValue = "0"
        }
        return booleanValue
    }


    private fun askPermissionAndBrowseFile() {
        // With Android Level >= 23, you have to ask the user
        // for permission to read data on the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if we have read permission
            val readPermission = ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            // Without read permission, the method asks for it and returns. Browsing then continues
            // from onRequestPermissionsResult once the user grants it.
            if (readPermission != PackageManager.PERMISSION_GRANTED
            ) {
                // If don't have permission so prompt the user.
                this.requestPermissions(
                    arrayOf<String>(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), MY_REQUEST_CODE_PERMISSION
                )
                return
            }
        }
    doBrowseFile()
    }


    fun doBrowseFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        // Only return URIs that can be opened with ContentResolver
        val chooseFileIntent =
            Intent.createChooser(intent, "Choose a file")
        // This uses request code 2000, not the PICK_FILE_REQUEST_CODE that onActivityResult checks.
        startActivityForResult(
            chooseFileIntent,
            MY_RESULT_CODE_FILECHOOSER
        )

    }

    /**
     * Called through EasyPermissions.onRequestPermissionsResult below, not directly by the system.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Toast.makeText(requireContext(), "Permission Needed", Toast.LENGTH_SHORT).show()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Toast.makeText(requireContext(), "Permission granted", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarding the results makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this fragment. Together with the toasts in the branch below, one
        // answer can show two messages.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@CustomDialogFragment
        )

        when (requestCode) {
            MY_REQUEST_CODE_PERMISSION -> {
                // An empty result array, as when the request is cancelled, is treated as denied.
                if ((grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.i("Permission", "Permission granted!")
                    Toast.makeText(getContext(), "Permission granted!", Toast.LENGTH_SHORT).show()

                    doBrowseFile()
                } else {
                    Log.i("Permission", "Permission denied!")
                    Toast.makeText(getContext(), "Permission denied!", Toast.LENGTH_SHORT).show()
                }
            }
        }



    }

}
