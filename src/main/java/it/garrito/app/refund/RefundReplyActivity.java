/*
 * Writes a text reply to a refund, with at most one optional image, and sends it to the server.
 * The image comes either from the photo picker launcher or from the camera/gallery result in
 * onActivityResult. Both write into the tempFile created by onAddAttachmentClick, and
 * setImageSelectionLabel keeps isImagePicked in step while emptying imageUrls. On send, a picked
 * image with no uploaded URL yet goes through uploadImage first, whose success stores the URL and
 * calls sendReply. Otherwise sendReply runs at once. One progress dialog spans both requests, and
 * success returns RESULT_OK to the screen that opened this one.
 */
package it.garrito.app.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import it.garrito.app.FullscreenGalleryActivity;
import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityRefundReplyBinding;
import it.garrito.server.UserApiCall;
import it.garrito.utils.ImageCaptureUtils;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundReplyActivity extends BaseActivity {

    private static final String TAG = "RefundReplyActivity";

    /**
     * Request code for the camera/gallery result that ImageCaptureUtils starts; it is handled in
     * onActivityResult.
     */
    private static final int IMAGE_REQUEST_CODE = 12;
    /**
     * Request code for the permission prompt; onRequestPermissionsResult only acts on this code.
     */
    private static final int IMAGE_PERMISSION_REQUEST_CODE = 13;
    private static final String REFUND_ID_INTENT = "refund_id_intent";
    private static final String ORDER_ID_INTENT = "order_id_intent";

    private ActivityRefundReplyBinding binding;

    /**
     * Registered in onCreate, since the Activity Result API requires launchers to be registered
     * before the activity is started.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia;

    private UserKey userKey;

    private int refundId, orderId;
    /**
     * True while tempFile holds an image the user chose.
     */
    private boolean isImagePicked;

    /**
     * A new temp file is created for each attachment attempt, and the previous one is deleted
     * first.
     */
    private File tempFile;
    private Uri globalImageUri;
    /**
     * URLs sent with the reply. uploadImage only ever writes index 0, so the list holds at most
     * one entry.
     */
    private List<String> imageUrls;

    /**
     * Shared by uploadImage and sendReply, so the upload dialog can continue as the sending
     * dialog.
     */
    private MaterialDialog progressDialog;


    public static Intent getIntent(Context context, int refundId, int orderId) {
        Intent intent = new Intent(context, RefundReplyActivity.class);
        intent.putExtra(REFUND_ID_INTENT, refundId);
        intent.putExtra(ORDER_ID_INTENT, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRefundReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        pickMedia =
                registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                    // Callback is invoked after the user selects a media item or closes the
                    // photo picker.
                    if (uri != null) {
                        // Copies the picked content into tempFile before marking the image as
                        // selected.
                        ImageCaptureUtils.putIntentDataToFile(this, uri, tempFile);
                        setImageSelectionLabel(true);
                    } else {
                        Log.d("PhotoPicker", "No media selected");
                    }
                });

        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.add_a_reply));

        Intent startingIntent = getIntent();
        refundId = startingIntent.getIntExtra(REFUND_ID_INTENT, -1);
        orderId = startingIntent.getIntExtra(ORDER_ID_INTENT, -1);

        if (!Shared.isUserLogged(this)) {
            setResult(BaseActivity.RESULT_SESSION_FAULT);
            finish();
        } else {
            userKey = Shared.getUserData(this);
            // Missing ids show a dialog whose button closes the screen. The rest of the setup
            // still runs underneath it.
            if (refundId == -1 || orderId == -1) {
                showOkDialog(R.string.dialog_alert, R.string.error_generic,
                        (dialog, which) -> finish(), false);
            }

            isImagePicked = false;
            imageUrls = new ArrayList<>();
            binding.btnSendReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonSendReplyClick();
                }
            });
            binding.txvAddAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddAttachmentClick();
                }
            });
            binding.txvSeeAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeeAttachmentClick();
                }
            });
        }
    }

    public void onButtonSendReplyClick() {
        String replyText = String.valueOf(binding.metReply.getText());
        if (TextUtils.isEmpty(replyText)) {
            binding.metReply.setError(getString(R.string.met_reply_error));
        } else {
            // Uploads only when an image is picked and no URL is stored yet. If the upload
            // succeeds but sending fails, the URL stays, so the next tap skips a second upload.
            // Changing the image clears the URL, which forces a new upload.
            if ((imageUrls == null || imageUrls.isEmpty()) && isImagePicked) {
                uploadImage(Shared.getTranslateInfo(RefundReplyActivity.this), replyText);
            } else {
                sendReply(Shared.getTranslateInfo(RefundReplyActivity.this), replyText);
            }
        }
    }

    public void onAddAttachmentClick() {
        if (isImagePicked) {
            // With an image already picked, the same control removes it after confirmation: the
            // temp file is deleted and the label resets.
            showOkDialog(R.string.delete_confirmation, R.string.delete_file_confirm_message,
                (dialog, which) -> {
                    if (tempFile.delete())
                        Log.d(TAG, getString(R.string.log_file_deleted));
                    setImageSelectionLabel(false);
                }, true);
        } else {
            // Any leftover temp file from an earlier attempt is deleted before a new one is made.
            if (tempFile != null) {
                if (tempFile.delete())
                    Log.d(TAG, getString(R.string.log_file_deleted));
            }
            tempFile = ImageCaptureUtils.createTempImageFile(this);
            if (tempFile != null) {
                globalImageUri = ImageCaptureUtils.getGlobalUriFromFile(this, tempFile);
            }
            if (globalImageUri != null) {
                // The camera or gallery is launched only when a target URI exists for the new temp
                // file.
                ImageCaptureUtils.startCameraOrGallery(pickMedia, this, globalImageUri, IMAGE_PERMISSION_REQUEST_CODE, IMAGE_REQUEST_CODE);
            }
            // If the file or its URI could not be obtained, an error dialog is shown and its
            // button closes the screen.
            if (tempFile == null || globalImageUri == null) {
                showOkDialog(R.string.dialog_alert, R.string.error_select_image, (dialog, which) -> finish(), false);
            }
        }
    }

    /**
     * Shows the local image through its file URI. This control is only visible while an image is
     * picked.
     */
    public void onSeeAttachmentClick() {
        ArrayList<Uri> list = new ArrayList<>();
        list.add(globalImageUri);
        startActivity(FullscreenGalleryActivity.getIntent(this, list));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and an empty result, which comes from an interrupted prompt.
        if (requestCode != IMAGE_PERMISSION_REQUEST_CODE || grantResults.length == 0)
            return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED || requestCode != IMAGE_PERMISSION_REQUEST_CODE)
                return;
        }
        // Runs only when every requested permission was granted. It restarts the attachment flow,
        // which makes a fresh temp file.
        onAddAttachmentClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // A result carrying a URI is a gallery pick and is copied into tempFile.
                    // Without one, the camera has written to globalImageUri, and observers of that
                    // URI are told it changed.
                    if (data != null && data.getData() != null) {
                        ImageCaptureUtils.putIntentDataToFile(this, data, tempFile);
                    } else {
                        getContentResolver().notifyChange(globalImageUri, null);
                    }
                    setImageSelectionLabel(true);
                default:
                    break;
            }
        }
    }

    /**
     * Shows an upload dialog, then posts the temp file along with orderId. On success it continues
     * straight into sendReply with the same text.
     */
    private void uploadImage(TranslateInfo translateInfo, String replyText) {
        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(this);
        progressDialog.show();
        UserApiCall.uploadImage(translateInfo, ImageCaptureUtils.getImageForUpload(progressDialog, tempFile), orderId,
                userKey.getSessionId(), userKey.getUserToken(), new Callback<List<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<String>> call,
                                           @NonNull Response<List<String>> response) {
                        List<String> list = response.body();
                        if (response.isSuccessful() && list != null) {
                            Log.d(TAG, list.get(0));
                            // Index 0 is overwritten if present, otherwise added, so the list
                            // never grows past one URL.
                            if (imageUrls.size() > 0) {
                                imageUrls.set(0, list.get(0));
                            } else {
                                imageUrls.add(list.get(0));
                            }
                            // The local file is deleted once the server holds the image.
                            if (tempFile.delete()) {
                                Log.d(TAG, getString(R.string.log_file_deleted));
                            }
                            sendReply(Shared.getTranslateInfo(RefundReplyActivity.this), replyText);
                        } else {
                            // A non-success code, or a null body, ends up in onFailure, which
                            // leaves imageUrls empty so the next send uploads again.
                            onFailure(call, new Exception("Image upload failed, response message: " + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<String>> call, @NonNull Throwable t) {
                        Log.d(TAG, "Image upload failed: " + t.getMessage());
                        progressDialog.dismiss();
                        showOkDialog(R.string.dialog_alert, R.string.error_upload_image, true);
                    }
                });
    }

    private void sendReply(TranslateInfo translateInfo, String replyText) {
        // If the upload dialog is still open, only its text changes, so the user sees one
        // continuous dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setContent(R.string.send_request);
        } else {
            progressDialog = ImageCaptureUtils.getGenericProgressDialog(this);
            progressDialog.show();
        }

        UserApiCall.sendReply(translateInfo, refundId, replyText, imageUrls,
                userKey.getSessionId(), userKey.getUserToken(), new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        if (response.isSuccessful()) {
                            progressDialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (response.code() == 500) {
                            String errorBody = "";
                            try {
                                ResponseBody body = response.errorBody();
                                if (body != null)
                                    errorBody = body.string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (errorBody == null || errorBody.isEmpty()) {
                                onFailure(call, new Exception("Error Code " + response.code()));
                            } else {
                                progressDialog.dismiss();
                                showSimpleDialog(errorBody);
                            }
                        } else {
                            onFailure(call, new Exception("Error Code " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        // No result is set here, so the screen stays open and the user can tap
                        // send again.
                        progressDialog.dismiss();
                        Log.d(TAG, "Add reply fail, message: " + t.getMessage());
                        showSimpleDialog(R.string.error_comm_server);
                    }
                });
    }

    private void setImageSelectionLabel(boolean isImageSelected) {
        if (isImageSelected) {
            binding.txvAddAttachment.setText(R.string.remove_image);
            binding.txvAddAttachment.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this, R.drawable.ic_delete), null);
            binding.txvSeeAttachment.setVisibility(View.VISIBLE);
        } else {
            binding.txvAddAttachment.setText(R.string.add_image_optional);
            binding.txvAddAttachment.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this, R.drawable.ic_attachment), null);
            binding.txvSeeAttachment.setVisibility(View.GONE);
        }
        isImagePicked = isImageSelected;
        // Clearing the URLs on every selection change keeps an earlier upload from being sent with
        // a different image.
        imageUrls.clear();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
