package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberix.assistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_new_game_appointment. Its two views carry a newGameAppointment prefix
 * rather than the shorter names used by the other list layouts.
 */
public abstract class FragmentNewGameAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newGameAppointmentRecyclerView;

  @NonNull
  public final SmartRefreshLayout newGameAppointmentRefreshLayout;

  /**
   * Parameter order is the list, then the refresh layout. The Impl passes slot 2 and then slot 1
   * to match.
   */
  protected FragmentNewGameAppointmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView newGameAppointmentRecyclerView, SmartRefreshLayout newGameAppointmentRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newGameAppointmentRecyclerView = newGameAppointmentRecyclerView;
    this.newGameAppointmentRefreshLayout = newGameAppointmentRefreshLayout;
  }

  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout params. With true, the inflated view is
    // added to it.
    return DataBindingUtil.<FragmentNewGameAppointmentBinding>inflate(inflater, R.layout.fragment_new_game_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the returned root has no parent layout params.
    return DataBindingUtil.<FragmentNewGameAppointmentBinding>inflate(inflater, R.layout.fragment_new_game_appointment, null, false, component);
  }

  public static FragmentNewGameAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewGameAppointmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_new_game_appointment for the cast to hold.
    return (FragmentNewGameAppointmentBinding)bind(component, view, R.layout.fragment_new_game_appointment);
  }
}
