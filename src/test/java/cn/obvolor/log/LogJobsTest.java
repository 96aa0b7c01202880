package cn.obvolor.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import cn.galnefen.redmeeting.control.RecordingServer;
import cn.galnefen.redmeeting.stubserver.StubServer;

import com.obvolor.keyeventwrite.KeyEventFileManager;
import com.obvolor.keyeventwrite.KeyEventWrite;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Log capture to files, the key-event trail and the remote error-log monitor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogJobsTest {

    private static String readAll(File dir) throws Exception {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            text.append(new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8));
        }
        return text.toString();
    }

    /** Whether the logcat writer has a file open: its worker sets this, start() and stop() only queue the work. */
    private static boolean logcatStarted() {
        try {
            Field started = LogcatFileManager.class.getDeclaredField("isFirstStart");
            started.setAccessible(true);
            return started.getBoolean(LogcatFileManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void customLogLinesAreWrittenToTheLogcatFile() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("cn.galnefen.redmeeting/main");
        LogcatFileManager.getInstance().stop(); // a session another part of the app may have open
        // stop() waits at most 2 s for the writer; start() is ignored until that session has closed
        RecordingServer.idleUntil(() -> !logcatStarted());
        LogcatFileManager.getInstance().setAbsLogDir(root.getPath());
        LogcatFileManager.getInstance().start("cn.galnefen.redmeeting");
        // lines are taken only once the writer has opened its file, a moment after the file appears
        RecordingServer.idleUntil(LogJobsTest::logcatStarted);

        CustomLog.w("LogJobsTest", "camera busy");
        LogcatFileManager.getInstance().stop();
        RecordingServer.idleUntil(() -> !logcatStarted()); // the line is written before the file closes

        String text = readAll(new File(root, "log/cn.galnefen.redmeeting"));
        assertTrue(text, text.contains(" W LogJobsTest camera busy"));
    }

    @Test
    public void keyEventsAreFlushedToTheTrailFileOnStop() throws Exception {
        // The trail root is fixed when the class is first loaded (under the external storage of that moment).
        java.lang.reflect.Field rootField = KeyEventFileManager.class.getDeclaredField("LOG_PATH_SDCARD_DIR");
        rootField.setAccessible(true);
        File dir = new File((String) rootField.get(null), "cn.galnefen.redmeeting");
        // A session another test left open (or is closing) is flushed by stop(); the next start
        // opens a fresh one, so the event is written and flushed once a full session has run.
        RecordingServer.idleUntil(() -> {
            KeyEventFileManager.getInstance().start("cn.galnefen.redmeeting");
            KeyEventWrite.write("100001_ok_Mobile");
            KeyEventFileManager.getInstance().stop();
            try {
                return readAll(dir).contains("_100001_ok_Mobile");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(readAll(dir).contains("_100001_ok_Mobile"));
    }

    /** A field of the key-event trail: its worker sets isFirstStart, start() and stop() only queue the work. */
    private static Object keyEventField(String name) {
        try {
            Field field = KeyEventFileManager.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(KeyEventFileManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens a fresh trail session, whose crash handler hands on to the given one. A session another
     * test left open, or still opening, is closed first, as its worker would take the handler that
     * is the default when it opens.
     */
    private static File startKeyEventSession(Thread.UncaughtExceptionHandler previous) throws Exception {
        RecordingServer.idleUntil(() -> {
            java.util.concurrent.ExecutorService worker = (java.util.concurrent.ExecutorService) keyEventField("executorService");
            return worker == null || worker.isShutdown() || (Boolean) keyEventField("isFirstStart");
        });
        KeyEventFileManager.getInstance().stop();
        RecordingServer.idleUntil(() -> !(Boolean) keyEventField("isFirstStart"));
        Thread.setDefaultUncaughtExceptionHandler(previous);
        KeyEventFileManager.getInstance().start("cn.galnefen.redmeeting");
        // the worker sets isFirstStart, then puts its crash handler in front of the previous one
        RecordingServer.idleUntil(() -> Thread.getDefaultUncaughtExceptionHandler() != previous);
        Field rootField = KeyEventFileManager.class.getDeclaredField("LOG_PATH_SDCARD_DIR");
        rootField.setAccessible(true);
        return new File((String) rootField.get(null), "cn.galnefen.redmeeting");
    }

    @Test
    public void keyEventsAreFlushedBeforeACrashGoesOnToThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        String[] atCrash = {""};
        File[] dir = new File[1];
        try {
            dir[0] = startKeyEventSession((thread, e) -> {
                try {
                    atCrash[0] = readAll(dir[0]);
                } catch (Exception ignored) {
                }
            });
            KeyEventWrite.write("100002_crash_Mobile");
            // the trail's worker is still busy a moment (a slow write) when the crash comes
            ((java.util.concurrent.ExecutorService) keyEventField("executorService")).execute(() -> android.os.SystemClock.sleep(300));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("camera busy"));
            assertTrue(atCrash[0], atCrash[0].contains("_100002_crash_Mobile"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void aCrashAfterTheKeyEventSessionStoppedGoesOnToThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        try {
            startKeyEventSession((thread, e) -> seen[0] = e);
            KeyEventFileManager.getInstance().stop();
            RecordingServer.idleUntil(() -> ((java.util.concurrent.ExecutorService) keyEventField("executorService")).isShutdown());
            IllegalStateException crash = new IllegalStateException("camera busy");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, seen[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void errorLogsAreSubmittedInBatchesWithTheDeviceUuid() throws Exception {
        String base = StubServer.start();
        File uuidFile = new File(Environment.getExternalStorageDirectory(), "Log_uuid.txt");
        uuidFile.delete();
        StubServer.State state = StubServer.state();
        // The server stand-in stays up for the tests after this one, which keep its URL: only the
        // monitor's records start empty.
        synchronized (state) {
            state.uuids.clear();
            state.submittedLogs.clear();
        }
        LogMonitor monitor = LogMonitor.getInstance();
        monitor.setCount(3);
        monitor.setAccount("70001234");
        monitor.init(state.appKey, base + "MedicalLogMonitor/external/", "");
        // Before the first batch is due (3 s after the first error) all three are cached.
        CustomLog.e("LogJobsTest", "e1");
        CustomLog.e("LogJobsTest", "e2");
        CustomLog.e("LogJobsTest", "e3");

        RecordingServer.idleUntil(() -> !state.submittedLogs.isEmpty());
        RecordingServer.idleUntil(() -> !state.submittedLogs.isEmpty());
        String submitted = state.submittedLogs.get(0);
        // A batch is the first `count` cached error lines (earlier ones included), joined by "_-_".
        assertTrue(submitted, submitted.startsWith("70001234: "));
        String[] lines = submitted.substring("70001234: ".length()).split("_-_");
        assertEquals(3, lines.length);
        for (String line : lines) {
            assertTrue(line, line.matches("\\d{4}-\\d\\d-\\d\\d .* E .*"));
        }
        assertEquals(1, state.uuids.size());
        assertEquals(state.uuids.values().iterator().next(),
                new String(Files.readAllBytes(uuidFile.toPath())));
        monitor.release();
        // The monitor keeps the server it was given and goes on sending the error lines of the
        // tests after this one; the server stand-in stays up for them, so the monitor is sent away.
        monitor.init(state.appKey, "http://127.0.0.1:9/", "");
    }
}
