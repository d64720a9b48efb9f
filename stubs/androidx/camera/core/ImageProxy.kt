// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core is not served here): only the
// members that this app calls.
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    val image: Image?

    override fun close()
}
