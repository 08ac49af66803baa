package com.jalvevex.homekit.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical LinearLayoutManager the controller device lists are laid out with.
 */
class XLinearLayoutManager(context: Context) : LinearLayoutManager(context)
