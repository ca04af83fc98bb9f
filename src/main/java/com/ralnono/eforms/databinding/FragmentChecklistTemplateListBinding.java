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
import com.ralnono.eforms.viewmodel.fragment.TemplateListViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout fragment_checklist_template_list: the form templates to pick from
 * (TemplateList, TemplateListViewModel). The views are those the layout tags binding_N or names by
 * id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class FragmentChecklistTemplateListBinding extends ViewDataBinding {
  @NonNull
  public final BounceListView lvListTemplateList;

  @NonNull
  public final ProgressBar progressBarTemplateList;

  @NonNull
  public final TextView txtNoTemplateListMessage;

  @Bindable
  protected TemplateListViewModel mChecklistTemplateListViewModel;

  protected FragmentChecklistTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount, BounceListView lvListTemplateList, ProgressBar progressBarTemplateList, TextView txtNoTemplateListMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvListTemplateList = lvListTemplateList;
    this.progressBarTemplateList = progressBarTemplateList;
    this.txtNoTemplateListMessage = txtNoTemplateListMessage;
  }

  public abstract void setChecklistTemplateListViewModel(@Nullable TemplateListViewModel checklistTemplateListViewModel);

  @Nullable
  public TemplateListViewModel getChecklistTemplateListViewModel() {
    return mChecklistTemplateListViewModel;
  }

  @NonNull
  public static FragmentChecklistTemplateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static FragmentChecklistTemplateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklistTemplateListBinding>inflateInternal(inflater, R.layout.fragment_checklist_template_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChecklistTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentChecklistTemplateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklistTemplateListBinding>inflateInternal(inflater, R.layout.fragment_checklist_template_list, null, false, component);
  }

  public static FragmentChecklistTemplateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static FragmentChecklistTemplateListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChecklistTemplateListBinding)bind(component, view, R.layout.fragment_checklist_template_list);
  }
}
