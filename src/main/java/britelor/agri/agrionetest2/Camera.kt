package britelor.agri.agrionetest2

import androidx.camera.core.ImageProxy

/**
 * The camera's shared values: the last captured frame and the path of the last saved photo.
 */
var capturedImage: ImageProxy? = null
var savedPhotopath: String? = null

fun getPathToPhoto(): String? = savedPhotopath
