package dranodex.co.kr.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import dranodex.co.kr.main.Events;
import dranodex.co.kr.main.SignatureAndPrintTest;
import dranodex.co.kr.main.SMTCatLinkageModuleMain;
import dranodex.co.kr.protocol.SMTMsgData;
import dranodex.co.kr.util.SMTCommon;
import stubs.CatTerminal;

/** Approvals sync and async, the terminal's handshake frames, raw sends, printing and the module's facts over LAN, against the terminal stand-in or a test's own server. */
@RunWith(RobolectricTestRunner.class)
public class LanLinkTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private ServerSocket server;
	private final CatTerminal terminal = new CatTerminal();
	private final Events events = new Events();
	private SMTCatLinkageModuleMain cat;

	@Before public void startTerminal() throws Exception {
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	@After public void stop() throws Exception {
		server.close();
	}

	static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private SMTCatLinkageModuleMain connect(boolean sync) {
		daemon(() -> terminal.serve(server));
		return open(sync);
	}

	/** A new module linked to the server's port. */
	private SMTCatLinkageModuleMain open(boolean sync) {
		cat = new SMTCatLinkageModuleMain(RuntimeEnvironment.getApplication(), SMTCommon.CONNECT_TYPE_LAN, events, sync);
		cat.SMTSetIPPort("127.0.0.1", server.getLocalPort());
		assertEquals(1, cat.SMTTimeoutSet(5));
		assertEquals(1, cat.SMTDeviceConnect());
		return cat;
	}

	@Test public void syncApprovalByNameAndByNumber() {
		connect(true);
		assertEquals(SMTCommon.CONNECT_TYPE_LAN, cat.SMTGetConnectType());
		assertTrue(cat.SMTGetVersion().startsWith("DRANODEX"));

		assertEquals("0102", Events.sale(cat).get("서비스 유형"));
		assertArrayEquals(new byte[] {6, 6, 6}, terminal.answers.get(0));

		HashMap<String, String> byNumber = new HashMap<>();
		byNumber.put("0021", "01");
		byNumber.put("0064", "2000");
		assertTrue(cat.SMTSendData(1, "0101", byNumber) > 0);
		LinkedHashMap<String, String> reply = new LinkedHashMap<>();
		assertEquals(1, cat.SMTRcvData(reply, 5000));
		assertEquals("2000", reply.get("0064"));
		assertEquals("00", reply.get("0073"));
		cat.SMTDeviceDisConnect();

		// the disconnect freed the terminal: a second sale on a new module
		Events.sale(open(true));
		cat.SMTDeviceDisConnect();
	}

	@Test public void asyncApprovalReachesTheCallback() {
		connect(false);
		assertEquals(1, events.await(SMTCommon.EVT_CONNECT).arg1);

		events.saleAsync(cat);

		cat.SMTDeviceDisConnect();
		assertEquals(1, events.await(SMTCommon.EVT_DISCONNECT).arg1);
	}

	@Test public void listSetAndPermissionPostTheirEvents() {
		events.listSetAndPermit(new SMTCatLinkageModuleMain(RuntimeEnvironment.getApplication(), SMTCommon.CONNECT_TYPE_LAN, events, false));
	}

	/** A server of the test's own that answers the first telegram with the given frames. */
	private BlockingQueue<byte[]> ownServer(byte[]... frames) {
		BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
		daemon(() -> {
			try (Socket s = server.accept()) {
				InputStream in = s.getInputStream();
				OutputStream out = s.getOutputStream();
				byte[] buf = new byte[5120];
				received.add(Arrays.copyOf(buf, in.read(buf)));
				for (byte[] frame : frames) {
					Thread.sleep(100);
					out.write(frame);
					if (frame[0] == 2) received.add(Arrays.copyOf(buf, in.read(buf)));
				}
				in.read(buf);
			} catch (Exception e) {
				// the test is over
			}
		});
		open(true);
		return received;
	}

	@Test public void errorFramesEndTheExchange() throws Exception {
		ownServer(new byte[] {21, 16});
		assertTrue(cat.SMTSendData(2, "0101", Events.approval()) > 0);
		assertEquals(-4000, cat.SMTRcvData(new LinkedHashMap<>(), 5000));
		cat.SMTDeviceDisConnect();

		ownServer(new byte[] {12, 16});
		assertTrue(cat.SMTSendData(2, "0101", Events.approval()) > 0);
		assertEquals(-4001, cat.SMTRcvData(new LinkedHashMap<>(), 5000));
		cat.SMTDeviceDisConnect();

		// bad length digits: the module answers NACK x3, and the reply sent again is read as a new frame
		byte[] request = new byte[5012];
		byte[] reply = terminal.reply(Arrays.copyOf(request, new SMTMsgData().MakeMsg(2, "0101", Events.approval(), request)));
		BlockingQueue<byte[]> received = ownServer(new byte[] {6}, "\u000200AB0102\u001C\u0003".getBytes(), reply, new byte[] {16});
		assertTrue(cat.SMTSendData(2, "0101", Events.approval()) > 0);
		LinkedHashMap<String, String> fields = new LinkedHashMap<>();
		assertEquals(1, cat.SMTRcvData(fields, 5000));
		assertEquals("1004", fields.get("승인금액"));
		received.poll(5, TimeUnit.SECONDS);
		assertArrayEquals(new byte[] {21, 21, 21}, received.poll(5, TimeUnit.SECONDS));
		assertArrayEquals(new byte[] {6, 6, 6}, received.poll(5, TimeUnit.SECONDS));
	}

	@Test public void asyncLinkEndsOnceWhenTheTerminalCloses() throws Exception {
		daemon(() -> {
			try (Socket s = server.accept()) {
				// closes at once
			} catch (Exception e) {
				// the test is over
			}
		});
		open(false);
		Thread.sleep(300);
		cat.SMTDeviceDisConnect();
		assertEquals(1, events.await(SMTCommon.EVT_CONNECT).arg1);
		assertEquals(-1, events.await(SMTCommon.EVT_RECEIVE).arg1);
		assertEquals(1, events.await(SMTCommon.EVT_DISCONNECT).arg1);
		assertTrue(events.got.stream().noneMatch(m -> m.what == SMTCommon.EVT_RECEIVE || m.what == SMTCommon.EVT_DISCONNECT));
	}

	@Test public void rawSendsAndPrintImage() throws Exception {
		BlockingQueue<byte[]> received = ownServer();
		assertEquals(1, cat.SMTSendNoResponse(false, "0231323303", 10, null));
		assertArrayEquals(new byte[] {2, '1', '2', '3', 3}, received.poll(5, TimeUnit.SECONDS));
		cat.SMTDeviceDisConnect();

		received = ownServer();
		assertEquals(1, cat.SMTSendNoResponse(false, "0601", 0, null));
		byte[] telegram = received.poll(5, TimeUnit.SECONDS);
		assertEquals("0601", new String(telegram, 5, 4));
		assertEquals(telegram.length, Integer.parseInt(new String(telegram, 1, 4)));
		cat.SMTDeviceDisConnect();

		received = ownServer();
		File bmp = SignatureAndPrintTest.writeBmp(tmp.newFile("p.bmp"), 10, 1, new byte[][] {{0x0F, 0}}, false);
		byte[] expected = new byte[64];
		int n = cat.SMTPrintCMDtoBMP(0, bmp.getPath(), expected);
		assertEquals(1, cat.SMTImageDataPrint(0, bmp.getPath()));
		assertArrayEquals(Arrays.copyOf(expected, n), received.poll(5, TimeUnit.SECONDS));
		cat.SMTDeviceDisConnect();
	}

	@Test public void timeoutBoundsAReadFromASilentServer() {
		ownServer();
		assertEquals(1, cat.SMTTimeoutSet(1));
		long start = System.currentTimeMillis();
		assertEquals(-8002, cat.SMTRcvData(new LinkedHashMap<>(), 1000));
		assertTrue(System.currentTimeMillis() - start < 4000);
		cat.SMTDeviceDisConnect();
	}
}
