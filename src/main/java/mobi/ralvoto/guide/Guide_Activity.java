/*
 * Shows the guide screen: a list of the current app, required apps and optional apps, and a
 * progress image labelled with the installed percentage. onCreate wires up the views, button
 * listeners, list adapter and loading dialog. It also registers this activity in a static field of
 * apkDownLoaderService, starts DownloadController with the handler and the "version" preferences,
 * and widens the margins on tablet-sized screens. refreshAppList runs on every onResume; it
 * rebuilds the list from GuideAppRepository, sums the sizes and redraws the progress image. Back,
 * finish and onDestroy cancel the loading dialog, and back then either launches the activity named
 * in the intent or finishes.
 */
package mobi.ralvoto.guide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ralvoto.guide.adapter.GuideAppItem;
import mobi.ralvoto.guide.adapter.GuideAppRepository;
import mobi.ralvoto.guide.adapter.GuideListAdapter;
import mobi.ralvoto.guide.download.DownloadController;
import mobi.ralvoto.guide.util.GuideConstants;
import mobi.ralvoto.guide.util.LoadingDialog;
import mobi.ralvoto.guide.service.apkDownLoaderService;

public class Guide_Activity extends Activity{
   /* 主应用（入口应用）所对应的类名 */
	 private String targetClassName; 
	 /**
	  * Sum of the sizes of every listed app, parsed as integers from the items' size strings. Each
	  * refreshAppList resets and recomputes it, and it is the divisor for every percentage.
	  */
	 private int totalSize = 0;
	 /* 已经安装的应用，容量 */
	 private int installedSize;
	 
	 /* 预加载应用资源库 */
	 GuideAppRepository appRepository;
	 /* 应用程序列表 */  
	 private ArrayList appList;  
	 /* 预加载管理器 */  
	 private GuideListAdapter listAdapter;
	    
	 // 加载圖示
	 TextView tipsText; 
	 /* 列表控制器 */  
	 ListView appListView;
	    
	 // 跳过按钮
	 private Button skipButton; 
	 // 在线预下载
	 private Button onlineGuideButton;
	 // 背景图层
	 private ImageView backgroundView; 
	 // 下载进度提示
	 LoadingDialog loadingDialog;
	 //图片预览数据
	 Bitmap previewBitmap;
	 //取消建状态控制变量
	 private SharedPreferences prefs;
	 /**
	  * Name of the private preferences file that onCreate hands to DownloadController.
	  */
	 private String prefsName = "version";
 
	 /* 手机屏幕宽度与高度 */
	 private int screenWidth;
	 private int screenHeight;
	    
	 //处理图片的Handler  消息处理器
	 Handler handler = new GuideHandler(this);
		
	 	@Override  
	    protected void onCreate(Bundle savedInstanceState) {  
	        super.onCreate(savedInstanceState);  
	        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
	        this.setContentView(R.layout.guide_uesr_guide_main); 
	        DisplayMetrics dm = new DisplayMetrics();  
	        this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
	        this.screenWidth = dm.widthPixels;  
	        this.screenHeight = dm.heightPixels;
	        
	        // Static back-reference that lets the download service reach the live activity;
	        // onDestroy clears it only if it still points here.
	        apkDownLoaderService.guideActivity=this;
	        Intent intent = this.getIntent();
	        // Without the extra, targetClassName stays null, and then back simply finishes the
	        // activity.
	        if(intent != null){
	        	this.targetClassName = intent.getStringExtra(GuideConstants.mainClassKey);
	        }else{
	        	this.targetClassName = null;
	        }
	         
	        this.appList = new ArrayList();
	        this.prefs = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	        this.appRepository = new GuideAppRepository();
	      
	        this.backgroundView = (ImageView) this.findViewById(R.id.bg_weight);
	        this.appListView = (ListView) this.findViewById(R.id.list_view);  
	        this.tipsText = (TextView) this.findViewById(R.id.tv_tips);
	        //添加跳过按钮
	        this.skipButton = (Button) this.findViewById(R.id.bt_skip);
	        this.skipButton.setOnClickListener(new SkipClickListener(this));
	        //添加在线预下载按钮
	        this.onlineGuideButton = (Button) this.findViewById(R.id.bt_online_guide);
	        Drawable d = this.onlineGuideButton.getBackground();
	        // Alpha 190 out of 255 makes the online button background partly see-through.
	        d.setAlpha(190);
	        this.onlineGuideButton.setOnClickListener(new OnlineGuideClickListener(this));

	        // The adapter gets appList, the same list that refreshAppList clears and refills
	        // before it calls notifyDataSetChanged.
	        this.listAdapter = new GuideListAdapter(this, this.appList,this.targetClassName);
	        this.appListView.setAdapter(this.listAdapter);
	        // The dialog is shown before downloads start. Its cancel button is looked up inside
	        // the dialog's own view, not the activity layout.
	        this.loadingDialog = LoadingDialog.showLoading(this, this.getResources().getString(R.string.eag_start_download));
	        Button cancelButton = (Button)loadingDialog.findViewById(R.id.guide_load_progress_cancle);
	        cancelButton.setOnClickListener(new CancelClickListener(this));
	      
	        // Called only after the adapter and dialog exist, and given this activity's handler
	        // and preferences.
	        DownloadController.getInstance(this).start(this.handler, this.prefs);
	        
	      //获取当前屏幕的长宽   
	        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
	        DisplayMetrics dm1 = new DisplayMetrics();  
	        display.getMetrics(dm1);  
	        //根据长宽计算对角线长（相应得单位时英寸） 
	        double x = Math.pow(dm1.widthPixels/dm1.xdpi,2);  
	        double y = Math.pow(dm1.heightPixels/dm1.ydpi,2); 
	        double screenInches = Math.sqrt(x+y);
	        boolean isPad=false;
	        if(screenInches>=7.5){
	        	isPad=true;
	        }else{
	        	isPad=false;
	        }
	        if(isPad){
	        	/* 设置按钮 */ 
	        	FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) skipButton.getLayoutParams();      
	        	// Adding 0.5 before the int cast rounds to the nearest pixel. An 800 px width
	        	// gives 800 / 9.5 + 0.5 ≈ 84.7, so the left margin is 84 px.
	        	float xMargin =screenWidth/9.5f+ 0.5f;
	        	int w=(int)xMargin;
	        	float yMargin =this.screenHeight/40.7F+ 0.5f;
	        	int h=(int)yMargin;
	        	//左边边距   top        right     bottom
	        	lp.setMargins(w, 0, 0, h);
	        	skipButton.setLayoutParams(lp);   
	        	/* 进度图片 */ 
	        	lp =(FrameLayout.LayoutParams) backgroundView.getLayoutParams();
	        	xMargin =screenWidth/9.7f+ 0.5f;
	        	w=(int)xMargin;
	        	yMargin =screenHeight/19.3f+ 0.5f;
	        	h=(int)yMargin;
	        	// The progress image is offset from the top and right, while the skip button is
	        	// offset from the left and bottom.
	        	lp.setMargins(0, h, w, 0);
	        	backgroundView.setLayoutParams(lp);
	        }else{
	        	/* 设置按钮 */ 
	        	FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) skipButton.getLayoutParams();      
	        	// Phones use larger divisors, so the margins are smaller. A 480 px width gives 480
	        	// / 15 + 0.5 = 32.5, a 32 px left margin.
	        	float xMargin =screenWidth/15.0f+ 0.5f;
	        	int w=(int)xMargin;
	        	float yMargin =this.screenHeight/60.7F+ 0.5f;
	        	int h=(int)yMargin;
	        	//左边边距   top        right     bottom
	        	lp.setMargins(w, 0, 0, h);
	        	skipButton.setLayoutParams(lp);   
	        	/* 进度图片 */ 
	        	lp =(FrameLayout.LayoutParams) backgroundView.getLayoutParams();
	        	xMargin =screenWidth/13.7f+ 0.5f;
	        	w=(int)xMargin;
	        	yMargin =screenHeight/11.3f+ 0.5f;
	        	h=(int)yMargin;
	        	lp.setMargins(0, h, w, 0);
	        	backgroundView.setLayoutParams(lp);
	        }
	        //设置加载对话框的回调
	        LoadingDialog.setCallback(new LoadingDialogCallback(this));
	    }  
	  
	  /* 应用开始运行 */  
	  @Override  
	  protected void onResume() {  
	    refreshAppList();  
	    super.onResume();  
	  }

	  /**
	   * 在屏幕上刷新前端进度页面 
	   */
	  final void refreshAppList() {  
		  //清空旧的应用列表加入添加新的列表      
		  this.appList.clear(); 
		  // Totals restart at zero so repeated calls from onResume don't add up.
		  this.totalSize = 0;
		  this.installedSize = 0;
		  // 显示当前应用 
		  GuideAppItem guideAppItem;
		  guideAppItem= appRepository.getCurrentApp();
		  if(guideAppItem != null){
			  /* 显示"当前应用" */
			  GuideAppItem currAppItem = new GuideAppItem();
			  currAppItem.setTitle(this.getResources().getString(R.string.eag_curr_app));
			  currAppItem.setType(GuideConstants.typeCurrentTitle);
			  this.appList.add(currAppItem);
			  // The current app counts fully as both total and installed. Integer.valueOf throws
			  // NumberFormatException if its size string is not a plain integer.
			  this.totalSize = this.installedSize = Integer.valueOf(guideAppItem.getSize());  
			  this.appList.add(guideAppItem);  
		  }
		  
		  
		  // 显示必装应用 
		  ArrayList dependApps = appRepository.getDependApps();
		  // A section header is added only when its list has at least one app, so a null or empty
		  // list adds no header.
		  if (dependApps != null && dependApps.size() != 0) {  
		    /* 显示"必装应用" */
			  GuideAppItem necAppItem = new GuideAppItem();
			  necAppItem.setTitle(this.getResources().getString(R.string.eag_depend_app));
			  necAppItem.setType(GuideConstants.typeDependTitle);
			  this.appList.add(necAppItem);
			    
		    // Apps follow their header in repository order.
		    for (int i = 0; i < dependApps.size(); i++)  
		    {  
		      this.totalSize = this.totalSize + Integer.valueOf(((GuideAppItem)dependApps.get(i)).getSize());  
		      this.appList.add(dependApps.get(i));  
		      // Only entries whose status is not notInstalledStatus add to installedSize. All
		      // entries add to totalSize.
		      if (!((GuideAppItem)dependApps.get(i)).getInstallStatus(getPackageManager(),this).equals(GuideConstants.notInstalledStatus))  
		      { 
		    	  this.installedSize += Integer.valueOf(((GuideAppItem)dependApps.get(i)).getSize());  
		      }  
		    }  
		  }  
		  
		  // 显示可装应用
		  ArrayList optionalApps = appRepository.getOptionalApps();
		  if (optionalApps != null && optionalApps.size() != 0) {  
		    /* 显示"可装应用" */
		    GuideAppItem optAppItem = new GuideAppItem();
		    optAppItem.setTitle(this.getResources().getString(R.string.eag_options_app));
		    optAppItem.setType(GuideConstants.typeOptionsTitle);
		    this.appList.add(optAppItem);
		      
		    for (int i = 0; i < optionalApps.size(); i++)  
		    {  
		      this.totalSize = this.totalSize + Integer.valueOf(((GuideAppItem)optionalApps.get(i)).getSize());  
		      this.appList.add(optionalApps.get(i));  
		      // Same rule as for required apps, and install status is checked against the package
		      // manager on every refresh.
		      if (!((GuideAppItem)optionalApps.get(i)).getInstallStatus(getPackageManager(),this).equals(GuideConstants.notInstalledStatus))  
		      {  
		        this.installedSize += Integer.valueOf(((GuideAppItem)optionalApps.get(i)).getSize());  
		      }  
		    }  
		  }  
		  
		  if (this.appList.size() > 0)  
		  {  
		    // 设置容量  
		    for (int j = 0; j < appList.size(); j++)  
		    {  
		      GuideAppItem applicationItem = (GuideAppItem)appList.get(j);  
		      // Sizes are overwritten with each item's truncated share of totalSize: 30 of 200
		      // becomes (int)(30 / 200 * 100) = 15. Items with a null size are skipped, and
		      // nothing changes when totalSize is 0.
		      if ((this.totalSize != 0) && (applicationItem.getSize() != null))  
		      {  
		        // 安装比例  
		        applicationItem.setSize(String.valueOf((int)((float)Integer.valueOf(applicationItem.getSize()).intValue() / this.totalSize * 100.0F)));  
		      }  
		    }  
		  }  
		  // 动态装入图片 
		  Drawable d;
		  
		  // Installed share of the total as a whole percent: 150 of 200 gives 75. With totalSize
		  // 0, installedSize is also 0, so the float division is 0/0; the NaN casts to 0.
		  int percentValue = (int)((float)this.installedSize / this.totalSize*100);
		  // Each bucket spans ten points and picks the image named for its midpoint: 75 falls in
		  // 70 < p <= 80 and gets seventy_five_rate. Exactly 100, or any value outside 0 to 99,
		  // takes the final else and gets hundred_rate.
		  if(0 <= percentValue&&percentValue<=10){
			  d = this.getResources().getDrawable(R.drawable.five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(10<percentValue&&percentValue<=20){
			  d = this.getResources().getDrawable(R.drawable.fifteen_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(20<percentValue&&percentValue<=30){
			  d = this.getResources().getDrawable(R.drawable.twenty_five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(30<percentValue&&percentValue<=40){
			  d = this.getResources().getDrawable(R.drawable.thirty_five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(40<percentValue&&percentValue<=50){
			  d = this.getResources().getDrawable(R.drawable.forty_five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(50<percentValue&&percentValue<=60){
			  d = this.getResources().getDrawable(R.drawable.fifty_five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(60<percentValue&&percentValue<=70){
			  d = this.getResources().getDrawable(R.drawable.sixty_five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(70<percentValue&&percentValue<=80){
			  d = this.getResources().getDrawable(R.drawable.seventy_five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(80<percentValue&&percentValue<=90){
			  d = this.getResources().getDrawable(R.drawable.eighty_five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else if(90<percentValue&&percentValue<100){
			  d = this.getResources().getDrawable(R.drawable.ninety_five_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }else {
			  d = this.getResources().getDrawable(R.drawable.hundred_rate); 
	 		  this.previewBitmap = ((BitmapDrawable)d).getBitmap(); 
		  }
		  
		  /* 加载进度条 */
			float screenScale = 1.0f;
			//根据比例 
			float wrate = screenWidth/640.f;
			float hrate = screenHeight/960.f;
			// Uses the smaller of the width and height ratios to 640x960. A 480x800 screen gives
			// 0.75, so progressWidth is 114 + 30 = 144 and the text may span 72 px.
			screenScale = ((wrate > hrate)?hrate:wrate);
			int progressWidth = (int)(152*screenScale) + 30;
			float numberTextWidth = progressWidth*0.5f;
			// Scales the chosen image so its height becomes screenWidth / 5.3, about 90 px on a
			// 480 px wide screen. Both axes use the same factor, so the aspect ratio is kept.
			float scaleValue = screenWidth/5.3f/this.previewBitmap.getHeight();
	        Matrix matrix = new Matrix();  
	        matrix.postScale(scaleValue, scaleValue);  
	        Bitmap targetBitmap = Bitmap.createBitmap(this.previewBitmap, 0, 0, this.previewBitmap.getWidth(), this.previewBitmap.getHeight(), matrix, true);
	        
	        
			Paint backgroundPaint = new Paint();
			backgroundPaint.setAntiAlias(true);// 去除齿轮
			Canvas c = new Canvas(targetBitmap);
			c.drawBitmap(targetBitmap, 0, 0, backgroundPaint);  
			/* 绘制进度数值 */ 
			Paint paint = new Paint();
	        paint.setAntiAlias(true);
			paint.setColor(getResources().getColor(R.color.black_color));
		    paint.setTextAlign(Paint.Align.CENTER);
			// 从50开始缩小字号，直到"100%"的宽度小于可用宽度
			int size = 50;
		    while(true)
		    {
		        paint.setTextSize(size);
		        // Sized to "100%", the widest label, so any value drawn later fits. The loop ends
		        // because numberTextWidth is at least 15 px, and a small enough size measures
		        // under it.
		        if(paint.measureText("100%") < numberTextWidth)
		        {
		            break;
		        }
		        size--; 
		    }
			// The label's baseline sits below the centre by a third of the font size, with a floor
			// of 25 / 3 = 8 px, which roughly centres the digits vertically.
			String val = String.valueOf(percentValue)+"%";
		    //绘制字符到控件中
		    c.drawText(val, targetBitmap.getWidth()/2, targetBitmap.getHeight()/2 + Math.max(25, size)/3, paint);
		    // Set only after the number is drawn, so the view gets the finished bitmap.
		    this.backgroundView.setImageBitmap(targetBitmap);
		    this.backgroundView.invalidate(); 
		    // 刷新列表  
		    listAdapter.notifyDataSetChanged();
	  }  
	  /* 动作结束 */  
	  @Override  
	  public void finish() {  
	    // 结束下载进度对话框  
		  if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())){  
			  // isShowing is checked so a dialog that is already dismissed is not cancelled again
			  // before the activity finishes.
			  this.loadingDialog.cancel();  
		  }  
		  super.finish();  
	  }  
	  
	  /* Activity 被销毁 */  
	  @Override  
	  protected void onDestroy() {  
	    // 结束下载进度对话框  
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {  
			this.loadingDialog.cancel();  
		}  
		// Cleared only when it still refers to this instance, so a newer Guide_Activity that
		// registered itself is not unlinked.
		if (apkDownLoaderService.guideActivity == this) {
			apkDownLoaderService.guideActivity = null;
		}
	    super.onDestroy();  
	  }  
	  
	  /* 当有兴趣的键被按下 */  
	  @Override  
	  public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    if (keyCode == KeyEvent.KEYCODE_BACK) {  
	      // 返回键(后退键)  
	      // 结束下载进度对话框  
	      if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())){  
	    	  this.loadingDialog.cancel();  
	      }  
	      // 打开应用或结束activity  
	      this.openTargetOrFinish();  
	    }  
	    return super.onKeyDown(keyCode, event);  
	  }  
	  
	  /* 打开应用或结束activity */  
	  final void openTargetOrFinish() {  
	    // With a target, the main activity is started and this one stays open; without one, this
	    // activity finishes.
	    if (this.targetClassName == null) {  
	      // 结束本阶段  
	      this.finish();  
	    }  
	    else {  
	      /* 另外打开主框架应用 */
	      Intent intent = new Intent();  
	      // The class name is resolved within this app's own package. A name not declared in the
	      // manifest makes startActivity throw ActivityNotFoundException.
	      intent.setComponent(new ComponentName(this.getPackageName(), this.targetClassName));  
	      startActivity(intent);  
	    }  
	  }  
}
