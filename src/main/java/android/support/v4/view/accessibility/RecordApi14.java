package android.support.v4.view.accessibility;

import android.view.accessibility.AccessibilityRecord;

/**
 * The setters that RecordCompat forwards on API 14 and up. The untyped record is an
 * AccessibilityRecord.
 */
class RecordApi14 {

	public static void setItemCount(Object record, int itemCount) {
		((AccessibilityRecord) record).setItemCount(itemCount);
	}

	public static void setScrollable(Object record, boolean scrollable) {
		((AccessibilityRecord) record).setScrollable(scrollable);
	}

	public static void setFromIndex(Object record, int fromIndex) {
		((AccessibilityRecord) record).setFromIndex(fromIndex);
	}

	public static void setToIndex(Object record, int toIndex) {
		((AccessibilityRecord) record).setToIndex(toIndex);
	}
}
