package com.qualaro.widget.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's button; callers set its text and background colour. */
class FontButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
