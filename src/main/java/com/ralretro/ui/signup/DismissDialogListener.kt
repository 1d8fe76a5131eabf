/*
 * Click listener that dismisses the AlertDialog it was built with when any view it is attached to
 * is clicked.
 */
package com.ralretro.ui.signup

import android.app.AlertDialog
import android.view.View

internal class DismissDialogListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
