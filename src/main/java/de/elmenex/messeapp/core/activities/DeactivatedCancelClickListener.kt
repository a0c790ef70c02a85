/*
 * Dialog button listener that does nothing, so the dialog simply closes.
 */
package de.elmenex.messeapp.core.activities

import android.content.DialogInterface

internal object DeactivatedCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
    }
}
