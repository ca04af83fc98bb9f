/*
 * Shows driving directions from a source location to a worksite in an embedded web page, and
 * passes Google Maps links that the page tries to open as app links to the Google Maps app.
 * onCreate finds the views, sets the title font, then BindData reads two intent extras, configures
 * the WebView and loads a directions URL built from them. show() is called before loading and
 * hide() once a page finishes. When the network comes back and offline transactions or segment
 * text are queued, SyncOfflineTransactions uploads them on a background task while a dialog is
 * shown.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

public class ServiceOrderWorksiteDirections extends BaseActivity {

    /**
     * Set when the activity object is constructed, before onCreate, from the font helper's
     * singleton; ApplyStyles puts it on the title.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Button btnBack;
    TextView txtTitle;
    WebView wvDirection;
    String source;
    String worksite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_worksite_directions);
        // Must run first, because ApplyStyles, BindData and the click listener all use the view
        // fields it sets.
        InitializeControls();
        ApplyStyles();

        BindData();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void NetworkStatusChanged()
    {
        if (haveNetworkConnection()) {
            // Sync starts only if at least one of the two offline queues holds an item, for
            // example one pending transaction and zero segment texts.
            if(CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                // The sync is posted 100 ms later on a Handler created on the thread that calls
                // this method, not run inline.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback means nothing extra runs after a successful upload.
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }


    private void InitializeControls(){

        // These IDs must exist in the layout set in onCreate, or the casts and later calls fail.
        btnBack = (Button) findViewById(R.id.asdwdbtnBack);
        txtTitle = (TextView) findViewById(R.id.asdwdtxtTitle);
        wvDirection =(WebView) findViewById(R.id.asdwdwvDirection);
    }

    private void ApplyStyles(){

        // A font failure is only printed, so the title keeps its default typeface and setup goes
        // on.
        try {
            txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void BindData(){
        try {
            show();
            // Either extra may be absent; getStringExtra then returns null.
            source = getIntent().getStringExtra("SourceLocation");
            worksite = getIntent().getStringExtra("DisplayWorksiteAddress");
            wvDirection.getSettings().setJavaScriptEnabled(true);
            wvDirection.setWebViewClient(new WebViewClient());
            wvDirection.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wvDirection.getSettings().setBuiltInZoomControls(true);
            wvDirection.getSettings().setGeolocationEnabled(true);
            // This client handles both the end of page loading and the interception of links the
            // page tries to open.
            wvDirection.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    hide();
                }

                // Non-network links (e.g. intent:// app links) are unwrapped and handed to the Google Maps app
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false for http and https URLs lets the WebView load them itself.
                    if (URLUtil.isNetworkUrl(url)) {
                        return false;
                    } else {
                        try {
                            if (url.contains("intent://navlite.app.goo.gl/?link=")){
                                url = url.replace("intent://navlite.app.goo.gl/?link=","");
                            }else if (url.contains("intent://maps.app.goo.gl/?link=")){
                                url = url.replace("intent://maps.app.goo.gl/?link=", "");
                            }
                            // Only links that point at Google Maps are sent to the app; any other
                            // non-network URL falls through to the final return true and is not
                            // loaded.
                            if (url.contains("https://www.google.com/maps/")) {
                                Uri gmmIntentUri  =  Uri.parse(url);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                // resolveActivity returns null when no installed activity in that
                                // package can handle the URI, and then nothing is started, but
                                // true is still returned so the WebView does not try to load the
                                // link.
                                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(mapIntent);
                                }
                                return true;
                            }
                        }catch (ActivityNotFoundException e){
                            Log.e("AndroiRide", e.toString());
                            Toast.makeText(ServiceOrderWorksiteDirections.this, "No activity found", Toast.LENGTH_LONG).show();
                        }
                    }
                    // True tells the WebView that the URL was handled, so it does not navigate.
                    return true;
                }

                // Newer WebView versions call this request-based overload; it applies the same
                // unwrapping and hand-off to the URL string taken from the request.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String urlAsString = request.getUrl().toString() ;
                    if (URLUtil.isNetworkUrl(urlAsString)) {
                        return false;
                    } else {
                        try {
                            if (urlAsString.contains("intent://navlite.app.goo.gl/?link=")){
                                urlAsString = urlAsString.replace("intent://navlite.app.goo.gl/?link=","");
                            }else if(urlAsString.contains("intent://maps.app.goo.gl/?link=")){
                                urlAsString = urlAsString.replace("intent://maps.app.goo.gl/?link=", "");
                            }
                            if (urlAsString.contains("https://www.google.com/maps/")) {
                                Uri gmmIntentUri = Uri.parse(urlAsString);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(mapIntent);
                                }
                                return true;
                            }
                        }catch (ActivityNotFoundException e){
                            Log.e("AndroiRide", e.toString());
                            Toast.makeText(ServiceOrderWorksiteDirections.this, "No activity found", Toast.LENGTH_LONG).show();
                        }
                    }
                    return true;
                }

            });
            // Source and destination are URL-encoded; a missing extra
            // is formatted as the text "null".
            wvDirection.loadUrl(String.format("http://maps.google.com/maps?saddr=%s&daddr=%s", Uri.encode(source, "+"), Uri.encode(worksite)));

        }catch (Exception e){
            // Any setup failure is only printed, and the activity stays open.
            e.printStackTrace();
        }

    }

    /**
     * The callback runs only when the transaction upload reports success, and it receives null.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback){
        // Built on the calling thread before the task starts, so onPreExecute and onPostExecute
        // can show and dismiss it.
        final Dialog dialog = UIHelper.showSyncDialog(ServiceOrderWorksiteDirections.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try
        {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Segment text is uploaded first, through a static call whose result is not
                    // used; only the transaction sync result decides success.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    // On failure the callback is skipped.
                    if(isSuccess){
                        if(callback!=null)callback.callBack(null);
                    }
                    // The dialog is dismissed on both success and failure.
                    dialog.dismiss();
                }
            }.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
