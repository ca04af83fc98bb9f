/*
 * Runnable that uploads one file chunk through FileBO when a network connection is present and
 * SessionHelper reports mobile view. It picks the image, video or document save method from the
 * file type. Otherwise it calls the document-upload stop routine with mContext and false.
 */
package com.raldato.eservice.BusinessObjects;

import android.content.Context;

import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.Map;

public class FileUploadHandler implements Runnable {
    String mFileName = "";
    Map<Object, Object> mChunk = null;
    String mFileType = "";
    private Context mContext;

    public FileUploadHandler(String fileName, Map<Object, Object> chunk,String fileType, Context context) {
        mChunk = chunk;
        mFileName = fileName;
        mFileType = fileType;
        mContext = context;
    }

    @Override
    public void run() {
        // The connectivity check uses AppConstants.context, while the save and stop calls use the
        // context given to the constructor.
        if(AppConstants.haveNetworkConnectionAppMode(AppConstants.context)
                &&SessionHelper.IsMobileView()) {
            FileBO fbo = new FileBO();
            // Types are compared case-insensitively with enum names. A type matching none of the
            // three does nothing.
            if (mFileType.equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                fbo.SaveChunkFiles(mFileName, mChunk,mContext);
            } else if (mFileType.equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                fbo.SaveVideoChunkFiles(mFileName, mChunk, mContext);
            } else if (mFileType.equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                fbo.SaveDocumentChunkFiles(mFileName, mChunk, mContext);
            }

        }
        else
        {
            AppConstants.stopDocumnetUploadingProcess(mContext,false);
        }

    }
}
