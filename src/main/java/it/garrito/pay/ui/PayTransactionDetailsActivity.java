/*
 * Shows one wallet transaction, received as the "pay_extra_transaction" intent extra, and lets the
 * user export its receipt as a PDF. onCreate fills the labels from the transaction's date, amount,
 * status and type, then observes the view model's receipt response. The export menu item appears
 * only for completed or failed phone top-ups and bulletin payments, and it calls getReceipt. A
 * successful response is Base64-decoded into a temp file in the external cache and opened in a PDF
 * viewer through FileProvider; onActivityResult deletes that file by name when the viewer returns.
 * The loading flag, kept by the observer, stops a second request from starting while one is
 * running.
 */
package it.garrito.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayTransactionDetailsBinding;
import it.garrito.pay.enums.PayPostalType;
import it.garrito.pay.enums.PayTopupType;
import it.garrito.pay.enums.PayTransactionStatus;
import it.garrito.pay.enums.PayTransactionType;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.result.PayResultHandler;
import it.garrito.pay.server.model.PayWalletTransaction;
import it.garrito.pay.view_model.PayTransactionHistoryViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PayTransactionDetailsActivity extends BaseActivity
{
    /**
     * Request code for the PDF viewer, matched in onActivityResult to know when to delete the temp
     * file.
     */
    private static final int DOCUMENT_VIEW_REQUEST = 5;
    /**
     * The %s takes a suffix, and createTempFile adds its own unique part, so the real name is only
     * known after creation and is kept in fileName.
     */
    private static final String DOCUMENT_NAME = "document%s";
    private ActivityPayTransactionDetailsBinding binding;
    private PayTransactionHistoryViewModel historyViewModel;
    private PayWalletTransaction transaction;
    /**
     * Id of the signed-in user, compared with the P2P receiver's id to tell whether the points
     * were sent or received.
     */
    private Long myId;
    /**
     * Name of the last receipt temp file written, used to find and delete it after the viewer
     * closes.
     */
    private String fileName = "";
    /**
     * True from a LOADING receipt response until SUCCESS or ERROR; export taps are ignored while
     * it is set.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityPayTransactionDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar.toolbar, true, true);
        binding.toolbar.toolbar.setTitle(R.string.pay_trans_details);
        myId = PayShared.getUserId(this);
        historyViewModel = new ViewModelProvider(this).get(PayTransactionHistoryViewModel.class);
        // The rest of onCreate and both menu methods dereference this, so the extra must be
        // present.
        transaction = (PayWalletTransaction) getIntent().getSerializableExtra("pay_extra_transaction");
        binding.time.setText(PayUtils.paymentHistoryDetailsElapsedTime(transaction.getDate()));
        binding.date.setText(PayUtils.paymentHistoryDetailsElapsedDate(transaction.getDate()));
        // P2P and top-up amounts are points, shown next to the coin icon with no currency; every
        // other type is shown in euros with a € prefix.
        if(transaction.getType().equals(PayTransactionType.P2P) || transaction.getType().equals(PayTransactionType.TOPUP))
        {
            binding.coins.setVisibility(View.VISIBLE);
            binding.amount.setText(String.format("%s", PayUtils.amountDecimalFormat(transaction.getAmount())));
        }
        else
        {
            binding.coins.setVisibility(View.GONE);
            binding.amount.setText(String.format("\u20AC%s", PayUtils.amountDecimalFormat(transaction.getAmount())));
        }
        // With a null status the status label keeps its layout text.
        if(transaction.getStatus() != null)
        {
            switch (transaction.getStatus())
            {
                case UNDEFINED:
                    binding.status.setText("");
                    break;
                // PROCESSING and PENDING share the pending label, just as REJECTED and FAILED
                // share the failed label below.
                case PROCESSING:
                case PENDING:
                    binding.status.setText(R.string.pay_status_pending);
                    break;
                case COMPLETED:
                    binding.status.setText(R.string.pay_transaction_status_completed);
                    break;
                case REJECTED:
                case FAILED:
                    binding.status.setText(R.string.pay_status_failed);
                    break;
            }
        }
        switch (transaction.getType())
        {
            case UNDEFINED:
                binding.type.setText("");
                binding.trasactionDesc.setVisibility(View.GONE);
                binding.descDivider.setVisibility(View.GONE);
                break;
            case TOPUP:
                binding.descDivider.setVisibility(View.GONE);
                binding.trasactionDesc.setVisibility(View.GONE);
                // A top-up counts as a coupon only when its type string equals
                // PayTopupType.COUPON.getType(); a missing top-up falls back to the plain label.
                if(transaction.getTopup() != null && transaction.getTopup().getType().equals(PayTopupType.COUPON.getType()))
                {
                    binding.type.setText(R.string.pay_history_top_up_coupon);
                }
                else
                {
                    binding.type.setText(R.string.pay_history_top_up);
                }
                break;
            case P2P:
                binding.userMain.setVisibility(View.VISIBLE);
                binding.userDivider.setVisibility(View.VISIBLE);
                // Without both receiver and account the direction can't be told, so the amount is
                // blanked and the user labels keep their layout text.
                if(transaction.getReceiver() != null && transaction.getAccount() != null)
                {
                    // When the signed-in user is the receiver, the other party shown is the
                    // sending account; otherwise it is the receiver.
                    if(myId.equals(transaction.getReceiver().getId()))
                    {
                        binding.userText.setText(R.string.pay_sender);
                        binding.type.setText(R.string.pay_points_received);
                        binding.userName.setText(transaction.getAccount().getName());
                    }
                    else
                    {
                        binding.type.setText(R.string.pay_points_sent);
                        binding.userText.setText(R.string.pay_receiver);
                        binding.userName.setText(transaction.getReceiver().getName());
                    }
                }
                else
                {
                    binding.amount.setText("");
                }
                // The message row is shown only for a non-null, non-empty message.
                if(transaction.getPayment() != null && transaction.getPayment().getMessage() != null && !transaction.getPayment().getMessage().isEmpty())
                {
                    binding.description.setText(transaction.getPayment().getMessage());
                }
                else
                {
                    binding.trasactionDesc.setVisibility(View.GONE);
                    binding.descDivider.setVisibility(View.GONE);
                }
                break;
            case PHONE_TOPUP:
                binding.type.setText(R.string.pay_phone_top_up);
                if(transaction.getPhoneTopup() != null)
                {
                    // Description shows the mobile number and the operator's brand name on two
                    // lines, with fixed Italian labels.
                    binding.description.setText(String.format("Numero di cellulare: %s\nOperatore telefonico: %s", transaction.getPhoneTopup().getMobile(), transaction.getPhoneTopup().getBrandName()));
                }
                else
                {
                    binding.trasactionDesc.setVisibility(View.GONE);
                    binding.descDivider.setVisibility(View.GONE);
                }
                break;
            // Car tax payments keep the layout's description as is.
            case CAR_TAX_PAYMENT:
                binding.type.setText(R.string.pay_history_car_tax);
                break;
            case BULLETIN_PAYMENT:
                binding.type.setText(R.string.pay_history_bill_payment);
                if(transaction.getBulletinPayment() != null)
                {
                    StringBuilder description = new StringBuilder();
                    // The type line is always written; number and CC code are added only when
                    // present. Example: type B_896 with a number and no CC gives "Tipo Bolletino:
                    // 896\nNumero Bolletino: " followed by the number.
                    description.append("Tipo Bolletino: ").append(getPostalPaymentType(transaction.getBulletinPayment().getBulletinType())).append("\n");
                    if(transaction.getBulletinPayment().getBulletinNumber() != null)
                    {
                        description.append("Numero Bolletino: ").append(transaction.getBulletinPayment().getBulletinNumber());
                    }
                    if(transaction.getBulletinPayment().getNumberCC() != null)
                    {
                        description.append("\nCodice CC: ").append(transaction.getBulletinPayment().getNumberCC());
                    }
                    binding.description.setText(description.toString());
                }
                else
                {
                    binding.descDivider.setVisibility(View.GONE);
                }
                break;
        }
        // Drives the export: LOADING shows the spinner, SUCCESS opens the PDF, ERROR reports
        // through PayResultHandler.
        historyViewModel.getGetReceiptResponse().observe(this, resource ->
        {
            if(resource != null)
            {
                switch (resource.getStatus())
                {
                    case SUCCESS:
                        // The response data is the receipt PDF as a Base64 string.
                        byte[] pdfAsBytes = Base64.decode(resource.getData(), Base64.DEFAULT);
                        try
                        {
                            // Written to the external cache so FileProvider can hand it to another
                            // app; createTempFile makes the name unique per export.
                            File fileTemp = File.createTempFile(String.format(DOCUMENT_NAME, "_mobile_topup"), ".pdf", getExternalCacheDir());
                            // try-with-resources closes the stream before the viewer is launched,
                            // so the file is complete when read.
                            try (FileOutputStream os = new FileOutputStream(fileTemp))
                            {
                                os.write(pdfAsBytes);
                            }
                            // Remembered so onActivityResult can delete exactly this file.
                            fileName = fileTemp.getName();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), fileTemp), "application/pdf");
                            // Lets the viewer app read the content URI without storage permission.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intent, DOCUMENT_VIEW_REQUEST);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        // Runs after both the success and the IOException path, so loading is
                        // always cleared on SUCCESS.
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        loading = false;
                        break;
                    case LOADING:
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        loading = true;
                        break;
                    case ERROR:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayResultHandler.show(this, resource.getServerError());
                        loading = false;
                        break;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Export is offered only for phone top-ups or bulletin payments whose status is COMPLETED
        // or FAILED; other transactions get no export item.
        if((transaction.getType().equals(PayTransactionType.PHONE_TOPUP) || transaction.getType().equals(PayTransactionType.BULLETIN_PAYMENT)) && (transaction.getStatus() == PayTransactionStatus.COMPLETED || transaction.getStatus() == PayTransactionStatus.FAILED))
        {
            getMenuInflater().inflate(R.menu.pay_menu_export, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.export)
        {
            // A tap during a running request is consumed but sends nothing.
            if(!loading)
            {
                // The receipt is requested by the transaction type's name and the transaction id.
                historyViewModel.getReceipt(transaction.getType().toString(), transaction.getId());
            }
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean hasToolbarCartIcon()
    {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the viewer leads to cleanup; only the file whose name matches
        // fileName is deleted.
        if(requestCode == DOCUMENT_VIEW_REQUEST)
        {
            File cacheDir = getExternalCacheDir();
            // listFiles returns null when the directory can't be listed, so it is checked before
            // iterating.
            if(cacheDir != null && cacheDir.listFiles() != null)
            {
                for (File file : cacheDir.listFiles())
                {
                    if(file.getName().equals(fileName))
                    {
                        file.delete();
                    }
                }
            }
        }
    }


    /**
     * Maps a postal bulletin type to the code printed in the description; an unmatched type gives
     * an empty string.
     */
    private String getPostalPaymentType(PayPostalType type)
    {
        switch (type)
        {
            case B_896:
                return "896";
            case B_674:
                return "674";
            case B_451:
                return "451";
            case B_123:
                return "123";
            case B_247_MAV:
                return "247 MAV";
            case B_247_RAV:
                return "247 RAV";
        }
        return "";
    }
}
