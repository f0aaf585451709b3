package com.qualaro.model

/** The colours of AppTheme, under the name that the rewards screens use. */
typealias AppColors = AppTheme
