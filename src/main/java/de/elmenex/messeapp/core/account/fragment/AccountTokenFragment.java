/*
 * A login screen where the user types a token sent to their email. The login button is enabled
 * only while the input is not blank. The button state is refreshed on every text change and on
 * resume, and the keyboard's Done action clicks the button when it is enabled. A login click calls
 * BackendHelper.loginWithToken, then disables the button and shows a spinner. On OK the activity
 * finishes with a result; otherwise the button and spinner are restored and the error is reported.
 * Other buttons reopen the activation page or request a new code. All view lookups go through an
 * id-keyed cache that is cleared when the view is destroyed.
 */
package de.elmenex.messeapp.core.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.AccountActivationActivity.ActivationState;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilder;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.MatchRequestState;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The layout named here, the click bindings and the email argument are wired up by
 * AccountTokenFragmentGenerated, which subclasses this class.
 */
@EFragment(resName="fragment_account_token")
public class AccountTokenFragment extends BaseFragment implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Filled from the "accountEmail" argument before the view is set up. It is shown on screen and
     * sent with resend requests.
     */
    @FragmentArg
    @NotNull
    protected String email;

    public AccountTokenFragment() {
        // Starts non-null, so the field holds an empty string when no argument is supplied.
        email = "";
    }

    /**
     * Call this only while the view exists, because the button lookup is not null-checked.
     * Example: a blank token disables the button at alpha 0.4, and a non-blank one such as "1234"
     * enables it at alpha 1.
     */
    private void updateLoginButtonState(String token) {
        Button loginButton = (Button) _$_findCachedViewById(ViewIds.login_button);
        loginButton.setEnabled(AppUtils.isBlank(token) == false);
        loginButton.setAlpha(loginButton.isEnabled() ? 1f : 0.4f);
    }

    /**
     * Registers this fragment as both text watcher and editor-action listener of the token field.
     * This is what drives the enabled state and the Done-key behaviour.
     */
    @AfterViews
    protected final void setupViews() {
        TextView emailTextView = (TextView) _$_findCachedViewById(ViewIds.email);
        emailTextView.setText(email);
        TextInputEditText token = (TextInputEditText) _$_findCachedViewById(ViewIds.input_token);
        token.addTextChangedListener(this);
        token.setOnEditorActionListener(this);
    }

    @Override
    protected int getTitleResId() {
        return StringResourceIds.fragment_account_token_title;
    }

    @Click(resName="login_button")
    protected final void onLoginClicked() {
        TextInputEditText tokenInput = (TextInputEditText) _$_findCachedViewById(ViewIds.input_token);
        // The callback receives the request's result state. Any state other than OK leaves the
        // user on this screen.
        BackendHelper.INSTANCE.loginWithToken(String.valueOf(tokenInput.getText()), new Function1<MatchRequestState, Unit>() {
            @Override
            public Unit invoke(MatchRequestState matchRequestState) {
                onStateChanged(matchRequestState);
                return Unit.INSTANCE;
            }

            public final void onStateChanged(@NotNull MatchRequestState state) {
                if (state == MatchRequestState.OK) {
                    // -1 is Activity.RESULT_OK, so the caller sees a successful result before this
                    // activity closes.
                    AccountTokenFragment.this.activity.setResult(-1);
                    AccountTokenFragment.this.activity.finish();
                    return;
                }

                TextInputEditText currentInput = (TextInputEditText) _$_findCachedViewById(ViewIds.input_token);
                // A null lookup means the fragment's view is gone, so only the error is reported
                // and no widgets are touched.
                if (currentInput == null) {
                    BackendHelper.INSTANCE.reportError(state, null);
                    return;
                }
                // On any non-OK state with the view still present, the button state is restored
                // from the current input and the spinner is hidden before the error is reported.
                updateLoginButtonState(String.valueOf(currentInput.getText()));
                ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.token_progress);
                progressBar.setVisibility(View.GONE);
                BackendHelper.INSTANCE.reportError(state, null);
            }
        });

        // These lines run after loginWithToken returns, so the button is disabled and the spinner
        // shown while the request is outstanding. A failing state later re-enables the button
        // according to the current input.
        Button loginButton = (Button) _$_findCachedViewById(ViewIds.login_button);
        loginButton.setEnabled(false);
        loginButton.setAlpha(0.4f);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.token_progress);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Click(resName="other_email_address_button")
    protected final void onOtherEmailClicked() {
        // Clears the stored user profile and reopens the activation page in its initial state with
        // no email. This lets the user start over with another address.
        AppHolder.getComponent().getUserProfileStore().clearUserProfile();
        AccountActivationPageItemBuilder builder = pageManager.createAccountActivationPageItem();

        builder.setActivationState(ActivationState.INIT);
        builder.setEmail(null);
        builder.build().displayPage();
    }

    @Click(resName="resend_code_button")
    protected final void onResendCodeClicked() {
        // The result passes through BackendHelper.setState, which hands a state on to onResult.
        // Outdated privacy documents send the user back to the activation page with this email
        // kept. OK shows a confirmation toast, and other states get no handling here.
        BackendHelper.INSTANCE.resendLoginToken(email, null,
                new Function1<MatchRequestState, Unit>() {
                    @Override
                    public Unit invoke(MatchRequestState matchRequestState) {
                        onStateChanged(matchRequestState);
                        return Unit.INSTANCE;
                    }

                    public final void onStateChanged(@NotNull MatchRequestState state) {
                        BackendHelper.INSTANCE.setState(state, new Function1<MatchRequestState, Unit>() {
                            @Override
                            public Unit invoke(MatchRequestState matchRequestState) {
                                onResult(matchRequestState);
                                return Unit.INSTANCE;
                            }

                            public final void onResult(@NotNull MatchRequestState s) {
                                if (s == MatchRequestState.DATA_PRIVACY_DOCS_OUTDATED) {
                                    AccountActivationPageItemBuilder builder = AccountTokenFragment.this.pageManager.createAccountActivationPageItem();
                                    builder.setActivationState(ActivationState.INIT);
                                    builder.setEmail(email);
                                    builder.build().displayPage();
                                } else if (s == MatchRequestState.OK) {
                                    Toast.makeText(AccountTokenFragment.this.activity, StringResourceIds.fragment_account_token_resend_toast, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onEditorAction(@Nullable TextView v, int actionId, @Nullable KeyEvent event) {
        // Consumes the Done action only when the login button is enabled and has been clicked.
        // Returning false otherwise lets the default editor handling proceed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Button loginButton = (Button) _$_findCachedViewById(ViewIds.login_button);
            if (loginButton.isEnabled()) {
                _$_findCachedViewById(ViewIds.login_button).performClick();

                return true;
            }
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextInputEditText tokenInput = (TextInputEditText) _$_findCachedViewById(ViewIds.input_token);
        // Re-derives the button state from whatever text the field holds on return to the screen.
        updateLoginButtonState(String.valueOf(tokenInput.getText()));
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // Fires on every edit, so the button follows the input character by character.
        updateLoginButtonState(s != null ? s.toString() : null);
    }

    /**
     * Maps view ids to View objects; it is created lazily on the first lookup.
     */
    private HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed stops lookups from handing back views of
        // the old hierarchy.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view. A null findViewById result is also stored, but
     * the next get treats it as a miss and searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
