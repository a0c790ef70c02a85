/*
 * Wraps an optional no-argument callback as a dialog button click listener. The clicked button
 * index is ignored, so the same callback runs for whichever button this listener is attached to.
 */
package de.elmenex.messeapp.core.match;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final Function0 callback;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 function0 = this.callback;
        // A null callback leaves the click with no extra effect.
        if (function0 != null) {
            function0.invoke();
        }
    }

    PositiveClickListener(Function0 function0) {
        this.callback = function0;
    }
}
