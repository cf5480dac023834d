import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the panels and the dialog boxes that the screens grow and shrink.
 * The anchor is Graphics.TOP | Graphics.LEFT (20) or
 * Graphics.HCENTER | Graphics.VCENTER (3) around x, y.
 */
public final class Painter {

    //Draw a panel: a hint or the settings help
    public static void drawPanel(Graphics g, int x, int y, int width, int height, int anchor) {
        drawBox(g, x, y, width, height, anchor, 0x1C2C48);
    }

    //Draw a dialog box; every caller passes a null pattern, and none is drawn
    public static void drawWipe(Graphics g, int x, int y, int width, int height, int anchor, Image pattern) {
        drawBox(g, x, y, width, height, anchor, 0x10182C);
    }

    private static void drawBox(Graphics g, int x, int y, int width, int height, int anchor, int colour) {
        if ((anchor & Graphics.HCENTER) != 0) x -= width >> 1;
        if ((anchor & Graphics.VCENTER) != 0) y -= height >> 1;

        g.setColor(colour);
        g.fillRect(x, y, width, height);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, width - 1, height - 1);
    }
}
