/*
 * Hosts the account activation flow. Each time the screen resumes, it picks a fragment from the
 * activationState extra and shows it through the app's fragment navigator, or closes itself once
 * the state is LOGGED_IN. The result starts as cancelled. Before finishing, if the backend reports
 * a login, it saves the device id under the instant connect QR key in a coroutine.
 */
package de.elmenex.messeapp.core.activities

import android.os.Bundle
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.account.fragment.AccountEmailActivationFragment
import de.elmenex.messeapp.core.account.fragment.AccountInfoFragmentViews
import de.elmenex.messeapp.core.account.fragment.AccountTokenFragmentGenerated
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.security.KeystoreHelper
import kotlinx.coroutines.launch
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra

@EActivity(resName = "activity_account_activation")
open class AccountActivationActivity : BaseDrawerActivity() {

    enum class ActivationState {
        INFO,
        INIT,
        ENTER_TOKEN,
        LOGGED_IN,
    }

    /**
     * Must arrive as an intent extra; because it is lateinit, showActivationStep throws if it was
     * never set.
     */
    @Extra
    protected lateinit var activationState: ActivationState

    @JvmField
    @Extra
    protected var accountEmail: String? = null

    /**
     * Runs from onResume, so a new fragment is built and shown every time the activity returns to
     * the foreground.
     */
    protected open fun showActivationStep() {
        val fragment = when (activationState) {
            ActivationState.INFO -> {
                AccountInfoFragmentViews.builder().build()
            }
            ActivationState.INIT -> {
                AccountEmailActivationFragment.createBuilder()
                        .setAccountEmail(accountEmail)
                        .build()
            }
            ActivationState.ENTER_TOKEN -> {
                AccountTokenFragmentGenerated.createBuilder()
                        .setAccountEmail(accountEmail)
                        .build()
            }
            // Finishes and returns early, so the navigator is not called and no fragment is shown.
            ActivationState.LOGGED_IN -> {
                finish()
                return
            }
        }

        AppHolder.component.getFragmentNavigator().showFragment(fragment, false)
    }

    override fun getContentViewId(): Int {
        return ViewIds.content_frame
    }

    override fun getDefaultTitleRes(): Int {
        return StringResourceIds.fragment_account_email_activation_title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so that leaving by any route reports cancelled; nothing in this class sets
        // another result.
        setResult(RESULT_CANCELED)
    }

    override fun onResume() {
        super.onResume()
        showActivationStep()
    }

    override fun onPreFinish() {
        if (BackendHelper.instance.isLoggedIn()) {
            // store the device id as the instant connect QR content
            AppHolder.scope.launch {
                val qrCode = BackendHelper.instance.getAppDeviceId()
                // A null device id stores nothing and leaves any earlier stored value in place.
                qrCode?.let {
                    KeystoreHelper.putValue("instant_connect_qr_content", it)
                }
            }
        }
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }
}
