/*
 * Runs the restart plugin against the stub server and checks what it visibly does. Each test
 * writes config.yml into a fresh plugin folder, and start then builds a server that loads and
 * enables the main class named in plugin.yml. Commands are fed in as text lines, and the checks
 * read the boss bar's recorded lines, what each sender received and whether the server stopped.
 * Countdowns run on real timers, so the tests depend on sleeps and wall-clock time.
 */
package ru.alrilin.restart;

import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.time.LocalTime;
import java.util.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class RestartTest {
    @TempDir
    Path dir;
    Bukkit server;
    Restart restart;

    /**
     * The folder must match plugin.yml's name, since the stub server puts the data folder at
     * plugins/<name>; file("") gives the folder itself.
     */
    Path file(String name) {
        return dir.resolve("plugins/sample-Restart/" + name);
    }

    void start(String config, String... players) throws Exception {
        Files.createDirectories(file(""));
        Files.write(file("config.yml"), config.getBytes());
        // Waits until 300 ms past the next whole second: at 5.900 s it sleeps 400 ms, and at 5.100
        // s it sleeps 200 ms; at exactly 5.300 s the outer % 1000 turns 1000 into 0.
        Thread.sleep((1300 - System.currentTimeMillis() % 1000) % 1000);
        server = new Bukkit(dir.toFile(), players);
        // Read only after construction, because the stub's constructor is what enables the plugin.
        restart = Main.getInstance().restart;
    }

    @AfterEach
    void stop() throws Exception {
        Bukkit.shutdown();
        // Blocks until onDisable has run on the scheduler thread; if a test already stopped the
        // server, shutdown returns early and the spent latch lets this pass at once.
        server.stopped.await();
    }

    @Test
    void enableWritesDefaultsAndRegistersCommand() throws Exception {
        start("");
        // An empty config gets the defaults written back.
        assertEquals("restart_duration: 300\ntimestamps: ['2:0']\n", new String(Files.readAllBytes(file("config.yml"))));
        assertTrue(server.commandMap.knownCommands.get("restart") instanceof RestartExecutor);
        assertEquals("{name=sample-Restart, version=1.0.0, main=ru.alrilin.restart.Main, author=sample, depend=[sample-API], commands={restart={description=Restart server}}}",
                new Yaml().load(getClass().getResourceAsStream("/plugin.yml")).toString());
    }

    @Test
    void countdownShowsBarAlertsAndShutsDown() throws Exception {
        start("restart_duration: 2", "Steve", "Alex");
        server.dispatch("restart");
        server.dispatch("restart");
        // The second dispatch arrives while the first countdown is running.
        assertEquals(asList("Already restarting"), server.console.received);
        assertTrue(server.stopped.await(5, SECONDS));
        // Progress is the remaining time over the duration: 2/2, 1/2 and 0/2. The first line has
        // no players because they join the bar after its first update.
        assertEquals(asList("Restart in 2 s 1.0 []", "Restart in 1 s 0.5 [Steve, Alex]", "Restart in 0 s 0.0 [Steve, Alex]"), restart.bossBar.shown);
        assertTrue(restart.bossBar.getPlayers().isEmpty());
        server.players.forEach(p -> {
            for (int t = 0; t < 3; t++) {
                assertTrue(p.received.containsAll(asList("title Warning / in " + t + " s", "Restart in " + t + " s!", "sound UI_BUTTON_CLICK")));
            }
            assertTrue(p.received.contains("title Warning / Restarting now"));
        });
    }

    @Test
    void alertsAtFullDurationAndSixtyWithProgressInBounds() throws Exception {
        start("restart_duration: 61", "Steve");
        server.dispatch("restart");
        // One extra second makes the first tick read 62 s, above the duration, so progress must be
        // held at 1.0, since the stub bar throws outside 0..1. Only the alerts at 61 and 60 s
        // arrive within 4.5 s.
        restart.end_time++;
        Thread.sleep(4500);
        assertEquals("[title Warning / in 61 s, Restart in 61 s!, sound UI_BUTTON_CLICK, title Warning / in 60 s, Restart in 60 s!, sound UI_BUTTON_CLICK]",
                server.players.remove(0).received.toString());
        // Moves the end 70 s into the past, so the countdown must finish within 2 s with progress
        // at 0.0, not below it.
        restart.end_time -= 70;
        assertTrue(server.stopped.await(2, SECONDS));
        assertEquals("Restart in 62 s 1.0 []", restart.bossBar.shown.get(0));
        assertTrue(restart.bossBar.shown.get(4).endsWith(" 0.0 [Steve]"));
    }

    @Test
    void stopAndReloadEndCountdownAndTakeBar() throws Exception {
        start("restart_duration: 2", "Steve");
        // Only the reload form rereads this, which the duration check below confirms.
        Files.write(file("config.yml"), "restart_duration: 3".getBytes());
        for (String form : asList("stop", "reload")) {
            server.dispatch("restart");
            Thread.sleep(1500);
            assertEquals(1, restart.bossBar.getPlayers().size());
            server.dispatch("restart " + form);
            Thread.sleep(1000);
            assertTrue(restart.bossBar.getPlayers().isEmpty());
        }
        // Neither form may let the server stop.
        assertFalse(server.stopped.await(3, SECONDS));
        assertEquals(3, Main.getInstance().restart.duration);
        assertEquals(asList("Restart stopped", "Config reloaded"), server.console.received);
    }

    @Test
    void onlyListedTimeStartsCountdown() throws Exception {
        for (int minutes : new int[] {2, 0}) {
            // Timestamps carry no zero padding, as in '9:5'. With minutes 0 the current minute is
            // listed, and with 2 only the minutes 2 and 3 ahead are listed.
            LocalTime time = LocalTime.now().plusMinutes(minutes), next = time.plusMinutes(1);
            start("timestamps: ['" + time.getHour() + ":" + time.getMinute() + "', '" + next.getHour() + ":" + next.getMinute() + "']");
            Thread.sleep(1200);
            assertEquals(minutes == 0, restart.getEnable());
            stop();
        }
    }

    @Test
    void everyFormNeedsPermissionAndOthersGetUsage() throws Exception {
        start("", "Steve");
        // A "Steve: " prefix sends the line as that player, whom the stub never grants a
        // permission; the other lines come from the console.
        for (String line : asList("Steve: restart", "Steve: restart stop", "Steve: restart reload", "restart x", "restart stop now")) {
            server.dispatch(line);
        }
        assertEquals(Collections.nCopies(3, "No permission"), server.players.get(0).received);
        // Each of the two malformed lines gets all three usage lines.
        assertEquals("[/restart, /restart stop, /restart reload, /restart, /restart stop, /restart reload]", server.console.received.toString());
    }
}
