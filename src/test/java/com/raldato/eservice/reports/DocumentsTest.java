/*
 * Exercises the document screens of a service order under Robolectric with native graphics, so
 * real JPEGs can be written, scaled and decoded. The photo helper writes pictures to the device's
 * pictures folder, and pick feeds one to a screen by answering the picker's result and waiting for
 * the screen's background task; shown reads back what the tabs' adapters hold. Uploads run through
 * FileUploadService or FileUploadServiceOld, which the test builds from the service intent the
 * screen starts. Their effect is checked in the StubServer store and in the app's local attachment
 * records, and downloads are checked by comparing the saved file with the bytes the store serves.
 */
package com.raldato.eservice.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.ImageEditing.EditImageActivity;
import com.raldato.eservice.ImageEditing.TextEditorDialogFragment;
import com.raldato.eservice.UI.Activities.DocumentGallery;
import com.raldato.eservice.UI.Activities.DocumentManagementActivity;
import com.raldato.eservice.UI.Activities.ImageDetails;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.FileUploadService;
import com.raldato.eservice.UI.Services.FileUploadServiceOld;
import com.raldato.eservice.customImagePicker.model.FilePickerData;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The documents of an order segment: images picked, uploaded in chunks and listed by the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsTest {
    private Context context;
    private StubServer server;

    /**
     * Runs before each test, so every test starts logged in and holds the server handle that
     * ReportScreens.logIn returns.
     */
    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = ReportScreens.logIn(context);
    }

    /** A photo (grainy, so that its JPEG is large) in the device's pictures folder. */
    private static File photo(String name, int width, int height) throws Exception {
        // Pictures go to the public pictures directory of external storage, which is where the
        // pick result points.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, name);
        int[] pixels = new int[width * height];
        // A fixed seed of 7 makes each run produce the same pixels, so file sizes and results
        // repeat.
        Random grain = new Random(7);
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = Color.rgb(grain.nextInt(256), grain.nextInt(256), grain.nextInt(256));
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 keeps the noise, which is what pushes the files past the upload chunk
            // sizes in the tests that check chunking.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks the photo through the images tab's gallery button (the picker returns it as it returns a pick). */
    private static void pick(DocumentManagementActivity screen, File photo) throws Exception {
        // The gallery button appears once the images tab is laid out, so it is awaited rather than
        // looked up once.
        View picker = Steps.await(() -> screen.findViewById(R.id.img_select_from_gallery));
        picker.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The gallery button must ask the picker for mode 1; the result below has the shape the
        // picker returns, a FilePickerData list under ARRAYLIST inside a bundle under BUNDLE.
        assertEquals(1, pick.intent.getIntExtra("FilePickerMode", 0));
        ArrayList<FilePickerData> picked = new ArrayList<>();
        picked.add(new FilePickerData(photo.getName(), true, photo.getAbsolutePath(), 0, false));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ARRAYLIST", picked);
        // The tab adds the pick on a background task; the list that the screen shows changes only
        // on the main thread, where the RecyclerView reads it.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The executor's completed-task count before the result marks when the background add has
        // finished.
        long done = tasks.getCompletedTaskCount();
        String before = shown(screen);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("BUNDLE", bundle));
        // For up to 20 × 50 ms = 1 s the thread only sleeps, without running the main looper,
        // while the background task completes.
        for (int i = 0; i < 20 && tasks.getCompletedTaskCount() == done; i++)
            Thread.sleep(50);
        // The groups shown must still match the snapshot from before the result, since the list
        // has not yet been changed on the main thread.
        assertEquals(before, shown(screen));
        // The main looper is then idled 50 ms at a time, up to 200 times, while the task count is
        // still unchanged.
        for (int i = 0; i < 200 && tasks.getCompletedTaskCount() == done; i++)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Each group of the tabs' lists as their adapters hand them to the screen: its texts and file count. */
    @SuppressWarnings("unchecked")
    private static String shown(DocumentManagementActivity screen) {
        // For every RecyclerView with id recyclerView, each group position is bound into a new
        // holder; its texts and the count of its inner file list are appended with a ';' after
        // each group, so a group with one image appends its texts, then 1;.
        StringBuilder s = new StringBuilder();
        for (View list : ReportScreens.all(screen.getWindow().getDecorView(), v -> v.getId() == R.id.recyclerView)) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> groups = (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((RecyclerView) list).getAdapter();
            for (int i = 0; i < groups.getItemCount(); i++) {
                RecyclerView.ViewHolder group = groups.createViewHolder((RecyclerView) list, groups.getItemViewType(i));
                groups.bindViewHolder(group, i);
                RecyclerView files = group.itemView.findViewById(R.id.recyclerViewGallaryItems);
                s.append(Steps.texts(group.itemView)).append(files.getAdapter().getItemCount()).append(';');
            }
        }
        return s.toString();
    }

    /**
     * A 1600 × 1200 photo picked on the images tab is uploaded and must arrive scaled, in more
     * than one chunk, and then be listed by the server.
     */
    @Test
    public void pickedImageIsUploadedInChunksAndListed() throws Exception {
        File photo = photo("hose.jpg", 1600, 1200);
        DocumentManagementActivity screen = Robolectric.buildActivity(DocumentManagementActivity.class,
                ReportScreens.documents(context, "100502", "1")).setup().get();
        ReportScreens.idle();

        pick(screen, photo);

        View upload = Steps.await(() -> {
            // Waits until exactly one upload icon is visible, the one of the new pick.
            List<View> icons = ReportScreens.all(screen.getWindow().getDecorView(), v -> v.getId() == R.id.iv_upload && v.getVisibility() == View.VISIBLE);
            return icons.size() == 1 ? icons.get(0) : null;
        });
        upload.performClick();
        // The screen starts FileUploadService; the test builds and starts it from the recorded
        // intent.
        Intent service = Steps.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Robolectric.buildService(FileUploadService.class, service).create().startCommand(0, 1);

        Map<String, Object> kept = Steps.await(() -> server.store.first("Files", "ServiceOrderNumber", "100502", "FileType", "Images"));
        // A stored size above ImageFileChunkSize means the file could not fit a single chunk.
        assertTrue(Integer.parseInt(kept.get("Size").toString()) > AppConstants.ImageFileChunkSize);
        byte[] sent = Base64.getDecoder().decode(server.store.first("FileContents", "FileId", kept.get("FileId").toString()).get("Data").toString());
        Bitmap received = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // The sent image keeps the photo's 4:3 shape at 1024 high: 1024 × 1600 / 1200 = 1365.3, so
        // 1365 × 1024.
        assertEquals(1365 + "x" + 1024, received.getWidth() + "x" + received.getHeight());
        // The upload icon disappearing marks the item as uploaded on screen.
        Steps.await(() -> ReportScreens.all(screen.getWindow().getDecorView(), v -> v.getId() == R.id.iv_upload && v.getVisibility() == View.VISIBLE).isEmpty() ? true : null);

        boolean listed = false;
        // Every file the server lists for the order is scanned for the uploaded file name.
        for (Map<Object, Object> f : new FileBO().GetAllFiles("TCM", "100502", "1", "U10050", "Images", "1002"))
            listed |= kept.get("FileName").equals(f.get("FileName"));
        assertTrue(listed);
    }

    /**
     * With only the camera permission granted, the capture button must request the camera and
     * write-external-storage permissions together.
     */
    @Test
    public void theCameraAsksForStorageTooWhenOnlyTheCameraIsAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DocumentManagementActivity screen = Robolectric.buildActivity(DocumentManagementActivity.class,
                ReportScreens.documents(context, "100502", "1")).setup().get();
        ReportScreens.idle();
        Steps.<View>await(() -> screen.findViewById(R.id.img_capture_img)).performClick();
        ShadowActivity.PermissionsRequest asked = Steps.await(() -> shadowOf(screen).getLastRequestedPermission());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
    }

    /**
     * Annotates a picked image with a stroke and a text label, saves it with a title, then checks
     * the edited file, the local attachment record and the title on the screen.
     */
    @Test
    public void imageIsAnnotatedAndSaved() throws Exception {
        File photo = photo("fitting.jpg", 320, 240);
        DocumentManagementActivity screen = Robolectric.buildActivity(DocumentManagementActivity.class,
                ReportScreens.documents(context, "100503", "1")).setup().get();
        ReportScreens.idle();
        pick(screen, photo);
        View row = Steps.await(() -> {
            // The gallery items list holding exactly one child is the group of the new pick; its
            // first child is the image row.
            List<View> rows = ReportScreens.all(screen.getWindow().getDecorView(), v -> v.getId() == R.id.recyclerViewGallaryItems
                    && ((ViewGroup) v).getChildCount() == 1);
            return rows.isEmpty() ? null : ((ViewGroup) rows.get(0)).getChildAt(0);
        });
        row.performClick();
        // Tapping the row starts the image editor for a result, which the test builds from the
        // recorded intent.
        ShadowActivity.IntentForResult edit = Steps.await(() -> shadowOf(screen).getNextStartedActivityForResult());

        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit.intent).setup().get();
        ReportScreens.stroke(editor.findViewById(R.id.photoEditorView));
        editor.findViewById(R.id.imgText).performClick();
        View label = Steps.await(() -> {
            // The text editor is a DialogFragment found by its TAG; its window is awaited because
            // it is shown asynchronously.
            DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
            return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
        });
        ((EditText) ReportScreens.all(label, v -> v instanceof EditText).get(0)).setText("Crack along the weld");
        // The first TextView in the dialog that is not the input is tapped; the stored annotation
        // below shows that the label was taken.
        ReportScreens.all(label, v -> v instanceof TextView && !(v instanceof EditText)).get(0).performClick();
        ((EditText) editor.findViewById(R.id.editImageTitleTextView)).setText("Fitting");
        editor.findViewById(R.id.imgSave).performClick();

        Steps.await(() -> editor.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The edited image is written to eService/Temp/eetEditedImages under external storage; it
        // must be the only file there and must decode as a bitmap.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "eService/Temp/eetEditedImages").listFiles();
        assertEquals(1, saved.length);
        assertTrue(BitmapFactory.decodeFile(saved[0].getAbsolutePath()) != null);
        // The first local image record points at that file with the title, the UploadPending
        // status and one annotation holding the label text.
        Map<Object, Object> stored = CDHelper.GetAttachmentsDataNew("TCM", "100503", "1", "Images").get(0);
        assertEquals(saved[0].getAbsolutePath(), stored.get("FilePath"));
        assertEquals("Fitting", stored.get("Title"));
        assertEquals("UploadPending", stored.get("Status"));
        assertEquals("[{AnnotationsDetailId=1, Comments=Crack along the weld}]", String.valueOf(stored.get("objAnnotationDetails")));

        // Handing the editor's result back to the documents screen must make it show the new
        // title.
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Steps.await(() -> Steps.texts(screen.getWindow().getDecorView()).contains("Fitting") ? true : null);
    }

    /**
     * The old gallery lists the server images of 100501; tapping the before-repair one saves it
     * under eService/Files/100501/1/Images with the served bytes.
     */
    @Test
    public void oldGalleryListsTheImagesAndDownloadsATappedOne() throws Exception {
        RecyclerView images = oldGalleryImages();
        assertTrue(Steps.texts(images).contains("Boom hose before repair"));

        // Only direct children of the list are rows; the one with the before-repair title is
        // tapped.
        View before = ReportScreens.all(images, v -> v.getParent() == images && Steps.texts(v).contains("Boom hose before repair")).get(0);
        before.performClick();
        File kept = new File(Environment.getExternalStorageDirectory(), "eService/Files/100501/1/Images/boom_hose_before.jpg");
        Steps.await(() -> kept.length() > 0 ? true : null);
        byte[] served = Base64.getDecoder().decode(server.store.first("FileContents", "FileId", "1").get("Data").toString());
        assertTrue(Arrays.equals(served, Files.readAllBytes(kept.toPath())));
        // The tapped image becomes Downloaded locally and every other image stays DownloadPending.
        for (Map<Object, Object> image : CDHelper.GetAttachmentsData("TCM", "100501", "1", "Images"))
            assertEquals(image.get("FileName").equals(kept.getName()) ? "Downloaded" : "DownloadPending", image.get("Status"));
    }

    /**
     * A 640 × 480 photo is picked in the old gallery, titled and uploaded by tapping its row; the
     * server must keep it unscaled in more than one old-size chunk, and the local record must take
     * its FileId.
     */
    @Test
    public void oldGalleryUploadsAPickedImageInChunks() throws Exception {
        File photo = photo("new_hose.jpg", 640, 480);
        // BehindLogin.assigned gives the position of order 100504 segment 1 in
        // SessionHelper.AssginedOrders, whose unit and model are passed as extras.
        int index = BehindLogin.assigned("100504", "1");
        Map<Object, Object> order = SessionHelper.AssginedOrders.get(index);
        Intent old = new Intent(context, DocumentGallery.class);
        old.putExtra("UnitNo", order.get("UnitNo").toString());
        old.putExtra("ServiceOrderNo", "100504");
        old.putExtra("ServiceOrderSegmentNo", "1");
        old.putExtra("ModelCode", order.get("ModelNo").toString());
        old.putExtra("serviceorderindex", String.valueOf(index));
        ActivityController<DocumentGallery> screen = Robolectric.buildActivity(DocumentGallery.class, old).setup();
        DocumentGallery gallery = screen.get();
        // The no-data message shows that the order has no images before the pick.
        Steps.await(() -> gallery.findViewById(R.id.txtNoDataMessage).getVisibility() == View.VISIBLE ? true : null);

        gallery.findViewById(R.id.btnAddImage).performClick();
        ReportScreens.dialog(R.id.txtGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The content picker is answered with the photo's file Uri, after which the gallery starts
        // ImageDetails for a result.
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult save = shadowOf(gallery).getNextStartedActivityForResult();
        ImageDetails details = Robolectric.buildActivity(ImageDetails.class, save.intent).setup().get();
        ((EditText) details.findViewById(R.id.edtImageTitle)).setText("New hose");
        details.findViewById(R.id.btnSave).performClick();
        assertTrue(details.isFinishing());
        // The details screen's result code and intent are passed back to the gallery by the test.
        shadowOf(gallery).receiveResult(save.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        RecyclerView images = gallery.findViewById(R.id.rv_images);
        Steps.await(() -> images.getChildCount() == 1 && Steps.texts(images).contains("New hose") ? true : null);
        images.getChildAt(0).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FileUploadServiceOld.class.getName(), upload.getComponent().getClassName());
        FileUploadServiceOld service = Robolectric.buildService(FileUploadServiceOld.class, upload).create().startCommand(0, 1).get();
        // The service stopping itself marks the end of the upload.
        Steps.await(() -> shadowOf(service).isStoppedBySelf() ? true : null);
        // The user leaves the gallery (its refresh receiver is on LocalBroadcastManager, which outlives the test).
        screen.pause();

        Map<String, Object> kept = server.store.first("Files", "ServiceOrderNumber", "100504", "FileType", "Images");
        // The stored name matches the FileName extra of the upload intent, and the title is the
        // one typed.
        assertEquals(upload.getStringExtra("FileName") + " New hose", kept.get("FileName") + " " + kept.get("Title"));
        assertTrue(Integer.parseInt(kept.get("Size").toString()) > AppConstants.ImageFileChunkSizeOld);
        byte[] sent = Base64.getDecoder().decode(server.store.first("FileContents", "FileId", kept.get("FileId").toString()).get("Data").toString());
        Bitmap received = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // The old path sends the photo at its own 640 × 480 size.
        assertEquals(640 + "x" + 480, received.getWidth() + "x" + received.getHeight());
        Map<Object, Object> mine = CDHelper.GetAttachmentsData("TCM", "100504", "1", "Images").get(0);
        // The local record is marked Uploaded and carries the server's FileId.
        assertEquals("Uploaded " + kept.get("FileId"), mine.get("Status") + " " + mine.get("FileId"));
    }

    /**
     * Tapping the after-repair image, whose row shows a download icon, saves boom_hose_after.jpg
     * with the bytes of FileId 2.
     */
    @Test
    public void serverImageIsDownloadedWhenTapped() throws Exception {
        DocumentManagementActivity screen = Robolectric.buildActivity(DocumentManagementActivity.class,
                ReportScreens.documents(context, "100501", "1")).setup().get();
        View item = Steps.await(() -> {
            // Rows are matched by their exact texts and a visible download icon, so the item
            // tapped is one not yet on the device.
            List<View> items = ReportScreens.all(screen.getWindow().getDecorView(), v -> v.getParent() instanceof RecyclerView
                    && Steps.texts(v).equals("Boom hose after repair | ") && v.findViewById(R.id.iv_download).getVisibility() == View.VISIBLE);
            return items.isEmpty() ? null : items.get(0);
        });
        item.performClick();

        File kept = new File(Environment.getExternalStorageDirectory(), "eService/Files/100501/1/Images/boom_hose_after.jpg");
        Steps.await(() -> kept.length() > 0 ? true : null);
        byte[] served = Base64.getDecoder().decode(server.store.first("FileContents", "FileId", "2").get("Data").toString());
        assertTrue(Arrays.equals(served, Files.readAllBytes(kept.toPath())));
    }

    /**
     * Two picks on order 100505 are selected together and must go to FileUploadService in one
     * start that carries both images.
     */
    @Test
    public void twoImagesSelectedAreUploadedTogether() throws Exception {
        DocumentManagementActivity screen = Robolectric.buildActivity(DocumentManagementActivity.class,
                ReportScreens.documents(context, "100505", "1")).setup().get();
        ReportScreens.idle();
        pick(screen, photo("gauge.jpg", 320, 240));
        pick(screen, photo("seal.jpg", 320, 240));
        ViewGroup rows = Steps.await(() -> {
            List<View> lists = ReportScreens.all(screen.getWindow().getDecorView(), v -> v.getId() == R.id.recyclerViewGallaryItems
                    && ((ViewGroup) v).getChildCount() == 2);
            return lists.isEmpty() ? null : (ViewGroup) lists.get(0);
        });

        // A long click starts selection; the second row's checkbox showing is awaited before that
        // row is tapped into the selection.
        rows.getChildAt(0).performLongClick();
        Steps.await(() -> rows.getChildAt(1).findViewById(R.id.list_item_solvedCheckBox).isShown() ? true : null);
        rows.getChildAt(1).performClick();
        screen.findViewById(R.id.img_upload_data).performClick();

        Intent upload = Steps.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(FileUploadService.class.getName(), upload.getComponent().getClassName());
        // Both selected images travel in the finalselectedImages extra of the single service
        // intent.
        assertEquals(2, upload.getParcelableArrayListExtra("finalselectedImages").size());
    }

    /**
     * With the file record removed from the server before the tap, the download fails, and the
     * image must stay DownloadPending with its download icon shown.
     */
    @Test
    public void oldGalleryKeepsAnImageToDownloadWhenItsDownloadFails() throws Exception {
        RecyclerView images = oldGalleryImages();
        View before = ReportScreens.all(images, v -> v.getParent() == images && Steps.texts(v).contains("Boom hose before repair")).get(0);
        View progress = before.findViewById(R.id.progressGallery);
        // The file is gone from the server by the time it is tapped.
        Map<String, Object> file = server.store.first("Files", "FileId", "1");
        // The record is put back in the finally block even if a wait fails.
        server.store.remove("Files", "FileId", "1");
        try {
            before.performClick();
            // The progress view appearing and then hiding bounds the download attempt.
            Steps.await(() -> progress.getVisibility() == View.VISIBLE ? true : null);
            Steps.await(() -> progress.getVisibility() != View.VISIBLE ? true : null);
        } finally {
            server.store.insert("Files", file);
        }
        for (Map<Object, Object> image : CDHelper.GetAttachmentsData("TCM", "100501", "1", "Images"))
            assertEquals("DownloadPending", image.get("Status"));
        assertEquals(View.VISIBLE, before.findViewById(R.id.imgGalleryDownload).getVisibility());
    }

    /** Opens the old gallery for order 100501/1 and waits for its two images. */
    private RecyclerView oldGalleryImages() throws Exception {
        // The order's index in SessionHelper.AssginedOrders supplies the unit and model extras as
        // well as the serviceorderindex extra.
        int index = BehindLogin.assigned("100501", "1");
        Map<Object, Object> order = SessionHelper.AssginedOrders.get(index);
        Intent old = new Intent(context, DocumentGallery.class);
        old.putExtra("UnitNo", order.get("UnitNo").toString());
        old.putExtra("ServiceOrderNo", "100501");
        old.putExtra("ServiceOrderSegmentNo", "1");
        old.putExtra("ModelCode", order.get("ModelNo").toString());
        old.putExtra("serviceorderindex", String.valueOf(index));
        DocumentGallery gallery = Robolectric.buildActivity(DocumentGallery.class, old).setup().get();
        RecyclerView images = gallery.findViewById(R.id.rv_images);
        Steps.await(() -> images.getAdapter() != null && images.getChildCount() == 2 ? true : null);
        return images;
    }
}
