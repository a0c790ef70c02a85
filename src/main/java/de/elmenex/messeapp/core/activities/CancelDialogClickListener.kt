package de.elmenex.messeapp.core.activities

import android.content.DialogInterface

/**
 * DialogInterface.OnClickListener that does nothing; the dialog just closes.
 */
internal object CancelDialogClickListener : DialogInterface.OnClickListener {
    /**
     * Used as the negative button so cancelling the data-sharing hint sends nothing.
     */
    override fun onClick(di: DialogInterface?, i: Int) {}
}
