/*
 * Drives whole server sessions from scripts of text actions: players join with permissions, chests
 * are filled, signs are written, clicked and broken, ticks pass, commands run, and balances and
 * blocks are printed. Each test starts in an empty folder, so no config or data exists unless it
 * is written first. Replies to a player print as "[Name] text" and balances as "Name has X".
 */
package hassan.plugin.multisgin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test feeds actions to the stand-in server, which loads the built plug-in by its plugin.yml as
 * the start command does, and reads what it printed, colour codes left out.
 */
class MultiSignTest {

	/**
	 * No limit or booster permission; tests append more permissions to this string.
	 */
	private static final String OWNER = "join Alex multisign.create.sell multisign.create.block multisign.create.autosell";

	/**
	 * JUnit gives each test its own folder; two run calls in one test share it.
	 */
	@TempDir
	File folder;

	private String run(String... actions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Main classes must be compiled into target/classes before the tests run.
		new StandInServer(folder, new File("target/classes"), new PrintStream(out, true, "UTF-8"))
				.run(new BufferedReader(new StringReader(String.join("\n", actions))));
		return out.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	private void write(String path, String text) throws IOException {
		File file = new File(folder, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String config(String from, String to) throws IOException {
		// If from is not found, the config stays unchanged.
		return new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8).replace(from, to);
	}

	private static void assertSaid(String out, String... lines) {
		// The newline makes each line end there: "[Alex] Placed: 3" does not match "Placed: 30". A
		// line holding \n checks consecutive lines.
		for (String line : lines)
			assertTrue(out.contains(line + "\n"), () -> "no '" + line + "' in:\n" + out);
	}

	@Test
	void startWritesConfigAndStopSavesData() throws Exception {
		assertEquals("", run());
		for (String file : new String[] {"config.yml", "data.dat", "limits.dat"})
			assertTrue(new File(folder, "plugins/MultiSign/" + file).exists(), file);
	}

	@Test
	void createSignOnChest() throws Exception {
		// A sign at z 1 facing NORTH hangs on the block at z 0, so only the sign at x 0 meets the
		// chest; the others stay as typed.
		String out = run(OWNER, "chest 0 64 0", "sign Alex 0 64 1 NORTH [sell]", "look 0 64 1",
				"sign Alex 2 64 1 NORTH hello", "look 2 64 1", "sign Alex 4 64 1 NORTH [Sell]", "look 4 64 1");
		assertSaid(out, "[Alex] You made a Sell sign.", "WALL_SIGN: [Sell] | Click to sell |  | ",
				"WALL_SIGN: hello |  |  | ", "WALL_SIGN: [Sell] |  |  | ");
	}

	@Test
	void createRefusedAtLimitAndWithoutPermission() throws Exception {
		// The fourth sign, of any kind, is refused and blanked: the limit counts all kinds
		// together.
		String out = run(OWNER, "join Bo", "chest 0 64 0", "chest 2 64 0", "chest 4 64 0", "chest 6 64 0",
				"sign Bo 0 64 1 NORTH [Sell]", "look 0 64 1", "sign Alex 2 64 1 NORTH [Sell]", "sign Alex 4 64 1 NORTH [Block]",
				"sign Alex 6 64 1 NORTH [AutoSell]", "sign Alex 0 64 1 NORTH [Sell]", "look 0 64 1", "cmd Alex multisign info Alex");
		assertSaid(out, "[Bo] You may not make Sell signs.\nWALL_SIGN:  |  |  | ",
				"[Alex] You have placed all the signs you may.\nWALL_SIGN:  |  |  | ", "[Alex] Placed: 3");
	}

	@Test
	void sellSignSellsListedItems() throws Exception {
		// Items read as TYPE:DATA:AMOUNT. 20 iron at 5 plus 5 wool of data 14 at 2 give 110; wool
		// of data 1 has no price and stays.
		String out = run(OWNER, "chest 0 64 0 IRON_INGOT:20 WOOL:14:5 WOOL:1:3", "sign Alex 0 64 1 NORTH [Sell]",
				"click Alex 0 64 1", "look 0 64 0", "balance Alex");
		assertSaid(out, "[Alex] Sold for $110.00.", "CHEST WOOL:1:3", "Alex has 110.0");
	}

	@Test
	void boosterScalesSaleAndEmptyChestSellsNothing() throws Exception {
		// The vip booster of 1.5 turns 100 into 150; the second chest holds only unpriced wool.
		String out = run(OWNER + " multisign.booster.vip", "chest 0 64 0 IRON_INGOT:20", "chest 2 64 0 WOOL:1:3",
				"sign Alex 0 64 1 NORTH [Sell]", "sign Alex 2 64 1 NORTH [Sell]", "click Alex 0 64 1", "click Alex 2 64 1",
				"balance Alex");
		assertSaid(out, "[Alex] Sold for $150.00.", "[Alex] Nothing in this chest sells.", "Alex has 150.0");
	}

	@Test
	void sellSignWithShopGuiPlusPrices() throws Exception {
		// Swaps the price source; 20 iron at 2.5 give 50, and gold, absent from prices.yml, stays.
		write("plugins/MultiSign/config.yml", config("PriceList: true\n  ShopGuiPlusPriceList: false", "PriceList: false\n  ShopGuiPlusPriceList: true"));
		write("plugins/ShopGUIPlus/prices.yml", "IRON_INGOT: 2.5\n");
		String out = run(OWNER, "chest 0 64 0 IRON_INGOT:20 GOLD_INGOT:1", "sign Alex 0 64 1 NORTH [Sell]",
				"click Alex 0 64 1", "look 0 64 0");
		assertSaid(out, "[Alex] Sold for $50.00.", "CHEST GOLD_INGOT:1");
	}

	@Test
	void sellSignWithEssentialsWorth() throws Exception {
		// The replaced text must match config.yml exactly; 20 iron at 0.5 give 10.
		write("plugins/MultiSign/config.yml", config("PriceList: true", "PriceList: false").replace("EssentialsPriceLis: false", "EssentialsPriceLis: true"));
		write("plugins/Essentials/worth.yml", "IRON_INGOT: 0.5\n");
		String out = run(OWNER, "chest 0 64 0 IRON_INGOT:20 GOLD_INGOT:1", "sign Alex 0 64 1 NORTH [Sell]",
				"click Alex 0 64 1", "look 0 64 0");
		assertSaid(out, "[Alex] Sold for $10.00.", "CHEST GOLD_INGOT:1");
	}

	@Test
	void blockSignCompactsIngots() throws Exception {
		// 20 iron make 2 blocks with 2 left, 9 coal make 1, and 8 gold are too few, so 3 blocks in
		// all.
		String out = run(OWNER, "chest 0 64 0 IRON_INGOT:20 COAL:9 GOLD_INGOT:8", "sign Alex 0 64 1 NORTH [Block]",
				"click Alex 0 64 1", "look 0 64 0");
		assertSaid(out, "[Alex] Made 3 blocks.", "CHEST IRON_INGOT:2 COAL_BLOCK:1 GOLD_INGOT:8 IRON_BLOCK:2");
	}

	@Test
	void autoSellSignSellsOnTimerWhileOwnerIsOnline() throws Exception {
		// No sale at 19 ticks and 100 on the twentieth; nothing while Alex is away, then 50 from
		// the refilled chest.
		String out = run(OWNER, "chest 0 64 0 IRON_INGOT:20", "sign Alex 0 64 1 NORTH [AutoSell]", "tick 19", "balance Alex",
				"tick 1", "balance Alex", "chest 0 64 0 IRON_INGOT:10", "quit Alex", "tick 600", "balance Alex",
				"join Alex", "tick 600", "balance Alex");
		assertSaid(out, "Alex has 0.0\n[Alex] Sold for $100.00.\nAlex has 100.0\nAlex has 100.0\n[Alex] Sold for $50.00.\nAlex has 150.0");
	}

	@Test
	void ownerBreakingSignRemovesIt() throws Exception {
		// The broken sign leaves AIR, and the owner's placed count drops back to 0.
		String out = run(OWNER, "chest 0 64 0", "sign Alex 0 64 1 NORTH [Sell]", "break Alex 0 64 1", "look 0 64 1",
				"cmd Alex multisign info Alex");
		assertSaid(out, "[Alex] You broke your SELL_SIGN.", "AIR", "[Alex] Placed: 0");
	}

	@Test
	void commandWithoutArgumentsGivesHelp() throws Exception {
		assertSaid(run("join Alex", "cmd Alex multisign"), "[Alex] /multisign trust <player> - let a player use your signs");
	}

	@Test
	void trustAndUntrustMember() throws Exception {
		// The chest's two stacks, 30 iron, sell for 150; after untrust Sam is refused and Sam's
		// balance stays 150.
		String out = run(OWNER, "join Sam", "chest 0 64 0 IRON_INGOT:20 IRON_INGOT:10", "sign Alex 0 64 1 NORTH [Sell]",
				"cmd Alex multisign trust Sam", "cmd Alex multisign trust Sam", "click Sam 0 64 1", "chest 0 64 0 IRON_INGOT:10",
				"cmd Alex multisign untrust Sam", "click Sam 0 64 1", "balance Sam");
		assertSaid(out, "[Alex] Sam can now use this sign.", "[Sam] Sold for $150.00.", "[Alex] Sam can no longer use this sign.",
				"[Sam] You are not trusted on this sign.", "Sam has 150.0");
	}

	@Test
	void strangerIsRefusedOnBlockSign() throws Exception {
		// Nine iron would make a block, so the unchanged chest shows the click did nothing.
		String out = run(OWNER, "join Kim", "chest 0 64 0 IRON_INGOT:9", "sign Alex 0 64 1 NORTH [Block]",
				"click Kim 0 64 1", "look 0 64 0");
		assertSaid(out, "[Kim] You are not trusted on this sign.", "CHEST IRON_INGOT:9");
	}

	@Test
	void reloadNeedsPermission() throws Exception {
		// Whole-output equality shows that Bo, lacking the permission, is sent nothing at all,
		// while the console may reload without joining.
		assertEquals("[Op] You have reloaded the config file\n[CONSOLE] You have reloaded the config file\n",
				run("join Op multisign.reload", "join Bo", "cmd Bo multisign reload", "cmd Op multisign reload", "cmd CONSOLE multisign reload"));
	}

	@Test
	void infoGivesBoosterLimitAndPlaced() throws Exception {
		String out = run("join Vip multisign.create.sell multisign.limit.vip multisign.booster.vip", "chest 0 64 0",
				"sign Vip 0 64 1 NORTH [Sell]", "cmd Vip multisign info Vip");
		assertSaid(out, "[Vip] Booster: 1.5\n[Vip] Limit: 10\n[Vip] Placed: 1");
	}

	@Test
	void unknownPlayerNamesAreRefused() throws Exception {
		// Sam has quit, so an offline name is answered like one never seen.
		String out = run("join Alex", "join Sam", "quit Sam", "cmd Alex multisign trust Sam", "cmd Alex multisign untrust Nobody",
				"cmd Alex multisign info Nobody");
		assertSaid(out, "[Alex] No such player is online.\n[Alex] No such player is online.\n[Alex] No such player is online.");
	}

	@Test
	void signsAndMembersSurviveRestart() throws Exception {
		// restart stops and starts the server within one run.
		String out = run(OWNER, "join Sam", "chest 0 64 0 IRON_INGOT:20", "sign Alex 0 64 1 NORTH [Sell]",
				"cmd Alex multisign trust Sam", "restart", "join Alex", "join Sam", "cmd Alex multisign info Alex", "click Sam 0 64 1");
		assertSaid(out, "[Alex] Placed: 1", "[Sam] Sold for $100.00.");
		// A second run in the same folder reads the saved files at a fresh start.
		assertSaid(run("join Alex", "cmd Alex multisign info Alex"), "[Alex] Placed: 1");
	}
}
