package tormetix;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen that shows the logo and fades it out.
 */
class theLogo extends Canvas implements Runnable {

	private Image mJavaImage;  // picture of Logo
	private Image mBufferImage;  // double buffering image
	private boolean mTrucking = true; // controls the main loop of the run method
	private boolean mUpdate = true; // controls updating stuff
        private int mAlpha = 0; // alpha value of the logo
        private int mValue = 5;
	private Graphics mGraphics; // graphics that do all the rendering
	private int[] rawInt;
        private Runtime rt;
        A_lng language_dialog;

        A_ZoleClient games1;

        // Timer for the fade
        private long LogoTimer;
	private long MSecElap;

        public final long ShowLogoMsec = 1000;  // fade duration, ms
	private int drawAtX=0;

        public int Revolved=0;

        /**
	 * Loads the logo and starts the thread.
	 */
	public theLogo(A_ZoleClient _g) {

         games1 = _g;

         rt = Runtime.getRuntime();
         setFullScreenMode(true);

         mBufferImage = Image.createImage(getWidth(), getHeight());
         mGraphics = mBufferImage.getGraphics();

         try {
             mJavaImage = Image.createImage("/zolelogo.png");
             // Scaled to the full screen height, keeping the aspect ratio, so a 200x100 logo on a
             // 320 px high screen becomes 640x320.
             mJavaImage = A_zoleCanvas.CreateScaledImage( mJavaImage, (int)(mJavaImage.getWidth() * ((double)getHeight() / mJavaImage.getHeight())), getHeight());
         }
         catch (Exception e)
         {
         }

         // ARGB pixels of the scaled logo, one row after another, passed on each step of the fade.
         rawInt = new int[mJavaImage.getWidth() * mJavaImage.getHeight()];
         mJavaImage.getRGB(rawInt, 0, mJavaImage.getWidth(), 0, 0, mJavaImage.getWidth(), mJavaImage.getHeight());

         // Started last so run sees the buffer, image and pixel array ready.
         new Thread(this).start();
	}

        /**
	 * Does the actual drawing of the image
	 *
	 * @param g the place where the drawing should be done
	 */
	@Override
        public synchronized void paint(Graphics g) {
            if (mBufferImage != null) {
                g.drawImage(mBufferImage, 0, 0, 0);
            }


            // Lets run prepare the next fade frame only after a paint, so blending keeps pace with
            // the screen.
            mUpdate = true;
        }


        /**
	 * The main loop.
	 */
	@Override
	public void run() {

            int iEndFade=0;

            // The logo is centred horizontally. A logo wider than the screen gets a negative x and
            // is cropped on both sides.
            drawAtX = getWidth()/2- mJavaImage.getWidth()/2;

            synchronized (this) {
                mGraphics.setColor(0);
                mGraphics.fillRect(0, 0, getWidth(), getHeight());
                mGraphics.drawImage(mJavaImage, drawAtX, 0, 0);

                repaint();
            }

            try
            {
             // The full-strength logo stays up before the fade starts. The fade clock starts after
             // this pause.
             Thread.sleep(1500);
            }
            catch (InterruptedException ie)
            {
            }

            LogoTimer = System.currentTimeMillis();

            while ( mTrucking) {
            	synchronized (this) {

                    if (mUpdate) {
                            MSecElap = System.currentTimeMillis() - LogoTimer;
                            if ( MSecElap > ShowLogoMsec)
                            {
                                // The loop ends after this pass, so the frame for this time is
                                // still drawn.
                                mTrucking = false;
                            }

                            // Alpha falls linearly from 255 to 0 over ShowLogoMsec. After 250 ms,
                            // 255*250/1000 = 63, giving alpha 192.
                            mAlpha = (int)(255.0f * MSecElap / ShowLogoMsec);
                            if ( mAlpha > 255) mAlpha = 255;

                            mAlpha = (255 - mAlpha);
                            // The frame reaching alpha 0 is drawn once, and later passes skip
                            // blending.
                            if ( iEndFade==0)
                            {
                            if (mAlpha==0)
                                iEndFade=1;

                            // Now blend the pixels
                            ImageEffect.blend( rawInt, mAlpha);
                            Image tempImage;
                            tempImage = Image.createRGBImage( rawInt, mJavaImage.getWidth(), mJavaImage.getHeight(), true);

                            // Finally draw the alpha blending.
                            mGraphics.setColor(0);
                            mGraphics.fillRect(0, 0, getWidth(), getHeight());
                            mGraphics.drawImage( tempImage, drawAtX, 0, 0);

                            }
                            mUpdate = false;


                    }   // end If
               }

            // Called outside the lock so paint, which locks the same object, can run.
            repaint();
            }

            // With no language chosen yet, the language picker comes up instead of the results
            // screen.
            if (A_lng.CurrentLanguage == "")
            {
                language_dialog = new A_lng(games1);
                language_dialog.ShowLanguageScreen(games1.myDisplay);
            }
            else
                games1.myDisplay.setCurrent(games1.resultScreen);

            // release the images, the canvas is no longer shown
            mJavaImage = null;
            mBufferImage = null;
            mGraphics = null;
            System.gc();
        }
}
