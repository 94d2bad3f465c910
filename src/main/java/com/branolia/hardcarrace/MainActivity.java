/*
 * Runs a portrait AndEngine game. It sizes a camera 720 units wide to the device's aspect ratio,
 * packs every image into one texture atlas, loads a bitmap font and sound effects, and builds a
 * scene whose per-frame update is forwarded to _Scene.context.update. AndEngine calls
 * onCreateEngineOptions, then onCreateResources, then onCreateScene, so each step can use what the
 * one before it set up. Static camera, scene and activity fields let other classes reach these
 * objects. Pause and resume toggle flags on _Scene.context and forward to a banner ad that
 * onSetContentView lays over the render surface.
 */
package com.branolia.hardcarrace;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.branolia.hardcarrace.google.service.GBaseGameActivity;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSCounter;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.debug.Debug;

public class MainActivity extends GBaseGameActivity{
	/**
	 * Passed to setAdUnitId in createAdView as the banner's ad unit id.
	 */
	public static final String  AdMobPubId = "ca-app-pub-0000000000000000/0000000000";  

	static int CAMERA_WIDTH = 720;
	/**
	 * Starting value only, because onCreateEngineOptions overwrites it with a height derived from
	 * the real screen ratio.
	 */
	static int CAMERA_HEIGHT = 1152;
	/**
	 * Set during class initialization, before onCreateEngineOptions runs, so it keeps 1152 even
	 * after CAMERA_HEIGHT is recomputed.
	 */
	static int CAMERA_HEIGHT_ORI = CAMERA_HEIGHT;
	static Camera _camera;
	static _Scene scene ;
	/**
	 * Assigned in onCreateEngineOptions, so it is null for any code that reads it before the
	 * engine options are built.
	 */
	static MainActivity context;
	
	//---------------------------------Textures------------------------------------------
	public BitmapFont BitmapFont;
	
	/**
	 * A single 2048x2048 atlas holds every region loaded in onCreateResources. If they do not all
	 * fit, build throws and the exception is only logged.
	 */
	public BuildableBitmapTextureAtlas BitmapTextureAtlas;  // bitmap
	public ITextureRegion HL1_FaceTextureRegion;
	/**
	 * Tiled 12 columns by 1 row, so frames are indexed 0 to 11.
	 */
	public TiledTextureRegion Car_FaceTextureRegion;
	/**
	 * Tiled 2 columns by 1 row, giving frames 0 and 1.
	 */
	public TiledTextureRegion Pol_FaceTextureRegion;
	public ITextureRegion Light1_FaceTextureRegion;
	public ITextureRegion LightHL_FaceTextureRegion;
	public ITextureRegion LightHS1_FaceTextureRegion;
	public ITextureRegion LightHS2_FaceTextureRegion;
	
	public ITextureRegion BrH_FaceTextureRegion;
	
	//----------- Menu ------------
	public ITextureRegion Menu1_PB_FaceTextureRegion;
	public ITextureRegion Menu1_RateB_FaceTextureRegion;
	public ITextureRegion Menu1_TableR_FaceTextureRegion;
	public ITextureRegion Menu1_Medal0_FaceTextureRegion;
	public ITextureRegion Menu1_Medal1_FaceTextureRegion;
	public ITextureRegion Menu1_Medal2_FaceTextureRegion;
	public ITextureRegion Menu1_Medal3_FaceTextureRegion;
	public ITextureRegion Menu1_Paper_FaceTextureRegion;
	public ITextureRegion Menu1_SoundO_FaceTextureRegion;
	public ITextureRegion Menu1_SoundOf_FaceTextureRegion;	
	public ITextureRegion Menu1_Prel_FaceTextureRegion;
	public ITextureRegion Menu1_Cp1_FaceTextureRegion;	
	public ITextureRegion Menu1_ShareB_FaceTextureRegion;
	public ITextureRegion Menu1_go1_FaceTextureRegion;
	
	//--------------------------------------------------------------------------------------------
	// Sound
	public Sound sound1;
	public Sound sound2;
	public Sound sound3; //start
	public Sound sound4;
	public Sound sound5;
	public Sound sound6;
	public Sound sound7;
	public Sound sound8;
	public Sound sound9;
	public Sound sound10;
	public Sound sound11;
	public Sound sound12;

	
	public FPSCounter fpsCounter;
	/**
	 * Physical pixel size of the display, read in onCreateEngineOptions and used both for the
	 * camera height and the resolution policy.
	 */
	float real_screenW = 0;
	float real_screenH = 0;
	int fj = 0;
	/**
	 * Replaced in onCreateScene by the stored "sound" preference, which defaults to false when no
	 * value has been saved.
	 */
	boolean sound = true;
	public SharedPreferences settings ;
	/**
	 * Created once in onCreateScene and kept, so later writes go through this one editor and still
	 * need commit or apply.
	 */
	public  SharedPreferences.Editor prefEditor;
	@Override
	public EngineOptions onCreateEngineOptions () {
		//-----------------------------------
		DisplayMetrics display = getResources().getDisplayMetrics();
		real_screenW = display.widthPixels;
		real_screenH = display.heightPixels;
		// Keeps the camera width fixed at 720 and scales the height to the screen's aspect ratio.
		// For a 1080x1920 display: 720*1920/1080 = 1280. The int cast truncates any fraction.
		CAMERA_HEIGHT = (int)(CAMERA_WIDTH*real_screenH/real_screenW);

		// The camera's size is now in the same ratio as the screen, so the RatioResolutionPolicy
		// below fills the display without bars.
		_camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen. The ratio policy uses the real pixel size so the
		// surface keeps the display's own proportions.
		EngineOptions eo  = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(real_screenW, real_screenH),
			_camera);
		//Sound+
		eo.getAudioOptions().setNeedsSound(true);
		// Sound must be enabled here because onCreateResources loads its effects through the
		// engine's sound manager.
		eo.getAudioOptions().setNeedsMusic(false);		
 
		// Publishes the activity through the static field as soon as the engine options are
		// created, before resources or the scene exist.
		context = this;
		return eo;
	} 

	@Override
	protected void onCreateResources() {
		// Language code of the device locale, used below to choose between two localized versions
		// of the go-button image.
		final String lang = getResources().getConfiguration().locale.getLanguage();
		
		 
		//-----------------------------------------------------------------------------------------
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Bilinear filtering with premultiplied alpha applies to every region in this atlas, since
		// all of them share the one texture.
		BitmapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),2048,2048,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Each createFromAsset call only reserves a region from gfx/. No pixels reach the GPU
		// until the atlas is built and loaded after the last region is added.
		HL1_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "HL1_8_720.png");
		Car_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BitmapTextureAtlas, this, "r111111111_1_720.png",12, 1);
		Pol_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BitmapTextureAtlas, this, "pr1111111_10_720.png",2, 1);

		Light1_FaceTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "light1_1_720.png");
		LightHL_FaceTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "lightHL_720.png");
		LightHS1_FaceTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "light10_l_720.png");
		LightHS2_FaceTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "light10_r_720.png");
 
		BrH_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "br1_1_720.png");
		//menu
		Menu1_PB_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "menu9_5_21_720.png");

		Menu1_RateB_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "rate16_720.png");
		Menu1_TableR_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "tb_720.png");

		Menu1_Medal0_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "w0_720.png");
		Menu1_Medal1_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "w1_720.png");
		Menu1_Medal2_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "w2_720.png");
		Menu1_Medal3_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "w3_720.png");
		Menu1_Paper_FaceTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "w3_1_720.png");
	
		Menu1_SoundO_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "sound0n1_720.png");
		Menu1_SoundOf_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "soundof1_720.png");
		
		Menu1_Prel_FaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "prelr24_720.png");
		Menu1_Cp1_FaceTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "cp1_720.png");
		Menu1_ShareB_FaceTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "share4_720.png");

		// This picks the Russian image whenever the language code contains "ru" in either case.
		if(lang.indexOf("ru")== -1&&lang.indexOf("RU")== -1){ Menu1_go1_FaceTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "menu_go1_en_8_720.png");
		}else{  Menu1_go1_FaceTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(BitmapTextureAtlas, this, "menu_go1_1_ru_90_720.png");}

		//----------------------------------------------------------------------------------------

		//Building Atlas
		try {
			// The builder packs all regions with 2 pixels of border spacing, source spacing and
			// padding. That gap keeps bilinear sampling from bleeding neighbouring images into
			// each other.
			BitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 2, 2) );
			// Uploads the packed texture. It is inside the try, so if the build fails the atlas is
			// never loaded and every region above stays unusable.
			BitmapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		//--------------------------------
		this.BitmapFont = new BitmapFont(this.getTextureManager(),this.getAssets(),"font/font.fnt");
		// The font is read straight from the asset manager at font/font.fnt, so the gfx/ base path
		// set above does not apply to it.
		this.BitmapFont.load();
		
	 
		//----------------------------
		SoundFactory.setAssetBasePath("mfx/");
		 // All effects share one try block, so an IOException on one file stops the rest from
		 // loading and leaves the later fields null.
		 try
		 {	
			// Files are resolved under the mfx/ base path set just above. The engine's sound
			// manager exists only because setNeedsSound(true) was requested.
			this.sound2=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bt.ogg");
			this.sound3=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "startnut.ogg");
			this.sound4=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "lr.ogg");
			this.sound5=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "cin.ogg");
			this.sound6=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "e1.ogg");
			this.sound7=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "e2.ogg");
			this.sound8=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "e3.ogg");
			this.sound9=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "e4.ogg");
			this.sound10=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "e5.ogg");
			this.sound11=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "e6.ogg");
			this.sound12=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "s_go.ogg");
	     		 
		 } catch (final IOException e)
			{ Debug.e(e);}		
	}
	@Override
	protected Scene onCreateScene() {
	
		// A private preferences file named "Settings" holds the persisted sound choice read on the
		// next line.
		settings = getSharedPreferences("Settings", Context.MODE_PRIVATE);
		prefEditor = settings.edit();
		sound = this.settings.getBoolean("sound", false);
		scene = new _Scene();
		 
		
		// Every engine tick on this scene calls _Scene.context.update with the elapsed seconds, so
		// all per-frame game logic runs through that one call.
		scene.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset(){}
			@Override
			public void onUpdate(final float pSecondsElapsed)
			{
				_Scene.context.update(pSecondsElapsed);
			}
		});		
 
		return scene;
	}
	 

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Mirrors onPauseGame: clearing both the paus flag and the ignore-update flag lets the
		// per-frame update run again.
		_Scene.context.paus = false;
		_Scene.context.setIgnoreUpdate(false);
		resumeAdView();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Setting the paus flag and ignore-update together stops game updates while the activity
		// is paused.
		_Scene.context.paus = true;
		_Scene.context.setIgnoreUpdate(true);
		pauseAdView();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyAdView();	
		// Ends the whole process right after the ad view's destroy has been queued on the UI
		// thread.
		System.exit(0);	
	}
	
	@Override
	protected void onSetContentView() {	
		super.onSetContentView();	
		// Replaces the content view set by the superclass with a layout that also holds the
		// banner.
		createAdView();
	}
	//-------------------------------------------------------------------------
		private void createAdView() {	
		        // The null check builds the surface and banner layout only once, even if this
		        // method runs again.
		        if (adView == null) {
		            // A fresh RenderSurfaceView is bound to mEngine, so the engine must already
		            // exist when onSetContentView runs.
		            mRenderSurfaceView = new RenderSurfaceView(this);
		            mRenderSurfaceView.setRenderer(mEngine, this);
		            // Copies the superclass's surface layout parameters into FrameLayout
		            // parameters so the surface fits the FrameLayout below.
		            final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) GBaseGameActivity.createSurfaceViewLayoutParams());
		                adView = new AdView(this);  
		                adView.setAdUnitId(AdMobPubId);
		                adView.setAdSize(AdSize.SMART_BANNER); 
		                adView.setVisibility(View.VISIBLE);
		                adRequest = new AdRequest.Builder().build();
		                adView.loadAd(adRequest);
		              
		               	 
		                // The banner wraps its content and is anchored to the bottom-left corner.
		                // It is added after the surface, so it draws on top of the game.
		                final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new    FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
		                final FrameLayout frameLayout = new FrameLayout(this);
		                final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
			         
		                frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		                frameLayout.addView(adView, adViewLayoutParams);
		                setContentView(frameLayout, frameLayoutLayoutParams);
		                // When an ad loads, it stays visible only while the Menu1.isShow flag is
		                // set; otherwise it is hidden.
		                adView.setAdListener(new AdListener() {
		                	@Override
		                      public void onAdLoaded() { 	    
		                		if(Menu1.isShow){
		                			adView.setVisibility(View.GONE);
		                			adView.setVisibility(View.VISIBLE);
		                		}else{
		                			adView.setVisibility(View.GONE);
		                		}

			           	
		                	  }		                   
		                	 	
		               });
		        }
		       
		}
	   
		private void destroyAdView() {
	        if (this.adView != null) {
	            // View calls on the ad must run on the UI thread, so the destroy and the clearing
	            // of the field are posted there.
	            this.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                    adView.destroy();
	                    adView = null;
	                }
	            });
	        }
	    }
		public void setAdMobVisible(){
			
			
		}
		 
		/**
		 * Callable from any thread, because the visibility change is posted to the UI thread. It
		 * does nothing if the ad view was never created or has been destroyed.
		 */
		public void hideAdView() {
	        if (this.adView != null) {
	            this.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                    adView.setVisibility(View.GONE);
	                }
	            });
	        }
	    }
		
		
		/**
		 * Counterpart of hideAdView, with the same UI-thread posting and null guard.
		 */
		public void visibleAdView() {
	        if (this.adView != null) {
	            this.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                    adView.setVisibility(View.VISIBLE);
	                }
	            });
	        }
	    }
		
	    /**
	     * Called from onResumeGame so the ad resumes together with the game.
	     */
	    private void resumeAdView() {
	        if (this.adView != null) {
	            this.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                    adView.resume();
	                }
	            });
	        }
	    }

	/**
	 * Stays null until createAdView runs and becomes null again after destroyAdView. Every ad
	 * helper checks it before posting work.
	 */
	public AdView adView = null;
	AdRequest adRequest = null;
    /**
     * Called from onPauseGame. The pause is posted to the UI thread like the other ad calls.
     */
    private void pauseAdView() {
        if (this.adView != null) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.pause();
                }
            });
        }
    }
}
