/*
 * Wraps an untyped accessibility record and forwards scroll-related setters (item count,
 * scrollable flag, from index and to index) to a static implementation picked once from the SDK
 * level when the class loads. From SDK 14 up, every setter goes to RecordApi14; below 14, each
 * setter is a no-op. Equality and hash code follow the wrapped record, so two wrappers around one
 * record compare equal.
 */
package android.support.v4.view.accessibility;

import android.os.Build;

public class RecordCompat {

	private final Object record;

	static class Api14Impl extends BaseImpl {
		@Override
		public void setItemCount(Object record, int itemCount) {
			RecordApi14.setItemCount(record, itemCount);
		}

		@Override
		public void setScrollable(Object record, boolean scrollable) {
			RecordApi14.setScrollable(record, scrollable);
		}

		@Override
		public void setFromIndex(Object record, int fromIndex) {
			RecordApi14.setFromIndex(record, fromIndex);
		}

		@Override
		public void setToIndex(Object record, int toIndex) {
			RecordApi14.setToIndex(record, toIndex);
		}
	}

	/**
	 * Api15Impl and Api16Impl add nothing, so levels 15 and up behave exactly as 14 does.
	 */
	static class Api15Impl extends Api14Impl {
	}

	static class Api16Impl extends Api15Impl {
	}

	static class BaseImpl implements Impl {

		public void setItemCount(Object record, int itemCount) {
		}

		public void setScrollable(Object record, boolean scrollable) {
		}

		public void setFromIndex(Object record, int fromIndex) {
		}

		public void setToIndex(Object record, int toIndex) {
		}
	}

	interface Impl {
		void setItemCount(Object record, int itemCount);

		void setScrollable(Object record, boolean scrollable);

		void setFromIndex(Object record, int fromIndex);

		void setToIndex(Object record, int toIndex);
	}

	/**
	 * Shared by every instance; the static block below fills it during class initialization,
	 * before any constructor or setter can run.
	 */
	private static Impl impl;

	static {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= 16) {
			impl = new Api16Impl();
		} else if (sdkInt >= 15) {
			impl = new Api15Impl();
		} else if (sdkInt >= 14) {
			impl = new Api14Impl();
		} else {
			impl = new BaseImpl();
		}

	}

	public RecordCompat(Object record) {
		this.record = record;
	}

	public void setFromIndex(int fromIndex) {
		impl.setFromIndex(record, fromIndex);
	}

	public void setScrollable(boolean scrollable) {
		impl.setScrollable(record, scrollable);
	}

	public void setItemCount(int itemCount) {
		impl.setItemCount(record, itemCount);
	}

	public void setToIndex(int toIndex) {
		impl.setToIndex(record, toIndex);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}

		// Comparing exact classes means an instance of a subclass never equals a plain
		// RecordCompat, even when both wrap the same record.
		if (this.getClass() != obj.getClass()) {
			return false;
		}

		RecordCompat other = (RecordCompat) obj;
		if (record == null) {
			if (other.record != null)
				return false;
		} else if (!record.equals(other.record)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals: a null record hashes to 0, otherwise the record's own hash is used.
		return (record == null) ? 0 : record.hashCode();
	}
}
