package de.elmenex.messeapp.core.util.views

import android.view.View
import android.widget.TextView

import de.elmenex.messeapp.core.network.ViewUtils

/** Takes the view out of the layout. */
fun View.hide() = ViewUtils.setGone(this)

/** Makes the view visible. */
fun View.show() = ViewUtils.setVisible(this)

/**
 * Same as hide().
 */
fun View.gone() = ViewUtils.setGone(this)

/**
 * Same as show().
 */
fun View.visible() = ViewUtils.setVisible(this)

/** Shows the text, or takes the view out of the layout when the text is blank. */
fun TextView.setTextOrGone(text: CharSequence?) = ViewUtils.setTextOrHide(this, text)

/**
 * Same as setTextOrGone().
 */
fun TextView.setOptionalText(text: CharSequence?) = ViewUtils.setTextOrHide(this, text)
