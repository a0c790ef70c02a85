/*
 * Shows the user's QR code, built from content that fetchQrCodeContent either reads from the
 * keystore cache or fetches from BackendHelper on the IO dispatcher and then caches. Each onResume
 * calls loadQrCode, which launches a coroutine in the fragment's own scope. That coroutine
 * switches the progress, message and button views and then either draws the code or shows a login
 * or retry prompt. drawQrCode posts its work to the image view so the view's measured width sets
 * the bitmap size, and then fills in the profile name and subtitle. Child coroutines are cancelled
 * with the view, and the whole scope is cancelled with the fragment.
 */
package de.elmenex.messeapp.core.fragments.match

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.BaseFragment
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.security.KeystoreHelper
import de.elmenex.messeapp.core.tools.EventTextFormatter
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.network.ViewUtils.setGone as hide
import de.elmenex.messeapp.core.network.ViewUtils.setInvisible as makeInvisible
import de.elmenex.messeapp.core.network.ViewUtils.setVisible as show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.androidannotations.annotations.EFragment

@EFragment(resName = "fragment_match_qr_code")
open class MatchQRCodeFragment : BaseFragment(), CoroutineScope by ScopeFactory.createScope("MatchQRCodeFragment") {
    /**
     * One writer is kept and reused for every redraw, including retries and each resume.
     */
    private val qrWriter = QRCodeWriter()

    /**
     * Returns null when there are no arguments or the key is absent.
     */
    override fun getTitle2(): CharSequence? = arguments?.getString("pi_pageTitle")

    override fun onDestroyView() {
        // Pending loads are stopped with the view; onResume starts a new load once a view exists again.
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope itself, so nothing launched on it after this point runs.
        cancel()
    }

    override fun onResume() {
        super.onResume()
        loadQrCode()
    }

    private fun loadQrCode() {
        // A view must exist here, because view!! throws otherwise; onResume is called only after
        // the view has been created.
        show(view!!.findViewById(ViewIds.progress_bar))
        makeInvisible(view!!.findViewById(ViewIds.no_qr_code_text))
        launch {
            try {
                if (BackendHelper.isLoggedIn()) {
                    hide(view!!.findViewById(ViewIds.no_qr_code_button))
                    val content = fetchQrCodeContent()
                    if (content != null) {
                        drawQrCode(content)
                        hide(view!!.findViewById(ViewIds.no_qr_code_text))
                    } else {
                        hide(view!!.findViewById(ViewIds.qr_code_layout))
                        show(view!!.findViewById(ViewIds.no_qr_code_text))
                        view!!.findViewById<TextView>(ViewIds.no_qr_code_text).setText(StringResourceIds.qr_code_error)
                        show(view!!.findViewById(ViewIds.no_qr_code_button))
                        view!!.findViewById<Button>(ViewIds.no_qr_code_button).setText(StringResourceIds.qr_code_error_retry)
                        // A retry runs the whole load again, including showing the progress bar.
                        view!!.findViewById<Button>(ViewIds.no_qr_code_button).setOnClickListener { loadQrCode() }
                    }
                } else {
                    show(view!!.findViewById(ViewIds.no_qr_code_text))
                    view!!.findViewById<TextView>(ViewIds.no_qr_code_text).setText(StringResourceIds.qr_code_not_logged_in)
                    show(view!!.findViewById(ViewIds.no_qr_code_button))
                    view!!.findViewById<Button>(ViewIds.no_qr_code_button).setText(StringResourceIds.match_header_match_login_button)
                    view!!.findViewById<Button>(ViewIds.no_qr_code_button).setOnClickListener {
                        // Opens the account activation page at the screen that BackendHelper
                        // reports as the initial one.
                        val matchLoginPageItem = pageManager.createAccountActivationPageItem().setActivationState(BackendHelper.getInitialScreen()).build()
                        matchLoginPageItem.displayPage()
                    }
                }
            } finally {
                // Also runs when the coroutine is cancelled with the view, so the view may already
                // be null here.
                view?.let { hide(it.findViewById(ViewIds.progress_bar)) }
            }
        }
    }

    private fun drawQrCode(content: String) {
        // Posting defers drawing until the image view has been laid out, so its width is measured
        // rather than zero.
        view!!.findViewById<ImageView>(ViewIds.qr_code).post {
            // The view may have been destroyed before the posted runnable runs.
            if (view?.findViewById<ImageView>(ViewIds.qr_code) == null) return@post
            try {
                show(view!!.findViewById(ViewIds.qr_code_layout))
                val width = view!!.findViewById<ImageView>(ViewIds.qr_code).width
                // Requests a square matrix as wide as the image view; only WriterException is
                // caught below.
                val matrix = qrWriter.encode(content, BarcodeFormat.QR_CODE, width, width)
                with(Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565)) {
                    for (x in 0 until width) {
                        for (y in 0 until width) {
                            // Each module is set pixel by pixel, so a 300-pixel-wide view needs
                            // 90,000 setPixel calls.
                            setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                        }
                    }
                    view!!.findViewById<ImageView>(ViewIds.qr_code).setImageBitmap(this)
                }

                // Without a stored profile, the code is still shown but the name and position
                // fields are left unchanged.
                val profile = AppHolder.component.userProfileStore.userProfile ?: return@post

                view!!.findViewById<TextView>(ViewIds.name).let {
                    it.text = profile.firstName + " " + profile.lastName
                }

                view!!.findViewById<TextView>(ViewIds.position).let {
                    it.text = EventTextFormatter.formatProfileSubtitle(profile)
                }
            } catch (e: WriterException) {
                Log.e("MatchQRCode", "unable to draw qr code", e)
                // If encoding fails, the whole code area is hidden rather than showing a partial
                // image.
                hide(view!!.findViewById(ViewIds.qr_code_layout))
            }
        }
    }

    // Returns the cached QR content, otherwise fetches it from the backend and caches it.
    suspend fun fetchQrCodeContent(): String? {
        // A cached value is returned without switching dispatchers or contacting the backend.
        val keystoreResult = KeystoreHelper.getValue("instant_connect_qr_content")
        if (keystoreResult != null) {
            return keystoreResult
        }

        return withContext(Dispatchers.IO) {
            val result = BackendHelper.getAppDeviceId()
            if (result != null) {
                // Only a non-null result is cached, so after a failed fetch the next load asks the
                // backend again.
                KeystoreHelper.putValue("instant_connect_qr_content", result)
            }
            result
        }
    }
}
