/*
 * Uploads one file to the server in pieces on a background thread: run() checks network and
 * mobile-view state, then sends images down one path and videos or other documents down another.
 * Both paths fetch the file's chunk list through CDHelper, hold the whole file as one byte array,
 * cut a slice for each chunk at its Offset, Base64-encode it into a request map and hand each map
 * to a FileUploadHandler on a thread pool created for that call. The image path first decodes the
 * picture, may rescale it and re-encodes it as JPEG, so its slices come from the re-encoded bytes,
 * not the file on disk. Requests are submitted in groups of five; the image path waits five
 * seconds after each group, while the document path rechecks connectivity before each group
 * instead.
 */
package com.raldato.eservice.BusinessObjects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileUploadPool implements Runnable {

    /**
     * Key for the CDHelper chunk and file-data lookups, and passed on to every FileUploadHandler.
     */
    String mFileName = "";
    /**
     * Compared case-insensitively with the AppConstants.FileTypes names to choose the upload path
     * in run().
     */
    String mFileType = "";
    private Context mContext;
    /**
     * Only the video and document path reads it; its file path is parsed as a Uri to find the
     * bytes to send.
     */
    private SelectedData selectedData;
    private final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    /**
     * Twice the processor count, used as both core and maximum size of each pool, so each pool has
     * a fixed thread count; on a 4-core device that is 8 threads.
     */
    private int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors() * 2;



    /**
     * Only stores the arguments; nothing is read or checked until run().
     */
    public FileUploadPool(Context context,String obFileName,String obFileType,SelectedData selectedData){


        mFileName = obFileName;
        mFileType = obFileType;
        this.selectedData = selectedData;
        mContext = context;

    }

    /**
     * Turns a bitmap upright from an EXIF orientation value by building a matrix and drawing a new
     * filtered bitmap through it. Normal, undefined and unlisted values return the same bitmap
     * unchanged. For the listed values the source is recycled once the draw succeeds, so callers
     * must use only the returned bitmap; if the draw runs out of memory the result is null and the
     * source is left as it was.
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
                // Rotating 180 degrees and then mirroring horizontally gives the same picture as a
                // vertical flip.
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // postScale applies the mirror after the 90 degree turn; together they give the
                // transpose.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                // A -90 degree turn is the 270 degree turn taken the other way round.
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
            output = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            // Reached only when the copy succeeded, so an OutOfMemoryError leaves the source
            // unrecycled.
            source.recycle();
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        }
        return output;
    }

    @Override
    public void run() {
        // Both the network check and the mobile-view flag must hold; otherwise the uploading
        // process is stopped for this context and nothing is sent.
        if (AppConstants.haveNetworkConnectionAppMode(mContext) && SessionHelper.IsMobileView()) {
            // A type matching none of the three names leaves run() without sending or stopping
            // anything.
            if (mFileType.equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {

                requestfor_images(mFileName);
            } else if (mFileType.equalsIgnoreCase(AppConstants.FileTypes.others.toString()) || mFileType.equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {

                // Videos and other documents share one path, which picks its chunk size from the
                // type.
                requestFor_Video_Doc_Upload(mFileName, mFileType);

            }
        } else {
            AppConstants.stopDocumnetUploadingProcess(mContext,false);
        }


    }

    /**
     * Builds the upload bytes for an image and dispatches one request per stored chunk. It returns
     * quietly when there are no chunks, no file data with a FilePath, or no file at that path; any
     * exception along the way is logged with high severity and ends the upload.
     */
    private void requestfor_images(String obFileName) {
        try {
            ArrayList<Map<Object, Object>> fileChunks = CDHelper.GetFileChunks(obFileName);
            if (fileChunks != null && fileChunks.size() > 0) {
                Map<Object, Object> FileData = CDHelper.GetFileData(obFileName);
                if (FileData != null && FileData.size() > 0 && FileData.get("FilePath") != null) {
                    String fileName = FileData.get("FilePath").toString();
                    File file = new File(fileName);
                    if (file.exists() == false) return;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the pre-P BitmapFactory branch uses these options, and its result is
                    // copied to ARGB_8888 anyway.
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // The queue is unbounded, so execute() never rejects a chunk. Core threads may
                    // time out, so the 60 s keep-alive ends idle threads.
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(
                            NUMBER_OF_CORES,
                            NUMBER_OF_CORES,
                            60,
                            KEEP_ALIVE_TIME_UNIT,
                            new LinkedBlockingQueue<Runnable>(),
                            threadFactory

                    );
                    executor.allowCoreThreadTimeOut(true);

                    Bitmap bitmap = null;
                    try {
                        // Android P and later decode through ImageDecoder; the copy makes the
                        // bitmap mutable ARGB_8888 so both branches hand the same format on to
                        // scaling.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(file));
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        } else {
                            try (FileInputStream in = new FileInputStream(file)) {
                                bitmap = BitmapFactory.decodeStream(in, null, options);
                            }
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        EETLog.error(mContext, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);

                    }

                    byte[] b = null;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    Log.d("Bitmap", "Bitmap before Uploading scale:  height :" + bitmap.getHeight() + "  width :" + bitmap.getWidth());
                    // Portrait images are resized by width and landscape ones by height, keeping
                    // the aspect ratio, but only when a scaling factor and a minimum edge are both
                    // set. Example: a 3000x4000 portrait with factor 0.5 and minimum edge 1080
                    // gets width max(1080, 1500) = 1500 and height (int)(1.333... x 1500) = 2000.
                    // The minimum can also enlarge: with factor 0.2 the width becomes max(1080,
                    // 600) = 1080.
                    if (SessionHelper.getImgScalingFactor() != 0 && SessionHelper.getMinResolutionEdge() != 0 && AppConstants.isImagePortrait(bitmap)) {
                        int modifiedWidth = Math.max(SessionHelper.getMinResolutionEdge(), Math.round(SessionHelper.getImgScalingFactor() * bitmap.getWidth()));

                        // The ratio is taken before the bitmap is replaced, so the new height
                        // follows the original shape; the int cast truncates.
                        double imgHtbyWd = (double) bitmap.getHeight() / bitmap.getWidth();
                        bitmap = Bitmap.createScaledBitmap(bitmap,
                                modifiedWidth,
                                (int) (imgHtbyWd * modifiedWidth),
                                true);
                        // Scaled images are encoded at full JPEG quality.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        b = stream.toByteArray();
                        Log.d("Bitmap", "Bitmap After Uploading scale:  height :" + bitmap.getHeight() + "  width :" + bitmap.getWidth());
                    } else if (SessionHelper.getImgScalingFactor() != 0 && SessionHelper.getMinResolutionEdge() != 0 && AppConstants.isImageLandscape(bitmap)) {
                        // Mirror of the portrait case: the height is scaled and floored at the
                        // minimum edge, and the width follows from the width-to-height ratio.
                        int modifiedHeight = Math.max(SessionHelper.getMinResolutionEdge(), Math.round(SessionHelper.getImgScalingFactor() * bitmap.getHeight()));

                        double imgWdbyht = (double) bitmap.getWidth() / bitmap.getHeight();
                        bitmap = Bitmap.createScaledBitmap(bitmap,
                                (int) (imgWdbyht * modifiedHeight),
                                modifiedHeight,
                                true);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        b = stream.toByteArray();

                        Log.d("Bitmap", "Bitmap After Uploading scale:  height :" + bitmap.getHeight() + "  width :" + bitmap.getWidth());
                    } else {
                        // Without scaling settings, or when the image counts as neither portrait
                        // nor landscape, it keeps its size and is encoded at quality 60 instead.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);

                        b = stream.toByteArray();

                    }

                    // From here on only the byte array b is used; the bitmap is released and the
                    // stream closed before slicing.
                    bitmap.recycle();
                    System.gc();
                    stream.flush();
                    stream.close();
                    Runtime.getRuntime().gc();
                    // Holds built requests until a batch of five is dispatched; leftovers are sent
                    // after the loop.
                    ArrayList<Map<Object, Object>> mapRequestChunks = new ArrayList<Map<Object, Object>>();

                    for (int i = 0; i < fileChunks.size(); i++) {

                        // Offset goes through toString and Double.valueOf, so numbers and text
                        // such as "1024.0" both parse; the cast drops any fraction.
                        double ds = Double.valueOf(fileChunks.get(i).get("Offset").toString());
                        int offset = (int) ds;
                        int chunkDataAmt;
                        // Each slice is at most ImageFileChunkSize bytes and never reads past the
                        // end. Example with 250 bytes and a chunk size of 100: offsets 0, 100 and
                        // 200 give 100, 100 and 50 bytes; offset 300 gives 0, and the copy starts
                        // at min(300, 250) = 250, so an empty chunk is sent.
                        if (((b.length - offset) > AppConstants.ImageFileChunkSize)) {
                            chunkDataAmt = AppConstants.ImageFileChunkSize;
                        } else if (b.length >= offset) {
                            chunkDataAmt = b.length - offset;
                        } else {
                            chunkDataAmt = 0;
                        }

                        byte[] byChunkData = new byte[chunkDataAmt];
                        System.arraycopy(b, Math.min(offset, b.length), byChunkData, 0, chunkDataAmt);
                        // Each request starts as a copy of the file data, gets the Base64 slice,
                        // then takes the chunk's own entries, which override any file-data keys of
                        // the same name.
                        Map<Object, Object> objRequestChunk = new HashMap<Object, Object>(FileData);
                        objRequestChunk.put("ChunkData", Base64.encodeToString(byChunkData, Base64.DEFAULT));
                        objRequestChunk.putAll(fileChunks.get(i));
                        mapRequestChunks.add(objRequestChunk);
                        Runtime.getRuntime().gc();
                        // Chunks are sent in batches of five, pausing after each batch
                        if (mapRequestChunks.size() == 5) {
                            int j = 1;
                            for (Map<Object, Object> createFileRequestChunk : mapRequestChunks) {
                                Runnable worker =
                                        new FileUploadHandler(obFileName, createFileRequestChunk, mFileType, mContext);
                                executor.execute(worker);
                                // After the fifth worker is submitted the list is cleared and this
                                // thread blocks for five seconds before slicing more, while the
                                // submitted workers keep running; an interrupt during the sleep
                                // lands in the outer catch.
                                if (j == mapRequestChunks.size()) {
                                    mapRequestChunks.clear();
                                    Runtime.getRuntime().gc();
                                    Thread.sleep(5 * 1000);
                                }
                                j++;
                            }
                        }
                    }
                    // Fewer than five leftover requests are submitted with no pause and no
                    // connectivity check.
                    if (mapRequestChunks.size() > 0) {

                        for (Map<Object, Object> createFileRequestChunk : mapRequestChunks) {
                            Runnable worker =
                                    new FileUploadHandler(obFileName, createFileRequestChunk, mFileType, mContext);
                            executor.execute(worker);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(mContext, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);

        }
    }

    /**
     * Reads a video or document into memory and dispatches one request per stored chunk, using the
     * type's chunk size. The bytes come from the path in selectedData rather than the CDHelper
     * file data, and each request holds only the Base64 slice and the chunk's entries.
     * Connectivity and mobile view are rechecked before each chunk and each batch, and a failed
     * check returns without sending what was built.
     */
    private void requestFor_Video_Doc_Upload(String fileName, String fileType) {
        try {
            ArrayList<Map<Object, Object>> fileChunks = CDHelper.GetFileChunks(fileName);
            if (fileChunks != null && fileChunks.size() > 0) {
                byte[] b = null;
                FileInputStream fin = null;
                int MAX_FILE_BUFFER_SIZE = 0;
                // run() passes only these two types, so one of the two sizes is always chosen.
                if (fileType.equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                    MAX_FILE_BUFFER_SIZE = AppConstants.VideoFileChunkSize;
                } else if (fileType.equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                    MAX_FILE_BUFFER_SIZE = AppConstants.DocumentFileChunkSize;
                }

                // getPath() of the parsed Uri gives the filesystem path; requireNonNull throws
                // when the Uri has none, and the outer catch logs it.
                Uri fileUri = Uri.parse(selectedData.getFilePath());

                File file = new File(Objects.requireNonNull(fileUri.getPath()));

                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                ThreadPoolExecutor executor = new ThreadPoolExecutor(
                        NUMBER_OF_CORES,
                        NUMBER_OF_CORES,
                        60,
                        KEEP_ALIVE_TIME_UNIT,
                        new LinkedBlockingQueue<Runnable>(),
                        threadFactory

                );
                executor.allowCoreThreadTimeOut(true);

                // A missing file ends the method without sending anything; the pool just created
                // gets no tasks.
                if (file.exists()) {
                    ByteArrayOutputStream baos = null;
                    try {
                        fin = new FileInputStream(file);
                        // A zero-length buffer would never reach end of stream
                        byte[] buffer = new byte[Math.max(1, Math.min(fin.available(), MAX_FILE_BUFFER_SIZE))];
                        baos = new ByteArrayOutputStream();
                        int read;
                        // available() only sizes the buffer; the loop reads to end of stream, so
                        // the whole file lands in baos whatever available() reported.
                        while ((read = fin.read(buffer)) != -1) {
                            baos.write(buffer, 0, read);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        EETLog.error(mContext, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                        // A read failure closes the input and abandons the upload before any chunk
                        // is built.
                        if (fin != null) fin.close();
                        return;
                    }
                    // toByteArray returns its own array, so resetting and closing baos afterwards
                    // leaves b intact.
                    b = baos.toByteArray();
                    System.gc();
                    baos.reset();

                    fin.close();
                    baos.flush();
                    baos.close();

                    Runtime.getRuntime().gc();
                    ArrayList<Map<Object, Object>> mapRequestChunks = new ArrayList<Map<Object, Object>>();
                    try {
                        // The loop stops as soon as the network or mobile view is lost; requests
                        // already submitted still run.
                        for (int i = 0; i < fileChunks.size() && AppConstants.haveNetworkConnectionAppMode(mContext) && SessionHelper.IsMobileView(); i++) {
                            double ds = Double.valueOf(fileChunks.get(i).get("Offset").toString());
                            int offset = (int) ds;
                            int chunkDataAmt;
                            // Same slicing as for images but with the type's buffer size, and
                            // Math.max turns an offset past the end into an empty chunk. Example
                            // with 250 bytes and size 100: offset 200 gives 50, offset 300 gives
                            // max(0, -50) = 0.
                            if (((b.length - offset) > MAX_FILE_BUFFER_SIZE)) {
                                chunkDataAmt = MAX_FILE_BUFFER_SIZE;
                            } else {
                                chunkDataAmt = Math.max(0, b.length - offset);
                            }

                            byte[] byChunkData = new byte[chunkDataAmt];

                            System.arraycopy(b, Math.min(offset, b.length), byChunkData, 0, chunkDataAmt);
                            // Unlike the image path the map starts empty, so no file-data fields
                            // are sent; LinkedHashMap keeps ChunkData first in iteration order,
                            // followed by the chunk's entries.
                            Map<Object, Object> objRequestChunk = new LinkedHashMap<Object, Object>();
                            objRequestChunk.clear();
                            objRequestChunk.put("ChunkData", Base64.encodeToString(byChunkData, Base64.DEFAULT));
                            objRequestChunk.putAll(fileChunks.get(i));
                            mapRequestChunks.add(objRequestChunk);

                            Runtime.getRuntime().gc();
                            if (mapRequestChunks.size() == 5) {
                                // Losing the connection at batch time returns without submitting
                                // these five, and they are not kept anywhere.
                                if (!AppConstants.haveNetworkConnectionAppMode(mContext) || !SessionHelper.IsMobileView()) {
                                    return;
                                }
                                int j = 1;
                                for (Map<Object, Object> createFileRequestChunk : mapRequestChunks) {
                                    Runnable worker =
                                            new FileUploadHandler(fileName, createFileRequestChunk, fileType, mContext);
                                    executor.execute(worker);
                                    // No pause here, unlike the image path: the next batch is
                                    // built as soon as this one is queued.
                                    if (j == mapRequestChunks.size()) {
                                        mapRequestChunks.clear();
                                        Runtime.getRuntime().gc();
                                    }

                                    j++;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while slicing is logged and control falls through, so requests
                        // already built are still submitted below.
                        e.printStackTrace();
                        EETLog.error(mContext, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);

                    }
                    // Leftovers are sent only while the connection and mobile view still hold.
                    if (mapRequestChunks.size() > 0) {
                        if (!AppConstants.haveNetworkConnectionAppMode(mContext) || !SessionHelper.IsMobileView()) {
                            return;
                        }
                        for (Map<Object, Object> createFileRequestChunk : mapRequestChunks) {
                            Runnable worker =
                                    new FileUploadHandler(fileName, createFileRequestChunk, fileType, mContext);
                            executor.execute(worker);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(mContext, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);

        }
    }
}
