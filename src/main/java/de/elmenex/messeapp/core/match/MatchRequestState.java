/*
 * Outcomes of a match request; MatchDialogHelper maps each value other than OK to an error dialog.
 */
package de.elmenex.messeapp.core.match;

public enum MatchRequestState {
    OK,
    MATCH_REGISTRATION_NOT_ALLOWED,
    DATA_PRIVACY_DOCS_OUTDATED,
    WRONG_TOKEN,
    WRONG_EMAIL_OR_PASSWORD,
    INTERNAL_ERROR
}
