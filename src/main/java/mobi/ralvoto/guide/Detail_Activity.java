/*
 * Shows one image full screen for an icon URL passed in the launching intent. onCreate hides the
 * title bar, sizes the image margins and a spinning progress image from the screen height, and
 * starts the progress animation. It then hands the URL to a DetailImageLoader on a new thread and
 * sets a DetailTouchListener on the image, and both get this activity. Back finishes the activity.
 */
package mobi.ralvoto.guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ralvoto.guide.util.GuideConstants;

public class Detail_Activity extends Activity {
	// 获得处理结束，当处理结束后，发送处理结束消息（msg=Detail_Activity.GET_BITMAP_FINISH）  
	  static final int GET_BITMAP_FINISH = 0;  
	  // 获得处理失败，当处理失败后，发送处理失败消息（msg=Detail_Activity.GET_BITMAP_FAIL） 
	  static final int GET_BITMAP_FAIL = 1;  
	  //图片预览数据
	  Bitmap previewBitmap;  
	  // 图片预览区
	  ImageView detailImage; 
	  // 加载圖示
	  ImageView progressImage; 
	  // 加載圖示
	  LinearLayout loadingLayout;
	  TextView progressText; 
	//处理图片的Handler  消息处理器
	    Handler handler = new DetailHandler(this);
	 /* 手机屏幕宽度与高度 */
 private int screenWidth;
 private int screenHeight;
	    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features have to be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
        this.setContentView(R.layout.guide_detail_view);
        
        DisplayMetrics dm = new DisplayMetrics();  
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
        
        this.screenWidth = dm.widthPixels;  
        this.screenHeight = dm.heightPixels;
        
        Intent intent = this.getIntent();
        String imgIconUrl = intent.getStringExtra(GuideConstants.detailIconKey);
        
        loadingLayout = (LinearLayout) this.findViewById(R.id.ll_rotaAnimi); 
        
        progressText = (TextView) this.findViewById(R.id.detail_load_progress_textview);
        progressImage = (ImageView) this.findViewById(R.id.detail_load_progress_imageview);
        // This value drives the image margins. An 800 px tall screen gives 125, which is at least
        // 80, so the top and bottom margins are 62 - 18 = 44. A 480 px screen gives 75, so the
        // margins are 37 - 28 = 9. A 320 px screen gives 50, where 25 - 28 is negative, so the
        // margins fall back to 0.
        int height =(int)(screenHeight/6.4F);
        this.detailImage = (ImageView) this.findViewById(R.id.iv_detail);  
        LinearLayout.LayoutParams imageParams=(LinearLayout.LayoutParams) this.detailImage.getLayoutParams();  
        if(height >=80){
        	imageParams.setMargins(0, height/2 -18, 0, height/2-18);
        }else{
        	if(height/2-28 < 0){
        		imageParams.setMargins(0, 0, 0, 0);
        	}else{
        		imageParams.setMargins(0, height/2 -28, 0, height/2-28);
        	}
        }
        
        this.detailImage.setLayoutParams(imageParams);
        
        LinearLayout.LayoutParams progressParams=(LinearLayout.LayoutParams) this.progressImage.getLayoutParams();  
        // Puts the top of the progress image 40 px above mid-screen.
        progressParams.setMargins(0, screenHeight/2-40, 0, 0);
        this.progressImage.setLayoutParams(progressParams);
        // The cast needs the layout to give this view an AnimationDrawable background; any other
        // drawable throws ClassCastException here.
        AnimationDrawable animationDrawable= (AnimationDrawable) progressImage.getBackground();  
        animationDrawable.start();
        
		// Started only after the views are looked up and sized. The URL is null if the intent
		// lacks the extra, and it is passed on as is.
		new Thread(new DetailImageLoader(this, imgIconUrl)).start();
        this.detailImage.setOnTouchListener(new DetailTouchListener(this));
  
    }
    

  /* 当有兴趣的键被按下 */  
  @Override  
  public boolean onKeyDown(int keyCode, KeyEvent event) {  
    // Only back finishes here; super still runs for every key, so default key handling is kept.
    if (keyCode == KeyEvent.KEYCODE_BACK) {  
      // 返回键（后退键）  
      // 结束本阶段  
      this.finish();  
    }  
    return super.onKeyDown(keyCode, event);  
  }  
}
