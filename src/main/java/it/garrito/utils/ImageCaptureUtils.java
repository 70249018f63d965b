/*
 * Lets the user attach an image and prepares it for upload. A typical path creates a temp file in
 * the app's files directory, turns it into a FileProvider content URI and passes that URI to
 * startCameraOrGallery, which offers gallery or camera. The camera writes straight to the URI,
 * while a picked image is copied into the file with putIntentDataToFile. getImageForUpload then
 * wraps the file in a multipart part whose progress drives the determinate dialog from
 * getProgressDialogForImageUpload. Failures are logged and show up as null returns or unchanged
 * files, not as exceptions.
 */
package it.garrito.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import it.garrito.app.R;
import it.garrito.shared.ProgressRequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageCaptureUtils {

    private static final String TAG = "ImageCaptureUtils";
    public static final int LIMIT_UPLOAD_IMAGE = 5;

    public static MultipartBody.Part getImageForUpload(MaterialDialog progressDialog, File imageFile) {

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), imageFile);

        ProgressRequestBody imageToUpload = new ProgressRequestBody(fileBody, (progress, total) -> {
            // Turns bytes sent into a percentage for the dialog: 512 of 2048 bytes gives
            // 512*100/2048 = 25.
            Long fileProgress = (progress * 100) / total;
            progressDialog.setProgress(fileProgress.intValue());
        });

        try {
            String name = imageFile.getName();
            return MultipartBody.Part.createFormData("image", name, imageToUpload);
        } catch (Exception e) {
            Log.d(TAG, "Get Image for upload error: " + e.getMessage());
        }

        return null;
    }

    public static File createTempImageFile(Context context) {
        try {
            // The timestamp becomes the prefix, and createTempFile adds its own random digits
            // before ".jpg", so two calls in the same second still get distinct files. Any "-" in
            // the formatted text is removed. Returns null on IOException.
            String file_name = "UPLOAD_TEMP_IMAGE_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime());
            file_name = file_name.contains("-") ? file_name.replace("-", "") : file_name;
            return File.createTempFile(file_name, ".jpg", context.getFilesDir());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "Create temp file error " + e.getMessage());
            return null;
        }
    }

    public static Uri getGlobalUriFromFile(Context context, File image_file) {
        try {
            // The authority comes from a string resource and must match the app's FileProvider.
            // getUriForFile throws for a file outside the provider's configured paths, and that
            // ends as a null return.
            return FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), image_file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the content behind the result intent's data URI into image_file, overwriting it.
     * Opening FileOutputStream truncates the file first, so if the resolver returns no stream the
     * file is left empty. Errors are only logged.
     */
    public static void putIntentDataToFile(Context context, Intent data, File image_file) {
        Uri image_uri = data.getData();

        if (image_uri == null) {
            Log.d(TAG, "Uri cant be null");
            return;
        }

        try {
            InputStream input_stream = context.getContentResolver().openInputStream(image_uri);
            FileOutputStream output_stream = new FileOutputStream(image_file);
            if (input_stream != null) {
                copyFile(input_stream, output_stream);
            } else {
                output_stream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d(TAG, "Get image from gallery error: " + e.getMessage());
        }
    }

    /**
     * Does the same copy from a URI already in hand; here there is no null check on the URI.
     */
    public static void putIntentDataToFile(Context context, Uri image_uri, File image_file) {
        try {
            InputStream input_stream = context.getContentResolver().openInputStream(image_uri);
            FileOutputStream output_stream = new FileOutputStream(image_file);
            if (input_stream != null) {
                copyFile(input_stream, output_stream);
            } else {
                output_stream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d(TAG, "Get image from gallery error: " + e.getMessage());
        }
    }

    /**
     * Shows a determinate 0 to 100 bar that matches the percentage fed by getImageForUpload; the
     * user cannot dismiss it.
     */
    public static MaterialDialog getProgressDialogForImageUpload(Context context) {
        return new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .progress(false, 100)
                .cancelable(false)
                .content(R.string.uploading_image_progress)
                .build();
    }

    /**
     * Shows an indeterminate spinner for requests with no measurable progress; it also cannot be
     * dismissed.
     */
    public static MaterialDialog getGenericProgressDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .progress(true, 0)
                .cancelable(false)
                .content(R.string.send_request)
                .build();
    }

    private static boolean checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only if both read and write storage permissions are granted.
     */
    private static boolean checkGalleryPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static void showPermissionDialog(Context context, MaterialDialog.SingleButtonCallback cameraCallback, MaterialDialog.SingleButtonCallback galleryCallback) {
        new MaterialDialog.Builder(context)
                .title(R.string.dialog_select_attachment_title)
                .content(R.string.dialog_select_attachment_content)
                .items(context.getResources().getString(R.string.gallery), context.getResources().getString(R.string.camera))
                .itemsColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .itemsGravity(GravityEnum.END)
                .itemsCallback((dialog, view, which, text) -> {
                    // Index 0 is the gallery entry, matching the order passed to items(); any
                    // other index runs the camera callback. Each callback is called as if the
                    // positive button were pressed.
                    if (which == 0) galleryCallback.onClick(dialog, DialogAction.POSITIVE);
                    else cameraCallback.onClick(dialog, DialogAction.POSITIVE);
                })
                .negativeText(R.string.dialog_cancel)
                .negativeColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .cancelable(true)
                .show();
    }

    /**
     * The camera permission is checked once, before the dialog shows. Without it, choosing the
     * camera requests storage and camera permissions under permissionRequest and does not open the
     * camera, so the caller must start again after the grant. The gallery choice launches the
     * photo picker for images only and checks no permission here. uri must be the writable
     * FileProvider URI the camera will fill.
     */
    public static void startCameraOrGallery(ActivityResultLauncher<PickVisualMediaRequest> launcher, Activity activity, Uri uri, int permissionRequest, int cameraRequest) {
        boolean cameraPermissionGranted = checkCameraPermission(activity);

        showPermissionDialog(activity,
                (dialog, which) -> {
                    if (cameraPermissionGranted) {
                        activity.startActivityForResult(getCameraIntent(activity, uri), cameraRequest);
                    } else {
                        requestImagePermissions(activity, permissionRequest);
                    }
                },
                (dialog, which) -> launcher.launch(
                        new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                .build()
                )
        );
    }

    private static void requestImagePermissions(Activity act, int permissionCode) {
        ActivityCompat.requestPermissions(
                act,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                permissionCode
        );
    }

    private static Intent getCameraIntent(Activity act, Uri image_uri) {
        Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resInfoList = act.getPackageManager().queryIntentActivities(captureImageIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Every activity that can handle the capture intent gets read and write access to the URI,
        // because the camera app cannot otherwise write to this app's FileProvider content.
        for (ResolveInfo resolveInfo : resInfoList) {
            act.grantUriPermission(resolveInfo.activityInfo.packageName, image_uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // With EXTRA_OUTPUT the camera saves the full image to the URI instead of returning a
        // thumbnail in the result intent.
        captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);

        return captureImageIntent;
    }

    private static void copyFile(InputStream inputStream, OutputStream outputStream) {
        // Copies in 4 KiB chunks. Both streams are closed whether or not the copy succeeds.
        byte[] buffer = new byte[1024 * 4];
        int read;
        try {
            // Each pass writes only the bytes actually read. A copy error is logged, not thrown,
            // so the caller cannot tell a partial copy from a complete one.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.d(TAG, "Copy file error " + e.getMessage());
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.d(TAG, "Copy file error " + e.getMessage());
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                Log.d(TAG, "Copy file error " + e.getMessage());
            }
        }
    }
}
