package com.qualaro.robin.kotlin.ui.reviewdetail.activity

import androidx.appcompat.app.AppCompatActivity

/** The screen that a review's "view more" opens, handed productId and reviewId. */
class ReviewDetailActivity : AppCompatActivity()
