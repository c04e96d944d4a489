/*
 * Checks under Robolectric that AccessibilityEventHelper reads and writes an event's item count.
 * It also checks that the RecordCompat from asRecord writes its setters through to that same event
 * and compares by the record it wraps.
 */
package android.support.v4.view.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityHelpersTest {

	@Test
	public void helperSetsAndReadsItemCount() {
		AccessibilityEvent event = AccessibilityEvent.obtain();
		AccessibilityEventHelper.setItemCount(event, 7);
		assertEquals(7, AccessibilityEventHelper.getItemCount(event));
		assertEquals(7, event.getItemCount());
	}

	@Test
	public void recordForwardsSettersToTheEvent() {
		AccessibilityEvent event = AccessibilityEvent.obtain();
		// The record wraps the event itself, so each setter below shows up on the event.
		RecordCompat record = AccessibilityEventHelper.asRecord(event);
		record.setItemCount(12);
		record.setScrollable(true);
		record.setFromIndex(3);
		record.setToIndex(9);
		assertEquals(12, event.getItemCount());
		assertTrue(event.isScrollable());
		assertEquals(3, event.getFromIndex());
		assertEquals(9, event.getToIndex());
	}

	@Test
	public void recordsAreEqualWhenTheWrappedRecordsAre() {
		AccessibilityEvent event = AccessibilityEvent.obtain();
		assertEquals(new RecordCompat(event), AccessibilityEventHelper.asRecord(event));
		assertEquals(new RecordCompat(event).hashCode(), new RecordCompat(event).hashCode());
		// A null wrapped record is allowed: two such wrappers are equal and hash to 0.
		assertEquals(new RecordCompat(null), new RecordCompat(null));
		assertEquals(0, new RecordCompat(null).hashCode());
		assertNotEquals(new RecordCompat(null), new RecordCompat(event));
		// An anonymous subclass wrapping the same event is unequal, so equality checks the class
		// as well.
		assertNotEquals(new RecordCompat(event), new RecordCompat(event) { });
	}
}
