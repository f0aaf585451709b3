/*
 * An AppCompatTextView with no added behaviour, built from a context and optional XML attributes.
 */
package com.qualaro.robin.kotlin.customWidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
