// An example, not a test: an app's use of each helper once, run by Robolectric (the Android host
// here) under stubs/devices: `stubs/devices mvn -q test -Dtest=Example`. It prints what each call
// answered and what reached the device stand-ins, and asserts nothing.
package com.obvedex.helpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void useEachHelper() throws IOException{
		GpioHelper gpio=new GpioHelper();
		// Java evaluates the concatenation left to right, so pin 5 is made an output and driven
		// high before either of its levels is read.
		System.out.println("GPIO 5 as output: "+gpio.setGpioOutput(5)+", driven high: "+gpio.setGpioDataHigh(5)
				+", out: "+gpio.getGpioDataOut(5)+", in: "+gpio.getGpioDataIn(5));
		// Selector 2 gets the value 8, with pin 5 as the third argument. Reading selector 2 back
		// should then show 8, as GpioHelperTest expects.
		System.out.println("GPIO current 2 set to 8: "+gpio.setCurrent(2,8,5)+", read back: "+gpio.getCurrent(2));

		LightsHelper light=new LightsHelper();
		// 300 lies above the light's top level. The node is read right after the call, so it shows
		// the clamped value, "255" in LightsTest.
		System.out.println("Camera light opened at 300: "+light.openCameraLight(300)
				+", /dev/camera_light: "+Files.readString(Path.of("/dev/camera_light")));
		System.out.println("Camera light closed: "+light.closeCameraLight()
				+", /dev/camera_light: "+Files.readString(Path.of("/dev/camera_light")));

		SN3199Helper leds=new SN3199Helper();
		// Each builder call returns the builder. LEDs 0, 4 and 8 and brightness 0x80 therefore go
		// into one register array, which creat() hands to the helper.
		leds.turnOnSN3199Lights(new SN3199Helper.ParameterBuilder()
				.setLightsModeON(0).setLightsModeON(4).setLightsModeON(8).setBrightness(0x80).creat());
		System.out.println("SN3199 LEDs 0, 4 and 8 on, /dev/sn3199: "+Files.readString(Path.of("/dev/sn3199")));
		leds.turnOffSN3199Lights();
		System.out.println("SN3199 all off, /dev/sn3199: "+Files.readString(Path.of("/dev/sn3199")));

		UartHelper uart=new UartHelper();
		int first=uart.openUart(UartHelper.UART_1);
		int second=uart.openUart(UartHelper.UART_2);
		System.out.println(UartHelper.UART_1+" fd: "+first+", "+UartHelper.UART_2+" fd: "+second);
		// The hex text goes out on the first UART and arrives at its linked partner, so getInfo
		// reads the second fd.
		System.out.println("Sent 48656c6c6f: "+uart.sendCommand(first,"48656c6c6f")+", received: "+uart.getInfo(second));
		System.out.println("Sent bytes 1 2 3 back: "+uart.sendBytes(second,new byte[]{1,2,3})
				+", received: "+Arrays.toString(uart.getInfoBytes(first)));
		System.out.println("Both closed: "+uart.closeUart(first)+", "+uart.closeUart(second));
	}
}
