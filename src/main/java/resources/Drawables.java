package resources;

import org.telegram.messenger.R;

/**
 * Drawable resource ids of the web file sheet.
 */
public abstract class Drawables {
	public static final int paste = R.drawable.paste;
}
