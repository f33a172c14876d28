/*
 * Shows one bitmap, or a placeholder when there is none, with an optional bar for changing the
 * image. Setters store their values in fields and call refresh. refresh applies those fields only
 * while the view exists, and onCreateView calls it again, so setters may be used before or after
 * show. The camera and gallery buttons only call the listener, and the host hands the new bitmap
 * back through setImage.
 */
package com.bratemex.tcaree.dialogs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;

/**
 * Shows an image full size. With the change bar visible, its camera and gallery buttons ask the
 * ChangeImageListener for a new image; the host then gives it back through setImage.
 */
public class ImageViewerDialog extends BaseDialogFragment {

    public interface ChangeImageListener {
        void FromCamera();
        void FromGallery();
    }

    /**
     * These fields keep the settings while the dialog has no view; refresh copies them onto the
     * views.
     */
    private Bitmap _image = null;
    private boolean _changeImageBarVisible = false;
    private ChangeImageListener _changeImageListener = null;
    /**
     * Non-null only between onCreateView and onDestroyView. refresh uses this as its sign that the
     * views exist.
     */
    private ImageView imgImage;
    private View lytChangeImageBar;

    public static ImageViewerDialog CreateNew() {
        return new ImageViewerDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_image_viewer, container, false);
        imgImage = (ImageView) view.findViewById(R.id.imgImage);
        lytChangeImageBar = view.findViewById(R.id.lytChangeImageBar);

        view.findViewById(R.id.btnFromCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setChangeImageListener works even after
                // the dialog is shown.
                if (_changeImageListener != null)
                    _changeImageListener.FromCamera();
            }
        });
        view.findViewById(R.id.btnFromGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_changeImageListener != null)
                    _changeImageListener.FromGallery();
            }
        });
        // Applies whatever the setters stored before the view existed.
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing these makes any later setter store its value without touching views that are no
        // longer shown.
        imgImage = null;
        lytChangeImageBar = null;
        super.onDestroyView();
    }

    /**
     * Setters apply at once when the dialog is showing, else when it is shown next.
     */
    private void refresh() {
        // Without a view, the values stay in the fields until the next onCreateView.
        if (imgImage == null)
            return;
        // A null image shows the noimage_b drawable.
        if (_image != null)
            imgImage.setImageBitmap(_image);
        else
            imgImage.setImageResource(R.drawable.noimage_b);
        // GONE rather than INVISIBLE, so the hidden bar takes up no space.
        lytChangeImageBar.setVisibility(_changeImageBarVisible ? View.VISIBLE : View.GONE);
    }

    public ImageViewerDialog setImage(Bitmap image) {
        // The bitmap is kept by reference; nothing is copied or recycled here.
        _image = image;
        refresh();
        return this;
    }

    public ImageViewerDialog setImageFile(String path) {
        // decodeFile returns null for a missing or unreadable file, which leads to the
        // placeholder.
        return setImage(BitmapFactory.decodeFile(path));
    }

    public ImageViewerDialog setChangeImageBarVisible(boolean visible) {
        _changeImageBarVisible = visible;
        refresh();
        return this;
    }

    /**
     * There is no refresh here, because the buttons read the listener only when clicked.
     */
    public ImageViewerDialog setChangeImageListener(ChangeImageListener listener) {
        _changeImageListener = listener;
        return this;
    }
}
