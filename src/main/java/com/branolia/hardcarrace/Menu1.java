/*
 * Builds the game's menu overlay and switches between that menu and live play. The constructor
 * makes a tinted full-screen panel, a play button, a medal or paper badge chosen from the score, a
 * sound toggle, rate and leaderboard buttons, and a splash image with a black cover that hides
 * itself after prelr_run milliseconds. setIsShow shows the menu, or hides it and resets the race
 * through other classes' static context objects. The constructor needs MainActivity.context's
 * texture regions, _Scene.context, Sr1.context and Pol.context to exist already, because its final
 * setIsShow call and the touch-area overrides use them.
 */
package com.branolia.hardcarrace;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Menu1
{
	int screenW = MainActivity.CAMERA_WIDTH;
	int screenH = MainActivity.CAMERA_HEIGHT;

	public static Menu1 context;
	public Menu1()
	{
		context = this;
		// Field initializers run before this body, so spriteWidth and spriteHeight already hold
		// the screen size here.
		Rect = new Rectangle(0f, 0f, spriteWidth, spriteHeight, MainActivity.context.getVertexBufferObjectManager());
		Rect1=new Rectangle(0f, 0f, screenW, screenH, MainActivity.context.getVertexBufferObjectManager() )
		{
			protected void onManagedUpdate(float pSecondsElapsed)
			{
				super.onManagedUpdate(pSecondsElapsed);
				// The elapsed-time counter is static, so the splash timer runs once per process. A
				// new Menu1 made after the 4000 ms have passed never shows the splash again.
				if(prelr_lastTimeUpdate<=prelr_run)
				{
					// pSecondsElapsed is in seconds, so the counter advances in milliseconds. At
					// 60 fps each frame adds about 16.7, so the cover hides after roughly 240
					// frames.
					prelr_lastTimeUpdate+=pSecondsElapsed*1000;
					if(prelr_lastTimeUpdate>=prelr_run)
					{
						spritePrel.setVisible(false);
						spriteCp1.setVisible(false);
						setVisible(false);
						// After the splash hides, this rectangle stops ticking, so its timer logic
						// never runs again.
						setIgnoreUpdate(true);
					}
				}					
			}
		};
		Rect1.setColor(0,0,0);
		if(prelr_lastTimeUpdate<=prelr_run) Rect1.setVisible(true);

		spritePB=new Sprite(0f, 0f, MainActivity.context.Menu1_PB_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(isShow==true)
				{
					if(pSceneTouchEvent.isActionDown())
					{
						// On press the button sinks by 0.3% of the screen height. The release
						// branch lifts it by the same amount, so the two events must come in pairs
						// for the button to return to its original spot.
						this.setPosition(this.getX(),this.getY()+screenH*0.003f);
						Sound.context.pl(2);
					}
					if(pSceneTouchEvent.isActionUp())
					{
						this.setPosition(this.getX(),this.getY()-screenH*0.003f);

						// Starting play hides the menu. That resets the score and the game
						// objects, as setIsShow(false) shows.
						setIsShow(false);
						Sr1.context.zrPoint();						
					}
				}
				return true;
			}
			@Override public void setVisible(boolean visibility)
			{
				// Visibility and touch registration are tied together, so a hidden button gets no
				// touches. Each button below repeats this override.
				if(visibility) _Scene.context.registerTouchArea(this);
				if(!visibility) _Scene.context.unregisterTouchArea(this);				
				super.setVisible(visibility);
			}			
		};
		spriteMedal0=new Sprite(0f, 0f, MainActivity.context.Menu1_Medal0_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
		spriteMedal1=new Sprite(0f, 0f, MainActivity.context.Menu1_Medal1_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
		spriteMedal2=new Sprite(0f, 0f, MainActivity.context.Menu1_Medal2_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
		spriteMedal3=new Sprite(0f, 0f, MainActivity.context.Menu1_Medal3_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
		spritePaper=new Sprite(0f, 0f, MainActivity.context.Menu1_Paper_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
		spriteTableR=new Sprite(0f, 0f, MainActivity.context.Menu1_TableR_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
		spriteSoundO=new Sprite(0f, 0f, MainActivity.context.Menu1_SoundO_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown())
				{
					if(isShow==true)
					{
						// The new setting is written to the preferences right away through commit,
						// so it survives a restart.
						MainActivity.context.sound=false;
						this.setVisible(false);
						Menu1.context.spriteSoundOf.setVisible(true);
						_Scene.context.unregisterTouchArea(Menu1.context.spriteSoundO);
						MainActivity.context.prefEditor.putBoolean("sound",MainActivity.context.sound);
						MainActivity.context.prefEditor.commit();
					}
				}
				return true;
			}
			@Override public void setVisible(boolean visibility)
			{
				if(visibility) _Scene.context.registerTouchArea(this);
				if(!visibility) _Scene.context.unregisterTouchArea(this);				
				super.setVisible(visibility);
			}			
		};
		spriteSoundOf=new Sprite(0f, 0f, MainActivity.context.Menu1_SoundOf_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if ( pSceneTouchEvent.isActionDown())
				{
					if(isShow==true)
					{
						MainActivity.context.sound=true;
						this.setVisible(false);
						Menu1.context.spriteSoundO.setVisible(true);
						_Scene.context.unregisterTouchArea(Menu1.context.spriteSoundOf);
						MainActivity.context.prefEditor.putBoolean("sound",MainActivity.context.sound);
						MainActivity.context.prefEditor.commit();
						// The click sound plays only on this path, after sound has been switched
						// back on.
						Sound.context.pl(2);
					}
				}
				return true;
			}
			@Override public void setVisible(boolean visibility)
			{
				if(visibility) _Scene.context.registerTouchArea(this);
				if(!visibility) _Scene.context.unregisterTouchArea(this);				
				super.setVisible(visibility);
			}			
		};		
		spriteRateB=new Sprite(0f, 0f, MainActivity.context.Menu1_RateB_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(isShow==true)
				{
					if(pSceneTouchEvent.isActionDown())
					{
						this.setPosition(this.getX(),this.getY()+screenH*0.003f);
					}
					if(pSceneTouchEvent.isActionUp())
					{
						this.setPosition(this.getX(),this.getY()-screenH*0.003f);
						Sound.context.pl(2);
						rate();
					}
				}
				return true;
			}
			@Override public void setVisible(boolean visibility)
			{
				if(visibility) _Scene.context.registerTouchArea(this);
				if(!visibility) _Scene.context.unregisterTouchArea(this);				
				super.setVisible(visibility);
			}			
		};		
		spriteShareB=new Sprite(0f, 0f, MainActivity.context.Menu1_ShareB_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(isShow==true)
				{
					if(pSceneTouchEvent.isActionDown())
					{
						this.setPosition(this.getX(),this.getY()+screenH*0.003f);
					}
					if(pSceneTouchEvent.isActionUp())
					{
						this.setPosition(this.getX(),this.getY()-screenH*0.003f);
						Sound.context.pl(2);
						// If the player is not signed in, a sign-in is started and
						// _Scene.context.gls is set to 1. setIsShow(false) later sets it back to
						// 0. Only a signed-in tap opens the leaderboard.
						if(!MainActivity.context.getGameHelper().isSignedIn()) 
						{
							MainActivity.context.getGameHelper().onStart(MainActivity.context);
							_Scene.context.gls=1;
						}
						else showLeaderboard();
					}
				}
				return true;
			}
			@Override public void setVisible(boolean visibility)
			{
				if(visibility) _Scene.context.registerTouchArea(this);
				if(!visibility) _Scene.context.unregisterTouchArea(this);				
				super.setVisible(visibility);
			}			
		};
		spritePrel=new Sprite(0f, 0f, MainActivity.context.Menu1_Prel_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
		spriteCp1=new Sprite(0f, 0f, MainActivity.context.Menu1_Cp1_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
		// These sprites have no per-frame logic, so engine updates are skipped for them. setIsShow
		// switches updates for Rect and spritePB on and off again.
		spritePB.setIgnoreUpdate(true);		
		spriteSoundO.setIgnoreUpdate(true);
		spriteSoundOf.setIgnoreUpdate(true);
		spriteRateB.setIgnoreUpdate(true);
		spriteShareB.setIgnoreUpdate(true);
		spriteMedal0.setIgnoreUpdate(true);
		spriteMedal1.setIgnoreUpdate(true);
		spriteMedal2.setIgnoreUpdate(true);
		spriteMedal3.setIgnoreUpdate(true);
		spritePaper.setIgnoreUpdate(true);
		spriteTableR.setIgnoreUpdate(true);
		spritePrel.setIgnoreUpdate(true);
		spriteCp1.setIgnoreUpdate(true);
		// setDefaultPos uses medal0's size to centre every medal and the paper, and uses the
		// table's size to centre it.
		spriteWidth4=(int)spriteMedal0.getWidth();
		spriteHeight4=(int)spriteMedal0.getHeight();
		spriteWidth12=(int)spriteTableR.getWidth();
		spriteHeight12=(int)spriteTableR.getHeight();
		// This uses the static flag, which starts as true, so the first menu appears showing.
		// Later instances keep whatever state the last call left.
		setIsShow(isShow);
		MainActivity.context.setAdMobVisible();
	}

	public static  Rectangle Rect;
	int spriteWidth = screenW, spriteHeight = screenH;	
	int spriteWidthPB = (int) MainActivity.context.Menu1_PB_FaceTextureRegion.getWidth(), spriteHeightPB = (int) MainActivity.context.Menu1_PB_FaceTextureRegion.getHeight();
	int spriteWidth4 , spriteHeight4;
	int spriteWidth12 , spriteHeight12;
	Rectangle Rect1;
	public static boolean isShow=true;
	Sprite spritePB;	
	Sprite spriteMedal0;
	Sprite spriteMedal1;
	Sprite spriteMedal2;
	Sprite spriteMedal3;
	Sprite spritePaper;
	Sprite spriteTableR;
	Sprite spriteSoundO;
	Sprite spriteSoundOf;
	Sprite spriteRateB;
	Sprite spriteShareB;
	Sprite spritePrel;
	Sprite spriteCp1;
	/**
	 * Both values are in milliseconds. The splash and its cover stay while the counter is at or
	 * below prelr_run.
	 */
	private static float  prelr_lastTimeUpdate = 0.0f, prelr_run=4000.0f;		
	/**
	 * The parameter shadows the static field, so the field is assigned through Menu1.isShow. Both
	 * branches run off the parameter alone, and the method always returns true.
	 */
	public boolean setIsShow(boolean isShow)
	{
		// Every badge, the table and the share button are hidden first, so only the badge picked
		// below can end up visible.
		spriteMedal0.setVisible(false);
		spriteMedal1.setVisible(false);
		spriteMedal2.setVisible(false);
		spriteMedal3.setVisible(false);
		spritePaper.setVisible(false);
		spriteTableR.setVisible(false);
		spriteShareB.setVisible(false);
		if(isShow==true)
		{
			Rect.setVisible(true);
			Rect.setIgnoreUpdate(false);
			spritePB.setVisible(true);
			spritePB.setIgnoreUpdate(false);
			Menu1.isShow=true;
			Sr1.context.zrPoint();

			// The score ranges are disjoint only when STEP0 ≥ STEP1 ≥ STEP2 ≥ STEP3. For example,
			// a score that is at least STEP2 but below STEP1 shows medal2, and any score below
			// STEP3 shows the paper.
			if(Sr1.context.sr1>=Sr1.context.STEP0)
				spriteMedal0.setVisible(true);
			if(Sr1.context.sr1>=Sr1.context.STEP1 && Sr1.context.sr1<Sr1.context.STEP0)
				spriteMedal1.setVisible(true);
			if(Sr1.context.sr1>=Sr1.context.STEP2 && Sr1.context.sr1<Sr1.context.STEP1)
				spriteMedal2.setVisible(true);
			if(Sr1.context.sr1>=Sr1.context.STEP3 && Sr1.context.sr1<Sr1.context.STEP2)
				spriteMedal3.setVisible(true);
			if(Sr1.context.sr1<Sr1.context.STEP3 )
				spritePaper.setVisible(true);
			spriteTableR.setVisible(true);

			// Exactly one sound sprite is shown, matching the saved sound flag.
			if (MainActivity.context.sound==true)
			{
				spriteSoundO.setVisible(true);
				spriteSoundOf.setVisible(false);
			}
			if (MainActivity.context.sound==false)
			{
				spriteSoundO.setVisible(false);
				spriteSoundOf.setVisible(true);
			}
			spriteRateB.setVisible(true);
			spriteShareB.setVisible(true);
			if(prelr_lastTimeUpdate<=prelr_run) spritePrel.setVisible(true);
			if(prelr_lastTimeUpdate<=prelr_run) spriteCp1.setVisible(true);
			// Positions are set after the visibility changes. They depend on
			// Sr1.context.bitmapText, which must exist by now.
			setDefaultPos();
			Pol.context.setIsShow(false,-1);
		}

		if(isShow==false)
		{
			Rect.setVisible(false);
			Rect.setIgnoreUpdate(true);
			spritePB.setVisible(false);
			spritePB.setIgnoreUpdate(true);
			spriteSoundO.setVisible(false);
			spriteSoundOf.setVisible(false);
			spriteRateB.setVisible(false);
			spriteShareB.setVisible(false);
			spritePrel.setVisible(false);
			spriteCp1.setVisible(false);
			Menu1.isShow=false;
			// Hiding the menu starts a new race. It clears collisions, the score and gls,
			// reinitialises the highway, car, Pol and Fn1, and hides the ad view.
			Car.context.collis=0;
			HighwayLine.context.setInit();
			Sr1.context.sr1=0;
			Car.context.setInit();
			Pol.context.setInit();
			Fn1.context.setInit();
			_Scene.context.gls=0;		
			MainActivity.context.hideAdView();
		}
		return true;
	}

	public boolean setDefaultPos()
	{
		Rect.setColor(0.05f, 0.129f, 0.227f);
		Rect.setAlpha(0.83f);
		float x, y;		
		// Rect starts at the origin and covers the whole screen, so this centres the play button.
		// For example, a 480-wide screen and a 200-wide button give x = 0 + 240 - 100 = 140, using
		// integer division on the int sizes.
		x=Rect.getX()+spriteWidth/2-spriteWidthPB/2;
		y=Rect.getY()+spriteHeight/2-spriteHeightPB/2;
		spritePB.setPosition(x, y);
		x=((spriteWidth-spriteWidth12)/2);
		// The table is centred in the gap below the play button. If the button's bottom edge is at
		// 500, the screen is 800 high and the table is 100 high, then y = 500 + (800 - 500 - 100)
		// / 2 = 600.
		y=spritePB.getY()+spritePB.getHeight()+(screenH-(spritePB.getY()+spritePB.getHeight())-spriteTableR.getHeight())/2;
		spriteTableR.setPosition(x+2, y);
		x=spriteTableR.getX()+spriteWidth12/2-spriteWidth4/2;
		y=spriteTableR.getY()+spriteHeight12/2-spriteHeight4/2;
		spritePaper.setPosition(x, y);
		spriteMedal0.setPosition(x, y);
		spriteMedal1.setPosition(x, y);
		spriteMedal2.setPosition(x, y);
		spriteMedal3.setPosition(x, y);
		x=screenW-spriteSoundO.getWidth();
		// The sound toggle sits against the right edge, centred vertically on the score text and
		// raised by 3 px. Both toggle sprites share this spot.
		y=Sr1.context.bitmapText.getY()+Sr1.context.bitmapText.getHeight()/2-spriteSoundO.getHeight()/2-3;
		spriteSoundO.setPosition(x, y);
		spriteSoundOf.setPosition(x, y);
		// Rate lines up with the play button's right edge and share with its left edge. Both sit
		// above the button, with a gap of 1% of the screen height.
		x=spritePB.getX()+spritePB.getWidth()-spriteRateB.getWidth();
		y=spritePB.getY()-spriteRateB.getHeight()-screenH*0.01f;
		spriteRateB.setPosition(x, y);
		x=spritePB.getX();
		y=spritePB.getY()-spriteShareB.getHeight()-screenH*0.01f;
		spriteShareB.setPosition(x, y);
		x=(screenW-spritePrel.getWidth())/2;
		y=(screenH-spritePrel.getHeight())/2;
		spritePrel.setPosition(x, y);
		// The second splash sprite goes in the bottom-right corner.
		x=screenW-spriteCp1.getWidth();
		y=screenH-spriteCp1.getHeight();
		spriteCp1.setPosition(x, y);
		return true;
	}

	final String urlrate="https://play.google.com/store/apps/details?id=com.branolia.hardcarrace";
	public boolean rate()
	{
		// The store page opens through an ACTION_VIEW intent, which lets the system choose the app
		// that handles the link.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(urlrate));
		MainActivity.context.startActivity(i);
		return true;
	}
	final String urlshare= "https://play.google.com";
	/**
	 * The share button opens the leaderboard. The call is posted to the UI thread because touch
	 * handlers run on the engine's thread.
	 */
	public boolean showLeaderboard()
	{
		try
		{
			MainActivity.context.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Sign-in is checked again when the runnable runs on the UI thread. If the
					// player is not signed in, a dialog is shown instead of the leaderboard.
					if (MainActivity.context.getGameHelper().isSignedIn())
					{
						MainActivity.context.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(MainActivity.context.getGameHelper().getApiClient(), MainActivity.context.getString(R.string.leaderboard_highscore)), 0);
					}
					else MainActivity.context.getGameHelper().makeSimpleDialog(MainActivity.context.getString(R.string.gamehelper_not_loged_in));
				}
			});
		}
		catch (Exception e) { e.printStackTrace(); }
		return true;
	}
}
