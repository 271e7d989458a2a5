// Stand-in for android-pdfview's com.joanzapata.pdfview.PDFView (a PDF renderer): reads the file it
// is given, counts its page objects, shows "page / count" (also its content description) and turns
// pages on a swipe. Pages are numbered from 1.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener onPageChangeListener;
    private OnDrawListener onDrawListener;
    private boolean swipeEnabled;
    private boolean swipeVertical;
    private float downX, downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private OnPageChangeListener pageChange;
        private OnLoadCompleteListener loadComplete;
        private OnDrawListener draw;
        private boolean vertical;
        private boolean swipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadComplete = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            draw = listener;
            return this;
        }

        /**
         * The flag is ignored here, whereas the library draws a small page overview on the view
         * when it is true.
         */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public void load() {
            onPageChangeListener = pageChange;
            onDrawListener = draw;
            swipeVertical = vertical;
            swipeEnabled = swipe;
            pageCount = countPages(file);
            currentPage = 0;
            if (loadComplete != null) {
                loadComplete.loadComplete(pageCount);
            }
            jumpTo(defaultPage);
        }
    }

    /**
     * Counts page objects by matching their type marker in the raw bytes instead of parsing the
     * document as the library does; an unreadable file gives 0, so no page is ever shown.
     */
    private static int countPages(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0, n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            return 0;
        }
        Matcher m = PAGE.matcher(new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1));
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    private void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        page = Math.max(1, Math.min(page, pageCount));
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        setContentDescription(currentPage + " / " + pageCount);
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float delta = swipeVertical ? event.getY() - downY : event.getX() - downX;
            if (Math.abs(delta) > 48 * getResources().getDisplayMetrics().density) {
                jumpTo(delta < 0 ? currentPage + 1 : currentPage - 1);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (pageCount > 0) {
            paint.setColor(Color.DKGRAY);
            // Only the page label is drawn over white, whereas the library renders the page's
            // content.
            canvas.drawText(currentPage + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
            if (onDrawListener != null) {
                onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), currentPage);
            }
        }
    }
}
