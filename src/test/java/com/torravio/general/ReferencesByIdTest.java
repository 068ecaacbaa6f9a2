/*
 * Checks that ReferencesById runs each id once at a time, that removeReference wakes a thread
 * waiting on the id's monitor, and that cleanReference lets taken ids run again.
 */
package com.torravio.general;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReferencesByIdTest {

	@Test(timeout = 20000)
	public void aReferenceRunsOnceAtATimeAndItsRemovalWakesTheWaiter() throws Exception {
		assertTrue(ReferencesById.isValidProcess("ID1"));
		// ID1 is now taken, so a second call is refused, while ID2 is still free.
		assertFalse(ReferencesById.isValidProcess("ID1"));
		assertTrue(ReferencesById.isValidProcess("ID2"));
		Object monitor = ReferencesById.obtainObjectReference("ID1");
		Thread waiter = new Thread(() -> {
			try {
				ReferencesById.lockMap(monitor);
			} catch (InterruptedException e) {
			}
		});
		waiter.start();
		// Waits until the waiter sleeps in lockMap so that the removal is what ends its wait.
		while (waiter.getState() != Thread.State.TIMED_WAITING)
			Thread.sleep(5);
		ReferencesById.removeReference("ID1");
		waiter.join();
		assertTrue(ReferencesById.isValidProcess("ID1"));
		// ID2 is still taken from the start, and after cleanReference it may run again.
		ReferencesById.cleanReference();
		assertTrue(ReferencesById.isValidProcess("ID2"));
	}
}
