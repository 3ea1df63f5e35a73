package resources;

import org.telegram.messenger.R;

/**
 * String resource ids of the web file sheet.
 */
public abstract class Strings {
	public static final int WebFileInfo2 = R.string.WebFileInfo2;
	public static final int URL = R.string.URL;
	public static final int Caption = R.string.Caption;
	public static final int Close = R.string.Close;
	public static final int Done = R.string.Done;
}
