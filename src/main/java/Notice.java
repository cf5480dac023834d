public final class Notice {
   public String text = "";
   public int amount = 0;

   public Notice(TableScreen screen, String text, int amount) {
      this.text = text;
      this.amount = amount;
   }
}
