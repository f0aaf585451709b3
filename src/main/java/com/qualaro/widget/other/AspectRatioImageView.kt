/*
 * An image view that, once enabled with a positive ratio, keeps the width it is given and sets
 * height to width / ratio at measure time.
 */
package com.qualaro.widget.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** When enabled, its height follows its width: height = width / aspect ratio. */
class AspectRatioImageView(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var aspectRatioEnabled = false
    /**
     * Defaults to 1, a square, until setAspectRatio changes it.
     */
    private var aspectRatio = 1f

    fun setAspectRatioEnabled(enabled: Boolean) {
        aspectRatioEnabled = enabled
        // Both setters call requestLayout, so the new rule applies at the next measure.
        requestLayout()
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero or negative ratio keeps the normal measurement. Width 300 with ratio 1.5 gives
        // height 200; ratio 0.8 gives 375.
        if (aspectRatioEnabled && aspectRatio > 0f) {
            setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
        }
    }
}
