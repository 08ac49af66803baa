package com.jalvevex.homekit.dialog

import androidx.fragment.app.DialogFragment

/**
 * The DialogFragment that BaseDialog builds on.
 */
open class PermissionCheckDialogFragment : DialogFragment()
