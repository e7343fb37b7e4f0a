/*
 * Loads drawables by resource name and caches them for the life of this instance. load checks the
 * map first; only on a miss does it resolve the name to a drawable id in this app's package and
 * load it.
 */
package com.seldatra.guidesforandroiddd;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's drawables by name and keeps them, so a second load of a name reuses the first.
 */
public class IconLoader {
	private final Map<String, Drawable> icons = new HashMap<String, Drawable>();

	public Drawable load(Context context, String name) {
		Drawable icon = icons.get(name);
		if (icon == null) {
			// getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws, so
			// nothing is cached for that name.
			int id = context.getResources().getIdentifier(name, "drawable",
					context.getPackageName());
			icon = context.getResources().getDrawable(id);
			// Later calls for the name return this same Drawable object, so any state change on it
			// is seen by every user.
			icons.put(name, icon);
		}
		return icon;
	}
}
