package com.bradano.common.newcode.utils

import android.content.Context
import java.io.File

object FilesUtils {

    /** The folder that keeps the downloaded launch-screen images. */
    fun getLauncherImagePath(context: Context): String =
        File(context.filesDir, "launcher").apply { mkdirs() }.absolutePath
}
