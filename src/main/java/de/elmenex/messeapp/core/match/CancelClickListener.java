/*
 * Wraps an optional no-argument callback as a dialog cancel listener. MatchDialogHelper passes the
 * same callback here and to the OK button, so cancelling a dialog acts like confirming it.
 */
package de.elmenex.messeapp.core.match;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class CancelClickListener implements DialogInterface.OnCancelListener {
    final Function0 callback;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Function0 function0 = this.callback;
        // A null callback makes cancelling do nothing beyond the cancel itself.
        if (function0 != null) {
            function0.invoke();
        }
    }

    CancelClickListener(Function0 function0) {
        this.callback = function0;
    }
}
