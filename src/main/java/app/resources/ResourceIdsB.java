/*
 * Holds one compile-time int constant, 0x7f050005, read as ResourceIdsB.resourceId.
 */
package app.resources;

public abstract class ResourceIdsB {
	public static final int resourceId = 0x7f050005;
}
