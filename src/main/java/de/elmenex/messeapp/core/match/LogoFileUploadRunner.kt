/*
 * Uploads the logo when a file is given and deletes it when the file is null, passing the
 * auth-error callback through.
 */
package de.elmenex.messeapp.core.match

import java.io.File

internal class LogoFileUploadRunner(
    private val file: File?,
    private val onDone: ((Boolean) -> Unit)?,
) : ((() -> Unit)?) -> Unit {
    override fun invoke(paramOnAuthError: (() -> Unit)?) {
        runUpload(paramOnAuthError)
    }

    fun runUpload(paramOnAuthError: (() -> Unit)?) {
        try {
            if (file != null) {
                BackendHelper.uploadLogoFile(file, paramOnAuthError, onDone)
            } else {
                BackendHelper.deleteLogo(paramOnAuthError, onDone)
            }
        } catch (e: IllegalStateException) {
            BackendHelper.postToMainThread {
                onDone?.invoke(false)
            }
        }

    }
}
