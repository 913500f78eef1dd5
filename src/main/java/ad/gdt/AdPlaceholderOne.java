/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package ad.gdt;

public final class AdPlaceholderOne {}
