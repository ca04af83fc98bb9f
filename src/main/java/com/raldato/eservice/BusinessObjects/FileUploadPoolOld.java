/*
 * Uploads one image in stored chunks: run() fetches the chunk list and file data through CDHelper,
 * decodes the file, turns it upright from its EXIF orientation and re-encodes it as a full-quality
 * JPEG. It then slices the JPEG bytes for every chunk at its Offset, all before sending anything,
 * and hands each request map to a FileUploadHandlerOld on a fixed-size pool. The pool is shut down
 * after the last submission, which lets queued uploads finish but takes no new ones. Failures are
 * only printed as stack traces.
 */
package com.raldato.eservice.BusinessObjects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileUploadPoolOld implements Runnable {

    /**
     * Key for the CDHelper lookups and for each FileUploadHandlerOld; also passed to
     * UpdateUploadStatus when rotation fails.
     */
    String mFileName = "";
    /**
     * Passed as the pool's keep-alive; since core and maximum sizes are equal and core timeout is
     * not enabled, threads stay until shutdown.
     */
    private final int KEEP_ALIVE_TIME = 30;
    private final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    /**
     * Twice the processor count, used for both core and maximum pool size.
     */
    private int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors()*2;

    /**
     * Stores the name only; all work happens in run().
     */
    public FileUploadPoolOld(String obFileName){

        mFileName = obFileName;

    }



    @Override
    public void run() {
        try {
            ArrayList<Map<Object, Object>> fileChunks = CDHelper.GetFileChunks(mFileName);
            if (fileChunks != null && fileChunks.size() > 0) {

                Map<Object, Object> FileData = CDHelper.GetFileData(mFileName);
                if(FileData != null && FileData.size() > 0 && FileData.get("FilePath")!= null) {
                    String fileName = FileData.get("FilePath").toString();
                    File file = new File(fileName);
                    // Returns quietly when the stored path no longer points at a file.
                    if(file.exists() == false ) return;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_4444 is only a preference to the decoder, which may still choose
                    // another config.
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;

                    Bitmap bitmap = null;
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        // finally closes the stream whether or not decoding throws.
                        try {
                            bitmap = BitmapFactory.decodeStream(fis, null, options );
                        } finally {
                            fis.close();
                        }
                        // The bitmap is turned upright from the EXIF orientation tag before
                        // encoding, so the uploaded JPEG needs no orientation metadata. When the
                        // turn runs out of memory the upload goes back to UploadPending.
                        bitmap = rotateBitmap(bitmap, new ExifInterface(fileName).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
                        if (bitmap == null) {
                            CDHelper.UpdateUploadStatus(mFileName);
                            return;
                        }
                    } catch( FileNotFoundException e ) {
                        e.printStackTrace();
                    }

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Always encoded at quality 100; this path does no scaling.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                    byte[] b = stream.toByteArray();

                    // Only b is used from here; the bitmap is released before slicing.
                    bitmap.recycle();

                    ArrayList<Map<Object, Object>> mapRequestChunks = new ArrayList<Map<Object, Object>>();

                    // Every chunk's request, Base64 slice included, is built in memory before the
                    // pool is even created.
                    for (int i = 0; i < fileChunks.size(); i++) {

                        double ds = Double.valueOf(fileChunks.get(i).get("Offset").toString());
                        int offset = (int)ds;
                        int chunkDataAmt;
                        // Slices are at most ImageFileChunkSizeOld bytes, and an offset past the
                        // end yields an empty slice copied from position b.length. Example with
                        // 250 bytes and size 100: offsets 0, 100 and 200 give 100, 100 and 50
                        // bytes.
                        if(((b.length -offset ) > AppConstants.ImageFileChunkSizeOld))
                        {
                            chunkDataAmt = AppConstants.ImageFileChunkSizeOld;
                        }
                        else if(b.length>=offset)
                        {
                            chunkDataAmt = b.length - offset ;
                        }
                        else
                        {
                            chunkDataAmt = 0;
                        }

                        byte[] byChunkData = new byte[chunkDataAmt];
                        System.arraycopy(b, Math.min(offset, b.length), byChunkData, 0, chunkDataAmt);
                        // File data first, then the slice, then the chunk's entries, which
                        // override same-named file-data keys.
                        Map<Object, Object> objRequestChunk = new HashMap<Object, Object>(FileData);
                        objRequestChunk.put("ChunkData", Base64.encodeToString(byChunkData, Base64.DEFAULT));
                        objRequestChunk.putAll(fileChunks.get(i));
                        mapRequestChunks.add(objRequestChunk);

                    }


                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(
                            NUMBER_OF_CORES,
                            NUMBER_OF_CORES,
                            KEEP_ALIVE_TIME,
                            KEEP_ALIVE_TIME_UNIT,
                            new LinkedBlockingQueue<Runnable>(),
                            threadFactory

                    );

                    for (Map<Object, Object> createFileRequestChunk : mapRequestChunks) {
                        Runnable worker =
                                new FileUploadHandlerOld(mFileName, createFileRequestChunk);
                        executor.execute(worker);
                    }
                    // shutdown() lets the submitted uploads finish and returns at once, so run()
                    // ends before they complete.
                    executor.shutdown();
                }
            }
        } catch (Exception e) {
            // Any exception from lookup, decoding or slicing is only printed; nothing is sent in
            // that case.
            e.printStackTrace();
        }
    }

    /**
     * Same EXIF handling as FileUploadPool.rotateBitmap: normal or unlisted orientations return
     * the source as is; otherwise the source is recycled after a successful draw, and an
     * OutOfMemoryError yields null, which run() treats as a failed upload.
     */
    public static Bitmap rotateBitmap(Bitmap source, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return source;
        }
        Bitmap output = null;
        try {
            // Filtering smooths the turned image, and width and height swap for the 90 and 270
            // degree cases.
            output = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
        }
        catch(OutOfMemoryError oe)
        {
            oe.printStackTrace();
        }
        return output;
    }

    public void Upload(){

    }
}
