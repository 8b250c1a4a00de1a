/*
 * Activity base class that picks a text-size theme from the screen's pixel dimensions each time
 * the activity starts. In onStart it adds the default display's width and height, divides the sum
 * by 32, and walks a ladder of thresholds in steps of two. That ladder chooses one of the
 * FontSize_12 through FontSize_200 style resources, which it passes to setTheme. Any exception in
 * this sequence is printed and swallowed, so a start never fails because of theme selection.
 */
package org.pelbelix.android;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

import lv.tvnet.zole.R;

/**
 * Subclasses get the theme choice by extending this class instead of Activity directly, and any
 * override of onStart must call super.onStart(), because the selection happens only here.
 */
public class BaseActivity extends Activity {

	/**
	 * Runs on every start, including a return from the background, so the theme is worked out
	 * again each time from the current display size rather than cached.
	 */
	@Override
	public void onStart() {
		// Android requires the superclass call in onStart and throws SuperNotCalledException when
		// it is left out. It sits before the try block so an exception further down can never skip
		// it.
		super.onStart();
		// Every step that touches preferences, the window manager or the theme is in one try
		// block, so a failure at any step abandons the rest and keeps whatever theme was already
		// in force.
		try {
            getSharedPreferences("org.pelbelix.android",
                    Context.MODE_PRIVATE).getString("FONT_SIZE", "Medium");
            // Width and height come from the default display in pixels, so a screen with more
            // pixels yields a larger ratio, whatever its physical size.
            Display display   = getWindowManager().getDefaultDisplay();
            int w = display.getWidth();
            int h = display.getHeight();

            // Adding width and height makes the value the same in either orientation: rotating
            // swaps w and h but keeps their sum. Dividing by the float 32.0F keeps the fraction,
            // so 720 x 1280 gives 2000 / 32 = 62.5 rather than a truncated 62.
            float QfontRatio = (w + h) / 32.0F;
            // Each branch covers the band (n - 2, n] and picks FontSize_n, so the first threshold
            // not exceeded wins; this only works because the tests run from smallest to largest.
            // Any ratio at or below 12, including zero, lands on FontSize_12. For 480 x 800 the
            // ratio is 1280 / 32 = 40.0, which meets <= 40 exactly and picks FontSize_40. The
            // value 62.5 fails <= 62 and picks FontSize_64. A ratio above 198, meaning a
            // width-plus-height sum above 6336 pixels, falls through to the final else and
            // FontSize_200.
            if(QfontRatio <= 12)
                setTheme(R.style.FontSize_12);
            else if(QfontRatio <= 14)
                setTheme(R.style.FontSize_14);
            else if(QfontRatio <= 16)
                setTheme(R.style.FontSize_16);
            else if(QfontRatio <= 18)
                setTheme(R.style.FontSize_18);
            else if(QfontRatio <= 20)
                setTheme(R.style.FontSize_20);
            else if(QfontRatio <= 22)
                setTheme(R.style.FontSize_22);
            else if(QfontRatio <= 24)
                setTheme(R.style.FontSize_24);
            else if(QfontRatio <= 26)
                setTheme(R.style.FontSize_26);
            else if(QfontRatio <= 28)
                setTheme(R.style.FontSize_28);
            else if(QfontRatio <= 30)
                setTheme(R.style.FontSize_30);
            else if(QfontRatio <= 32)
                setTheme(R.style.FontSize_32);
            else if(QfontRatio <= 34)
                setTheme(R.style.FontSize_34);
            else if(QfontRatio <= 36)
                setTheme(R.style.FontSize_36);
            else if(QfontRatio <= 38)
                setTheme(R.style.FontSize_38);
            else if(QfontRatio <= 40)
                setTheme(R.style.FontSize_40);
            else if(QfontRatio <= 42)
                setTheme(R.style.FontSize_42);
            else if(QfontRatio <= 44)
                setTheme(R.style.FontSize_44);
            else if(QfontRatio <= 46)
                setTheme(R.style.FontSize_46);
            else if(QfontRatio <= 48)
                setTheme(R.style.FontSize_48);
            else if(QfontRatio <= 50)
                setTheme(R.style.FontSize_50);
            else if(QfontRatio <= 52)
                setTheme(R.style.FontSize_52);
            else if(QfontRatio <= 54)
                setTheme(R.style.FontSize_54);
            else if(QfontRatio <= 56)
                setTheme(R.style.FontSize_56);
            else if(QfontRatio <= 58)
                setTheme(R.style.FontSize_58);
            else if(QfontRatio <= 60)
                setTheme(R.style.FontSize_60);
            else if(QfontRatio <= 62)
                setTheme(R.style.FontSize_62);
            else if(QfontRatio <= 64)
                setTheme(R.style.FontSize_64);
            else if(QfontRatio <= 66)
                setTheme(R.style.FontSize_66);
            else if(QfontRatio <= 68)
                setTheme(R.style.FontSize_68);
            else if(QfontRatio <= 70)
                setTheme(R.style.FontSize_70);
            else if(QfontRatio <= 72)
                setTheme(R.style.FontSize_72);
            else if(QfontRatio <= 74)
                setTheme(R.style.FontSize_74);
            else if(QfontRatio <= 76)
                setTheme(R.style.FontSize_76);
            else if(QfontRatio <= 78)
                setTheme(R.style.FontSize_78);
            else if(QfontRatio <= 80)
                setTheme(R.style.FontSize_80);
            else if(QfontRatio <= 82)
                setTheme(R.style.FontSize_82);
            else if(QfontRatio <= 84)
                setTheme(R.style.FontSize_84);
            else if(QfontRatio <= 86)
                setTheme(R.style.FontSize_86);
            else if(QfontRatio <= 88)
                setTheme(R.style.FontSize_88);
            else if(QfontRatio <= 90)
                setTheme(R.style.FontSize_90);
            else if(QfontRatio <= 92)
                setTheme(R.style.FontSize_92);
            else if(QfontRatio <= 94)
                setTheme(R.style.FontSize_94);
            else if(QfontRatio <= 96)
                setTheme(R.style.FontSize_96);
            else if(QfontRatio <= 98)
                setTheme(R.style.FontSize_98);
            else if(QfontRatio <= 100)
                setTheme(R.style.FontSize_100);
            else if(QfontRatio <= 102)
                setTheme(R.style.FontSize_102);
            else if(QfontRatio <= 104)
                setTheme(R.style.FontSize_104);
            else if(QfontRatio <= 106)
                setTheme(R.style.FontSize_106);
            else if(QfontRatio <= 108)
                setTheme(R.style.FontSize_108);
            else if(QfontRatio <= 110)
                setTheme(R.style.FontSize_110);
            else if(QfontRatio <= 112)
                setTheme(R.style.FontSize_112);
            else if(QfontRatio <= 114)
                setTheme(R.style.FontSize_114);
            else if(QfontRatio <= 116)
                setTheme(R.style.FontSize_116);
            else if(QfontRatio <= 118)
                setTheme(R.style.FontSize_118);
            else if(QfontRatio <= 120)
                setTheme(R.style.FontSize_120);
            else if(QfontRatio <= 122)
                setTheme(R.style.FontSize_122);
            else if(QfontRatio <= 124)
                setTheme(R.style.FontSize_124);
            else if(QfontRatio <= 126)
                setTheme(R.style.FontSize_126);
            else if(QfontRatio <= 128)
                setTheme(R.style.FontSize_128);
            else if(QfontRatio <= 130)
                setTheme(R.style.FontSize_130);
            else if(QfontRatio <= 132)
                setTheme(R.style.FontSize_132);
            else if(QfontRatio <= 134)
                setTheme(R.style.FontSize_134);
            else if(QfontRatio <= 136)
                setTheme(R.style.FontSize_136);
            else if(QfontRatio <= 138)
                setTheme(R.style.FontSize_138);
            else if(QfontRatio <= 140)
                setTheme(R.style.FontSize_140);
            else if(QfontRatio <= 142)
                setTheme(R.style.FontSize_142);
            else if(QfontRatio <= 144)
                setTheme(R.style.FontSize_144);
            else if(QfontRatio <= 146)
                setTheme(R.style.FontSize_146);
            else if(QfontRatio <= 148)
                setTheme(R.style.FontSize_148);
            else if(QfontRatio <= 150)
                setTheme(R.style.FontSize_150);
            else if(QfontRatio <= 152)
                setTheme(R.style.FontSize_152);
            else if(QfontRatio <= 154)
                setTheme(R.style.FontSize_154);
            else if(QfontRatio <= 156)
                setTheme(R.style.FontSize_156);
            else if(QfontRatio <= 158)
                setTheme(R.style.FontSize_158);
            else if(QfontRatio <= 160)
                setTheme(R.style.FontSize_160);
            else if(QfontRatio <= 162)
                setTheme(R.style.FontSize_162);
            else if(QfontRatio <= 164)
                setTheme(R.style.FontSize_164);
            else if(QfontRatio <= 166)
                setTheme(R.style.FontSize_166);
            else if(QfontRatio <= 168)
                setTheme(R.style.FontSize_168);
            else if(QfontRatio <= 170)
                setTheme(R.style.FontSize_170);
            else if(QfontRatio <= 172)
                setTheme(R.style.FontSize_172);
            else if(QfontRatio <= 174)
                setTheme(R.style.FontSize_174);
            else if(QfontRatio <= 176)
                setTheme(R.style.FontSize_176);
            else if(QfontRatio <= 178)
                setTheme(R.style.FontSize_178);
            else if(QfontRatio <= 180)
                setTheme(R.style.FontSize_180);
            else if(QfontRatio <= 182)
                setTheme(R.style.FontSize_182);
            else if(QfontRatio <= 184)
                setTheme(R.style.FontSize_184);
            else if(QfontRatio <= 186)
                setTheme(R.style.FontSize_186);
            else if(QfontRatio <= 188)
                setTheme(R.style.FontSize_188);
            else if(QfontRatio <= 190)
                setTheme(R.style.FontSize_190);
            else if(QfontRatio <= 192)
                setTheme(R.style.FontSize_192);
            else if(QfontRatio <= 194)
                setTheme(R.style.FontSize_194);
            else if(QfontRatio <= 196)
                setTheme(R.style.FontSize_196);
            else if(QfontRatio <= 198)
                setTheme(R.style.FontSize_198);
            else
                setTheme(R.style.FontSize_200);
        } catch (Exception e) {
            // Only the stack trace is logged, and onStart still returns normally, so the activity
            // carries on with the theme it already had.
            e.printStackTrace();
		}
	}

}
