/*
 * Checks the per-account lock in ReferencesByAccount. The first execute on an account succeeds and
 * later ones are refused until the reference is removed, and freeMap wakes a thread waiting in
 * lockMap on the account's monitor.
 */
package com.torravio.general;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReferencesByAccountTest {

	@Test(timeout = 20000)
	public void freeMapWakesTheWaiterWhileTheAccountStaysTaken() throws Exception {
		assertTrue(ReferencesByAccount.execute("0401000123"));
		assertFalse(ReferencesByAccount.execute("0401000123"));
		Object monitor = ReferencesByAccount.obtainObjectReference("0401000123");
		Thread waiter = new Thread(() -> {
			try {
				ReferencesByAccount.lockMap(monitor);
			} catch (InterruptedException e) {
			}
		});
		waiter.start();
		// Polling until the waiter is in TIMED_WAITING makes freeMap run only after lockMap has
		// started waiting.
		while (waiter.getState() != Thread.State.TIMED_WAITING)
			Thread.sleep(5);
		ReferencesByAccount.freeMap(monitor);
		waiter.join();
		// Waking the waiter does not release the account; removeReference does, and removing an
		// account that was never taken does not throw.
		assertFalse(ReferencesByAccount.execute("0401000123"));
		ReferencesByAccount.removeReference("0401000999");
		ReferencesByAccount.removeReference("0401000123");
		assertTrue(ReferencesByAccount.execute("0401000123"));
	}
}
