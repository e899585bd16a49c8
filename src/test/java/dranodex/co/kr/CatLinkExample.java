/*
 * Runs one credit approval over LAN: the module reports to a callback that ignores every event,
 * takes its host and port from system properties, connects, sends a request keyed by field name
 * and prints the reply's fields. Results are printed and never checked, so the later steps still
 * run after a failed connect.
 */
package dranodex.co.kr;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dranodex.co.kr.main.SMTCatLinkageModuleMain;
import dranodex.co.kr.util.SMTCommon;

/**
 * The host app's part of a credit approval over LAN, run under Robolectric:
 * mvn -q test -Dtest=CatLinkExample -Dcat.host=127.0.0.1 -Dcat.port=9100
 */
@RunWith(RobolectricTestRunner.class)
public class CatLinkExample {
	@Test public void approve() {
		SMTCatLinkageModuleMain cat = new SMTCatLinkageModuleMain(RuntimeEnvironment.getApplication(),
				SMTCommon.CONNECT_TYPE_LAN, msg -> { }, true);
		// getInteger falls back to 9100 when cat.port is unset or not a number.
		cat.SMTSetIPPort(System.getProperty("cat.host", "127.0.0.1"), Integer.getInteger("cat.port", 9100));
		System.out.println("connect: " + cat.SMTDeviceConnect());

		HashMap<String, String> request = new HashMap<>();
		request.put("거래구분코드", "01");
		request.put("승인금액", "50000");
		request.put("세금", "4545");
		request.put("봉사료", "0");
		request.put("할부개월 및 사용구분", "00");
		request.put("품목명", "커피");
		request.put("서명여부", "N");
		System.out.println("send: " + cat.SMTSendData(2, "0101", request));

		LinkedHashMap<String, String> reply = new LinkedHashMap<>();
		// LinkedHashMap keeps the fields in the order SMTRcvData put them in.
		System.out.println("result: " + cat.SMTRcvData(reply, 10000));
		for (Map.Entry<String, String> field : reply.entrySet())
			System.out.println("  " + field.getKey() + " = " + field.getValue());
		cat.SMTDeviceDisConnect();
	}
}
