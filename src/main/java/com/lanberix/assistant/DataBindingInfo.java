package com.lanberix.assistant;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class whose annotation is read when data binding generates code.
 */
@BindingBuildInfo
public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
