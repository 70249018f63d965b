// Stand-in for the material-dialogs 0.9.x library (com.afollestad.material-dialogs:core), whose served build needs the old support library.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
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

    private AlertDialog dialog;
    private ProgressBar progressBar;

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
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
        private Integer negativeColor;
        private SingleButtonCallback onPositive;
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
            AlertDialog.Builder builder = new AlertDialog.Builder(context, theme == Theme.DARK
                    ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle(title).setCancelable(cancelable);

            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setPadding(padding, padding / 2, padding, 0);
            if (content != null) {
                TextView contentView = new TextView(context);
                contentView.setText(content);
                view.addView(contentView);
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
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, null);
            }
            materialDialog.dialog = builder.create();
            if (negativeColor != null) {
                materialDialog.dialog.setOnShowListener(d -> materialDialog.dialog
                        .getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor));
            }
            return materialDialog;
        }

        public MaterialDialog show() {
            MaterialDialog materialDialog = build();
            materialDialog.show();
            return materialDialog;
        }
    }
}
