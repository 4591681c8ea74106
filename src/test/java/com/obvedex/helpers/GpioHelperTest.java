package com.obvedex.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mediatek.engineermode.io.EmGpio;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpioHelperTest {

	private final GpioHelper mGpio=new GpioHelper();

	@Test
	public void drivesAnOutputPinAndReadsAnInputPinAsLow(){
		assertTrue(mGpio.setGpioOutput(5));
		assertTrue(mGpio.setGpioDataHigh(5));
		assertEquals(1,mGpio.getGpioDataOut(5));
		assertEquals(1,mGpio.getGpioDataIn(5));
		assertTrue(mGpio.setGpioDataLow(5));
		assertEquals(0,mGpio.getGpioDataOut(5));
		assertEquals(0,mGpio.getGpioDataIn(5));
		assertTrue(mGpio.setGpioDataHigh(6));
		assertTrue(mGpio.setGpioInput(6));
		assertEquals(0,mGpio.getGpioDataIn(6));
	}

	@Test
	public void setsAndReadsTheDriveCurrent(){
		assertTrue(mGpio.setCurrent(2,8,5));
		assertEquals(8,mGpio.getCurrent(2));
	}

	@Test
	public void failsWithoutReleasingAnotherCallersHold(){
		assertTrue(EmGpio.gpioInit());
		try{
			assertFalse(mGpio.setGpioOutput(5));
			assertEquals(-1,mGpio.getGpioDataIn(5));
			assertEquals(-1,mGpio.getCurrent(2));
			// A second gpioInit failing shows that GpioHelper's failed calls left this test's hold
			// in place. The finally releases the hold so later tests can open the device.
			assertFalse(EmGpio.gpioInit());
		}finally{
			EmGpio.gpioUnInit();
		}
	}
}
