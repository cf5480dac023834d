/*
 * Base for full-screen canvases. The constructor stores the screen size in static fields that
 * every subclass shares. paint can enlarge that size, then hands drawing to the subclass's render
 * and sets painted. showNotify forwards to onShow.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class BaseCanvas extends Canvas {
   public boolean painted = false;
   public static int screenWidth = 0;
   public static int screenHeight = 0;

   public BaseCanvas() {
      this.setFullScreenMode(true);
      screenWidth = this.getWidth();
      screenHeight = this.getHeight();
   }

   public final void showNotify() {
      this.onShow();
   }

   public final void hideNotify() {
   }

   public final void paint(Graphics graphics) {
      // The shared size is refreshed only when the height grows, so a later, smaller height never
      // shrinks it.
      if (this.getHeight() > screenHeight) {
         screenWidth = this.getWidth();
         screenHeight = this.getHeight();
      }

      this.render(graphics, screenWidth, screenHeight);
      this.painted = true;
   }

   public void onShow() {
   }

   public abstract void render(Graphics graphics, int width, int height);

   public abstract void update();
}
