/*
 * A ConstraintLayout whose children come from a layout resource inflated into it.
 */
package com.daldavel

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

class SplashView(context: Context) : ConstraintLayout(context) {
  fun setLayout(layoutId: Int) {
    inflate(context, layoutId, this)
  }
}
