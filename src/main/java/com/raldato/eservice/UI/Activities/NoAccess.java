package com.raldato.eservice.UI.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

/**
 * Told to a user whose access rights do not grant the screen he asked for (the order lists). The
 * drawer stays open to him; Back returns to where he came from.
 */
public class NoAccess extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_access);

        TextView txtNoAccessMessage = (TextView) findViewById(R.id.txtNoAccessMessage);
        txtNoAccessMessage.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));

        Button btnNoAccessBack = (Button) findViewById(R.id.btnNoAccessBack);
        btnNoAccessBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
