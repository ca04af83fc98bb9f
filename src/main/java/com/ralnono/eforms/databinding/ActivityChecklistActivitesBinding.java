package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.view.custom.bouncylistview.BounceListView;
import com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout activity_checklist_activites: the activity list of a service order with its
 * own title bar (ChecklistActivitiesViewModel). The views are those the layout tags binding_N or
 * names by id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class ActivityChecklistActivitesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackActivities;

  @NonNull
  public final BounceListView lvListActivities;

  @NonNull
  public final LinearLayout mainActivitiesLayout;

  @NonNull
  public final ProgressBar progressBarActivitiesPage;

  @NonNull
  public final TextView txtNoActivitesMessage;

  @NonNull
  public final TextView txtServiceOrderActivities;

  @NonNull
  public final TextView txtTitleActivities;

  @Bindable
  protected ChecklistActivitiesViewModel mChecklistActivitiesViewModel;

  protected ActivityChecklistActivitesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnBackActivities, BounceListView lvListActivities, LinearLayout mainActivitiesLayout, ProgressBar progressBarActivitiesPage, TextView txtNoActivitesMessage, TextView txtServiceOrderActivities, TextView txtTitleActivities) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackActivities = btnBackActivities;
    this.lvListActivities = lvListActivities;
    this.mainActivitiesLayout = mainActivitiesLayout;
    this.progressBarActivitiesPage = progressBarActivitiesPage;
    this.txtNoActivitesMessage = txtNoActivitesMessage;
    this.txtServiceOrderActivities = txtServiceOrderActivities;
    this.txtTitleActivities = txtTitleActivities;
  }

  public abstract void setChecklistActivitiesViewModel(@Nullable ChecklistActivitiesViewModel checklistActivitiesViewModel);

  @Nullable
  public ChecklistActivitiesViewModel getChecklistActivitiesViewModel() {
    return mChecklistActivitiesViewModel;
  }

  @NonNull
  public static ActivityChecklistActivitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static ActivityChecklistActivitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistActivitesBinding>inflateInternal(inflater, R.layout.activity_checklist_activites, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChecklistActivitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityChecklistActivitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistActivitesBinding>inflateInternal(inflater, R.layout.activity_checklist_activites, null, false, component);
  }

  public static ActivityChecklistActivitesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityChecklistActivitesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChecklistActivitesBinding)bind(component, view, R.layout.activity_checklist_activites);
  }
}
