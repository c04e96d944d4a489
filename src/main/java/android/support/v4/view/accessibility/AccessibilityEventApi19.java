package android.support.v4.view.accessibility;

import android.view.accessibility.AccessibilityEvent;

/**
 * The item count calls that AccessibilityEventHelper makes on API 19 and up.
 */
class AccessibilityEventApi19 {

	public static int getItemCount(AccessibilityEvent event) {
		return event.getItemCount();
	}

	public static void setItemCount(AccessibilityEvent event, int itemCount) {
		event.setItemCount(itemCount);
	}
}
