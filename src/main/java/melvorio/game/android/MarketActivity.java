/*
 * Shop screen. onCreate fills a ListView with fifteen items built by getListItem; each item is a
 * map holding an icon, name, price and code. A SimpleAdapter subclass shows the rows and wires a
 * buy button on each one. Tapping buy passes the row's 1-based position to Unity_Order on the
 * IAPListener, which is created and initialised at the end of onCreate. The exit button finishes
 * the activity, and so does goBack.
 */
package melvorio.game.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketActivity extends Activity implements View.OnClickListener{
	private ListView lv;
	private ImageButton btnExit;
	private Context mContext;  
	private IAPListener payMM;

	//加载商品列表
	private ArrayList<HashMap<String, Object>> getListItem()
	{
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The four arrays are parallel: index i in each describes the same item. The loop below
		// takes its length from itemIcons, so every other array needs at least as many entries.
		int[] itemIcons = new int[]{
				R.drawable.coin,     
				R.drawable.coin,     
				R.drawable.coin,    
				R.drawable.coin,     
				R.drawable.coin,
				R.drawable.gameing_10,
				R.drawable.gameing_10,
				R.drawable.gameing_10,
				R.drawable.gameing_10,
				R.drawable.gameing_10,
				R.drawable.gameing_08,
				R.drawable.gameing_08,
				R.drawable.gameing_08,
				R.drawable.gameing_08,
				R.drawable.gameing_08};
		String[] itemNames = new String[]{
				"金币X10", 
				"金币X500",   
				"金币X2000",     
				"金币X10000",    
				"金币X20000",
				"提示X30",
				"提示X100",
				"提示X500",
				"提示X1000",
				"提示X1500",
				"重排X10",
				"重排X50",
				"重排X500",
				"重排X1000",
				"重排X1500"};
		String[] itemPrices = new String[]{
				"0.01元", 
				"0.02元",   
				"1.9元",     
				"3.9元",    
				"29.9元",
				"0.01元",
				"0.02元",
				"7.9元",
				"9.9元",
				"15.9元",
				"0.01元",
				"0.02元",
				"1.00元",
				"7.9元",
				"19.9元"};
		// The codes go into each map but are never bound to a view, because the adapter's
		// from-array lists only icon, name and price.
		String[] itemCodes = new String[]{ //道具代号
				"01", 
				"02",   
				"03",     
				"04",    
				"05",
				"06",
				"07",
				"08",
				"09",
				"10",
				"11",
				"12",
				"13",
				"14",
				"15"};
		for(int i=0;i<itemIcons.length;i++)  {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemIcon", itemIcons[i]);
			map.put("ItemName", itemNames[i]);
			map.put("ItemPrice", itemPrices[i]);
			map.put("ItemCode", itemCodes[i]);
			listItem.add(map);
		}
		return listItem;
	}

	//自定义SimpleAdapter   修改ListView 中部分控件属性
	private class mySimpleAdapter extends SimpleAdapter{

		public mySimpleAdapter(List<? extends Map<String, ?>> data,
				int resource, String[] from, int[] to) {
			super(MarketActivity.this.getBaseContext(), data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent); 
			final ImageButton btn = view.findViewById(R.id.item_buy);  
			// The position tag is rewritten on every getView call, so a recycled convertView row
			// reports its current position rather than an old one.
			btn.setTag(String.valueOf(position));
			btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Reads the index from the tag at click time instead of capturing position, so
					// it stays tied to the row the button now belongs to.
					int i = Integer.parseInt(v.getTag().toString());
					// Converts the 0-based row index to a 1-based order number. For example, row 0
					// (金币X10) orders 1, which matches its item code "01".
					payMM.Unity_Order(i+1);
				}
			});
			return view;
		}
	}

	//返回上一级Activity
	public void goBack(View v){
		this.finish();  //返回上一级  
	}
	
	@Override
	public void onClick(View v) {
		Animation animScaleOut = AnimationUtils.loadAnimation(this, R.anim.scale_anim_out);
		
		switch (v.getId()) {
		case R.id.but_exit:
			btnExit.startAnimation(animScaleOut);  
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market);

		btnExit = findViewById(R.id.but_exit);
		btnExit.setOnClickListener(this);
		
		Animation animScale = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
		btnExit.startAnimation(animScale);
		
		//获取listview显示商品列表
		lv = findViewById(R.id.list_market);
		mySimpleAdapter adapter = new mySimpleAdapter(getListItem(),         
				R.layout.market_item,
				new String[] {"ItemIcon", "ItemName", "ItemPrice"},
				new int[] {R.id.item_icon,R.id.item_name,R.id.item_price});
		lv.setAdapter(adapter);

		mContext = this;
		// Buy clicks read payMM when they happen, so it must be assigned before any row is tapped.
		// Unity_Init runs right after construction.
		payMM = new IAPListener(mContext);
		payMM.Unity_Init();
	}
}
