package de.elmenex.messeapp.core.tools

import android.content.Intent
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.update.flow.UpdateManager.InvalidReason

/**
 * Click listener that opens a hidden environment switcher after a burst of taps; devMode decides
 * whether switching restarts the launcher activity.
 */
class HiddenMenuTrigger(private val devMode: Boolean) : View.OnClickListener {
    private var tapCount = 0
    private var lastTapTime = 0L

    private fun showDevCodeDialog() {
        val activity = AppHolder.component.activity ?: return
        val dialogView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_input_text, null)
        val dialogValue = dialogView.findViewById<TextView>(ViewIds.value)!!
        dialogValue.inputType = dialogValue.inputType or InputType.TYPE_TEXT_VARIATION_PASSWORD
        dialogValue.hint = "Enter dev code"
        val dialog = AlertDialog.Builder(activity)
            .setTitle("Dev code").setView(dialogView)
            .setPositiveButton(StringResourceIds.dialog_ok) { _, _ ->
                if ("102030" == dialogValue.text.toString()) {
                    // The dialog closes on OK either way; a wrong code simply shows nothing
                    // further.
                    showEnvironmentDialog()
                }
            }.setNegativeButton(android.R.string.cancel) { _, _ -> }
            .create()
        // Only the buttons dismiss the dialog, not a tap outside it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showEnvironmentDialog() {
        val environments = arrayOf("integration", "staging", "live")
        val activity = AppHolder.component.activity ?: return
        val dialogView = activity.layoutInflater.inflate(LayoutIds.dialog_with_radiogroup, null) as LinearLayout
        val radioGroup = dialogView.findViewById<RadioGroup>(ViewIds.radio_group)!!
        UiHelper.instance.instance.populateRadioGroup(radioGroup, environments, AppUtils.getEnvironment())
        val builder = AlertDialog.Builder(activity)
            .setTitle(StringResourceIds.dialog_env_switcher_title).setView(dialogView)
            .setPositiveButton(StringResourceIds.dialog_ok) { _, _ ->
                val checkedButton = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)!!
                val selectedEnvironment = checkedButton.text.toString()
                // Picking the environment already in use changes nothing and triggers no update.
                if (selectedEnvironment != AppUtils.getEnvironment()) {
                    val appPreferences = AppUtils.getAppPreferences()
                    // The preference is written before the update manager is told, so anything
                    // reading it after invalidation sees the new environment.
                    appPreferences.edit().putString("environment", selectedEnvironment).apply()
                    // Marks cached data invalid so the update manager fetches it again for the new
                    // environment.
                    AppHolder.component.updateManager().addInvalidReason(
                        InvalidReason.ENVIRONMENT_INVALID
                    )
                    if (devMode) {
                        val intent = Intent(activity, AppHolder.instance.launchActivityClass)
                        // Clears activities above the launcher and finishes this one, so no screen
                        // keeps data from the old environment.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    if (AppConfig.getInstance().isCustomNavigationEnabled) AppHolder.component.updateManager().startTopicSwitcherUpdate()
                }
            }.setNegativeButton(StringResourceIds.dialog_cancel) { _, _ -> }
            .setNeutralButton("Settings") { _, _ ->
                AppHolder.component.pageManager().createAppSettingsPageItem().build().openAsRoot()
            }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Seven taps, each within three seconds of the first, open the hidden dialog.
    override fun onClick(view: View?) {
        // lastTapTime holds the first tap of the current run, so a gap over 3000 ms from it starts
        // a new run and slow taps never add up to seven.
        if (tapCount == 0 || System.currentTimeMillis() - lastTapTime > 3000) {
            lastTapTime = System.currentTimeMillis()
            tapCount = 0
        }
        tapCount++
        if (tapCount == 7) {
            // Both fields are reset before any dialog opens, so the next tap always begins a fresh
            // run.
            tapCount = 0
            lastTapTime = 0L
            // Dev environments skip the code prompt and go straight to the switcher.
            if (AppHolder.instance.isDevEnvironment) {
                showEnvironmentDialog()
            } else {
                showDevCodeDialog()
            }
        }
    }
}
