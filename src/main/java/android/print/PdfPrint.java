package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;

/**
 * Prints a PrintDocumentAdapter (such as WebView.createPrintDocumentAdapter) straight into a PDF
 * file, without the system print dialog. It lives in android.print because the layout and write
 * callbacks of PrintDocumentAdapter can only be created from this package.
 */
public class PdfPrint {

    private static final String TAG = PdfPrint.class.getSimpleName();
    private final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /**
     * Lays the document out with the attributes given at construction, then writes all its pages
     * to folder/fileName (created or replaced). The adapter calls back on the thread it uses, so
     * the file may be complete only after this returns.
     */
    public void print(final PrintDocumentAdapter printAdapter, final File folder, final String fileName) {
        printAdapter.onStart();
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor output = getOutputFile(folder, fileName);
                if (output == null) {
                    printAdapter.onFinish();
                    return;
                }
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        close(output);
                        printAdapter.onFinish();
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        Log.e(TAG, "PDF write failed: " + error);
                        close(output);
                        printAdapter.onFinish();
                    }

                    @Override
                    public void onWriteCancelled() {
                        close(output);
                        printAdapter.onFinish();
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                Log.e(TAG, "PDF layout failed: " + error);
                printAdapter.onFinish();
            }

            @Override
            public void onLayoutCancelled() {
                printAdapter.onFinish();
            }
        }, null);
    }

    private static ParcelFileDescriptor getOutputFile(File folder, String fileName) {
        try {
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            File file = new File(folder, fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
        } catch (Exception e) {
            Log.e(TAG, "Cannot open the PDF file", e);
            return null;
        }
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Exception e) {
            Log.e(TAG, "Cannot close the PDF file", e);
        }
    }
}
