package britelor.agri.agrionetest2.adapters

/**
 * Request code for the file picker; private, so visible only within this file.
 */
private const val PICK_FILE_REQUEST_CODE = 1001
