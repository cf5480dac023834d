/*
 * Splash canvas that draws two images centred one above the other. It calls the game's
 * onSplashDone on any key press, or from update once the timeout has passed since the screen was
 * last shown.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IntroScreen extends BaseCanvas {
   private Image logoImage;
   private Image messageImage;
   private Craps game = null;
   private long timeoutMillis = -1L;
   private long lastInputTime = 0L;

   /**
    * A timeout of zero or less turns off the timed advance, so only a key press moves on.
    */
   public IntroScreen(Craps game, int timeout) {
      this.setFullScreenMode(true);
      this.game = game;
      this.timeoutMillis = timeout;
   }

   public final void loadImages() {
      try {
         this.logoImage = Image.createImage("/handyx.png");
         this.messageImage = Image.createImage("/handyx_msg.png");
      } catch (Exception e) {
      }

   }

   public final void render(Graphics graphics, int width, int height) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, width, height);
      // The stacked height includes the 20-pixel gap. Anchor 20 is TOP | LEFT, so each position is
      // an image's top-left corner.
      int top = this.messageImage.getHeight() + this.logoImage.getHeight() + 20;
      top = (height - top) / 2;
      graphics.drawImage(this.logoImage, (width - this.logoImage.getWidth()) / 2, top, 20);
      graphics.drawImage(this.messageImage, (width - this.messageImage.getWidth()) / 2, top + this.logoImage.getHeight() + 20, 20);
   }

   public final void onShow() {
      this.lastInputTime = System.currentTimeMillis();
   }

   public final void update() {
      // Once the timeout has passed, this calls onSplashDone on every update, not just once.
      if (this.timeoutMillis > 0L && System.currentTimeMillis() - this.lastInputTime > this.timeoutMillis && this.game != null) {
         this.game.onSplashDone();
      }

   }

   public final void keyPressed(int keyCode) {
      if (this.game != null) {
         this.game.onSplashDone();
      }

   }
}
