/*
 * Test double for the USB accessory's side of the link: Robolectric's UsbManager shadow opens an
 * accessory as a temporary file, which no one answers. Here openAccessory hands back a descriptor on
 * a socket to the terminal stand-in on a loopback port, so the module reads and writes the terminal
 * through one descriptor as it would a real accessory. Needs
 * --add-opens java.base/sun.nio.ch (and java.io, to close it). Register it with @Config(shadows = ...).
 */
package stubs;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

@Implements(UsbManager.class)
public class UsbManagerDouble extends ShadowUsbManager {
	/** The loopback port the terminal stand-in listens on. */
	public static int terminalPort;
	/** The open line, kept so that it is not collected while the module uses its descriptor. */
	public static SocketChannel line;

	@Implementation
	@Override
	protected ParcelFileDescriptor openAccessory(UsbAccessory accessory) {
		try {
			// The accessory argument is ignored: every call opens a new line to the same port,
			// whichever accessory is asked for.
			line = SocketChannel.open(new InetSocketAddress(InetAddress.getLoopbackAddress(), terminalPort));
			Field fd = line.getClass().getDeclaredField("fd");
			fd.setAccessible(true);
			// the outer descriptor wraps the inner one, whose real getFileDescriptor Robolectric calls
			return new ParcelFileDescriptor(new ParcelFileDescriptor((FileDescriptor) fd.get(line)));
		} catch (Exception e) {
			return null;
		}
	}
}
