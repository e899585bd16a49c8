/*
 * Stand-in for the card terminal (CAT), a device this project does not rebuild. It speaks the link
 * protocol the module expects, on any stream pair (the tests' USB and Bluetooth doubles) or, from
 * main, on a TCP port of 127.0.0.1:
 *
 *     java -cp target/classes stubs/CatTerminal.java <port>
 *
 * For each request telegram it answers ACK, then the reply telegram (service code + 1 where the
 * module's tables have that layout), reads the host's three ACKs and ends with DLE.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dranodex.co.kr.protocol.SMTMsgDataMap;
import dranodex.co.kr.protocol.SMTMsgInfo;

public class CatTerminal {
	static final byte STX = 0x02, ETX = 0x03, ACK = 0x06, DLE = 0x10, FS = 0x1C;
	static final Charset CP949 = Charset.forName("CP949");

	private final SMTMsgDataMap tables = new SMTMsgDataMap();
	private int approvalNumber = 0;
	/** Every request telegram received, whole. */
	public final List<byte[]> requests = new ArrayList<>();
	/** The bytes the host sent after each reply (its ACKs). */
	public final List<byte[]> answers = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		System.out.println("CAT terminal stand-in on 127.0.0.1:" + server.getLocalPort());
		new CatTerminal().serve(server);
	}

	/** Serves one connection after another until the server socket closes. */
	public void serve(ServerSocket server) {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				serve(socket.getInputStream(), socket.getOutputStream());
			} catch (IOException e) {
				// the host went away: wait for the next one
			}
		}
	}

	/** Answers request telegrams on one stream pair until it ends. */
	public void serve(InputStream in, OutputStream out) throws IOException {
		try {
			for (;;) exchange(in, out);
		} catch (EOFException e) {
			// the stream ended
		}
	}

	/** One request: ACK, the reply telegram, the host's answer to it, then DLE. */
	public void exchange(InputStream in, OutputStream out) throws IOException {
		byte[] request = readTelegram(in);
		requests.add(request);
		byte[] reply = reply(request);
		send(out, new byte[] {ACK});
		if (reply != null) {
			send(out, reply);
			answers.add(readBytes(in, 3));
		}
		send(out, new byte[] {DLE});
	}

	private static void send(OutputStream out, byte[] data) throws IOException {
		// a terminal's processing time: the module reads one frame at a time
		try { Thread.sleep(100); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
		out.write(data);
		out.flush();
	}

	/** Skips to an STX with four length digits after it (what is not a telegram, such as a print command, is ignored), reads the rest of the frame. */
	static byte[] readTelegram(InputStream in) throws IOException {
		byte[] digits;
		do {
			int b;
			do {
				b = in.read();
				if (b < 0) throw new EOFException();
			} while (b != STX);
			digits = readBytes(in, 4);
		} while (!new String(digits, CP949).matches("[0-9]{4}"));
		int length = Integer.parseInt(new String(digits, CP949));
		byte[] frame = new byte[length];
		frame[0] = STX;
		System.arraycopy(digits, 0, frame, 1, 4);
		System.arraycopy(readBytes(in, length - 5), 0, frame, 5, length - 5);
		return frame;
	}

	static byte[] readBytes(InputStream in, int n) throws IOException {
		byte[] data = new byte[n];
		for (int i = 0; i < n; i++) {
			int b = in.read();
			if (b < 0) throw new EOFException();
			data[i] = (byte) b;
		}
		return data;
	}

	/** The reply telegram for a request, or null when its service code has no reply layout. */
	public byte[] reply(byte[] request) {
		String service = new String(request, 5, 4, CP949);
		List<SMTMsgInfo> requestLayout = tables.GetList(service);
		String replyService = String.format("%04d", Integer.parseInt(service) + 1);
		List<SMTMsgInfo> replyLayout = tables.GetList(replyService);
		if (requestLayout == null || replyLayout == null) return null;

		// the data fields stand between FS bytes, from the service code to ETX, in layout order
		Map<String, String> values = new HashMap<>();
		String[] parts = new String(request, 5, request.length - 7, CP949).split("\u001C", -1);
		int part = 0;
		for (SMTMsgInfo info : requestLayout)
			if (isData(info) && part < parts.length) values.put(info.Name, parts[part++]);

		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(STX);
		for (SMTMsgInfo info : replyLayout) {
			if (info == SMTMsgDataMap.MSG_TYPE_TELEGRAM_FS) frame.write(FS);
			else if (info == SMTMsgDataMap.MSG_TYPE_TELEGRAM_ETX) frame.write(ETX);
			else if (info == SMTMsgDataMap.MSG_TYPE_TELEGRAM_SIZE) frame.write(new byte[4], 0, 4);
			else if (isData(info)) {
				byte[] value = value(info, values, info == SMTMsgDataMap.MSG_TYPE_SERVICE_TYPE ? replyService : null).getBytes(CP949);
				frame.write(value, 0, value.length);
			}
		}
		byte[] telegram = frame.toByteArray();
		byte[] result = new byte[telegram.length + 1];
		System.arraycopy(telegram, 0, result, 0, telegram.length);
		System.arraycopy(String.format("%04d", result.length).getBytes(CP949), 0, result, 1, 4);
		for (int i = 1; i < telegram.length; i++) result[telegram.length] ^= telegram[i];
		return result;
	}

	private static boolean isData(SMTMsgInfo info) {
		return info != SMTMsgDataMap.MSG_TYPE_TELEGRAM_STX && info != SMTMsgDataMap.MSG_TYPE_TELEGRAM_SIZE
				&& info != SMTMsgDataMap.MSG_TYPE_TELEGRAM_FS && info != SMTMsgDataMap.MSG_TYPE_TELEGRAM_ETX
				&& info != SMTMsgDataMap.MSG_TYPE_BCC;
	}

	/**
	 * Every reply approves: the response code is 00 unless the request holds one, and approval
	 * numbers count up from 1 per instance. A real terminal's answer depends on the card.
	 */
	private String value(SMTMsgInfo info, Map<String, String> request, String serviceCode) {
		boolean variable = info.Length.startsWith("V");
		int length = Integer.parseInt(variable ? info.Length.substring(1) : info.Length);
		String value;
		if (serviceCode != null) value = serviceCode;
		else if (request.containsKey(info.Name) && !request.get(info.Name).isEmpty()) value = request.get(info.Name);
		else if (info.Name.equals("응답코드")) value = "00";
		else if (info.Name.equals("승인번호")) value = String.format("%08d", ++approvalNumber);
		else if (info.Name.contains("일시")) value = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		else if (info.Name.contains("일자")) value = new SimpleDateFormat("yyyyMMdd").format(new Date());
		else if (info.Name.contains("시간")) value = new SimpleDateFormat("HHmmss").format(new Date());
		else value = "";
		if (!variable) while (value.length() < length) value += "0";
		return value.length() > length ? value.substring(0, length) : value;
	}
}
