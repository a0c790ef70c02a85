/*
 * Popup menu listener that copies a fixed text, under a label, to the system clipboard when any
 * item is clicked, then confirms with a toast.
 */
package de.elmenex.messeapp.core.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;

import de.elmenex.messeapp.core.StringResourceIds;

final class ClipboardMenuListener implements android.widget.PopupMenu.OnMenuItemClickListener {
    final Context context;
    final String clipboardLabel;
    final CharSequence text;

    public final boolean onMenuItemClick(MenuItem item) {
        ClipboardManager clipboard = (ClipboardManager)this.context.getSystemService("clipboard");
        ClipData clipData = ClipData.newPlainText(this.clipboardLabel, this.text);
        // Without a clipboard service the copy is skipped but the toast still appears; returning
        // true marks the click as handled.
        if(clipboard != null) {
            clipboard.setPrimaryClip(clipData);
        }
        AppUtils.showToast(StringResourceIds.clipboard_toast_text_copied);
        return true;
    }

    ClipboardMenuListener(Context context, String clipboardLabel, CharSequence text) {
        this.context = context;
        this.clipboardLabel = clipboardLabel;
        this.text = text;
    }
}
