/*
 * Builds a full-width popup where the user picks product categories and component classes from two
 * lists and types a model code and a serial number, then hands the result back through a callback.
 * OpenFilterPopup inflates the layout, seeds the working selections from the lists passed in,
 * binds both lists and wires every button and text field. The selections live in
 * productCategoryFilters and componentFilters, with their counts in two int fields; the row click
 * handlers, the clear buttons and Apply all read and change them. Apply writes into the caller's
 * own lists when both were given. The reference lists are parsed from stored JSON strings each
 * time they are bound or searched.
 */
package com.raldato.eservice.UI.Helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ComponentClassListAdapter;
import com.raldato.eservice.UI.Adapters.ProductCategoryListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.sa_api.model.AppliedFilters;
import com.raldato.eservice.UI.sa_api.model.CallbackData;
import com.raldato.eservice.UI.sa_api.model.ExtendComponentClass;
import com.raldato.eservice.UI.sa_api.model.ExtendModelCodes;
import com.raldato.eservice.UI.sa_api.model.ExtendProductCategory;
import com.raldato.eservice.UI.sa_api.model.ExtendSerialNumber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdvancedSearchFilter {
    private TextView txtProductCategoryCount,txtComponentCount;
    private ExtendedEditText txtProductCategory,txtSerialNo,txtModelCode,txtComponent;
    private Button btnApply,btnClear,btnClearAll,btnComponentClear;
    private PopupWindow filterPopup;
    private Context currentContext;
    private View layout;
    private RelativeLayout rlTop;
    private Gson jsonObj;
    /**
     * Replaced by the caller's lists in OpenFilterPopup when both are non-null, so Apply's edits
     * then change the caller's lists directly; otherwise these empty lists are used.
     */
    private List<AppliedFilters> appliedFilterList =new  ArrayList<AppliedFilters>();
    private List<AppliedFilters> displayedFilterList =new ArrayList<AppliedFilters>();
    /**
     * Working selection of product categories: handed to each new list adapter, edited in place by
     * row clicks and the clear buttons, then copied into the result lists on Apply.
     */
    private final List<AppliedFilters> productCategoryFilters= new ArrayList<AppliedFilters>();
    private final List<AppliedFilters> componentFilters= new ArrayList<AppliedFilters>();

    private ListView productListView;
    private ListView componentList;
    private ProductCategoryListAdapter productCategoryListAdapter;
    private ComponentClassListAdapter componentListAdapter;
    /**
     * Shown in txtProductCategoryCount. It is raised or lowered by one per row click and reset to
     * zero by the clear buttons, separately from the selection list's size.
     */
    private int productfiltersCount=0;
    private int componentfiltersCount=0;
    private final eVAPreference evaPreference = eVAPreference.getInstance(currentContext);
    /**
     * Set by Clear All and never set back to false in this class, so every later Apply empties
     * both result lists before adding the model and serial filters.
     */
    private boolean clearAll=false;

    /**
     * Both typefaces are fetched from PreLoadFontsHelper once, when the object is constructed.
     */
    private final Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    private final Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);

    /**
     * Must run before any other method here, because it sets currentContext and layout and finds
     * the views every other method uses. Returns the configured popup without showing it, so the
     * caller decides where to show it.
     */
    public PopupWindow OpenFilterPopup(final Activity a,final List<AppliedFilters> _displayedFilters,final List<AppliedFilters> _appliedFilters,final ICallBackHelper applyFilterCallback){

        currentContext = a;
        LayoutInflater inflater = (LayoutInflater) currentContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.eva_advancedfilters,null);
        // The views must be found before the counts, lists and listeners below touch them.
        InitializeControls();
        if(_displayedFilters!=null && _appliedFilters!=null) {
            displayedFilterList = _displayedFilters;
            appliedFilterList = _appliedFilters;
            // Seeds the working selections and their counts from the displayed filters. Entries of
            // any other type, such as model or serial number, are not added to either selection.
            for (AppliedFilters af : _displayedFilters) {
                if (af.getType() == "productcategory") {
                    productfiltersCount = productfiltersCount + 1;
                    productCategoryFilters.add(af);
                }
                if (af.getType() == "component") {
                    componentfiltersCount = componentfiltersCount + 1;
                    componentFilters.add(af);
                }
            }
        }
        txtProductCategoryCount.setText(String.format("%d",productfiltersCount));
        txtComponentCount.setText(String.format("%d",componentfiltersCount));
        // An empty search text binds the full stored lists.
        BindProductCategoryData(GetProductCategoryData(""));
        BindComponentData(GetComponentData(""));

        // Resets the product category section and the model and serial fields, but leaves the
        // component selection and its count unchanged. The clearAll flag makes Apply drop every
        // earlier filter.
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txtProductCategoryCount.setText(String.format("%d", 0));
                txtProductCategory.setText("");
                txtSerialNo.setText("");
                txtModelCode.setText("");
                // Removing a list's own elements from itself empties it.
                productCategoryFilters.removeAll(productCategoryFilters);
                productfiltersCount = 0;
                clearAll=true;
                BindProductCategoryData(GetProductCategoryData(""));
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txtProductCategoryCount.setText(String.format("%d", 0));
                txtProductCategory.setText("");
                try{
                    // Removal goes through the iterator, so the list can shrink during the walk
                    // without a ConcurrentModificationException.
                    if(productCategoryFilters != null) {
                        Iterator<AppliedFilters> iterator = productCategoryFilters.iterator();
                        while (iterator.hasNext()) {
                            AppliedFilters af = iterator.next();
                            if (af.getType().equals("productcategory")) {
                                iterator.remove();
                            }
                        }
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                productfiltersCount = 0;
                BindProductCategoryData(GetProductCategoryData(""));
            }
        });

        // Clears only the component section, in the same way as btnClear does for product
        // categories.
        btnComponentClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txtComponentCount.setText(String.format("%d", 0));
                txtComponent.setText("");
                try{
                    if(componentFilters != null) {
                        Iterator<AppliedFilters> iterator = componentFilters.iterator();
                        while (iterator.hasNext()) {
                            AppliedFilters af = iterator.next();
                            if (af.getType().equals("component")) {
                                iterator.remove();
                            }
                        }
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                componentfiltersCount = 0;
                BindComponentData(GetComponentData(""));
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With clearAll set, both result lists are emptied, and only the model and serial
                // filters typed now are added below.
                if(clearAll) {
                    appliedFilterList.removeAll(appliedFilterList);
                    displayedFilterList.removeAll(displayedFilterList);
                }
                else {
                    if (productCategoryFilters != null) {
                        // Drops every earlier category and component entry from both result lists
                        // before the current selections are added, so an unchanged selection is
                        // not listed twice. Entries of other types stay.
                        for (Iterator<AppliedFilters> iterator = appliedFilterList.iterator(); iterator.hasNext(); ) {
                            AppliedFilters af = iterator.next();
                            if (af.getType().equals("productcategory")) {
                                iterator.remove();
                            }
                            else if (af.getType().equals("component")) {
                                iterator.remove();
                            }
                        }

                        for (Iterator<AppliedFilters> iterator = displayedFilterList.iterator(); iterator.hasNext(); ) {
                            AppliedFilters af = iterator.next();
                            if (af.getType().equals("productcategory")) {
                                iterator.remove();
                            }
                            else if (af.getType().equals("component")) {
                                iterator.remove();
                            }
                        }

                        // The applied and displayed lists receive the same category and component
                        // entries.
                        appliedFilterList.addAll(productCategoryFilters);
                        displayedFilterList.addAll(productCategoryFilters);

                        appliedFilterList.addAll(componentFilters);
                        displayedFilterList.addAll(componentFilters);
                    }
                }
                // The applied list gets one entry per stored model whose code or name contains the
                // typed text, ignoring case, while the displayed list gets a single entry holding
                // the text itself. For example, typing ab with stored codes AB1 and XAB adds two
                // applied entries and one displayed entry named ab.
                if (txtModelCode.getText().toString().trim().length() > 0) {
                    appliedFilterList.addAll(GetModelCodes(txtModelCode.getText().toString().trim()));
                    displayedFilterList.add(new AppliedFilters(txtModelCode.getText().toString().trim(), txtModelCode.getText().toString().trim(),"model"));
                }

                // The displayed entry is added whenever text is present, even when no stored
                // serial number matches and the applied list gains nothing.
                if(txtSerialNo.getText().toString().trim().length()>0) {
                    appliedFilterList.addAll(GetSerialNumbers(txtSerialNo.getText().toString().trim()));
                    displayedFilterList.add(new AppliedFilters(txtSerialNo.getText().toString().trim(),txtSerialNo.getText().toString().trim(),"serialno"));

                }
                // Global flag read outside this class: true when any filter is left to display
                // after Apply.
                SessionHelper.iseVAFilterApplied=(displayedFilterList.size()>0)?true:false;
                CallbackData returnList= new CallbackData();
                returnList.appliedFilters=appliedFilterList;
                returnList.displayedFilters=displayedFilterList;
                // The callback receives the same list objects that this class keeps editing.
                applyFilterCallback.callBack(returnList);

            }
        });
        txtProductCategory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after){

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering starts at three characters. For example, ab still shows the full list,
                // while abc shows only matching rows.
                String searchText =  txtProductCategory.getText().toString().trim();
                if (searchText.length()>=3)
                    BindProductCategoryData(GetProductCategoryData(searchText.toLowerCase()));
                else
                    BindProductCategoryData(GetProductCategoryData(""));

            }
        });

        txtComponent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after){
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the same three-character rule as the product category field.
                String searchText =  txtComponent.getText().toString().trim();
                if (searchText.length()>=3)
                    BindComponentData(GetComponentData(searchText.toLowerCase()));
                else
                    BindComponentData(GetComponentData(""));
            }
        });

        // The screen height in pixels from the default display sets the popup height.
        WindowManager wm = (WindowManager) currentContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        filterPopup = new PopupWindow(layout);
        filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Subtracts a fixed pixel margin chosen by resource booleans: 110 when isTablet and
        // is600dp are both true, 150 on other tablets and 200 otherwise. For example, a 1920-pixel
        // screen on a phone gives a 1720-pixel popup.
        if (a.getResources().getBoolean(R.bool.isTablet))
        {
            if(a.getResources().getBoolean(R.bool.is600dp))
                filterPopup.setHeight(height-110);
            else
                filterPopup.setHeight(height-150);
        }
        else
            filterPopup.setHeight(height-200);
        filterPopup.setBackgroundDrawable(null);
        filterPopup.setClippingEnabled(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setContentView(layout);
        // Gives the form a semi-transparent black background.
        layout.setBackgroundColor(Color.parseColor("#80000000"));
        filterPopup.update();
        return filterPopup;
    }

    /**
     * Re-reads and re-parses the stored JSON on every call, which includes each keystroke of three
     * or more characters. The code and the description are lower-cased before matching. An
     * empty search returns the parsed full list.
     */
    private List<ExtendProductCategory> GetProductCategoryData(String searchTxt){
        jsonObj =  new Gson();
        String productCategoryFromDatabase =evaPreference.getStringData("productCategory");
        List<ExtendProductCategory> fullList=jsonObj.fromJson(productCategoryFromDatabase, new TypeToken<List<ExtendProductCategory>>(){}.getType());
        List<ExtendProductCategory> filteredList=new ArrayList<ExtendProductCategory>();
        if(searchTxt!="") {
            for (ExtendProductCategory p : fullList) {
                if (p.getProductCategory().trim().toLowerCase().contains(searchTxt) || p.getProductCategoryDescription().trim().toLowerCase().contains(searchTxt))
                    filteredList.add(p);
            }
            return filteredList;
        }
        else
            return fullList;
    }

    /**
     * Works like GetProductCategoryData, matching the component code or description against a
     * search text that the caller has already lower-cased.
     */
    private List<ExtendComponentClass> GetComponentData(String searchTxt){
        jsonObj =  new Gson();
        String componentClassFromDatabase=evaPreference.getStringData("componentClass");
        List<ExtendComponentClass> fullList=jsonObj.fromJson(componentClassFromDatabase, new TypeToken<List<ExtendComponentClass>>(){}.getType());
        List<ExtendComponentClass> filteredList=new ArrayList<ExtendComponentClass>();
        if(searchTxt!="") {
            for (ExtendComponentClass p : fullList) {
                if (p.getComponentCode().trim().toLowerCase().contains(searchTxt) || p.getComponentClassDescription().trim().toLowerCase().contains(searchTxt))
                    filteredList.add(p);
            }
            return filteredList;
        }
        else
            return fullList;
    }

    /**
     * Unlike the list loaders, trims and lower-cases the search text itself and returns
     * AppliedFilters of type model that hold code and name. An empty text gives an empty list, not
     * every model.
     */
    private List<AppliedFilters> GetModelCodes(String searchTxt){
        jsonObj =  new Gson();
        String modelCodeFromDatabase=evaPreference.getStringData("modelcodes");
        List<ExtendModelCodes> fullList=jsonObj.fromJson(modelCodeFromDatabase, new TypeToken<List<ExtendModelCodes>>(){}.getType());
        List<AppliedFilters> filteredList=new ArrayList<AppliedFilters>();
        if(searchTxt!="") {
            for (ExtendModelCodes p : fullList) {
                if (p.getModelCode().trim().toLowerCase().contains(searchTxt.trim().toLowerCase()) || p.getModelName().trim().toLowerCase().contains(searchTxt.toLowerCase().trim()))
                    filteredList.add(new AppliedFilters(p.getModelCode(),p.getModelName(),"model"));
            }
            return filteredList;
        }
        else
            return filteredList;
    }

    /**
     * Returns AppliedFilters of type serialno for stored serials that equal the text after the
     * stored value is trimmed. The text is not lower-cased, so matching is exact and
     * case-sensitive. An empty text gives an empty list.
     */
    private List<AppliedFilters> GetSerialNumbers(String searchTxt){
        jsonObj =  new Gson();
        String serialNumbersFromDatabase=evaPreference.getStringData("serialnumber");
        List<ExtendSerialNumber> fullList=jsonObj.fromJson(serialNumbersFromDatabase, new TypeToken<List<ExtendSerialNumber>>(){}.getType());
        List<AppliedFilters> filteredList=new ArrayList<AppliedFilters>();
        if(searchTxt!="") {
            for (ExtendSerialNumber p : fullList) {
                if (p.getSerialNo().trim().equals(searchTxt))
                    filteredList.add(new AppliedFilters(p.getSerialNo(),p.getSerialNo(),"serialno"));
            }
            return filteredList;
        }
        else
            return filteredList;
    }

    /**
     * Called again on every search change and clear, replacing both the adapter and the click
     * listener. The adapter gets the shared selection list, which the click handler then edits in
     * place.
     */
    private void BindProductCategoryData(List<ExtendProductCategory> listProductCategory){
        productCategoryListAdapter = new ProductCategoryListAdapter(currentContext, listProductCategory,productCategoryFilters);
        productListView.setAdapter(productCategoryListAdapter);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                CheckBox cbCategory = (CheckBox) arg1.findViewById(R.id.chkProductCategory);
                TextView txtCode = (TextView) arg1.findViewById(R.id.txtCode);
                TextView txtDescription = (TextView) arg1.findViewById(R.id.txtDescription);

                txtCode.setTypeface(tf_HELVETICA_45_LIGHT);
                txtDescription.setTypeface(tf_HELVETICA_45_LIGHT);

                // A click toggles the row's checkbox and its drawable. Unchecking removes each
                // selection whose name equals the row code and lowers the count once per removal.
                // Checking appends a new selection of code, description and type productcategory
                // without looking for an existing one.
                if (cbCategory.isChecked()) {
                    cbCategory.setButtonDrawable(R.drawable.uncheck);
                    cbCategory.setChecked(false);

                    for(int i=0;i<productCategoryFilters.size();i++){
                        if(productCategoryFilters.get(i).getName().equals(txtCode.getText().toString().trim())) {
                            productCategoryFilters.remove(i);
                            productfiltersCount = productfiltersCount - 1;
                        }
                    }
                } else {
                    cbCategory.setButtonDrawable(R.drawable.checked);
                    cbCategory.setChecked(true);
                    productfiltersCount = productfiltersCount + 1;
                    productCategoryFilters.add(new AppliedFilters(txtCode.getText().toString().trim(),txtDescription.getText().toString().trim(),"productcategory"));
                }
                // Shows the running count, which can differ from the list's size after Clear All
                // or after seeding.
                txtProductCategoryCount.setText(String.format("%d",productfiltersCount));
            }
        });
    }

    /**
     * Mirrors BindProductCategoryData for component classes. Rows use the chkProductCategory
     * checkbox id, and new selections get type component.
     */
    private void BindComponentData(List<ExtendComponentClass> listComponentClass){
        componentListAdapter = new ComponentClassListAdapter(currentContext, listComponentClass,componentFilters);
        componentList.setAdapter(componentListAdapter);
        componentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                CheckBox cbComponent = (CheckBox) arg1.findViewById(R.id.chkProductCategory);
                TextView txtCode = (TextView) arg1.findViewById(R.id.txtCode);
                TextView txtDescription = (TextView) arg1.findViewById(R.id.txtDescription);

                txtCode.setTypeface(tf_HELVETICA_45_LIGHT);
                txtDescription.setTypeface(tf_HELVETICA_45_LIGHT);

                if (cbComponent.isChecked()) {
                    cbComponent.setButtonDrawable(R.drawable.uncheck);
                    cbComponent.setChecked(false);

                    for(int i=0;i<componentFilters.size();i++){
                        if(componentFilters.get(i).getName().equals(txtCode.getText().toString().trim())) {
                            componentFilters.remove(i);
                            componentfiltersCount = componentfiltersCount - 1;
                        }
                    }
                } else {
                    cbComponent.setButtonDrawable(R.drawable.checked);
                    cbComponent.setChecked(true);
                    componentfiltersCount = componentfiltersCount + 1;
                    componentFilters.add(new AppliedFilters(txtCode.getText().toString().trim(),txtDescription.getText().toString().trim(),"component"));
                }
                txtComponentCount.setText(String.format("%d",componentfiltersCount));
            }
        });
    }

    /**
     * Finds the views in the inflated layout and sets the fonts: medium for buttons, light for
     * fields and counts. Needs layout to be set first.
     */
    private void InitializeControls(){
        txtProductCategoryCount=(TextView)layout.findViewById(R.id.txtProductCategoryCount);
        txtProductCategory=(ExtendedEditText)layout.findViewById(R.id.txtProductCategory);
        txtComponentCount=(TextView)layout.findViewById(R.id.txtComponentCount);
        txtComponent=(ExtendedEditText)layout.findViewById(R.id.txtComponent);
        txtModelCode=(ExtendedEditText)layout.findViewById(R.id.txtModelCode);
        txtSerialNo=(ExtendedEditText)layout.findViewById(R.id.txtSerialNo);
        btnApply=(Button)layout.findViewById(R.id.btnApply);
        btnClear=(Button)layout.findViewById(R.id.btnClear);
        btnComponentClear=(Button)layout.findViewById(R.id.btnComponentClear);
        btnClearAll=(Button)layout.findViewById(R.id.btnClearAll);
        rlTop=(RelativeLayout)layout.findViewById(R.id.rlTop);
        productListView = (ListView) layout.findViewById(R.id.productList);
        componentList = (ListView) layout.findViewById(R.id.componentList);

        btnClearAll.setTypeface(tf_HELVETICA_65_MEDIUM);
        btnClear.setTypeface(tf_HELVETICA_65_MEDIUM);
        btnComponentClear.setTypeface(tf_HELVETICA_65_MEDIUM);
        btnApply.setTypeface(tf_HELVETICA_65_MEDIUM);

        txtProductCategory.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSerialNo.setTypeface(tf_HELVETICA_45_LIGHT);
        txtModelCode.setTypeface(tf_HELVETICA_45_LIGHT);
        txtProductCategoryCount.setTypeface(tf_HELVETICA_45_LIGHT);
        txtComponent.setTypeface(tf_HELVETICA_45_LIGHT);
        txtComponentCount.setTypeface(tf_HELVETICA_45_LIGHT);
    }
}
