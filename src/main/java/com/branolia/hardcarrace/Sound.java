/*
 * Plays game sounds by numeric code through the sound fields of MainActivity.context, honouring
 * its sound switch and the Menu1.isShow flag. Codes 5, 7 and 8 are latched in the static fl1
 * array, so each plays once until fl1 is cleared, as the constructor does.
 */
package com.branolia.hardcarrace;

public class Sound {
	public static Sound context;
	public static int[] fl1=new int[16];
	
	public Sound(){
		context = this;
		for (int i = 0; i < 16; i++) {
			fl1[i] = 0;
		}
	}
	
	public boolean pl(int iData){

		if (iData == 2) {
			if (Menu1.isShow && MainActivity.context.sound) {
				MainActivity.context.sound2.play();
			}
		}
		if (iData == 3) {
			if (Menu1.isShow && MainActivity.context.sound) {
				MainActivity.context.sound3.play();
			}
		}
		if (iData == 5) {
			if (!Menu1.isShow) {
				// Code 5 stays silent while Car.context.VELOCITY1 is 0 and does not latch then.
				if (fl1[5] == 1 || Car.context.VELOCITY1 == 0) {
					return true;
				}
				// The latch is set even with sound off, so turning sound on later does not replay
				// it.
				fl1[5] = 1;
				if (MainActivity.context.sound) {
					MainActivity.context.sound4.play();
				}
			}
		}
		if (iData == 6) {
			if (!Menu1.isShow && MainActivity.context.sound) {
				MainActivity.context.sound5.play();
			}
		}
		if (iData == 7) {
			if (fl1[7] == 0 && !Menu1.isShow) {
				int min=0, max=6-1;
				// Uniform pick among the six clips, 0 to 5.
				int iran1 = min + (int)(Math.random() * ((max - min) + 1));
				fl1[7] = 1;
				if (MainActivity.context.sound) {
					if (iran1 == 0) { MainActivity.context.sound6.play(); }
					if (iran1 == 1) { MainActivity.context.sound7.play(); }
					if (iran1 == 2) { MainActivity.context.sound8.play(); }
					if (iran1 == 3) { MainActivity.context.sound9.play(); }
					if (iran1 == 4) { MainActivity.context.sound10.play(); }
					if (iran1 == 5) { MainActivity.context.sound11.play(); }
				}
			}
		}
		if (iData == 8) {
			if (fl1[8] == 0 && !Menu1.isShow) {
				fl1[8] = 1;
				if (MainActivity.context.sound) {
					MainActivity.context.sound12.play();
				}
			}
		}

		return true;
		
	}
	
}
