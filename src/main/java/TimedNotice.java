/**
 * Message with a tick countdown. isExpired holds only at exactly zero, so a count that starts
 * below zero or is ticked past it never expires.
 */
public final class TimedNotice {
   public String text = "";
   private int remaining = 0;

   public TimedNotice(String text, int remaining) {
      this.text = text;
      this.remaining = remaining;
   }

   public final void tick() {
      --this.remaining;
   }

   public final boolean isExpired() {
      return this.remaining == 0;
   }

   public final String toString() {
      return this.text;
   }
}
