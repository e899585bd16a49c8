/*
 * Drives the module's USB device, USB accessory and AUTO links under Robolectric with two shadow
 * classes, UsbDeviceConnectionDouble and UsbManagerDouble. Before each test a loopback
 * ServerSocket starts with a CatTerminal serving it on a daemon thread, and its port goes into
 * both doubles' terminalPort fields. Tests attach a serial device or an accessory to the shadow
 * UsbManager, choosing whether permission is granted, then search, select and connect. module()
 * builds each new module into cat, so later calls act on the latest one.
 */
package dranodex.co.kr.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.util.SparseArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import dranodex.co.kr.main.Events;
import dranodex.co.kr.main.SMTCatLinkageModuleMain;
import dranodex.co.kr.transdirvermodule.SMTTransDriverMain;
import dranodex.co.kr.util.SMTCommon;
import stubs.CatTerminal;
import stubs.UsbDeviceConnectionDouble;
import stubs.UsbManagerDouble;

/** The USB device (FTDI serial), USB accessory and AUTO links to the terminal stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbDeviceConnectionDouble.class, UsbManagerDouble.class})
public class UsbLinkTest {
	private ServerSocket server;
	private final CatTerminal terminal = new CatTerminal();
	private final Events events = new Events();
	private UsbManager usb;
	private SMTCatLinkageModuleMain cat;

	@Before public void startTerminal() throws Exception {
		// Port 0 takes any free port, on loopback only, with a backlog of one.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		LanLinkTest.daemon(() -> terminal.serve(server));
		UsbDeviceConnectionDouble.terminalPort = server.getLocalPort();
		UsbManagerDouble.terminalPort = server.getLocalPort();
		usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
	}

	@After public void stop() throws Exception {
		server.close();
	}

	/** An FTDI serial device: one interface, with a bulk IN and a bulk OUT endpoint unless told otherwise. */
	private static UsbDevice ftdi(boolean endpoints) {
		UsbInterface usbInterface = new UsbInterface(0, 0, "serial", 255, 255, 255);
		// 0x81 has the IN direction bit set and 0x02 does not; both are bulk endpoints with
		// 64-byte packets.
		usbInterface.setEndpoints(endpoints ? new Parcelable[] {
				new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
				new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)} : new Parcelable[0]);
		UsbConfiguration configuration = new UsbConfiguration(1, "", 0, 0);
		configuration.setInterfaces(new Parcelable[] {usbInterface});
		// The serial reader answers "A1", the same serial given to the builder.
		return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0403, 0x6001, 0, 0, 0, "FTDI", "CAT", "1.0",
				new UsbConfiguration[] {configuration}, "A1", false, false, false, false, false)
				.build(new IUsbSerialReader.Stub() {
					@Override public String getSerial(String packageName) {
						return "A1";
					}
				});
	}

	private static UsbAccessory accessory() {
		return new UsbAccessory("DRANODEX", "CAT", "terminal", "1.0", "", "A2");
	}

	private SMTCatLinkageModuleMain module(int type, boolean sync) {
		return cat = new SMTCatLinkageModuleMain(RuntimeEnvironment.getApplication(), type, events, sync);
	}

	@Test public void usbDeviceSync() throws Exception {
		UsbDevice device = ftdi(true);
		// true grants permission for this device.
		shadowOf(usb).addOrUpdateUsbDevice(device, true);
		module(SMTCommon.CONNECT_TYPE_USB_DEVICE, true);

		// A sync module returns the search list directly.
		SparseArray<Object> list = cat.SMTListSearch();
		assertSame(device, list.get(0));
		cat.SMTDeviceSet(0);
		cat.SMTPermission();
		assertEquals(1, cat.SMTDeviceConnect());

		Events.sale(cat);
		assertArrayEquals(new byte[] {6, 6, 6}, terminal.answers.get(0));

		// a quiet line: only the chip's status packets come, and the read ends after its timeout
		BlockingQueue<Integer> quiet = new LinkedBlockingQueue<>();
		// The read runs on its own thread so the test can bound its wait with poll; it returns
		// -1007 after its timeout of 300.
		LanLinkTest.daemon(() -> quiet.add(cat.SMTRcvData(new LinkedHashMap<>(), 300)));
		assertEquals(Integer.valueOf(-1007), quiet.poll(5, TimeUnit.SECONDS));
		cat.SMTDeviceDisConnect();

		// the driver's transport is gone: a new listing reports -500, as the driver's other calls do
		assertNull(SMTTransDriverMain.GetInstance().SMTGetDeviceList());
		assertEquals(-500, events.await(SMTCommon.EVT_LIST_SEARCHING).arg1);
	}

	@Test public void permissionNotGrantedEndsTheWait() {
		// The device is attached without permission.
		shadowOf(usb).addOrUpdateUsbDevice(ftdi(true), false);
		module(SMTCommon.CONNECT_TYPE_USB_DEVICE, false);
		cat.SMTListSearch();
		cat.SMTDeviceSet(0);
		// SMTPermission waits for an answer, so it runs on a daemon thread while the test awaits
		// -9004.
		LanLinkTest.daemon(cat::SMTPermission);
		assertEquals(-9004, events.await(SMTCommon.EVT_PERMISSION_SET).arg1);

		// The same steps for an accessory, whose permission is never granted here.
		shadowOf(usb).setAttachedUsbAccessory(accessory());
		module(SMTCommon.CONNECT_TYPE_USB_ACCESSORY, false);
		cat.SMTListSearch();
		cat.SMTDeviceSet(0);
		LanLinkTest.daemon(cat::SMTPermission);
		assertEquals(-9004, events.await(SMTCommon.EVT_PERMISSION_SET).arg1);
	}

	@Test public void usbDeviceAsync() throws Exception {
		shadowOf(usb).addOrUpdateUsbDevice(ftdi(true), true);
		events.listSetAndPermit(module(SMTCommon.CONNECT_TYPE_USB_DEVICE, false));
		assertEquals(1, cat.SMTDeviceConnect());
		assertEquals(1, events.await(SMTCommon.EVT_CONNECT).arg1);

		events.saleAsync(cat);

		cat.SMTDeviceDisConnect();
		assertEquals(1, events.await(SMTCommon.EVT_DISCONNECT).arg1);
	}

	@Test public void usbDeviceWithoutBulkEndpointsFailsToConnect() {
		// A device that has an interface but no endpoints.
		shadowOf(usb).addOrUpdateUsbDevice(ftdi(false), true);
		module(SMTCommon.CONNECT_TYPE_USB_DEVICE, false);
		cat.SMTListSearch();
		cat.SMTDeviceSet(0);
		// The failure is both returned and posted as EVT_CONNECT, each with -1006.
		assertEquals(-1006, cat.SMTDeviceConnect());
		assertEquals(-1006, events.await(SMTCommon.EVT_CONNECT).arg1);
		cat.SMTDeviceDisConnect();   // after the failed connect released the device
		assertEquals(1, events.await(SMTCommon.EVT_DISCONNECT).arg1);
	}

	@Test public void accessorySyncAndAsync() {
		shadowOf(usb).setAttachedUsbAccessory(accessory());
		// Accessory permission is granted for both modules below.
		shadowOf(usb).grantPermission(accessory());

		module(SMTCommon.CONNECT_TYPE_USB_ACCESSORY, true);
		assertEquals(-1103, cat.SMTDeviceSend(new byte[] {2}, 1, 1000));   // written before connect
		// One attached accessory gives one entry.
		assertEquals(1, cat.SMTListSearch().size());
		cat.SMTDeviceSet(0);
		cat.SMTPermission();
		assertEquals(1, cat.SMTDeviceConnect());
		Events.sale(cat);
		cat.SMTDeviceDisConnect();

		events.listSetAndPermit(module(SMTCommon.CONNECT_TYPE_USB_ACCESSORY, false));
		// Index 1 lies past the single accessory listed, so the selection posts -501.
		cat.SMTDeviceSet(1);
		assertEquals(-501, events.await(SMTCommon.EVT_SET_DEVICE).arg1);
		assertEquals(1, cat.SMTDeviceConnect());
		assertEquals(1, events.await(SMTCommon.EVT_CONNECT).arg1);
		events.saleAsync(cat);
		cat.SMTDeviceDisConnect();
		assertEquals(1, events.await(SMTCommon.EVT_DISCONNECT).arg1);
	}

	@Test public void accessoryConnectSendsItsWholeSetupPacket() throws Exception {
		// A server of the test's own takes the accessory's traffic in place of the CatTerminal, so
		// the test reads exactly what connect writes first.
		try (ServerSocket accessorySide = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// Only the manager double is redirected; the device double keeps the terminal's port.
			UsbManagerDouble.terminalPort = accessorySide.getLocalPort();
			shadowOf(usb).setAttachedUsbAccessory(accessory());
			module(SMTCommon.CONNECT_TYPE_USB_ACCESSORY, true);
			cat.SMTListSearch();
			cat.SMTDeviceSet(0);
			assertEquals(1, cat.SMTDeviceConnect());
			try (Socket line = accessorySide.accept()) {
				// With a 5000 ms timeout, a short packet makes readFully fail with a timeout
				// instead of hanging the test.
				line.setSoTimeout(5000);
				byte[] setup = new byte[8];
				new DataInputStream(line.getInputStream()).readFully(setup);
				// All eight bytes must match, so a partial setup write fails the test.
				assertArrayEquals(new byte[] {0, (byte) 0x96, 0, 0, 8, 1, 0, 0}, setup);
			}
			cat.SMTDeviceDisConnect();
		}
	}

	@Test public void accessoryBuiltWithACallbackReportsToIt() {
		// SMTUsbAccessory is built alone with events as its callback; selecting index 0 before any
		// search posts -501 there.
		new SMTUsbAccessory(RuntimeEnvironment.getApplication(), events, false).SMTSetDevice(0);
		assertEquals(-501, events.await(SMTCommon.EVT_SET_DEVICE).arg1);
	}

	@Test public void autoAdoptsTheTypeItFinds() {
		UsbDevice device = ftdi(true);
		shadowOf(usb).addOrUpdateUsbDevice(device, true);
		module(SMTCommon.CONNECT_TYPE_AUTO, false);
		assertSame(device, cat.SMTListSearch().get(0));
		// AUTO takes the type of whatever the search finds, here the USB device.
		assertEquals(SMTCommon.CONNECT_TYPE_USB_DEVICE, cat.SMTGetConnectType());

		shadowOf(usb).removeUsbDevice(device);
		shadowOf(usb).setAttachedUsbAccessory(accessory());
		module(SMTCommon.CONNECT_TYPE_AUTO, false);
		assertEquals(1, cat.SMTListSearch().size());
		// With the device removed and an accessory attached, the type becomes USB_ACCESSORY.
		assertEquals(SMTCommon.CONNECT_TYPE_USB_ACCESSORY, cat.SMTGetConnectType());

		shadowOf(usb).setAttachedUsbAccessory(null);
		module(SMTCommon.CONNECT_TYPE_AUTO, false);
		// With nothing attached, the list is null and EVT_LIST_SEARCHING carries -501.
		assertNull(cat.SMTListSearch());
		assertEquals(-501, events.await(SMTCommon.EVT_LIST_SEARCHING).arg1);
	}
}
