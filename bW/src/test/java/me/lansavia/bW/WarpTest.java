/*
 * Drives bW end to end through org.bukkit.Server. Each test calls start() to build a server over
 * its own temporary folder, then run() to feed it console lines, and checks either the printed
 * lines or the YAML files the plug-in writes under plugins/bW. start() must come before run().
 * Timed teleports are tested by writing a one-second timer before start() and sending wait lines.
 */
package me.lansavia.bW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What bW does, as a player uses it: bW is started by the stand-in server through its plugin.yml,
 * and the lines are the server's console lines.
 */
class WarpTest {
    /**
     * JUnit gives each test its own empty folder, so warps and config from one test never reach
     * another.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    private void start() throws Exception {
        // Calling start() again builds a new server over the same folder, which is how a restart
        // is tested.
        server = new Server(folder, new PrintStream(out, true, "UTF-8"));
        // The plug-in is found through the test's own class loader, so its plugin.yml and classes
        // come from the build classpath rather than a jar.
        server.enable(getClass().getClassLoader());
    }

    /** Runs the console lines and gives what the server printed for them. */
    private String run(String... lines) throws Exception {
        // Without the reset, the result would also hold earlier output, such as the enabled line
        // that start() prints.
        out.reset();
        for(String line : lines){
            server.handle(line);
        }
        return out.toString("UTF-8");
    }

    private File file(String name){
        return new File(folder, "plugins/bW/" + name);
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    private void setTimerToOneSecond() throws Exception {
        // The data folder does not exist until the plug-in starts, so it is made here to let the
        // config be written first; the plug-in then reads one second instead of its default of
        // three.
        file("config.yml").getParentFile().mkdirs();
        Files.write(file("config.yml").toPath(), "timer:\n  seconds: 1\n".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void startWritesWarpsFileAndTakesTheCommand() throws Exception {
        start();
        assertTrue(file("warps.yml").isFile());
        assertTrue(run("join steve", "steve /warp list").contains("[steve] [BW] Avaliable warps: []"));
    }

    @Test
    void setMakesAWarpWhereThePlayerStands() throws Exception {
        start();
        // join puts steve at 0 64 0 and move carries him to 10 70 -5. set stores that spot under
        // the lower-cased name, so Spawn becomes spawn.
        assertTrue(run("join steve bw.manage", "steve move 10 70 -5", "steve /warp set Spawn").contains("[steve] [BW] Warp [spawn] has been created."));
        // The expected text pins the whole layout: a section per warp holding x, y, z and the
        // world under w, then the warps list.
        assertTrue(read("warps.yml").contains("spawn:\n  x: 10.0\n  y: 70.0\n  z: -5.0\n  w: world\nwarps:\n- spawn\n"));
    }

    @Test
    void warpTeleportsAfterTheWaitOrAtOnceWithNoCooldown() throws Exception {
        setTimerToOneSecond();
        start();
        run("join steve bw.manage bw.nocooldown", "steve move 10 70 -5", "steve /warp set spawn", "steve move 0 64 0", "join alex");
        String asked = run("alex /warp spawn");
        assertTrue(asked.contains("[alex] [BW] You will be teleported to warp [spawn] in 1 seconds."));
        assertFalse(asked.contains("teleported to world"));
        // wait 1.5 ticks the scheduler about 30 times, 50 ms apart, which passes the one-second
        // timer with room to spare.
        String waited = run("wait 1.5");
        assertTrue(waited.contains("alex teleported to world 10.0 70.0 -5.0"));
        assertTrue(waited.contains("[alex] [BW] Teleported to warp [spawn]"));
        assertTrue(run("steve /warp spawn").contains("steve teleported to world 10.0 70.0 -5.0"));
        // Asking twice queues the player once, so those asking later still get moved.
        run("alex /warp spawn", "alex /warp spawn", "wait 1.5", "join bob", "bob /warp spawn");
        assertTrue(run("wait 1.5").contains("bob teleported to world 10.0 70.0 -5.0"));
    }

    @Test
    void movingCancelsAWaitingTeleport() throws Exception {
        setTimerToOneSecond();
        start();
        run("join steve bw.manage", "steve /warp set spawn", "steve /warp spawn");
        // The server fires PlayerMoveEvent before the walk, so the listener finds steve still
        // queued and drops him.
        assertTrue(run("steve move 1 64 1").contains("[steve] [BW] Your teleport request has been canceled."));
        // An empty result shows that neither a teleport nor a message followed once the request
        // was dropped.
        assertEquals("", run("wait 1.5"));
    }

    @Test
    void listShowsTheWarps() throws Exception {
        start();
        assertTrue(run("join steve bw.manage", "steve /warp set a", "steve /warp set b", "steve /warp list").contains("[steve] [BW] Avaliable warps: [a, b]"));
    }

    @Test
    void deleteRemovesTheWarpFromListAndFile() throws Exception {
        start();
        run("join steve bw.manage", "steve /warp set spawn");
        assertTrue(run("steve /warp delete spawn").contains("[steve] [BW] Warp [spawn] has been deleted."));
        assertTrue(run("steve /warp list").contains("Avaliable warps: []"));
        assertFalse(read("warps.yml").contains("spawn"));
    }

    @Test
    void permGuardsTheWarpAndHidesItFromThoseWithout() throws Exception {
        start();
        // The permission is stored lower-cased, VIP.use becoming vip.use, which is exactly the
        // string the vip player holds.
        run("join steve bw.manage", "join alex", "join vip vip.use", "steve /warp set open", "steve /warp set club", "steve /warp perm club VIP.use");
        assertTrue(read("warps.yml").contains("perm: vip.use"));
        assertTrue(run("alex /warp club").contains("[alex] [BW] You do not have permission to do that."));
        // A warp guarded by a permission the sender lacks is left out of the list; open has no
        // permission and stays.
        assertTrue(run("alex /warp list").contains("Avaliable warps: [open]"));
        assertTrue(run("vip /warp list").contains("Avaliable warps: [open, club]"));
        assertTrue(run("vip /warp club").contains("You will be teleported to warp [club]"));
    }

    @Test
    void helpTextForPlayersAndRefusalForTheConsole() throws Exception {
        start();
        run("join steve");
        assertTrue(run("steve /warp").contains("/warp perm {name} {permission} = Defines the required permission to use the given warp."));
        assertTrue(run("steve /warp a b c d").contains("[steve] [BasicWarp]"));
        assertTrue(run("/warp list").contains("[console] [BW] Please try this command ingame"));
    }

    @Test
    void signBecomesAWarpSignOnlyWithBwSign() throws Exception {
        start();
        run("join builder bw.sign", "join alex");
        assertTrue(run("builder sign 5 64 5 [Warp]|spawn|a|b").contains("Sign at world 5.0 64.0 5.0: &4[&eWarp&4] | &9spawn |  | "));
        assertTrue(run("alex sign 6 64 6 [Warp]|spawn|a|b").contains("Sign at world 6.0 64.0 6.0: [Warp] | spawn | a | b"));
    }

    @Test
    void clickingAWarpSignWarpsAndOneWithNoSuchWarpIsMarkedInvalid() throws Exception {
        start();
        // Four signs are placed. Spawn has a capital, which the listener lower-cases; club needs
        // vip; nowhere names no warp; and alex's sign keeps a plain header.
        run("join steve bw.manage bw.sign bw.nocooldown", "join alex", "steve move 10 70 -5", "steve /warp set spawn", "steve /warp set club", "steve /warp perm club vip",
                "steve sign 5 64 5 [Warp]|Spawn", "steve sign 6 64 6 [Warp]|club", "steve sign 7 64 7 [Warp]|nowhere", "alex sign 8 64 8 [Warp]|spawn");
        assertTrue(run("steve click 5 64 5").contains("steve teleported to world 10.0 70.0 -5.0"));
        assertTrue(run("alex click 5 64 5").contains("[alex] [BW] You will be teleported to warp [spawn] in 3 seconds."));
        assertTrue(run("alex click 6 64 6").contains("[alex] [BW] You do not have permission to do that."));
        assertTrue(run("alex click 7 64 7").contains("[alex] [BW] This warp does not exists!\nSign at world 7.0 64.0 7.0: &4[&eWarp&4] | &9nowhere |  | &cINVALID"));
        // A sign whose header was never rewritten is ignored: there is no message, and its lines
        // stay as written, the last one empty.
        assertTrue(run("alex click 8 64 8").contains("Sign at world 8.0 64.0 8.0: [Warp] | spawn |  | \n"));
    }

    @Test
    void stopSavesAndTheNextStartHasTheSameWarps() throws Exception {
        start();
        // stop disables the plug-in, which writes the warps, and the config with its default
        // timer, to disk.
        run("join steve bw.manage", "steve move 10 70 -5", "steve /warp set spawn", "stop");
        assertTrue(read("config.yml").contains("timer:\n  seconds: 3\n"));
        start();
        assertTrue(run("join alex bw.nocooldown", "alex /warp spawn").contains("alex teleported to world 10.0 70.0 -5.0"));
    }

    @Test
    void managingNeedsBwManageAndKnownNames() throws Exception {
        start();
        run("join steve bw.manage", "join alex", "steve /warp set spawn");
        assertTrue(run("alex /warp set home").contains("[alex] [BW] You do not have permission to do that."));
        assertTrue(run("alex /warp delete spawn").contains("[alex] [BW] You do not have permission to do that."));
        assertTrue(run("alex /warp perm spawn vip").contains("[alex] [BW] You do not have permission to do that."));
        // Names are compared lower-cased, so SPAWN clashes with spawn.
        assertTrue(run("steve /warp set SPAWN").contains("[steve] [BW] This warp already exists!"));
        assertTrue(run("steve /warp delete home").contains("[steve] [BW] This warp does not exists!"));
        assertTrue(run("alex /warp home").contains("[alex] [BW] This warp does not exists!"));
        assertTrue(run("alex /warp list").contains("Avaliable warps: [spawn]"));
    }
}
