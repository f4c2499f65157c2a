/*
 * Main menu screen for the game. onCreate shows the layout, makes this activity the click listener
 * for the start, shop and exit image buttons, and plays an entrance scale animation on them. On
 * first run it also seeds the "player" preferences with starting values. Clicks are dispatched by
 * view id to launch GameActivity or MarketActivity, or to open a confirmation dialog. The back key
 * opens the same dialog, so both the exit button and back go through exitGame.
 */
package melvorio.game.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

public class MainActivity extends Activity implements View.OnClickListener {
	private ImageButton btnStart;
	private ImageButton btnExit;
	private ImageButton btnShop;

	/**
	 * Builds the exit confirmation dialog. It is set non-cancelable, so touching outside or
	 * pressing back leaves it open. Only the confirm button finishes this activity; the cancel
	 * button just dismisses the dialog.
	 */
	private void exitGame(){
		AlertDialog.Builder alterDialog = new AlertDialog.Builder(this);
		alterDialog.setMessage("确定要退出游戏吗?");
		alterDialog.setTitle("提示");
		alterDialog.setIcon(R.drawable.icon);
		alterDialog.setPositiveButton("确认",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				MainActivity.this.finish();
			}
		});
		alterDialog.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alterDialog.setCancelable(false);
		AlertDialog exitDialog = alterDialog.create();
		exitDialog.show();
	}

	@Override
	public void onClick(View v) {
		// The scale-out animation is loaded fresh on every click and played on the tapped button
		// while the next activity starts or the dialog opens.
		Animation animScaleOut = AnimationUtils.loadAnimation(this, R.anim.scale_anim_out);
		
		switch (v.getId()) {
		case R.id.but_start:
			btnStart.startAnimation(animScaleOut);  
			Intent intent = new Intent(this,GameActivity.class);
			this.startActivity(intent);
			break;
		case R.id.but_shop:
			btnShop.startAnimation(animScaleOut); 
			Intent intent2 = new Intent(this,MarketActivity.class);
			this.startActivity(intent2);
			break;
		case R.id.but_exit:
			btnExit.startAnimation(animScaleOut);  
			this.exitGame();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 获取控件
		btnStart = findViewById(R.id.but_start);
		btnExit = findViewById(R.id.but_exit);
		btnShop = findViewById(R.id.but_shop);
		
		btnStart.setOnClickListener(this);
		btnExit.setOnClickListener(this);
		btnShop.setOnClickListener(this);
		
		//加载动画效果
		Animation animScale = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        btnStart.startAnimation(animScale);		
		btnExit.startAnimation(animScale);
		btnShop.startAnimation(animScale);
		
		//判断是否第一次开始游戏
        SharedPreferences preferences_player = this.getSharedPreferences("player",Context.MODE_PRIVATE);
		// The presence of the Coins key marks that setup has already run. Once it exists, later
		// launches skip this block, so Refreshs and Tips are only ever written together with
		// Coins.
		if(!preferences_player.contains("Coins")){
			SharedPreferences.Editor editor = getSharedPreferences("player",Context.MODE_PRIVATE).edit();//获取编辑器
			editor.putInt("Coins", 2005);
			editor.putInt("Refreshs", 3);
			editor.putInt("Tips", 3);
			// commit writes synchronously, so the starting values are stored before onCreate
			// returns.
			editor.commit();//提交修改
		}
	}

	//按下BACK退出游戏提醒
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)   {   
	    // Returning true consumes the back key, so the default back behaviour does not run and the
	    // exit dialog decides instead.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) )   {   
	        exitGame();
	        return true;   
	    }   
	    return super.onKeyDown(keyCode, event);   
	}
}
