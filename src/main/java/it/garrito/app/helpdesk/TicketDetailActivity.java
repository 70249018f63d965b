/*
 * Shows one helpdesk ticket with its replies and lets the user answer it with text and uploaded
 * images, hiding the attachment button once five are held. onCreate reads the ticket id and number
 * from the intent built by getIntent and attaches three view-model observers, for ticket detail,
 * reply sending and image upload. Only then does it request the detail, so the observers are in
 * place before any response arrives. A picked or returned image goes through manageImage into the
 * view model's temp file and is uploaded, and each successful upload appends the returned string
 * to imageStrings and to the attachment strip. Sending passes imageStrings with the text to the
 * view model, and a successful send reloads the ticket and clears the form.
 */
package it.garrito.app.helpdesk;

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
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import it.garrito.adapter.ImageAttachmentAdapter;
import it.garrito.adapter.refund.ReplyAdapter;
import it.garrito.app.FullscreenGalleryActivity;
import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityTicketDetailBinding;
import it.garrito.utils.ImageCaptureUtils;
import it.garrito.utils.Utils;
import it.garrito.viewmodel.TicketingViewModel;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.TicketDetail;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailActivity extends BaseActivity {

    /**
     * Request code for the gallery opened from an attachment thumbnail; onActivityResult matches
     * it to act on a delete request coming back from that gallery.
     */
    public final static int FULLSCREEN_GALLERY_CODE = 16;

    /**
     * Extra keys written by getIntent and read back in onCreate, so both sides share the same
     * constants.
     */
    private static final String TICKET_ID_EXTRA = "ticketIdExtra";
    private static final String TICKET_NUMBER_EXTRA = "ticketNumber";

    private ActivityTicketDetailBinding binding;
    private TicketingViewModel viewModel;
    private MaterialDialog progressDialog;

    private ReplyAdapter replyAdapter;
    private ImageAttachmentAdapter imageAttachmentAdapter;

    /**
     * Strings returned by the server for images uploaded for the reply being written; they are
     * kept in the same order as imageAttachmentAdapter, so a position from either one indexes
     * both, and they are passed to addReply on send.
     */
    private ArrayList<String> imageStrings;

    /**
     * Photo picker launcher; registerForActivityResult must run before the activity is started,
     * which is why it is created in onCreate rather than on click.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia;

    /**
     * Builds the intent for this screen; onCreate reads ticketId back with -1 as the default when
     * the extra is absent.
     */
    public static Intent getIntent(Context context, int ticketId, String ticketNumber) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra(TICKET_ID_EXTRA, ticketId);
        intent.putExtra(TICKET_NUMBER_EXTRA, ticketNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTicketDetailBinding.inflate( getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // A picked Uri takes the same manageImage path as a result intent; a cancelled pick
        // delivers null and is only logged.
        pickMedia =
                registerForActivityResult( new ActivityResultContracts.PickVisualMedia(), uri -> {
                    if (uri != null) {
                        manageImage(uri);
                    } else {
                        Log.d("PhotoPicker", "No media selected");
                    }
                });

        // The id is captured by the retry, refresh and reply-success lambdas, so every reload
        // targets the same ticket.
        final int ticketId = getIntent().getIntExtra(TICKET_ID_EXTRA, -1);
        String ticketNumber = getIntent().getStringExtra(TICKET_NUMBER_EXTRA);
        imageStrings = new ArrayList<>();
        viewModel = new ViewModelProvider(this).get(TicketingViewModel.class);

        Utils.resetUnreadTicketsUpdate(this);
        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(this);

        // Receives the attachment links of one reply; only the first link's extension picks the
        // viewer, so a list starting with a PDF opens just that PDF through a VIEW intent, while
        // any other list opens the whole gallery at index 0.
        replyAdapter = new ReplyAdapter(imageLinks -> {
            // Controllo se il primo allegato e' un pdf
            if (imageLinks.get(0).endsWith(".pdf")) {

                ArrayList<String> pdfs =  new ArrayList<>(imageLinks);
                Intent svrIntent = new Intent("android.intent.action.VIEW", Uri.parse(pdfs.get(0)));
                startActivity(svrIntent);

            } else{
                startActivity(FullscreenGalleryActivity.getIntent(this, new ArrayList<>(imageLinks), 0));
            }
        });
        // Nested scrolling is off and the size fixed, so the reply list scrolls with the page
        // rather than on its own.
        binding.rcvReplies.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvReplies.setNestedScrollingEnabled(false);
        binding.rcvReplies.setHasFixedSize(true);
        binding.rcvReplies.setAdapter(replyAdapter);

        // The ticket number fills the placeholder of request_number; String.format prints a
        // missing number as the text null.
        defineBaseToolbar(binding.toolbar.toolbar, String.format(getString(R.string.request_number), ticketNumber));

        // On a pull-to-refresh LOADING, the content stays on screen under the swipe spinner; an
        // initial load shows the downloading state and hides the reply box until SUCCESS shows it
        // again.
        viewModel.getTicketDetailResponse().observe(this, ticketDetailGenericResponse -> {
            if (ticketDetailGenericResponse != null) {
                // Observer singolo del modello di vista.
                switch (ticketDetailGenericResponse.getStatus()) {
                    case LOADING:
                        if (!binding.swipe.isRefreshing()) {
                            binding.dol.setDownloading();
                            binding.rltNewMessage.setVisibility(View.GONE);
                        }
                        break;

                    case ERROR:
                        binding.swipe.setRefreshing(false);
                        binding.dol.setError();
                        break;

                    case SUCCESS:

                        binding.swipe.setRefreshing(false);
                        // A SUCCESS without data is handled like ERROR.
                        if (ticketDetailGenericResponse.getData() != null) {
                            binding.rltNewMessage.setVisibility(View.VISIBLE);
                            showTicketDetail(ticketDetailGenericResponse.getData());
                            binding.dol.setLoaded();
                        } else {
                            binding.swipe.setRefreshing(false);
                            binding.dol.setError();
                        }
                        break;
                }
            }
        });

        // isValueAlreadyRead makes the snackbar and the reload happen once per response, so a
        // value re-delivered when the observer is attached again does not repeat them.
        viewModel.getAddReplyResponse().observe(this, responseGenericResponse -> {
            if (responseGenericResponse != null) {
                // Observer singolo del modello di vista.
                switch (responseGenericResponse.getStatus()) {
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;

                    case ERROR:
                        binding.dol.setLoaded();
                        if (!responseGenericResponse.isValueAlreadyRead()) {
                            if (responseGenericResponse.getServerError() != null) {
                                // Connection failures get their own message; any other server
                                // error, or none at all, shows the generic send failure.
                                if (responseGenericResponse.getServerError().getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                                    showSnackBar(R.string.error_connection, findViewById(R.id.coordinator));
                                } else {
                                    showSnackBar(R.string.send_reply_error_message, findViewById(R.id.coordinator));
                                }
                            } else {
                                showSnackBar(R.string.send_reply_error_message, findViewById(R.id.coordinator));
                            }
                            responseGenericResponse.setValueAlreadyRead(true);
                        }
                        break;

                    case SUCCESS:
                        binding.dol.setLoaded();

                        if (!responseGenericResponse.isValueAlreadyRead()) {
                            showSnackBar(R.string.send_reply_success_message, findViewById(R.id.coordinator));
                            viewModel.setImageSelected(false);
                            // Reloads the ticket so the new reply appears in the list; the swipe
                            // listener and retry use the same call.
                            viewModel.getTicketDetail(ticketId);
                            responseGenericResponse.setValueAlreadyRead(true);
                        }

                        // Clearing the input and attachments runs on every SUCCESS delivery, not
                        // only the first one.
                        binding.textInputReply.setText(null);
                        imageStrings.clear();
                        imageAttachmentAdapter.removeAll();
                        if (imageStrings.size() >= 5) {
                            // Nascondo il pulsante del camera se ho raggiunto il numero max di immagini caricabili
                            binding.imvAttachment.setVisibility(View.GONE);
                        } else {
                            binding.imvAttachment.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        // The selection flag drives the attachment and delete icons, and upload progress drives
        // progressDialog.
        viewModel.getImageSelectionObservable().observe(this, this::updateImageSelectionLabel);
        viewModel.getImageUploadProgressObservable().observe(this, this::progressImageUpload);

        // The first element of the returned data is the stored image string; it is appended to
        // both the adapter and imageStrings so their positions stay aligned. For example, the
        // fifth successful upload makes the size 5 and hides the attachment button.
        viewModel.getUploadImageResponse().observe(this, stringGenericResponse -> {
            if (stringGenericResponse != null) {
                // Observer singolo del modello di vista.
                switch (stringGenericResponse.getStatus()) {
                    case LOADING:
                        progressDialog.show();
                        break;

                    case SUCCESS:
                        progressDialog.dismiss();
                        if (!stringGenericResponse.isValueAlreadyRead()) {

                            imageAttachmentAdapter.add(stringGenericResponse.getData().get(0));
                            imageStrings.add(stringGenericResponse.getData().get(0));
                            stringGenericResponse.setValueAlreadyRead(true);

                            if (imageStrings.size() >= 5) {
                                // Nascondo il pulsante del camera se ho raggiunto il numero max di immagini caricabili
                                binding.imvAttachment.setVisibility(View.GONE);
                            } else {
                                binding.imvAttachment.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    case ERROR:
                        // The progress dialog closes on every ERROR delivery, while the error
                        // dialog shows only once.
                        progressDialog.dismiss();

                        if (!stringGenericResponse.isValueAlreadyRead()) {
                            showImageUploadError();
                            stringGenericResponse.setValueAlreadyRead(true);
                        }
                        break;
                }
            }
        });

        // Retry on the error view and pull-to-refresh both reload the same ticket.
        binding.dol.setOnRetryClickListener(v -> viewModel.getTicketDetail(ticketId));
        binding.swipe.setOnRefreshListener(() -> viewModel.getTicketDetail(ticketId));

        // Tapping a thumbnail opens the gallery on a copy of imageStrings with the delete icon on,
        // and its result under FULLSCREEN_GALLERY_CODE names the page to remove; the delete icon
        // asks for confirmation before deleteImage runs.
        imageAttachmentAdapter = new ImageAttachmentAdapter(this, new ImageAttachmentAdapter.RefundImageListener() {
            @Override
            public void onClick(int position) {
                startActivityForResult(FullscreenGalleryActivity.getIntentSetDeleteIcon(TicketDetailActivity.this, new ArrayList<>(imageStrings), position, true), FULLSCREEN_GALLERY_CODE);
            }

            @Override
            public void onDeleteClick(int position) {
                new MaterialDialog.Builder(TicketDetailActivity.this)
                        .theme(Theme.LIGHT)
                        .title(R.string.delete_image)
                        .content(R.string.delete_image_selected)
                        .positiveColor(ContextCompat.getColor(TicketDetailActivity.this, R.color.md_text_darkest))
                        .negativeColor(ContextCompat.getColor(TicketDetailActivity.this, R.color.md_text_darkest))
                        .canceledOnTouchOutside(true)
                        .cancelable(true)
                        .positiveText(R.string.dialog_ok)
                        .negativeText(R.string.dialog_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                deleteImage(position);
                            }
                        }).show();
            }
        });

        // Attachments are shown as a horizontal strip.
        binding.rcvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rcvImages.setAdapter(imageAttachmentAdapter);

        // The first load is requested only after all observers are attached.
        viewModel.getTicketDetail(ticketId);
        binding.imvAttachment.setOnClickListener(v -> onAttachmentClick());
        binding.imvDeleteAttachment.setOnClickListener(v -> onDeleteAttachmentClick());
        binding.imvSend.setOnClickListener(v -> onAddReplyClick());
    }

    void onAttachmentClick(){
        // Se e' stata selezionata una immagine, e' data a disposizione la funzionalita'
        // di poter visualizzare in full screen l'immagine selezionata, in caso contrario
        // prosegue con la selezione di una immagine
        if (viewModel.isImageSelected() ) {
            ArrayList<Uri> images = new ArrayList<>();
            images.add(viewModel.getGlobalImageUri());
            startActivity(FullscreenGalleryActivity.getIntent(TicketDetailActivity.this, images));
        } else {
            // Istanzio un nuovo file temporaneo per il salvataggio dell'immagine
            viewModel.recreateTempFile(this);

            // Without both a temp file and its Uri there is nowhere to store the image, so the
            // user gets a dialog to try again or leave.
            if (viewModel.getTempFile() == null || viewModel.getGlobalImageUri() == null) {
                showImageSelectionError();
                return;
            }

            // Request codes 32 and 33 are the ones onRequestPermissionsResult and onActivityResult
            // listen for; the launcher covers the photo picker path.
            ImageCaptureUtils.startCameraOrGallery(pickMedia, this, viewModel.getGlobalImageUri(),
                    32,
                    33);
        }
    }

    /**
     * Re-runs onAttachmentClick only when request 32 returns a non-empty result with every
     * permission granted; any denial, or an empty array from an interrupted request, stops the
     * flow here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 32 || grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED || requestCode != 32) {
                return;
            }
        }
        onAttachmentClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 33 comes from the start in onAttachmentClick; other codes and cancelled results are
        // ignored.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            manageImage(data);
        } else if (requestCode == FULLSCREEN_GALLERY_CODE && resultCode == RESULT_OK) {
            // A delete request from the gallery comes back with no data Uri and the delete_image
            // flag set; current_pager_index names the image and defaults to 0.
            if (data != null && data.getData() == null && data.getBooleanExtra("delete_image", false)) {
                int currentPagerIndex = data.getIntExtra("current_pager_index", 0);
                deleteImage(currentPagerIndex);
            }
        }
    }

    /**
     * Removes the image from imageStrings by position, then reloads the adapter from the updated
     * list so the two stay aligned, and creates a new temp file for the next pick; a position
     * outside 0 to size minus 1 makes remove throw.
     */
    void deleteImage(int position) {
        imageStrings.remove(position);
        imageAttachmentAdapter.addAll(imageStrings);
        viewModel.recreateTempFile(this);
        if (imageStrings.size() >= 5) {
            // Nascondo il pulsante del camera se ho raggiunto il numero max di immagini caricabili
            binding.imvAttachment.setVisibility(View.GONE);
        } else {
            binding.imvAttachment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires the temp file and Uri prepared by onAttachmentClick; when the result carries a data
     * Uri its content is copied into the temp file, otherwise the temp file is uploaded with
     * whatever it already holds.
     */
    private void manageImage(Intent data) {

        if (viewModel.getGlobalImageUri() == null || viewModel.getTempFile() == null) {
            showImageSelectionError();
            return;
        }

        if (data != null && data.getData() != null) {
            ImageCaptureUtils.putIntentDataToFile(this, data, viewModel.getTempFile());
        }

        viewModel.uploadImage();
    }

    /**
     * Photo picker variant with the same checks; the picked Uri is copied into the temp file
     * before the upload.
     */
    private void manageImage(Uri data) {

        if (viewModel.getGlobalImageUri() == null || viewModel.getTempFile() == null) {
            showImageSelectionError();
            return;
        }

        if (data != null) {
            ImageCaptureUtils.putIntentDataToFile(this, data, viewModel.getTempFile());
        }

        viewModel.uploadImage();
    }

    /**
     * For example, 40 shows the dialog set to 40, while 100 or more changes nothing here and the
     * upload response's SUCCESS dismisses the dialog.
     */
    private void progressImageUpload(int progress) {
        // -1 segnala un errore di caricamento, 100 il completamento
        if (progress == -1) {
            showImageUploadError();
        } else if (progress < 100) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            progressDialog.setProgress(progress);
        }
    }

    /**
     * Try again restarts onAttachmentClick; cancel leaves the screen through onBackPressed.
     */
    private void showImageSelectionError() {
        showDialog(R.string.dialog_alert, getString(R.string.ticket_image_get_error), R.string.try_again, R.string.dialog_cancel,
                (dialog, which) -> onAttachmentClick(),
                (dialog, which) -> onBackPressed(), true);
    }

    /**
     * Closes the progress dialog first, so the alert is not shown beneath it.
     */
    private void showImageUploadError() {
        progressDialog.dismiss();
        showSimpleDialog(R.string.dialog_alert, R.string.ticket_image_upload_error);
    }

    /**
     * Only resets the view model's selection flag; imageStrings and the uploaded attachments stay
     * as they are.
     */
    void onDeleteAttachmentClick() {
        viewModel.setImageSelected(false);
    }

    /**
     * While selected, the attachment button shows an open icon, matching onAttachmentClick, which
     * then views the image instead of picking a new one.
     */
    private void updateImageSelectionLabel(boolean isAttachmentSelected) {
        if (isAttachmentSelected) {
            binding.imvDeleteAttachment.setVisibility(View.VISIBLE);
            binding.imvAttachment.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_external_open, null));
        } else {
            binding.imvDeleteAttachment.setVisibility(View.GONE);
            binding.imvAttachment.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_add_a_photo, null));
        }
    }

    /**
     * A closed ticket hides the reply box and the attachment strip; this runs after the SUCCESS
     * branch made the reply box visible, so the closed state wins.
     */
    private void showTicketDetail(TicketDetail ticketDetail) {
        // Nel caso in cui il ticket sia in stato chiuso, faccio scomparire la parte sotto della pagina
        if (ticketDetail.isClosed()) {
            binding.rltNewMessage.setVisibility(View.GONE);
            binding.rcvImages.setVisibility(View.GONE);
        } else {
            binding.rltNewMessage.setVisibility(View.VISIBLE);
            binding.rcvImages.setVisibility(View.VISIBLE);
        }

        // The attachments button is wired only when the ticket has images, and it opens the
        // gallery on a copy of them at the first one.
        if (ticketDetail.getImages() != null && !ticketDetail.getImages().isEmpty()) {
            binding.btnSeeAttachments.setVisibility(View.VISIBLE);
            binding.btnSeeAttachments.setOnClickListener(v -> startActivity(FullscreenGalleryActivity.getIntent(this, new ArrayList<>(ticketDetail.getImages()), 0)));
        } else {
            binding.btnSeeAttachments.setVisibility(View.GONE);
        }

        binding.txvTicketCausal.setText(ticketDetail.getCategory().getCausalDescription());
        binding.txvTicketMotivation.setText(ticketDetail.getTicketDescription());

        // The detail row shows only when the category description has a character other than a
        // space; for example, three spaces become empty after replace and hide it, while tabs or
        // newlines are not removed and still count.
        if (!TextUtils.isEmpty(ticketDetail.getCategory().getCategoryDescription()) && !TextUtils.isEmpty(ticketDetail.getCategory().getCategoryDescription().replace(" ",""))) {
            binding.txvTicketDetail.setVisibility(View.VISIBLE);
            binding.txvTicketDetailTitle.setVisibility(View.VISIBLE);
            binding.txvTicketDetail.setText(ticketDetail.getCategory().getCategoryDescription());
        } else {
            binding.txvTicketDetail.setVisibility(View.GONE);
            binding.txvTicketDetailTitle.setVisibility(View.GONE);
        }

        binding.txvTicketState.setText(ticketDetail.getState().getDescription());
        // The empty-replies label shows for both a null and an empty reply list.
        binding.txvEmptyReplies.setVisibility(ticketDetail.getReplies() == null || ticketDetail.getReplies().isEmpty() ? View.VISIBLE : View.GONE);
        replyAdapter.setUserName(ticketDetail.getName() + " " + ticketDetail.getSurname());
        replyAdapter.swap(ticketDetail.getReplies());
    }

    /**
     * An empty attachment list is sent as null rather than as an empty list.
     */
    public void onAddReplyClick() {
        if (imageStrings.isEmpty()) {
            addReply(null);
        } else {
            addReply(imageStrings);
        }
    }

    /**
     * The parameter shadows the field, so the list chosen by onAddReplyClick is what gets sent.
     */
    public void addReply(List<String> imageStrings) {
        if (checkText()) {
            viewModel.addReply(binding.textInputReply.getText().toString(), imageStrings);
        }
    }

    /**
     * Rejects only empty text; a reply made of spaces passes.
     */
    private boolean checkText() {
        if (!TextUtils.isEmpty(binding.textInputReply.getText())) {
            return true;
        } else {
            showSnackBar(R.string.ticket_too_short_error_message, findViewById(R.id.coordinator));
            return false;
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
