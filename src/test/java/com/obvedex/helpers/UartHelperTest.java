/*
 * Exercises UartHelper over linked pseudo-terminal pairs: what one fd sends, its partner reads, as
 * hex text or raw bytes. Bad input or an unknown path gives false or -1, with a log line under the
 * tag UartHelper.
 */
package com.obvedex.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** UartHelper on the two pty pairs that stubs/devices links: ttyMT0 to ttyMT1, ttyMT2 to ttyMT3. */
@RunWith(RobolectricTestRunner.class)
public class UartHelperTest {

	private final UartHelper mUart=new UartHelper();

	@Test
	public void carriesHexAndBytesBetweenLinkedUarts(){
		int first=mUart.openUart(UartHelper.UART_1);
		int second=mUart.openUart(UartHelper.UART_2);
		assertTrue(first>0&&second>0);
		assertTrue(mUart.sendCommand(first,"a55A0f"));
		// Lowercase hex is accepted, but getInfo returns it in uppercase.
		assertEquals("A55A0F",mUart.getInfo(second));
		assertTrue(mUart.sendBytes(second,new byte[]{1,(byte)0xFE}));
		assertArrayEquals(new byte[]{1,(byte)0xFE},mUart.getInfoBytes(first));
		assertTrue(mUart.closeUart(first));
		assertTrue(mUart.closeUart(second));
	}

	@Test
	public void refusesABadHexStringAndSendsNothing(){
		int first=mUart.openUart(UartHelper.UART_3);
		// A second pair keeps this test clear of bytes another test may have left unread on the
		// first pair. The finally closes both fds even when an assertion fails.
		int second=mUart.openUart(UartHelper.UART_4);
		try{
			assertFalse(mUart.sendCommand(first,"A55"));
			assertFalse(mUart.sendCommand(first,"A5G0"));
			assertEquals("",mUart.getInfo(second));
		}finally{
			mUart.closeUart(first);
			mUart.closeUart(second);
		}
	}

	@Test
	public void refusesAWrongPathnameAndFd(){
		assertEquals(-1,mUart.openUart("/dev/ttyMT4"));
		assertFalse(mUart.closeUart(0));
		List<ShadowLog.LogItem> logs=ShadowLog.getLogsForTag("UartHelper");
		// ShadowLog keeps messages in the order they were logged, so the pathname error comes
		// first.
		assertEquals("Wrong pathname",logs.get(0).msg);
		assertEquals("Wrong fd",logs.get(1).msg);
	}
}
