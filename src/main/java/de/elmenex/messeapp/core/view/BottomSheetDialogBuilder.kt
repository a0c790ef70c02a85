/*
 * Builds a Material bottom sheet dialog from an optional title and a list of button specs. Callers
 * chain setTitle and addButton, then call buildDialog or show. Each build inflates a new content
 * view and adds one row per button, in the order the buttons were added. Clicks on a row go
 * through ButtonClickListener, which hands the dialog and the clicked view to the button's lambda,
 * so that lambda decides whether the sheet closes.
 */
package de.elmenex.messeapp.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.google.android.material.bottomsheet.BottomSheetDialog

import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.util.views.setOptionalText
import de.elmenex.messeapp.core.tools.AppUtils

class BottomSheetDialogBuilder(private val context: Context) {
    /**
     * Rows are built in insertion order, and entries are never removed, so reusing a builder keeps
     * every earlier button.
     */
    private val buttons = mutableListOf<BottomSheetButton>()

    private var title: CharSequence? = null
    private var message: CharSequence? = null

    fun addButton(button: BottomSheetButton) = apply { buttons.add(button) }

    @SuppressLint("InflateParams")
    fun buildDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.view_bottom_sheet_dialog, null)

        val titleView: TextView = contentView.findViewById(R.id.text_title)
        val messageView: TextView = contentView.findViewById(R.id.text_message)
        val viewGroup: ViewGroup = contentView.findViewById(R.id.dialog_buttons)

        titleView.setOptionalText(title)
        messageView.setOptionalText(message)

        for (button in buttons) {
            // Passing the container with attachToRoot false gives the row layout params of the
            // container's type without attaching it; the row is added only after it is configured.
            val buttonView = inflater.inflate(
                R.layout.partial_bottom_sheet_dialog_button, viewGroup, false)

            val textView: TextView = buttonView.findViewById(R.id.text_invite)

            // The icon goes in the start slot, so it moves to the right in right-to-left layouts.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(button.icon, null, null, null)
            textView.text = button.text

            // Buttons without a listener get no click handler at all.
            button.listener?.let {
                buttonView.setOnClickListener(ButtonClickListener(it, buttonView, dialog))
            }

            (textView.layoutParams as FrameLayout.LayoutParams).gravity = button.gravity

            viewGroup.addView(buttonView)
        }

        dialog.setContentView(contentView)

        return dialog
    }

    fun setTitle(title: CharSequence) = apply { this.title = title }

    /**
     * Each call builds a fresh dialog, so calling show twice opens two separate sheets.
     */
    fun show() {
        buildDialog().show()
    }

    class BottomSheetButton {

        /**
         * By default the row text is aligned to the start edge.
         */
        var gravity = Gravity.LEFT or Gravity.START
            private set
        var icon: Drawable? = null
            private set
        var listener: ((dialog: BottomSheetDialog, view: View) -> Unit)? = null
            private set
        var text: CharSequence? = null
            private set

        fun setGravity(gravity: Int) = apply {
            this.gravity = gravity
        }

        fun setIcon(icon: Drawable) = apply {
            this.icon = icon
        }

        fun setIcon(@DrawableRes iconId: Int) = apply {
            setIcon(AppUtils.resDrawable(iconId))
        }

        fun setListener(listener: (dialog: BottomSheetDialog, view: View) -> Unit) = apply {
            this.listener = listener
        }

        fun setText(text: CharSequence) = apply { this.text = text }

        fun setText(@StringRes textId: Int) = apply {
            setText(AppUtils.resString(textId))
        }

    }

    private class ButtonClickListener(
        private val listener: (BottomSheetDialog, View) -> Unit,
        view: View,
        private val dialog: BottomSheetDialog
    ) : View.OnClickListener {

        /**
         * The dialog is passed on so the callback can dismiss it; onClick does not dismiss it by
         * itself.
         */
        override fun onClick(view: View) {
            listener(dialog, view)
        }

    }

}
