/*
 * Re-exports the save dialog's string resource ids from the app's R class as int constants, each
 * holding the same value as its R.string field.
 */
package app.resources;

import org.telegram.messenger.R;

/**
 * String resource ids of the save dialog.
 */
public abstract class StringIds {
	public static final int Cancel = R.string.Cancel;
	public static final int Save = R.string.Save;
	public static final int Loading = R.string.Loading;
	public static final int FileName = R.string.FileName;
	public static final int Saving = R.string.Saving;
	public static final int FileNotSaved = R.string.FileNotSaved;
}
