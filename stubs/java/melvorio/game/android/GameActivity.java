// Stand-in for the game screen, which is not in these sources: it only shows the player's Coins,
// Tips and Refreshs from the "player" file that MainActivity seeds. No game logic.
package melvorio.game.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences player = getSharedPreferences("player", Context.MODE_PRIVATE);
		TextView text = new TextView(this);
		text.setText("Coins " + player.getInt("Coins", 0) + "\nTips " + player.getInt("Tips", 0)
				+ "\nRefreshs " + player.getInt("Refreshs", 0));
		setContentView(text);
	}
}
