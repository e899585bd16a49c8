/*
 * Checks the module's signature and print conversions on 1-bit BMP files that writeBmp builds byte
 * by byte in a temporary folder. The signature test encrypts an image with a 16-character key,
 * decrypts the text into a second file and compares the pixels, for both key forms. The print test
 * traces a small image into its raster command and shows that the palette, not the raw bits,
 * decides which pixels print.
 */
package dranodex.co.kr.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import dranodex.co.kr.util.SMTCommon;

/** The signature image encrypted and decrypted, and an image turned into print bytes. */
@RunWith(RobolectricTestRunner.class)
public class SignatureAndPrintTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private static final String WKEY = "0123456789ABCDEF";
	private SMTCatLinkageModuleMain module;

	@Before public void setUp() {
		module = new SMTCatLinkageModuleMain(RuntimeEnvironment.getApplication(), SMTCommon.CONNECT_TYPE_LAN, null, true);
	}

	/** A 1-bit BMP, rows given top to bottom as bytes of (width + 7) / 8; palette entry 0 black, 1 white unless swapped. */
	public static File writeBmp(File file, int width, int height, byte[][] rows, boolean swapPalette) throws Exception {
		// Rows are padded to a multiple of 4 bytes: width 10 gives ((10 + 31) / 32) * 4 = 4, and
		// width 128 gives 16.
		int rowBytes = ((width + 31) / 32) * 4;
		// The 62 header bytes are 14 of file header, 40 of info header and two 4-byte palette
		// entries at 54 and 58.
		byte[] bmp = new byte[62 + rowBytes * height];
		bmp[0] = 'B'; bmp[1] = 'M';
		putLE(bmp, 2, bmp.length); putLE(bmp, 10, 62); putLE(bmp, 14, 40);
		putLE(bmp, 18, width); putLE(bmp, 22, height);
		// One plane and one bit per pixel; the positive height written at 22 means rows are stored
		// bottom to top.
		bmp[26] = 1; bmp[28] = 1;
		putLE(bmp, 34, rowBytes * height);
		// Only the white entry is written, so the other stays zero, which is black; swapping also
		// inverts the pixel bytes, so the picture is unchanged.
		int white = swapPalette ? 54 : 58;
		bmp[white] = bmp[white + 1] = bmp[white + 2] = (byte) 0xFF;
		for (int y = 0; y < height; y++)
			for (int i = 0; i < rows[y].length; i++)
				bmp[62 + (height - 1 - y) * rowBytes + i] = swapPalette ? (byte) ~rows[y][i] : rows[y][i];
		Files.write(file.toPath(), bmp);
		return file;
	}

	private static void putLE(byte[] b, int off, int v) {
		// Little-endian: 62 becomes 3E 00 00 00.
		for (int i = 0; i < 4; i++) b[off + i] = (byte) (v >> (8 * i));
	}

	@Test public void signatureEncryptsAndDecryptsBackToTheSamePixels() throws Exception {
		byte[][] rows = new byte[64][16];
		for (int y = 0; y < 64; y++) {
			Arrays.fill(rows[y], (byte) 0xFF);                      // white paper
			for (int x = 0; x < 128; x++)
				if (x == 2 * y || x == 127 - y || (y > 20 && y < 30 && x % 3 == 0))
					rows[y][x / 8] &= ~(0x80 >> (x % 8));             // dark strokes
		}
		File in = writeBmp(tmp.newFile("sign.bmp"), 128, 64, rows, false);
		byte[] enc = new byte[4096];
		byte[] hash = new byte[32];

		assertEquals(1, module.SMTSignENCtoBMP((byte) 0, WKEY, in.getPath(), (int) in.length(), enc, hash));
		// trim also drops the unused buffer's trailing zero bytes, since they are below space.
		String base64 = new String(enc).trim();
		String hex = new String(hash);
		// The hash must be 32 uppercase hex characters; the assertion message shows it when it is
		// not.
		assertEquals(hex, 32, hex.replaceAll("[^0-9A-F]", "").length());

		File out = new File(tmp.getRoot(), "back.bmp");
		assertEquals(1, module.SMTSignBMPtoENC(RuntimeEnvironment.getApplication(), (byte) 0, WKEY, base64, out.getPath()));
		byte[] original = Files.readAllBytes(in.toPath());
		byte[] restored = Files.readAllBytes(out.toPath());
		// Only the pixel data from offset 62 on is compared, so the headers need not match.
		assertArrayEquals(Arrays.copyOfRange(original, 62, original.length), Arrays.copyOfRange(restored, 62, restored.length));

		// the byte[] overloads take the same key as bytes
		File out2 = new File(tmp.getRoot(), "back2.bmp");
		byte[] enc2 = new byte[4096];
		assertEquals(1, module.SMTSignENCtoBMP((byte) 0, WKEY.getBytes(), in.getPath(), (int) in.length(), enc2, new byte[32]));
		assertEquals(1, module.SMTSignBMPtoENC(null, (byte) 0, WKEY.getBytes(), new String(enc2).trim(), out2.getPath()));
		assertArrayEquals(restored, Files.readAllBytes(out2.toPath()));
	}

	@Test public void signatureKeyAndInputErrors() throws Exception {
		File in = writeBmp(tmp.newFile("s.bmp"), 128, 64, new byte[64][16], false);
		// A key of 10 or 17 characters gives -112, a missing file -114, type byte 10 gives -101
		// and empty text -51.
		assertEquals(-112, module.SMTSignENCtoBMP((byte) 0, "0123456789", in.getPath(), 0, new byte[4096], new byte[32]));
		assertEquals(-112, module.SMTSignBMPtoENC(null, (byte) 0, "0123456789ABCDEF0", "AAAA", "x.bmp"));
		assertEquals(-114, module.SMTSignENCtoBMP((byte) 0, WKEY, new File(tmp.getRoot(), "none.bmp").getPath(), 0, new byte[4096], new byte[32]));
		assertEquals(-101, module.SMTSignENCtoBMP((byte) 10, WKEY, in.getPath(), 0, new byte[4096], new byte[32]));
		assertEquals(-51, module.SMTSignBMPtoENC(null, (byte) 0, WKEY, "", "x.bmp"));
	}

	@Test public void printCommandHoldsTheRowsTopToBottom() throws Exception {
		byte[][] rows = {{(byte) 0x0F, (byte) 0xFF}, {(byte) 0xFF, (byte) 0xFF}, {(byte) 0x7F, (byte) 0xBF}};
		File bmp = writeBmp(tmp.newFile("p.bmp"), 10, 3, rows, false);
		byte[] out = new byte[64];

		// 14 = 8 header bytes + 2 bytes per row × 3 rows; the header is ESC/POS GS v 0, mode 0,
		// width 2 bytes, height 3 dots, low byte first. Row 3 {7F, BF} inverts to {80, 40}.
		assertEquals(14, module.SMTPrintCMDtoBMP(0, bmp.getPath(), out));
		// a dark pixel is a set bit; the bits past the width are cleared
		assertArrayEquals(new byte[] {0x1D, 0x76, 0x30, 0, 2, 0, 3, 0,
				(byte) 0xF0, 0x00, 0x00, 0x00, (byte) 0x80, 0x40}, Arrays.copyOf(out, 14));

		// which entry is dark comes from the palette, not from the bit value
		File swapped = writeBmp(tmp.newFile("q.bmp"), 10, 3, rows, true);
		byte[] out2 = new byte[64];
		assertEquals(14, module.SMTPrintCMDtoBMP(0, swapped.getPath(), out2));
		assertArrayEquals(out, out2);

		// A buffer of 13 bytes, one short of the 14 needed, gives -116.
		assertEquals(-116, module.SMTPrintCMDtoBMP(0, bmp.getPath(), new byte[13]));
		assertEquals(-114, module.SMTPrintCMDtoBMP(0, new File(tmp.getRoot(), "none.bmp").getPath(), out));
		assertEquals(-113, module.SMTPrintCMDtoBMP(0, "", out));
	}
}
