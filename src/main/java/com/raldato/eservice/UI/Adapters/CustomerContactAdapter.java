/*
 * Backs a list of customer contacts in which each row shows initials on a coloured badge, the
 * name, two phone numbers and an email address. getView fills each recycled row through a
 * ViewHolder and sends taps on the email or phone fields to one static ClickListener, which a
 * screen can answer with SendEmail or connectUser. filter narrows the shown list in place, working
 * from a snapshot taken at construction, so the full set can be restored. A listener must be set
 * before any field is tapped, or the tap handler has none to call.
 */
package com.raldato.eservice.UI.Adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CustomerContactDetails;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Locale;

public class CustomerContactAdapter extends ArrayAdapter<CustomerContactDetails> {
    /**
     * Static, so one listener is shared by every instance of this adapter, and the last call to
     * setOnItemClickListener on any instance wins.
     */
    private static ClickListener clickListener;
    private static final int CALL_PERMISSION_REQUEST_CODE = 1;
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Context context;
    /**
     * This is the same list object that was handed to the superclass, so filter changing it
     * changes what getItem and getCount see.
     */
    ArrayList<CustomerContactDetails> mainCustContactList;
    /**
     * A separate snapshot of the items taken at construction. filter always rebuilds from it, so
     * items added to the main list afterwards are not kept by the next filter call.
     */
    ArrayList<CustomerContactDetails> copyCustContactList;

    public CustomerContactAdapter(Context context, int resourceId, ArrayList<CustomerContactDetails> custContactList) {
        super(context, resourceId, custContactList);
        this.context = context;
        this.mainCustContactList = custContactList;
        copyCustContactList = new ArrayList<CustomerContactDetails>();
        copyCustContactList.addAll(mainCustContactList);
    }
    public void setOnItemClickListener(ClickListener clickListener) {
        CustomerContactAdapter.clickListener = clickListener;
    }

    /**
     * Any exception while filling the row, such as a null field on the item being trimmed, is
     * caught and printed, and the view is returned as far as it was filled.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            final CustomerContactDetails rowItem = getItem(position);
            CustomerContactAdapter.ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated and its views are looked up once; recycled rows reuse the
            // holder stored in the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_cust_contact, null);
                holder = new CustomerContactAdapter.ViewHolder();
                holder.custContactInitials = (TextView) convertView
                        .findViewById(R.id.custContactInitials);
                holder.custContactUserName = (TextView) convertView
                        .findViewById(R.id.custContactUserName);
                holder.custContactNumber = (TextView) convertView
                        .findViewById(R.id.custContactNumber);
                holder.custTelephoneNumber = (TextView) convertView
                        .findViewById(R.id.custTelephoneNumber);
                holder.txtCustomerEmail = (TextView) convertView
                        .findViewById(R.id.custContactEmail);


                convertView.setTag(holder);
            }
            else {
                holder = (CustomerContactAdapter.ViewHolder) convertView.getTag();
            }

            // Each field is trimmed before formatting, so every getter used here must return
            // non-null.
            holder.custContactInitials.setText(AppConstants.getInitials(rowItem.getFullName().trim()));
            holder.custContactUserName.setText(AppConstants.ParseNullEmptyString(rowItem.getFullName().trim()));
            holder.custContactNumber.setText(AppConstants.ParseNullEmptyString(rowItem.getPrimaryContact().trim()));
            holder.custTelephoneNumber.setText(AppConstants.ParseNullEmptyString(rowItem.getTelephone().trim()));
            holder.txtCustomerEmail.setText(AppConstants.ParseNullEmptyString(rowItem.getEmailID().trim()));

            ApplyStyle(holder);

            // A colour code of 0 means none has been assigned yet. A random colour is stored on
            // the item itself, so the badge keeps the same colour when the row scrolls away and is
            // bound again.
            if (rowItem.getColorCode() == 0) {
                rowItem.setColorCode(AppConstants.getRandomColor());
            }
            ChangeButtonBackgroundColor(holder.custContactInitials,rowItem.getColorCode());

            // Listeners are set again on every bind because a recycled view would otherwise keep
            // the previous row's position.
            final CustomerContactAdapter.ViewHolder finalHolder = holder;
            holder.txtCustomerEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored when the shown text is blank or "N/A" in any case. Email
                    // taps report isPhone false with the trimmed address.
                    if (!TextUtils.isEmpty(finalHolder.txtCustomerEmail.getText().toString().trim()) &&
                            !finalHolder.txtCustomerEmail.getText().toString().trim().equalsIgnoreCase("N/A")) {
                        clickListener.onItemClick(position, false, finalHolder.txtCustomerEmail.getText().toString().trim());
                    }
                }
            });
            holder.custTelephoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both phone fields report isPhone true with their trimmed text.
                    if (!TextUtils.isEmpty(finalHolder.custTelephoneNumber.getText().toString().trim()) &&
                            !finalHolder.custTelephoneNumber.getText().toString().trim().equalsIgnoreCase("N/A")) {
                        clickListener.onItemClick(position, true, finalHolder.custTelephoneNumber.getText().toString().trim());
                    }
                }
            });
            holder.custContactNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(finalHolder.custContactNumber.getText().toString().trim()) &&
                            !finalHolder.custContactNumber.getText().toString().trim().equalsIgnoreCase("N/A")) {
                        clickListener.onItemClick(position, true, finalHolder.custContactNumber.getText().toString().trim());
                    }
                }
            });

        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    private void ApplyStyle(CustomerContactAdapter.ViewHolder holder) {
        holder.custContactInitials.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.custContactUserName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.custContactNumber.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.custTelephoneNumber.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.txtCustomerEmail.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
    }

    /**
     * Matching is a case-insensitive substring test on full name or primary contact, lowercased
     * with the default locale; for example, "ANN" becomes "ann" and keeps an item named "Joanne".
     * An empty string restores every snapshot item. A null argument throws before the list is
     * cleared, so the list stays as it was. An item with a null name or contact throws after
     * clearing, which leaves a partial list and skips the refresh.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            mainCustContactList.clear();
            if (charText.length() == 0) {
                mainCustContactList.addAll(copyCustContactList);
            } else {
                for (int i = 0; i < copyCustContactList.size(); i++) {
                    CustomerContactDetails itemModel = copyCustContactList.get(i);
                    if (itemModel.getFullName().toLowerCase(Locale.getDefault()).contains(charText) ||
                            itemModel.getPrimaryContact().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mainCustContactList.add(itemModel);
                    }
                }
            }
            notifyDataSetChanged();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    private class ViewHolder {

        TextView custContactInitials;
        TextView custContactUserName;
        TextView custContactNumber;
        TextView custTelephoneNumber;
        TextView txtCustomerEmail;

    }
    /**
     * color is a colour value, not a resource id. Only shape, gradient and plain colour
     * backgrounds are recoloured; any other background is left as is.
     */
    private void ChangeButtonBackgroundColor(TextView view,int color) {
        try {
            Drawable bgButtonDrawable = view.getBackground();
            // mutate gives this view its own drawable state, so recolouring does not change other
            // views that use the same background resource.
            if (bgButtonDrawable != null) bgButtonDrawable = bgButtonDrawable.mutate();
            if (bgButtonDrawable instanceof ShapeDrawable) {
                ((ShapeDrawable) bgButtonDrawable).getPaint().setColor(color);
            } else if (bgButtonDrawable instanceof GradientDrawable) {
                ((GradientDrawable) bgButtonDrawable).setColor(color);
            } else if (bgButtonDrawable instanceof ColorDrawable) {
                ((ColorDrawable) bgButtonDrawable).setColor(color);
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * isPhone tells a phone tap from an email tap; callText is the tapped field's trimmed text.
     */
    public interface ClickListener {
        void onItemClick(int position, boolean isPhone, String callText);
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle email, and the address goes
     * in EXTRA_EMAIL as a one-element array. When no app can handle it, the emailclienterror
     * string is shown; any other exception shows its own message.
     */
    public static void SendEmail(String emailid,Activity activity){
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailid});
            activity.startActivityForResult(
                    Intent.createChooser(intent, "Send email..."),
                    0);

        }catch (ActivityNotFoundException ex){
            UIHelper.showErrorAlert(activity,activity.getResources().getString(R.string.emailclienterror),null);

        }catch (Exception ex){
            UIHelper.showErrorAlert(activity,ex.getMessage(),null);
        }
    }

    /**
     * ACTION_CALL dials at once with no confirmation and needs the call permission at run time. A
     * null or empty number shows the noContactFound message. Any exception from starting the call,
     * SecurityException included, is caught here, shown as the permissionrequired message and
     * logged at high severity, so it does not reach the caller.
     */
    public void connectUser(String phoneNumber) throws SecurityException {
        try {
            if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }else {
                UIHelper.showInformationAlert(context, context.getString(R.string.noContactFound),null);
            }
        } catch(Exception ex) {
            UIHelper.showInformationAlert(context, context.getString(R.string.permissionrequired),null);
            EETLog.error(context, LogConstants.logDetails(ex,LogConstants.LOG_LEVEL.ERROR.toString(),LogConstants.LOG_SEVERITY.HIGH.toString()),AppConstants.ML);
        }
    }
}
