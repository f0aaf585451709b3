package helpers

import android.content.Context
import android.content.Intent
import androidx.core.graphics.ColorUtils
import com.bradshawblanks.R
import com.qualaro.model.AppTheme
import validators.ColorValidator

object ImageDefaults {
    /** The image that Glide shows while a picture loads. */
    fun placeholder(): Int = R.drawable.placeholder

    fun isLightColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5

    /** Buttons take the accent colour when the app has a valid one, else the primary colour. */
    fun useAccentColor(): Boolean = ColorValidator.validate(AppTheme.ACCENT_COLOR)

    fun launchActivity(intent: Intent, context: Context) {
        context.startActivity(intent)
    }
}
