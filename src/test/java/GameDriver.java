import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the Craps MIDlet in MicroEmulator's headless host, in this JVM, and
 * drives its screens as a player would: keys, frames and drawing.
 */
public abstract class GameDriver {
    /**
     * Negative codes are the emulator's game and soft keys; 42 and 35 are the character codes of
     * '*' and '#'.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, CLEAR = -8, STAR = 42, POUND = 35;

    protected Craps craps;
    protected TableScreen table;
    protected CrapsMenu menu;

    @Before
    public void start() throws Exception {
        // Record stores are kept in memory here; only the tests that pass "file" write under
        // ~/.microemulator, and they clear it themselves.
        startCraps("memory");
        // The bet amount is static, so it outlives a test; each test starts from $10, which its
        // cash figures assume.
        Assets.currentBet = 10;
    }

    @After
    public void stop() {
        craps.running = false;
    }

    /** Starts the MIDlet, skips the splash, waits for the main menu, then stops its loop: the test steps the frames. */
    protected void startCraps(String rms) throws Exception {
        // With the system class loader the MIDlet's classes are the test's own, so the cast to
        // Craps works and statics such as Assets are shared.
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "--rms", rms, "Craps" });
        craps = (Craps) MIDletBridge.getCurrentMIDlet();
        if (craps.current instanceof IntroScreen) {
            ((IntroScreen) craps.current).keyPressed(FIRE);   // any key ends the splash
        }
        // Waits at most 200 x 25 ms = 5 s and does not fail on timeout; a slow start shows up in
        // the asserts that follow.
        for (int i = 0; i < 200 && !(craps.menu != null && craps.current == craps.menu); i++) {
            Thread.sleep(25);
        }
        // The MIDlet's own loop is stopped and given 100 ms to see the flag, so only the test's
        // step() calls update() from then on.
        craps.running = false;
        Thread.sleep(100);
        menu = craps.menu;
        table = craps.game;
    }

    static void deleteSavedData() {
        deleteAll(new File(System.getProperty("user.home"), ".microemulator"));
    }

    private static void deleteAll(File file) {
        // listFiles() is null for a plain or missing file. Children go first because a directory
        // that is not empty is not deleted.
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteAll(files[i]);
        }
        file.delete();
    }

    /** Presses and releases a key on the screen shown. */
    void press(int keyCode) {
        // Any screen other than the menu gets its keys sent to the table.
        if (craps.current == menu) {
            menu.keyPressed(keyCode);
            menu.keyReleased(keyCode);
        } else {
            table.keyPressed(keyCode);
            table.keyReleased(keyCode);
        }
    }

    void step(int frames) {
        for (int i = 0; i < frames; i++) {
            craps.current.update();
        }
    }

    /** Draws the screen shown at 240x320. */
    void draw() {
        Image image = Image.createImage(240, 320);
        craps.current.render(image.getGraphics(), 240, 320);
    }

    /** New Game from the main menu, the tutorial closed when it opens: the table waits for bets. */
    void newGame() {
        press(FIRE);
        if (bool(table, "tutorialOpen")) {
            press(RIGHT_SOFT);
        }
        // 60 frames let the table settle into taking bets.
        step(60);
    }

    /** Moves the cursor onto the area of a bet type. */
    void aim(int betType) throws Exception {
        // The regions are static, indexed by bet type; the first two ints of the first region
        // become the cursor. An unknown bet type throws.
        int[] area = ((int[][][]) field(TableScreen.class, "layoutRegions").get(null))[betType][0];
        set(table, "cursorX", Integer.valueOf(area[0]));
        set(table, "cursorY", Integer.valueOf(area[1]));
        // Setting the cursor fields alone leaves hoverIndex stale; updateHover recomputes it.
        call(table, "updateHover");
        if (integer(table, "hoverIndex") != betType) throw new AssertionError("the cursor missed bet " + betType);
    }

    /** Rolls the dice with '*', sets what they show and plays the roll out. */
    void roll(int die1, int die2) throws Exception {
        press(STAR);
        // A nonzero dice1Timer means the roll has started. The dice are overwritten after that, so
        // the chosen faces replace the thrown ones before 800 frames play the roll out.
        for (int i = 0; i < 100 && integer(table, "dice1Timer") == 0; i++) {
            step(1);
        }
        if (integer(table, "dice1Timer") == 0) throw new AssertionError("the dice were not rolled");
        BetTable state = state();
        state.die1 = die1;
        state.die2 = die2;
        // rollTotal has to agree with the two dice.
        state.rollTotal = die1 + die2;
        step(800);
    }

    /** Closes the panel shown on the table with its OK key: the log, the tutorial or Bet Info. */
    void closePanel() {
        press(RIGHT_SOFT);
        step(10);
    }

    /** Selects an item of the table's menu (left soft key) by its label. */
    void selectTableMenu(String label) throws Exception {
        press(LEFT_SOFT);
        java.util.Vector items = (java.util.Vector) get(table, "menuItems");
        // No bound: a label not on the menu ends in an exception from elementAt.
        for (int i = 0; !((Notice) items.elementAt(i)).text.equals(label); i++) {
            press(DOWN);
        }
        press(LEFT_SOFT);
    }

    BetTable state() throws Exception {
        return (BetTable) get(table, "tableState");
    }

    String cash() throws Exception {
        return get(table, "targetCash").toString();
    }

    /**
     * getDeclaredField sees only the class's own fields, not inherited ones.
     */
    static Field field(Class type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static Object get(Object owner, String name) throws Exception {
        return field(owner.getClass(), name).get(owner);
    }

    static int integer(Object owner, String name) throws Exception {
        return ((Integer) get(owner, name)).intValue();
    }

    /**
     * Wraps the checked exception, so callers without a throws clause, such as newGame(), can use
     * it.
     */
    static boolean bool(Object owner, String name) {
        try {
            return ((Boolean) get(owner, name)).booleanValue();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object owner, String name, Object value) throws Exception {
        field(owner.getClass(), name).set(owner, value);
    }

    static Object call(Object owner, String name) throws Exception {
        // Finds only methods that take no arguments.
        Method method = owner.getClass().getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(owner);
    }
}
