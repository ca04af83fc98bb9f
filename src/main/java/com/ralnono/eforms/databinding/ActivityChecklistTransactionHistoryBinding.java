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
import com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout activity_checklist_transaction_history: the forms filled in on a service order
 * segment (TransactionHistory, ChecklistTransactionHistoryViewModel). The views are those the
 * layout tags binding_N or names by id; the Impl class of each layout folder fills them in (see
 * DataBinderMapperImpl).
 */
public abstract class ActivityChecklistTransactionHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView asosrtxtServiceOrderForms;

  @NonNull
  public final Button btnBackForms;

  @NonNull
  public final BounceListView lvReportsForms;

  @NonNull
  public final LinearLayout mainHistoryLayout;

  @NonNull
  public final ProgressBar progressBarHistoryPage;

  @NonNull
  public final TextView txtFormRcordsDetails;

  @NonNull
  public final TextView txtNoFormMessage;

  @NonNull
  public final TextView txtTitleForms;

  @Bindable
  protected ChecklistTransactionHistoryViewModel mTransactionHistoryViewModel;

  protected ActivityChecklistTransactionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView asosrtxtServiceOrderForms, Button btnBackForms, BounceListView lvReportsForms, LinearLayout mainHistoryLayout, ProgressBar progressBarHistoryPage, TextView txtFormRcordsDetails, TextView txtNoFormMessage, TextView txtTitleForms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asosrtxtServiceOrderForms = asosrtxtServiceOrderForms;
    this.btnBackForms = btnBackForms;
    this.lvReportsForms = lvReportsForms;
    this.mainHistoryLayout = mainHistoryLayout;
    this.progressBarHistoryPage = progressBarHistoryPage;
    this.txtFormRcordsDetails = txtFormRcordsDetails;
    this.txtNoFormMessage = txtNoFormMessage;
    this.txtTitleForms = txtTitleForms;
  }

  public abstract void setTransactionHistoryViewModel(@Nullable ChecklistTransactionHistoryViewModel transactionHistoryViewModel);

  @Nullable
  public ChecklistTransactionHistoryViewModel getTransactionHistoryViewModel() {
    return mTransactionHistoryViewModel;
  }

  @NonNull
  public static ActivityChecklistTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static ActivityChecklistTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistTransactionHistoryBinding>inflateInternal(inflater, R.layout.activity_checklist_transaction_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChecklistTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityChecklistTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistTransactionHistoryBinding>inflateInternal(inflater, R.layout.activity_checklist_transaction_history, null, false, component);
  }

  public static ActivityChecklistTransactionHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityChecklistTransactionHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChecklistTransactionHistoryBinding)bind(component, view, R.layout.activity_checklist_transaction_history);
  }
}
