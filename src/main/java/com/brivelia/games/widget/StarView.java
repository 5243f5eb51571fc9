/*
 * Fills the card from a GameStar: the name goes on its own line, while age, role and speciality
 * are joined into one info line, each only when present. The picture is loaded through the shared
 * ImageLoader.
 */
package com.brivelia.games.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelia.games.R;
import com.brivelia.games.bean.GameStar;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The chosen star's card on the star screen: picture, name, and age, role and speciality where
 * the server gives them.
 */
public class StarView extends LinearLayout {
	private ImageView imageView;
	private TextView nameView;
	private TextView infoView;

	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.gm_view_star, this);
		imageView = (ImageView) findViewById(R.id.image);
		nameView = (TextView) findViewById(R.id.name);
		infoView = (TextView) findViewById(R.id.title);
	}

	public void setData(GameStar star) {
		nameView.setText(star.name);
		// Each part but the last is followed by two spaces, and trim drops the ones left at the
		// end. For example, age 24 with a role but no speciality gives "24  Mid", not "24  Mid  ",
		// and a star with none of the three gives an empty line.
		StringBuilder info = new StringBuilder();
		if (star.age > 0) {
			info.append(star.age).append("  ");
		}
		if (!TextUtils.isEmpty(star.role)) {
			info.append(star.role).append("  ");
		}
		if (!TextUtils.isEmpty(star.adept)) {
			info.append(star.adept);
		}
		infoView.setText(info.toString().trim());
		// With no image URL nothing is loaded, so the view keeps whatever picture it already had.
		if (star.img != null) {
			ImageLoader.getInstance().displayImage(star.img, imageView);
		}
	}
}
