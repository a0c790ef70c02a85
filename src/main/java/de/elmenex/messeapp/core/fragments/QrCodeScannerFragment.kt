/*
 * Runs a camera-based QR code scanner page. ZXing hands each decoded text to handleResult, which
 * posts it to the main thread and routes it one of two ways. A URL is checked for a favorites
 * import or for actionType/actionParam query values. Any other text is matched with a regex. Codes
 * neither path handles go to the backend, and the action it returns is tried through
 * ActionHandler. The camera starts only after the CAMERA permission is granted, and it starts and
 * stops either with the lifecycle or with the view pager's show and hide callbacks.
 */
package de.elmenex.messeapp.core.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button

import androidx.appcompat.app.AlertDialog

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.favorites.FavoritesImporter
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.permission.PermissionListener
import de.elmenex.messeapp.core.tools.ActionHandler
import de.elmenex.messeapp.core.tools.ActionHandler.ActionResult
import de.elmenex.messeapp.core.tools.ActionHandler.ActionStatus
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkType
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.util.views.hide
import de.elmenex.messeapp.core.util.views.show

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import me.dm7.barcodescanner.zxing.ZXingScannerView

import java.util.regex.Pattern

import kotlin.coroutines.CoroutineContext

/**
 * fragment for showing a qr code scanner that supports the action scheme (actionType=X&actionParam=Y)
 * as plain text or as url query, and favorites import urls
 */
class QrCodeScannerFragment : BaseFragment(), ZXingScannerView.ResultHandler, PermissionListener, CoroutineScope {
    /**
     * These view references are filled in onCreateView, and every use goes through safe calls
     * because callbacks may run when a view is missing.
     */
    private var scannerView: ZXingScannerView? = null
    private var permissionView: ViewGroup? = null
    private var permissionButton: Button? = null
    private var infoView: ViewGroup? = null
    private var progressBar: View? = null
    private var infoButton: Button? = null
    /**
     * Owned by this fragment and cancelled in onDestroy, so backend lookups started here end with
     * the fragment.
     */
    private val scope: CoroutineScope = ScopeFactory.createScope("QRCodeScannerFragment")
    private var pageTitle: String? = null

    /**
     * Makes the bare launch calls in this class run in scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Registers for the callback only when permission is missing. When it is already granted,
     * onResume or notifyPageShown start the camera directly.
     */
    private fun requestCameraPermission() {
        val permissionManager = AppHolder.component.permissionManager
        if (!permissionManager.isGranted(Manifest.permission.CAMERA)) {
            permissionManager.addListener(this)
            permissionManager.requestPermissions(Manifest.permission.CAMERA)
        }
    }

    private fun handleResult(qrCodeText: String) {
        Log.d(TAG, "qrcode: $qrCodeText")
        val result: ActionResult

        if (URLUtil.isValidUrl(qrCodeText)) {
            result = handleUrlQuery(qrCodeText)
        } else {
            result = handleActionText(qrCodeText)
        }

        when (result.status) {
            ActionStatus.HANDLED_SUCCESS -> {
                progressBar?.hide()
                // Runs fire-and-forget on the app-wide scope so the report outlives this fragment,
                // and its return value is ignored here.
                AppHolder.scope.launch {
                    BackendHelper.instance.reportImportQrCode(qrCodeText)
                }
            }
            // The preview is resumed whether the dialog is confirmed or cancelled, so scanning can
            // continue.
            ActionStatus.HANDLED_ERROR -> {
                progressBar?.hide()
                AlertDialog.Builder(AppHolder.component.context)
                        .setTitle(result.title)
                        .setMessage(result.message)
                        .setNeutralButton(android.R.string.ok)
                        { _, _ ->
                            scannerView?.resumeCameraPreview(this@QrCodeScannerFragment)
                        }
                        .setOnCancelListener {
                            scannerView?.resumeCameraPreview(this@QrCodeScannerFragment)
                        }
                        .show()
            }
            else -> {
                // not handled locally, ask the backend which action belongs to the code
                launch {
                    try {
                        // A null pair means the backend knows no action for the code. Otherwise
                        // first is the action type and second is the optional parameter.
                        val pair = BackendHelper.instance.reportImportQrCode(qrCodeText)

                        if (pair != null) {
                            val actionType = ActionHandler.parseActionType(pair.first)
                            // A missing parameter is passed on as an empty string.
                            val actionParam = pair.second ?: ""

                            // Only NOT_HANDLED leads to the try-later dialog. Every other status
                            // is just logged.
                            if (ActionHandler.reactOnAction(null, actionType, actionParam).status == ActionStatus.NOT_HANDLED) {
                                Log.d(TAG, "cannot handle action for action type: ${pair.first}, action param: ${pair.second}")
                                showTryLaterDialog()
                            } else {
                                Log.d(TAG, "qr code actions received: $actionType, $actionParam")
                            }
                        } else {
                            Log.d(TAG, "no action type found")
                            showTryLaterDialog()
                        }
                    } catch (t: Throwable) {
                        Log.e(TAG, "error while fetching qr code action", t)
                        showTryLaterDialog()
                    } finally {
                        // Hides the spinner on every outcome, including exceptions.
                        progressBar?.hide()
                    }
                }
            }
        }
    }

    private fun handleActionText(qrCodeText: String): ActionResult {
        // The leading .* allows any prefix, and values stop at & or whitespace. For example, "x
        // actionType = map & actionParam = 12" gives group 1 "map" and group 2 "12". For
        // "actionType=map", group 2 is null.
        val pattern = Pattern.compile(".*actionType\\s*=\\s*([^&\\s]*)(?:\\s*&\\s*actionParam\\s*=\\s*([^&\\s]*))?")
        val matcher = pattern.matcher(qrCodeText)
        if (!matcher.find()) return ActionResult(ActionStatus.NOT_HANDLED)
        val actionType = matcher.group(1)
        val actionParam = matcher.group(2)

        val type = ActionHandler.parseActionType(actionType)
        var result = ActionResult(ActionStatus.NOT_HANDLED)

        // Unknown types stay NOT_HANDLED, which sends handleResult to the backend lookup.
        if (type != LinkType.NONE) result = ActionHandler.reactOnAction(null, type, actionParam)
        if (result.status == ActionStatus.NOT_HANDLED)
            Log.d(TAG, "unknown action type: $actionType, ask backend")
        return result
    }

    private fun handleUrlQuery(qrCodeText: String): ActionResult {
        // getValue returns null for any parameter the URL's query lacks.
        val query = UrlQuerySanitizer(qrCodeText)

        // check if import favorites link
        val favorites = query.getValue("favoritesUrl")
        val topic = query.getValue("topic")

        // Needs both parameters. The import's completion callback presses back on the activity,
        // leaving this page.
        if (favorites != null && topic != null) {
            FavoritesImporter.startImport(activity, favorites, topic, Runnable { activity!!.onBackPressed() })
            return ActionResult(ActionStatus.HANDLED_SUCCESS)
        }

        // check other actions by action type
        val actionType = query.getValue("actionType")
        val actionParam = query.getValue("actionParam")
        val type = ActionHandler.parseActionType(actionType)
        var result = ActionResult(ActionStatus.NOT_HANDLED)

        // Unlike the plain-text path, this passes the raw actionType string to reactOnActionKind
        // rather than the parsed type.
        if (type != LinkType.NONE) result = ActionHandler.reactOnActionKind(null, actionType, actionParam)
        if (result.status == ActionStatus.NOT_HANDLED)
            Log.d(TAG, "unknown action type: $actionType, ask backend")
        return result
    }

    /**
     * Opens the system details screen for this app's package so the user can grant the camera
     * permission by hand. It is wired to permissionButton.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity!!.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * The dialog cannot be cancelled or dismissed by touch, so only its OK button closes it, and
     * that button resumes the preview.
     */
    private fun showTryLaterDialog() {
        val alertDialog = AlertDialog.Builder(activity)
                .setMessage(StringResourceIds.qr_code_scanner_try_later)
                .setNeutralButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    scannerView?.resumeCameraPreview(this@QrCodeScannerFragment)
                }
                .setIconAttribute(android.R.attr.dialogIcon)
                .create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Does nothing without the permission. Both branches start scanning, and the info overlay is
     * shown in addition until the user has dismissed it once.
     */
    private fun startCamera() {
        val manager = AppHolder.component.permissionManager
        if (!manager.isGranted(Manifest.permission.CAMERA)) return

        permissionView?.hide()

        if (AppUtils.getPreferences().getBoolean(QR_SCANNER_INFO_DISMISSED_KEY, false)) {
            scannerView?.setResultHandler(this)
            launch(Main) { scannerView?.startCamera() }
        } else {
            infoView?.show()
            scannerView?.setResultHandler(this)
            launch(Main) { scannerView?.startCamera() }
        }
    }

    /**
     * Library callback. It shows the spinner at once and defers parsing through the main looper's
     * queue.
     */
    override fun handleResult(rawResult: Result) {
        val qrCodeText = rawResult.text
        progressBar?.show()
        Handler(Looper.getMainLooper()).post { handleResult(qrCodeText) }
    }

    /**
     * Treated like a denial: stop listening and show the permission prompt.
     */
    override fun onEmptyResult() {
        AppHolder.component.permissionManager.removeListener(this)
        permissionView?.show()
        infoView?.hide()
    }

    override fun getTitle2(): CharSequence? = pageTitle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The title comes from the "pi_pageTitle" argument and is returned by getTitle2.
        pageTitle = arguments?.getString("pi_pageTitle")

        val root = inflater.inflate(LayoutIds.qrscanner_page, container, false)
        scannerView = root.findViewById(ViewIds.qrScannerView)
        // Restricts decoding to QR codes only.
        val formats = ArrayList<BarcodeFormat>()
        formats.add(BarcodeFormat.QR_CODE)
        scannerView?.setFormats(formats)
        permissionView = root.findViewById<ViewGroup>(ViewIds.permissionView)
        permissionButton = root.findViewById(ViewIds.permissionButton)
        permissionButton?.setOnClickListener { openAppSettings() }
        infoView = root.findViewById(ViewIds.infoView)
        infoButton = root.findViewById(ViewIds.infoButton)
        // Stores the dismissal so startCamera will not show the info overlay again.
        infoButton?.setOnClickListener {
            AppUtils.getPreferences()
                    .edit()
                    .putBoolean(QR_SCANNER_INFO_DISMISSED_KEY, true)
                    .apply()
            infoView?.hide()
        }
        // Both overlays start hidden. startCamera or the permission result decide which one
        // appears.
        permissionView?.hide()
        infoView?.hide()
        progressBar = root.findViewById(ViewIds.progress_bar)
        return root
    }

    /**
     * Cancels pending backend lookups launched through this fragment's scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera on the main dispatcher, mirroring how startCamera starts it.
        launch(Main) { scannerView?.stopCamera() }
    }

    override fun onResume() {
        super.onResume()

        // Inside a view pager, notifyPageShown starts the camera instead.
        if (!isViewPagerPage) {
            startCamera()
        }
    }

    override fun onStart() {
        super.onStart()
        requestCameraPermission()
    }

    override fun notifyPageHidden() {
        super.notifyPageHidden()
        // A hidden pager page releases the camera just as onPause does.
        launch(Main) { scannerView?.stopCamera() }
    }

    override fun notifyPageShown() {
        super.notifyPageShown()
        Log.d(TAG, "onResumeViewPager")
        startCamera()
    }

    override fun onPermissionsResult(grantedPermissions: Set<String>, deniedPermissions: Set<String>) {
        // Removes the listener first, so each request is handled once.
        AppHolder.component.permissionManager.removeListener(this)
        if (grantedPermissions.contains(Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            // On denial, shows the prompt whose button opens the app settings.
            permissionView?.show()
            infoView?.hide()
        }
    }

    companion object {
        private const val TAG = "QRCodeScannerFragment"
        /**
         * Public preference key. It is written by infoButton and read by startCamera.
         */
        const val QR_SCANNER_INFO_DISMISSED_KEY = "qrScannerInfoDismissed"
    }
}
