// Stand-in for the AppRatingDialog library (not served here): a plain android.app.Dialog built in
// code with a title, a description, five tappable star TextViews ("★"), the note for the current
// rating, an optional comment EditText and three Buttons that report to the activity's
// RatingDialogListener.
package com.stepstone.apprating;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The real library shows its content through a DialogFragment, so the framework restores it when
 * the activity is recreated. This builds a bare Dialog instead, so an open prompt is lost on
 * rotation, along with its rating and comment.
 */
public class AppRatingDialog {
    private static final int STAR_COUNT = 5;
    private static final String STAR = "\u2605";
    private static final int EMPTY_STAR_COLOR = Color.LTGRAY;

    // The FragmentActivity given to create, held as a Context.
    private final Context activity;
    private final Builder config;
    private final Dialog dialog;
    private final List<TextView> stars = new ArrayList<>();
    private final TextView noteView;
    private final EditText commentView;
    private int rating;

    private AppRatingDialog(FragmentActivity activity, Builder config) {
        this.activity = activity;
        this.config = config;
        this.rating = Math.max(0, Math.min(STAR_COUNT, config.defaultRating));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = dp(16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText(config.title);
        title.setTextSize(20);
        applyTextColor(title, config.titleTextColor);
        root.addView(title);

        TextView description = new TextView(activity);
        description.setText(config.description);
        applyTextColor(description, config.descriptionTextColor);
        root.addView(description);

        LinearLayout starRow = new LinearLayout(activity);
        starRow.setOrientation(LinearLayout.HORIZONTAL);
        starRow.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 1; i <= STAR_COUNT; i++) {
            final int value = i;
            TextView star = new TextView(activity);
            star.setText(STAR);
            star.setTextSize(32);
            star.setPadding(dp(4), dp(8), dp(4), dp(8));
            star.setContentDescription("Star " + i);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                }
            });
            stars.add(star);
            starRow.addView(star);
        }
        root.addView(starRow);

        noteView = new TextView(activity);
        noteView.setGravity(Gravity.CENTER_HORIZONTAL);
        applyTextColor(noteView, config.noteDescriptionTextColor);
        root.addView(noteView);

        if (config.commentInputEnabled) {
            commentView = new EditText(activity);
            commentView.setHint(config.hint);
            commentView.setMinLines(2);
            commentView.setGravity(Gravity.TOP | Gravity.START);
            applyTextColor(commentView, config.commentTextColor);
            if (config.commentBackgroundColor != 0) {
                commentView.setBackgroundColor(
                        ContextCompat.getColor(activity, config.commentBackgroundColor));
            }
            root.addView(commentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            commentView = null;
        }

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        addButton(buttons, config.neutralButtonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RatingDialogListener l = listener();
                if (l != null) {
                    l.onNeutralButtonClicked();
                }
            }
        });
        addButton(buttons, config.negativeButtonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RatingDialogListener l = listener();
                if (l != null) {
                    l.onNegativeButtonClicked();
                }
            }
        });
        addButton(buttons, config.positiveButtonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rate = rating;
                String comment = getComment();
                dialog.dismiss();
                RatingDialogListener l = listener();
                if (l != null) {
                    l.onPositiveButtonClicked(rate, comment);
                }
            }
        });
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        setRating(rating);
    }

    public void show() {
        dialog.show();
    }

    private String getComment() {
        return commentView == null ? "" : commentView.getText().toString();
    }

    private void setRating(int value) {
        rating = value;
        int filled = config.starColor != 0
                ? ContextCompat.getColor(activity, config.starColor) : Color.YELLOW;
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setTextColor(i < value ? filled : EMPTY_STAR_COLOR);
        }
        List<String> notes = config.noteDescriptions;
        if (notes != null && value >= 1 && value <= notes.size()) {
            noteView.setText(notes.get(value - 1));
        } else {
            noteView.setText("");
        }
    }

    private RatingDialogListener listener() {
        return activity instanceof RatingDialogListener ? (RatingDialogListener) activity : null;
    }

    private void addButton(LinearLayout row, String text, View.OnClickListener onClick) {
        if (text == null) {
            return;
        }
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(onClick);
        row.addView(button);
    }

    private void applyTextColor(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private String positiveButtonText;
        private String negativeButtonText;
        private String neutralButtonText;
        private List<String> noteDescriptions;
        private int defaultRating;
        private String title;
        private String description;
        private boolean commentInputEnabled = true;
        private int starColor;
        private int noteDescriptionTextColor;
        private int titleTextColor;
        private int descriptionTextColor;
        private String hint;
        private int commentTextColor;
        private int commentBackgroundColor;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder setNeutralButtonText(String text) {
            neutralButtonText = text;
            return this;
        }

        public Builder setNoteDescriptions(List<String> notes) {
            noteDescriptions = notes;
            return this;
        }

        public Builder setDefaultRating(int rating) {
            defaultRating = rating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCommentInputEnabled(boolean enabled) {
            commentInputEnabled = enabled;
            return this;
        }

        public Builder setStarColor(int colorRes) {
            starColor = colorRes;
            return this;
        }

        public Builder setNoteDescriptionTextColor(int colorRes) {
            noteDescriptionTextColor = colorRes;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder setDescriptionTextColor(int colorRes) {
            descriptionTextColor = colorRes;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setCommentTextColor(int colorRes) {
            commentTextColor = colorRes;
            return this;
        }

        public Builder setCommentBackgroundColor(int colorRes) {
            commentBackgroundColor = colorRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
