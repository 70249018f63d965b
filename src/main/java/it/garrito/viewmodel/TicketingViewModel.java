/*
 * Holds the state for a help-desk ticket screen: listing tickets, loading one ticket's detail,
 * posting replies and uploading a photo to attach to a reply. Each operation pairs a
 * MutableLiveData trigger with a response built by switchMap, so setting a trigger value starts a
 * repository call and the observers of the matching response receive its result. The photo flow
 * shares tempFile and globalImageUri: recreateTempFile prepares a capture target, uploadImage
 * shrinks, rotates and rewrites that file before sending it, and onCleared deletes it. addReply
 * uses the ticket id stored by the most recent getTicketDetail call, so a ticket's detail must be
 * loaded before replying to it.
 */
package it.garrito.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.repositories.HelpDeskRepository;
import it.garrito.shared.ProgressRequestBody;
import it.garrito.utils.ImageCaptureUtils;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.Reply;
import it.dalsarix.model.server.Ticket;
import it.dalsarix.model.server.TicketDetail;
import it.dalsarix.model.utils.Shared;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TicketingViewModel extends AndroidViewModel {

    /**
     * Carries no payload; each setValue(null) fires the switchMap again so the list is fetched
     * again.
     */
    private final MutableLiveData<Void> ticketsRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<List<Ticket>>> ticketsResponse;

    private final MutableLiveData<Integer> ticketDetailRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<TicketDetail>> ticketDetailResponse;

    private final MutableLiveData<Reply.Request> addReplyRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<Void>> addReplyResponse;

    private final MutableLiveData<MultipartBody.Part> uploadImageRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<List<String>>> uploadImageResponse;

    /**
     * Upload percentage from 0 to 100, or -1 when there is no file, it cannot be re-encoded, or
     * the multipart part cannot be built.
     */
    private final MutableLiveData<Integer> imageUploadProgress = new MutableLiveData<>();

    private final MutableLiveData<Boolean> isImageSelected = new MutableLiveData<>();

    /**
     * Written by getTicketDetail and read inside the addReply switchMap when a reply fires, so
     * replies go to whichever ticket was loaded last.
     */
    private int ticketId;
    private boolean isSendFab;
    /**
     * Capture file and its URI are replaced together by recreateTempFile and cleared together by
     * deleteTempFile.
     */
    private Uri globalImageUri;
    private File tempFile;

    public TicketingViewModel(@NonNull Application application) {
        super(application);

        // The lambda runs on every trigger, so the translation and user data are read from Shared
        // at request time, not at construction.
        addReplyResponse = Transformations.switchMap(addReplyRequest, request ->
                HelpDeskRepository.getInstance().addReply(Shared.getTranslateInfo(application), Shared.getUserData(application), ticketId, request)
        );

        ticketDetailResponse = Transformations.switchMap(ticketDetailRequest, integer ->
                HelpDeskRepository.getInstance().getTicketDetail(Shared.getTranslateInfo(application), Shared.getUserData(application), integer)
        );

        ticketsResponse = Transformations.switchMap(ticketsRequest, aVoid ->
                HelpDeskRepository.getInstance().getTickets(Shared.getTranslateInfo(application), Shared.getUserData(application))
        );

        uploadImageResponse = Transformations.switchMap(uploadImageRequest, part ->
                HelpDeskRepository.getInstance().uploadTicketImage(Shared.getTranslateInfo(application), part, Shared.getUserData(application))
        );
    }

    /**
     * Returns a new filtered bitmap rotated by angle degrees; for 90 or 270 the width and height
     * swap.
     */
    public static Bitmap rotateImage(@NonNull Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /***********************************************
     * Load the list of tickets
     ***********************************************/
    public LiveData<GenericResponse<List<Ticket>>> getTicketsResponse() {
        return ticketsResponse;
    }

    public void getTickets() {
        // A null value still dispatches to the switchMap, so repeated calls each start a new
        // fetch.
        ticketsRequest.setValue(null);
    }

    /***********************************************
     * Load detail of a ticket
     ***********************************************/
    public LiveData<GenericResponse<TicketDetail>> getTicketDetailResponse() {
        return ticketDetailResponse;
    }

    public void getTicketDetail(final int ticketId) {
        // Stored before triggering so that a later addReply targets this ticket.
        this.ticketId = ticketId;
        ticketDetailRequest.setValue(ticketId);
    }

    /***********************************************
     * Add a reply to the ticket
     ***********************************************/
    public LiveData<GenericResponse<Void>> getAddReplyResponse() {
        return addReplyResponse;
    }

    public void addReply(@NonNull String message, @NonNull List<String> attachment) {
        addReplyRequest.setValue(new Reply.Request(message, attachment));
    }

    /***********************************************
     * Return true if is tapped the send button
     ***********************************************/
    public boolean isSendFab() {
        return isSendFab;
    }

    /***********************************************
     * Called when press the send fab
     ***********************************************/
    public void setSendFab(boolean isSendFab) {
        this.isSendFab = isSendFab;
    }

    /***********************************************
     * Get URI of the snapped photo
     ***********************************************/
    public Uri getGlobalImageUri() {
        return globalImageUri;
    }

    /***********************************************
     * Get the captured image file
     ***********************************************/
    public File getTempFile() {
        return tempFile;
    }

    /***********************************************
     * Upload image to the server
     ***********************************************/
    public LiveData<GenericResponse<List<String>>> getUploadImageResponse() {
        return uploadImageResponse;
    }

    /***********************************************
     * Returns true if is added an image
     ***********************************************/
    public boolean isImageSelected() {
        // A value that was never set counts as not selected.
        return isImageSelected.getValue() != null && isImageSelected.getValue();
    }

    /***********************************************
     * Called to set if is selected an image or not
     ***********************************************/
    public void setImageSelected(boolean isImageSelected) {
        this.isImageSelected.setValue(isImageSelected);
    }

    /***********************************************
     * Observe isImageSelected value
     ***********************************************/
    public LiveData<Boolean> getImageSelectionObservable() {
        return isImageSelected;
    }

    /***********************************************
     * Called to recreate a temp file
     ***********************************************/
    public void recreateTempFile(Context context) {
        // Removes any previous capture first; if createTempImageFile returns null, both fields
        // stay null.
        deleteTempFile();
        tempFile = ImageCaptureUtils.createTempImageFile(context);
        if (tempFile != null) {
            globalImageUri = ImageCaptureUtils.getGlobalUriFromFile(context, tempFile);
        }
    }

    /***********************************************
     * Called to delete the image file
     ***********************************************/
    private void deleteTempFile() {
        if (tempFile != null) {
            boolean result = tempFile.delete();
            if (result) {
                Log.d("TicketRequest", "File deleted");
            }
        }
        // Both fields are cleared whether or not the delete succeeded.
        tempFile = null;
        globalImageUri = null;
    }

    /***********************************************
     * Called to upload the image to the server
     ***********************************************/
    public void uploadImage() {
        if (tempFile != null) {
            // The returned file is the same object that was passed in, rewritten in place; null
            // means decoding or writing failed and is reported as -1.
            File savedFile = saveBitmapToFile(tempFile);
            if (savedFile == null) {
                imageUploadProgress.setValue(-1);
                return;
            }
            tempFile = savedFile;
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), tempFile);
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, (uploaded, total) -> {
                // Multiplies in long before narrowing; for example, 512 of 2048 bytes gives 51200
                // / 2048 = 25. postValue allows this callback to run off the main thread.
                int progress = Long.valueOf(uploaded * 100 / total).intValue();
                imageUploadProgress.postValue(progress);
            });
            try {
                MultipartBody.Part part = MultipartBody.Part.createFormData("image", tempFile.getName(), progressRequestBody);
                // Setting the part triggers uploadTicketImage through the switchMap; the result
                // arrives on uploadImageResponse.
                uploadImageRequest.setValue(part);
            } catch (Exception e) {
                e.printStackTrace();
                imageUploadProgress.setValue(-1);
            }
        } else {
            imageUploadProgress.setValue(-1);
        }
    }

    /********************************************************
     * Listen to the image upload progress in case of error
     ********************************************************/
    public MutableLiveData<Integer> getImageUploadProgressObservable() {
        return imageUploadProgress;
    }

    /******************************************
     * Delete the stored file when VM is flushed
     ******************************************/
    @Override
    protected void onCleared() {
        super.onCleared();
        // Deletes the capture so that the file does not outlive the screen.
        deleteTempFile();
    }

    @Nullable
    public File saveBitmapToFile(@NonNull File file) {
        try {
            int orientation = 0;
            // Orientation is read first because the JPEG written by Bitmap.compress carries no
            // EXIF tags from the source.
            ExifInterface ei = new ExifInterface(file.getPath());
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            BitmapFactory.Options o = new BitmapFactory.Options();
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();


            int REQUIRED_SIZE = 75;
            int scale = 1;
            // Doubles scale while one more halving keeps both sides at 75 or more. For example, a
            // 4000x3000 image stops at scale 32, because 4000/32/2 = 62 is below 75, and decodes
            // to about 125x93.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();
            if (bitmap == null) {
                return null;
            }

            // Only the 90, 180 and 270 orientations are applied; mirrored and other EXIF values
            // leave the bitmap as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }

            // here i override the original image file
            file.createNewFile();
            // Truncates the original file and writes the shrunk, rotated pixels over it.
            FileOutputStream outputStream = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
