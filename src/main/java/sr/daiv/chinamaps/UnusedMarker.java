/*
 * Declares an empty public final class with no members.
 */
package sr.daiv.chinamaps;

public final class UnusedMarker {
	
	
}
