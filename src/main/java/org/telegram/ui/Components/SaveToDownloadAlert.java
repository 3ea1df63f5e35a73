/*
 * Shows a two-page save dialog. The first page reports load or save progress with a line bar and a
 * percent label. The second page lets the user edit the target file name. The constructor builds
 * both pages. If the file already exists at path, it jumps straight to the name page; otherwise it
 * hands this dialog to MediaController.saveFilesFromMessages, whose callback slides over to the
 * name page. Save or the keyboard's Done action calls doneProgress, which slides back to the
 * progress page and writes the file under the chosen name. hasProgressMode tracks which page is
 * active and gates both Cancel and doneProgress.
 */
package org.telegram.ui.Components;

import app.resources.StringIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.MediaPathFragment;
import org.telegram.ui.MessageDocumentFragment;

public class SaveToDownloadAlert extends AlertDialog {

    /**
     * Holds both pages on top of each other; switching pages is done by translating them
     * horizontally rather than by swapping children.
     */
    private FrameLayout containerView;

    /**
     * Progress page: status text, line bar and percent label; visible at start.
     */
    private FrameLayout page1;
    private LineProgressView lineProgressView;
    private TextView lineProgressViewPercent;
    private TextView messageTextView;

    /**
     * File-name page: title and single-line editor; starts invisible and is slid in once the file
     * is ready.
     */
    private FrameLayout page2;
    private EditTextBoldCursor editText;
    private TextView titleTextView;

    /**
     * True while the progress page is the active one. doneProgress does nothing while it is set,
     * and Cancel only posts filesLoadCancel while it is set.
     */
    private boolean hasProgressMode = true;
    /**
     * Set by doneProgress; the save-success callback dismisses the dialog only when this is true.
     */
    private boolean savingMode;
    /**
     * Set by the Cancel button and cleared when a new save starts in doneProgress; read through
     * isCanceled().
     */
    private boolean isCanceled;
    /**
     * Last accepted percent, always within 0..100 after setProgress clamps it; rendered by
     * updateLineProgressTextView.
     */
    private int currentProgress;

    public SaveToDownloadAlert(Context context, BaseFragment fragment, MessageObject messageObject, String path, Theme.ResourcesProvider resourcesProvider) {
        super(context, 0, resourcesProvider);

        // Cancel posts filesLoadCancel on the UI thread only if a load or save is running, then
        // hides the keyboard and dismisses, because button clicks do not dismiss by themselves
        // here.
        setNegativeButton(LocaleController.getString("Cancel", StringIds.Cancel), (dialog, which) -> {
            AndroidUtilities.runOnUIThread(() -> {
                if(hasProgressMode && fragment != null) {
                    fragment.getNotificationCenter().postNotificationName(NotificationCenter.filesLoadCancel);
                }
            });
            isCanceled = true;
            AndroidUtilities.hideKeyboard(editText);
            dismiss();
        });
        // The empty handler only makes the button exist; its real click action is attached after
        // showDialog, once getButton can return the view.
        setPositiveButton(LocaleController.getString("Save", StringIds.Save), (dialog, which) -> {
        });
        // Name resolution order: the message's own save name, then the last segment of path, then
        // a generated name. For example, path "/d/clip.mp4" gives "clip.mp4". f is non-null
        // whenever path is non-empty, so generation runs only when both sources are empty.
        String fileName = MessageObject.getFileNameForSave(messageObject.messageOwner);

        if (TextUtils.isEmpty(fileName)) {
            File f = null;
            if (!TextUtils.isEmpty(path)) {
                f = new File(path);
            }
            if (f != null) {
                fileName = f.getName();
            } else {
                // Passes 1 for video or GIF messages and 0 otherwise.
                fileName = AndroidUtilities.generateFileName(messageObject.isVideo() || messageObject.isGif() ? 1 : 0, null, null);
            }
        }
        // Effectively final copy so the delayed selection lambda below can read the name.
        String initialFileName = fileName;

        containerView = new FrameLayout(context);
        setCustomView(containerView, LayoutHelper.WRAP_CONTENT);

        // Pass 0 builds the progress page and pass 1 builds the name page, so page2 is added after
        // page1 and sits above it.
        for(int i = 0; i < 2; i++) {
            if(i == 0) {
                page1 = new FrameLayout(context);
                page1.setX(0);
                page1.setVisibility(View.VISIBLE);
                containerView.addView(page1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

                LinearLayout lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.VERTICAL);
                page1.addView(lineLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

                messageTextView = new TextView(context);
                messageTextView.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
                messageTextView.setTypeface(AndroidUtilities.getTypeface(null));
                messageTextView.setText(LocaleController.getString("Loading", StringIds.Loading));
                messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                messageTextView.setMovementMethod(new AndroidUtilities.LinkMovementMethodMy());
                messageTextView.setLinkTextColor(getThemedColor(Theme.key_dialogTextLink));
                messageTextView.setClickable(false);
                messageTextView.setEnabled(false);
                messageTextView.setGravity(Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
                lineLayout.addView(messageTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP| (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), 24, 0, 24, 20));

                lineProgressView = new LineProgressView(context);
                lineProgressView.setProgress(0.0f, false);
                lineProgressView.setProgressColor(getThemedColor(Theme.key_dialogLineProgress));
                lineProgressView.setBackColor(getThemedColor(Theme.key_dialogLineProgressBackground));
                lineLayout.addView(lineProgressView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 24, 0, 24, 0));

                lineProgressViewPercent = new TextView(getContext());
                lineProgressViewPercent.setTypeface(AndroidUtilities.bold());
                lineProgressViewPercent.setGravity(Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
                lineProgressViewPercent.setTextColor(getThemedColor(Theme.key_dialogTextGray2));
                lineProgressViewPercent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                lineLayout.addView(lineProgressViewPercent, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), 23, 4, 23, 0));
                // Shows "0%" before any progress arrives.
                updateLineProgressTextView();
            } else {
                page2 = new FrameLayout(context);
                // Parks the name page to the side it will slide in from: right for left-to-right
                // layouts, left for right-to-left ones.
                page2.setX(LocaleController.isRTL ? -containerView.getMeasuredWidth() : containerView.getMeasuredWidth());
                page2.setVisibility(View.INVISIBLE);
                containerView.addView(page2, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP));

                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                page2.addView(layout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0, 8, 0, 0));

                titleTextView = new TextView(getContext());
                titleTextView.setText(LocaleController.getString("FileName", StringIds.FileName));
                titleTextView.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                titleTextView.setTypeface(AndroidUtilities.bold());
                titleTextView.setGravity(Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));

                layout.addView(titleTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), 24, 0, 24, 10));

                editText = new EditTextBoldCursor(context);
                editText.setBackground(null);
                editText.setLineColors(getThemedColor(Theme.key_dialogInputField), getThemedColor(Theme.key_dialogInputFieldActivated), getThemedColor(Theme.key_text_RedRegular));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                editText.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
                editText.setMaxLines(1);
                editText.setSupportRtlHint(false);
                editText.setLines(1);
                editText.setText(initialFileName);
                // Plain single-line text; sentence capitalization affects only the keyboard's
                // suggestion, not the stored name.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                editText.setGravity(Gravity.TOP | Gravity.LEFT);
                editText.setSingleLine(true);
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editText.setCursorColor(getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
                editText.setCursorSize(AndroidUtilities.dp(20));
                editText.setCursorWidth(1.5f);
                editText.setPadding(0, AndroidUtilities.dp(4), 0, 0);
                layout.addView(editText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 36, Gravity.TOP | Gravity.LEFT, 24, 6, 24, 0));
                // Done on the soft keyboard runs the same save path as the Save button.
                editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        doneProgress(fragment, messageObject, path, resourcesProvider);
                        return true;
                    }
                    return false;
                });
            }
        }
        // Buttons no longer close the dialog automatically; every exit path calls dismiss itself,
        // which lets Save keep the dialog open while the save runs.
        setDismissDialogByButtons(false);

        ArrayList<MessageObject> messageObjectList = new ArrayList<>();
        messageObjectList.add(messageObject);

        // Captures the sanitized initial name now for the background load below; later edits to
        // the field do not change this value.
        String finalFileName = FileLoader.fixFileName(editText.getText().toString());
        File file1 = null;
        if (path != null) {
            file1 = new File(path);
        }
        // The dialog must be shown before getButton can return the button views adjusted next.
        fragment.showDialog(this);
        View positiveView = getButton(DialogInterface.BUTTON_POSITIVE);
        // Save stays hidden and disabled while on the progress page.
        positiveView.setAlpha(0);
        positiveView.setVisibility(View.GONE);
        positiveView.setEnabled(false);
        View negativeView = getButton(DialogInterface.BUTTON_NEGATIVE);
        // Cancel is shifted into Save's empty slot: right by Save's width plus 5dp in
        // left-to-right layouts, left by the width plus 8dp in right-to-left ones.
        // updateViewsVisibilityAnimated later moves it back to 0.
        negativeView.setX(!LocaleController.isRTL ? positiveView.getMeasuredWidth() + AndroidUtilities.dp(5) : -(positiveView.getMeasuredWidth() + AndroidUtilities.dp(8)));

        // The local file already exists, so no loading is needed: the name page is shown at once
        // without animation.
        if(file1 != null && file1.exists()) {
            hasProgressMode = false;
            updateViewsVisibilityAnimated(false);

            // After 250ms, selects the base name and opens the keyboard. For "report.pdf",
            // lastIndexOf('.') is 6, so "report" is selected; a name without a dot is selected
            // whole.
            AndroidUtilities.runOnUIThread(() -> {
                if(editText != null) {
                    if(editText.getText() != null) {
                        int i = initialFileName.lastIndexOf('.');
                        if (i != -1) {
                            editText.setSelection(0, i);
                        } else {
                            editText.setSelection(0, editText.getText().length());
                        }
                    }
                    editText.requestFocus();
                    AndroidUtilities.showKeyboard(editText);
                }
            }, 250);
        } else {
            // Starts the load after 150ms with this dialog as the progress target. The completion
            // callback leaves progress mode and slides to the name page.
            AndroidUtilities.runOnUIThread(() -> {
                MediaController.saveFilesFromMessages(context, this, fragment.getAccountInstance(), messageObjectList, finalFileName, true, progress -> {
                    hasProgressMode = false;
                    updateViewsVisibilityAnimated(true);
                });
            }, 150);
        }

        // Replaces the default button click handling so Save validates and saves without relying
        // on the dialog's own button dispatch.
        positiveView.setOnClickListener((view) -> {
            doneProgress(fragment, messageObject, path, resourcesProvider);
        });
    }

    /**
     * Formats currentProgress as a whole percent, e.g. 42 becomes "42%". It is a no-op before the
     * label exists.
     */
    private void updateLineProgressTextView() {
        if (lineProgressViewPercent != null) {
            lineProgressViewPercent.setText(String.format("%d%%", currentProgress));
        }
    }

    /**
     * Reverses updateViewsVisibilityAnimated. It resets the bar to 0, switches the text to
     * "Saving", fades Save out, slides Cancel back into Save's slot, and slides page1 in while
     * page2 slides out, all over 400ms. It returns early if either page or the container is
     * missing.
     */
    public void animateToProgress() {
        if(page1 == null || page2 == null || containerView == null) {
            return;
        }
        if(lineProgressView != null) {
            lineProgressView.setProgress(0, false);
            currentProgress = 0;
        }
        updateLineProgressTextView();

        if(messageTextView != null) {
            messageTextView.setText(LocaleController.getString("Saving", StringIds.Saving));
        }

        // Buttons may be null; the fade and slide for them are added only when the views exist.
        View positiveView = getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeView = getButton(DialogInterface.BUTTON_NEGATIVE);
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        if(positiveView != null) {
            positiveView.setEnabled(false);
            animators.add(ObjectAnimator.ofFloat(positiveView, View.ALPHA, 1.0f, 0.0f));
            if(negativeView != null) {
                animators.add(ObjectAnimator.ofFloat(negativeView, View.TRANSLATION_X, 0, LocaleController.isRTL ? -(positiveView.getMeasuredWidth() + AndroidUtilities.dp(8)) : positiveView.getMeasuredWidth() + AndroidUtilities.dp(5)));
            }
        }
        page1.setVisibility(View.VISIBLE);
        // page1 enters from the left in left-to-right layouts and from the right in right-to-left
        // ones, ending at translation 0.
        animators.add(ObjectAnimator.ofFloat(page1, View.TRANSLATION_X, LocaleController.isRTL ? containerView.getMeasuredWidth() : -containerView.getMeasuredWidth(), 0));
        animators.add(ObjectAnimator.ofFloat(page2, View.TRANSLATION_X, 0, LocaleController.isRTL ? -containerView.getMeasuredWidth() : containerView.getMeasuredWidth()));
        animatorSet.playTogether(animators);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // page2 uses a hardware layer only while moving and is then hidden and disabled. Save is
        // set to GONE so it takes no space on the progress page.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (page2 != null) {
                    page2.setLayerType(View.LAYER_TYPE_NONE, null);
                    page2.setVisibility(View.INVISIBLE);
                    page2.setEnabled(false);
                }
                if (positiveView != null) {
                    positiveView.setVisibility(View.GONE);
                    positiveView.setEnabled(false);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                page2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        });
        animatorSet.start();
    }

    /**
     * Acts only on the name page (hasProgressMode false) and only while the fragment has an
     * activity. An empty name vibrates for 200ms and shakes the field, leaving the dialog on the
     * name page.
     */
    public void doneProgress(BaseFragment fragment, MessageObject messageObject, String path, Theme.ResourcesProvider resourcesProvider) {
        if(!hasProgressMode && fragment.getParentActivity() != null) {
            if (editText.length() == 0) {
                Vibrator v = (Vibrator) ApplicationLoader.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(200);
                }
                AndroidUtilities.shakeView(editText);
                return;
            }
            String finalFileName = FileLoader.fixFileName(editText.getText().toString());

            // Enters progress mode before the save starts so that a Cancel press posts
            // filesLoadCancel and a second Done or Save is ignored.
            hasProgressMode = true;
            savingMode = true;
            isCanceled = false;
            AndroidUtilities.runOnUIThread(() -> {
                AndroidUtilities.hideKeyboard(editText);
            });
            // Hides the keyboard first, then slides to the progress page 250ms later.
            AndroidUtilities.runOnUIThread(this::animateToProgress, 250);

            // Source path lookup depends on the fragment type. MediaPathFragment resolves it by
            // message id and quality, and MessageDocumentFragment by message id. Any other
            // fragment uses the currently playing message, if there is one.
            String finalPath;
            if (fragment instanceof MediaPathFragment) {
                MediaPathFragment mediaPathFragment = (MediaPathFragment) fragment;
                finalPath = mediaPathFragment.getPathByMessageId(messageObject.getId(), messageObject.qualityToSave);
            } else if (fragment instanceof MessageDocumentFragment) {
                MessageDocumentFragment messageDocumentFragment = (MessageDocumentFragment) fragment;
                finalPath = messageDocumentFragment.getPathByMessageId(messageObject.getId());
            } else {
                finalPath = null;
                MessageObject messageObjectP = MediaController.getInstance().getPlayingMessageObject();
                if (messageObjectP != null) {
                    String pathP = messageObjectP.messageOwner.attachPath;
                    // the playing message's attach path is used only if the file exists
                    if (pathP != null && pathP.length() > 0) {
                        File file = new File(pathP);
                        if (file.exists()) {
                            finalPath = pathP;
                        }
                    }
                    // Falls back to the loader's path for the playing message when its attach path
                    // is empty or the file is absent.
                    if (finalPath == null || finalPath.length() == 0) {
                        finalPath = FileLoader.getInstance(fragment.getCurrentAccount()).getPathToMessage(messageObjectP.messageOwner, true).toString();
                    }
                }
            }

            // Any lookup that produced null falls back to the path passed to the constructor.
            if (finalPath == null) {
                finalPath = path;
            }

            // Captured as finals for the save callback.
            final boolean videoFinal = messageObject.isVideo();
            final boolean photoFinal = messageObject.isPhoto();
            final boolean gifFinal = messageObject.isGif();

            if (!TextUtils.isEmpty(finalPath)) {
                // Music is saved with type 3 and everything else with type 2. The MIME type comes
                // from the document, or is "" when there is none.
                MediaController.saveFile(finalPath, fragment.getParentActivity(), messageObject.isMusic() ? 3 : 2, finalFileName, messageObject.getDocument() != null ? messageObject.getDocument().mime_type : "", (uri) -> {

                    // Chooses the bulletin by the first match among photo, video and GIF, in that
                    // order; a message that is none of these gets UNKNOWN.
                    BulletinFactory.FileType type = photoFinal ? BulletinFactory.FileType.PHOTO_TO_DOWNLOADS : (videoFinal? BulletinFactory.FileType.VIDEO_TO_DOWNLOADS : (gifFinal ? BulletinFactory.FileType.GIF_TO_DOWNLOADS : BulletinFactory.FileType.UNKNOWN));
                    BulletinFactory.of(fragment).createDownloadBulletin(type, resourcesProvider).show();
                    if(savingMode) {
                        AndroidUtilities.hideKeyboard(editText);
                        dismiss();
                    }
                }, true, this, () -> {
                    BulletinFactory.of(fragment).createInfoBulletin(LocaleController.getString("FileNotSaved", StringIds.FileNotSaved), false).show();
                    AndroidUtilities.hideKeyboard(editText);
                    dismiss();
                });
            } else {
                // No usable source path: reports failure and closes at once without starting a
                // save.
                BulletinFactory.of(fragment).createInfoBulletin(LocaleController.getString("FileNotSaved", StringIds.FileNotSaved), false).show();
                AndroidUtilities.hideKeyboard(editText);
                dismiss();
            }
        }
    }

    /**
     * Lets callers tell a user cancel apart from a normal dismiss.
     */
    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Values outside 0..100 reset to 0 rather than being clamped, so 150 shows "0%", while 57 sets
     * the bar to 0.57 and the label to "57%". The bar animates to the new value.
     */
    @Override
    public void setProgress(int progress) {
        if (progress < 0 || progress > 100) {
            progress = 0;
        }
        currentProgress = progress;
        if(lineProgressView != null) {
            lineProgressView.setProgress(progress / 100.0f, true);
            updateLineProgressTextView();
        }
    }

    /**
     * Switches to the name page. When animated is true it mirrors animateToProgress: Save fades
     * in, Cancel slides back to 0, page1 leaves and page2 enters over 400ms. When false it places
     * everything immediately. It returns early if either page or the container is missing.
     */
    public void updateViewsVisibilityAnimated(boolean animated) {
        if(page1 == null || page2 == null || containerView == null) {
            return;
        }
        View positiveView = getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeView = getButton(DialogInterface.BUTTON_NEGATIVE);

        if(animated) {
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            if(positiveView != null) {
                positiveView.setVisibility(View.VISIBLE);
                positiveView.setEnabled(true);
                animators.add(ObjectAnimator.ofFloat(positiveView, View.ALPHA, 0.0f, 1.0f));
                if(negativeView != null) {
                    animators.add(ObjectAnimator.ofFloat(negativeView, View.TRANSLATION_X, (!(LocaleController.isRTL) ? positiveView.getMeasuredWidth() + AndroidUtilities.dp(5) : -(positiveView.getMeasuredWidth() + AndroidUtilities.dp(8))), 0));
                }
            }
            page2.setVisibility(View.VISIBLE);
            animators.add(ObjectAnimator.ofFloat(page1, View.TRANSLATION_X, 0, LocaleController.isRTL ? containerView.getMeasuredWidth() : -containerView.getMeasuredWidth()));
            animators.add(ObjectAnimator.ofFloat(page2, View.TRANSLATION_X, LocaleController.isRTL ? -containerView.getMeasuredWidth() : containerView.getMeasuredWidth(), 0));
            animatorSet.playTogether(animators);
            animatorSet.setDuration(400);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (page1 != null) {
                        page1.setLayerType(View.LAYER_TYPE_NONE, null);
                        page1.setVisibility(View.INVISIBLE);
                        page1.setEnabled(false);
                    }
                    // Selection runs 150ms after the slide ends and uses the field's current text,
                    // selecting everything before the last dot.
                    AndroidUtilities.runOnUIThread(() -> {
                        if(editText != null) {
                            if(editText.getText() != null) {
                                int i = editText.getText().toString().lastIndexOf('.');
                                if (i != -1) {
                                    editText.setSelection(0, i);
                                } else {
                                    editText.setSelection(0, editText.getText().length());
                                }
                            }
                            editText.requestFocus();
                            AndroidUtilities.showKeyboard(editText);
                        }
                    }, 150);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // page1 uses a hardware layer only while it slides, and the layer is released
                    // in onAnimationEnd.
                    page1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            });
            animatorSet.start();
        } else {
            // The immediate path does not select text or show the keyboard; the constructor
            // schedules that itself after 250ms.
            page2.setVisibility(View.VISIBLE);
            // page1 is parked off-screen on the side opposite to where page2 came from.
            page1.setX(LocaleController.isRTL ? containerView.getMeasuredWidth() : -containerView.getMeasuredWidth());
            page2.setX(0);
            if(positiveView != null) {
                positiveView.setVisibility(View.VISIBLE);
                positiveView.setEnabled(true);

                positiveView.setAlpha(1f);
                if(negativeView != null) {
                    negativeView.setX(0f);
                }
            }
            // Keeps the hidden progress page from receiving input while the name page is shown.
            if(page1 != null) {
                page1.setVisibility(View.INVISIBLE);
                page1.setEnabled(false);
            }
        }
    }
}
