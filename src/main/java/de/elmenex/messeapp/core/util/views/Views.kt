package de.elmenex.messeapp.core.util.views

import android.view.View

import de.elmenex.messeapp.core.network.ViewUtils

/** Takes the view out of the layout. */
fun View.hide() = ViewUtils.setGone(this)

/** Makes the view visible. */
fun View.show() = ViewUtils.setVisible(this)
