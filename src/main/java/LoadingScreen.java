/*
 * Loading canvas that draws the shared loading image with a centred "Loading..." caption, or a
 * plain filled background when the image is absent. update does nothing.
 */
import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends BaseCanvas {
   public final void update() {
   }

   public final void render(Graphics graphics, int width, int height) {
      if (Assets.loadingImage != null) {
         graphics.drawImage(Assets.loadingImage, 0, 0, 20);
         // The caption is centred using the font's measured width and its line height.
         Assets.textFont.drawText(graphics, "Loading...", (width - Assets.textFont.textWidth("Loading...")) / 2, (height - Assets.textFont.lineHeight) / 2);
      } else {
         graphics.setColor(4695342);
         graphics.fillRect(0, 0, width, height);
      }

   }
}
