/*
 * Triggers the backend helper's conversation mute-status update from a plain top-level function.
 */
package de.elmenex.messeapp.core.match

fun runMuteStatusUpdate() {
    BackendHelper.getInstance().updateConversationMuteStatus()
}
