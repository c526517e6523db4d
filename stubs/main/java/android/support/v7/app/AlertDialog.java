// Stand-in for appcompat v7's dialog, which no registry here serves: it hands on to the
// framework's AlertDialog, and its button listeners are handed this dialog, as v7's are.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

public class AlertDialog implements DialogInterface {

    private android.app.AlertDialog dialog;

    public ListView getListView() {
        return dialog.getListView();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;
        private final AlertDialog result = new AlertDialog();

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setInverseBackgroundForced(boolean useInverseBackground) {
            builder.setInverseBackgroundForced(useInverseBackground);
            return this;
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                           final OnMultiChoiceClickListener listener) {
            builder.setMultiChoiceItems(items, checkedItems, new OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    listener.onClick(result, which, isChecked);
                }
            });
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            builder.setPositiveButton(text, handOn(listener));
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            builder.setNegativeButton(text, handOn(listener));
            return this;
        }

        public AlertDialog create() {
            result.dialog = builder.create();
            return result;
        }

        private OnClickListener handOn(final OnClickListener listener) {
            return new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(result, which);
                }
            };
        }
    }
}
