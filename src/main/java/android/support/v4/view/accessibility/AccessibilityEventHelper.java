/*
 * Reads and writes an accessibility event's item count through an implementation picked once, when
 * the class loads, from the running SDK level. At 19 and above, calls go to
 * AccessibilityEventApi19; below that, reads return 0 and writes are dropped. asRecord wraps an
 * event in RecordCompat for the record-level setters.
 */
package android.support.v4.view.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityEventHelper {

	/**
	 * Adds nothing, so SDK levels 14 to 18 get BaseImpl's defaults.
	 */
	static class Api14Impl extends BaseImpl {

	}

	static class Api19Impl extends Api14Impl {
		@Override
		public int getItemCount(AccessibilityEvent event) {
			return AccessibilityEventApi19.getItemCount(event);
		}

		@Override
		public void setItemCount(AccessibilityEvent event, int itemCount) {
			AccessibilityEventApi19.setItemCount(event, itemCount);
		}
	}

	static class BaseImpl implements Impl {

		/**
		 * Fallback: reports 0 whatever the event actually holds.
		 */
		public int getItemCount(AccessibilityEvent event) {

			return 0;
		}

		public void setItemCount(AccessibilityEvent event, int itemCount) {

		}

	}

	static interface Impl {
		public int getItemCount(AccessibilityEvent event);

		public void setItemCount(AccessibilityEvent event, int itemCount);
	}

	public static RecordCompat asRecord(AccessibilityEvent event) {

		return new RecordCompat(event);
	}

	private static Impl impl;

	static {
		int sdkInt = Build.VERSION.SDK_INT;

		if (sdkInt >= 19) {
			impl = new Api19Impl();
		} else if (sdkInt >= 14) {
			impl = new Api14Impl();
		} else {
			impl = new BaseImpl();
		}

	}

	public static int getItemCount(AccessibilityEvent event) {

		return impl.getItemCount(event);
	}

	public static void setItemCount(AccessibilityEvent event, int itemCount) {

		impl.setItemCount(event, itemCount);
	}

}
