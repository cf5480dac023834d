import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The Win@Craps MIDlet: shows the splash, loads the game and then runs
 * the screen shown, frame by frame, on a thread of its own.
 */
public final class Craps extends MIDlet implements Runnable {
    private static Craps instance = null;

    public TableScreen game;
    CrapsMenu menu;
    private IntroScreen intro;
    private LoadingScreen loading;
    BaseCanvas current;
    private BaseCanvas left; //the screen left, whose images are freed once the next one is drawn
    boolean running = false;

    protected void startApp() {
        //resumed after a pause
        if (instance == this) return;

        instance = this;
        intro = new IntroScreen(this, 3000);
        intro.loadImages();
        show(intro);

        running = true;
        new Thread(this).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        running = false;
    }

    //The game loop
    public void run() {
        while (running) {
            if (current == loading && loading.painted) {
                load();
            }
            freeImages();

            BaseCanvas screen = current;
            screen.update();
            screen.repaint();

            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
            }
        }
    }

    //Load the game behind the loading screen, then open the main menu
    private void load() {
        intro = null;
        menu = new CrapsMenu(this);
        menu.loadImages();
        game = new TableScreen(this);
        menu.loadSettings();
        game.loadCash();
        show(menu);
    }

    private synchronized void freeImages() {
        if (left != null && current.painted) {
            if (left == menu) {
                menu.unloadImages();
            } else if (left == game) {
                game.releaseImages();
            }
            left = null;
        }
    }

    private void show(BaseCanvas screen) {
        left = current;
        screen.painted = false;
        current = screen;
        Display.getDisplay(this).setCurrent(screen);
    }

    public synchronized void onSplashDone() {
        if (current == intro) {
            loading = new LoadingScreen();
            show(loading);
        }
    }

    public void newGame() {
        game.reset();
        continueGame();
    }

    public synchronized void continueGame() {
        game.loadImages();
        show(game);
    }

    public synchronized void returnToMenu() {
        menu.loadImages();
        show(menu);
    }

    public void exit() {
        if (game.inProgress) {
            game.saveCash();
        }

        destroyApp(true);
        notifyDestroyed();
    }

    //Redraw the table after the bet amount changes
    public static void refreshTable() {
        instance.game.repaint();
    }
}
