package org.pelbelix.android.A_ZoleClient;

/**
   * Contains all resources of the application.
   */
  public final class R {
      /**
       * Contains string resources.
       */
      public static final class string {
          public final static int app_name    = 0x7f030000;
    
          public final static int class_name  = 0x7f030001;
          
          public final static int jad_name    = 0x7f030002;
      }
       
      /**
       * Contains drawable resources.
       */
      public static final class drawable {
          public final static int app_icon = 0x7f020000;
      }
      
      /**
       * Contains attribute resources.
       */
      public static final class attr {
      }
  }
