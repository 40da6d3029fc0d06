package com.oplus.ointent.online;

public final class R {
   private R() {
   }

   public static final class string {
      public static int app_name = 2131755045;

      private string() {
      }
   }
}
