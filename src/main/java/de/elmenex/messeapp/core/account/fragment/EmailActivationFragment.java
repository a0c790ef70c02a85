/*
 * Runs the email (or user name) and password sign-up form for account activation. On resume it
 * either fetches the current data privacy document, locking the form behind a progress overlay
 * until it arrives, or just refreshes the form state. The activate button is enabled only while
 * privacy is accepted, the login name is valid and, unless the login mode is
 * EMAIL_WITH_VERIFICATION, a password is entered. Activation sends the credentials through
 * BackendHelper and, depending on the resulting state, moves to token entry, finishes with
 * RESULT_OK, re-fetches an outdated privacy document or hides the overlay. Views are looked up
 * through a per-fragment cache cleared when the view is destroyed.
 */
package de.elmenex.messeapp.core.account.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.AccountActivationActivity;
import de.elmenex.messeapp.core.activities.AccountActivationActivity_;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.WebPageBuilder;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.MatchRequestState;
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.network.ViewUtils;

import java.util.HashMap;

import kotlin.Unit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.jetbrains.annotations.NotNull;

@EFragment(resName = "fragment_account_email_activation")
public class EmailActivationFragment extends BaseFragment implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Holds the most recently fetched privacy document. The acceptance link handler opens its URL.
     */
    @NotNull
    protected MatchDataPrivacyDoc dataPrivacyDoc;
    private HashMap viewCache;

    @Override
    protected int getTitleResId() {
        return StringResourceIds.fragment_account_email_activation_title;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Bound on every resume, so the matchInfo placeholder in the info text opens the account
        // info screen.
        bindInfoText();

        // One branch fetches a fresh privacy document and locks the form. The other only
        // recomputes the button from the current input and rebinds the acceptance text.
        if (isResumed2()) {
            requestPrivacyDoc();
        } else {
            updateFormState();
            setupPrivacyAccept();
        }
    }

    private void requestPrivacyDoc() {
        ConstraintLayout progressOverlay = (ConstraintLayout) findCachedViewById(ViewIds.progress_overlay);
        if (progressOverlay != null) ViewUtils.setVisible(progressOverlay);

        // Null email and password with acceptance false disable the button in every login mode
        // while the request runs.
        updateActivateButtonState(null, null, false);
 
        ((TextInputEditText) findCachedViewById(ViewIds.input_email)).setEnabled(false);
        ((TextInputEditText) findCachedViewById(ViewIds.input_password)).setEnabled(false);

        // The callback gets null when no document was obtained, and the hosting activity is then
        // finished.
        BackendHelper.INSTANCE.fetchDataPrivacy(matchDataPrivacyDoc -> {
            if (matchDataPrivacyDoc != null) {
                dataPrivacyDoc = matchDataPrivacyDoc;
                // The document is kept even when the view is gone, but the UI steps are skipped
                // because every cached lookup would return null then.
                if (getView() == null) {
                    return Unit.INSTANCE;
                }

                ConstraintLayout overlay = (ConstraintLayout) findCachedViewById(ViewIds.progress_overlay);
                if (overlay != null) ViewUtils.setGone(overlay);

                ((CheckBox) findCachedViewById(ViewIds.data_privacy_accept)).setChecked(false);
                updateFormState();
                ((TextInputEditText) findCachedViewById(ViewIds.input_email)).setEnabled(true);
                ((TextInputEditText) findCachedViewById(ViewIds.input_password)).setEnabled(true);
                setupPrivacyAccept();
            } else {
                activity.finish();
            }
            return Unit.INSTANCE;
        });
    }

    private void showAccountInfo() {
        // The flag hides the register button on the info screen opened from inside this activation
        // form.
        AccountInfoFragment fragment = AccountInfoFragmentViews.builder().setHideRegisterButton(true).build();
        AppHolder.getComponent().getFragmentNavigator().showFragment(fragment, true);
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Attached to the email field and, outside EMAIL_WITH_VERIFICATION, to the password field,
        // so every edit re-evaluates the activate button.
        updateFormState();
    }

    private void updateFormState() {
        TextInputEditText emailInput = (TextInputEditText) findCachedViewById(ViewIds.input_email);
        String email = String.valueOf(emailInput.getText());
        TextInputEditText passwordInput = (TextInputEditText) findCachedViewById(ViewIds.input_password);
        String password = String.valueOf(passwordInput.getText());

        CheckBox dataPrivacyAccept = (CheckBox) findCachedViewById(ViewIds.data_privacy_accept);
        boolean dataPrivacyChecked = dataPrivacyAccept.isChecked();

        updateActivateButtonState(email, password, dataPrivacyChecked);
    }

    private void updateActivateButtonState(String email, String password, boolean dataPrivacyChecked) {
        Button activateButton = (Button) findCachedViewById(ViewIds.activate_button);

        // Example: with privacy checked, a valid login name and an empty password, the button is
        // enabled in EMAIL_WITH_VERIFICATION mode but disabled in any other mode. An unchecked box
        // disables it in every mode.
        activateButton.setEnabled(
                dataPrivacyChecked
                        && (AppConfig.getInstance().loginMode == AppConfig.LoginMode.EMAIL_WITH_VERIFICATION
                            || (password != null && password.length() != 0))
                        && AppUtils.isValidLoginName(email));

        // A disabled button is dimmed to 40% opacity.
        activateButton.setAlpha(activateButton.isEnabled() ? 1f : 0.4f);
    }

    private void bindInfoText() {
        TextView link = (TextView) findCachedViewById(ViewIds.info_text);

        // Turns the matchInfo placeholder in the info text into a link that opens the account info
        // screen.
        ViewUtils.bindLinkPlaceholder(link, "matchInfo", false, s -> {
            showAccountInfo();
            return Unit.INSTANCE;
        }, 2, null);
    }

    /**
     * Runs once the views are injected. The info text is set as raw HTML here, and its placeholder
     * is made clickable in onResume.
     */
    @AfterViews
    protected final void setupViews() {
        ((TextInputEditText) findCachedViewById(ViewIds.input_email)).addTextChangedListener(this);

        ((TextView) findCachedViewById(ViewIds.info_text)).setText(AppUtils.getHtmlString(StringResourceIds.fragment_account_email_activation_info));

        // EMAIL_WITH_VERIFICATION takes only an email, makes Done on that field submit, and hides
        // the password field. Other modes ask for a user name, let Next move to the password
        // field, and make the password field watched and submittable.
        if (AppConfig.getInstance().loginMode == AppConfig.LoginMode.EMAIL_WITH_VERIFICATION) {
            ((TextInputLayout) findCachedViewById(ViewIds.input_layout_email)).setHint(AppUtils.getString(StringResourceIds.fragment_account_email_activation_email));
            ((TextInputEditText) findCachedViewById(ViewIds.input_email)).setImeOptions(EditorInfo.IME_ACTION_DONE);
            ((TextInputEditText) findCachedViewById(ViewIds.input_email)).setOnEditorActionListener(this);
            ViewUtils.setGone((TextInputLayout) findCachedViewById(ViewIds.input_layout_password));
        } else {
            ((TextInputLayout) findCachedViewById(ViewIds.input_layout_email)).setHint(AppUtils.getString(StringResourceIds.fragment_account_email_activation_username));
            ((TextInputEditText) findCachedViewById(ViewIds.input_email)).setImeOptions(EditorInfo.IME_ACTION_NEXT);
            ((TextInputEditText) findCachedViewById(ViewIds.input_password)).setOnEditorActionListener(this);
            ((TextInputEditText) findCachedViewById(ViewIds.input_password)).addTextChangedListener(this);
            ViewUtils.setVisible((TextInputLayout) findCachedViewById(ViewIds.input_layout_password));
        }

        // The reset-password link is shown only in modes that use a password.
        if (AppConfig.getInstance().loginMode == AppConfig.LoginMode.EMAIL_WITH_VERIFICATION) {
            ViewUtils.setGone((TextView) findCachedViewById(ViewIds.reset_password_text));
        } else {
            ViewUtils.setVisible((TextView) findCachedViewById(ViewIds.reset_password_text));
        }
    }

    @NotNull
    protected final MatchDataPrivacyDoc getDataPrivacyDoc() {
        return dataPrivacyDoc;
    }

    protected final void setDataPrivacyDoc(@NotNull MatchDataPrivacyDoc dataPrivacyDoc) {
        this.dataPrivacyDoc = dataPrivacyDoc;
    }

    /**
     * Shows the overlay, sends the entered credentials, and handles the outcome in the nested
     * callbacks below.
     */
    @Click(resName = "activate_button")
    protected final void onActivateClick() {
        ConstraintLayout progressOverlay = (ConstraintLayout) findCachedViewById(ViewIds.progress_overlay);
        if (progressOverlay != null) ViewUtils.setVisible(progressOverlay);

        TextInputEditText emailInput = (TextInputEditText) findCachedViewById(ViewIds.input_email);
        String email = String.valueOf(emailInput.getText());
        TextInputEditText passwordInput = (TextInputEditText) findCachedViewById(ViewIds.input_password);
        String password;

        // An empty password is sent as null, not as an empty string.
        if (passwordInput.getText() == null || passwordInput.getText().toString().length() == 0) {
            password = null;
        } else {
            password = passwordInput.getText().toString();
        }

        BackendHelper.INSTANCE.registerByEmail(email, password, matchRequestState -> {
            if (matchRequestState == MatchRequestState.OK) {
                // The profile is refreshed only on success, before setState hands the state on.
                BackendHelper.INSTANCE.refreshProfile();
            }

            // The switch below acts on the state passed to this callback.
            BackendHelper.INSTANCE.setState(matchRequestState, s -> {
                switch (s) {
                    case OK:
                        if (AppConfig.getInstance().loginMode == AppConfig.LoginMode.EMAIL_WITH_VERIFICATION) {
                            AccountActivationPageItemBuilder builder = pageManager.createAccountActivationPageItem();
                            // Verification mode continues to token entry, carrying the entered
                            // email into that step.
                            builder.setActivationState(AccountActivationActivity.ActivationState.ENTER_TOKEN);
                            builder.setEmail(email);
                            builder.build().displayPage();
                        } else {
                            // In other modes registration completes the flow, and the activity
                            // returns RESULT_OK to its caller.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        break;
                    case DATA_PRIVACY_DOCS_OUTDATED:
                        // A fresh fetch unchecks acceptance, so the new document has to be
                        // accepted before another attempt.
                        requestPrivacyDoc();
                        break;
                    default:
                        // Any other state only removes the overlay, leaving the input in place for
                        // another try.
                        ConstraintLayout overlay = (ConstraintLayout) findCachedViewById(ViewIds.progress_overlay);
                        if (overlay != null) ViewUtils.setGone(overlay);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Click(resName = "reset_password_text")
    protected void onResetPasswordClick() {
        // Replaces every {$server} in the reset-password URL template with the server URL string
        // resource, then opens the result as an external link.
        String url = AppUtils.getString(StringResourceIds.fragment_account_email_activation_reset_password_url)
                .replace("{$server}", AppUtils.getString(R.string.stand_in_server_url));

        ExternalLinkPageItemBuilder builder = pageManager.createExternalLinkPageItem();
        builder.withUrl(url);
        builder.build().displayPage();
    }

    @Click(resName = "data_privacy_accept")
    protected final void onPrivacyAcceptClick() {
        // Toggling acceptance changes one of the three enabling conditions, so the button is
        // re-evaluated.
        updateFormState();
    }

    /**
     * Shows the acceptance group and binds the dataPrivacyLink placeholder in its text to the
     * privacy document's URL.
     */
    protected void setupPrivacyAccept() {
        ViewUtils.setVisible((Group) findCachedViewById(ViewIds.data_privacy_accept_group));
        ((Group) findCachedViewById(ViewIds.data_privacy_accept_group)).requestLayout();
        ((TextView) findCachedViewById(ViewIds.data_privacy_accept_text)).setText(StringResourceIds.fragment_account_email_activation_accept_data_privacy);
        TextView dataPrivacyAcceptText = (TextView) findCachedViewById(ViewIds.data_privacy_accept_text);
        ViewUtils.bindLinkPlaceholder(dataPrivacyAcceptText, "dataPrivacyLink", false, name -> {
            // The field is read when the link is tapped, so the document stored by the latest
            // fetch is the one opened.
            openPrivacyLink((String) name, dataPrivacyDoc.getUrl());
            return Unit.INSTANCE;
        }, 2, null);
    }

    /**
     * Opens the link in a web view page titled with the capitalized link name, launched directly
     * in AccountActivationActivity_.
     */
    protected void openPrivacyLink(@NotNull String linkName, @NotNull String link) {
        PageItemBuilder builder = pageManager.createWebViewPageItem().newUrlBuilder(link);
        builder.setTitle(kotlin.text.StringsKt.capitalize(linkName));
        ((WebPageBuilder.WebPageUrlBuilder) builder).build().openDirect(AccountActivationActivity_.class);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Button activateButton = (Button) findCachedViewById(ViewIds.activate_button);
        // Only Done submits, and only when the form is valid. Next and other actions return false,
        // so the default handling, such as moving focus, takes place.
        if (i == EditorInfo.IME_ACTION_DONE && activateButton.isEnabled()) {
            activateButton.performClick();
            return true;
        }

        return false;
    }

    public void clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // looks up a view of the fragment's content and caches it until the view is destroyed
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null lookup result is stored too, so absent views are searched again on each call.
        if (view == null) {
            View contentView = getView();
            // With no view yet, or after it is destroyed, null is returned and nothing is cached.
            if (contentView == null) {
                return null;
            }
            view = contentView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views after super keeps a recreated view from being served stale
        // references.
        clearFindViewByIdCache();
    }
}
