/*
 * Works out integer pixel text sizes for fifteen labor-record list fields from dimension
 * resources, using one of three size profiles. The caller builds it with a Context, sets the
 * device flags through the setters, then calls setTextSize, which picks the phone, 600dp tablet or
 * 720dp tablet profile and fills every size field; the getters then return those cached values.
 * Changing a flag has no effect until setTextSize runs again, and before the first run every
 * getter returns 0.
 */
package com.raldato.eservice.UI.Helper;

import android.content.Context;

import com.raldato.eservice.R;

public class LaborRecordListViewSizeModel {
    /**
     * Held so that resources are read only when setTextSize runs, which makes the sizes follow the
     * configuration of this Context at that moment.
     */
    private Context context;
    /**
     * Device flags default to false; when none is set, setTextSize falls back to the phone
     * profile.
     */
    private boolean phoneUI, tablet600dp, tablet720dp;

    public void setPhoneUI(boolean phoneUI) {
        this.phoneUI = phoneUI;
    }

    public void setTablet600dp(boolean tablet600dp) {
        this.tablet600dp = tablet600dp;
    }

    public void setTablet720dp(boolean tablet720dp) {
        this.tablet720dp = tablet720dp;
    }

    /**
     * Only stores the context; no sizes are computed here, so setTextSize must still be called
     * before the getters are useful.
     */
    public LaborRecordListViewSizeModel(Context context) {
        this.context = context;
    }
    /**
     * Cached sizes in pixels, written only by the three profile methods; every profile assigns all
     * fifteen, so switching profiles never leaves a stale value behind.
     */
    private int txtSSDurationDataSize1,txtSSDurationDataSize2,txtSSDurationDataSize3,txtSSDurationDataSize4,
            txtSSDurationDataSize5,txtSSCompanyServiceCenterDataSize,txtSSHeaderSize,txtSOSDataSize,
            txtSSTaskDataSize,txtSSUnitDataSize,txtSSSerialNoDataSize,txtSSComponentDataSize,txtSSModelDataSize,
            txtSSServiceDataSize,txtSSActMilesData;

    /**
     * Each getter returns the value from the last setTextSize call, or 0 if it has never been
     * called.
     */
    public int getTxtSSDurationDataSize1() {
        return txtSSDurationDataSize1;
    }

    public int getTxtSSDurationDataSize2() {
        return txtSSDurationDataSize2;
    }

    public int getTxtSSDurationDataSize3() {
        return txtSSDurationDataSize3;
    }

    public int getTxtSSDurationDataSize4() {
        return txtSSDurationDataSize4;
    }

    public int getTxtSSDurationDataSize5() {
        return txtSSDurationDataSize5;
    }

    public int getTxtSSCompanyServiceCenterDataSize() {
        return txtSSCompanyServiceCenterDataSize;
    }

    public int getTxtSSHeaderSize() {
        return txtSSHeaderSize;
    }

    public int getTxtSOSDataSize() {
        return txtSOSDataSize;
    }

    public int getTxtSSTaskDataSize() {
        return txtSSTaskDataSize;
    }

    public int getTxtSSUnitDataSize() {
        return txtSSUnitDataSize;
    }

    public int getTxtSSSerialNoDataSize() {
        return txtSSSerialNoDataSize;
    }

    public int getTxtSSComponentDataSize() {
        return txtSSComponentDataSize;
    }

    public int getTxtSSModelDataSize() {
        return txtSSModelDataSize;
    }

    public int getTxtSSServiceDataSize() {
        return txtSSServiceDataSize;
    }

    public int getTxtSSActMilesData() {
        return txtSSActMilesData;
    }

    /**
     * Flags are checked in a fixed order, so when several are true the first wins: phoneUI and
     * tablet720dp both true gives the phone sizes, and tablet600dp with tablet720dp gives the
     * 600dp sizes.
     */
    public void setTextSize() {
        if (phoneUI) {
            setPhoneTextSize();
        } else if (tablet600dp) {
            setTablet600TextSize();
        } else if (tablet720dp) {
            setTablet720TextSize();
        }
        else{
            setPhoneTextSize();
        }

    }
    /**
     * Phone profile draws on the text_10sp, text_12sp and text_14sp resources; the header and SOS
     * fields get the largest, duration fields 2, 4, 5 and the company service center field the
     * smallest.
     */
    private void setPhoneTextSize() {
        // getDimension gives a float already scaled to pixels; turning it into a String, parsing
        // it as a Double and taking intValue drops the fraction, so a value of 31.5 becomes 31.
        txtSSDurationDataSize1 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
        txtSSDurationDataSize2 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_10sp)))).intValue();
        txtSSDurationDataSize3 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
        txtSSDurationDataSize4 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_10sp)))).intValue();
        txtSSDurationDataSize5 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_10sp)))).intValue();
        txtSSCompanyServiceCenterDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_10sp)))).intValue();
        txtSSHeaderSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_14sp)))).intValue();
        txtSOSDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_14sp)))).intValue();
        txtSSTaskDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
        txtSSUnitDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
        txtSSSerialNoDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
        txtSSComponentDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
        txtSSModelDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
        txtSSServiceDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
        txtSSActMilesData = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_12sp)))).intValue();
    }

    /**
     * 600dp tablet profile uses text_14sp to text_18sp, with the company service center field one
     * step below the other data fields.
     */
    private void setTablet600TextSize() {
        // Duration fields 1 and 3 stay one step above fields 2, 4 and 5 in every profile, here
        // 18sp against 16sp.
        txtSSDurationDataSize1 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSDurationDataSize2 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSDurationDataSize3 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSDurationDataSize4 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSDurationDataSize5 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSCompanyServiceCenterDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_14sp)))).intValue();
        txtSSHeaderSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSOSDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSTaskDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSUnitDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSSerialNoDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSComponentDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSModelDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSServiceDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSActMilesData = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
    }

    /**
     * 720dp tablet profile uses text_16sp to text_20sp, one step above the 600dp profile for each
     * field.
     */
    private void setTablet720TextSize() {
        txtSSDurationDataSize1 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_20sp)))).intValue();
        txtSSDurationDataSize2 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSDurationDataSize3 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_20sp)))).intValue();
        txtSSDurationDataSize4 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSDurationDataSize5 = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        // Like the other profiles, the company service center field is the smallest size in the
        // set.
        txtSSCompanyServiceCenterDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_16sp)))).intValue();
        txtSSHeaderSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_20sp)))).intValue();
        txtSOSDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_20sp)))).intValue();
        txtSSTaskDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSUnitDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSSerialNoDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSComponentDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSModelDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSServiceDataSize = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
        txtSSActMilesData = (Double.valueOf(String.valueOf(context.getResources().getDimension(R.dimen.text_18sp)))).intValue();
    }
}
