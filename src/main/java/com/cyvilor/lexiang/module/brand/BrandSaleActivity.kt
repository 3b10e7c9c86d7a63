/*
 * Inflates R.layout.activity_brand_sale and does no setup of its own, since initVariables is
 * empty.
 */
package com.cyvilor.lexiang.module.brand

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractActivity

class BrandSaleActivity : AbstractActivity<ViewDataBinding>() {

    override fun getResId(): Int = R.layout.activity_brand_sale

    override fun initVariables(savedInstanceState: Bundle?) {

    }

}
