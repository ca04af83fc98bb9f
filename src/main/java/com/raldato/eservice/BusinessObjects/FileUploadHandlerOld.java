/*
 * Runnable that hands a file name and chunk to FileBO.SaveChunkFilesOld, with no connectivity
 * check, file type or context.
 */
package com.raldato.eservice.BusinessObjects;

import java.util.Map;

public class FileUploadHandlerOld implements Runnable {
    String mFileName = "";
    Map<Object, Object> mChunk = null;

    public FileUploadHandlerOld(String fileName, Map<Object, Object> chunk) {
        mChunk = chunk;
        mFileName = fileName;
    }

    @Override
    public void run() {
        FileBO fbo = new FileBO();
        fbo.SaveChunkFilesOld(mFileName, mChunk);
    }
}
