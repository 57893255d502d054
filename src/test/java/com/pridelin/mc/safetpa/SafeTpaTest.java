/*
 * Drives the SafeTPA plugin end to end through the console Server. run optionally writes
 * config.yml, feeds the scripted lines to Server.run and returns all printed output as one string.
 * has then needs each part as a plain substring, while count reads its part as a regular
 * expression. JUnit gives each test method a fresh temporary folder, so data such as stats.yml
 * carries over only between runs inside one test.
 */
package com.pridelin.mc.safetpa;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each run starts the stand-in server with target/classes as the plugin, types the lines and stops.
class SafeTpaTest {
    static final String NONE = "§eKhông có yêu cầu TPA nào đang chờ.";
    static final String MOVED = "§cYêu cầu TPA đã bị hủy vì bạn đã di chuyển.";

    @TempDir
    File root;

    /**
     * The folder must match the plugin.yml name, since Server.run puts the data folder at
     * root/plugins/<name>; creating it lets a test write files before the plugin starts.
     */
    File dataFile(String name) {
        File data = new File(root, "plugins/SafeTPA");
        data.mkdirs();
        return new File(data, name);
    }

    String run(String config, String... lines) throws Exception {
        // A given string becomes the whole config.yml, and saveDefaultConfig then keeps it, as it
        // copies the bundled file only when none exists.
        if (config != null) Files.writeString(dataFile("config.yml").toPath(), config);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Server.run(root, new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))),
                new PrintStream(bytes, true, UTF_8));
        return bytes.toString(UTF_8);
    }

    static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), () -> "missing: " + part + "\nin:\n" + out);
    }

    static int count(String out, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: xA split
        // on A gives x and an empty piece, one match, where the default limit gives zero.
        return out.split(part, -1).length - 1;
    }

    @Test
    void startRequestAcceptAndStop() throws Exception {
        // Alice joins at the default spot 0.5 64 0.5, so Bob's expected arrival at 2.5 64.0 0.5 is
        // two blocks along x from her.
        String out = run(null, "join Alice", "join Bob 10 64 0", "Bob /tpa Alice", "Alice /tpaaccept");
        assertTrue(out.startsWith("[SafeTPA] ✅"), out);
        has(out, "Alice: §eBob §avừa gửi yêu cầu TPA đến bạn!", "Bob: §aĐã gửi yêu cầu TPA đến §eAlice§a.",
                "Bob @ world 2.5 64.0 0.5\nBob: §aBạn đã được dịch chuyển đến gần §eAlice§a!\nAlice: §aBạn đã chấp nhận");
        assertTrue(out.endsWith("[SafeTPA] 🟥 Sample Maker's SafeTPA đã tắt!\n"), out);
        for (String f : new String[] {"config.yml", "lang/vi-vn.yml", "stats.yml"}) {
            assertTrue(dataFile(f).isFile(), f);
        }
    }

    @Test
    void tpaRefusals() throws Exception {
        // Tries the console, a missing argument, an offline name and oneself, then two valid
        // requests of which the cooldown lets only the first through.
        String out = run(null, "join Alice", "join Bob 10 64 0", "/tpa Alice", "Bob /tpa", "Bob /tpa Nobody", "Bob /tpa Bob",
                "Bob /tpa Alice", "Bob /tpa Alice");
        has(out, "CONSOLE: §cChỉ người chơi mới dùng được lệnh này.", "Bob: §eCách dùng: /tpa <player>",
                "Bob: §cNgười chơi không tồn tại hoặc đang offline.", "Bob: §cBạn không thể gửi TPA cho chính mình!");
        assertEquals(1, count(out, "Bob: §cVui lòng chờ (29|30)s để gửi TPA tiếp theo."));
        assertEquals(1, count(out, "Alice: §eBob §avừa gửi"));
    }

    @Test
    void acceptWithoutRequestOfflineRequesterOrUnsafeSpot() throws Exception {
        // Alice's first accept finds nothing; Bob's request fails because he quit, and the next
        // accept finds nothing; Carol's fails because 0 63 0 under Alice is now air, and the last
        // accept finds nothing, giving three NONE lines and no teleport.
        String out = run(null, "join Alice", "join Bob 10 64 0", "join Carol 20 64 0", "Alice /tpaaccept",
                "Bob /tpa Alice", "quit Bob", "Alice /tpaaccept", "Alice /tpaaccept",
                "Carol /tpa Alice", "setblock 0 63 0 AIR", "Alice /tpaaccept", "Alice /tpaaccept");
        has(out, "Alice: §cNgười gửi không còn online.", "Alice: §cVị trí của bạn không an toàn! Hủy TPA để tránh trap.");
        assertEquals(3, count(out, "Alice: " + NONE));
        assertEquals(0, count(out, " @ "));
    }

    @Test
    void trapAtArrivalCountsAgainstAcceptorAcrossRestarts() throws Exception {
        // Lava at 2 63 0 lies under Bob's arrival spot 2.5 64 0.5; wait 2.5 advances the scheduler
        // 50 ticks before /ailuanguoi lists the counts.
        String[] trap = {"join Alice", "join Bob 10 64 0", "setblock 2 63 0 LAVA", "Bob /tpa Alice", "Alice /tpaaccept",
                "wait 2.5", "/ailuanguoi"};
        String out = run(null, trap);
        has(out, "Bob: §eĐã phát hiện trap — bạn đã được dịch chuyển đến nơi an toàn!", "CONSOLE: 1. Alice - 1 lần");
        assertEquals(2, count(out, "Bob @ "));

        // stats.yml stays in the same folder, so Alice's count rises from 1 to 2, but with zero
        // RTP attempts Bob only arrives.
        out = run("settings: {rtp_attempts: 0}", trap);
        has(out, "Bob: §cKhông tìm thấy vị trí RTP an toàn.", "CONSOLE: 1. Alice - 2 lần");
        assertEquals(1, count(out, "Bob @ "));

        // With auto RTP off the count stays at 2, no RTP or trap message appears and Bob is
        // teleported once.
        out = run("settings: {auto_rtp_if_trap_detected: false}", trap);
        has(out, "CONSOLE: 1. Alice - 2 lần");
        assertEquals(1, count(out, "Bob @ "));
        assertEquals(0, count(out, "RTP|trap —"));
    }

    @Test
    void requesterIsProtectedFromDamageForTheSetting() throws Exception {
        String out = run("settings: {protect_after_tp_seconds: 1}", "join Alice", "join Bob 10 64 0", "Bob /tpa Alice",
                "Alice /tpaaccept", "damage Bob 4", "damage Alice 4", "wait 1.5", "damage Bob 4");
        // The lines print in order, tying the cancelled hit to Bob's first damage line and a real
        // hit to the one after wait 1.5, while Alice, the acceptor, takes damage.
        has(out, "Bob took no damage (cancelled)\nAlice took 4 damage\nBob took 4 damage");
    }

    @Test
    void requestExpiresAfterCooldownSeconds() throws Exception {
        // Bob asks at 0 and Carol at 1.5; Alice accepts at 3.0, past the 2 seconds, while Dave
        // accepts 1.5 after Carol's request, so Carol lands at 32.0 64.0 0.0, two blocks along x
        // from Dave.
        String out = run("settings: {tpa_cooldown_seconds: 2}", "join Alice", "join Bob 10 64 0", "join Carol 20 64 0",
                "join Dave 30 64 0", "Bob /tpa Alice", "wait 1.5", "Carol /tpa Dave", "wait 1.5", "Alice /tpaaccept",
                "Dave /tpaaccept");
        has(out, "Alice: §cYêu cầu TPA đã hết hạn.\nAlice: " + NONE, "Carol @ world 32.0 64.0 0.0");
        assertEquals(1, count(out, "hết hạn"));
    }

    @Test
    void targetMovingAwayCancelsRequest() throws Exception {
        // Alice moves 1.0 block and Bob still lands two blocks from her new spot at 3.5; Dave
        // moves 1.5 blocks and Frank changes world, which cancels both requests, so their later
        // accepts find nothing.
        String out = run(null, "join Alice", "join Bob 10 64 0", "join Carol 20 64 0", "join Dave 30 64 0",
                "join Eve 40 64 0", "join Frank 50 64 0", "Bob /tpa Alice", "Carol /tpa Dave", "Eve /tpa Frank",
                "move Alice 1.5 64 0.5", "move Dave 31.5 64 0", "move Frank nether 50 64 0",
                "Alice /tpaaccept", "Dave /tpaaccept", "Frank /tpaaccept");
        has(out, "Bob @ world 3.5 64.0 0.5", "Dave: " + MOVED, "Frank: " + MOVED);
        assertEquals(2, count(out, MOVED));
        assertEquals(2, count(out, NONE));
    }

    @Test
    void tpaDeny() throws Exception {
        String out = run(null, "join Alice", "join Bob 10 64 0", "/tpadeny", "Alice /tpadeny", "Bob /tpa Alice",
                "Alice /tpadeny", "Alice /tpaaccept");
        has(out, "CONSOLE: Chỉ người chơi mới dùng được lệnh này.", "Alice: Không có yêu cầu TPA.",
                "Alice: Đã từ chối yêu cầu TPA.\nAlice: " + NONE);
    }

    @Test
    void tpaCheckEachUnsafeCase() throws Exception {
        // Over stone up to y 63, Feet stands inside stone, Head has stone at head height, Air has
        // nothing below and Magma stands on magma; Low and Cave share a two-block air pocket, so
        // only their heights, -60 and -30, separate unsafe from safe.
        String out = run(null, "setblock 2 64 0 STONE", "setblock 4 65 0 STONE", "setblock 6 63 0 AIR",
                "setblock 8 63 0 MAGMA_BLOCK", "setblock 10 -60 0 AIR", "setblock 10 -59 0 AIR", "setblock 12 -30 0 AIR",
                "setblock 12 -29 0 AIR", "join Safe", "join Cave 12 -30 0", "join Feet 2 64 0", "join Head 4 64 0",
                "join Air 6 64 0", "join Magma 8 64 0", "join Low 10 -60 0", "Safe /tpacheck", "Cave /tpacheck", "Feet /tpacheck",
                "Head /tpacheck", "Air /tpacheck", "Magma /tpacheck", "Low /tpacheck", "/tpacheck");
        has(out, "Safe: [TPA CHECK] Vị trí hiện tại: §aAN TOÀN", "Cave: [TPA CHECK] Vị trí hiện tại: §aAN TOÀN",
                "CONSOLE: Chỉ người chơi mới dùng được lệnh này.");
        for (String name : new String[] {"Feet", "Head", "Air", "Magma", "Low"}) {
            has(out, name + ": [TPA CHECK] Vị trí hiện tại: §cNGUY HIỂM");
        }
    }

    @Test
    void tpaTeam() throws Exception {
        has(run(null, "/tpateam"), "CONSOLE: /tpateam đang là placeholder. Tích hợp hệ thống team nếu cần.");
    }

    @Test
    void tpaCfg() throws Exception {
        // ENABLE works like disable, so case is ignored; no argument and x both give the usage
        // line, and the escaped pipe keeps count from reading it as alternation.
        String out = run(null, "join Alice", "Alice /tpacfg ENABLE", "Alice /tpacfg disable", "Alice /tpacfg", "Alice /tpacfg x");
        has(out, "Alice: §aSafeTPA đã bật cho bạn (placeholder).\nAlice: §cSafeTPA đã tắt cho bạn (placeholder).\n");
        assertEquals(2, count(out, "Alice: §eSử dụng: /tpacfg enable\\|disable"));
    }

    @Test
    void adminConfigNeedsPermission() throws Exception {
        String out = run(null, "join Alice", "Alice /abcstpasafeconfig", "op Alice", "Alice /abcstpasafeconfig");
        has(out, "Alice: Bạn không có quyền.\nAlice: [AdminConfig] Placeholder - mở file config.yml để chỉnh.");
    }

    @Test
    void topTrappersRankedWithNames() throws Exception {
        StringBuilder stats = new StringBuilder("players:\n  " + uuid("Bob") + ": 12\n  nope: 11\n  " + uuid("Alice") + ": 10\n");
        // Eight never-joined UUIDs ending in 1 to 8, each with that digit as its count; with Bob,
        // nope and Alice that makes eleven entries, so the top ten leaves out the count of 1.
        for (int i = 1; i <= 8; i++) stats.append("  00000000-0000-0000-0000-00000000000").append(i).append(": ").append(i).append('\n');
        Files.writeString(dataFile("stats.yml").toPath(), stats);
        // Bob has quit, yet the server keeps the names of all who joined, so his name still shows
        // while never-joined UUIDs print as <offline>.
        String out = run(null, "join Alice", "join Bob", "quit Bob", "/ailuanguoi");
        // The nope key prints its error and still takes rank 2; ranks 4 to 10 then hold counts 8
        // down to 2, that is 12 - i.
        StringBuilder top = new StringBuilder("CONSOLE: --- Top 10 trappers ---\nCONSOLE: 1. Bob - 12 lần\n"
                + "CONSOLE: UUID không hợp lệ: nope\nCONSOLE: 2. <offline> - 11 lần\nCONSOLE: 3. Alice - 10 lần\n");
        for (int i = 4; i <= 10; i++) top.append("CONSOLE: ").append(i).append(". <offline> - ").append(12 - i).append(" lần\n");
        has(out, top + "[SafeTPA]");
    }

    static UUID uuid(String name) {
        // Same offline-mode formula as the console Player, so these keys match joined players.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8));
    }
}
