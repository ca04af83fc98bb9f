package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.view.custom.extended.ExtendedEditText;
import com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout fragment_checklist: the form as one list of collapsible sections
 * (collapsible.Checklist, ChecklistViewModel). The views are those the layout tags binding_N or
 * names by id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class FragmentChecklistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView checklistCameraIcon;

  @NonNull
  public final ProgressBar checklistProgressBar;

  @NonNull
  public final LinearLayout collapsibleButtonLayout;

  @NonNull
  public final ListView collapsibleListView;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView requiredField;

  @NonNull
  public final ExtendedEditText searchChecklistHeaders;

  @Bindable
  protected ChecklistViewModel mChecklistViewModel;

  protected FragmentChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, Button btnSubmit, ImageView checklistCameraIcon, ProgressBar checklistProgressBar, LinearLayout collapsibleButtonLayout, ListView collapsibleListView, LinearLayout mainContentLayout, TextView requiredField, ExtendedEditText searchChecklistHeaders) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSubmit = btnSubmit;
    this.checklistCameraIcon = checklistCameraIcon;
    this.checklistProgressBar = checklistProgressBar;
    this.collapsibleButtonLayout = collapsibleButtonLayout;
    this.collapsibleListView = collapsibleListView;
    this.mainContentLayout = mainContentLayout;
    this.requiredField = requiredField;
    this.searchChecklistHeaders = searchChecklistHeaders;
  }

  public abstract void setChecklistViewModel(@Nullable ChecklistViewModel checklistViewModel);

  @Nullable
  public ChecklistViewModel getChecklistViewModel() {
    return mChecklistViewModel;
  }

  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklistBinding>inflateInternal(inflater, R.layout.fragment_checklist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklistBinding>inflateInternal(inflater, R.layout.fragment_checklist, null, false, component);
  }

  public static FragmentChecklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static FragmentChecklistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChecklistBinding)bind(component, view, R.layout.fragment_checklist);
  }
}
