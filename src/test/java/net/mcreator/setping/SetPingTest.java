/*
 * Runs the mod end to end in the Host harness. Each test starts a session at a permission level,
 * types lines one second apart and reads stdout, where each packet passing a connection is printed
 * with its age in ms. /setping takes a loss rate, a min and a max for each side. The tests check
 * chat delays, drops, range errors, the get listing and that settings survive /kill.
 */
package net.mcreator.setping;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.Arrays;

import host.Host;
import net.mcreator.setping.api.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.play.server.SChatPacket;

import org.junit.jupiter.api.*;

class SetPingTest {
	static final ByteArrayOutputStream log = new ByteArrayOutputStream();

	static {
		System.setOut(new PrintStream(log, true));
		SetpingMod.DEBUG.set(true);
	}

	/**
	 * A level above 0 clears the log and starts a new session at that permission level; a level of
	 * 0 keeps both. Each one-second pause outlasts the delays set here, which are at most 400 ms.
	 */
	static String play(int level, String... lines) throws Exception {
		if (level > 0) {
			log.reset();
			Host.start(level);
		}
		for (String line : lines) {
			Host.type(line);
			Thread.sleep(1000);
		}
		return log.toString();
	}

	/**
	 * Takes the ms figure after the first match of line, which is read as a regex:
	 * "CChatMessagePacket hi (312 ms)" with line "CChatMessagePacket hi" gives 312.
	 */
	static long ms(String output, String line) {
		return Long.parseLong(output.split(line + " \\(")[1].split(" ms")[0]);
	}

	@AfterEach
	void stop() {
		Host.stop();
	}

	@Test
	void serverHoldsAndDrops() throws Exception {
		// The later two commands should fail, one with max below min and one with 6000 out of
		// range, so 300 ms stays set.
		String output = play(4, "/setping server 0 300 300", "hi", "/setping server 0 300 200", "/setping server 0 0 6000");
		assertTrue(ms(output, "<Dev> hi") >= 300 && ms(output, "SKeepAlivePacket") < 300 && output.contains("less than min_ping") && output.contains("found 6000"), output);
		boolean[] sent = {false};
		Host.player.field_71135_a.sendPacket(new SChatPacket("held"), future -> sent[0] = true);
		assertFalse(sent[0]);
		// At 100% loss the held packet still arrives and fires its listener, while new chat is
		// lost.
		output = play(0, "/setping server 100 0 0", "lost");
		assertTrue(sent[0] && output.contains("server send:SChatPacket") && !output.contains("<Dev> lost") && output.lastIndexOf("SKeepAlive") > output.indexOf("CChatMessagePacket lost"), output);
	}

	@Test
	void clientHoldsAndDropsUntilClosed() throws Exception {
		String output = play(4, "/setping client 0 300 300", "hi", "/setping get", "/setping client 0 300 200", "/setping client 100 0 0", "lost", "/setping client 0 300 300");
		assertTrue(ms(output, "CChatMessagePacket hi") >= 300 && ms(output, "/setping get") < 300 && ms(output, "CKeepAlivePacket") < 300, output);
		assertTrue(output.contains("less than min_ping") && output.contains("client send:CChatMessagePacket") && !output.contains("CChatMessagePacket lost"), output);
		Host.stop();
		Thread.sleep(1000);
		assertFalse(Arrays.deepToString(Thread.getAllStackTraces().values().toArray()).contains("ClientPlayNetHandler.handle"));
		Host.type("late");
		// Level 2 lacks both commands, so the error shows twice and the split gives three parts.
		assertEquals(3, play(2, "/setping server 0 0 0", "/setping client 0 0 0").split("Unknown or incomplete command").length);
	}

	@Test
	void getShowsTheSixValuesAndRespawnPutsThemBack() throws Exception {
		String output = play(3, "/setping client 20 300 400", "/setping server 0 100 200", "/setping get", "console setping get Dev", "console setping get", "/setping client 0 300 400");
		String six = "Client min ping: 300 ms.*Client max ping: 400 ms.*Client loss rate: 20%.*Server min ping: 100 ms.*Server max ping: 200 ms.*Server loss rate: 0%";
		assertTrue(output.matches("(?s).*SChatPacket " + six + ".*console: " + six.replace(".*", ".*console: ") + ".*console: This needs a player.*"), output);
		((IServerPlayNetHandler) Host.player.field_71135_a).setPing(0, 0, 0);
		((IClientPlayNetHandler) Minecraft.func_71410_x().field_71439_g.field_71174_a).setPing(0, 0, 0);
		output = play(0, "/kill", "hi", "/setping client 0 0 0 Dev").split("/kill")[1];
		assertTrue(ms(output, "CChatMessagePacket hi") >= 300 && ms(output, "<Dev> hi") >= 100, output);
		assertEquals(400, Minecraft.func_71410_x().field_71439_g.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).C_max_ping);
		assertTrue(output.contains("Unknown or incomplete command"), output);
	}
}
