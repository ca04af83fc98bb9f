/*
 * Turns the shown tab titles into pager pages: the list's size is the page count, each entry is
 * the page label, and getItem maps a localized title back to its English type name before DataType
 * picks the fragment's item type.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldato.eservice.Entities.DataType;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Fragments.TabFragment;

import java.util.ArrayList;

/**
 * The pages of DocumentManagementActivity: one TabFragment per visible tab title (images, videos,
 * documents in the current language), whose data type comes from the title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * Kept by reference, so the caller's list decides both count and labels.
     */
    private final ArrayList<String> titles;

    public ViewPagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<String> titles) {
        super(fragmentManager);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A title matching none of the images, videos or documents strings passes through
        // unchanged.
        String fileType = AppConstants.convertCurrentTabTextToEnglish(context, titles.get(position));
        return TabFragment.getInstance(DataType.getItemType(fileType), position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
