/*
 * Empty marker type whose instance is passed to VideoLoadTask's public constructor, which ignores
 * it.
 */
package com.cyvera.whats.scan.status;

public class AccessMarkerB {
}
