/*
 * Hosts a finger-drawing canvas in a title-less dialog, together with Clear, Cancel and Save
 * buttons. The caller configures it through chained setters before showing it. onCreateView then
 * shows the document uid and puts a new SignatureView into the layout's frame. Save checks that
 * something was drawn, then renders the view to a bitmap and passes its Base64 PNG to the
 * callback. Cancel dismisses the dialog; Save does not.
 */
package com.bratemex.tcaree.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;

import java.io.ByteArrayOutputStream;

/**
 * Takes a signature drawn with the finger for a document. Save hands the signature to the
 * ButtonClickedEvent as a Base64 PNG; the caller stores it and closes the dialog.
 */
public class DrawOnlineSignatureDialog extends BaseDialogFragment {

    public interface ButtonClickedEvent {
        void Clicked(String ImzaData);
    }

    /**
     * While this is null, Save with a signature does nothing.
     */
    private ButtonClickedEvent _buttonClickedEvent = null;
    /**
     * Shown as given in the txtBelgeUid label; it is read only when the view is created.
     */
    private String _belgeUid = "";
    /**
     * Created in onCreateView; it is the only reference the button handlers use.
     */
    private SignatureView signatureView;

    public static DrawOnlineSignatureDialog CreateNew() {
        return new DrawOnlineSignatureDialog();
    }

    public DrawOnlineSignatureDialog setButtonClickedFunction(ButtonClickedEvent event) {
        _buttonClickedEvent = event;
        return this;
    }

    public DrawOnlineSignatureDialog setBelgeUid(String belgeUid) {
        _belgeUid = belgeUid;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which is why it comes before
        // the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_draw_online_signature, container, false);
        ((TextView) view.findViewById(R.id.txtBelgeUid)).setText(_belgeUid);

        // A new view is made each time the dialog's view is created, so strokes are not carried
        // over when the view is rebuilt.
        signatureView = new SignatureView(getActivity());
        ((FrameLayout) view.findViewById(R.id.lytSignature)).addView(signatureView);

        view.findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks saving a blank canvas and shows a prompt instead.
                if (signatureView.isEmpty()) {
                    notice.showShortToast(R.string.imza_atiniz);
                } else if (_buttonClickedEvent != null) {
                    // The dialog stays open after this call; the callback decides whether to
                    // dismiss it.
                    _buttonClickedEvent.Clicked(signatureView.toBase64Png());
                }
            }
        });
        return view;
    }

    /**
     * Black strokes on white, following the finger.
     */
    private static class SignatureView extends View {

        /**
         * One path holds every stroke since the last clear. Each ACTION_DOWN starts a new stroke
         * with moveTo.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Becomes false once a move or up event has added a line.
         */
        private boolean empty = true;

        SignatureView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // A 4 dp stroke, converted to pixels so lines look the same on every screen density.
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true for ACTION_DOWN is what makes the later move and up events of that
            // gesture arrive here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    // A plain tap, down then up at the same point, also counts as drawn, because
                    // the up event adds a line.
                    empty = false;
                    invalidate();
                    return true;
            }
            // Any other action, including extra-pointer events, is not handled.
            return false;
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        String toBase64Png() {
            // createBitmap throws on a zero size, so a view that has not been laid out still gets
            // a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw renders the white background as well as the path, so the PNG has no transparent
            // areas.
            draw(new Canvas(bitmap));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The compressed bytes are already in the stream, so the bitmap can be released.
            bitmap.recycle();
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
