/*
 * Drives LightsHelper and SN3199Helper and reads back the device files they wrote. The camera
 * light holds its level as decimal text. The SN3199 node holds its registers as uppercase
 * two-digit hex bytes, and each send replaces the whole content.
 */
package com.obvedex.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LightsHelper and SN3199Helper, against the device nodes that stubs/devices makes. */
@RunWith(RobolectricTestRunner.class)
public class LightsTest {

	private static final String CAMERA_LIGHT="/dev/camera_light";
	private static final String SN3199="/dev/sn3199";

	private static String read(String node) throws IOException{
		return Files.readString(Paths.get(node));
	}

	@Test
	public void clampsTheCameraLightAndClosesIt() throws IOException{
		LightsHelper lights=new LightsHelper();
		assertTrue(lights.openCameraLight(-5));
		// Levels are clamped into 0 to 255: -5 gives "0" and 300 gives "255".
		assertEquals("0",read(CAMERA_LIGHT));
		assertTrue(lights.openCameraLight(300));
		assertEquals("255",read(CAMERA_LIGHT));
		assertTrue(lights.closeCameraLight());
		assertEquals("0",read(CAMERA_LIGHT));
	}

	@Test
	public void answersFalseWithoutTheNode() throws IOException{
		File node=new File(CAMERA_LIGHT);
		assertTrue(node.delete());
		try{
			assertFalse(new LightsHelper().openCameraLight(10));
		}finally{
			// Recreates the deleted node even when the assertion fails, so later tests still find
			// it.
			node.createNewFile();
		}
	}

	@Test
	public void sendsTheBuiltRegistersAsHex() throws IOException{
		int[]parameter=new SN3199Helper.ParameterBuilder()
				.setLightsModeON(3).setLightsModeON(8).setLightsModeOFF(0)
				.setBrightness(0x1AB).setModeT0(2,-1).setModeT4(8,0x20)
				.creat();
		new SN3199Helper().turnOnSN3199Lights(parameter);
		// Compared with the defaults, LEDs 3 and 8 turn the second and third bytes from 00 00 into
		// 10 04. Brightness 0x1AB keeps only AB in nine slots. setModeT0(2,-1) puts FF in the
		// third slot of its group, and setModeT4(8,0x20) sets that group's last byte to 20.
		assertEquals("01100470000000"+"AB".repeat(9)+"FF"+"0000FF"+"00".repeat(6)
				+"444444"+"3F".repeat(8)+"20"+"FF",read(SN3199));
	}

	@Test
	public void buildsOnAHelpersParameterWithoutChangingTheDefaults() throws IOException{
		SN3199Helper helper=new SN3199Helper();
		helper.turnOnSN3199Lights(new SN3199Helper.ParameterBuilder(helper.getParameter())
				.setLightsModeON(0).setBrightness(0x10).creat());
		// This send overwrites the earlier one and matches the all-default string, so building on
		// getParameter() left a fresh builder's defaults unchanged.
		new SN3199Helper().turnOnSN3199Lights(new SN3199Helper.ParameterBuilder().creat());
		assertEquals("01000070000000"+"FF".repeat(10)+"00".repeat(9)+"444444"+"3F".repeat(9)+"FF",
				read(SN3199));
	}

	@Test
	public void sendsNothingForAWrongLength() throws IOException{
		Files.write(Paths.get(SN3199),"before".getBytes());
		// A 38-entry array is refused, and the "before" text left in the node shows nothing was
		// written at all.
		new SN3199Helper().turnOnSN3199Lights(new int[38]);
		assertEquals("before",read(SN3199));
	}

	@Test
	public void turnsAllOffWithTheFixedRegisters() throws IOException{
		new SN3199Helper().turnOffSN3199Lights();
		assertEquals("00FFFF70000000"+"FF".repeat(10)+"00".repeat(9)+"44444444"+"3F".repeat(8)+"00",
				read(SN3199));
	}
}
