package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.view.custom.bouncylistview.BounceListView;
import com.ralnono.eforms.viewmodel.fragment.ActivityListViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout fragment_checklist_activity_list: the checklist activities to pick from
 * (ActivityList, ActivityListViewModel). The views are those the layout tags binding_N or names by
 * id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class FragmentChecklistActivityListBinding extends ViewDataBinding {
  @NonNull
  public final BounceListView lvListActivityList;

  @NonNull
  public final ProgressBar progressBarActivityList;

  @NonNull
  public final TextView txtNoActivityListMessage;

  @Bindable
  protected ActivityListViewModel mChecklistActivitiesViewModel;

  protected FragmentChecklistActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount, BounceListView lvListActivityList, ProgressBar progressBarActivityList, TextView txtNoActivityListMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvListActivityList = lvListActivityList;
    this.progressBarActivityList = progressBarActivityList;
    this.txtNoActivityListMessage = txtNoActivityListMessage;
  }

  public abstract void setChecklistActivitiesViewModel(@Nullable ActivityListViewModel checklistActivitiesViewModel);

  @Nullable
  public ActivityListViewModel getChecklistActivitiesViewModel() {
    return mChecklistActivitiesViewModel;
  }

  @NonNull
  public static FragmentChecklistActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static FragmentChecklistActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklistActivityListBinding>inflateInternal(inflater, R.layout.fragment_checklist_activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChecklistActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentChecklistActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklistActivityListBinding>inflateInternal(inflater, R.layout.fragment_checklist_activity_list, null, false, component);
  }

  public static FragmentChecklistActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static FragmentChecklistActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChecklistActivityListBinding)bind(component, view, R.layout.fragment_checklist_activity_list);
  }
}
