package com.raldato.eservice.UI.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.FileUploadPoolOld;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Uploads the images of the old document gallery (DocumentGallery), one file at a time: started
 * with the extra "FileName" of an image in status Uploading, it records the file's chunk rows
 * (CDHelper.SaveFileChunks) unless an earlier attempt left some, and runs FileUploadPoolOld, which
 * sends them through FileUploadHandlerOld and FileBO.SaveChunkFilesOld. FileBO deletes the chunk
 * rows and marks the file Uploaded once every chunk is in, or sets it back to UploadPending on a
 * failure. The service waits for either before the next file, and stops itself when none is left.
 *
 * The chunk offsets are those of the bytes FileUploadPoolOld sends: the image decoded, turned
 * upright from its EXIF orientation and encoded as JPEG at quality 100. Each chunk is
 * AppConstants.ImageFileChunkSizeOld bytes (the last one the rest); its name is
 * "<file name>_<chunk number>_<chunk count>".
 */
public class FileUploadServiceOld extends Service {

    private static final long POLL_MILLIS = 1000;
    /** A file whose upload has not ended after this long goes back to UploadPending. */
    private static final long STALL_MILLIS = 5 * 60 * 1000;

    private final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    private volatile boolean running = false;

    public FileUploadServiceOld() {
        super();
    }

    /** Callers create one only to name this class (getClass()); the context is not kept. */
    public FileUploadServiceOld(Context context) {
        super();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String fileName = intent == null ? null : intent.getStringExtra("FileName");
        if (fileName != null && !queue.contains(fileName)) {
            queue.add(fileName);
        }
        if (!running) {
            running = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadQueue();
                }
            }, "FileUploadServiceOld").start();
        }
        return START_NOT_STICKY;
    }

    private void uploadQueue() {
        try {
            String fileName;
            while (running && (fileName = queue.poll()) != null) {
                try {
                    if (prepareChunks(fileName)) {
                        new FileUploadPoolOld(fileName).run();
                        waitForUpload(fileName);
                    } else {
                        CDHelper.UpdateUploadStatus(fileName);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                    CDHelper.UpdateUploadStatus(fileName);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("RefreshCurrentImageList"));
            }
        } finally {
            running = false;
            stopSelf();
        }
    }

    /** Makes sure the file has chunk rows; false when the file or its data is missing. */
    private boolean prepareChunks(String fileName) throws Exception {
        ArrayList<Map<Object, Object>> existing = CDHelper.GetFileChunks(fileName);
        if (existing != null && existing.size() > 0) {
            return true;
        }
        Map<Object, Object> fileData = CDHelper.GetFileData(fileName);
        if (fileData == null || fileData.get("FilePath") == null) {
            return false;
        }
        File file = new File(fileData.get("FilePath").toString());
        if (!file.exists()) {
            return false;
        }
        CDHelper.SaveFileChunks(fileName, chunkRows(fileName, fileData, encodedSize(file), AppConstants.ImageFileChunkSizeOld));
        return true;
    }

    /**
     * One row per chunk of a file of size bytes: ChunkID (1-based), ChunkName, Offset, Uploaded "0",
     * and the file's own fields that SaveChunkFilesOld sends.
     */
    static ArrayList<Map<Object, Object>> chunkRows(String fileName, Map<Object, Object> fileData, long size, int chunkSize) {
        int count = (int) Math.max(1, (size + chunkSize - 1) / chunkSize);
        ArrayList<Map<Object, Object>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<Object, Object> row = new LinkedHashMap<>();
            row.put("Company", value(fileData, "Company", SessionHelper.getCredentials().getCompany()));
            row.put("DateUploaded", value(fileData, "DateUploaded", AppConstants.FormatDateTime(AppConstants.GetCurrentUTCTime())));
            row.put("FileId", value(fileData, "FileId", "0"));
            row.put("FileType", value(fileData, "FileType", value(fileData, "type", AppConstants.FileTypes.Images.toString())));
            row.put("ServiceOrderNumber", value(fileData, "ServiceOrderNumber", ""));
            row.put("ServiceOrderSegment", value(fileData, "ServiceOrderSegment", ""));
            row.put("Title", value(fileData, "Title", ""));
            row.put("UnitNo", value(fileData, "UnitNo", ""));
            row.put("ChunkID", String.valueOf(i + 1));
            row.put("ChunkName", fileName + "_" + (i + 1) + "_" + count);
            row.put("Offset", String.valueOf((long) i * chunkSize));
            row.put("Uploaded", "0");
            rows.add(row);
        }
        return rows;
    }

    /** The length of the JPEG that FileUploadPoolOld makes of the image. */
    private static long encodedSize(File file) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap bitmap;
        InputStream in = new FileInputStream(file);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        bitmap = FileUploadPoolOld.rotateBitmap(bitmap, new ExifInterface(file.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
        return jpegSize(bitmap, 100);
    }

    /** The length of the bitmap as a JPEG of the quality, counted without keeping it; the bitmap is recycled. */
    static long jpegSize(Bitmap bitmap, int quality) {
        final long[] size = {0};
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, new OutputStream() {
            @Override
            public void write(int b) {
                size[0]++;
            }

            @Override
            public void write(byte[] b, int off, int len) {
                size[0] += len;
            }
        });
        bitmap.recycle();
        return size[0];
    }

    /** Waits until the file's chunks are gone or it has left status Uploading. */
    private void waitForUpload(String fileName) throws InterruptedException {
        long until = System.currentTimeMillis() + STALL_MILLIS;
        while (running && System.currentTimeMillis() < until) {
            ArrayList<Map<Object, Object>> chunks = CDHelper.GetFileChunks(fileName);
            Map<Object, Object> fileData = CDHelper.GetFileData(fileName);
            boolean uploading = fileData != null && AppConstants.AttachmentStatus.Uploading.toString().equals(String.valueOf(fileData.get("Status")));
            if (chunks == null || chunks.isEmpty() || !uploading) {
                return;
            }
            Thread.sleep(POLL_MILLIS);
        }
        if (running) {
            CDHelper.UpdateUploadStatus(fileName);
        }
    }

    private static String value(Map<Object, Object> map, String key, String fallback) {
        Object value = map.get(key);
        return value == null || value.toString().isEmpty() ? fallback : value.toString();
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
