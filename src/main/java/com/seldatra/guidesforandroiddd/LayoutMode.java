package com.seldatra.guidesforandroiddd;

/**
 * What shared content LifecycleHelper lays into a page's content layout.
 */
public enum LayoutMode {
	// no shared content
	NONE
}
