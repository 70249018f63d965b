// Stand-in for the material-dialogs 0.9.x library (com.afollestad.material-dialogs:core), whose served build needs the old support library.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The members the app calls, built on the framework AlertDialog: title, content, progress bar,
 * item list and positive/negative buttons.
 */
public class MaterialDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private AlertDialog dialog;
    private ProgressBar progressBar;
    private TextView contentView;

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setContent(int contentRes) {
        if (contentView != null) {
            contentView.setText(contentRes);
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public static class Builder {
        private final Context context;
        private Theme theme = Theme.LIGHT;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private Integer positiveColor;
        private Integer negativeColor;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean canceledOnTouchOutside = true;
        private int inputType = -1;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;
        private boolean progress;
        private boolean indeterminate;
        private int max;
        private boolean cancelable = true;
        private CharSequence[] items;
        private Integer itemsColor;
        private GravityEnum itemsGravity = GravityEnum.START;
        private ListCallback itemsCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            return positiveColor(context.getColor(colorRes));
        }

        public Builder negativeColorRes(int colorRes) {
            return negativeColor(context.getColor(colorRes));
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        /** An input field with the hint and prefilled text; the callback gets its text on the positive button. */
        public Builder input(int hintRes, int prefillRes, InputCallback callback) {
            inputHint = context.getText(hintRes);
            inputPrefill = context.getText(prefillRes);
            inputCallback = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsColor(int color) {
            itemsColor = color;
            return this;
        }

        public Builder itemsGravity(GravityEnum gravity) {
            itemsGravity = gravity;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            itemsCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            final MaterialDialog materialDialog = new MaterialDialog();
            // In this stub, Theme only picks the framework's device-default light or dark
            // AlertDialog theme, whereas the library styles the dialog with its own layouts and
            // themes.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, theme == Theme.DARK
                    ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle(title).setCancelable(cancelable);

            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setPadding(padding, padding / 2, padding, 0);
            if (content != null) {
                materialDialog.contentView = new TextView(context);
                materialDialog.contentView.setText(content);
                if (content instanceof android.text.Spanned) {
                    materialDialog.contentView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
                }
                view.addView(materialDialog.contentView);
            }
            final EditText input = inputCallback == null ? null : new EditText(context);
            if (input != null) {
                input.setHint(inputHint);
                input.setText(inputPrefill);
                if (inputType != -1) {
                    input.setInputType(inputType);
                }
                view.addView(input);
            }
            if (progress) {
                materialDialog.progressBar = new ProgressBar(context, null, indeterminate
                        ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
                materialDialog.progressBar.setIndeterminate(indeterminate);
                materialDialog.progressBar.setMax(max);
                view.addView(materialDialog.progressBar);
            }
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    final int position = i;
                    TextView itemView = new TextView(context);
                    itemView.setText(items[i]);
                    itemView.setPadding(0, padding / 2, 0, padding / 2);
                    itemView.setGravity(itemsGravity == GravityEnum.END ? Gravity.END
                            : itemsGravity == GravityEnum.CENTER ? Gravity.CENTER : Gravity.START);
                    if (itemsColor != null) {
                        itemView.setTextColor(itemsColor);
                    }
                    // In this stub, tapping an item always dismisses the dialog before calling
                    // back, whereas the library dismisses it only while autoDismiss is on, which
                    // is its default.
                    itemView.setOnClickListener(v -> {
                        materialDialog.dismiss();
                        if (itemsCallback != null) {
                            itemsCallback.onSelection(materialDialog, v, position, items[position]);
                        }
                    });
                    view.addView(itemView);
                }
            }
            builder.setView(view);

            if (positiveText != null) {
                builder.setPositiveButton(positiveText, (d, which) -> {
                    if (onPositive != null) {
                        onPositive.onClick(materialDialog, DialogAction.POSITIVE);
                    }
                    if (input != null) {
                        inputCallback.onInput(materialDialog, input.getText());
                    }
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, onNegative == null ? null
                        : (d, which) -> onNegative.onClick(materialDialog, DialogAction.NEGATIVE));
            }
            materialDialog.dialog = builder.create();
            materialDialog.dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            materialDialog.dialog.setOnShowListener(d -> {
                if (positiveColor != null) {
                    materialDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor);
                }
                if (negativeColor != null) {
                    materialDialog.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor);
                }
            });
            return materialDialog;
        }

        public MaterialDialog show() {
            MaterialDialog materialDialog = build();
            materialDialog.show();
            return materialDialog;
        }
    }
}
