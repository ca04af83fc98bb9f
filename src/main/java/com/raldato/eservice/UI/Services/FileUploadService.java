package com.raldato.eservice.UI.Services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.FileUploadPool;
import com.raldato.eservice.Entities.SelectedData;
import com.google.gson.Gson;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Uploads the documents queued in the "UploadingFileNames" preferences (file name to file type,
 * filled by AppConstants.storeUploadingFileNames), one file at a time: it records the file's chunk
 * rows (CDHelper.SaveFileChunks) and runs FileUploadPool, which sends the chunks. FileBO takes a
 * file off the queue when its upload succeeds or fails (AppConstants.storeSuccessFileNames /
 * storeFailedFileNames).
 *
 * Started with the extras "finalselectedImages" (the files, SelectedData) and optionally
 * "FileName", "FileType", "SelectedData" (one file) and "Modelcode". Files queued while it runs
 * are picked up on the local broadcast "ServiceUpdateNotification". It stops itself when every
 * file it started has left the queue, or when a file makes no progress for {@link #STALL_MILLIS}.
 */
public class FileUploadService extends Service {

    private static final String QUEUE = "UploadingFileNames";
    private static final long POLL_MILLIS = 1000;
    /** A file whose upload has not ended after this long is left in the queue (UploadPending on the next start). */
    private static final long STALL_MILLIS = 5 * 60 * 1000;

    private final Map<String, SelectedData> files = new HashMap<>();
    private final Object lock = new Object();
    private volatile boolean running = false;
    private Thread worker;

    private final BroadcastReceiver onQueueChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    };

    public FileUploadService() {
        super();
    }

    /** Callers create one only to name this class (getClass()); the context is not kept. */
    public FileUploadService(Context context) {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(onQueueChanged, new IntentFilter("ServiceUpdateNotification"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ArrayList<SelectedData> batch = new ArrayList<>();
            try {
                ArrayList<SelectedData> selected = intent.getParcelableArrayListExtra("finalselectedImages");
                if (selected != null) {
                    batch.addAll(selected);
                }
                SelectedData single = intent.getParcelableExtra("SelectedData");
                if (single != null) {
                    batch.add(single);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            synchronized (lock) {
                for (SelectedData data : batch) {
                    if (data != null && data.getFileName() != null) {
                        files.put(data.getFileName(), data);
                    }
                }
                lock.notifyAll();
            }
            AppConstants.storeUploadingFileNames(batch, this);
            String fileName = intent.getStringExtra("FileName");
            if (fileName != null && !files.containsKey(fileName) && intent.getStringExtra("FileType") != null) {
                getSharedPreferences(QUEUE, MODE_PRIVATE).edit().putString(fileName, intent.getStringExtra("FileType")).commit();
            }
        }
        startWorker();
        return START_NOT_STICKY;
    }

    private void startWorker() {
        if (running) {
            return;
        }
        running = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                uploadQueue();
            }
        }, "FileUploadService");
        worker.start();
    }

    /** Sends the queued files one after another until none is left to send and none is still in flight. */
    private void uploadQueue() {
        Set<String> started = new HashSet<>();
        try {
            while (running) {
                Map<String, ?> queue = getSharedPreferences(QUEUE, MODE_PRIVATE).getAll();
                String next = null;
                for (String name : queue.keySet()) {
                    if (!started.contains(name)) {
                        next = name;
                        break;
                    }
                }
                if (next == null) {
                    break;
                }
                started.add(next);
                String type = queue.get(next) == null ? "" : queue.get(next).toString();
                SelectedData data;
                synchronized (lock) {
                    data = files.get(next);
                }
                try {
                    data = prepareChunks(next, type, data);
                    if (data == null) {
                        // Nothing to send (no stored data or no file): the file leaves the queue as failed.
                        CDHelper.UpdateUploadStatus(next);
                        ArrayList<String> failed = new ArrayList<>();
                        failed.add(next);
                        AppConstants.storeFailedFileNames(this, failed);
                        continue;
                    }
                    new FileUploadPool(this, next, type, data).run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                }
                waitUntilLeavesQueue(next);
            }
        } finally {
            running = false;
            stopSelf();
        }
    }

    /**
     * Records the chunk rows that FileUploadPool sends, unless an earlier attempt left some, and
     * returns the file's data (from the store when the start gave none); null when the file or its
     * stored data is missing. The offsets are those of the bytes the pool sends: for images the
     * JPEG it encodes, for videos and other files the file itself. Each chunk is the type's chunk
     * size (the last one the rest), named "<file name>_<chunk number>_<chunk count>".
     */
    private SelectedData prepareChunks(String fileName, String type, SelectedData data) throws Exception {
        Map<Object, Object> fileData = CDHelper.GetFileData(fileName);
        if (fileData == null) {
            return null;
        }
        if (data == null) {
            data = new Gson().fromJson(AppConstants.MapToJSONString(fileData), SelectedData.class);
        }
        ArrayList<Map<Object, Object>> existing = CDHelper.GetFileChunks(fileName);
        if (existing != null && existing.size() > 0) {
            return data;
        }
        long size;
        int chunkSize;
        if (type.equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
            File file = fileData.get("FilePath") == null ? null : new File(fileData.get("FilePath").toString());
            if (file == null || !file.exists()) {
                return null;
            }
            size = encodedImageSize(file);
            chunkSize = AppConstants.ImageFileChunkSize;
        } else {
            File file = data.getFilePath() == null ? null : new File(String.valueOf(Uri.parse(data.getFilePath()).getPath()));
            if (file == null || !file.exists()) {
                return null;
            }
            size = file.length();
            chunkSize = type.equalsIgnoreCase(AppConstants.FileTypes.videos.toString()) ? AppConstants.VideoFileChunkSize : AppConstants.DocumentFileChunkSize;
        }
        CDHelper.SaveFileChunks(fileName, FileUploadServiceOld.chunkRows(fileName, fileData, size, chunkSize));
        return data;
    }

    /** The length of the JPEG that FileUploadPool makes of an image (same decoding, scaling and quality). */
    private static long encodedImageSize(File file) throws Exception {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(file));
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            InputStream in = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        }
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int quality = 60;
        if (SessionHelper.getImgScalingFactor() != 0 && SessionHelper.getMinResolutionEdge() != 0) {
            if (AppConstants.isImagePortrait(bitmap)) {
                int width = Math.max(SessionHelper.getMinResolutionEdge(), Math.round(SessionHelper.getImgScalingFactor() * bitmap.getWidth()));
                bitmap = Bitmap.createScaledBitmap(bitmap, width, (int) ((double) bitmap.getHeight() / bitmap.getWidth() * width), true);
            } else {
                int height = Math.max(SessionHelper.getMinResolutionEdge(), Math.round(SessionHelper.getImgScalingFactor() * bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((double) bitmap.getWidth() / bitmap.getHeight() * height), height, true);
            }
            quality = 100;
        }
        return FileUploadServiceOld.jpegSize(bitmap, quality);
    }

    /** Waits while the file's chunks are sent (FileBO takes it off the queue at the end). */
    private void waitUntilLeavesQueue(String fileName) {
        long until = System.currentTimeMillis() + STALL_MILLIS;
        SharedPreferences queue = getSharedPreferences(QUEUE, MODE_PRIVATE);
        while (running && queue.contains(fileName) && System.currentTimeMillis() < until) {
            synchronized (lock) {
                try {
                    lock.wait(POLL_MILLIS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        synchronized (lock) {
            lock.notifyAll();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onQueueChanged);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
