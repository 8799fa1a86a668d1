// Stand-in for PickImage's (com.github.jrvansuita:PickImage, served only by JitPack)
// com.vansuita.pickimage.dialog.PickImageDialog: a dialog with camera, gallery and cancel buttons
// labelled from the PickSetup. Gallery starts an ACTION_GET_CONTENT image chooser, camera starts
// MediaStore.ACTION_IMAGE_CAPTURE writing into a new MediaStore image. The chosen image is decoded
// off the main thread, scaled to the setup's max size, and handed as a PickResult to the listener
// set with setOnPickResult or, when none is set, to the host activity if it implements IPickResult.
// The cancel button dismisses the dialog and calls the IPickCancel listener.
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows one plain text button for each choice, unlike the library's dialog, which can show a
 * camera icon and a gallery icon beside its choices.
 */
public class PickImageDialog extends DialogFragment {

    private static final String ARG_SETUP = "pick_setup";
    private static final String STATE_CAMERA_URI = "camera_uri";

    private IPickResult onPickResult;
    private IPickCancel onPickCancel;
    private Uri cameraUri;
    private Disposable decoding;
    private View buttons;
    private TextView progress;

    private final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onPicked(result, false));
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onPicked(result, true));

    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SETUP, setup);
        dialog.setArguments(args);
        return dialog;
    }

    public PickImageDialog setOnPickResult(IPickResult onPickResult) {
        this.onPickResult = onPickResult;
        return this;
    }

    public PickImageDialog setOnPickCancel(IPickCancel onPickCancel) {
        this.onPickCancel = onPickCancel;
        return this;
    }

    public PickImageDialog show(FragmentManager fragmentManager) {
        show(fragmentManager, PickImageDialog.class.getSimpleName());
        return this;
    }

    private PickSetup getSetup() {
        Bundle args = getArguments();
        PickSetup setup = args == null ? null : (PickSetup) args.getSerializable(ARG_SETUP);
        return setup == null ? new PickSetup() : setup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        PickSetup setup = getSetup();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(setup.getTitle());
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(0, 0, 0, pad);
        root.addView(title);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.VERTICAL);
        buttonRow.addView(button(context, setup.getCameraButtonText(), v -> openCamera()));
        buttonRow.addView(button(context, setup.getGalleryButtonText(), v -> openGallery()));
        buttonRow.addView(button(context, setup.getCancelText(), v -> cancel()));
        root.addView(buttonRow);
        buttons = buttonRow;

        progress = new TextView(context);
        progress.setText(setup.getProgressText());
        progress.setGravity(Gravity.CENTER);
        progress.setPadding(0, pad, 0, pad);
        progress.setVisibility(View.GONE);
        root.addView(progress);
        return root;
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    public void onDestroy() {
        if (decoding != null) {
            decoding.dispose();
        }
        super.onDestroy();
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        launch(galleryLauncher, intent);
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            deliver(new PickResult(null, null, e));
            return;
        }
        if (cameraUri == null) {
            deliver(new PickResult(null, null, new IOException("Could not create an image for the camera")));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launch(cameraLauncher, intent);
    }

    private void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            deliver(new PickResult(null, null, e));
        }
    }

    private void cancel() {
        dismissAllowingStateLoss();
        if (onPickCancel != null) {
            onPickCancel.onCancelClick();
        }
    }

    private void onPicked(ActivityResult result, boolean camera) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (result.getResultCode() != Activity.RESULT_OK) {
            // Nothing picked: the dialog stays for another choice or cancel.
            if (camera && cameraUri != null) {
                context.getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return;
        }
        final Uri uri = camera ? cameraUri : (result.getData() == null ? null : result.getData().getData());
        if (uri == null) {
            deliver(new PickResult(null, null, new IOException("No image was picked")));
            return;
        }
        buttons.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        final int maxSize = getSetup().getMaxSize();
        decoding = Single.fromCallable(() -> decode(resolver, uri, maxSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bitmap -> deliver(new PickResult(uri, bitmap, null)),
                        error -> deliver(new PickResult(uri, null, error)));
    }

    private void deliver(PickResult result) {
        IPickResult target = onPickResult;
        if (target == null && getActivity() instanceof IPickResult) {
            target = (IPickResult) getActivity();
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        if (target != null) {
            target.onPickResult(result);
        }
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (maxSize > 0 && longest / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(resolver, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Could not decode the image " + uri);
        }
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && longest > maxSize) {
            float scale = maxSize / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Could not open " + uri);
        }
        return in;
    }
}
