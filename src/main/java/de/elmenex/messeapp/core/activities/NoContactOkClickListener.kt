/*
 * Empty click listener for the no-contact-information dialog, so tapping OK just closes it.
 */
package de.elmenex.messeapp.core.activities

import android.content.DialogInterface

internal object NoContactOkClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // no op
    }
}
