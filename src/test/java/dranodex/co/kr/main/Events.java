/*
 * Collects the events the module sends to its host callback and lets a test wait for one kind of
 * event, running Robolectric's main looper so that work posted there gets delivered. OnTransEvent
 * appends copies to a shared list. await takes the first match out of that list, so each event is
 * consumed once and in arrival order. The flow helpers drive the module step by step and check
 * that each step's event or return value carries result 1.
 */
package dranodex.co.kr.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dranodex.co.kr.transdirvermodule.SMTTransDriverMain;
import dranodex.co.kr.util.SMTCommon;

/** The host app's callback in the tests: keeps each event and waits for one while the main looper runs. */
public class Events implements SMTTransDriverMain.OnTransCallback {
	/**
	 * Copy-on-write lets await iterate and remove while the callback adds from another thread,
	 * without a ConcurrentModificationException.
	 */
	public final List<Message> got = new CopyOnWriteArrayList<>();

	@Override public void OnTransEvent(Message msg) {
		// Message.obtain copies what, arg1, arg2 and obj, so the kept event survives the original
		// being recycled after dispatch.
		got.add(Message.obtain(msg));
	}

	/** The first event of this kind, taken off the list; fails after ten seconds. */
	public Message await(int what) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs everything queued on the main looper, so callbacks posted there reach
			// OnTransEvent before the list is scanned.
			shadowOf(Looper.getMainLooper()).idle();
			for (Message m : got)
				if (m.what == what) {
					// Removing during the loop is allowed because the loop walks a snapshot of the
					// list and returns at once.
					got.remove(m);
					return m;
				}
			try { Thread.sleep(20); } catch (InterruptedException e) { break; }
		}
		fail("no event " + what + " in " + got);
		// Never reached, since fail throws; it only satisfies the compiler.
		return null;
	}

	/** Lists, sets device 0 and gains permission as a host app does in async mode: each step's event carries 1. */
	public void listSetAndPermit(SMTCatLinkageModuleMain cat) {
		cat.SMTListSearch();
		assertEquals(1, await(SMTCommon.EVT_LIST_SEARCH_COMPLETE).arg1);
		cat.SMTDeviceSet(0);
		assertEquals(1, await(SMTCommon.EVT_SET_DEVICE).arg1);
		cat.SMTPermission();
		assertEquals(1, await(SMTCommon.EVT_PERMISSION_SET).arg1);
	}

	/** A credit approval in sync mode: sent, its reply read with result 1; returns the fields, amount and response code checked. */
	public static LinkedHashMap<String, String> sale(SMTCatLinkageModuleMain cat) {
		assertTrue(cat.SMTSendData(2, "0101", approval()) > 0);
		LinkedHashMap<String, String> reply = new LinkedHashMap<>();
		assertEquals(1, cat.SMTRcvData(reply, 5000));
		assertEquals("1004", reply.get("승인금액"));
		assertEquals("00", reply.get("응답코드"));
		return reply;
	}

	/** The same in async mode: the reply reaches the callback as event 6 with result 1 and the fields. */
	public void saleAsync(SMTCatLinkageModuleMain cat) {
		assertTrue(cat.SMTSendData(2, "0101", approval()) > 0);
		Message received = await(SMTCommon.EVT_RECEIVE);
		assertEquals(1, received.arg1);
		assertEquals("1004", ((LinkedHashMap<?, ?>) received.obj).get("승인금액"));
		assertEquals("00", ((LinkedHashMap<?, ?>) received.obj).get("응답코드"));
	}

	/** A credit approval request (0101), its fields by name. */
	public static HashMap<String, String> approval() {
		HashMap<String, String> f = new HashMap<>();
		f.put("거래구분코드", "01");
		f.put("승인금액", "1004");
		f.put("세금", "91");
		f.put("봉사료", "0");
		f.put("할부개월 및 사용구분", "00");
		f.put("품목명", "커피");
		f.put("서명여부", "N");
		return f;
	}
}
