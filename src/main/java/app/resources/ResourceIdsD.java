/*
 * Holds one compile-time int constant, 0x7f070085, read as ResourceIdsD.resourceId.
 */
package app.resources;

public abstract class ResourceIdsD {
	public static final int resourceId = 0x7f070085;
}
