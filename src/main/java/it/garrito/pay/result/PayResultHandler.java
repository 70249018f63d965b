package it.garrito.pay.result;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.garrito.app.R;
import it.dalsarix.model.ServerError;

/**
 * Shows the outcome of a failed pay operation in the pay result dialog.
 */
public class PayResultHandler {

    /**
     * Shows the error of a pay call: a connection message when no answer came (UNDEFINED_ERROR's
     * code), otherwise a message with the result code.
     */
    public static void show(Activity activity, ServerError serverError) {
        PayResultCode code = PayResultCode.get(serverError.getErrorCode());
        String message = serverError.getErrorCode() == PayResultCode.UNDEFINED_ERROR.getCode()
                ? activity.getString(R.string.pay_result_error_undefined)
                : activity.getString(R.string.pay_result_error_code, serverError.getErrorCode());
        show(activity, code, message);
    }

    /**
     * Shows message as the title of a failure dialog; both buttons close it.
     */
    public static void show(Activity activity, PayResultCode code, String message) {
        View layout = activity.getLayoutInflater().inflate(R.layout.pay_result_dialog, null, false);
        ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.pay_ic_status_failed);
        ((TextView) layout.findViewById(R.id.title)).setText(message);
        layout.findViewById(R.id.processing_main).setVisibility(View.GONE);
        layout.findViewById(R.id.coins).setVisibility(View.GONE);
        layout.findViewById(R.id.amount).setVisibility(View.GONE);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        layout.findViewById(R.id.btn_done).setOnClickListener(view -> dialog.cancel());
        layout.findViewById(R.id.close).setOnClickListener(view -> dialog.cancel());
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
