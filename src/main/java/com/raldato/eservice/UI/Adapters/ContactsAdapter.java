package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raldato.eservice.Entities.ContactObject;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the phone-book picker: name, number and a tick. Ticking a row marks its ContactObject
 * selected (the picker returns the selected ones). The list shown can be narrowed with
 * {@link #filter(String)}; the ticks are kept on the contacts themselves, so they survive filtering.
 */
public class ContactsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ContactObject> allContacts;
    private ArrayList<ContactObject> shownContacts;

    public ContactsAdapter(Context context, ArrayList<ContactObject> contacts) {
        mContext = context;
        allContacts = contacts == null ? new ArrayList<ContactObject>() : contacts;
        shownContacts = new ArrayList<>(allContacts);
    }

    @Override
    public int getCount() {
        return shownContacts == null ? 0 : shownContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return shownContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_picker_list_item, parent, false);
            holder = new ViewHolder();
            holder.txtContactName = (TextView) convertView.findViewById(R.id.txtContactName);
            holder.txtContactNumber = (TextView) convertView.findViewById(R.id.txtContactNumber);
            holder.chkContactSelected = (CheckBox) convertView.findViewById(R.id.chkContactSelected);
            holder.txtContactName.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
            holder.txtContactNumber.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ContactObject contact = shownContacts.get(position);
        holder.txtContactName.setText(AppConstants.ParseNullEmptyString(contact.getName()));
        holder.txtContactNumber.setText(AppConstants.ParseNullEmptyString(contact.getNumber()));
        // The listener is cleared before the state is set, so a recycled row does not tick another contact.
        holder.chkContactSelected.setOnCheckedChangeListener(null);
        holder.chkContactSelected.setChecked(contact.isSelected());
        final CheckBox checkBox = holder.chkContactSelected;
        checkBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                contact.setSelected(isChecked);
            }
        });
        // A tap anywhere on the row toggles the tick.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        return convertView;
    }

    /** Shows the contacts whose name or number contains the text (any case); empty shows all. */
    public void filter(String text) {
        String search = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        ArrayList<ContactObject> filtered = new ArrayList<>();
        for (ContactObject contact : allContacts) {
            String name = contact.getName() == null ? "" : contact.getName().toLowerCase(Locale.getDefault());
            String number = contact.getNumber() == null ? "" : contact.getNumber().toLowerCase(Locale.getDefault());
            if (search.length() == 0 || name.contains(search) || number.contains(search)) {
                filtered.add(contact);
            }
        }
        shownContacts = filtered;
        notifyDataSetChanged();
    }

    /** Lets go of the lists when the picker closes. */
    public void destroyContactAdapterResources() {
        if (shownContacts != null) {
            shownContacts.clear();
        }
        shownContacts = new ArrayList<>();
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView txtContactName;
        TextView txtContactNumber;
        CheckBox chkContactSelected;
    }
}
