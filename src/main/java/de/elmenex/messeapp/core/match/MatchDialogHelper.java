/*
 * Shows alert dialogs for match-related outcomes: a fixed backend connection error, or a title and
 * message chosen from a MatchRequestState. Every dialog is built by createDialogBuilder and shown
 * by showDialog, which attaches one callback to both the OK button and cancellation, so the
 * caller's callback runs whether the user confirms or cancels. For the OK state no dialog appears
 * and the callback is invoked at once.
 */
package de.elmenex.messeapp.core.match;

import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchDialogHelper {

    /**
     * The callback may be null; both listeners then do nothing beyond letting the dialog close.
     */
    private final void showDialog(AlertDialog.Builder builder, Function0<Unit> callback) {
        builder.setPositiveButton(android.R.string.ok, new PositiveClickListener(callback))
                .setOnCancelListener(new CancelClickListener(callback))
                .show();
    }

    @NotNull
    protected final AlertDialog.Builder createDialogBuilder(int title,
                                                            int message) {
        // The context comes from AppHolder's component rather than from a parameter; the message
        // is resolved to text through AppUtils, while the title is passed on as a resource id.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppHolder.getComponent().getContext())
                .setTitle(title)
                .setMessage(AppUtils.getString(message))
                .setIconAttribute(android.R.attr.alertDialogIcon);
        return builder;
    }

    public void showBackendConnectionError(@Nullable Function0<Unit> callback) {
        showDialog(
                createDialogBuilder(StringResourceIds.backend_connection_failed_title,
                        StringResourceIds.backend_connection_failed_message),
                callback);
    }

    public void showStateResult(@NotNull MatchRequestState state,
                                @Nullable Function1<? super MatchRequestState, Unit> callback) {
        // Both stay 0 only for a state with no case; all six constants are handled, OK by
        // returning early.
        int title = 0;
        int message = 0;
        // A null state throws NullPointerException at this switch, despite the annotation.
        switch (state) {
            // OK skips the dialog entirely and hands the state straight to the callback.
            case OK:
                if (callback != null) {
                    callback.invoke(state);
                }
                return;
            case MATCH_REGISTRATION_NOT_ALLOWED:
                title = StringResourceIds.match_registration_not_allowed_title;
                message = StringResourceIds.match_registration_not_allowed_message;
                break;
            case DATA_PRIVACY_DOCS_OUTDATED:
                title = StringResourceIds.match_data_privacy_docs_outdated_title;
                message = StringResourceIds.match_data_privacy_docs_outdated_message;
                break;
            case WRONG_TOKEN:
                title = StringResourceIds.user_profile_match_wrong_token_title;
                message = StringResourceIds.user_profile_match_wrong_token_text;
                break;
            case WRONG_EMAIL_OR_PASSWORD:
                title = StringResourceIds.user_profile_match_wrong_email_password_title;
                message = StringResourceIds.user_profile_match_wrong_email_password_text;
                break;
            case INTERNAL_ERROR:
                title = StringResourceIds.user_profile_internal_error_title;
                message = StringResourceIds.user_profile_match_internal_error_text;
                break;
        }
        // StateCallbackAction adapts the one-argument callback to the no-argument form that
        // showDialog needs, so the callback later receives the error state that opened the dialog.
        showDialog(
                createDialogBuilder(title, message),
                new StateCallbackAction(callback, state));
    }
}
