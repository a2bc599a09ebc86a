package com.drasalia.basecommonlib.base.fragment

import androidx.databinding.ViewDataBinding

/**
 * Loads on first show: lazyInit runs the first time the fragment resumes, so pages kept by a
 * ViewPager request their data only when the user reaches them.
 */
abstract class LazyVmFragment<T : ViewDataBinding> : BaseVmFragment<T>() {

    private var isLoaded = false

    abstract fun lazyInit()

    override fun onResume() {
        super.onResume()
        // A hidden fragment waits for a resume while shown.
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so lazyInit runs again for a newly created view.
        isLoaded = false
    }
}
