/*
 * Shows a progress indicator and a skeleton text view, inflated from ProgressLoaderBinding, inside
 * a ConstraintLayout. applyThemeAndVisibility tints both views from AppTheme and then shows or
 * hides them together. setIndicatorVisible toggles only the indicator and leaves the skeleton and
 * the colours untouched.
 */
package com.qualaro.robin.kotlin.customWidget.progressloader

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradshawblanks.R
import com.qualaro.model.AppTheme
import databinding.ProgressLoaderBinding
import helpers.ImageDefaults
import validators.ColorValidator

class WidgetProgressLoader(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var binding: ProgressLoaderBinding
    private var rotateAnimation: Animation

    init {
        // Inflating with attachToRoot set to true adds the layout as a child of this view, so the
        // binding's views live inside the widget.
        binding =
            ProgressLoaderBinding.inflate(LayoutInflater.from(context), this, true)
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.icon_rotate)
    }

    fun setIndicatorVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.progressLoader.show()
        } else {
            binding.progressLoader.hide()
        }
    }

    /**
     * Colours are applied before visibility, so the views already carry the right tint when they
     * appear.
     */
    fun applyThemeAndVisibility(include: Boolean) {
        // The validator runs first, and || skips isLightColor when it fails, so parseColor there
        // only sees a valid string. An invalid or dark primary colour switches both tints to
        // BUY_BUTTON_COLOR.
        if (!ColorValidator.validate(AppTheme.PRIMARY_COLOR) || !ImageDefaults.isLightColor(Color.parseColor(AppTheme.PRIMARY_COLOR))) {
            binding.progressLoader.setIndicatorColor(Color.parseColor(AppTheme.BUY_BUTTON_COLOR))
            binding.viewProgressSkeleton.setTextColor(Color.parseColor(AppTheme.BUY_BUTTON_COLOR))
        } else {
            binding.progressLoader.setIndicatorColor(Color.parseColor(AppTheme.PRIMARY_COLOR))
            binding.viewProgressSkeleton.setTextColor(Color.parseColor(AppTheme.PRIMARY_COLOR))
        }

        // Passing false sets the skeleton to GONE rather than INVISIBLE, so it takes no space in
        // the layout.
        if (include) {
            binding.viewProgressSkeleton.visibility = View.VISIBLE
            binding.progressLoader.show()
        } else {
            binding.viewProgressSkeleton.visibility = View.GONE
            binding.progressLoader.hide()

        }
    }
}
