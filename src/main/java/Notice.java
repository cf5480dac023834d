/**
 * Pairs a message text with an integer action code, both set at construction.
 */
public final class Notice {
   public String text = "";
   public int action = 0;

   public Notice(String text, int action) {
      this.text = text;
      this.action = action;
   }
}
