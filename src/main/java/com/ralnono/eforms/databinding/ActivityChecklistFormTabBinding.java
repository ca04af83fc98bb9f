package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.activity.ChecklistTabViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout activity_checklist_form_tab: the tabbed form, one page per section
 * (ChecklistTabsView, ChecklistTabViewModel). The views are those the layout tags binding_N or
 * names by id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class ActivityChecklistFormTabBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackForms;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtPageCountForms;

  @NonNull
  public final TextView txtServiceOrderForms;

  @NonNull
  public final TextView txtTitleFormTabs;

  @NonNull
  public final ViewPager viewpager;

  @Bindable
  protected ChecklistTabViewModel mCheckListTabModel;

  protected ActivityChecklistFormTabBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnBackForms, ProgressBar progressBar, TabLayout tabs, TextView txtPageCountForms, TextView txtServiceOrderForms, TextView txtTitleFormTabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackForms = btnBackForms;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.txtPageCountForms = txtPageCountForms;
    this.txtServiceOrderForms = txtServiceOrderForms;
    this.txtTitleFormTabs = txtTitleFormTabs;
    this.viewpager = viewpager;
  }

  public abstract void setCheckListTabModel(@Nullable ChecklistTabViewModel checkListTabModel);

  @Nullable
  public ChecklistTabViewModel getCheckListTabModel() {
    return mCheckListTabModel;
  }

  @NonNull
  public static ActivityChecklistFormTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static ActivityChecklistFormTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistFormTabBinding>inflateInternal(inflater, R.layout.activity_checklist_form_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChecklistFormTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityChecklistFormTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistFormTabBinding>inflateInternal(inflater, R.layout.activity_checklist_form_tab, null, false, component);
  }

  public static ActivityChecklistFormTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityChecklistFormTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChecklistFormTabBinding)bind(component, view, R.layout.activity_checklist_form_tab);
  }
}
