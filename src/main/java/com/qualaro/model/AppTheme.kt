package com.qualaro.model

import android.graphics.Typeface

/** The app's theme values: colour strings for Color.parseColor and typefaces. The app may set them. */
object AppTheme {
    var ACCENT_COLOR = "#E91E63"
    var PRIMARY_COLOR = "#212121"
    var BUY_BUTTON_COLOR = "#FF6F00"
    var TYPEFACE_BOLD: Typeface = Typeface.DEFAULT_BOLD
    var TYPEFACE_DEFAULT: Typeface = Typeface.DEFAULT
}
