package com.qualaro.widget.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view; its typeface comes from AppTheme where the callers set one. */
class FontTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
