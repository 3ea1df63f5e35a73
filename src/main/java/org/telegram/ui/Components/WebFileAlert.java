/*
 * Shows a bottom sheet that asks for a web link and an optional caption, then hands both to onSend
 * as a TLRPC.MediaExternal when Done is pressed with a valid link. The constructor builds the
 * whole UI as a scrolling vertical list: a hint row with a paste button, a divider, the link
 * field, the caption field and a Close/Done bar. The sheet subscribes to didReceivedWebFile when
 * it is created and unsubscribes in dismiss, so the observer lives exactly as long as the sheet
 * stays open. An error notification shows a bulletin and leaves the sheet open for another try. A
 * success notification closes the sheet after a short delay.
 */
package org.telegram.ui.Components;

import static org.telegram.messenger.AndroidUtilities.dp;

import resources.Drawables;
import resources.Strings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

public class WebFileAlert extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {

    /**
     * The sheet's custom view; it holds the vertical container, and fillViewport lets that
     * container stretch to the full height of the scroll view.
     */
    private ScrollView scrollView;

    /**
     * Builds and wires every view here; resourcesProvider is stored first because every later
     * Theme.getColor call reads it.
     */
    public WebFileAlert(final Context context, final Theme.ResourcesProvider resourcesProvider) {
        super(context, true);

        this.resourcesProvider = resourcesProvider;

        setApplyBottomPadding(false);
        setApplyTopPadding(false);

        // Registered on the current account's NotificationCenter instance, so only that account's
        // web file results reach didReceivedNotification; dismiss removes the registration.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.didReceivedWebFile);

        scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        setCustomView(scrollView);

        LinearLayout containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(containerView, LayoutHelper.createScroll(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        containerView.addView(titleLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP));

        TextView text = new TextView(context);
        text.setText(LocaleController.getString("WebFileInfo2", Strings.WebFileInfo2));
        text.setTextColor(Theme.getColor(Theme.key_dialogTextGray4, resourcesProvider));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        text.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        ImageView pasteButton = new ImageView(context);
        pasteButton.setScaleType(ImageView.ScaleType.CENTER);
        pasteButton.setImageResource(Drawables.paste);
        ViewHelper.setPadding(pasteButton, 12, 12, 12, 12);
        // Masking with 0x39ffffff keeps the RGB bits and clamps the alpha byte, so an opaque 0xff
        // alpha becomes 0x39 (57 of 255, about 22%) for the pressed ripple.
        pasteButton.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_picker_enabledButton, resourcesProvider) & 0x39ffffff, 1, dp(18)));
        pasteButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_picker_enabledButton, resourcesProvider), PorterDuff.Mode.MULTIPLY));
        // Under RTL the button is added first so it sits on the left, and the text margins are
        // mirrored; in both orders the text has width 0 and weight 1, so it takes whatever width
        // the button leaves.
        if (LocaleController.isRTL) {
            titleLayout.addView(pasteButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT));
            titleLayout.addView(text, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER, 0, 8, 15, 8));
        } else {
            titleLayout.addView(text, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER, 15, 8, 0, 8));
            titleLayout.addView(pasteButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT));
        }


        // The height spec from the parent is ignored, so the field always measures exactly 46dp
        // tall, whatever height its layout params ask for.
        final EditTextBoldCursor linkField = new EditTextBoldCursor(context) {

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(46), MeasureSpec.EXACTLY));
            }
        };

        pasteButton.setOnClickListener(e -> {
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clipData = clipboard.getPrimaryClip();
                String clipText = null;
                if (clipData != null && clipData.getItemCount() > 0) {
                    try {
                        clipText = clipData.getItemAt(0).coerceToText(context).toString();
                    } catch (Exception ignored) {}
                }
                if (!TextUtils.isEmpty(clipText) && linkField != null) {
                    linkField.setText(clipText);
                }
            }
        });

        View lineView = new View(context);
        lineView.setBackgroundColor(Theme.getColor(Theme.key_divider, resourcesProvider));
        // The height is 1 raw pixel, not dp, so the divider stays a hairline on every screen
        // density.
        containerView.addView(lineView, new LinearLayout.LayoutParams(LayoutHelper.MATCH_PARENT, 1));

        // The prefilled prefix already passes the Done check; it is selected in full further down,
        // so typing replaces it instead of adding to it.
        linkField.setText("http://");
        linkField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        linkField.setHintColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText, resourcesProvider));
        linkField.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        linkField.setBackground(null);
        linkField.setLineColors(Theme.getColor(Theme.key_dialogInputField, resourcesProvider), Theme.getColor(Theme.key_dialogInputFieldActivated, resourcesProvider), Theme.getColor(Theme.key_text_RedRegular, resourcesProvider));
        linkField.setCursorColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        linkField.setCursorSize(AndroidUtilities.dp(20));
        linkField.setCursorWidth(1.5f);
        linkField.setHintText(LocaleController.getString("URL", Strings.URL));
        linkField.setSingleLine(true);
        linkField.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        linkField.setHeaderHintColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader, resourcesProvider));
        linkField.setTransformHintToHeader(true);
        linkField.setLineColors(Theme.getColor(Theme.key_windowBackgroundWhiteInputField, resourcesProvider), Theme.getColor(Theme.key_windowBackgroundWhiteInputFieldActivated, resourcesProvider), Theme.getColor(Theme.key_text_RedRegular, resourcesProvider));
        linkField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The field is not attached to a window yet at this point; the show listener below
        // requests focus again and opens the keyboard once the sheet is visible.
        linkField.requestFocus();
        linkField.setPadding(0, 0, 0, 0);
        // MATCH_PARENT height is only a placeholder; the params are rewritten to 36dp after the
        // views are added.
        containerView.addView(linkField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));



        final EditTextBoldCursor captionField = new EditTextBoldCursor(context) {

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(46), MeasureSpec.EXACTLY));
            }
        };
        captionField.setBackground(null);
        captionField.setLineColors(Theme.getColor(Theme.key_dialogInputField, resourcesProvider), Theme.getColor(Theme.key_dialogInputFieldActivated, resourcesProvider), Theme.getColor(Theme.key_text_RedRegular, resourcesProvider));
        captionField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        captionField.setHintColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText, resourcesProvider));
        captionField.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        captionField.setHintText(LocaleController.getString("Caption", Strings.Caption));
        captionField.setCursorColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        captionField.setCursorSize(AndroidUtilities.dp(20));
        captionField.setCursorWidth(1.5f);
        captionField.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        captionField.setHeaderHintColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader, resourcesProvider));
        captionField.setTransformHintToHeader(true);
        captionField.setLineColors(Theme.getColor(Theme.key_windowBackgroundWhiteInputField, resourcesProvider), Theme.getColor(Theme.key_windowBackgroundWhiteInputFieldActivated, resourcesProvider), Theme.getColor(Theme.key_text_RedRegular, resourcesProvider));
        captionField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The caption starts empty, so this puts the caret at position 0.
        captionField.setSelection(captionField.length());
        captionField.setPadding(0, 0, 0, 0);
        containerView.addView(captionField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        PickerBottomLayout pickerBottomLayout = new PickerBottomLayout(context, false, false, resourcesProvider);
        pickerBottomLayout.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground, resourcesProvider));
        // The bottom bar is 48dp tall and is added last, so it sits below both fields.
        containerView.addView(pickerBottomLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, Gravity.LEFT | Gravity.BOTTOM));
        pickerBottomLayout.cancelButton.setPadding(dp(18), 0, dp(18), 0);
        pickerBottomLayout.cancelButton.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2, resourcesProvider));
        pickerBottomLayout.cancelButton.setText(LocaleController.getString("Close", Strings.Close).toUpperCase());
        // While the keyboard is open, the first tap only hides it, after a 150ms delay. A second
        // tap, made with the keyboard hidden, dismisses the sheet.
        pickerBottomLayout.cancelButton.setOnClickListener(view -> {
            if (keyboardVisible && getCurrentFocus() != null) {
                AndroidUtilities.runOnUIThread(() -> AndroidUtilities.hideKeyboard(getCurrentFocus()), 150);
            } else {
                dismiss();
            }
        });
        pickerBottomLayout.doneButtonTextView[0].setTextColor(Theme.getColor(Theme.key_dialogTextBlue2, resourcesProvider));
        pickerBottomLayout.doneButton.setPadding(dp(18), 0, dp(18), 0);
        // The selection badge is hidden, so the button shows only the Done label.
        pickerBottomLayout.doneButtonBadgeTextView.setVisibility(View.GONE);
        pickerBottomLayout.doneButtonTextView[0].setText(LocaleController.getString("Done", Strings.Done).toUpperCase());
        pickerBottomLayout.doneButton.setOnClickListener(view -> {
            String link = null;
            if (linkField != null && linkField.getText() != null) {
                link = linkField.getText().toString();
            }
            if (link == null || TextUtils.isEmpty(link) || !link.startsWith("http://") && !link.startsWith("https://")) {
                Vibrator vibrator = (Vibrator) ApplicationLoader.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
                AndroidUtilities.shakeView(linkField);
            } else {
                // A null caption Editable becomes an empty string. The object goes only to onSend;
                // the sheet stays open until a didReceivedWebFile notification or the Close button
                // ends it.
                TLRPC.MediaExternal media = new TLRPC.MediaExternal();
                media.caption = captionField.getText() != null ? captionField.getText().toString() : "";
                media.url = link;

                onSend(view, media);
            }
        });

        smoothKeyboardAnimationEnabled = true;

        // The 250ms delay gives the sheet time to appear before focus moves and the soft keyboard
        // is shown.
        setOnShowListener(dialog -> AndroidUtilities.runOnUIThread(() -> {
            linkField.requestFocus();
            AndroidUtilities.showKeyboard(linkField);
        }, 250));

        // The params exist only because the field was added to the container above; this block
        // sets 15dp top, 24dp side margins and a 36dp height, and centres the field horizontally.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) linkField.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
            }
            layoutParams.topMargin = AndroidUtilities.dp(15);
            layoutParams.rightMargin = layoutParams.leftMargin = AndroidUtilities.dp(24);
            layoutParams.height = AndroidUtilities.dp(36);
            linkField.setLayoutParams(layoutParams);
        }
        linkField.setSelection(0, linkField.getText().length());

        layoutParams = (ViewGroup.MarginLayoutParams) captionField.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
            }
            // Same layout as the link field, plus a 15dp bottom margin that sets the caption apart
            // from the button bar.
            layoutParams.topMargin = layoutParams.bottomMargin = AndroidUtilities.dp(15);
            layoutParams.rightMargin = layoutParams.leftMargin = AndroidUtilities.dp(24);
            layoutParams.height = AndroidUtilities.dp(36);
            captionField.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // args[0] is the error flag. args[1] is read as the error text only when that flag is
        // true.
        if (id == NotificationCenter.didReceivedWebFile) {
            boolean error = (Boolean) args[0];
            if (error) {
                String errorText = (String) args[1];
                if (containerView != null && !TextUtils.isEmpty(errorText)) {
                    try {
                        // containerView here is the BottomSheet's field, not the local
                        // LinearLayout from the constructor, which is out of scope. The cast to
                        // FrameLayout or the bulletin call may throw, and any exception is only
                        // logged, so the sheet stays open either way.
                        BulletinFactory.of((FrameLayout) containerView, resourcesProvider).createErrorBulletin(errorText, resourcesProvider).show();
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }
            } else {
                // On success the sheet closes 100ms later, which also runs the overridden dismiss
                // and its unsubscribe.
                AndroidUtilities.runOnUIThread(this::dismiss, 100);
            }
        }
    }

    /**
     * Empty hook called from the Done button with the validated link and caption; without an
     * override, pressing Done with a valid link has no visible effect.
     */
    protected void onSend(View view, TLRPC.MediaExternal result) {

    }

    @Override
    public void dismiss() {
        if (getCurrentFocus() != null) {
            AndroidUtilities.runOnUIThread(() -> AndroidUtilities.hideKeyboard(getCurrentFocus()), 150);
        }
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.didReceivedWebFile);
        super.dismiss();
    }
}
