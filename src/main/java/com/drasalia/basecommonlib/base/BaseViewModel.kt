package com.drasalia.basecommonlib.base

import androidx.lifecycle.ViewModel

/**
 * Parent of the app's view models; requests run in viewModelScope.
 */
open class BaseViewModel : ViewModel()
