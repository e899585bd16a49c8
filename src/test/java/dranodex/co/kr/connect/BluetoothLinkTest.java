/*
 * Drives the module's Bluetooth paths under Robolectric. radioOn grants permissions, reports the
 * Bluetooth feature and enables the shadow adapter before each test; device makes shadow devices
 * of a chosen type and bond state; search builds a new module into cat and feeds it discovery
 * broadcasts, so SMTDeviceSet(0) picks from that search. Classic tests put a CatTerminal on the
 * RFCOMM socket's piped streams through terminalOn, or write the terminal's bytes themselves. LE
 * tests hand the module's GATT shadow a service and call its callback directly. Events collects
 * what the module posts, and await returns the message for one event.
 */
package dranodex.co.kr.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.UUID;

import dranodex.co.kr.main.Events;
import dranodex.co.kr.main.SMTCatLinkageModuleMain;
import dranodex.co.kr.util.SMTCommon;
import stubs.CatTerminal;

/** Bluetooth classic and LE links, Robolectric's radio on one side, the terminal stand-in on the other. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkTest {
	/**
	 * The well-known Serial Port Profile UUID; the tests ask a device for a socket with it to
	 * reach that socket's shadow streams.
	 */
	private static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private final Application app = RuntimeEnvironment.getApplication();
	private final Events events = new Events();
	private final CatTerminal terminal = new CatTerminal();
	private BluetoothAdapter adapter;
	private SMTCatLinkageModuleMain cat;

	@Before public void radioOn() {
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
	}

	/**
	 * Type chooses the classic or the LE path; bond state is what the pairing test and leErrors
	 * vary.
	 */
	private static BluetoothDevice device(String address, int type, int bond) {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
		shadowOf(device).setType(type);
		shadowOf(device).setBondState(bond);
		return device;
	}

	/** Searches as the host app does: the paired devices, then those the radio finds; returns the list of event 2. */
	@SuppressWarnings("unchecked")
	private SparseArray<Object> search(boolean sync, BluetoothDevice paired, BluetoothDevice... found) {
		// The bonded set is replaced on every call, so a paired device from an earlier search does
		// not carry over.
		shadowOf(adapter).setBondedDevices(paired == null ? Collections.emptySet() : new HashSet<>(Collections.singleton(paired)));
		// Each search makes a new module, and the test's later calls act on this one.
		cat = new SMTCatLinkageModuleMain(app, SMTCommon.CONNECT_TYPE_BLUETOOTH, events, sync);
		cat.SMTListSearch();
		for (BluetoothDevice device : found)
			app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		// Runs the queued broadcast deliveries on the main looper, so the module's receivers see
		// them before the list is awaited.
		shadowOf(Looper.getMainLooper()).idle();
		// Sync callers use the module directly and do not wait for EVT_LIST_SEARCH_COMPLETE.
		if (sync) return null;
		return (SparseArray<Object>) events.await(SMTCommon.EVT_LIST_SEARCH_COMPLETE).obj;
	}

	/**
	 * The stand-in on the RFCOMM socket's streams: answers one request and closes its side (a sync read then
	 * ends, whatever it waits for), or else answers until the module closes its side.
	 */
	private void terminalOn(BluetoothDevice device, boolean once) throws Exception {
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL);
		// Bytes written to the feeder are what the module's socket reads; the output sink yields
		// what the module writes.
		PipedOutputStream toModule = shadowOf(socket).getInputStreamFeeder();
		// A daemon thread, so a pipe read that is still blocked does not keep the JVM alive after
		// the test.
		LanLinkTest.daemon(() -> {
			try {
				if (once) {
					terminal.exchange(shadowOf(socket).getOutputStreamSink(), toModule);
					// Closing ends the module's input stream after the single reply.
					toModule.close();
				} else terminal.serve(shadowOf(socket).getOutputStreamSink(), toModule);
			} catch (Exception e) {
				// the test is over
			}
		});
	}

	@Test public void discoveryListsPairedDevicesFirst() {
		BluetoothDevice paired = device("00:11:22:33:44:01", BluetoothDevice.DEVICE_TYPE_CLASSIC, BluetoothDevice.BOND_BONDED);
		BluetoothDevice found = device("00:11:22:33:44:02", BluetoothDevice.DEVICE_TYPE_CLASSIC, BluetoothDevice.BOND_NONE);
		SparseArray<Object> list = search(false, paired, found);

		// The search posts the permission event first, then searching with 1, then one searching
		// event per device found.
		assertEquals(1, events.await(SMTCommon.EVT_PERMISSION_SET).arg1);
		assertEquals(1, events.await(SMTCommon.EVT_LIST_SEARCHING).arg1);           // the search started
		assertSame(found, events.await(SMTCommon.EVT_LIST_SEARCHING).obj);        // an unpaired device found
		// Paired devices come first in the list, then the found ones.
		assertEquals(2, list.size());
		assertSame(paired, list.get(0));
		assertSame(found, list.get(1));

		// a second search on the same module lists them again
		cat.SMTListSearch();
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		// Two entries again, not four, though only the found device was broadcast this time.
		assertEquals(2, ((SparseArray<?>) events.await(SMTCommon.EVT_LIST_SEARCH_COMPLETE).obj).size());
		// Cleared so that later awaits cannot match messages of the first module.
		events.got.clear();

		shadowOf(adapter).setEnabled(false);
		cat = new SMTCatLinkageModuleMain(app, SMTCommon.CONNECT_TYPE_BLUETOOTH, events, false);
		cat.SMTListSearch();
		// With the adapter off, the search posts -2005 instead of 1.
		assertEquals(-2005, events.await(SMTCommon.EVT_LIST_SEARCHING).arg1);
	}

	@Test public void classicAsyncPairsConnectsAndExchanges() throws Exception {
		BluetoothDevice device = device("00:11:22:33:44:03", BluetoothDevice.DEVICE_TYPE_CLASSIC, BluetoothDevice.BOND_NONE);
		search(false, null, device);
		cat.SMTDeviceSet(0);
		assertEquals(1, events.await(SMTCommon.EVT_SET_DEVICE).arg1);
		// A bond change from bonding to bonded, which the module answers with EVT_BOND_CHANGE 1.
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
				.putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
				.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
		assertEquals(1, events.await(SMTCommon.EVT_BOND_CHANGE).arg1);

		terminalOn(device, false);
		// In async mode, connect both returns 1 and posts EVT_CONNECT.
		assertEquals(1, cat.SMTDeviceConnect());
		assertEquals(1, events.await(SMTCommon.EVT_CONNECT).arg1);
		events.saleAsync(cat);

		// the terminal's side closes: the end of its stream is posted once
		shadowOf(device.createRfcommSocketToServiceRecord(SERIAL)).getInputStreamFeeder().close();
		Thread.sleep(100);
		cat.SMTDeviceDisConnect();
		// The end of the stream arrives as EVT_RECEIVE -1007, and the last check requires that no
		// second EVT_RECEIVE is left in got.
		assertEquals(-1007, events.await(SMTCommon.EVT_RECEIVE).arg1);
		assertEquals(1, events.await(SMTCommon.EVT_DISCONNECT).arg1);
		assertTrue(events.got.stream().noneMatch(m -> m.what == SMTCommon.EVT_RECEIVE));
	}

	@Test public void classicSyncExchange() throws Exception {
		BluetoothDevice device = device("00:11:22:33:44:04", BluetoothDevice.DEVICE_TYPE_CLASSIC, BluetoothDevice.BOND_BONDED);
		// Already bonded and synchronous, so neither a bond broadcast nor event waits are needed.
		search(true, device);
		cat.SMTDeviceSet(0);
		terminalOn(device, true);
		assertEquals(1, cat.SMTDeviceConnect());
		Events.sale(cat);
		// The CatTerminal records the module's answer to its reply: three bytes of 6.
		assertArrayEquals(new byte[] {6, 6, 6}, terminal.answers.get(0));
		cat.SMTDeviceDisConnect();
	}

	@Test public void classicErrorReplyEndsTheSale() throws Exception {
		BluetoothDevice device = device("00:11:22:33:44:08", BluetoothDevice.DEVICE_TYPE_CLASSIC, BluetoothDevice.BOND_BONDED);
		search(true, device);
		cat.SMTDeviceSet(0);
		// There is no terminalOn here: the test writes the terminal's bytes itself after the
		// request is sent.
		assertEquals(1, cat.SMTDeviceConnect());
		assertTrue(cat.SMTSendData(2, "0101", Events.approval()) > 0);
		// NACK then DLE in one write, and the terminal's side closes
		PipedOutputStream toModule = shadowOf(device.createRfcommSocketToServiceRecord(SERIAL)).getInputStreamFeeder();
		toModule.write(new byte[] {21, 16});
		toModule.close();
		// The same bytes give -4000 over LAN as well.
		assertEquals(-4000, cat.SMTRcvData(new LinkedHashMap<>(), 5000));
		cat.SMTDeviceDisConnect();
	}

	/** The terminal's LE service, with TX, RX and MODE unless told otherwise. */
	private static BluetoothGattService service(boolean characteristics) {
		// Without characteristics the service still exists, and leErrors and
		// leBuiltWithACallbackReportsToIt expect that case to end in -2306.
		BluetoothGattService service = new BluetoothGattService(SMTBluetoothBLE.TRUCONNECT_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		if (characteristics) {
			service.addCharacteristic(new BluetoothGattCharacteristic(SMTBluetoothBLE.TX_UUID,
					BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
			service.addCharacteristic(new BluetoothGattCharacteristic(SMTBluetoothBLE.RX_UUID,
					BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
			service.addCharacteristic(new BluetoothGattCharacteristic(SMTBluetoothBLE.MODE_UUID,
					BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		}
		return service;
	}

	/** Connects an LE device whose GATT offers the service; returns the GATT. */
	private BluetoothGatt connectLe(BluetoothDevice device, BluetoothGattService service) {
		search(false, device);
		cat.SMTDeviceSet(0);
		assertEquals(1, events.await(SMTCommon.EVT_SET_DEVICE).arg1);
		// The GATT shadow exists only after connect, so the service and notification are set up on
		// it afterwards; each LE test uses a new address, so index 0 is this connection's GATT.
		cat.SMTDeviceConnect();
		BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
		shadowOf(gatt).addDiscoverableService(service);
		if (service.getCharacteristic(SMTBluetoothBLE.RX_UUID) != null)
			shadowOf(gatt).allowCharacteristicNotification(service.getCharacteristic(SMTBluetoothBLE.RX_UUID));
		shadowOf(gatt).notifyConnection(device.getAddress());
		return gatt;
	}

	@Test public void leConnectsWritesAndNotifies() {
		BluetoothGattService service = service(true);
		BluetoothGatt gatt = connectLe(device("00:11:22:33:44:05", BluetoothDevice.DEVICE_TYPE_LE, BluetoothDevice.BOND_BONDED), service);
		assertEquals(1, events.await(SMTCommon.EVT_CONNECT).arg1);

		assertTrue(cat.SMTSendData(2, "0101", Events.approval()) > 0);
		assertEquals(1, events.await(SMTCommon.EVT_SEND).arg1);
		byte[] written = shadowOf(gatt).getLatestWrittenBytes();
		// The length field equals the whole write, so nothing else went into it: a 60-byte write
		// carries "0060".
		assertEquals(String.format("%04d", written.length), new String(written, 1, 4));   // the telegram alone
		assertEquals("0101", new String(written, 5, 4));

		byte[] reply = terminal.reply(written);
		BluetoothGattCharacteristic rx = service.getCharacteristic(SMTBluetoothBLE.RX_UUID);
		rx.setValue(reply);
		// Called directly, as the stack would call it on a notification of the RX characteristic.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, rx);
		// Notified bytes reach the callback as EVT_SET_DEVICE, with the length in arg1 and the
		// bytes in obj, not as EVT_RECEIVE.
		Message notified = events.await(SMTCommon.EVT_SET_DEVICE);
		assertEquals(reply.length, notified.arg1);
		assertArrayEquals(reply, (byte[]) notified.obj);
		cat.SMTDeviceDisConnect();
	}

	@Test public void leErrors() {
		BluetoothGatt gatt = connectLe(device("00:11:22:33:44:06", BluetoothDevice.DEVICE_TYPE_LE, BluetoothDevice.BOND_NONE), service(true));
		// An unbonded LE device gets -2303, and the disconnect then closes its GATT.
		assertEquals(-2303, events.await(SMTCommon.EVT_CONNECT).arg1);
		cat.SMTDeviceDisConnect();
		assertTrue(shadowOf(gatt).isClosed());

		events.got.clear();
		connectLe(device("00:11:22:33:44:07", BluetoothDevice.DEVICE_TYPE_LE, BluetoothDevice.BOND_BONDED), service(false));
		// A bonded device whose service lacks TX, RX and MODE gets -2306.
		assertEquals(-2306, events.await(SMTCommon.EVT_CONNECT).arg1);
	}

	@Test public void leBuiltWithACallbackReportsToIt() {
		BluetoothDevice device = device("00:11:22:33:44:09", BluetoothDevice.DEVICE_TYPE_LE, BluetoothDevice.BOND_BONDED);
		// SMTBluetoothBLE is built alone, with no module or search; its -2306 reaches events, the
		// callback given to the constructor.
		new SMTBluetoothBLE(app, device, events).btConnect();
		BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
		shadowOf(gatt).addDiscoverableService(service(false));
		shadowOf(gatt).notifyConnection(device.getAddress());
		assertEquals(-2306, events.await(SMTCommon.EVT_CONNECT).arg1);
	}
}
