/*
 * Declares an empty final class that has no fields, methods or explicit constructor.
 */
package app.localdb.build;

public final class LocalDbMarker {}
