/*
 * Lets code that runs outside any screen ask the user something. DialogBuilder collects texts and
 * options, stores the button listener in a shared map under a new id, and starts DialogActivity in
 * a new task with the texts as extras. The activity rebuilds an AlertDialog from those extras and
 * passes the first button press to the listener stored under its id. It finishes when the dialog
 * goes away and then drops any listener still waiting under that id.
 */
package de.elmenex.messeapp.core.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.tools.AppUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shows one dialog on top of whatever is on screen, so code without an activity (the application,
 * workers) can ask the user. Built and started through [DialogBuilder]; finishes once the dialog
 * is answered or dismissed.
 */
class DialogActivity : Activity() {

    enum class ButtonResult {
        POSITIVE, NEGATIVE
    }

    companion object {
        /**
         * Extra keys shared by DialogBuilder.show, which writes them, and onCreate and onDestroy,
         * which read them back.
         */
        private const val EXTRA_ID = "DialogActivity.id"
        private const val EXTRA_TITLE = "DialogActivity.title"
        private const val EXTRA_MESSAGE = "DialogActivity.message"
        private const val EXTRA_ALERT = "DialogActivity.alert"
        private const val EXTRA_YES_NO = "DialogActivity.yesNo"
        private const val EXTRA_YES_TEXT = "DialogActivity.yesText"
        private const val EXTRA_NO_TEXT = "DialogActivity.noText"

        /**
         * Incremented before each use, so the first dialog gets id 1, never the default 0 that
         * getIntExtra returns when the extra is missing.
         */
        private val nextId = AtomicInteger()

        /**
         * Button listeners cannot travel in an intent; they wait here under the dialog's id.
         */
        private val listeners = ConcurrentHashMap<Int, (ButtonResult) -> Unit>()

        /**
         * Written on the UI thread by onResume and onPause and read through isInForeground, so it
         * is volatile. It holds whatever the latest of those two calls set.
         */
        @Volatile
        private var foreground = false

        /**
         * True while a dialog activity is resumed.
         */
        @JvmStatic
        fun isInForeground(): Boolean = foreground
    }

    class DialogBuilder {
        private var title: String? = null
        private var message: String? = null
        private var alert = false
        private var yesNo = false
        private var yesText: String? = null
        private var noText: String? = null
        private var listener: ((ButtonResult) -> Unit)? = null

        /**
         * An alert has a single OK button.
         */
        fun setAlert(alert: Boolean) = apply { this.alert = alert }

        fun setYesNoOption(yesNo: Boolean) = apply { this.yesNo = yesNo }

        fun setTitle(title: String) = apply { this.title = title }

        fun setTitleRes(titleRes: Int) = apply { title = AppUtils.getString(titleRes) }

        fun setMessage(message: String) = apply { this.message = message }

        fun setMessage2(message: String) = setMessage(message)

        fun setYesOptionTextRes(textRes: Int) = apply { yesText = AppUtils.getString(textRes) }

        fun setNoOptionTextRes(textRes: Int) = apply { noText = AppUtils.getString(textRes) }

        fun setButtonListener(listener: (ButtonResult) -> Unit) = apply { this.listener = listener }

        /**
         * The listener goes into the map before startActivity, so it is already there when the new
         * activity's buttons look it up.
         */
        fun show() {
            val context = AppUtils.getContext()
            val id = nextId.incrementAndGet()
            // Without a listener nothing is stored, and answer later finds nothing to invoke.
            listener?.let { listeners[id] = it }
            // NEW_TASK lets startActivity run from a context that is not an activity.
            val intent = Intent(context, DialogActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_ALERT, alert)
                .putExtra(EXTRA_YES_NO, yesNo)
                .putExtra(EXTRA_YES_TEXT, yesText)
                .putExtra(EXTRA_NO_TEXT, noText)
            context.startActivity(intent)
        }
    }

    /**
     * Guards answer so only the first button press reaches the listener.
     */
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra(EXTRA_ID, 0)
        val builder = AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra(EXTRA_TITLE))
            .setMessage(intent.getStringExtra(EXTRA_MESSAGE))
            .setOnDismissListener { finish() }
        // Alert wins over yes/no: setAlert(true) with setYesNoOption(true) still takes the else
        // branch and shows a single OK button.
        if (intent.getBooleanExtra(EXTRA_YES_NO, false) && !intent.getBooleanExtra(EXTRA_ALERT, false)) {
            // Missing yes or no texts fall back to the OK and cancel strings.
            builder.setPositiveButton(intent.getStringExtra(EXTRA_YES_TEXT) ?: AppUtils.getString(StringResourceIds.dialog_ok)) { _, _ ->
                answer(id, ButtonResult.POSITIVE)
            }
            builder.setNegativeButton(intent.getStringExtra(EXTRA_NO_TEXT) ?: AppUtils.getString(StringResourceIds.dialog_cancel)) { _, _ ->
                answer(id, ButtonResult.NEGATIVE)
            }
            // Back and outside taps cannot close a yes/no dialog, so it ends only through one of
            // its two buttons.
            builder.setCancelable(false)
        } else {
            // This dialog stays cancelable. Closing it without the button calls no listener, and
            // onDestroy then removes the stored one.
            builder.setPositiveButton(StringResourceIds.dialog_ok) { _, _ -> answer(id, ButtonResult.POSITIVE) }
        }
        // A button press also dismisses the dialog, and the dismiss listener then finishes the
        // activity.
        builder.show()
    }

    private fun answer(id: Int, result: ButtonResult) {
        if (!answered) {
            answered = true
            // remove takes the listener out of the shared map before calling it, so it runs at
            // most once and is not kept afterwards.
            listeners.remove(id)?.invoke(result)
        }
    }

    override fun onResume() {
        super.onResume()
        foreground = true
    }

    override fun onPause() {
        super.onPause()
        foreground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a real finish drops the listener. A destroy for recreation keeps it, so the
        // recreated activity, which reads the same id from its intent, can still reach it.
        if (isFinishing) {
            listeners.remove(intent.getIntExtra(EXTRA_ID, 0))
        }
    }
}
