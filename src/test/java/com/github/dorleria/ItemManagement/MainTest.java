/*
 * Runs the plug-in built in target/classes through StubServer.run and checks the printed text. run
 * joins the input lines into one stream and returns everything printed as one UTF-8 string, which
 * assertHas and assertCount then search. Lines that start with a slash reach the plug-in from the
 * player holding the item named by hand. After each player command the held item is printed, so
 * tests can check its name, lore, damage and enchantments.
 */
package com.github.dorleria.ItemManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.StubServer;
import org.junit.Test;

// Each test starts the plug-in in the server stand-in from plugin.yml, types commands and reads what comes back.
public class MainTest {

	private static String run(String hand, String input) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// An empty hand trims to just "target/classes", so the player holds AIR; "BOW 0" becomes
		// the material and damage arguments.
		StubServer.run(("target/classes " + hand).trim().split(" "), new BufferedReader(new StringReader(input)), new PrintStream(bytes, true, "UTF-8"));
		return bytes.toString("UTF-8");
	}

	private static void assertHas(String out, String... expected) {
		for (String e : expected) {
			assertTrue("missing: " + e + "\nin:\n" + out, out.contains(e));
		}
	}

	private static void assertCount(String out, String message, int times) {
		// A split with limit -1 keeps trailing empty pieces, so the count is pieces minus one:
		// "aXbX" gives 3 pieces, 2 matches. Pattern.quote makes the brackets literal.
		assertEquals(message + "\nin:\n" + out, times, out.split(Pattern.quote(message), -1).length - 1);
	}

	@Test
	public void enableStartsMetricsAndStopDisables() throws Exception {
		assertHas(run("", "stop"), "[ItemMan] ItemManagement v.1.0 has been enabled.", "would report on ItemManagement",
				"[ItemMan] ItemManagement v.1.0 has been disabled.");
	}

	@Test
	public void renameTurnsAmpersandCodesIntoColours() throws Exception {
		assertHas(run("DIAMOND_SWORD 0", "/rename &aSword &lOne"), "name has been changed!", "name=\u00a7r\u00a7aSword \u00a7lOne");
	}

	@Test
	public void reloreSetsTheLore() throws Exception {
		assertHas(run("DIAMOND_SWORD 0", "/relore &7Old blade"), "lore has been changed!", "lore=[\u00a7r\u00a77Old blade]");
	}

	@Test
	public void enchantAddsTheEnchantmentById() throws Exception {
		assertHas(run("DIAMOND_SWORD 0", "/enchant 16 5"), "Enchantment added.", "enchantments={sharpness=5}");
	}

	@Test
	public void fixRepairsADamagedItem() throws Exception {
		assertHas(run("DIAMOND_SWORD 30", "/fix"), "Durability refilled.", "damage=0");
		assertHas(run("STONE 3", "/fix"), "STONE damage=3");
	}

	@Test
	public void itemmanShowsHelpAtTheConsole() throws Exception {
		assertHas(run("", "itemman"), "[to console] \u00a72------ \u00a76Item Management: \u00a72------", "\u00a76/fix\u00a7a - \u00a74Repair an item.");
	}

	@Test
	public void playerCommandsRefuseTheConsole() throws Exception {
		// These lines have no slash, so each of the four commands comes from the console.
		String out = run("", "rename x\nrelore x\nenchant 16 1\nfix");
		assertCount(out, "[to console] \u00a74You must be a player to do this!", 4);
	}

	@Test
	public void playerCommandsRefuseAnEmptyHand() throws Exception {
		String out = run("", "/rename x\n/relore x\n/enchant 16 1\n/fix");
		// Three commands share one refusal; /fix words its refusal differently, so it is checked
		// separately.
		assertCount(out, "You are not holding an item!", 3);
		assertHas(out, "You must be holding an item to do this!");
	}

	@Test
	public void missingArgumentsShowUsage() throws Exception {
		assertHas(run("BOW 0", "/rename\n/relore\n/enchant 16"), "/rename <name>", "/relore <lore>", "/enchant <enchantment id> <level>");
	}

	@Test
	public void enchantRejectsUnknownIdsAndNonNumbers() throws Exception {
		String out = run("BOW 0", "/enchant 99 1\n/enchant x 1");
		assertCount(out, "The enchantment id or level is invalid.", 2);
		// Neither the unknown id nor the non-number may leave an enchantment on the bow.
		assertHas(out, "enchantments={}");
	}

	@Test
	public void fixRefusesAnUndamagedItem() throws Exception {
		assertHas(run("BOW 0", "/fix"), "This item already has full durability!", "damage=0");
	}
}
