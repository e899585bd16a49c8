/*
 * Checks SMTMsgData's telegram format in both directions. MakeMsg builds STX, four length digits,
 * the FS-separated fields, ETX and a BCC. MsgParser reads a reply built by MakeMsg back into named
 * fields. The error cases show the codes for an unknown service, a short frame and a fixed-length
 * field of the wrong size.
 */
package dranodex.co.kr.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** The telegram rules: MakeMsg's frame and MsgParser's fields. */
@RunWith(RobolectricTestRunner.class)
public class SMTMsgDataTest {
	private static final Charset CP949 = Charset.forName("CP949");

	@Test public void makeMsgFramesTheFieldsWithLengthEtxAndBcc() {
		HashMap<String, String> in = new HashMap<>();
		in.put("거래구분코드", "01");
		in.put("승인금액", "1004");
		in.put("세금", "");                 // empty: left out, the next FS follows at once
		in.put("품목명", "커피");
		byte[] out = new byte[5012];

		int len = new SMTMsgData().MakeMsg(2, "0101", in, out);

		// The body skips STX and the four digits at the front and ETX and BCC at the end, hence
		// the offset 5 and the length len - 7.
		String body = new String(out, 5, len - 7, CP949);
		assertEquals("0101\u001C01\u001C1004\u001C\u001C\u001C\u001C\u001C커피\u001C\u001C\u001C", body);
		assertEquals(2, out[0]);
		// The length counts the whole frame, STX and BCC included.
		assertEquals(String.format("%04d", len), new String(out, 1, 4, CP949));
		assertEquals(3, out[len - 2]);
		byte bcc = 0;
		// The BCC is the XOR of every byte after STX up to and including ETX.
		for (int i = 1; i < len - 1; i++) bcc ^= out[i];
		assertEquals(bcc, out[len - 1]);

		// keyed by field number, the same telegram
		HashMap<String, String> byNumber = new HashMap<>();
		byNumber.put("0021", "01"); byNumber.put("0064", "1004"); byNumber.put("0093", "커피");
		byte[] out2 = new byte[5012];
		// With 1 as the first argument and field numbers as keys, the bytes come out the same.
		assertEquals(len, new SMTMsgData().MakeMsg(1, "0101", byNumber, out2));
		assertEquals(new String(out, 0, len, CP949), new String(out2, 0, len, CP949));

		// Service 0100 is rejected with -4100, the same code the parser gives for 0109 below.
		assertEquals(-4100, new SMTMsgData().MakeMsg(2, "0100", in, out));
	}

	private static byte[] reply(String responseCode, String printMessage) {
		HashMap<String, String> f = new HashMap<>();
		f.put("거래구분코드", "01"); f.put("승인금액", "1004"); f.put("거래고유번호", "123456789012");
		f.put("매출일자", "20261215"); f.put("매출시간", "180000"); f.put("응답코드", responseCode);
		f.put("출력메세지", printMessage);
		byte[] out = new byte[5012];
		int len = new SMTMsgData().MakeMsg(2, "0102", f, out);
		return java.util.Arrays.copyOf(out, len);
	}

	@Test public void msgParserReadsFieldsPastByte200AndChecksFixedLengths() {
		String longText = new String(new char[300]).replace('\0', 'A');
		byte[] frame = reply("00", longText);
		LinkedHashMap<String, String> out = new LinkedHashMap<>();

		assertEquals(1, new SMTMsgData().MsgParser(2, frame, frame.length, out));
		assertEquals("0102", out.get("서비스 유형"));
		assertEquals("00", out.get("응답코드"));
		assertEquals(longText, out.get("출력메세지"));
		// A field the reply left out is read as an empty string, not as missing.
		assertEquals("", out.get("카드번호"));

		// a fixed-length field of the wrong length
		byte[] bad = reply("0", longText);
		assertEquals(-4103, new SMTMsgData().MsgParser(2, bad, bad.length, new LinkedHashMap<>()));
		// a frame cut before its end, a reply cut inside 승인금액 (zeros after it), and an unknown service code
		assertEquals(-4102, new SMTMsgData().MsgParser(2, frame, 150, new LinkedHashMap<>()));
		// Every byte before 1004 is ASCII, so the string index equals the byte index. The frame
		// keeps two digits of the amount and is padded with zeros to 5120, while the full length
		// is still passed.
		byte[] cut = java.util.Arrays.copyOf(java.util.Arrays.copyOf(frame, new String(frame, CP949).indexOf("1004") + 2), 5120);
		assertEquals(-4102, new SMTMsgData().MsgParser(2, cut, frame.length, new LinkedHashMap<>()));
		byte[] unknown = frame.clone();
		// Index 8 is the last digit of the service code, turning 0102 into 0109.
		unknown[8] = '9';
		assertEquals(-4100, new SMTMsgData().MsgParser(2, unknown, unknown.length, new LinkedHashMap<>()));
	}
}
