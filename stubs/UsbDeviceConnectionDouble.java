/*
 * Test double for the device side of a USB serial link (an FTDI chip in front of the card
 * terminal): Robolectric's UsbDeviceConnection shadow answers the setup transfers but its bulk
 * transfers ignore the direction. Here OUT transfers go to the terminal stand-in on a loopback port
 * and IN transfers return its bytes as the chip does: packets of at most 64 bytes, each with two status
 * bytes in front, as many as one transfer holds while bytes are waiting, or the status bytes alone when
 * nothing came within the chip's latency time (16 ms). Register it with @Config(shadows = ...).
 */
package stubs;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@Implements(UsbDeviceConnection.class)
public class UsbDeviceConnectionDouble extends ShadowUsbDeviceConnection {
	/** The loopback port the terminal stand-in listens on. */
	public static int terminalPort;
	private Socket line;

	@Implementation
	@Override
	protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
		try {
			synchronized (this) {   // the receiver thread and a write may come first at once: one line
				if (line == null) line = new Socket(InetAddress.getLoopbackAddress(), terminalPort);
			}
			if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
				line.getOutputStream().write(buffer, 0, length);
				return length;
			}
			// The timeout argument is ignored: each packet waits at most 16 ms, whereas Android's
			// bulkTransfer waits up to the given timeout.
			line.setSoTimeout(16);
			InputStream in = line.getInputStream();
			int n = 0, got;
			do {
				buffer[n] = 0x01;       // modem status
				buffer[n + 1] = 0x60;   // line status
				try {
					got = in.read(buffer, n + 2, Math.min(length - n, 64) - 2);
				} catch (SocketTimeoutException e) {
					got = 0;
				}
				if (got < 0) return n > 0 ? n : -1;
				n += got + 2;
			} while (got == 62 && n + 2 < length && in.available() > 0);
			return n;
		} catch (IOException e) {
			return -1;          // the line is gone
		}
	}

	@Implementation
	protected void close() {
		try {
			if (line != null) line.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
