/*
 * fromFile returns a Configurator whose setters gather options, and its load() calls the private
 * load. That load frees earlier bitmaps, renders every page at view width, then scrolls to the top
 * of defaultPage. onDraw stacks the bitmaps, and drags keep the scroll within their total height.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF viewer view (com.github.barteksc.pdfviewer), whose served build needs
 * native pdfium libraries for Android processors only. load() records the file and draws its
 * pages one under the other with android.graphics.pdf.PdfRenderer; a vertical drag scrolls.
 */
public class PDFView extends View {

    private File file;
    private final List<Bitmap> pages = new ArrayList<>();
    private int defaultPage = 0;
    private boolean swipeEnabled = true;
    private float lastY;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The file of the last load(), or null after recycle(). */
    public File getFile() {
        return file;
    }

    public int getPageCount() {
        return pages.size();
    }

    public void recycle() {
        for (Bitmap b : pages)
            b.recycle();
        pages.clear();
        file = null;
        scrollTo(0, 0);
        invalidate();
    }

    private void load(Configurator c) {
        recycle();
        file = c.file;
        defaultPage = c.defaultPage;
        swipeEnabled = c.enableSwipe;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bmp.eraseColor(Color.WHITE);
                    page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bmp);
                }
            }
        } catch (Exception | LinkageError e) {
            // Under the JVM, PdfRenderer's native side is not reachable (a LinkageError).
            Log.e("PDFView", "load " + file + ": " + e);
        }
        int y = 0;
        for (int i = 0; i < Math.min(defaultPage, pages.size()); i++)
            y += pages.get(i).getHeight();
        scrollTo(0, y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int y = 0;
        for (Bitmap b : pages) {
            canvas.drawBitmap(b, 0, y, null);
            y += b.getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled)
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int total = 0;
            for (Bitmap b : pages)
                total += b.getHeight();
            int max = Math.max(0, total - getHeight());
            int y = (int) (getScrollY() + lastY - event.getY());
            scrollTo(0, Math.max(0, Math.min(max, y)));
        }
        lastY = event.getY();
        return true;
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 0;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private boolean enableDoubletap = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        /**
         * Stored but never read here, unlike the library, which then lays pages out horizontally;
         * enableDoubletap is likewise ignored.
         */
        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            enableDoubletap = enable;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
