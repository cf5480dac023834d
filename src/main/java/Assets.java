/*
 * Shared resources and settings live in static fields, so every screen reads the same fonts,
 * images and options without passing them around. Images and fonts are built when the class is
 * first used, and a missing image leaves its field null. Each sound gets a player that is cached
 * by name, created on first use and rewound on later plays. The soft key helpers place labels in
 * the bottom corners using the screen size kept by BaseCanvas.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The images, fonts, soft keys, sounds and settings that the screens share.
 */
public final class Assets {
    //key codes
    private static final int LEFT_SOFT_KEY = -6;
    private static final int RIGHT_SOFT_KEY = -7;
    private static final int CLEAR_KEY = -8;
    private static final int BACK_KEY = -11; //the back key of handsets that have one

    //images
    public static Image backgroundImage = loadImage("/background.png");
    public static Image loadingImage = loadImage("/loading.png");

    //fonts
    public static GameFont textFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
    public static GameFont menuFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xB8C8B8);
    public static GameFont selectedFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFD040);

    //sound
    public static boolean soundEnabled = true;
    public static int soundVolume = 100;
    private static Hashtable players = new Hashtable();

    //settings: the defaults match the default options of CrapsMenu
    public static int startCash = 1000;
    public static int currentBet = 10;
    public static boolean showHints = true;
    public static boolean showIntro = true;
    public static boolean logOnRoll = true;

    /**
     * Returns null instead of throwing, so callers must cope with a null image.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            System.out.println("Unable to load " + path);
            return null;
        }
    }

    public static void drawLeftSoftKey(Graphics g, String label) {
        selectedFont.drawText(g, label, 3, BaseCanvas.screenHeight - selectedFont.lineHeight - 1);
    }

    public static void drawRightSoftKey(Graphics g, String label) {
        // The label is right-aligned 3 pixels from the edge, mirroring the left key: a 40 pixel
        // label on a 240 wide screen starts at x 197.
        selectedFont.drawText(g, label, BaseCanvas.screenWidth - selectedFont.textWidth(label) - 3, BaseCanvas.screenHeight - selectedFont.lineHeight - 1);
    }

    public static boolean isLeftSoftKey(int keyCode) {
        return keyCode == LEFT_SOFT_KEY;
    }

    public static boolean isRightSoftKey(int keyCode) {
        return keyCode == RIGHT_SOFT_KEY;
    }

    public static boolean isBackspaceKey(int keyCode) {
        return keyCode == CLEAR_KEY;
    }

    public static boolean isCancelKey(int keyCode) {
        return keyCode == BACK_KEY;
    }

    //Play "/<name>.wav" unless the sound is off
    public static void playSound(String name) {
        if (!soundEnabled) return;

        try {
            Player player = (Player) players.get(name);
            // A creation that fails is never cached, so the next call tries again.
            if (player == null) {
                player = Manager.createPlayer(Assets.class.getResourceAsStream("/" + name + ".wav"), "audio/x-wav");
                player.realize();
                players.put(name, player);
            }

            VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
            if (volume != null) volume.setLevel(soundVolume);

            // Stopping and rewinding first makes a sound that is still playing restart from its
            // beginning.
            player.stop();
            player.setMediaTime(0);
            player.start();
        } catch (Exception e) {
        }
    }

    public static void setVolume(int volume) {
        // Takes effect on the next playSound call, which applies it to that player's
        // VolumeControl.
        soundVolume = volume;
    }
}
